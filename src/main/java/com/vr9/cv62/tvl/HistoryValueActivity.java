/*
 * Shows the net-worth history of one fund. initView takes the fund code from the intent, builds
 * the request with buildUrl and calls loadNetWorth, which shows a loading indicator, parses the
 * reply into fundInfo and rows in valueItems, then calls back. The callback moves to the UI
 * thread, where updateViews sets the title and hands the rows to the adapter. fundInfo and
 * valueItems are written in the HTTP callback and read in updateViews, which returns early while
 * fundInfo is still null.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FundInfoBean;
import com.vr9.cv62.tvl.bean.FundItemData;
import com.vr9.cv62.tvl.utils.FundUtil;

import app.fund.adapter.HistoryValueAdapter;
import app.privacy.DateUtils;
import app.privacy.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONObject;

public class HistoryValueActivity extends BaseActivity {
    // 历史净值列表适配器
    public HistoryValueAdapter historyAdapter;
    // 基金详情
    public FundInfoBean fundInfo;

    // 历史净值数据
    public List<FundItemData> valueItems = new ArrayList<>();

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.rv_history_value)
    public RecyclerView rv_history_value;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    // 基金代码
    public String fundCode = "110011";

    // 初始化界面和数据请求
    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        if (getIntent() != null) {
            // getStringExtra gives null when the extra is missing, and the next line replaces that
            // with the default code.
            fundCode = getIntent().getStringExtra("code");
        }
        if (fundCode == null) fundCode = "110011";
        setupAdapter();
        // 加载数据
        loadNetWorth(buildUrl(), new SuccessCallback() {
            @Override
            public void success() {
                // success is called from the HTTP callback, so the view update is moved to the UI
                // thread.
                runOnUiThread(() -> {
                    updateViews();
                });
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_history_value;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    // 初始化界面设计：配置界面数据
    public final void setupAdapter() {
        // The adapter starts with the still-empty valueItems; rows arrive later through setData.
        historyAdapter = new HistoryValueAdapter(this, valueItems, 0);
        rv_history_value.setAdapter(historyAdapter);
    }

    // 核心显示部分：映射数据至界面组件
    public final void updateViews() {
        // Skips the update if the screen is closing or no fund detail was parsed.
        if (isFinishing() || fundInfo == null) return;
        // title
        tv_title.setText("历史净值(" + fundInfo.getName() + ")");
        historyAdapter.setData(valueItems);
    }

    // 核心设计：加载基金详情
    public final void loadNetWorth(String url, SuccessCallback callback) {
        // 显示提示
        FundUtil.showLoading();

        HttpUtil.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The loading indicator is hidden first on both failure and response.
                FundUtil.hideLoading();
                runOnUiThread(() -> DateUtils.showToast(HistoryValueActivity.this, "查询失败，请检查网络状态"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                FundUtil.hideLoading();
                String data = Objects.requireNonNull(response.body()).string();
                // An empty body ends the load silently, with no toast.
                if (data.equals("")) {
                    return;
                }
                // 解析数据，失败时提示
                try {
                    JSONObject rootNode = new JSONObject(data);
                    String message = rootNode.getString("message");
                    String dataStr = rootNode.getString("data");
                    // Only a message containing the success text fills the data; any other message
                    // does nothing and shows no toast.
                    if (message.contains("成功")) {
                        fundInfo = new Gson().fromJson(dataStr, FundInfoBean.class);
                        // Each row of netWorthData is read by column, index 0 as the date and
                        // index 1 as the value; rows are appended to valueItems, not swapped in.
                        for (int i = 0; i < fundInfo.getNetWorthData().length; i++) {
                            FundItemData itemData = new FundItemData();
                            itemData.setDate(fundInfo.getNetWorthData()[i][0]);
                            itemData.setValue(fundInfo.getNetWorthData()[i][1]);
                            itemData.setProgress(fundInfo.getNetWorthData()[i][2]);
                            itemData.setGrowth(fundInfo.getNetWorthData()[i][2]);
                            valueItems.add(itemData);
                        }
                        callback.success();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> DateUtils.showToast(HistoryValueActivity.this, "数据获取失败"));
                }
            }
        });
    }

    // 辅助方法：补齐6位基金代码并拼接请求地址
    public final String buildUrl() {
        String codeStr = fundCode;
        if (codeStr == null) codeStr = "110011";
        // Left-pads with zeros to six characters: "1234" becomes "001234"; longer codes are kept
        // unchanged.
        while (codeStr.length() < 6) {
            codeStr = "0" + codeStr;
        }
        // App.tokenParam is appended last, after the fixed query parameters.
        return "https://api.doctorxiong.club/v1/fund/detail?code=" + codeStr + "&startDate=2021-01-10" + App.tokenParam;
    }

    // 基金数据加载成功返回
    public interface SuccessCallback {
        /**
         * Called once per successful load, only after valueItems is filled.
         */
        void success();
    }
}
