/*
 * Shows one fund held in a saved simulation: its holding figures, a net-worth trend chart, and
 * dialogs that record sells, buys and recurring buys. initView reads the simulation name and fund
 * code from preferences and loads the fund row from LitePal. showFundInfo then computes the shown
 * figures, and fetchDetail fetches the price history in the background and fills fundItemDataList.
 * Once that history arrives, drawTrendChart cuts it to a 1, 3, 6 or 12 month range and fills
 * progressList and dateList, which showTrendPoint and resetTrendLabel read. The sell and buy
 * dialogs save records and post events, and a sell also reruns showFundInfo so the pending-share
 * total stays current.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.AutoBuyBean;
import com.vr9.cv62.tvl.bean.BuyData;
import com.vr9.cv62.tvl.bean.Data;
import com.vr9.cv62.tvl.bean.FundData;
import com.vr9.cv62.tvl.bean.FundItemData;
import com.vr9.cv62.tvl.bean.SaleData;
import com.vr9.cv62.tvl.bean.SaveData;
import com.vr9.cv62.tvl.formerly.FormerlyActivity;
import com.vr9.cv62.tvl.utils.DialogUtil;
import com.vr9.cv62.tvl.utils.FundUtil;
import com.vr9.cv62.tvl.view.LineChartView;

import app.privacy.DateUtils;
import app.privacy.EventTracker;
import app.privacy.HttpUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Fields are public and are written both by UI code and by the HTTP response callback in
 * fetchDetail, which fills fundItemDataList and fundType before the chart is drawn.
 */
