/*
 * Creates a portfolio through MainActivity's dialog, with bad names and amounts refused by toast,
 * and removes it with SelfFundTest's swipe helper. Each create call refills both fields and taps
 * create again, so the dialog stays open across failed tries until a portfolio is saved.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import com.vr9.cv62.tvl.bean.SaveData;
import com.vr9.cv62.tvl.fragment.FundFragment;
import com.vr9.cv62.tvl.utils.AdUtil;

import org.junit.Test;
import org.litepal.LitePal;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Creating a simulated portfolio through its dialog, and deleting it with a swipe. */
public class PortfolioTest extends AppTestSupport {
    public static void create(MainActivity main, String name, String money) {
        type(main, R.id.et_name, name);
        type(main, R.id.et_money, money);
        click(main, R.id.cl_create);
    }

    @Test
    public void createCheckAndDelete() {
        agreed();
        AdUtil.adStatus = 0;
        MainActivity main = start(MainActivity.class);
        FundFragment fund = main.fundFragment;
        assertEquals("模拟基金组合（0）", fund.tv_data_name.getText().toString());
        click(fund.tv_crate_data);

        // Empty fields, a 16-character name, amounts of 999 and 10000000, and non-digit text are
        // each refused with their own toast.
        create(main, "", "5000");
        assertEquals("存在空数据", toast());
        create(main, "一二三四五六七八九十一二三四五六", "5000");
        assertEquals("长度最长为15", toast());
        create(main, "稳健组合", "999");
        assertEquals("初始金额设置数额错误", toast());
        create(main, "稳健组合", "10000000");
        assertEquals("初始金额设置数额错误", toast());
        create(main, "稳健组合", "5千");
        assertEquals("请输入正确的初始金额", toast());

        // The ad stand-in has no video: the first try fails once the wait runs out, the second
        // is granted by the app's fallback.
        create(main, "稳健组合", "5000");
        // Waits 6.5 seconds so the first try runs out; nothing is saved yet.
        idleFor(6500);
        assertEquals("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01", toast());
        assertTrue(LitePal.findAll(SaveData.class).isEmpty());
        create(main, "稳健组合", "5000");
        idleFor(6500);
        List<SaveData> saved = LitePal.findAll(SaveData.class);
        assertEquals(1, saved.size());
        assertEquals("稳健组合", saved.get(0).getDataName());
        // Sum and money both start at the amount entered.
        assertEquals(5000, saved.get(0).getSum());
        assertEquals(5000f, saved.get(0).getMoney(), 0f);
        assertEquals("模拟基金组合（1）", fund.tv_data_name.getText().toString());
        assertEquals(View.GONE, fund.cl_fund_none.getVisibility());
        // After a further wait the dialog is gone from the screen.
        idleFor(4500);
        assertNull(main.findViewById(R.id.et_name));

        click(fund.tv_crate_data);
        create(main, "稳健组合", "3000");
        // A second portfolio with the same name is refused; the close button then dismisses the
        // dialog.
        assertEquals("该名字已存在", toast());
        click(main.findViewById(R.id.iv_data_error_close));
        idleFor(1500);

        SelfFundTest.swipeDelete(fund.rv_fund_data, 0);
        assertEquals("删除成功", toast());
        // Deleting the row removes its SaveData and brings back the empty view.
        assertTrue(LitePal.findAll(SaveData.class).isEmpty());
        assertEquals("模拟基金组合（0）", fund.tv_data_name.getText().toString());
        assertEquals(View.VISIBLE, fund.cl_fund_none.getVisibility());
    }
}
