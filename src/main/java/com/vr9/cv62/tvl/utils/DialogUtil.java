/*
 * Builds AnyLayer dialogs: lists of stored sale or buy records for one dataName, a form that
 * checks an auto-investment amount and period, and a tip that closes itself. The list dialogs
 * query LitePal by dataName and pass each row click to the caller's OnSelectListener. They then
 * query again, so the list shows whatever the listener changed. The form may require a rewarded ad
 * through AdUtil.showRewardAd before it reports the values to AutoInvestListener. The list dialogs
 * and the form cast the context to BaseActivity, so callers must pass one.
 */
package com.vr9.cv62.tvl.utils;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BuyData;
import com.vr9.cv62.tvl.bean.SaleData;

import lib.utils.core.common.DensityUtil;
import app.fund.adapter.BuyDataAdapter;
import app.fund.adapter.SaleDataAdapter;
import app.privacy.DateUtils;
import app.privacy.EventTracker;
import app.privacy.RewardCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DialogUtil {
    /**
     * Holds the adapter of the most recently bound sale dialog. The click handler reads this field
     * rather than a local, so it refreshes whichever adapter was bound last.
     */
    public static SaleDataAdapter saleAdapter;

    public static void showCancelSaleDialog(Context context, String dataName, DialogUtil.OnSelectListener listener) {
        // Queried once before showing. A dataName with no records gives an empty list and an empty
        // dialog.
        List<SaleData> list = LitePal.where("dataName=?", dataName).find(SaleData.class);
        AnyLayer.with(context)
                .contentView(R.layout.dialog_cancel_sale)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .onClickToDismiss(R.id.iv_data_error_close)
                .contentAnim(new LayerManager.IAnim() {
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer anyLayer) {
                        // The context cast on the next line requires a BaseActivity.
                        // setStatusHeight is applied to this image.
                        ImageView iv_screen = anyLayer.getView(R.id.iv_screen);
                        ((BaseActivity) context).setStatusHeight(iv_screen);
                        RecyclerView rv_buy_fund_data = anyLayer.getView(R.id.rv_buy_fund_data);
                        saleAdapter = new SaleDataAdapter(context, list, new SaleDataAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The listener runs first and the records are queried again
                                // afterwards, so a record it removed or changed is reflected at
                                // once.
                                listener.onSelect(position);
                                if (saleAdapter != null) {
                                    saleAdapter.setData(LitePal.where("dataName=?", dataName).find(SaleData.class));
                                }
                            }
                        });
                        rv_buy_fund_data.setAdapter(saleAdapter);
                    }
                })
                .show();
    }

    /**
     * Same role as saleAdapter, for the buy dialog.
     */
    public static BuyDataAdapter buyAdapter;

    public static void showCancelBuyDialog(Context context, String dataName, DialogUtil.OnSelectListener listener) {
        // Queried once before showing, like the sale dialog. Row clicks refresh the list from the
        // same query.
        List<BuyData> list = LitePal.where("dataName=?", dataName).find(BuyData.class);
        AnyLayer.with(context)
                .contentView(R.layout.dialog_cancel_buy)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .onClickToDismiss(R.id.iv_data_error_close)
                .contentAnim(new LayerManager.IAnim() {
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer anyLayer) {
                        ImageView iv_screen = anyLayer.getView(R.id.iv_screen);
                        ((BaseActivity) context).setStatusHeight(iv_screen);
                        RecyclerView rv_buy_fund_data = anyLayer.getView(R.id.rv_buy_fund_data);
                        buyAdapter = new BuyDataAdapter(context, list, new BuyDataAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The listener runs before the query, so changes it makes to
                                // BuyData rows for dataName appear after the refresh.
                                listener.onSelect(position);
                                if (buyAdapter != null) {
                                    buyAdapter.setData(LitePal.where("dataName=?", dataName).find(BuyData.class));
                                }
                            }
                        });
                        rv_buy_fund_data.setAdapter(buyAdapter);
                    }
                })
                .show();
    }

    /**
     * Receives the adapter position of the clicked row, as reported by SaleDataAdapter or
     * BuyDataAdapter.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }

    /**
     * amount is 10 to the caller's limit and period is 1 to 60. Shown calls always pass
     * isNextDay as true.
     */
    public interface AutoInvestListener {
        void onConfirm(float amount,int period,boolean isNextDay);
    }

    /**
     * Shows the auto-investment form for one fund, labelled name(code), which accepts whole
     * amounts from 10 to maxMoney and periods from 1 to 60. An ad is required only while
     * skipAdOnResume is off and DateUtils.isAdDateReached() is false. The same test chooses the
     * hint display when the form is bound and the confirm path when Create is tapped.
     */
    @SuppressLint("SetTextI18n")
    public static void showAutoDialog(Context context,int maxMoney,String code,String name, AutoInvestListener listener){
        AnyLayer.with(context)
                .contentView(R.layout.dialog_add_auto)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .onClickToDismiss(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    // The close button hides the keyboard before the dialog dismisses.
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        ((BaseActivity) context).hideInput();
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer anyLayer) {
                        EventTracker.trackEvent("addAutoDialogShow");
                        TextView tv_money_tip = anyLayer.getView(R.id.tv_money_tip);
                        tv_money_tip.setText("输入定投金额：（10-"+maxMoney+"）");
                        TextView tv_name = anyLayer.getView(R.id.tv_name);
                        tv_name.setText(name+"("+code+")");
                        TextView tv_update = anyLayer.getView(R.id.tv_update);
                        TextView tv_ad_tips = anyLayer.getView(R.id.tv_ad_tips);
                        TextView tv_ad_tips_2 = anyLayer.getView(R.id.tv_ad_tips_2);
                        // When an ad is required, the icon and both tips stay visible. Otherwise
                        // the drawables on tv_update are removed and both tip texts are hidden.
                        if (!App.getInstance().skipAdOnResume && !DateUtils.isAdDateReached()){
                            EventTracker.trackEvent("addAutoDialogShowAd");
                        }else {
                            tv_update.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                            tv_ad_tips.setVisibility(View.GONE);
                            tv_ad_tips_2.setVisibility(View.GONE);
                        }
                    }
                })
                .onClick(R.id.cl_create, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        EditText et_money = anyLayer.getView(R.id.et_money);
                        String amountStr = et_money.getText().toString();
                        // An empty field gets its own prompt instead of reaching the parse, which
                        // would throw.
                        if (amountStr.equals("")){
                            DateUtils.showToast(context,"请输入定投金额");
                            return;
                        }
                        float amount;
                        try {
                            // Integer.valueOf rejects decimals such as "12.5" and values past int
                            // range, which leads to the "incorrect" toast. The result is widened
                            // to float. If maxMoney is below 10, no amount passes.
                            amount = Integer.valueOf(amountStr);
                            // Example with maxMoney 100: "5" and "150" get the limit toast, while
                            // "10" and "100" pass.
                            if (!(amount>=10 && amount<=maxMoney)){
                                DateUtils.showToast(context,"定投金额超额");
                                return;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            DateUtils.showToast(context,"请输入正确的定投金额");
                            return;
                        }
                        EditText et_period = anyLayer.getView(R.id.et_period);
                        String periodStr = et_period.getText().toString();
                        if (periodStr.equals("")){
                            DateUtils.showToast(context,"请输入定投周期");
                            return;
                        }
                        int period;
                        try {
                            period = Integer.valueOf(periodStr);
                            // Example: "0" and "61" get the range toast, "abc" or "1.5" throws and
                            // gets the format toast, and "12" passes.
                            if (!(period>=1 && period<=60)){
                                DateUtils.showToast(context,"定投周期超额");
                                return;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            DateUtils.showToast(context,"请输入正确的定投周期");
                            return;
                        }
                        // When no ad is needed, the form confirms, hides the keyboard and closes
                        // at once.
                        if (App.getInstance().skipAdOnResume || DateUtils.isAdDateReached()){
                            listener.onConfirm(amount,period,true);
                            ((BaseActivity) context).hideInput();
                            anyLayer.dismiss();
                            return;
                        }
                        EventTracker.trackEvent("addAutoDialogClickAd");
                        // isFirst is true, so the timeout in showRewardAd grants the reward only
                        // when adStatus is already 1, as a previous unmatched timeout leaves it.
                        AdUtil.showRewardAd((BaseActivity) context, "广告后免费使用定投功能", true, new RewardCallback() {
                            @Override
                            public void onRewardShow() {

                            }
                            @Override
                            public void onRewardResult(boolean verify) {
                                // Runs for both verify values. It stores autoAdDate as
                                // DateUtils.addDays applied to today's yyyy-MM-dd date and 30,
                                // then confirms with the amount and period parsed earlier.
                                PreferenceUtil.put("autoAdDate",DateUtils.addDays(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),30));
                                listener.onConfirm(amount,period,true);
                                ((BaseActivity) context).hideInput();
                                anyLayer.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Shows a tip overlay that closes when cl_dismiss is tapped or by itself after 4 seconds. Back
     * and outside taps don't close it.
     */
    @SuppressWarnings("all")
    public static void showDeleteTipsDialog(Context context, int statusBarHeight) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_delete_tips)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.color_000000_40))
                .onClickToDismiss(R.id.cl_dismiss)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer anyLayer) {
                        ViewGroup topView = anyLayer.getView(R.id.cl_top);
                        // The parent of cl_top must be a ConstraintLayout, or this cast throws.
                        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) topView.getLayoutParams();
                        // Example: a statusBarHeight of 200 px with 61 dp at density 2 (122 px)
                        // gives a top margin of 78. A status bar shorter than 61 dp is clamped to
                        // 0.
                        int topMargin = statusBarHeight - DensityUtil.dp2px(61.0F);
                        layoutParams.topMargin = topMargin < 0 ? 0 : topMargin;
                        topView.setLayoutParams(layoutParams);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The check skips a second dismiss when the tip was already closed
                                // through cl_dismiss.
                                if (anyLayer !=null && anyLayer.isShow()){
                                    anyLayer.dismiss();
                                }
                            }
                        },4000);
                    }
                }).show();
    }


}
