/*
 * Shows a chat-style analysis screen. initView sets up a CreatePlanAdapter over chatList and posts
 * a waiting message. It then asks FundUtil.fetchFundList for all codes of the intent's string
 * array, joined by commas. Each loaded fund becomes one chat message, and its position and code
 * are recorded in resultCodes. A later tap on that message starts HistoryValueActivity with the
 * code. Both fetch callbacks move to the UI thread before touching chatList or the views.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.adapter.CreatePlanAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.Data;
import com.vr9.cv62.tvl.bean.GuideChat;
import com.vr9.cv62.tvl.utils.FundUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The assistant's analysis of the funds of the "charCodeS" extra: one chat message with the
 * analysis result of each fund. Tapping a result's entry opens that fund's history values.
 */
public class ArtificialIntelligenceIntoActivity extends BaseActivity {
    public RecyclerView rvContent;
    public List<GuideChat> chatList = new ArrayList<>();
    /**
     * Created in initView before any message is added, because addChatMessage calls it directly.
     */
    public CreatePlanAdapter adapter;
    // The fund code of each analysis result, by its position in chatList.
    public SparseArray<String> resultCodes = new SparseArray<>();

    @Override
    public int getLayout() {
        return R.layout.activity_artificial_intelligence_into;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addClick(new int[]{R.id.iv_back}, v -> finish());
        rvContent = findViewById(R.id.rvContent);
        adapter = new CreatePlanAdapter(this, chatList, new CreatePlanAdapter.PlanActionListener() {
            @Override
            public void onSearchClicked() {
            }

            @Override
            public void onAnalysisResultClicked(int position) {
                // A tap that isFastClick reports as too quick opens nothing.
                if (isFastClick()) return;
                Intent intent = new Intent(ArtificialIntelligenceIntoActivity.this, HistoryValueActivity.class);
                // The code is looked up by the tapped message's position. Positions with no
                // recorded code give null.
                intent.putExtra("code", resultCodes.get(position));
                startActivity(intent);
            }

            @Override
            public void onCharCodesClicked(String[] charCodes) {
            }
        });
        rvContent.setAdapter(adapter);
        // A missing extra leaves codes null, and String.join then throws. Codes {"A", "B"} are
        // sent as "A,B".
        String[] codes = getIntent().getStringArrayExtra("charCodeS");
        addChatMessage("正在为您分析，请稍等~", null);
        FundUtil.fetchFundList(this, String.join(",", codes), new FundUtil.FundListCallback() {
            @Override
            public void onLoaded(List<Data> data) {
                runOnUiThread(() -> {
                    for (Data fund : data) {
                        // Each message lists the fund's latest net worth with its date, the day
                        // growth and the expected growth, the last two as percents.
                        addChatMessage(fund.getName() + "(" + fund.getCode() + ")的分析结果：\n"
                                + "最新净值：" + fund.getNetWorth() + "（" + fund.getNetWorthDate() + "）\n"
                                + "日涨幅：" + fund.getDayGrowth() + "%\n"
                                + "近期估算涨幅：" + fund.getExpectGrowth() + "%", fund.getCode());
                    }
                });
            }

            @Override
            public void onNoData() {
                // Posts one fallback message when the fetch returns no data.
                runOnUiThread(() -> addChatMessage("暂时查询不到这些基金的数据，请稍后再试", null));
            }
        });
    }

    public final void addChatMessage(String content, String code) {
        // A fetch answer that arrives while the screen is closing adds nothing.
        if (isFinishing()) return;
        GuideChat chat = new GuideChat();
        chat.setContent(content);
        if (code != null) {
            // chatList.size() before the add equals the new message's position. After the waiting
            // message at 0, the first result is recorded under 1.
            resultCodes.put(chatList.size(), code);
        }
        chatList.add(chat);
        // Hands the whole list to the adapter again after each addition.
        adapter.setItems(chatList);
        // Scrolls to the newest message at size - 1 so it is visible.
        rvContent.scrollToPosition(chatList.size() - 1);
    }
}
