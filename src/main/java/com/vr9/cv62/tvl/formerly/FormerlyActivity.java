/*
 * Manages a simulated fund portfolio stored with LitePal under the tag formerlyDataName. A single
 * SaveData row tracks idle cash out of a fixed 1000000 pool, and FundData rows hold each purchased
 * fund and its amount. A purchase starts with FundSearchActivity, returns through onActivityResult
 * into an amount dialog, and ends in addFund, which saves and calls loadData to recompute the
 * totals and refresh the list. selectPeriod turns the chosen span into a start date, and
 * fetchFundData asks FundUtil for each fund's net worth on that date, stores the shares bought and
 * opens DataItemActivity once every fund has succeeded.
 */
package com.vr9.cv62.tvl.formerly;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.DataItemActivity;
import com.vr9.cv62.tvl.FundSearchActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FundData;
import com.vr9.cv62.tvl.bean.SaveData;
import com.vr9.cv62.tvl.utils.FundUtil;

import app.fund.adapter.FormerlyDataAdapter;
import app.privacy.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

@SuppressLint("NonConstantResourceId")
public class FormerlyActivity extends BaseActivity {
  @BindView(R.id.iv_screen)
  public ImageView iv_screen;

  @BindView(R.id.tv_one_month)
  public TextView tv_one_month;
  @BindView(R.id.tv_three_month)

  public TextView tv_three_month;
  @BindView(R.id.tv_six_month)

  public TextView tv_six_month;
  @BindView(R.id.tv_one_year)

  public TextView tv_one_year;
  @BindView(R.id.rv_formerly_fund_data)

  public RecyclerView rv_formerly_fund_data;
  @BindView(R.id.tv_useless_money)

  public TextView tv_useless_money;
  @BindView(R.id.tv_fund_money)

  public TextView tv_fund_money;

  /**
   * Today's date, captured in initView; month is 1-based (January is 1), which the month
   * arithmetic in selectPeriod relies on.
   */
  public int year, month, day;
  /**
   * Start date built by selectPeriod and sent with every request in fetchFundData.
   */
  public String date = "";
  /**
   * Replaced by a fresh query on every loadData, so entries read from it are only current until
   * the next reload.
   */
  public List<FundData> fundData = new ArrayList<>();
  public FormerlyDataAdapter adapter;
  public static String formerlyDataName = "dataName6z412154";
  /**
   * Expected to hold exactly one row; loadData only updates idleMoney when it does.
   */
  public List<SaveData> saveData = new ArrayList<>();
  /**
   * finishedCount and fetchFailed are reset at the start of each fetchFundData run and shared by
   * all its callbacks: every reply, success or failure, raises the count by one, so it reaches
   * fundData.size() once all funds have answered.
   */
  public int finishedCount=0;
  public boolean fetchFailed;
  /**
   * Cash still available for buying; the add button and the amount dialog both require at least 10
   * of it.
   */
  public float idleMoney;

