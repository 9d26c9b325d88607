/*
 * Drives a fund holding through the portfolio screen and its detail screen, then checks LitePal
 * rows and on-screen texts against each other. The holding helper seeds a FundData row so the
 * portfolio opens already holding a fund, and the tests reach FundItemInfoActivity by tapping the
 * first row of DataItemActivity's list. Queued sales and buys are stored as SaleData and BuyData
 * rows and priced when the portfolio is opened again, so the first test finishes both screens and
 * reopens the portfolio before it checks shares, cost and idle money.
 */
package com.vr9.cv62.tvl;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.BuyData;
import com.vr9.cv62.tvl.bean.FundData;
import com.vr9.cv62.tvl.bean.SaleData;
import com.vr9.cv62.tvl.bean.SaveData;

import org.junit.Test;
import org.litepal.LitePal;

import java.util.List;

import app.privacy.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A holding's figures, selling shares into a pending sale that becomes money or is cancelled, buying more. */
public class HoldingTest extends AppTestSupport {
    /**
     * Saves a FundData row straight to LitePal, tied to its portfolio by dataName, with share as
     * the units held and buyMoney as the cost so far; MoneyRulesTest reuses it.
     */
    public static void holding(String dataName, int code, String name, float share, float buyMoney) {
        FundData fundData = new FundData();
        fundData.setDataName(dataName);
        fundData.setFundName(code);
        fundData.setName(name);
        fundData.setFundShare(share);
        fundData.setBuyMoney(buyMoney);
        fundData.save();
    }

    @Test
    public void figuresSellAndBuyMore() {
        DataItemTest.portfolio("组合B", 8000);
        holding("组合B", 110011, "优质精选混合", 200, 1500);
        DataItemActivity item = DataItemTest.open("组合B");
        click(row(item.rv_fund_data, 0).itemView.findViewById(R.id.ll_item_record));
        FundItemInfoActivity info = follow(item, FundItemInfoActivity.class);
        // The chart data arrives asynchronously; the value read next is the net worth used in
        // every later sum.
        waitUntil("chart", () -> info.progressList.size() > 0);

        float value = LitePal.findAll(FundData.class).get(0).getValue();
        assertEquals("优质精选混合", text(info, R.id.tv_title));
        assertEquals("110011", text(info, R.id.tv_code));
        assertEquals("(混合型)", text(info, R.id.tv_type));
        assertEquals(DateUtils.formatFloat(200 * value), text(info, R.id.tv_total_money));
        assertTrue(text(info, R.id.tv_content).startsWith("持有份额： 200.0\n"));
        assertEquals("近三个月涨幅波动:", text(info, R.id.tv_t));
        click(info, R.id.tv_six_month);
        assertEquals("近六个月涨幅波动:", text(info, R.id.tv_t));
        assertEquals(info.trendGrowth + "%", text(info, R.id.tv_trend_growth));

        click(info, R.id.tv_sale);
        type(info, R.id.et_money, "201");
        click(info, R.id.btn_update);
        // 201 is one more than the 200 shares held, so the sale is refused.
        assertEquals("份额超出", toast());
        type(info, R.id.et_money, "50");
        click(info, R.id.btn_update);
        assertEquals("已移置待卖出", toast());
        // A valid amount becomes one SaleData row, and the portfolio screen still open underneath
        // counts it in its badge at once.
        assertEquals(1, LitePal.findAll(SaleData.class).size());
        assertTrue(text(info, R.id.tv_content).contains("(待卖出份额50.0)"));
        assertEquals("1", text(item, R.id.tv_money_sale_tips));
        idleFor(1500);

        // Buying more is booked as a pending buy of the portfolio.
        click(info, R.id.tv_buy);
        // The range runs from 10 up to the portfolio's idle money, 8000 here.
        assertEquals("输入买入金额：（10-8000）", text(info, R.id.tv_money_tip));
        type(info, R.id.et_money, "100");
        click(info, R.id.btn_update);
        waitUntil("pending buy", () -> LitePal.findAll(BuyData.class).size() == 1);
        waitUntil("pre-buy", () -> "1".equals(text(item, R.id.tv_money_buy_sale)));
        // The 100 leaves idle money as soon as the buy is booked, 8000 to 7900, before any
        // pricing.
        assertEquals(7900f, LitePal.findAll(SaveData.class).get(0).getMoney(), 0f);
        // A second buy from the same screen is held to the idle money left.
        idleFor(1500);
        click(info, R.id.tv_buy);
        // The range now ends at 7900, so 7901 is one over and refused.
        assertEquals("输入买入金额：（10-7900）", text(info, R.id.tv_money_tip));
        type(info, R.id.et_money, "7901");
        click(info, R.id.btn_update);
        assertEquals("买入金额超额", toast());
        info.finish();
        item.finish();

        // The sale and the buy are both priced on the next visit.
        DataItemActivity again = DataItemTest.open("组合B");
        waitUntil("sale priced", () -> LitePal.findAll(SaleData.class).isEmpty() && "0".equals(text(again, R.id.tv_money_sale_tips)));
        List<FundData> holdings = LitePal.findAll(FundData.class);
        assertEquals(1, holdings.size());
        // Rounds half up to two decimals: at a net worth of 2.0, 100 * 0.9988 / 2 = 49.94, times
        // 100 plus 0.5 gives 4994.5, cut to 4994, so 49.94 shares.
        float bought = (int) (100 * 0.9988f / value * 100 + 0.5) / 100f;
        assertEquals(150 + bought, holdings.get(0).getFundShare(), 0.001f);
        // Buys are priced before sales, so the sale keeps the share of the cost left after it.
        assertEquals(1600 * (150 + bought) / (200 + bought), holdings.get(0).getBuyMoney(), 0.01f);
        // The 50 shares sold come back at net worth less 0.5%: at 2.0 that is 7900 + 99.5 =
        // 7999.5.
        assertEquals(7900 + value * 50 * 0.995f, LitePal.findAll(SaveData.class).get(0).getMoney(), 0.01f);
    }

    /**
     * Queues a sale of 40 of 100 shares, then withdraws it from the portfolio's pending list
     * before it can be priced.
     */
    @Test
    public void aQueuedSaleIsCancelledFromThePortfolio() {
        DataItemTest.portfolio("组合E", 1000);
        holding("组合E", 161725, "白酒指数分级", 100, 90);
        DataItemActivity item = DataItemTest.open("组合E");
        click(row(item.rv_fund_data, 0).itemView.findViewById(R.id.ll_item_record));
        FundItemInfoActivity info = follow(item, FundItemInfoActivity.class);
        click(info, R.id.tv_sale);
        type(info, R.id.et_money, "40");
        click(info, R.id.btn_update);
        assertEquals("1", text(item, R.id.tv_money_sale_tips));
        info.finish();

        // The badge opens the pending list in rv_buy_fund_data, whose rows carry the tv_sale
        // button that withdraws an entry.
        click(item, R.id.ll_money_sale_tips);
        RecyclerView pending = item.findViewById(R.id.rv_buy_fund_data);
        click(row(pending, 0).itemView.findViewById(R.id.tv_sale));
        assertTrue(LitePal.findAll(SaleData.class).isEmpty());
        assertEquals("0", text(item, R.id.tv_money_sale_tips));
        // The holding still has all 100 shares after the cancel.
        assertEquals(100f, LitePal.findAll(FundData.class).get(0).getFundShare(), 0f);
    }
}
