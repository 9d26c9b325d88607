/*
 * Shows one named money record's idle cash, pending buys, pending sells and held funds, and
 * simulates buying and selling funds against that cash, using LitePal rows filtered by the record
 * name. On start it settles each pending BuyData, then each pending SaleData, by looking up a net
 * worth through FundUtil and turning money into shares or shares back into money. Only after both
 * countdowns reach zero does it load the holdings and request current net worths over HTTP to
 * recompute the totals. The float fields availableMoney and waitMoney mirror the stored SaveData
 * money and the sum of pending buys; each buy, cancel or sale writes the stored rows and then
 * refreshes the labels. New buys start from a search screen result, pass through a dialog that
 * checks amount and code, and are stored as BuyData until a later visit settles them.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BuyData;
import com.vr9.cv62.tvl.bean.Data;
import com.vr9.cv62.tvl.bean.FundData;
import com.vr9.cv62.tvl.bean.SaleData;
import com.vr9.cv62.tvl.bean.SaveData;
import com.vr9.cv62.tvl.formerly.FormerlyActivity;
import com.vr9.cv62.tvl.utils.DialogUtil;
import com.vr9.cv62.tvl.utils.FundUtil;

import app.fund.adapter.FundItemAdapter;
import app.loading.LoadingDialog;
import app.loading.LoadingUtil;
import app.privacy.DateUtils;
import app.privacy.HttpUtil;
import app.privacy.MoneyCalc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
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

public class DataItemActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_total_money)
    public TextView tv_total_money;
    @BindView(R.id.tv_money_buy_sale)
    public TextView tv_money_buy_sale;
    @BindView(R.id.tv_useless_money)
    public TextView tv_useless_money;
    @BindView(R.id.tv_get_money)
    public TextView tv_get_money;
    @BindView(R.id.tv_money_sale_tips)
    public TextView tv_money_sale_tips;
    @BindView(R.id.tv_wait_money)
    public TextView tv_wait_money;
    @BindView(R.id.tv_fund_data)
    public TextView tv_fund_data;
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.iv_buy_tips)
    public ImageView iv_buy_tips;
    @BindView(R.id.tv_timer)
    public TextView tv_timer;
    @BindView(R.id.rv_fund_data)
    public RecyclerView rv_fund_data;

    @BindView(R.id.cl_auto_guide)
    public ConstraintLayout cl_auto_guide;

    /**
     * Holdings of this record. It is replaced by fresh queries in loadFundData, recordBuy,
     * recordSell and the net worth refresh, and it reaches the adapter only after that refresh.
     */
    public List<FundData> fundDataList = new ArrayList<>();
    public String dataName;
    /**
     * 1 when the record name equals FormerlyActivity.formerlyDataName. That blocks buying, hides
     * the timer button and suppresses the holdings guide.
     */
    public int pastMode;
    public List<BuyData> buyDataList;
    /**
     * Expected to hold exactly one row per record name; the money logic below only acts when the
     * size is exactly 1.
     */
    public List<SaveData> saveDataList;
    public FundItemAdapter fundAdapter;
    /**
     * Mirrors the stored SaveData money. It stays 0 when there is not exactly one SaveData row,
     * which then also blocks buying because of the minimum of 10.
     */
    public float availableMoney;
    public float totalMoney;
    /**
     * Only computed in the net worth refresh, as total minus the SaveData sum; the other label
     * updates redisplay the last value.
     */
    public float gotMoney = 0;
    /**
     * Sum of the money in pending BuyData rows. It is rebuilt from the database in loadFundData
     * and in the refresh, and adjusted in place by addPreBuyMoney and updateMoneyAfterSell.
     */
    public float waitMoney;
    /**
     * Count of net worth lookups still outstanding. It is shared by the buy phase and the sale
     * phase, which is safe only because loadSaleData resets it after the buy countdown has already
     * reached zero.
     */
    public int pendingCount;
    public List<SaleData> saleDataList;
    public LoadingDialog loadingDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_data_item;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(cl_top);
        addScaleTouch(tv_timer);
        loadingDialog = LoadingUtil.createLoadingDialog(this, "loading...");
        // The record to show is passed through preferences, not the intent; an empty name matches
        // no rows and leaves every list empty.
        dataName = PreferenceUtil.getString("dataName", "");
        tv_title.setText(dataName);

        if (dataName.equals(FormerlyActivity.formerlyDataName)) {
            pastMode = 1;
            tv_title.setText("穿越过去");
            tv_timer.setVisibility(View.INVISIBLE);
        }
        // Read before the deduction below, which writes through the first element of this list.
        saveDataList = LitePal.where("dataName=?",
                dataName).find(SaveData.class);

        // The adapter is attached before any data is loaded so that the net worth refresh can
        // later call setData on it.
        setupFundAdapter();

        if (saveDataList.size() == 1) {
            availableMoney = saveDataList.get(0).getMoney();
        }

        // The deduction from MoneyCalc is persisted right away. For example, a stored 500 with a
        // deduction of 20 leaves 480 in both availableMoney and the SaveData row.
        float deduction = MoneyCalc.calcDeduction(dataName, availableMoney);
        if (deduction > 0) {
            availableMoney = availableMoney - deduction;
            saveDataList.get(0).setMoney(availableMoney);
            saveDataList.get(0).save();
        }

        // Watchers are bound before the counts are first written, so the initial counts already
        // get their colour and the tips icon state.
        bindTextWatchers();
        // Code 1 refreshes the pending sale count. Code 2 carries a float amount that is moved
        // from idle cash into pending buys, the same as a buy made in this screen.
        createEventBus(event -> {
            if (event.getCode() == 1) {
                List<SaleData> sales = LitePal.where("dataName=?",
                        dataName).find(SaleData.class);
                if (tv_money_sale_tips != null) {
                    tv_money_sale_tips.setText(sales.size() + "");
                }
            }else if(event.getCode() == 2){
                float f = (float) event.getData();
                addPreBuyMoney(f);
            }
        });
        // Pending buys are settled one lookup each. The sale phase starts only from the callback
        // that brings the countdown to zero.
        List<BuyData> buys = LitePal.where("dataName=?",
                dataName).find(BuyData.class);
        if (buys.size() > 0) {
            pendingCount = buys.size();
            for (BuyData buyData : buys) {
                Log.e("awwaa","buyData.getBuyDate()="+buyData.getBuyDate());
                // Each lookup passes the buy date and the row's type key; the callback gets the
                // net worth together with that key, which recordBuy uses to delete the settled
                // row.
                FundUtil.fetchFundDetail( this, buyData.getCode(), buyData.getBuyDate(), buyData.getType(), new FundUtil.FundDetailCallback() {
                    @Override
                    public void onDetailLoaded(Float netWorth, String type) {
                        // The same unbound-view check as onError below.
                        if(tv_money_buy_sale == null){
                            return;
                        }
                        // The settlement runs on the UI thread because recordBuy and the countdown
                        // touch fields and labels that the other callbacks also use.
                        runOnUiThread(() -> {
                            recordBuy(dataName, buyData.getCode(), buyData.getBuyMoney(), netWorth, type);
                            pendingCount--;
                            // The last lookup to finish starts loadSaleData and then shows how
                            // many BuyData rows remain, for example those skipped because their
                            // net worth was 0.
                            if (pendingCount == 0) {
                                loadSaleData();
                                List<BuyData> limitDayData = LitePal.where("dataName=?",
                                        dataName).find(BuyData.class);
                                tv_money_buy_sale.setText(limitDayData.size() + "");
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        // When the view is unbound the callback returns without decrementing, so
                        // the countdown stops and no later phase runs.
                        if(tv_money_buy_sale == null){
                            return;
                        }
                        runOnUiThread(() -> {
                            // A failed lookup still counts down so that one error does not block
                            // the sale phase. Its BuyData row stays stored for a later visit.
                            pendingCount--;
                            if (pendingCount == 0) {
                                List<BuyData> limitDayData = LitePal.where("dataName=?",
                                        dataName).find(BuyData.class);
                                tv_money_buy_sale.setText(limitDayData.size() + "");
                                loadSaleData();
                            }
                        });
                    }
                });
            }
        } else {
            // With no pending buys the sale phase starts at once and the pending buy count shows
            // 0.
            loadSaleData();
            tv_money_buy_sale.setText(buys.size() + "");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result arriving while the screen is closing would open a dialog on a dying window, so
        // it is ignored.
        if (isFinishing()) return;
        // Request code 110 pairs with the search screen started from the buy button; only result
        // code 100 with a name and code opens the buy dialog.
        if (requestCode == 110 && resultCode == 100) {
            if (data != null) {
                String name = data.getStringExtra("name");
                String code = data.getStringExtra("code");
                showBuyFundDialog(code, name);
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_fund_buy, R.id.ll_money_buy_sale, R.id.ll_money_sale_tips, R.id.iv_buy_tips, R.id.tv_timer, R.id.tv_sale, R.id.btn_i_know})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs, so a double tap cannot open two
        // screens or dialogs.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_timer:
                startActivity(new Intent(this, MyAutoBuyActivity.class));
                break;
            case R.id.iv_buy_tips:
                startActivity(new Intent(this, FundBuyKnowledgeActivity.class));
                break;
            case R.id.tv_fund_buy:
                if (pastMode == 1) {
                    DateUtils.showToast(this, "当前功能不支持买入");
                    return;
                }
                // The same minimum of 10 that the buy dialog enforces, checked here so the search
                // screen is not opened when no valid amount exists.
                if (availableMoney < 10) {
                    DateUtils.showToast(this, "闲置金额不足 低于10元");
                    return;
                }

                Intent intent = new Intent(this, FundSearchActivity.class);
                startActivityForResult(intent, 110);
                break;
            case R.id.ll_money_buy_sale:
                buyDataList = LitePal.where("dataName=?",
                        dataName).find(BuyData.class);
                // A fresh list is loaded first because the dialog reports a position into it.
                if (buyDataList.size() > 0) {
                    DialogUtil.showCancelBuyDialog(this, dataName, position -> {
                        // Rows are removed by their type key, which is the creation time in
                        // milliseconds set when the buy was stored.
                        LitePal.deleteAll(BuyData.class, "type= ?", buyDataList.get(position).getType());
                        saveDataList = LitePal.where("dataName=?",
                                dataName).find(SaveData.class);
                        // The cancelled amount goes back into the stored idle cash, then
                        // updateMoneyAfterSell moves it from waitMoney to availableMoney in
                        // memory.
                        if (saveDataList.size() == 1) {
                            saveDataList.get(0).setMoney(saveDataList.get(0).getMoney() + buyDataList.get(position).getBuyMoney());
                            saveDataList.get(0).save();
                        }

                        updateMoneyAfterSell(buyDataList.get(position).getBuyMoney());
                        // Reloaded so that a second cancel from the same dialog indexes the
                        // remaining rows.
                        buyDataList = LitePal.where("dataName=?",
                                dataName).find(BuyData.class);
                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_money_sale_tips:
                saleDataList = LitePal.where("dataName=?",
                        dataName).find(SaleData.class);
                // Cancelling a pending sale only deletes its row and updates the count; no money
                // moves because the shares were never sold.
                if (saleDataList.size() > 0) {
                    DialogUtil.showCancelSaleDialog(this, dataName, position -> {
                        LitePal.deleteAll(SaleData.class, "type= ?", saleDataList.get(position).getType());
                        saleDataList = LitePal.where("dataName=?",
                                dataName).find(SaleData.class);
                        tv_money_sale_tips.setText(saleDataList.size() + "");
                    });
                }
                break;
            case R.id.btn_i_know:
                // Once dismissed, the holdings guide stays hidden because loadFundData checks this
                // flag.
                PreferenceUtil.put("autoGuide2", false);
                cl_auto_guide.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the amount dialog for the fund picked in the search screen. After checks, it stores a
     * BuyData row and moves the amount from idle cash into pending buys.
     */
    public final void showBuyFundDialog(String code, String name) {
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
                        hideInput();
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_money_tip = anyLayer.getView(R.id.tv_money_tip);
                        // The upper bound is shown truncated. For example, an availableMoney of
                        // 250.7 shows 10-250, while the check below still allows any whole amount
                        // up to 250.7.
                        tv_money_tip.setText("输入买入金额：（10-" + ((int) availableMoney) + "）");
                        TextView tv_name = anyLayer.getView(R.id.tv_name);
                        tv_name.setText(name + "(" + code + ")");
                    }
                })
                .onClick(R.id.btn_update, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        EditText et_money = anyLayer.getView(R.id.et_money);
                        String input = et_money.getText().toString();
                        if (input.equals("")) {
                            DateUtils.showToast(DataItemActivity.this, "请输入数据");
                        } else {
                            float money;
                            try {
                                // Parsed as an integer, so an entry like 10.5 throws and gets the
                                // invalid amount toast instead of the range toast.
                                money = Integer.valueOf(input);
                                // Both ends are inclusive. With availableMoney 250.7, the amounts
                                // 10 and 250 pass, while 9 and 251 show the over-limit toast.
                                if (!(money >= 10 && money <= availableMoney)) {
                                    DateUtils.showToast(DataItemActivity.this, "买入金额超额");
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                DateUtils.showToast(DataItemActivity.this, "请输入正确的买入金额");
                                return;
                            }
                            // The code must be six characters and parse as an integer, so a code
                            // like 00012A is rejected before any network call.
                            if (code.length() == 6) {
                                try {
                                    Integer.valueOf(code);
                                } catch (Exception e) {
                                    Toast.makeText(DataItemActivity.this, "基金号码为纯数字", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The purchase is stored only when the lookup returns exactly one
                                // fund. Other result sizes, or null, do nothing and leave the
                                // dialog open.
                                FundUtil.fetchFundList( DataItemActivity.this, code, new FundUtil.FundListCallback() {
                                    @Override
                                    public void onLoaded(List<Data> sources) {
                                        if (sources != null) {
                                            if (sources.size() == 1) {
                                                runOnUiThread(() -> {
                                                    Calendar calendar = Calendar.getInstance();
                                                    String curDate = DateUtils.formatDateLoose(calendar.get(Calendar.YEAR),
                                                            calendar.get(Calendar.MONTH) + 1,
                                                            calendar.get(Calendar.DAY_OF_MONTH));//获取当前日期
                                                    int hour = calendar.get(Calendar.HOUR_OF_DAY);//获取当前是几点钟

                                                    String buyDate;
                                                    // A buy placed before 15:00 is dated today, later
                                                    // ones the next day. For example, 16:30 on the 9th
                                                    // gives the 10th as the buy date.
                                                    if (hour < 15) {//到目前的批次
                                                        buyDate = curDate;
                                                    } else {//到下一个批次
                                                        buyDate = DateUtils.addDays(curDate, 1);
                                                    }

                                                    BuyData data = new BuyData();
                                                    data.setDataName(dataName);
                                                    data.setBuyDate(buyDate);
                                                    // Stored as an int, so a code such as 000123 becomes
                                                    // 123. fetchFundNetWorth pads it back to six digits.
                                                    data.setCode(Integer.valueOf(code));
                                                    data.setName(name);
                                                    data.setBuyMoney(money);
                                                    // The creation time in milliseconds serves as the
                                                    // unique key that settlement and cancelling use to
                                                    // delete this exact row.
                                                    data.setType(System.currentTimeMillis() + "");
                                                    data.save();
                                                    // The row is saved first so that the pending count
                                                    // refreshed inside addPreBuyMoney already includes
                                                    // it.
                                                    addPreBuyMoney(money);
                                                    anyLayer.dismiss();
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNoData() {
                                        runOnUiThread(() -> {
                                            Toast.makeText(DataItemActivity.this, "系统繁忙,请稍后再试", Toast.LENGTH_SHORT).show();
                                        });
                                    }
                                });
                            } else {
                                Toast.makeText(DataItemActivity.this, "请输入正确的基金号码", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .show();

    }


    /**
     * Colours the two pending counts: exactly "0" is shown in black, and any other text in the
     * highlight colour. The buy count also shows the buying tips icon only while it is not 0.
     */
    public final void bindTextWatchers() {
        tv_money_buy_sale.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (tv_money_buy_sale.getText().toString().equals("0")) {
                    iv_buy_tips.setVisibility(View.GONE);
                    tv_money_buy_sale.setTextColor(Color.BLACK);
                } else {
                    iv_buy_tips.setVisibility(View.VISIBLE);
                    tv_money_buy_sale.setTextColor(Color.parseColor("#ffff0030"));
                }
            }
        });
        tv_money_sale_tips.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (tv_money_sale_tips.getText().toString().equals("0")) {
                    tv_money_sale_tips.setTextColor(Color.BLACK);
                } else {
                    tv_money_sale_tips.setTextColor(Color.parseColor("#ffff0030"));
                }
            }
        });
    }

    public final void setupFundAdapter() {
        // The adapter starts with the empty list; loadFundData and the net worth refresh replace
        // its data later.
        fundAdapter = new FundItemAdapter(this, fundDataList, new FundItemAdapter.OnFundClickListener() {
            @Override
            public void onItemClick(int code) {
                if (isFastClick()) return;
                // The tapped fund's code is passed to the detail screen through preferences.
                PreferenceUtil.put("FundItemName", code);
                Intent intent = new Intent(DataItemActivity.this, FundItemInfoActivity.class);
                // Idle cash is passed along so the detail screen can work with the current amount.
                intent.putExtra("money", availableMoney);
                startActivity(intent);
            }
        });
        rv_fund_data.setAdapter(fundAdapter);
    }

    /**
     * Second settlement phase. Each pending SaleData gets a net worth lookup for its sale date,
     * and loadFundData runs once the last lookup finishes, whether it succeeded or failed.
     */
    public final void loadSaleData() {
        List<SaleData> sales = LitePal.where("dataName=?",
                dataName).find(SaleData.class);
        if (sales.size() > 0) {
            Log.e("asfawfaw","展示弹窗");
            // Reset here because the buy phase has already counted down to zero before this runs.
            pendingCount = sales.size();
            for (SaleData saleData : sales) {
                FundUtil.fetchFundDetail( this, saleData.getCode(), saleData.getSaleDate(), saleData.getType(), new FundUtil.FundDetailCallback() {
                    @Override
                    public void onDetailLoaded(Float netWorth, String type) {
                        if(tv_money_buy_sale == null){
                            return;
                        }
                        runOnUiThread(() -> {
                            Log.e("asfawfaw","允许卖出");
                            // Credits the proceeds to idle cash and reduces the held shares, then
                            // deletes the settled sale row by its type key.
                            recordSell(dataName, saleData.getCode(), saleData.getSaleShare(), netWorth, type);
                            pendingCount--;

                            if (pendingCount == 0) {
                                // The loading indicator owned by FundUtil is closed only after the
                                // last lookup, not after each one.
                                FundUtil.hideLoading();
                                List<SaleData> remainingSales = LitePal.where("dataName=?",
                                        dataName).find(SaleData.class);
                                tv_money_sale_tips.setText(remainingSales.size() + "");
                                loadFundData();
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        if(tv_money_buy_sale == null){
                            return;
                        }
                        Log.e("asfawfaw","没有可卖出");
                        runOnUiThread(() -> {
                            // Failed lookups count down too, leaving their SaleData row for a
                            // later visit; the count label then shows those remaining rows.
                            pendingCount--;
                            if (pendingCount == 0) {
                                Log.e("asfawfaw","隐藏");
                                FundUtil.hideLoading();
                                List<SaleData> remainingSales = LitePal.where("dataName=?",
                                        dataName).find(SaleData.class);
                                tv_money_sale_tips.setText(remainingSales.size() + "");
                                loadFundData();
                            }
                        });
                    }
                });
            }
        } else {
            // With no pending sales the indicator is closed and the count set to 0 before holdings
            // are loaded.
            FundUtil.hideLoading();
            tv_money_sale_tips.setText("0");
            loadFundData();
        }
    }


    /**
     * Loads holdings and shows how many there are. With no holdings it computes the totals
     * locally; otherwise it hands the fund codes to the net worth refresh.
     */
    public final void loadFundData() {
        fundDataList = LitePal.where("dataName=?",
                dataName).find(FundData.class);
        tv_fund_data.setText("我的基金持有数量(" + fundDataList.size() + ")");
        // The guide appears only when funds are held, outside past mode, and while the autoGuide2
        // flag is still true.
        if (fundDataList.size() > 0 && pastMode != 1) {
            if (PreferenceUtil.getBoolean("autoGuide2", true)) {
                addScaleTouch(findViewById(R.id.btn_i_know));
                setStatusHeight(findViewById(R.id.cl_top_2));
                cl_auto_guide.setVisibility(View.VISIBLE);
            }
        }
        // Fund codes are stored as ints, so they are turned into strings here and padded to six
        // digits in fetchFundNetWorth.
        String[] codes = new String[fundDataList.size()];
        for (int i = 0; i < fundDataList.size(); i++) {
            codes[i] = fundDataList.get(i).getFundName() + "";
        }
        if(fundDataList.size() == 0){
            List<BuyData> buys = LitePal.where("dataName=?",
                    dataName).find(BuyData.class);

            waitMoney = 0;
            for (BuyData buyData : buys) {
                waitMoney = waitMoney + buyData.getBuyMoney();
            }
            // Without holdings the total is only idle cash plus pending buys. For example, 300
            // idle and one pending buy of 200 shows 500. The gain label is not updated in this
            // branch.
            totalMoney =  (availableMoney + waitMoney);

            tv_total_money.setText(DateUtils.formatFloat(totalMoney));
            tv_useless_money.setText(DateUtils.formatFloat(availableMoney));
            tv_wait_money.setText(DateUtils.formatFloat(waitMoney));
        }else {
            fetchFundNetWorth(codes);
        }
    }

    /**
     * Requests current net worths for all held codes in one call, stores them through
     * parseFundResponse, then recomputes the totals from the database on the UI thread.
     */
    public final void fetchFundNetWorth(String[] codes) {
        if (codes.length == 0) return;
        showLoading();
        String join = "";
        for (int i = 0; i < codes.length; i++) {
            // Codes lost their leading zeros when stored as ints. For example, 123 becomes 000123,
            // and codes 123 and 110011 join as 000123,110011.
            while (codes[i].length() < 6) {
                codes[i] = "0" + codes[i];
            }
            if (i == codes.length - 1) {
                join += codes[i];
            } else {
                join = join + codes[i] + ",";
            }
        }
        HttpUtil.get("https://api.doctorxiong.club/v1/fund?code=" + join + App.tokenParam, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoading();
                runOnUiThread(() -> Toast.makeText(DataItemActivity.this, "数据刷新失败", Toast.LENGTH_SHORT).show());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the network thread; an empty body skips both parsing and the
                // totals refresh.
                String body = Objects.requireNonNull(response.body()).string();
                hideLoading();
                Log.e("fundlog", "9");
                // 解析基金净值
                if (!body.equals("")) {
                    Log.e("fundlog", body);
                    // Parsing writes the new net worths to the database before the UI block
                    // reloads the holdings, so the totals use the fresh values.
                    parseFundResponse(body);
                    runOnUiThread(() -> {
                        // An unbound view means the screen is gone, so the labels are left alone;
                        // the database writes above have already happened.
                        if(tv_money_buy_sale == null){
                            return;
                        }
                        fundDataList = LitePal.where("dataName=?",
                                dataName).find(FundData.class);
                        fundAdapter.setData(fundDataList);
                        float totalFundMoney = 0;
                        for (int i = 0; i < fundDataList.size(); i++) {
                            // Market value is the sum of shares times the latest stored net worth.
                            // For example, 100 shares at 2.5 add 250.
                            totalFundMoney = totalFundMoney + (fundDataList.get(i).getFundShare() * fundDataList.get(i).getValue());
                        }

                        List<BuyData> buys = LitePal.where("dataName=?",
                                dataName).find(BuyData.class);

                        waitMoney = 0;
                        for (BuyData buyData : buys) {
                            waitMoney = waitMoney + buyData.getBuyMoney();
                        }
                        // For example, 500 idle, 250 in funds and 200 pending give a total of 950.
                        // With a SaveData sum of 1000, the gain below is -50.
                        totalMoney = (availableMoney + totalFundMoney + waitMoney);
                        Log.e("afasf","a="+availableMoney);
                        if (saveDataList.size() == 1) {
                            gotMoney = ((totalMoney) - saveDataList.get(0).getSum());
                        }
                        tv_total_money.setText(DateUtils.formatFloat(totalMoney));
                        tv_useless_money.setText(DateUtils.formatFloat(availableMoney));
                        tv_get_money.setText(DateUtils.formatFloat(gotMoney));
                        tv_wait_money.setText(DateUtils.formatFloat(waitMoney));

                    });
                }
            }
        });

    }

    /**
     * Safe to call repeatedly; it shows the dialog only when hidden and swallows any exception
     * from showing it.
     */
    public void showLoading() {
        try {
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The counterpart of showLoading; it dismisses only a visible dialog and swallows any
     * exception.
     */
    public void hideLoading() {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the name, net worth and day growth from the response into each matching held fund of
     * this record. Funds missing from the response keep their old values.
     */
    public final void parseFundResponse(String body) {
        // Responses without the success message are ignored, leaving the stored values unchanged.
        if (!body.contains("操作成功")) return;
        // Wrapping the single response object in brackets lets it be read as a one-element
        // JSONArray.
        String json = "[" + body + "]";
        try {
            JSONArray arr = new JSONArray(json);
            List<Data> sources;
            for (int i = 0; i < arr.length(); i++) {
                JSONObject object = arr.getJSONObject(i);
                String data = object.getString("data");
                Gson gson = new Gson();
                // The data field holds a JSON array of funds, which Gson turns into a list of
                // Data.
                sources = gson.fromJson(data, new TypeToken<List<Data>>() {
                }.getType());
                if (sources != null) {
                    if (sources.size() > 0) {
                        for (int j = 0; j < sources.size(); j++) {
                            List<FundData> funds = LitePal.where("dataName=? and fundName = ?",
                                    dataName, sources.get(j).getCode()).find(FundData.class);

                            // Only a single matching row is updated; no row or duplicate rows
                            // leave that fund untouched.
                            if (funds.size() == 1) {
                                funds.get(0).setName(sources.get(j).getName());
                                FundData fundData = funds.get(0);
                                fundData.setValue((float) sources.get(j).getNetWorth());

                                Calendar calendar = Calendar.getInstance();
                                String curDate = DateUtils.formatDateLoose(calendar.get(Calendar.YEAR),
                                        calendar.get(Calendar.MONTH) + 1,
                                        calendar.get(Calendar.DAY_OF_MONTH));//获取当前日期

                                // Day count between the fund's net worth date and today, used in
                                // the check below.
                                int staleDays = DateUtils.daysBetween(sources.get(j).getNetWorthDate(), curDate);
                                Log.e("asf1a3fs1","as "+staleDays);

                                // If the latest net worth is two or more days older than today,
                                // or it comes without a day growth, the day growth is shown as 0.
                                if (staleDays >= 2 || TextUtils.isEmpty(sources.get(j).getDayGrowth())) {
                                    fundData.setSetLastDayGrowth(0);
                                } else {
                                    fundData.setSetLastDayGrowth(Float.parseFloat(sources.get(j).getDayGrowth()));
                                }

                                fundData.save();

                                Log.e("as1fa3f", "1 =" + sources.get(j).getName());
                                Log.e("as1fa3f", "2 =" + ((float) sources.get(j).getNetWorth()));
                            }
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a settled buy into shares, adds them to an existing holding of the same code or
     * creates one, then deletes the BuyData row by its type key.
     */
    public final void recordBuy(String dataName, int code, float money, float netWorth, String type) {
        // A zero net worth would divide by zero, so the buy stays pending and the row is not
        // deleted.
        if (netWorth == 0) return;
        // Rounded to two decimals. For example, 1000 at a net worth of 2.0 gives 1000 × 0.9988 / 2
        // = 499.4, then 49940 + 0.5 truncated to 49940, then 499.40 shares.
        float share = (int) (money * 0.9988f / netWorth * 100 + 0.5) / 100f;
        boolean hasCode = false;
        fundDataList = LitePal.where("dataName=?",
                dataName).find(FundData.class);
        // Only the first holding with the same code is topped up, adding both the shares and the
        // money paid.
        for (int i = 0; i < fundDataList.size(); i++) {
            if (fundDataList.get(i).getFundName() == code) {
                fundDataList.get(i).setFundShare(fundDataList.get(i).getFundShare() + share);
                fundDataList.get(i).setBuyMoney(fundDataList.get(i).getBuyMoney() + money);
                fundDataList.get(i).save();
                hasCode = true;//有 要持有的基金
                break;
            }
        }
        if (!hasCode) {//没有这个基金手动添加
            FundData fundData = new FundData();
            fundData.setDataName(dataName);
            fundData.setFundName(code);
            fundData.setFundShare(share);
            fundData.setBuyMoney(money);
            fundData.save();
        }
        LitePal.deleteAll(BuyData.class, "type= ?", type);
    }

    /**
     * Used after a pending buy is cancelled: the amount moves from waitMoney back to
     * availableMoney. The stored total does not change, because both amounts are part of it.
     */
    public final void updateMoneyAfterSell(float money) {
        List<BuyData> buys = LitePal.where("dataName=?",
                dataName).find(BuyData.class);
        tv_money_buy_sale.setText(buys.size() + "");
        availableMoney = availableMoney + money;
        waitMoney = waitMoney - money;
        // The previous totalMoney and gotMoney are redisplayed, which matches because moving money
        // between idle and pending leaves the total as it was.
        tv_total_money.setText(DateUtils.formatFloat(totalMoney));
        tv_useless_money.setText(DateUtils.formatFloat(availableMoney));
        tv_get_money.setText(DateUtils.formatFloat(gotMoney));
        tv_wait_money.setText(DateUtils.formatFloat(waitMoney));
    }

    /**
     * Sells the given shares at the looked-up net worth, credits idle cash in memory and in
     * SaveData, then shrinks or removes the holding and deletes the SaleData row.
     */
    public final void recordSell(String dataName, int fundCode, float fundShare, float netWorth, String type) {
        if (netWorth == 0) return;
        saveDataList = LitePal.where("dataName=?",
                dataName).find(SaveData.class);
        if (saveDataList.size() == 1) {
            SaveData saveData = saveDataList.get(0);
            // For example, 100 shares at 2.0 credit 100 × 2.0 × 0.995 = 199.
            availableMoney = availableMoney + netWorth * fundShare * 0.995f;
            saveData.setMoney(availableMoney);
            saveData.save();
        }

        fundDataList = LitePal.where("dataName=? and fundName = ?",
                dataName, String.valueOf(fundCode)).find(FundData.class);

        if (fundDataList.size() == 1) {
            FundData fundData = fundDataList.get(0);
            // Selling 40 of 100 held shares leaves 60. Selling all of them, or more, leaves zero
            // or less and deletes the holding.
            float share = fundData.getFundShare() - fundShare;
            float scale = share / fundData.getFundShare();
            Log.e("as3f13af", "scale= " + scale);
            if (share <= 0) {
                LitePal.deleteAll(FundData.class, "dataName=? and fundName = ?",
                        dataName, String.valueOf(fundCode));
            } else {
                // The recorded cost shrinks in proportion to the shares kept. For example, 100
                // shares bought for 250, with 60 left, give a scale of 0.6 and a cost of 150.
                fundData.setBuyMoney(fundData.getBuyMoney() * scale);
                fundData.setFundShare(share);
                fundData.save();
            }
        }
        LitePal.deleteAll(SaleData.class, "type= ?", type);
    }

    /**
     * Moves a buy amount from idle cash into pending buys. It is called after a buy is stored in
     * this screen and for event code 2, then refreshes the labels, the pending count and a toast.
     */
    public final void addPreBuyMoney(float money) {
        // An unbound view means the screen is gone, so nothing is deducted; the caller may already
        // have stored the BuyData row.
        if(tv_total_money==null){
            return;
        }
        saveDataList = LitePal.where("dataName=?",
                dataName).find(SaveData.class);
        if (saveDataList.size() == 1) {
            Log.e("buylog", "1= " + (saveDataList.get(0).getMoney() - money));
            Log.e("buylog", "11a= " + saveDataList.get(0).getMoney());
            Log.e("buylog", "11b= " + availableMoney);
            Log.e("buylog", "11c= " + money);
            // The stored money is reduced and read back, so availableMoney follows the database.
            // For example, 500 stored with a buy of 200 leaves 300.
            saveDataList.get(0).setMoney(saveDataList.get(0).getMoney() - money);
            saveDataList.get(0).save();
            availableMoney = saveDataList.get(0).getMoney();
        }
        waitMoney = waitMoney + money;
        // The total stays as it was because the amount only moves from idle to pending; the gain
        // label keeps its last computed value.
        tv_total_money.setText(DateUtils.formatFloat(totalMoney));
        tv_useless_money.setText(DateUtils.formatFloat(availableMoney));
        tv_get_money.setText(DateUtils.formatFloat(gotMoney));
        tv_wait_money.setText(DateUtils.formatFloat(waitMoney));
        List<BuyData> buys = LitePal.where("dataName=?",
                dataName).find(BuyData.class);
        tv_money_buy_sale.setText(buys.size() + "");
        DateUtils.showToast(DataItemActivity.this, "预买入，成功已放置待买入区");
    }
}
