/*
 * Tests money and share rules through FundUtil's binders and through portfolio rows written
 * straight to LitePal, so each rule runs when DataItemActivity opens the portfolio. Helpers from
 * DataItemTest, HoldingTest and AutoInvestTest set up the portfolio, the holding and today's date.
 */
package com.vr9.cv62.tvl;

import android.widget.TextView;

import com.vr9.cv62.tvl.bean.AutoBuyBean;
import com.vr9.cv62.tvl.bean.FundData;
import com.vr9.cv62.tvl.bean.SaleData;
import com.vr9.cv62.tvl.bean.SaveData;
import com.vr9.cv62.tvl.utils.FundUtil;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;

import app.privacy.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Money and share rules of the portfolios: growth colours, sales, and auto-invest dates. */
public class MoneyRulesTest extends AppTestSupport {
    @Test
    public void growthIsRedUpGreenDownAndPlainOtherwise() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        int plain = view.getCurrentTextColor();
        // Zero gets no sign and keeps the default colour read just before.
        FundUtil.bindChangePercent(view, "0.00");
        assertEquals("0.00%", view.getText().toString());
        assertEquals(plain, view.getCurrentTextColor());
        // Gains get a + prefix and red, losses keep their minus and turn green.
        FundUtil.bindChangePercent(view, "1.5");
        assertEquals("+1.5%", view.getText().toString());
        assertEquals(0xffff0030, view.getCurrentTextColor());
        FundUtil.bindChangePercent(view, "-1.2");
        assertEquals("-1.2%", view.getText().toString());
        assertEquals(0xff41b035, view.getCurrentTextColor());
        // Text that does not parse leaves the previous text in place.
        FundUtil.bindChangePercent(view, "n/a");
        assertEquals("-1.2%", view.getText().toString());
        // bindChangeValue adds the sign but no percent.
        FundUtil.bindChangeValue(view, "12.3");
        assertEquals("+12.3", view.getText().toString());
    }

    @Test
    public void sellingEveryShareClosesTheHolding() {
        DataItemTest.portfolio("组合F", 1000);
        HoldingTest.holding("组合F", 161725, "白酒指数分级", 100, 90);
        // A SaleData row for all 100 shares dated today is priced as soon as the portfolio opens,
        // with no UI step.
        SaleData sale = new SaleData();
        sale.setDataName("组合F");
        sale.setCode(161725);
        sale.setSaleShare(100);
        sale.setSaleDate(AutoInvestTest.today());
        sale.setType("sale1");
        sale.save();

        DataItemActivity item = DataItemTest.open("组合F");
        // Selling every share removes the FundData row as well as the sale.
        assertTrue(LitePal.findAll(FundData.class).isEmpty());
        assertTrue(LitePal.findAll(SaleData.class).isEmpty());
        float money = LitePal.findAll(SaveData.class).get(0).getMoney();
        // The proceeds are the shares at today's net worth less 0.5%.
        assertTrue(money > 1000);
        // The idle money on screen is the stored money formatted by DateUtils.
        assertEquals(DateUtils.formatFloat(money), text(item, R.id.tv_useless_money));
        assertEquals("我的基金持有数量(0)", text(item, R.id.tv_fund_data));
    }

    @Test
    public void onARunDayTheNextDateIsAWholePeriodAway() {
        DataItemTest.portfolio("组合G", 0);
        AutoBuyBean plan = new AutoBuyBean();
        plan.setDataName("组合G");
        plan.setName("优质精选混合");
        plan.setCode("110011");
        // The plan started 14 days ago with a 7-day period, so today is a run day and the next
        // date is today + 7, not today.
        plan.setDate(DateUtils.addDays(AutoInvestTest.today(), -14));
        plan.setPeriod(7);
        plan.setBuyMoney(100);
        plan.setType("2");
        plan.save();

        DataItemActivity item = DataItemTest.open("组合G");
        click(item, R.id.tv_timer);
        MyAutoBuyActivity auto = follow(item, MyAutoBuyActivity.class);
        TextView next = row(auto.rv_auto_buy_data, 0).itemView.findViewById(R.id.tv_next_date);
        assertEquals("  下次日期：\n" + DateUtils.addDays(AutoInvestTest.today(), 7), next.getText().toString());
    }
}
