/*
 * Drives the assistant chat, opened from the fund tab, through its keyword replies. It then checks
 * that analysing a portfolio, a typed fund code or the self-selected list each ends in a reply
 * that carries the fund codes to analyse. The helpers say and last read the newest entry of
 * chatList, so each check relies on replies being appended in order. The portfolio, holding and
 * self-selected fund are saved partway through, so later replies see data that earlier ones did
 * not.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;

import com.vr9.cv62.tvl.bean.SelfFundBean;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The assistant's keyword flows and its analysis screen. */
public class AssistantTest extends AppTestSupport {
    /**
     * Types and sends, then advances the looper four seconds so the delayed reply is posted before
     * the newest entry is read.
     */
    public static String say(ArtificialIntelligenceActivity ai, String words) {
        type(ai, R.id.etTargetName, words);
        click(ai, R.id.tvDone);
        // Replies come after the assistant's delays.
        idleFor(4000);
        return last(ai);
    }

    public static String last(ArtificialIntelligenceActivity ai) {
        // Assumes chatList is not empty; an empty list would throw on index -1.
        return ai.chatList.get(ai.chatList.size() - 1).getContent();
    }

    @Test
    public void keywordFlowsAndAnalysis() {
        agreed();
        MainActivity main = start(MainActivity.class);
        click(main.fundFragment.cl_tool_two);
        ArtificialIntelligenceActivity ai = follow(main, ArtificialIntelligenceActivity.class);
        idleFor(2000);
        assertEquals("您好啊！我叫小C", ai.chatList.get(0).getContent());

        assertEquals("神游中勿扰..，但可以让我帮你分析 自选、组合、基金", say(ai, "你好"));
        assertEquals("唉!在呢", say(ai, "小C"));
        assertEquals("发现您没有自选基金~快去添加自选吧", say(ai, "分析自选"));
        assertEquals("发现您没有新建组合~快去添加自选吧", say(ai, "分析组合"));

        DataItemTest.portfolio("组合E", 5000);
        HoldingTest.holding("组合E", 1632, "食品饮料指数", 100, 130);
        assertEquals("回复序列号帮您分析对应组合", say(ai, "分析组合"));
        // The numbered list of portfolios is posted just before the prompt, hence the
        // second-to-last entry.
        assertEquals("发现你已经新建了1个组合\n1.组合E", ai.chatList.get(ai.chatList.size() - 2).getContent());
        assertEquals("回复不对哦！序列号是纯数字", say(ai, "一"));
        assertEquals("好像没有这个序列号", say(ai, "2"));
        assertEquals("查询完毕，点击此处开始分析~", say(ai, "1"));
        // The holding was saved with code 1632, and the reply is expected to carry it padded to
        // six digits.
        assertArrayEquals(new String[]{"001632"}, ai.chatList.get(ai.chatList.size() - 1).getCharCodeS());

        assertEquals("输入6位基金号，或者点此搜索查询", say(ai, "分析基金"));
        assertEquals("输入的长度不对哦~", say(ai, "12345"));
        assertEquals("基金号是6位纯数字哦~", say(ai, "12345a"));
        assertEquals("无法查询到该基金号", say(ai, "999999"));
        assertEquals("查询完毕，点击此处开始分析~", say(ai, "161725"));
        assertArrayEquals(new String[]{"161725"}, ai.chatList.get(ai.chatList.size() - 1).getCharCodeS());

        SelfFundBean self = new SelfFundBean();
        self.setCode("110011");
        self.setName("优质精选混合");
        self.save();
        assertEquals("查询完毕，点击此处开始分析~", say(ai, "分析自选"));
        // Taps inside the last reply's row; row lays the list out first so that the row's view
        // holder exists.
        click(row(ai.rvContent, ai.chatList.size() - 1).itemView.findViewById(R.id.lnReceiveState));
        // peek leaves the intent queued, so follow can still take it next.
        Intent analysis = org.robolectric.Shadows.shadowOf(ai).peekNextStartedActivity();
        assertArrayEquals(new String[]{"110011"}, analysis.getStringArrayExtra("charCodeS"));
        ArtificialIntelligenceIntoActivity into = follow(ai, ArtificialIntelligenceIntoActivity.class);
        waitUntil("analysis", () -> into.chatList.size() == 2);
        String result = into.chatList.get(1).getContent();
        assertTrue(result, result.startsWith("优质精选混合(110011)的分析结果："));
        assertTrue(result, result.contains("最新净值："));
        click(row(into.rvContent, 1).itemView.findViewById(R.id.tv_char_history_value));
        HistoryValueActivity history = follow(into, HistoryValueActivity.class);
        assertEquals("110011", history.fundCode);
    }
}
