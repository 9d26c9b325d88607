/*
 * Covers a portfolio screen. An invalid amount is refused, and a valid buy is stored as a pending
 * BuyData whose money leaves the idle balance. Cancelling the buy returns the money, and reopening
 * the portfolio prices a pending buy into a FundData holding. Other tests reuse portfolio and
 * open. open always goes through MainActivity and the fund tab's list, then waits for the holdings
 * to load and be priced. The totals on screen are checked against values computed from the stored
 * holding.
 */
package com.vr9.cv62.tvl;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.BuyData;
import com.vr9.cv62.tvl.bean.FundData;
import com.vr9.cv62.tvl.bean.SaveData;

import org.junit.Test;
import org.litepal.LitePal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.privacy.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying a fund in a portfolio, the pending buy priced into a holding, and cancelling. */
public class DataItemTest extends AppTestSupport {
    /**
     * The sum and the idle money both start at the given amount.
     */
    public static void portfolio(String name, int money) {
        SaveData saveData = new SaveData();
        saveData.setDataName(name);
        saveData.setSum(money);
        saveData.setMoney(money);
        saveData.save();
    }

    /** Opens the portfolio from the fund tab, as a tap on its card does. */
    public static DataItemActivity open(String name) {
        agreed();
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.fundFragment.rv_fund_data;
        // Every card whose name matches is tapped; follow then takes only the first activity
        // started.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (main.fundFragment.saveDataList.get(i).getDataName().equals(name)) {
                click(row(list, i).itemView.findViewById(R.id.ll_item_record));
            }
        }
        DataItemActivity item = follow(main, DataItemActivity.class);
        // Ready when the count label contains the number of loaded holdings followed by ")", e.g.
        // "1)", and, if there are holdings, the first one has a net worth above 0.
        waitUntil("holdings", () -> item.tv_fund_data.getText().toString().contains(item.fundDataList.size() + ")")
                && (item.fundDataList.isEmpty() || item.fundDataList.get(0).getValue() > 0));
        return item;
    }

    /**
     * Leaves the amount screen open, so a refused amount can be retyped and btn_update clicked
     * again, as the test below does.
     */
    public static void buy(DataItemActivity item, String code, String name, String amount) {
        click(item, R.id.tv_fund_buy);
        pickFund(item, code, name);
        type(item, R.id.et_money, amount);
        click(item, R.id.btn_update);
    }

    @Test
    public void buyPriceCancelAndTotals() {
        portfolio("组合A", 10000);
        DataItemActivity item = open("组合A");
        assertEquals("组合A", text(item, R.id.tv_title));
        assertEquals("10000.0", text(item, R.id.tv_total_money));

        buy(item, "110011", "优质精选混合", "");
        assertEquals("请输入数据", toast());
        // 5 is under the minimum and 10001 is over the 10000 idle money; both get the same
        // refusal.
        type(item, R.id.et_money, "5");
        click(item, R.id.btn_update);
        assertEquals("买入金额超额", toast());
        type(item, R.id.et_money, "10001");
        click(item, R.id.btn_update);
        assertEquals("买入金额超额", toast());
        type(item, R.id.et_money, "1000");
        click(item, R.id.btn_update);
        // Once the pending buy is stored, its count reads 1 and 1000 has moved from idle money to
        // waiting money.
        waitUntil("pending buy", () -> "1".equals(text(item, R.id.tv_money_buy_sale)));
        assertEquals("9000.0", text(item, R.id.tv_useless_money));
        assertEquals("1000.0", text(item, R.id.tv_wait_money));
        assertEquals(9000f, LitePal.findAll(SaveData.class).get(0).getMoney(), 0f);
        idleFor(1500);

        // Cancelling the pending buy gives its money back.
        click(item, R.id.ll_money_buy_sale);
        RecyclerView pending = item.findViewById(R.id.rv_buy_fund_data);
        // The pending buy is labelled with the weekday of its date, today.
        assertEquals(new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date()),
                ((TextView) row(pending, 0).itemView.findViewById(R.id.tv_date)).getText().toString());
        // Cancelling deletes the BuyData row and brings idle money back to 10000.
        click(row(pending, 0).itemView.findViewById(R.id.tv_sale));
        assertTrue(LitePal.findAll(BuyData.class).isEmpty());
        assertEquals("10000.0", text(item, R.id.tv_useless_money));
        assertEquals("0", text(item, R.id.tv_money_buy_sale));
        click(item.findViewById(R.id.iv_data_error_close));
        idleFor(1500);

        buy(item, "110011", "优质精选混合", "2000");
        waitUntil("pending buy", () -> "1".equals(text(item, R.id.tv_money_buy_sale)));
        item.finish();

        // On the next visit the buy is priced at today's net worth and becomes a holding.
        DataItemActivity again = open("组合A");
        List<FundData> holdings = LitePal.findAll(FundData.class);
        assertEquals(1, holdings.size());
        FundData holding = holdings.get(0);
        // The holding stores the code as a number, so it is compared as the int 110011.
        assertEquals(110011, holding.getFundName());
        assertEquals(2000f, holding.getBuyMoney(), 0f);
        // Shares are the amount less a 0.12% fee, divided by the net worth and rounded to two
        // decimals, e.g. at a worth of 2.0: 2000 × 0.9988 / 2.0 = 998.8.
        assertEquals((int) (2000 * 0.9988f / holding.getValue() * 100 + 0.5) / 100f, holding.getFundShare(), 0.0001f);
        assertTrue(LitePal.findAll(BuyData.class).isEmpty());
        assertEquals("0", text(again, R.id.tv_money_buy_sale));
        assertEquals("我的基金持有数量(1)", text(again, R.id.tv_fund_data));
        // Total is the 8000 still idle plus the holding's market value; the gain is that value
        // less the 2000 paid.
        assertEquals(DateUtils.formatFloat(8000 + holding.getFundShare() * holding.getValue()), text(again, R.id.tv_total_money));
        assertEquals(DateUtils.formatFloat(holding.getFundShare() * holding.getValue() - 2000), text(again, R.id.tv_get_money));
        assertEquals(1, again.rv_fund_data.getAdapter().getItemCount());
    }
}
