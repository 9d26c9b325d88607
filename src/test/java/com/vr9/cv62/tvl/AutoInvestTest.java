/*
 * Tests auto-invest plans in a portfolio. The first test adds plans through MyAutoBuyActivity,
 * checking the amount and period limits, the ad step and the listed next date, then cancels one
 * plan. The second test saves a plan dated fourteen days back and opens the portfolio, so the app
 * buys the runs that are due. Plans, portfolios and holdings are read back through LitePal, so the
 * stored rows are checked as well as the screen.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.bean.AutoBuyBean;
import com.vr9.cv62.tvl.bean.BuyData;
import com.vr9.cv62.tvl.bean.FundData;
import com.vr9.cv62.tvl.bean.SaveData;
import com.vr9.cv62.tvl.utils.AdUtil;

import org.junit.Test;
import org.litepal.LitePal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.privacy.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Auto-invest plans: adding, listing, cancelling, and a due plan paid from idle money. */
public class AutoInvestTest extends AppTestSupport {
    /**
     * yyyy-MM-dd in the default time zone, which the base class sets so local time is 10:00,
     * giving the same day the app puts on buys.
     */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void addListAndCancelPlans() {
        // Sets AdUtil.adStatus to 0 before creating plans, so the ad-gated path below starts from
        // a known value.
        AdUtil.adStatus = 0;
        DataItemTest.portfolio("组合C", 5000);
        DataItemActivity item = DataItemTest.open("组合C");
        click(item, R.id.tv_timer);
        MyAutoBuyActivity auto = follow(item, MyAutoBuyActivity.class);
        assertEquals(View.VISIBLE, auto.cl_fund_none.getVisibility());

        click(auto, R.id.tv_add_auto);
        pickFund(auto, "110011", "优质精选混合");
        // The upper limit of the tip equals the portfolio's 5000 of idle money.
        assertEquals("输入定投金额：（10-5000）", text(auto, R.id.tv_money_tip));
        // 5 is under the minimum of 10, so the create is refused.
        type(auto, R.id.et_money, "5");
        click(auto, R.id.cl_create);
        assertEquals("定投金额超额", toast());
        type(auto, R.id.et_money, "100");
        // The amount 100 is now in range and 61 days exceeds the period limit, so only the period
        // is refused.
        type(auto, R.id.et_period, "61");
        click(auto, R.id.cl_create);
        assertEquals("定投周期超额", toast());
        type(auto, R.id.et_period, "7");
        // The first try finds no ad; the app's fallback grants the second.
        click(auto, R.id.cl_create);
        // 6.5 seconds of looper time lets the ad attempt and its timers finish before the database
        // is read.
        idleFor(6500);
        assertTrue(LitePal.findAll(AutoBuyBean.class).isEmpty());
        click(auto, R.id.cl_create);
        idleFor(6500);
        List<AutoBuyBean> plans = LitePal.findAll(AutoBuyBean.class);
        assertEquals(1, plans.size());
        // A new plan's first run is expected the next day, e.g. a plan created on 2024-03-10 lists
        // 2024-03-11.
        String tomorrow = DateUtils.addDays(today(), 1);
        assertEquals(tomorrow, plans.get(0).getDate());
        assertEquals(7, plans.get(0).getPeriod());
        assertEquals(View.VISIBLE, auto.rv_auto_buy_data.getVisibility());
        TextView next = row(auto.rv_auto_buy_data, 0).itemView.findViewById(R.id.tv_next_date);
        assertEquals("  下次日期：\n" + tomorrow, next.getText().toString());
        idleFor(1500);

        // Within the month after an ad, plans are added without one.
        click(auto, R.id.tv_add_auto);
        pickFund(auto, "161725", "白酒指数分级");
        type(auto, R.id.et_money, "50");
        type(auto, R.id.et_period, "30");
        click(auto, R.id.cl_create);
        // With no ad to wait for, the second plan is stored as soon as create is tapped.
        assertEquals(2, LitePal.findAll(AutoBuyBean.class).size());
        assertEquals(2, auto.rv_auto_buy_data.getAdapter().getItemCount());
        idleFor(1500);

        // Only 110011 is left afterwards, so row 0 is expected to hold the newer 161725 plan.
        click(row(auto.rv_auto_buy_data, 0).itemView.findViewById(R.id.tv_delete));
        assertEquals("取消成功", toast());
        plans = LitePal.findAll(AutoBuyBean.class);
        assertEquals(1, plans.size());
        assertEquals("110011", plans.get(0).getCode());
    }

    @Test
    public void aDuePlanBuysFromTheIdleMoney() {
        DataItemTest.portfolio("组合D", 5000);
        AutoBuyBean plan = new AutoBuyBean();
        plan.setDataName("组合D");
        plan.setName("优质精选混合");
        plan.setCode("110011");
        // Fourteen days back with a 7-day period gives runs at -14, -7 and 0 days, which is three
        // runs.
        plan.setDate(DateUtils.addDays(today(), -14));
        plan.setPeriod(7);
        plan.setBuyMoney(100);
        plan.setType("1");
        plan.save();

        // Three runs have come: fourteen days ago, seven days ago and today.
        DataItemActivity item = DataItemTest.open("组合D");
        // Pricing is done once no BuyData rows remain and at least one FundData holding exists.
        waitUntil("buys priced", () -> LitePal.findAll(BuyData.class).isEmpty() && !LitePal.findAll(FundData.class).isEmpty());
        assertEquals(3, LitePal.findAll(AutoBuyBean.class).get(0).getAutoNum());
        // 5000 less three runs of 100 leaves 4700, and the three buys add up to one holding of
        // 300.
        assertEquals(4700f, LitePal.findAll(SaveData.class).get(0).getMoney(), 0f);
        FundData holding = LitePal.findAll(FundData.class).get(0);
        assertEquals(300f, holding.getBuyMoney(), 0f);
        assertEquals("4700.0", text(item, R.id.tv_useless_money));
        // Finished, so that the second open builds a new DataItemActivity on the same stored data.
        item.finish();

        // Runs already counted are not bought again.
        DataItemTest.open("组合D");
        assertEquals(4700f, LitePal.findAll(SaveData.class).get(0).getMoney(), 0f);
        assertEquals(300f, LitePal.findAll(FundData.class).get(0).getBuyMoney(), 0f);
    }
}
