/*
 * Adds funds to the self-selected tab through the search picker, waits for their quotes, and
 * deletes one through its row's swipe menu. The swipe helpers find the menu item by walking the
 * row's views, and PortfolioTest uses them too. The last part points the quote source at a path
 * with no quotes through the fund.api system property and restores its former value in finally.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.SelfFundBean;
import com.vr9.cv62.tvl.fragment.SelfFundFragment;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Test;
import org.litepal.LitePal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The self-selected tab shows quotes of the funds added through the search. */
public class SelfFundTest extends AppTestSupport {
    /** Taps the first item of the row's right swipe menu, the delete item. */
    public static void swipeDelete(RecyclerView list, int position) {
        // Fails at once if the row has no swipe menu, rather than tapping nothing.
        View delete = firstMenuItem(row(list, position).itemView);
        assertNotNull(delete);
        click(delete);
    }

    /**
     * Searches depth first, visiting children from last to first so a swipe menu placed later in
     * the row is found before an earlier one. A SwipeMenuView with children returns its first
     * child; one without children yields null, and null also comes back when the row has no menu.
     */
    public static View firstMenuItem(View view) {
        if (view instanceof SwipeMenuView && ((ViewGroup) view).getChildCount() > 0) {
            return ((ViewGroup) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = firstMenuItem(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the fund name shown in the given row.
     */
    public static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void addedFundsShowQuotesAndSwipeDeleteRemovesOne() {
        agreed();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rl_main_rhythm);
        SelfFundFragment self = main.selfFundFragment;
        assertEquals(View.VISIBLE, self.cl_fund_none.getVisibility());

        click(self.getView().findViewById(R.id.tv_add));
        pickFund(main, "110011", "优质精选混合");
        // Quotes load asynchronously, so the list count is awaited after each pick.
        waitUntil("first quote", () -> self.rv_fund_data.getAdapter().getItemCount() == 1);
        click(self.getView().findViewById(R.id.tv_add));
        pickFund(main, "161725", "白酒指数分级");
        waitUntil("second quote", () -> self.rv_fund_data.getAdapter().getItemCount() == 2);

        // The newest fund is on top, with its net worth and estimate.
        assertEquals("白酒指数分级", name(self.rv_fund_data, 0));
        RecyclerView.ViewHolder top = row(self.rv_fund_data, 0);
        // fundDataList keeps the order of adding while the list shows it newest first, so row 0
        // displays index 1.
        assertEquals(self.fundDataList.get(1).getNetWorth(), ((TextView) top.itemView.findViewById(R.id.tv_net_worth)).getText().toString());
        assertEquals(View.INVISIBLE, self.cl_fund_none.getVisibility());
        // The stored addWorth matches the net worth of the first fund's quote.
        SelfFundBean first = LitePal.where("code=?", "110011").find(SelfFundBean.class).get(0);
        assertEquals(self.fundDataList.get(0).getNetWorth(), first.addWorth);

        // Adding a fund twice is refused.
        click(self.getView().findViewById(R.id.tv_add));
        pickFund(main, "110011", "优质精选混合");
        assertEquals("该基金已存在自选里面", toast());

        // Swiping row 0 deletes the newest fund, leaving 110011 both on screen and in the
        // database.
        swipeDelete(self.rv_fund_data, 0);
        assertEquals("删除成功", toast());
        assertEquals(1, self.rv_fund_data.getAdapter().getItemCount());
        assertEquals("优质精选混合", name(self.rv_fund_data, 0));
        assertEquals(1, LitePal.findAll(SelfFundBean.class).size());
        assertEquals("110011", LitePal.findAll(SelfFundBean.class).get(0).getCode());

        // A refresh answered with no quotes stops and says it failed.
        String api = System.getProperty("fund.api");
        // Appending /none to the quote address gives an answer with no quotes; finally restores
        // the old address even if the wait fails.
        System.setProperty("fund.api", api + "/none");
        try {
            self.mPullRefreshLayout.setToRefreshDirectly();
            waitUntil("the refresh failure", () -> "刷新失败，请检查网络状态".equals(toast()));
        } finally {
            System.setProperty("fund.api", api);
        }
        // The failure also stops the refresh indicator.
        assertFalse(self.mPullRefreshLayout.isRefreshing());
    }
}
