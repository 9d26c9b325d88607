/*
 * Loads the bundled fund list before each test, then types queries into FundSearchActivity and
 * counts the result rows. It then picks a fund and checks the result sent back. Finally it starts
 * a new search screen to see the pick in the history. The result list is hidden when a query
 * matches nothing.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.utils.FundUtil;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching the bundled fund list, picking a fund, and the search history. */
public class FundSearchTest extends AppTestSupport {
    @Before
    public void loadFundList() {
        // The completion callback does nothing; the test only needs the list in place.
        FundUtil.loadCachedFundList(org.robolectric.RuntimeEnvironment.getApplication(), () -> { });
    }

    public static String title(RecyclerView list, int position) {
        return ((android.widget.TextView) row(list, position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void searchPickAndHistory() {
        FundSearchActivity search = start(FundSearchActivity.class);
        // The result list is hidden before any query is typed.
        assertEquals(View.GONE, search.rv_list.getVisibility());
        type(search, R.id.et_text, "精选");
        assertEquals(3, search.rv_list.getAdapter().getItemCount());
        assertEquals("优质精选混合(110011)", title(search.rv_list, 0));
        // A code digit matches more funds than are shown.
        type(search, R.id.et_text, "0");
        assertEquals(5, search.rv_list.getAdapter().getItemCount());
        type(search, R.id.et_text, "161725");
        assertEquals(1, search.rv_list.getAdapter().getItemCount());
        // The name and the code are searched as one text.
        type(search, R.id.et_text, "混合1");
        assertEquals(1, search.rv_list.getAdapter().getItemCount());
        // The money fund is not in the list.
        type(search, R.id.et_text, "货币");
        assertEquals(View.GONE, search.rv_list.getVisibility());

        type(search, R.id.et_text, "白酒");
        click(row(search.rv_list, 0).itemView.findViewById(R.id.tv_title));
        assertTrue(search.isFinishing());
        // Code 100 is the same result code that pickFund in the base class sends back to screens
        // under test.
        assertEquals(100, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("161725", result.getStringExtra("code"));
        assertEquals("白酒指数分级", result.getStringExtra("name"));

        FundSearchActivity again = start(FundSearchActivity.class);
        assertEquals(View.VISIBLE, again.tv_history_tips.getVisibility());
        // The history holds just the one fund picked above.
        assertEquals(1, again.rv_list.getAdapter().getItemCount());
        assertEquals("白酒指数分级(161725)", title(again.rv_list, 0));
    }
}