  @Override
  public int getLayout() {
    return R.layout.activity_formerly;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setStatusHeight(iv_screen);
    // Runs only while the flag is unset: the preference defaults to true, a single SaveData row
    // starts with 1000000 as both sum and money, and the flag is then cleared so later launches
    // add no more rows.
    if (PreferenceUtil.getBoolean("initFormerly", true)) {
      SaveData saveData = new SaveData();
      saveData.setDataName(formerlyDataName);
      saveData.setSum(1000000);
      saveData.setMoney(1000000);
      saveData.save();
      PreferenceUtil.put("initFormerly", false);
    }
    Calendar calendar = Calendar.getInstance();
    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH) + 1;
    day = calendar.get(Calendar.DAY_OF_MONTH);
    // Defaults the period to three months; must follow the date capture above, since selectPeriod
    // reads year, month and day.
    selectPeriod(3);
    // The adapter is created before loadData so the first load can push its list into it.
    setupAdapter();
    loadData();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Skipped while finishing so no dialog is attached to a closing activity.
    if (isFinishing()) return;
    // Only request 110, sent from the add button, with result 100 and a non-null intent opens the
    // purchase dialog, using the name and code extras; anything else is ignored.
    if (requestCode == 110 && resultCode == 100) {
      if (data != null) {
        String name = data.getStringExtra("name");
        String code = data.getStringExtra("code");
        showBuyDialog(code, name);
      }
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_char, R.id.tv_one_month, R.id.tv_three_month, R.id.tv_six_month, R.id.tv_one_year, R.id.tv_clear, R.id.tv_add})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_add:
        // Blocks the search when less than the minimum purchase of 10 remains.
        if (idleMoney< 10) {
          DateUtils.showToast(this, "闲置金额不足 低于10元");
          return;
        }
        Intent intent = new Intent(this, FundSearchActivity.class);
        startActivityForResult(intent, 110);
        break;
      case R.id.tv_char:
        // Stores the portfolio tag in preferences before fetching; the fetch itself works from the
        // in-memory fundData list.
        PreferenceUtil.put("dataName", formerlyDataName);
        fetchFundData();
        break;
      case R.id.tv_clear:
        // Removes every fund of this portfolio; with no funds left, loadData sets idle cash back
        // to 1000000.
        LitePal.deleteAll(FundData.class, "dataName=?", formerlyDataName);
        loadData();
        break;
      case R.id.tv_one_month:
        selectPeriod(1);
        break;
      case R.id.tv_three_month:
        selectPeriod(3);
        break;
      case R.id.tv_six_month:
        selectPeriod(6);
        break;
      case R.id.tv_one_year:
        selectPeriod(12);
        break;
    }
  }


  public final void setupAdapter() {
    adapter = new FormerlyDataAdapter(this, fundData, new FormerlyDataAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Deletes by fund code and portfolio tag, so every row with that code in this portfolio
        // goes; the reload then refreshes the totals and the list.
        LitePal.deleteAll(FundData.class, "fundName= ? and dataName=?", String.valueOf(fundData.get(position).getFundName()), formerlyDataName);
        loadData();
      }
    });
    rv_formerly_fund_data.setAdapter(adapter);
  }

  public final void loadData() {
    fundData = LitePal.where("dataName=?", formerlyDataName).find(FundData.class);
    saveData = LitePal.where("dataName=?", formerlyDataName).find(SaveData.class);
    // Idle cash is derived rather than tracked: 1000000 minus the sum of all buy amounts. For
    // example, funds bought for 300 and 700 leave 999000. The label shows the sum truncated to an
    // integer.
    float fundSum=0;
    for (FundData fundDatum : fundData) {
      fundSum+=fundDatum.getBuyMoney();
    }
    tv_fund_money.setText("已购金额："+(int) fundSum);
    // With zero or several SaveData rows, the stored balance is not updated and idleMoney keeps
    // its previous value, which is 0 before any load has set it.
    if (saveData.size()==1){
      SaveData saveDatum = saveData.get(0);
      saveDatum.setMoney(1000000-fundSum);
      saveDatum.save();
      idleMoney=saveData.get(0).getMoney();
    }
    tv_useless_money.setText("闲置金额："+ idleMoney);
    if (adapter!=null) adapter.setData(fundData);
  }

  /**
   * Merges by fund code: if a loaded fund already has this code, its buy amount grows (500 added
   * to an existing 1000 gives 1500); otherwise a new row is saved under this portfolio. Either way
   * loadData refreshes the totals afterwards.
   */
  public final void addFund(String fundName, int fundCode, float buyMoney) {
    boolean exists = false;
    for (int i = 0; i < fundData.size(); i++) {
      if (fundData.get(i).getFundName() == fundCode) {
        fundData.get(i).setBuyMoney(fundData.get(i).getBuyMoney() + buyMoney);
        fundData.get(i).save();
        exists = true;
        break;
      }
    }
    if (!exists) {
      FundData fund = new FundData();
      fund.setDataName(formerlyDataName);
      fund.setBuyMoney(buyMoney);
      fund.setName(fundName);
      fund.setFundName(fundCode);
      fund.save();
    }
    loadData();
  }

  /*选择时间段*/
  public final void selectPeriod(int months) {
    // Works on copies so the captured date stays unchanged between selections; months is expected
    // to be 1, 3, 6 or 12, and any other value leaves no button highlighted and the date as today.
    int dateYear = year;
    int dateMonth = month;
    int dateDay = day;
    // Resets all four period buttons to the plain look before the chosen one is highlighted.
    tv_one_month.setBackgroundResource(R.drawable.bg_null);
    tv_three_month.setBackgroundResource(R.drawable.bg_null);
    tv_six_month.setBackgroundResource(R.drawable.bg_null);
    tv_one_year.setBackgroundResource(R.drawable.bg_null);

    tv_one_month.setTextColor(0xFF323232);
    tv_three_month.setTextColor(0xFF323232);
    tv_six_month.setTextColor(0xFF323232);
    tv_one_year.setTextColor(0xFF323232);
    switch (months) {
      case 1:
        tv_one_month.setBackgroundResource(R.drawable.bg_blue_22_33);
        tv_one_month.setTextColor(0xFF1678FF);
        // When the current month is not past the span, the year rolls back and the month wraps by
        // 12: in February (2), three months back gives 2 - 3 + 12 = 11, November of the previous
        // year. The 3- and 6-month cases follow the same rule.
        if (dateMonth > 1) dateMonth -= 1;
        else {
          dateYear -= 1;
          dateMonth -= 1;
          dateMonth += 12;
        }
        break;
      case 3:
        tv_three_month.setBackgroundResource(R.drawable.bg_blue_22_33);
        tv_three_month.setTextColor(0xFF1678FF);
        if (dateMonth > 3) dateMonth -= 3;
        else {
          dateYear -= 1;
          dateMonth -= 3;
          dateMonth += 12;
        }
        break;
      case 6:
        tv_six_month.setBackgroundResource(R.drawable.bg_blue_22_33);
        tv_six_month.setTextColor(0xFF1678FF);
        if (dateMonth > 6) dateMonth -= 6;
        else {
          dateYear -= 1;
          dateMonth -= 6;
          dateMonth += 12;
        }
        break;
      case 12:
        tv_one_year.setBackgroundResource(R.drawable.bg_blue_22_33);
        tv_one_year.setTextColor(0xFF1678FF);
        // A full year only moves the year and keeps month and day.
        dateYear -= 1;
        break;
    }
    // The result becomes date, which every later fetch uses until another period is picked.
    date = DateUtils.formatDateLoose(dateYear, dateMonth, dateDay);
    Log.e("hhc", "date= " + date);
  }

  /**
   * 输入购买金额
   */
  public final void showBuyDialog(String code, String name) {
    // Opens a centered modal dialog that ignores taps outside but closes on back; the close button
    // hides the keyboard as it dismisses.
    AnyLayer.with(this).contentView(R.layout.dialog_buy_fund).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(true).backgroundColorInt(getResources().getColor(R.color.dialog_bg)).gravity(Gravity.CENTER).defaultContentAnimDuration(1000)
        .onClickToDismiss(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
          @Override
          public void onClick(AnyLayer layer, View v) {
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
        }).bindData(new LayerManager.IDataBinder() {
      @Override
      public void bind(AnyLayer anyLayer) {
        TextView tv_money_tip = anyLayer.getView(R.id.tv_money_tip);
        // The tip shows the allowed range, with the upper bound truncated to whole units.
        tv_money_tip.setText("输入买入金额：（10-" + (int) idleMoney + "）");
        TextView tv_fund = anyLayer.getView(R.id.tv_name);
        tv_fund.setText(name + "(" + code + ")");
      }
    }).onClick(R.id.btn_update, new LayerManager.OnLayerClickListener() {
      @Override
      public void onClick(AnyLayer layer, View v) {
        EditText et_money = layer.getView(R.id.et_money);
        String input = et_money.getText().toString();
        if (input.equals("")) {
          DateUtils.showToast(FormerlyActivity.this, "请输入数据");
          return;
        }
        float money;
        try {
          // Integer.valueOf accepts only whole numbers, so input like 10.5 falls to the catch and
          // its toast; a parsed value outside 10 to idleMoney is rejected and the dialog stays
          // open.
          money = Integer.valueOf(input);
          if (!(money >= 10 && money <= idleMoney)) {
            DateUtils.showToast(FormerlyActivity.this, "买入金额超额");
            return;
          }
        } catch (Exception e) {
          e.printStackTrace();
          DateUtils.showToast(FormerlyActivity.this, "请输入正确的买入金额");
          return;
        }
        // The code must be six characters and parse as an integer; only then is the fund added and
        // the dialog closed. Otherwise a toast shows and the dialog stays open.
        if (code.length() == 6) {
          try {
            Integer.valueOf(code);
          }catch (Exception e){
            Toast.makeText(FormerlyActivity.this, "基金号码为纯数字", Toast.LENGTH_SHORT).show();
            return;
          }
          addFund(name, Integer.valueOf(code), money);
          layer.dismiss();
        } else {
          Toast.makeText(FormerlyActivity.this, "请输入正确的基金号码", Toast.LENGTH_SHORT).show();
        }
      }
    }).show();
  }

  public final void fetchFundData() {
    finishedCount=0;
    fetchFailed=false;
    // With no funds, no requests are made and nothing opens.
    if (fundData.size() == 0) {
      DateUtils.showToast(this, "请添加基金组合");
      return;
    }
    for (FundData item : fundData) {
      // One request per fund, all for the same date; replies arrive independently and are combined
      // through the shared counters.
      FundUtil.fetchFundDetail(this, item.getFundName(), date, "", new FundUtil.FundDetailCallback() {
        @Override
        public void onDetailLoaded(Float netWorth, String type) {
          Log.e("hhc", "数据获取成功");
          // After any failure, later successes are not saved; they are counted through onError,
          // so the error still shows once every fund has answered.
          if (fetchFailed){
            onError();
            return;
          }
          finishedCount++;
          // Shares = buyMoney × 0.9988 / netWorth, rounded to 2 decimals. For example, 1000 at 1.25
          // gives 998.8 / 1.25 = 799.04.
          float shares = (int) (item.getBuyMoney() * 0.9988f / netWorth * 100 + 0.5) / 100.0f;
          Log.e("hhc", "数据获取成功value=" + netWorth);
          Log.e("hhc", "数据获取成功date=" + date);
          Log.e("hhc", "数据获取成功" + shares);
          item.setFundShare(shares);
          item.save();
          // Reached only when every fund succeeded, because once fetchFailed is set, later replies
          // go to onError instead of this branch.
          if (finishedCount == fundData.size()) {
            startActivity(new Intent(FormerlyActivity.this, DataItemActivity.class));
          }
        }

        @Override
        public void onError() {
          finishedCount++;
          fetchFailed=true;
          Log.e("hhc", "数据获取失败");
          // Posted to the UI thread and skipped if the activity is closing; the count check means
          // only the final reply of a failed run shows the toast and hides the loading indicator.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (isFinishing()){
                return;
              }
              if (finishedCount==fundData.size()&&fetchFailed){
                DateUtils.showToast(FormerlyActivity.this,"数据拉取失败");
                FundUtil.hideLoading();
              }
            }
          });
        }
      });
    }
  }

}
