/*
 * Uses the travel-to-the-past portfolio. The start date is set a year back and two funds are
 * bought from 1,000,000 of idle money. The result opens as a DataItemActivity whose total is
 * checked against the stored holdings. Clearing empties the holdings and restores the idle money.
 * A last run adds a fund with no net worth, so the fetch fails and the loading dialog must be
 * closed.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import com.vr9.cv62.tvl.bean.FundData;
import com.vr9.cv62.tvl.formerly.FormerlyActivity;
import com.vr9.cv62.tvl.utils.FundUtil;

import org.junit.Test;
import org.litepal.LitePal;

import java.util.List;

import app.privacy.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Travel to the past: funds bought a year ago, seen as a portfolio today, then cleared. */
public class FormerlyTest extends AppTestSupport {
    /**
     * The same pick-and-type flow as a portfolio buy, followed by 1.5 seconds of looper time
     * before the next step.
     */
    public static void add(FormerlyActivity formerly, String code, String name, String amount) {
        click(formerly, R.id.tv_add);
        pickFund(formerly, code, name);
        type(formerly, R.id.et_money, amount);
        click(formerly, R.id.btn_update);
        idleFor(1500);
    }

    @Test
    public void buyInThePastSeeTheResultAndClear() {
        agreed();
        MainActivity main = start(MainActivity.class);
        click(main.fundFragment.cl_formerly);
        FormerlyActivity formerly = follow(main, FormerlyActivity.class);
        assertEquals("闲置金额：1000000.0", text(formerly, R.id.tv_useless_money));
        click(formerly, R.id.tv_one_year);
        // A year back is today minus 12 months in yyyy-MM-dd, e.g. 2024-03-15 becomes 2023-03-15.
        assertEquals(DateUtils.subtractMonths(12, AutoInvestTest.today()), formerly.date);

        add(formerly, "110011", "优质精选混合", "200000");
        add(formerly, "161725", "白酒指数分级", "100000");
        assertEquals("已购金额：300000", text(formerly, R.id.tv_fund_money));
        // Buys of 200000 and 100000 leave 700000 idle.
        assertEquals("闲置金额：700000.0", text(formerly, R.id.tv_useless_money));
        assertEquals(2, formerly.rv_formerly_fund_data.getAdapter().getItemCount());

        click(formerly, R.id.tv_char);
        DataItemActivity result = waitFor(formerly, DataItemActivity.class);
        // Values come from the server, so the wait is for both holdings and for the second to have
        // a net worth.
        waitUntil("values", () -> result.fundDataList.size() == 2 && result.fundDataList.get(1).getValue() > 0);
        assertEquals("穿越过去", text(result, R.id.tv_title));
        assertEquals(View.INVISIBLE, result.tv_timer.getVisibility());
        // Holdings of the past portfolio are stored under the activity's own data name.
        List<FundData> funds = LitePal.where("dataName=?", FormerlyActivity.formerlyDataName).find(FundData.class);
        float total = 700000;
        for (FundData fund : funds) {
            assertTrue(fund.getFundShare() > 0);
            // The expected total is 700000 idle plus shares times net worth for each holding.
            total += fund.getFundShare() * fund.getValue();
        }
        assertEquals(DateUtils.formatFloat(total), text(result, R.id.tv_total_money));
        click(result, R.id.tv_fund_buy);
        assertEquals("当前功能不支持买入", toast());

        click(formerly, R.id.tv_clear);
        assertEquals("已购金额：0", text(formerly, R.id.tv_fund_money));
        assertEquals("闲置金额：1000000.0", text(formerly, R.id.tv_useless_money));
        assertTrue(LitePal.findAll(FundData.class).isEmpty());
        // The past portfolio is not one of the portfolios of the fund tab.
        assertEquals("模拟基金组合（0）", main.fundFragment.tv_data_name.getText().toString());

        // A fund with no net worth fails the fetch, and a later success still lets the error show.
        add(formerly, "000198", "天天货币", "100000");
        add(formerly, "110011", "优质精选混合", "100000");
        click(formerly, R.id.tv_char);
        waitUntil("the failure", () -> "数据拉取失败".equals(toast()));
        // The dialog is expected to be closed after the failure, even though the second fund's
        // fetch succeeded.
        assertFalse(FundUtil.loadingDialog.isShowing());
    }
}