public class FundItemInfoActivity extends BaseActivity {

    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_code)
    public TextView tv_code;
    @BindView(R.id.cl_trend_bg)
    public ConstraintLayout cl_trend_bg;
    @BindView(R.id.tv_trend_growth)
    public TextView tv_trend_growth;
    @BindView(R.id.tv_trend_date)
    public TextView tv_trend_date;
    @BindView(R.id.tv_one_month)
    public TextView tv_one_month;
    @BindView(R.id.tv_three_month)
    public TextView tv_three_month;
    @BindView(R.id.tv_six_month)
    public TextView tv_six_month;
    @BindView(R.id.tv_one_year)
    public TextView tv_one_year;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_total_money)
    public TextView tv_total_money;
    @BindView(R.id.tv_get_money)
    public TextView tv_get_money;
    @BindView(R.id.tv_last_money)
    public TextView tv_last_money;
    @BindView(R.id.tv_get_growth)
    public TextView tv_get_growth;
    @BindView(R.id.mLineChartView)
    public LineChartView mLineChartView;
    @BindView(R.id.tv_sale)
    public TextView tv_sale;
    @BindView(R.id.tv_t)
    public TextView tv_t;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.tv_type)
    public TextView tv_type;

    // 缓存
    public List<FundData> fundList;
    /**
     * Stays null when neither code form finds a FundData row; showFundInfo and the sell, buy and
     * recurring-buy clicks all return early in that case.
     */
    public FundData currentFund; // 当前基金
    /**
     * Percentage change of the last point in the drawn range, set by drawTrendChart and shown by
     * resetTrendLabel; the initial 1.0 is not shown before a chart is drawn.
     */
    public float trendGrowth = 1.0f; //查询范围内涨跌幅
    /**
     * The fund code as text, left-padded with zeros to at least six characters.
     */
    public String fundCode;
    /**
     * Idle money from the Intent extra; it is the upper bound of the buy range and is lowered by
     * each buy in the dialog.
     */
    public float money;
    /**
     * Sum of pending SaleData shares, recomputed from the database by showFundInfo; the sell
     * dialog caps input at fundShare minus this.
     */
    public float saleShareTotal = 0; // 待卖出份额
    /**
     * Appended to by fetchDetail and never cleared here; drawTrendChart treats its last entry as
     * the latest date.
     */
    public List<FundItemData> fundItemDataList = new ArrayList<>();
    /**
     * The simulation's money with the fraction dropped, e.g. 1234.9 becomes 1234, passed to the
     * recurring-buy dialog.
     */
    public int saveMoney;
    /**
     * Fund type text from the detail response; shown in parentheses once it is non-empty.
     */
    public String fundType = "";

    public String dataName;
    /**
     * Stored as an int, so any leading zeros of the code are gone and must be restored in
     * fundCode.
     */
    public int fundItemCode;
    @Override
    public int getLayout() {
        return R.layout.activity_fund_item_info;
    }

    @Override
    public void initView(Bundle bundle) {
        setStatusHeight(cl_top);
        dataName = PreferenceUtil.getString("dataName", "");
        fundItemCode = PreferenceUtil.getInt("FundItemName", 0);
        // The simulation record supplies only the money used by the recurring-buy dialog.
        SaveData saveData = LitePal.where("dataName=?", dataName).findFirst(SaveData.class);
        saveMoney = (int) saveData.getMoney();
        // For the data set named by FormerlyActivity.formerlyDataName the bottom bar is hidden.
        if (dataName.equals(FormerlyActivity.formerlyDataName)) {
            ll_bottom.setVisibility(View.GONE);
        }
        // 基金代码
        fundCode = fundItemCode + "";
        // 代码补零6位
        while (fundCode.length() < 6) {
            fundCode = "0" + fundCode;
        }
        if (getIntent() != null) {
            // Defaults to 0 when the extra is missing, which leaves no amount that passes the buy
            // range check of at least 10.
            money = getIntent().getFloatExtra("money", 0);
        }
        // 查询基金信息
        fundList = LitePal.where("dataName = ? and fundName = ?", dataName, String.valueOf(fundItemCode)).find(FundData.class);
        if (fundList.size() > 0) {
            currentFund = fundList.get(0);
        } else {
            fundList = LitePal.where("dataName = ? and fundName = ?", dataName, fundCode).find(FundData.class);
            if (fundList.size() > 0) {
                currentFund = fundList.get(0);
            }
        }
        showFundInfo();

        // The chart is drawn only after history has arrived; runOnUiThread moves the first draw,
        // at three months, onto the main thread.
        fetchDetail(new ResultCallback() {
            @Override
            public void onResult(boolean hasData) {
                if (hasData) {
                    runOnUiThread(() -> {
                        drawTrendChart(3); // 默认近三个月
                    });
                }
            }
        });
        // When the response arrives on another thread, its posted draw runs after initView
        // returns, so these chart settings are already in place.
        mLineChartView.setShowSeries(false);
        mLineChartView.setTextColor(Color.parseColor("#bfbccf"));
        mLineChartView.setSeriesTextColor(Color.parseColor("#706c8d"));
        mLineChartView.setShowMaxMin(false);
        mLineChartView.setCanDrag(false);
        mLineChartView.setShowSeriesTip(false);
        mLineChartView.setCanOnTouch(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_one_month, R.id.tv_three_month, R.id.tv_six_month, R.id.tv_one_year, R.id.tv_buy, R.id.tv_auto, R.id.tv_sale, R.id.tv_code_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                if (currentFund == null) {
                    return;
                }
                showBuyDialog(fundCode, currentFund.getName());
                break;
            case R.id.tv_sale:
                if (currentFund == null) {
                    return;
                }
                showSaleDialog();
                break;
            case R.id.tv_auto:
                if (currentFund == null) {
                    return;
                }
                showAutoBuyDialog(fundCode, currentFund.getName());
                break;
            case R.id.tv_one_month:
                drawTrendChart(1);
                break;
            case R.id.tv_three_month:
                drawTrendChart(3);
                break;
            case R.id.tv_six_month:
                drawTrendChart(6);
                break;
            case R.id.tv_one_year:
                drawTrendChart(12);
                break;
            case R.id.tv_code_info:
                // isFastClick drops repeated taps so the detail page is not opened twice.
                if (isFastClick()) {
                    return;
                }
                // 跳转到详情页
                EventTracker.trackEvent("clickFundInfo2");
                Intent intent = new Intent(this, FundInfoActivity.class);
                // The padded six-digit code is passed, not fundItemCode.
                intent.putExtra("code", fundCode);
                startActivity(intent);
                break;
        }
    }

    // 查看线图
    public boolean firstDraw = true;
    /**
     * Cuts the history to the last N months before the latest data date, turns each price into a
     * percentage change from the first point of the range, and hands one series to the chart.
     */
    public final void drawTrendChart(int months) {
        // Returns when views are not bound.
        if (tv_sale == null) return;
        // Returns when history has not arrived yet, e.g. a range button tapped before fetchDetail
        // has finished.
        if (fundItemDataList.size() == 0) return;
        // Both lists are rebuilt for the new range so their indexes match the chart points that
        // showTrendPoint is given.
        progressList.clear();
        dateList.clear();
        highlightMonth(months); // 高亮月份按钮
        if (!fundType.equals("")) {
            tv_type.setText("(" + fundType + ")");
        }
        // 获取截取起始日期
        String latestDate = fundItemDataList.get(fundItemDataList.size() - 1).getDate(); // 最近日期
        // The range is counted back from the newest data date, not from today.
        String startDate = minusMonths(months, latestDate);
        int startDay = DateUtils.toDayCount(startDate);
        // 所选时间范围内
        List<FundItemData> rangeData = new ArrayList<>();
        for (FundItemData fundItemData : fundItemDataList) {
            int currentDay = DateUtils.toDayCount(fundItemData.getDate());
            if (currentDay >= startDay) {
                rangeData.add(fundItemData);
            }
        }
        // 选中走势数列值
        float startValue = Float.parseFloat(rangeData.get(0).getValue());
        for (FundItemData point : rangeData) {
            float currentValue = Float.parseFloat(point.getValue());
            // Change relative to the range's first point, turned into a percent and cut toward
            // zero at two decimals: 0.123456 gives 1234.56, then 1234, then 12.34; a start price
            // of 4.0 and a price of 3.0 give -25.0.
            float progress = (currentValue - startValue) / startValue;
            progress = ((int) (progress * 10000)) / 100f;
            // The progress is written back onto the shared FundItemData objects, so each redraw
            // overwrites the values of the previous range.
            point.setProgress(progress + "");
        }
        // Only one series is drawn, so the outer loop below runs once.
        String[] titles = new String[]{"满意"};
        List<ArrayList<Float>> values = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; i < rangeData.size(); i++) {
            String date = rangeData.get(i).getDate();
            // The full date is kept for the tap label while the axis gets a shortened copy.
            dateList.add(date); // 点击走势图日期
            if (date.length() > 5) {
                // Drops the first five characters, the year and dash of a yyyy-MM-dd date, leaving
                // MM-dd for the axis.
                date = date.substring(5); // 横坐标截取日期
            }
            dates.add(date);
        }
        for (int i = 0; i < titles.length; i++) {
            ArrayList<Float> value = new ArrayList<Float>();
            for (int j = 0; j < rangeData.size(); j++) {
                value.add(Float.valueOf(rangeData.get(j).getProgress()));
                // Filled in the same pass as the series, so progressList and dateList stay
                // index-aligned with the chart.
                progressList.add(Float.valueOf(rangeData.get(j).getProgress())); // 数值
                if (j == rangeData.size() - 1) {
                    // The last point's change is the growth over the whole range.
                    trendGrowth = (Float.valueOf(rangeData.get(j).getProgress()));
                }
            }
            values.add(value);
        }
        if (firstDraw) {
            mLineChartView.initData(titles, values, dates);
        } else {
            mLineChartView.updateData(titles, values, dates);
        }
        firstDraw = false;
        // After a redraw the label shows the overall range growth rather than a tapped point.
        resetTrendLabel();
    }

    // 显示待卖出弹窗
    public final void showSaleDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_sale_fund)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .onClickToDismiss(R.id.iv_data_error_close)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tvMoneyTip = anyLayer.getView(R.id.tv_money_tip);
                        // Shows the sellable shares, e.g. 100 held with 30 pending gives
                        // "(0-70.0)".
                        tvMoneyTip.setText("输入卖出份额：" + "(0-" + (currentFund.getFundShare() - saleShareTotal) + ")");
                        TextView tvName = anyLayer.getView(R.id.tv_name);
                        tvName.setText(currentFund.getName() + "(" + fundCode + ")");
                    }
                })
                .onClick(R.id.btn_update, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        EditText et_money = anyLayer.getView(R.id.et_money);
                        try {
                            // Empty or non-numeric text throws here and shows the toast in the
                            // catch block.
                            float saleShare = Float.valueOf(et_money.getText().toString()); // 卖出份额
                            if (saleShare <= currentFund.getFundShare() - saleShareTotal) {
                                Calendar calendar = Calendar.getInstance();
                                String saleDate = DateUtils.formatDateLoose(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                                // 如果当前时间超过15点，就添加到第二天
                                int hour = calendar.get(Calendar.HOUR_OF_DAY); // 当前小时
                                // A request at 15:00 or later is dated the next day, e.g. 15:30
                                // moves it to tomorrow, 14:59 keeps today.
                                if (hour >= 15) {
                                    saleDate = DateUtils.addDays(saleDate, 1);
                                }
                                SaleData saleData = new SaleData();
                                saleData.setDataName(dataName);
                                saleData.setCode(fundItemCode);
                                saleData.setFundName(currentFund.getName());
                                saleData.setSaleDate(saleDate);
                                saleData.setSaleShare(saleShare);
                                // The current time in milliseconds, as a string, is stored as the
                                // type; the buy and recurring-buy records do the same.
                                saleData.setType(System.currentTimeMillis() + "");
                                saleData.save();
                                // Rerunning showFundInfo re-sums pending shares including this
                                // record, so the next sell dialog shows a lower limit.
                                FundItemInfoActivity.this.showFundInfo();
                                // Posts event code 1 with no payload; a buy posts code 2 with the
                                // amount.
                                postEventBus(1, null);
                                anyLayer.dismiss();
                                DateUtils.showToast(FundItemInfoActivity.this, "已移置待卖出");
                            } else {
                                DateUtils.showToast(FundItemInfoActivity.this, "份额超出");
                            }
                        } catch (Exception e) {
                            DateUtils.showToast(FundItemInfoActivity.this, "请输入正确的份额");
                        }
                    }
                })
                .show();
    }

    // 拉取详情，走势图
    public final void fetchDetail(ResultCallback callback) {
        String url = "https://api.doctorxiong.club/v1/fund/detail?code=" + fundCode + "&startDate=2020-10-10" + App.tokenParam;
        HttpUtil.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged; the callback is not called, so the chart stays empty
                // and there is no retry.
                Log.e("hhc", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("hhc", "success");
                // The body can be read only once, so it is kept as a string; an empty body returns
                // without calling back.
                String resultStr = Objects.requireNonNull(response.body()).string();
                if (resultStr.equals("")) {
                    return;
                }
                // 数据格式 [[day,net,grow]]
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    String message = jsonObject.getString("message");
                    String data = jsonObject.getString("data");
                    // Only a message containing the success word is parsed; any other leaves the
                    // list empty and calls nothing.
                    if (message.contains("成功")) {
                        // 处理data数组里的对象
                        JSONObject detail = new JSONObject(data);
                        String netWorthData = detail.getString("netWorthData");
                        // 基金类型
                        fundType = detail.getString("type");
                        // 获取网格数据
                        JSONArray jsonArray = new JSONArray(netWorthData);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray entry = jsonArray.getJSONArray(i);
                            String date = entry.getString(0);
                            String value = entry.getString(1);
                            String growth = entry.getString(2);

                            FundItemData fundItemData = new FundItemData();
                            fundItemData.setDate(date);
                            fundItemData.setValue(value);
                            fundItemData.setGrowth(growth);
                            // Rows are appended in response order, and drawTrendChart reads the
                            // last one as the newest date.
                            fundItemDataList.add(fundItemData);
                        }
                        // Called with true only after every row is added; a JSON error only prints
                        // its stack trace.
                        callback.onResult(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Within this file onResult is only ever called with true.
     */
    public interface ResultCallback {
        void onResult(boolean hasData);
    }

    // 数值，日期
    public List<Float> progressList = new ArrayList<>();
    public ArrayList<String> dateList = new ArrayList<>();

    // 重置涨幅显示
    public void resetTrendLabel() {
        if (tv_trend_date == null) return;
        tv_trend_date.setVisibility(View.INVISIBLE);
        cl_trend_bg.setBackgroundResource(R.drawable.bg_none);
        tv_trend_growth.setText(trendGrowth + "%");
        if (trendGrowth > 0) {
            tv_trend_growth.setTextColor(0xffFF0030);
        } else if (trendGrowth < 0) {
            tv_trend_growth.setTextColor(0xff41B035);
        } else {
            tv_trend_growth.setTextColor(0xff000000);
        }
    }

    // 日期， date为yyyy-MM-dd, 提前日期yyyy-MM-dd
    public final String minusMonths(int month, String date) {
        int year;
        int mon;
        int day;
        String[] strings = date.split("-");
        if (strings.length == 3) {
            year = Integer.parseInt(strings[0]);
            mon = Integer.parseInt(strings[1]);
            day = Integer.parseInt(strings[2]);
        } else {
            Calendar rightNow = Calendar.getInstance();
            year = rightNow.get(Calendar.YEAR);
            mon = rightNow.get(Calendar.MONTH) + 1;
            day = rightNow.get(Calendar.DAY_OF_MONTH);
        }
        // Whole years are taken off first, so 12 months moves the year back by one and leaves 0
        // months to subtract.
        while (month >= 12) {
            month -= 12;
            year--;
        }
        // Borrows a year when the month would drop to zero or below: month 2 minus 3 becomes 14
        // minus 3, giving month 11 of the previous year; month 5 minus 5 gives month 12 of the
        // previous year.
        if (mon <= month) {
            mon += 12;
            year--;
        }
        mon -= month;
        // 填充位数
        String monthText = String.valueOf(mon);
        // Pads the month and day to two digits so the result is in yyyy-MM-dd form.
        if (monthText.length() == 1) {
            monthText = "0" + mon;
        }
        String dayText = String.valueOf(day);
        if (dayText.length() == 1) {
            dayText = "0" + day;
        }
        return year + "-" + monthText + "-" + dayText;
    }

    /**
     * Shows the date and change of one chart point from dateList and progressList; a position past
     * either list leaves that label's old text.
     */
    public void showTrendPoint(int position) {
        if (tv_trend_date == null) return;
        tv_trend_date.setVisibility(View.VISIBLE);
        cl_trend_bg.setBackgroundResource(R.drawable.bg_trend);
        if (position < dateList.size()) {
            tv_trend_date.setText(dateList.get(position));
        }
        if (position < progressList.size()) {
            float p = progressList.get(position);
            tv_trend_growth.setText(p + "%");
            if (p > 0) {
                tv_trend_growth.setTextColor(0xffFF0030);
            } else if (p < 0) {
                tv_trend_growth.setTextColor(0xff41B035);
            } else {
                tv_trend_growth.setTextColor(0xff000000);
            }
        }
    }

    // 月份按钮高亮
    public final void highlightMonth(int months) {
        // All four buttons are reset before one is highlighted; a value other than 1, 3, 6 or 12
        // leaves none highlighted and the heading text unchanged.
        if (tv_one_month == null) return;
        tv_one_month.setBackgroundResource(R.drawable.bg_null);
        tv_three_month.setBackgroundResource(R.drawable.bg_null);
        tv_six_month.setBackgroundResource(R.drawable.bg_null);
        tv_one_year.setBackgroundResource(R.drawable.bg_null);

        tv_one_month.setTextColor(0xff323232);
        tv_three_month.setTextColor(0xff323232);
        tv_six_month.setTextColor(0xff323232);
        tv_one_year.setTextColor(0xff323232);
        switch (months) {
            case 1:
                tv_t.setText("近一个月涨幅波动:");
                tv_one_month.setBackgroundResource(R.drawable.bg_blue_22_33);
                tv_one_month.setTextColor(0xff1678FF);
                break;
            case 3:
                tv_t.setText("近三个月涨幅波动:");
                tv_three_month.setBackgroundResource(R.drawable.bg_blue_22_33);
                tv_three_month.setTextColor(0xff1678FF);
                break;
            case 6:
                tv_t.setText("近六个月涨幅波动:");
                tv_six_month.setBackgroundResource(R.drawable.bg_blue_22_33);
                tv_six_month.setTextColor(0xff1678FF);
                break;
            case 12:
                tv_t.setText("近一年涨幅波动:");
                tv_one_year.setBackgroundResource(R.drawable.bg_blue_22_33);
                tv_one_year.setTextColor(0xff1678FF);
                break;
        }
    }

    /**
     * Computes and shows the fund's value, yesterday's gain, holding gain and rate. Example: 1000
     * shares at 1.5 give 1500; a last-day growth of 2 gives 1500 / 1.02 = 1470.59 and a gain of
     * 29.41; with 1400 bought the holding gain is 100 and the rate 100 / 1400 * 100 = 7.14.
     */
    public final void showFundInfo() {
        if (currentFund == null) return;
        tv_title.setText(currentFund.getName());
        tv_code.setText(fundCode);
        // 待卖出份额
        List<SaleData> saleDataList = LitePal.where("dataName = ? and code = ?", dataName, String.valueOf(fundItemCode)).find(SaleData.class);
        // Reset before summing so repeated calls do not add the same records again.
        saleShareTotal = 0;
        for (SaleData saleData : saleDataList) {
            saleShareTotal += saleData.getSaleShare();
        }
        String saleContent = "";
        if (saleShareTotal == 0) {
            saleContent = "持有份额： " + currentFund.getFundShare() + "\n";
        } else {
            saleContent = "持有份额： " + currentFund.getFundShare() + "(待卖出份额" + saleShareTotal + ")" + "\n";
        }
        // 单份价值
        saleContent += "单份价值： " + currentFund.getValue() + "\n";
        tv_content.setText(saleContent);
        // 持有总金额
        float totalMoney = currentFund.getFundShare() * currentFund.getValue();
        tv_total_money.setText(DateUtils.formatFloat(totalMoney));
        // 昨日收益 = 基金总价(昨日) - 基金总价(前日)
        float previousTotal = totalMoney / ((currentFund.getSetLastDayGrowth() + 100) / 100f);
        float lastMoney = totalMoney - previousTotal;
        // 持有金额 = 基金总价(昨日) - 购买金额
        float buyMoney = currentFund.getBuyMoney();
        float holdingGain = totalMoney - buyMoney;
        // 截取2位小数
        lastMoney = (((int) (lastMoney * 100)) / 100f);
        holdingGain = (((int) (holdingGain * 100)) / 100f);
        // 持有总价截取2位小数
        float holdingTotal = (((int) (totalMoney * 100)) / 100f);
        // 持有收益率 = 持有收益 / (持有总价（昨日） - 持有收益)
        float holdingRate = holdingGain / (holdingTotal - holdingGain) * 100f;
        holdingRate = (((int) (holdingRate * 100)) / 100f);
        // 展示持有收益
        FundUtil.bindChangeValue(tv_get_money, String.valueOf(holdingGain));
        FundUtil.bindChangeValue(tv_last_money, String.valueOf(lastMoney));
        FundUtil.bindChangePercent(tv_get_growth, String.valueOf(holdingRate));
        Log.e("hhc", "昨日收益=" + lastMoney);
        Log.e("hhc", "持有收益=" + holdingGain);
        Log.e("hhc", "持有收益率=" + holdingRate);
    }

    // 显示定投弹窗
    public final void showAutoBuyDialog(String code, String name) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(date);
        DialogUtil.showAutoDialog(this, saveMoney, code, name, new DialogUtil.AutoInvestListener() {
            @Override
            public void onConfirm(float invest, int day, boolean isNextDay) {
                // isFastClick drops a repeated confirm so two records are not saved.
                if (isFastClick()) {
                    return;
                }
                AutoBuyBean autoBuyBean = new AutoBuyBean();
                autoBuyBean.setDataName(dataName);
                autoBuyBean.setName(name);
                autoBuyBean.setCode(code);
                if (isNextDay) {
                    // With isNextDay the first buy is dated the day after today; otherwise it is
                    // today.
                    autoBuyBean.setDate(DateUtils.addDays(dateStr, 1));
                } else {
                    autoBuyBean.setDate(dateStr);
                }
                // 下次日期类型
                autoBuyBean.setTypeDate(dateStr);
                autoBuyBean.setPeriod(day);
                autoBuyBean.setBuyMoney(invest);
                autoBuyBean.setType(System.currentTimeMillis() + "");
                autoBuyBean.save();
                DateUtils.showToast(FundItemInfoActivity.this, "定投添加成功,可到我的定投里查看");
            }
        });
    }

    /**
     * 显示购入基金弹框
     */
    public final void showBuyDialog(String code, String name) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_buy_fund)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .onClickToDismiss(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // hideInput is called when the dialog is closed with its close button.
                        hideInput();
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tvMoneyTip = anyLayer.getView(R.id.tv_money_tip);
                        // The cast cuts the shown limit, e.g. 2500.75 shows 2500, while the check
                        // below compares with the full value.
                        tvMoneyTip.setText("输入买入金额：（10-" + (int) money + "）");
                        TextView tvName = anyLayer.getView(R.id.tv_name);
                        tvName.setText(name + "(" + code + ")");
                    }
                })
                .onClick(R.id.btn_update, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        EditText etInput = anyLayer.getView(R.id.et_money);
                        String inputStr = etInput.getText().toString();
                        if (inputStr.equals("")) {
                            DateUtils.showToast(FundItemInfoActivity.this, "请输入数据");
                            return;
                        }
                        float money;
                        try {
                            // Only whole amounts are accepted: "10.5" throws and shows the format
                            // toast. The allowed range is 10 up to the idle money left, which the
                            // Intent passes in and each buy lowers. The local money shadows the
                            // field, so the field is named explicitly.
                            money = Integer.valueOf(inputStr);
                            if (money >= 10 && money <= FundItemInfoActivity.this.money) {
                            } else {
                                DateUtils.showToast(FundItemInfoActivity.this, "买入金额超额");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DateUtils.showToast(FundItemInfoActivity.this, "请输入正确的买入金额");
                            return;
                        }
                        // code is fundCode here, so it has at least six characters; only a longer
                        // code reaches the else toast.
                        if (code.length() == 6) {
                            try {
                                // Parsing as an integer is used only to reject codes that are not
                                // all digits.
                                Integer.valueOf(code);
                            } catch (Exception e) {
                                Toast.makeText(FundItemInfoActivity.this, "基金号码为纯数字", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // 基金判断
                            FundUtil.fetchFundList(FundItemInfoActivity.this, code, new FundUtil.FundListCallback() {
                                @Override
                                public void onLoaded(List<Data> fundList) {
                                    // No match, or more than one, returns silently and leaves the
                                    // dialog open.
                                    if (fundList == null || fundList.size() != 1) {
                                        return;
                                    }
                                    // Saving, the money update and dismissing run on the main
                                    // thread.
                                    FundItemInfoActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Calendar calendar = Calendar.getInstance();
                                            String buyDate = DateUtils.formatDateLoose(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                                            // 如果当前时间超过15点，就添加到第二天
                                            int hour = calendar.get(Calendar.HOUR_OF_DAY); // 当前小时
                                            // Same rule as a sale: 15:00 or later dates the buy to
                                            // the next day.
                                            if (hour >= 15) {
                                                buyDate = DateUtils.addDays(buyDate, 1);
                                            }
                                            BuyData buyData = new BuyData();
                                            buyData.setDataName(dataName);
                                            buyData.setBuyDate(buyDate);
                                            // Integer.valueOf drops leading zeros, so "001234" is
                                            // stored as 1234, the same form as fundItemCode.
                                            buyData.setCode(Integer.valueOf(code));
                                            buyData.setName(name);
                                            buyData.setBuyMoney(money);
                                            buyData.setType(System.currentTimeMillis() + "");
                                            buyData.save();
                                            // Lowers the field so the next buy dialog's limit
                                            // reflects this buy, e.g. 1000 minus 300 leaves 700.
                                            FundItemInfoActivity.this.money -= money;
                                            postEventBus(2, money);
                                            anyLayer.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onNoData() {
                                    // When the lookup returns no data a busy toast is shown on the
                                    // main thread and nothing is saved.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(FundItemInfoActivity.this, "系统繁忙,请稍后再试", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });
                        } else {
                            Toast.makeText(FundItemInfoActivity.this, "请输入正确的基金号码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                })
                .show();
    }
}
