/*
 * Shows the detail screen for one fund: it fetches the fund's detail JSON over HTTP, renders
 * names, growth figures, a trend chart and a history list, and can save the fund to the local
 * self-selected list. initView reads the code extra, prepares the chart and adapter, then builds
 * the request URL, which also sets the zero-padded fundCode that the database lookup and the
 * saving step later rely on. The network callback parses the data on a background thread, fills
 * the shared netWorthList and hands off to the UI thread for fillFundData. The period buttons
 * re-run loadTrendChart over that same list, and resetTrendDisplay shows the final point's growth.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FundInfoBean;
import com.vr9.cv62.tvl.bean.FundItemData;
import com.vr9.cv62.tvl.bean.SelfFundBean;
import com.vr9.cv62.tvl.utils.FundUtil;
import com.vr9.cv62.tvl.view.LineChartView;

import app.fund.adapter.HistoryValueAdapter;
import app.privacy.DateUtils;
import app.privacy.HttpUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Layout and view binding come from BaseActivity through getLayout and the ButterKnife
 * annotations, and initView runs once those views are bound.
 */
public class FundInfoActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_fund_name)
    public TextView tv_fund_name;
    @BindView(R.id.tv_fund_code)
    public TextView tv_fund_code;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.tv_add_self)
    public TextView tv_add_self;
    @BindView(R.id.tv_fund_value)
    public TextView tv_fund_value;
    @BindView(R.id.tv_history_perform_1)
    public TextView tv_history_perform_1;
    @BindView(R.id.tv_history_perform_2)
    public TextView tv_history_perform_2;
    @BindView(R.id.tv_history_perform_3)
    public TextView tv_history_perform_3;
    @BindView(R.id.tv_history_perform_4)
    public TextView tv_history_perform_4;
    @BindView(R.id.tv_history_perform_5)
    public TextView tv_history_perform_5;
    @BindView(R.id.tv_year_growth)
    public TextView tv_year_growth;
    @BindView(R.id.tv_history_perform)
    public TextView tv_history_perform;
    @BindView(R.id.tv_history_value)
    public TextView tv_history_value;
    @BindView(R.id.v_history_perform)
    public View v_history_perform;
    @BindView(R.id.v_history_value)
    public View v_history_value;
    @BindView(R.id.tv_day_growth)
    public TextView tv_day_growth;
    @BindView(R.id.tv_fund_date)
    public TextView tv_fund_date;

    @BindView(R.id.tv_one_month)
    public TextView tv_one_month;
    @BindView(R.id.tv_three_month)
    public TextView tv_three_month;
    @BindView(R.id.tv_six_month)
    public TextView tv_six_month;
    @BindView(R.id.tv_one_year)
    public TextView tv_one_year;
    @BindView(R.id.tv_t)
    public TextView tv_t;
    @BindView(R.id.cl_history_perform)
    public ConstraintLayout cl_history_perform;
    @BindView(R.id.cl_history_value)
    public ConstraintLayout cl_history_value;
    @BindView(R.id.cl_trend_bg)
    public ConstraintLayout cl_trend_bg;
    @BindView(R.id.tv_trend_date)
    public TextView tv_trend_date;
    @BindView(R.id.tv_trend_growth)
    public TextView tv_trend_growth;
    @BindView(R.id.rv_history_value)
    public RecyclerView rv_history_value;

    @BindView(R.id.tv_manager)
    public TextView tv_manager;
    @BindView(R.id.tv_fund_scale)
    public TextView tv_fund_scale;
    @BindView(R.id.mLineChartView)
    public LineChartView mLineChartView;


    /**
     * Default fund code, replaced in initView by the "code" extra whenever an intent is present.
     */
    public String code ="110011";
    public String fundName = "";
    /**
     * Stays null until a response reports success, so fillFundData and the add-to-self-selected
     * click check it before use.
     */
    public FundInfoBean fundInfo;
    /**
     * Makes the first chart draw call initData and every later draw call updateData.
     */
    public boolean isFirstDraw = true;
    /**
     * Shared by reference with historyAdapter and rewritten by loadTrendChart, which replaces each
     * item's progress with growth relative to the chosen window.
     */
    public List<FundItemData> netWorthList = new ArrayList<>();
    public HistoryValueAdapter historyAdapter;
    /**
     * Growth percentage of the newest charted point, shown by resetTrendDisplay whenever no point
     * is selected.
     */
    public float lastProgress = 1;
    /**
     * Starts true so the add action does nothing until fillFundData has looked the code up in the
     * database and found no saved row.
     */
    public boolean isSelfFund = true;
    /**
     * trendValues and trendDates run parallel, index for index, to the plotted points, letting
     * showTrendPoint map a point index to its date and growth.
     */
    public List<Float> trendValues = new ArrayList<>();
    public ArrayList<String> trendDates = new ArrayList<>();
    // 补零到六位的基金代码
    public String fundCode = "";

    @Override
    public int getLayout() {
        return  R.layout.activity_fund_info;
    }

    /**
     * Order matters: the chart and adapter must exist before the response arrives, because
     * fillFundData draws into both. The success callback runs on the OkHttp thread, so it posts
     * fillFundData to the UI thread.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        if(getIntent() != null)
            code = getIntent().getStringExtra("code");
        setupChart();
        initAdapter();
        requestFundDetail(buildRequestUrl(), () -> runOnUiThread(this::fillFundData));
    }

    /**
     * The adapter holds netWorthList itself, so rows appended by the network callback belong to
     * the list it was given.
     */
    public final void initAdapter() {
        historyAdapter = new HistoryValueAdapter(this,netWorthList,5);
        rv_history_value.setAdapter(historyAdapter);
    }


    public final void setupChart() {
        mLineChartView.setShowSeries(false);
        mLineChartView.setTextColor(Color.parseColor("#bfbccf"));
        mLineChartView.setSeriesTextColor(Color.parseColor("#706c8d"));
        mLineChartView.setShowMaxMin(false);
        mLineChartView.setCanDrag(false);
        mLineChartView.setShowSeriesTip(false);
        mLineChartView.setCanOnTouch(true);
    }

    /**
     * Both callbacks run on an OkHttp background thread and hide the loading indicator first, so
     * it is cleared on every outcome. An empty body returns silently, and a reply whose message
     * lacks the success word "成功" also returns without calling the callback. Each netWorthData row
     * is read as date at index 0, value at index 1, and index 2 for both progress and growth. Any
     * parse error shows a toast on the UI thread instead.
     */
    public final void requestFundDetail(String url, SuccessCallback callback) {
        FundUtil.showLoading();
        HttpUtil.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FundUtil.hideLoading();
                runOnUiThread(() -> DateUtils.showToast(FundInfoActivity.this, "查询失败，请检查网络状态"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                FundUtil.hideLoading();
                String json = Objects.requireNonNull(response.body()).string();
                if (json.equals("")){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String message = jsonObject.getString("message");
                    String data = jsonObject.getString("data");
                    if (message.contains("成功")){
                        Gson gson = new Gson();
                        fundInfo = gson.fromJson(data,FundInfoBean.class);
                        for (int i = 0; i < fundInfo.getNetWorthData().length; i++) {
                            FundItemData itemData = new FundItemData();
                            itemData.setDate(fundInfo.getNetWorthData()[i][0]);
                            itemData.setValue(fundInfo.getNetWorthData()[i][1]);
                            itemData.setProgress(fundInfo.getNetWorthData()[i][2]);
                            itemData.setGrowth(fundInfo.getNetWorthData()[i][2]);
                            netWorthList.add(itemData);
                        }
                        callback.success();
                    }

                } catch (Exception e){
                    e.printStackTrace();
                    runOnUiThread(() -> DateUtils.showToast(FundInfoActivity.this, "数据获取失败"));
                }
            }
        });
    }

    /**
     * Left-pads the code with zeros to six characters, so "1234" becomes "001234", while six or
     * more characters stay unchanged. The padded value is kept in fundCode for the database lookup
     * and for saving, and the URL adds a fixed start date and App.tokenParam.
     */
    public final String buildRequestUrl() {
        fundCode = code;
        while (fundCode.length() < 6) {
            fundCode = "0" + fundCode;
        }
        return "https://api.doctorxiong.club/v1/fund/detail?code=" + fundCode + "&startDate=2020-10-10" + App.tokenParam;
    }

    /**
     * Does nothing if the activity is finishing or no data was parsed. The self-selected label
     * changes only when no row matches, otherwise the layout's own text stays. The date drops its
     * first five characters, so "yyyy-MM-dd" shows as "MM-dd". The chart opens on the three-month
     * range with the performance tab selected.
     */
    public final void fillFundData() {
        if(!isFinishing() && fundInfo != null){
            isSelfFund = LitePal.where("code=?",fundCode).find(SelfFundBean.class).size() > 0;
            if (!isSelfFund) {
                tv_add_self.setText("添加自选");
            }

            fundName = fundInfo.getName();
            tv_fund_name.setText(fundName);
            tv_fund_code.setText(fundInfo.getCode());
            tv_type.setText(fundInfo.getType());
            tv_fund_value.setText(fundInfo.getNetWorth());

            setGrowthText(tv_history_perform_1, fundInfo.getLastWeekGrowth());
            setGrowthText(tv_history_perform_2, fundInfo.getLastMonthGrowth());
            setGrowthText(tv_history_perform_3, fundInfo.getLastThreeMonthsGrowth());
            setGrowthText(tv_history_perform_4, fundInfo.getLastSixMonthsGrowth());
            setGrowthText(tv_history_perform_5, fundInfo.getLastYearGrowth());
            setGrowthText(tv_day_growth, fundInfo.getDayGrowth());

            String netWorthDate = fundInfo.getNetWorthDate();
            if (netWorthDate != null) {
                String shortDate = netWorthDate.length() > 5 ? netWorthDate.substring(5, netWorthDate.length()) : netWorthDate;
                tv_fund_date.setText("净值 " + shortDate);
            }

            setGrowthText(tv_year_growth, fundInfo.getLastYearGrowth());

            tv_manager.setText("基金经理：" + fundInfo.getManager());
            tv_fund_scale.setText("基金规模：" + fundInfo.getFundScale());

            loadTrendChart(3);
            switchTab(0);
            historyAdapter.setData(netWorthList);
        }
    }

    /**
     * A minus sign anywhere in the value selects the negative colour and leaves the text as is,
     * while any other value gets a leading "+" and the positive colour. A null value throws inside
     * the try and is only logged, so the view keeps its previous text.
     */
    public final void setGrowthText(TextView textView, String value) {
        try {
            if (value.contains("-")) {
                textView.setTextColor(0xFF41B035);
                textView.setText(value + "%");
            } else {
                textView.setTextColor(0xFFFF0030);
                textView.setText("+" + value + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fast-click guard protects only the two actions that start an activity or write to the
     * database. Adding flips isSelfFund and the label before saving, so a repeat click cannot
     * store a second row, and it is skipped until fundInfo has loaded.
     */
    @OnClick({R.id.iv_back, R.id.tv_one_month, R.id.tv_six_month, R.id.tv_three_month,
            R.id.tv_one_year, R.id.tv_add_self, R.id.tv_history_perform,
            R.id.tv_history_value, R.id.tv_more_history_value})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_one_month:
                loadTrendChart(1);
                break;
            case R.id.tv_three_month:
                loadTrendChart(3);
                break;
            case R.id.tv_six_month:
                loadTrendChart(6);
                break;
            case R.id.tv_one_year:
                loadTrendChart(12);
                break;
            case R.id.tv_history_perform:
                switchTab(0);
                break;
            case R.id.tv_history_value:
                switchTab(1);
                break;
            case R.id.tv_more_history_value:
                if (BaseActivity.isFastClick()) return;
                Intent intent = new Intent(this, HistoryValueActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
                break;
            case R.id.tv_add_self:
                if (BaseActivity.isFastClick()) return;
                if (!isSelfFund) {
                    if (fundInfo != null) {
                        isSelfFund = true;
                        tv_add_self.setText("已添加自选");
                        addSelfFund(fundCode, fundName);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tab 0 shows the performance panel and its indicator, and any other value shows the net-value
     * panel. INVISIBLE is used instead of GONE, so both panels keep their space in the layout.
     */
    public final void switchTab(int tab) {
        if (tab == 0) {
            v_history_perform.setVisibility(View.VISIBLE);
            v_history_value.setVisibility(View.INVISIBLE);
            tv_history_perform.setTextColor(0xFF2A5CAA);
            tv_history_value.setTextColor(0xFF000000);
            cl_history_perform.setVisibility(View.VISIBLE);
            cl_history_value.setVisibility(View.INVISIBLE);
        } else {
            v_history_perform.setVisibility(View.INVISIBLE);
            v_history_value.setVisibility(View.VISIBLE);
            tv_history_perform.setTextColor(0xFF000000);
            tv_history_value.setTextColor(0xFF2A5CAA);
            cl_history_perform.setVisibility(View.INVISIBLE);
            cl_history_value.setVisibility(View.VISIBLE);
        }
    }

    //chart
    public final void loadTrendChart(int monthRange) {
        if (netWorthList == null || netWorthList.size() == 0) {
            return;
        }
        trendValues.clear();
        trendDates.clear();
        highlightPeriodButton(monthRange);

        int cutoffDay = DateUtils.toDayCount(
                DateUtils.subtractMonths(monthRange, netWorthList.get(netWorthList.size() - 1).getDate())
        );

        List<FundItemData> filteredList = new ArrayList<>();
        for (FundItemData item : netWorthList) {
            if (DateUtils.toDayCount(item.getDate()) >= cutoffDay) {
                filteredList.add(item);
            }
        }

        // The first kept entry is the zero baseline, so the curve always starts at 0% for the
        // selected window.
        float baseValue = Float.parseFloat(filteredList.get(0).getValue());
        for (FundItemData item : filteredList) {
            float val = Float.parseFloat(item.getValue());
            float pct = (val - baseValue) / baseValue * 10000;
            item.setProgress(String.valueOf((int) pct / 100f));
        }

        String[] legends = { "满意"};
        ArrayList<String> dateLabels = new ArrayList<>();
        List<ArrayList<Float>> seriesList = new ArrayList<>();
        for (int i = 0; i < filteredList.size(); i++) {
            String fullDate = filteredList.get(i).getDate();
            trendDates.add(fullDate);
            dateLabels.add(fullDate.length() > 5 ? fullDate.substring(5) : fullDate);
        }

        // With a single legend this loop runs once, so trendValues gets exactly one entry per
        // point.
        for (int s = 0; s < legends.length; s++) {
            ArrayList<Float> seriesData = new ArrayList<>();
            for (int i = 0; i < filteredList.size(); i++) {
                seriesData.add(Float.valueOf(filteredList.get(i).getProgress()));
                trendValues.add(Float.valueOf(filteredList.get(i).getProgress()));
                if (i == filteredList.size() - 1) {
                    lastProgress = Float.valueOf(filteredList.get(i).getProgress());
                }
            }
            seriesList.add(seriesData);
        }

        // After initData the chart is updated in place rather than initialised again.
        if (isFirstDraw) {
            mLineChartView.initData(legends,seriesList,dateLabels);
        } else {
            mLineChartView.updateData(legends,seriesList,dateLabels);
        }
        isFirstDraw = false;
        resetTrendDisplay();
    }

    // 高亮选中的周期按钮，取消其他按钮高亮
    public final void highlightPeriodButton(int monthRange) {
        if (tv_one_month == null) return;
        tv_one_month.setBackgroundResource(R.drawable.bg_null);
        tv_three_month.setBackgroundResource(R.drawable.bg_null);
        tv_six_month.setBackgroundResource(R.drawable.bg_null);
        tv_one_year.setBackgroundResource(R.drawable.bg_null);
        tv_one_month.setTextColor(0xFF323232);
        tv_three_month.setTextColor(0xFF323232);
        tv_six_month.setTextColor(0xFF323232);
        tv_one_year.setTextColor(0xFF323232);
        switch (monthRange) {
            case 1:
                tv_t.setText("近一个月涨幅波动:");
                tv_one_month.setBackgroundResource(R.drawable.bg_blue_22_33);
                tv_one_month.setTextColor(0xFF1678FF);
                break;
            case 3:
                tv_t.setText("近三个月涨幅波动:");
                tv_three_month.setBackgroundResource(R.drawable.bg_blue_22_33);
                tv_three_month.setTextColor(0xFF1678FF);
                break;
            case 6:
                tv_t.setText("近六个月涨幅波动:");
                tv_six_month.setBackgroundResource(R.drawable.bg_blue_22_33);
                tv_six_month.setTextColor(0xFF1678FF);
                break;
            case 12:
                tv_t.setText("近一年涨幅波动:");
                tv_one_year.setBackgroundResource(R.drawable.bg_blue_22_33);
                tv_one_year.setTextColor(0xFF1678FF);
                break;
        }
    }

    // 显示指定点的日期和涨幅
    public void showTrendPoint(int pointIndex) {
        if (tv_trend_date == null) return;
        tv_trend_date.setVisibility(View.VISIBLE);
        cl_trend_bg.setBackgroundResource(R.drawable.bg_trend);
        if (pointIndex < trendDates.size()) {
            tv_trend_date.setText(trendDates.get(pointIndex));
        }
        if (pointIndex < trendValues.size()) {
            float growth = trendValues.get(pointIndex);
            tv_trend_growth.setText(growth + "%");
            if (growth > 0) {
                tv_trend_growth.setTextColor(0xFFFF0030);
            } else if (growth < 0) {
                tv_trend_growth.setTextColor(0xFF41B035);
            } else {
                tv_trend_growth.setTextColor(0xFF000000);
            }
        }
    }

    // 恢复趋势显示到最后一个点
    public void resetTrendDisplay() {
        if (tv_trend_date == null) return;
        tv_trend_date.setVisibility(View.INVISIBLE);
        cl_trend_bg.setBackgroundResource(R.drawable.bg_none);
        tv_trend_growth.setText(lastProgress + "%");
        if (lastProgress > 0) {
            tv_trend_growth.setTextColor(0xFFFF0030);
        } else if (lastProgress < 0) {
            tv_trend_growth.setTextColor(0xFF41B035);
        } else {
            tv_trend_growth.setTextColor(0xFF000000);
        }
    }

    /**
     * 添加到自选
     *
     * @param code     基金代码
     * @param fundName 基金名称
     */
    public final void addSelfFund(String code, String fundName) {
        SelfFundBean selfFundBean = new SelfFundBean();
        selfFundBean.setCode(code);
        selfFundBean.setName(fundName);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formatDate = dateFormat.format(new Date());
        selfFundBean.setAddDate(formatDate);
        selfFundBean.setAddWorth(fundInfo.getNetWorth());
        selfFundBean.save();
        postEventBus(4, "");
        DateUtils.showToast(this, "已添加到首页自选页面");
    }


    /**
     * Called from the OkHttp thread once parsing succeeds, so implementations must move any view
     * work to the UI thread themselves.
     */
    public interface SuccessCallback {
        void success();
    }
}
