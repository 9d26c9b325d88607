/*
 * Opens a fund page by intent with a code and waits until its details and chart points have
 * arrived from the server. The test then reads the page's fields, switches chart periods and
 * compares their point counts, and sends touch events to the chart. It also opens the history list
 * and adds the fund to the self-selected list twice. Many checks read activity fields such as
 * fundInfo, trendValues and lastProgress directly, so the screen is compared with the data the
 * activity holds rather than with fixed numbers.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.vr9.cv62.tvl.bean.SelfFundBean;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A fund's page, its chart periods, its history values and adding it to the list. */
public class FundInfoTest extends AppTestSupport {
    /**
     * Returns only after fundInfo is set and the chart has points; reading any earlier would see
     * an empty page.
     */
    public static FundInfoActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundInfoActivity.class).putExtra("code", code);
        FundInfoActivity info = start(FundInfoActivity.class, intent);
        waitUntil("fund details", () -> info.fundInfo != null && info.trendValues.size() > 0);
        return info;
    }

    public static int color(FundInfoActivity info, int id) {
        // The text's current colour as an ARGB int, compared with the expected colours below.
        return ((android.widget.TextView) info.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void figuresChartHistoryAndSelfList() {
        FundInfoActivity info = open("110011");
        assertEquals("优质精选混合", text(info, R.id.tv_fund_name));
        assertEquals("110011", text(info, R.id.tv_fund_code));
        assertEquals("混合型", text(info, R.id.tv_type));
        assertEquals("基金经理：李明", text(info, R.id.tv_manager));
        assertEquals(info.fundInfo.getNetWorth(), text(info, R.id.tv_fund_value));
        // Growth is red with a plus sign when up, green when down.
        String week = info.fundInfo.getLastWeekGrowth();
        // A value without a minus sign gains a plus, e.g. "1.2" shows "+1.2%" and "-0.8" shows
        // "-0.8%".
        assertEquals(week.contains("-") ? week + "%" : "+" + week + "%", text(info, R.id.tv_history_perform_1));
        assertEquals(week.contains("-") ? 0xFF41B035 : 0xFFFF0030, color(info, R.id.tv_history_perform_1));

        // Three months is shown first; one year holds more points, starting at 0.
        assertEquals("近三个月涨幅波动:", text(info, R.id.tv_t));
        int threeMonths = info.trendValues.size();
        click(info, R.id.tv_one_year);
        assertEquals("近一年涨幅波动:", text(info, R.id.tv_t));
        assertTrue(info.trendValues.size() > threeMonths);
        assertEquals(0f, info.trendValues.get(0), 0f);
        // The growth label shows lastProgress with a percent sign.
        assertEquals(info.lastProgress + "%", text(info, R.id.tv_trend_growth));
        click(info, R.id.tv_one_month);
        assertTrue(info.trendValues.size() < threeMonths);

        // Touching the chart shows that day, lifting the finger goes back to the period's growth.
        info.mLineChartView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 10, 0));
        assertEquals(View.VISIBLE, info.tv_trend_date.getVisibility());
        assertEquals(info.trendDates.get(0), text(info, R.id.tv_trend_date));
        info.mLineChartView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 10, 0));
        assertEquals(View.INVISIBLE, info.tv_trend_date.getVisibility());

        // The history tab lists the newest five values; its screen lists them all.
        click(info, R.id.tv_history_value);
        assertEquals(View.VISIBLE, info.cl_history_value.getVisibility());
        // The tab shows five rows whatever the length of the history.
        assertEquals(5, info.rv_history_value.getAdapter().getItemCount());
        click(info, R.id.tv_more_history_value);
        HistoryValueActivity history = follow(info, HistoryValueActivity.class);
        // The title gains the fund name in parentheses once the history has loaded, so the wait
        // ends on that.
        waitUntil("history", () -> text(history, R.id.tv_title).contains("("));
        assertEquals("历史净值(优质精选混合)", text(history, R.id.tv_title));
        assertEquals(history.valueItems.size(), history.rv_history_value.getAdapter().getItemCount());
        // The server's history is expected to hold over 400 values, far more than the tab's five.
        assertTrue(history.valueItems.size() > 400);

        assertEquals("添加自选", text(info, R.id.tv_add_self));
        click(info, R.id.tv_add_self);
        assertEquals("已添加自选", text(info, R.id.tv_add_self));
        SelfFundBean saved = LitePal.findAll(SelfFundBean.class).get(0);
        assertEquals("110011", saved.getCode());
        // The saved entry keeps the net worth from the moment the fund was added.
        assertEquals(info.fundInfo.getNetWorth(), saved.addWorth);
        // A second tap adds nothing.
        click(info, R.id.tv_add_self);
        assertEquals(1, LitePal.findAll(SelfFundBean.class).size());
    }
}
