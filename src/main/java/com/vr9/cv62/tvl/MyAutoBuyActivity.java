/*
 * Lists the scheduled purchases (AutoBuyBean rows) saved under the current dataName, lets the user
 * cancel one, and adds new ones. initView reads dataName from preferences, loads the matching
 * SaveData for the money limit, builds the adapter and then loads the list. Adding goes through
 * FundSearchActivity: its returned code and name open a dialog, and the dialog's answer is saved
 * as a new row before the list reloads.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.AutoBuyBean;
import com.vr9.cv62.tvl.bean.SaveData;
import com.vr9.cv62.tvl.utils.DialogUtil;

import app.fund.adapter.AutoBuyAdapter;
import app.privacy.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class MyAutoBuyActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.rv_auto_buy_data)
    public RecyclerView rv_auto_buy_data;
    @BindView(R.id.cl_fund_none)
    public ConstraintLayout cl_fund_none;

    public List<AutoBuyBean> autoBuyList = new ArrayList<>();
    public AutoBuyAdapter adapter;
    public String dataName;
    /**
     * Whole-number amount from SaveData.getMoney, passed to the buy dialog; the cast drops
     * fractions, so 1500.75 becomes 1500.
     */
    public int money;
    public String currentDate;

    @Override
    public int getLayout() {
        return R.layout.activity_my_auto_buy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        dataName = PreferenceUtil.getString("dataName", "");
        // A SaveData row for dataName must exist, since getMoney is called on the result without a
        // null check.
        SaveData saveData = LitePal.where("dataName=?", dataName).findFirst(SaveData.class);
        money = (int) saveData.getMoney();
        // The adapter must exist before loadData runs, because loadData calls setItems on it.
        setupAdapter();
        loadData();
    }

    public final void setupAdapter() {
        adapter = new AutoBuyAdapter(this, autoBuyList, bean -> {
            if (isFastClick()) {
                return;
            }
            // Cancelling deletes the row and reloads the whole list from the database rather than
            // removing the item in place.
            bean.delete();
            DateUtils.showToast(this, "取消成功");
            loadData();

        });
        rv_auto_buy_data.setAdapter(adapter);
    }

    public final void loadData() {
        autoBuyList = LitePal.where("dataName = ?", dataName).find(AutoBuyBean.class);
        // Reverses the order the query returned before display.
        Collections.reverse(autoBuyList);
        // With no rows, the list is hidden and the empty panel shown. The adapter is not given the
        // empty list, so it keeps its earlier items while invisible.
        if (autoBuyList.size() == 0) {
            rv_auto_buy_data.setVisibility(View.INVISIBLE);
            cl_fund_none.setVisibility(View.VISIBLE);
        } else {
            rv_auto_buy_data.setVisibility(View.VISIBLE);
            cl_fund_none.setVisibility(View.INVISIBLE);
            adapter.setItems(autoBuyList);
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_add_auto})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_auto:
                // Request code 111 is the one matched in onActivityResult.
                startActivityForResult(new Intent(MyAutoBuyActivity.this, FundSearchActivity.class), 111);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) {
            return;
        }
        // Only result 100 for request 111 with a non-null intent opens the dialog, and the code
        // and name extras are passed on as read. The isFinishing check above keeps a dialog from
        // opening on a closing screen.
        if (requestCode == 111 && resultCode == 100) {
            if (data != null) {
                String code = data.getStringExtra("code");
                String name = data.getStringExtra("name");
                showBuyDialog(code, name);
            }
        }
    }

    public final void showBuyDialog(String code, String name) {
        // The date is fixed when the dialog opens. It is always the typeDate, and the start date
        // unless isNextDay moves the start one day later.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        DialogUtil.showAutoDialog(MyAutoBuyActivity.this, money, code, name, (buyMoney, period, isNextDay) -> {
            if (isFastClick()) {
                return;
            }
            AutoBuyBean bean = new AutoBuyBean();
            bean.setDataName(dataName);
            bean.setName(name);
            bean.setCode(code);
            if (isNextDay) {
                bean.setDate(DateUtils.addDays(currentDate, 1));
            } else {
                bean.setDate(currentDate);
            }
            bean.setTypeDate(currentDate);
            bean.setPeriod(period);
            bean.setBuyMoney(buyMoney);
            // The current time in milliseconds, as a string, becomes the row's type value.
            bean.setType(String.valueOf(System.currentTimeMillis()));
            bean.save();
            DateUtils.showToast(MyAutoBuyActivity.this, "定投添加成功");
            loadData();
        });
    }

}
