/*
 * Fetches fund quotes and fund net-worth details over HTTP, shows one shared loading dialog while
 * a request is pending, and reports results through caller-supplied callbacks. It also colors
 * change values on TextViews and builds a cached fund list from an asset. Both fetch methods pad
 * the fund code with leading zeros to six digits and append App.tokenParam to the query. Each
 * treats a body without the success text as a failure and wraps the body in brackets so it parses
 * as a one-element JSONArray. The callbacks are invoked from inside the OkHttp Callback and are
 * not posted to the UI thread here.
 */
package com.vr9.cv62.tvl.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.bean.AllFundData;
import com.vr9.cv62.tvl.bean.Data;

import app.loading.LoadingDialog;
import app.loading.LoadingUtil;
import app.privacy.DateUtils;
import app.privacy.FundCacheManager;
import app.privacy.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundUtil {
    /**
     * Shared by both fetch methods. fetchFundList always dismisses and replaces it, while
     * fetchFundDetail reuses it if it is already showing.
     */
    public static LoadingDialog loadingDialog = null;

    /**
     * onLoaded only ever receives a non-empty list. onNoData covers a network failure, a body
     * without the success text, an empty or null list, and a JSON error.
     */
    public interface FundListCallback {
        void onLoaded(List<Data> data);
        void onNoData();
    }

    /**
     * 获取基金数据列表
     */
    public static void fetchFundList(Context context, String code, FundListCallback callback) {

        // A dialog still showing from an earlier fetch is dismissed before it is replaced.
        hideLoading();
        // 显示加载中
        loadingDialog = LoadingUtil.createLoadingDialog(context, "loading...");
        // The dialog is created first and then shown, so showLoading's null check passes.
        showLoading();

        // 加0
        while (code.length() < 6) {
            // Each pass prepends one zero, so "110" becomes "000110". Codes of six or more
            // characters are left unchanged.
            code = "0" + code;
        }
        // App.tokenParam is appended directly after the code, with no separator added here.
        HttpUtil.get("https://api.doctorxiong.club/v1/fund?code="+code+ App.tokenParam,  new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // 隐藏加载中
                hideLoading();

                // The dialog is hidden before reporting, so the caller never has to dismiss it on
                // failure.
                callback.onNoData();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // requireNonNull throws a NullPointerException if there is no body. string() reads
                // the whole body at once.
                String data = Objects.requireNonNull(response.body()).string();

                // 隐藏加载中
                hideLoading();

                // An empty body returns without any callback, so the caller gets neither onLoaded
                // nor onNoData.
                if (data.equals("")) return;

                // The success check is a substring test on the raw text, not a read of a parsed
                // field.
                if (!data.contains("操作成功"))
                {
                    callback.onNoData();
                    return;
                }

                // Wrapping the body gives a one-element array, so the loop below runs once per
                // response.
                data = "[" + data + "]";
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dataObj = jsonArray.getJSONObject(i);

                        // A missing "data" key throws JSONException, which the catch below turns
                        // into onNoData.
                        String dataJson = dataObj.getString("data");

                        Log.e("wzz", "data = " + dataJson );

                        //得到表的数据
                        Gson gson = new Gson();
                        // The "data" value must be a JSON array of Data objects for Gson to map
                        // it.
                        List<Data> dataList = gson.fromJson(dataJson, new TypeToken<List<Data>>() {}.getType());

                        if (dataList == null || dataList.size() <= 0) {
                            callback.onNoData();
                            continue;
                        }

                        callback.onLoaded(dataList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onNoData();
                }



            }
        });


    }

    /**
     * onDetailLoaded passes the first net worth value and returns the caller's type unchanged.
     */
    public interface FundDetailCallback {
        void onDetailLoaded(Float value, String type);
        /**
         * Reported on a network failure, a non-success body, a fund without net-worth data, no
         * entry passing the date check, or a JSON error.
         */
        void onError();
    }

    /**
     * 基金详情页
     * @param context = 获取加载中
     * @param code = 基金代码
     * @param date = 买入日期
     */
    public static void fetchFundDetail(Context context, int code, String date, String type, FundDetailCallback callback) {
        // A dialog already showing, for example one left by fetchFundList, is reused instead of
        // being stacked. Nothing in this method dismisses it, so hiding it is left to the caller
        // through hideLoading.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingUtil.createLoadingDialog(context, "loading...");
            showLoading();
        }

        // An int code loses its leading zeros, so the padding restores them: 110 becomes "000110".
        String fundCode = String.valueOf(code);
        while (fundCode.length() < 6) {
            fundCode = "0" + fundCode;
        }
        HttpUtil.get("https://api.doctorxiong.club/v1/fund/detail?code=" + fundCode + "&startDate=" + date + App.tokenParam, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = Objects.requireNonNull(response.body()).string();

                // An empty body returns without calling either callback.
                if (data.equals("")) return;

                if (!data.contains("操作成功")) {
                    callback.onError();
                    return;
                }
                // The key is looked for in the raw text before parsing. If it is absent, the fund
                // is reported as unsupported below.
                boolean hasNetWorth = data.contains("netWorthData");

                data = "[" + data + "]";
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dataObj = jsonArray.getJSONObject(i);

                        String dataJson = dataObj.getString("data");
                        // The data object is wrapped the same way, so detailArray holds one
                        // element.
                        JSONArray detailArray = new JSONArray("[" + dataJson + "]");
                        Log.e("awdfasf","netWorthData = "+0);
                        for (int j = 0; j < detailArray.length(); j++) {
                            JSONObject jsonObject = detailArray.getJSONObject(i);
                            // The toast is posted through runOnUiThread, which casts context to
                            // Activity. Any other Context type throws ClassCastException here.
                            if (!hasNetWorth) {
                                String name = jsonObject.getString("name");
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DateUtils.showToast(context, "抱歉！" + name + "暂不支持买入请取消，谢谢！");
                                    }
                                });
                                callback.onError();
                                return;
                            }
                            String netWorthJson = jsonObject.getString("netWorthData");
                            // Only the first net-worth entry is used. An empty array falls through
                            // to onError.
                            JSONArray netWorthArray = new JSONArray(netWorthJson);
                            Log.e("awdfasf","netWorthData = "+1);
                            if (netWorthArray.length() > 0) {
                                String entry = netWorthArray.get(0).toString();
                                // An entry such as ["d","1.5"] loses its outer brackets to give
                                // "d","1.5" and is split on commas. Each part then has its quotes
                                // stripped, giving d as the entry date and 1.5 as the value.
                                if (entry.length() > 5) {
                                    entry = entry.substring(1, entry.length() - 1);
                                    String[] entryParts = entry.split(",");
                                    // The sign of timeSpace follows DateUtils.daysBetween with the
                                    // buy date as the first argument and the entry date as the
                                    // second.
                                    int timeSpace = DateUtils.daysBetween(date, entryParts[0].substring(1, entryParts[0].length() - 1));
                                    Log.e("awdfasf", "code="+code);
                                    Log.e("awdfasf", "买入日期date=" + date);
                                    Log.e("awdfasf", "最新日期myData=" + entryParts[0]);
                                    // Float.parseFloat throws NumberFormatException, which the
                                    // JSONException catch below does not handle.
                                    float val = Float.parseFloat(entryParts[1].substring(1, entryParts[1].length() - 1));
                                    // 时间正确才执行
                                    if (timeSpace >= 0) {
                                        // Returning here skips the onError call after the loop.
                                        callback.onDetailLoaded(val, type);
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached when no entry passed the length and date checks.
                        callback.onError();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError();
                }



            }
        });


    }

    // 加载动画隐藏
    public static void hideLoading() {
        Log.e("aaa", "2");
        // An exception from dismiss is printed and swallowed. A null or hidden dialog is a no-op,
        // so this may be called at any time.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //加载动画显示
    public static void showLoading() {
        Log.e("aaa", "1");

        try {
            // A null dialog or one already showing is left alone, so repeated calls never show it
            // twice.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 按涨跌着色显示涨跌幅，附加百分号
     */
    public static void bindChangePercent(TextView textView, String change) {
        // A null change leaves the view's text and color as they were.
        if (change == null) return;
        try {

            // Any string containing "-" counts as negative: one color is set and the text is shown
            // as given, for example "-1.2" becomes "-1.2%".
            if (change.contains("-")) {

                textView.setTextColor(0xff41b035);
                textView.setText(change + "%");

            } else {
                // A positive value gets the other color and a plus sign, so "2.5" becomes "+2.5%".
                // Zero keeps the view's current color and shows "0%". Non-numeric text throws
                // inside the try and leaves the view unchanged.
                if (Float.valueOf(change) > 0) {
                    textView.setTextColor(0xffff0030);
                    textView.setText("+" + change + "%");
                } else {
                    textView.setText(change + "%");
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same rules as bindChangePercent without the percent sign: "2.5" becomes "+2.5"
     * and "-1.2" stays "-1.2".
     */
    public static void bindChangeValue(TextView textView, String change) {
        if (change == null) return;
        try {

            if (change.contains("-")) {

                textView.setTextColor(0xff41b035);
                textView.setText(change);

            } else {
                if (Float.valueOf(change) > 0) {
                    textView.setTextColor(0xffff0030);
                    textView.setText("+" + change);
                } else {
                    textView.setText(change);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载缓存数据
     */
    public static void loadCachedFundList(Context context, SuccessCallback callback) {

        // The asset is read synchronously on the calling thread.
        String fundJson =
                DateUtils.readAssetText(context, "all_fund_data_new");


        try {
            JSONObject jsonObject = new JSONObject(fundJson);
            String message = jsonObject.getString("message");
            String data = jsonObject.getString("data");
            // 操作成功
            if (message.contains("成功")) {
                // 获取到数据返回
                JSONArray jsonArray = new JSONArray(data);
                Log.e("safsaf", "jsonArray= "+jsonArray.length());
                List<AllFundData> dataList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each row is an array whose index 0 is the code, index 2 the name and index 3
                    // the type.
                    JSONArray row = jsonArray.getJSONArray(i);
                    String code = row.getString(0);
                    String name = row.getString(2);
                    String type = row.getString(3);
                    // Rows whose type is exactly "货币型" are skipped. All other rows are kept.
                    if (type.equals("货币型")) {
                    } else {
                        AllFundData allFundData = new AllFundData();
                        // Integer.valueOf drops leading zeros, so "000110" is stored as 110 in
                        // code and kept as "000110" in codeA. A non-numeric code throws
                        // NumberFormatException, which is not caught here.
                        allFundData.setCode(Integer.valueOf(code));
                        allFundData.setCodeA(code);
                        allFundData.setName(name);
                        dataList.add(allFundData);
                    }

                }
                // The filtered list replaces whatever FundCacheManager held. success runs only
                // after save returns.
                FundCacheManager fundCacheManager = new FundCacheManager();
                fundCacheManager.setFundList(dataList);
                FundCacheManager.save(fundCacheManager);
                callback.success();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public interface SuccessCallback {
        void success();
    }

}
