/*
 * Shows the user's simulated fund portfolios as a swipeable list with a count header and an
 * empty-state view. The portfolios are the SaveData rows, read through LitePal, whose dataName
 * differs from FormerlyActivity.formerlyDataName. saveDataList is the shared state:
 * finishCreateView loads it and hands it to SaveDataAdapter, while reloadData, the create dialog
 * and the swipe delete re-query it and push it back to the adapter. A new portfolio must pass
 * input checks and then a reward ad before its row is saved. The search row starts
 * FundSearchActivity for request 110; a result of 100 with data opens FundInfoActivity for the
 * returned code.
 */
package com.vr9.cv62.tvl.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.ArtificialIntelligenceActivity;
import com.vr9.cv62.tvl.FundInfoActivity;
import com.vr9.cv62.tvl.FundKnowledgeActivity;
import com.vr9.cv62.tvl.FundSearchActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.BuyData;
import com.vr9.cv62.tvl.bean.FundData;
import com.vr9.cv62.tvl.bean.SaleData;
import com.vr9.cv62.tvl.bean.SaveData;
import com.vr9.cv62.tvl.formerly.FormerlyActivity;
import com.vr9.cv62.tvl.utils.AdUtil;
import com.vr9.cv62.tvl.utils.DialogUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import app.fund.adapter.SaveDataAdapter;
import app.privacy.RewardCallback;
import app.privacy.DateUtils;
import app.privacy.EventTracker;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class FundFragment extends BaseFragment {
    //模拟基金组合名称
    @BindView(R.id.tv_data_name)
    public TextView tv_data_name;
    @BindView(R.id.cl_tips)
    public ConstraintLayout cl_tips;
    @BindView(R.id.cl_formerly)
    public ConstraintLayout cl_formerly;
    //基金数据
    @BindView(R.id.rv_fund_data)
    public SwipeRecyclerView rv_fund_data;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_crate_data)
    public TextView tv_crate_data;
    //无基金容器
    @BindView(R.id.cl_fund_none)
    public ConstraintLayout cl_fund_none;
    @BindView(R.id.cl_tool_two)
    public ConstraintLayout cl_tool_two;
    @BindView(R.id.cl_fund_detail)
    public ConstraintLayout cl_fund_detail;

    //模拟基金数据列表
    public List<SaveData> saveDataList;
    //模拟基金列表适配器
    public SaveDataAdapter adapter;
    /**
     * Both stay null until initListeners runs.
     */
    public SwipeMenuCreator swipeMenuCreator;
    public OnItemMenuClickListener menuClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fund;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        addScaleTouch(cl_tips);
        addScaleTouch(cl_formerly);
        addScaleTouch(cl_fund_detail);
        addScaleTouch(tv_crate_data);

        //读取所有模拟基金组合
        saveDataList = LitePal.where("dataName != ?", FormerlyActivity.formerlyDataName).find(SaveData.class);
        // Example: three rows give a header ending in （3）. Zero rows give （0） and also show
        // cl_fund_none.
        tv_data_name.setText("模拟基金组合（" + saveDataList.size() + "）");
        if (saveDataList.size() == 0) {
            //没有模拟基金
            cl_fund_none.setVisibility(View.VISIBLE);
        } else {
            //有模拟基金
            cl_fund_none.setVisibility(View.GONE);
        }
        // initListeners must run before the two setters below; otherwise they would receive a null
        // creator and a null listener.
        initListeners();
        rv_fund_data.setSwipeMenuCreator(swipeMenuCreator);
        rv_fund_data.setOnItemMenuClickListener(menuClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_fund_data.setLayoutManager(layoutManager);
        // The adapter receives this same list instance; later reloads pass each new list through
        // setData.
        adapter = new SaveDataAdapter(requireContext(), saveDataList);
        rv_fund_data.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requireContext throws once the fragment is detached, so a late result is dropped here.
        if (!isAdded()) {
            return;
        }
        // Only request 110 with result 100 and a non-null Intent opens the detail screen. A
        // missing code extra is passed on as null.
        if (requestCode == 110) {
            if (resultCode == 100) {
                if (data != null) {
                    EventTracker.trackEvent("clickFundInfo1");
                    String code = data.getStringExtra("code");
                    Intent fundInfoIntent = new Intent(requireContext(), FundInfoActivity.class);
                    fundInfoIntent.putExtra("code", code);
                    startActivity(fundInfoIntent);
                }
            }
        }
    }

    // 按钮点击方法集合
    @OnClick({R.id.cl_formerly,
            R.id.cl_fund_detail,
            R.id.cl_tips,
            R.id.tv_crate_data,
            R.id.cl_tool_two
    })
    public void onViewClicked(View view) {
        // 快速点击拦截
        if (BaseFragment.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            //基金模拟点击
            case R.id.cl_formerly:
                EventTracker.trackEvent("clickFormerly");
                startActivity(new Intent(requireContext(), FormerlyActivity.class));
                break;
            case R.id.cl_fund_detail:
                // The result comes back through onActivityResult under request code 110.
                startActivityForResult(new Intent(requireContext(), FundSearchActivity.class), 110);
                break;
            case R.id.cl_tips:
                EventTracker.trackEvent("clickKnowledgeA");
                startActivity(new Intent(requireContext(), FundKnowledgeActivity.class));
                break;
            case R.id.tv_crate_data:
                //创建数据
                EventTracker.trackEvent("clickCreate");
                showCreateDialog();
                break;
            case R.id.cl_tool_two:
                startActivity(new Intent(requireContext(), ArtificialIntelligenceActivity.class));
                break;
        }
    }

    //刷新模拟基金数据
    public void reloadData() {
        // tv_data_name is null before binding and after unbind, so a call made while the view is
        // absent does nothing.
        if (null == tv_data_name) {
            return;
        }
        saveDataList = LitePal.where("dataName != ?", FormerlyActivity.formerlyDataName).find(SaveData.class);
        tv_data_name.setText("模拟基金组合（" + saveDataList.size() + "）");
        adapter.setData(saveDataList);
        if (saveDataList.size() == 0) {
            //没有模拟基金
            cl_fund_none.setVisibility(View.VISIBLE);
        } else {
            //有模拟基金
            cl_fund_none.setVisibility(View.GONE);
        }
    }

    //创建模拟基金数据弹窗
    public final void showCreateDialog() {
        // The dialog can't be closed by an outside tap, only by back or by the close icon, which
        // also hides the keyboard.
        AnyLayer.with(requireContext())
                .contentView(R.layout.dialog_create_data)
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
                        TextView tv_update = anyLayer.getView(R.id.tv_update);
                        TextView tv_ad_tips = anyLayer.getView(R.id.tv_ad_tips);
                        TextView tv_ad_tips_2 = anyLayer.getView(R.id.tv_ad_tips_2);
                        // When skipAdOnResume is true, this binder removes the button icon and
                        // both ad hints. It changes only these text views; the create path below
                        // still calls AdUtil.showRewardAd.
                        if (App.getInstance().skipAdOnResume) {
                            tv_update.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null
                                    , null, null);
                            tv_ad_tips.setVisibility(View.GONE);
                            tv_ad_tips_2.setVisibility(View.GONE);
                        }
                    }
                })
                .onClick(R.id.cl_create, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        hideInput();
                        EditText et_name = anyLayer.getView(R.id.et_name);
                        EditText et_money = anyLayer.getView(R.id.et_money);
                        String money = et_money.getText().toString();
                        String name = et_name.getText().toString();
                        // Checks run in order: empty fields, name length, amount, duplicate name.
                        // The first failure shows a toast and returns with the dialog still open.
                        if (name.equals("") || money.equals("")) {
                            DateUtils.showToast(requireContext(),"存在空数据");
                            return;
                        }
                        // length counts UTF-16 chars, so a 15-character Chinese name passes and a
                        // 16-character one is rejected.
                        if (name.length() > 15) {
                            DateUtils.showToast(requireContext(),"长度最长为15");
                            return;
                        }
                        //判断数额
                        int amount;
                        try {
                            // Integer.valueOf throws on non-digits, spaces or values beyond int
                            // range, and the catch below handles all of these. The accepted range
                            // is 1000 to 9999999: "999" and "10000000" are rejected, while "1000"
                            // passes.
                            amount = Integer.valueOf(money);
                            if ((amount < 1000) || (amount >= 10000000)) {
                                DateUtils.showToast(requireContext(),"初始金额设置数额错误");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DateUtils.showToast(requireContext(),"请输入正确的初始金额");
                            return;
                        }
                        // Re-reads the table instead of using saveDataList and compares names
                        // exactly, so a name differing only in case or spacing is accepted as new.
                        List<SaveData> existing = LitePal.where("dataName != ?", FormerlyActivity.formerlyDataName).find(SaveData.class);
                        for (int i = 0; i < existing.size(); i++) {
                            if (existing.get(i).getDataName().equals(name)) {
                                DateUtils.showToast(requireContext(),"该名字已存在");
                                return;
                            }
                        }
                        EventTracker.trackEvent("clickCreateAd");
                        // The row is written only inside this callback, so nothing is saved unless
                        // the reward is granted. When it isn't, the dialog stays open with a
                        // toast.
                        AdUtil.showRewardAd(requireActivity(), "广告后立即创建", true, new RewardCallback() {
                            @Override
                            public void onRewardResult(boolean rewardGranted) {
                                if (rewardGranted) {
                                    SaveData saveData = new SaveData();
                                    saveData.setDataName(name);
                                    // A new portfolio starts with sum and money both equal to the
                                    // entered amount.
                                    saveData.setSum(amount);
                                    saveData.setMoney(amount);
                                    saveData.save();
                                    // Reloading before dismiss means the list and header already
                                    // show the new row when showGuide measures rv_fund_data.
                                    reloadData();
                                    anyLayer.dismiss();
                                    //提示删除功能
                                    showGuide();
                                    ToastUtils.showShort("创建成功");
                                } else {
                                    ToastUtils.showShort("至少观看30s视频，才可以创建");
                                }
                            }

                            @Override
                            public void onRewardShow() {

                            }
                        });
                    }
                })
                .show();
    }

    public final void showGuide() {
        // The flag is written before the dialog shows, so the guide appears at most once for the
        // stored preferences, even if it is closed early.
        if (PreferenceUtil.getBoolean("showGuide", false)) {
            return;
        }
        PreferenceUtil.put("showGuide", true);
        int[] location = new int[2];
        // location[1] is the list's top edge in screen pixels and is passed as the dialog's
        // vertical position.
        rv_fund_data.getLocationOnScreen(location);
        int y = location[1];
        DialogUtil.showDeleteTipsDialog(requireContext(), y);
    }

    public final void initListeners() {
        //菜单创建器。在Item要创建菜单的时候调用。
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(requireContext());
                deleteItem.setText("删除").setImage(R.mipmap.icon_remake_event_delete)
                        .setBackground(R.drawable.bg_card_red)
                        .setTextColor(getResources().getColor(R.color.white)).setTextSize(16)
                        .setWidth(SizeUtils.dp2px(70.0F)) // 宽
                        .setHeight(SizeUtils.dp2px(70.0F)); // 高
                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。

                SwipeMenuItem spacerItem = new SwipeMenuItem(requireContext());
                spacerItem.setBackground(R.color.colorNone).setText("")
                        .setWidth(SizeUtils.dp2px(20.0F)) // 宽
                        .setHeight(SizeUtils.dp2px(70.0F)); // 高
                rightMenu.addMenuItem(spacerItem);// 在Item右侧添加一个菜单。
            }
        };

        // RecyclerView的Item的Menu点击监听。
        menuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                int menuPosition = menuBridge.getPosition(); // 菜单项位置，删除项为0。
                // The blank spacer at position 1 does nothing.
                if (menuPosition == 0) {
                    menuBridge.closeMenu(); // 关闭被点击的菜单。
                    DateUtils.showToast(requireContext(),"删除成功");
                    // Removes the portfolio along with every BuyData, FundData and SaleData row
                    // that has the same dataName. adapterPosition indexes saveDataList, which must
                    // still match the displayed list.
                    LitePal.deleteAll(SaveData.class, "dataName=?", saveDataList.get(adapterPosition).getDataName());
                    LitePal.deleteAll(BuyData.class, "dataName=?", saveDataList.get(adapterPosition).getDataName());
                    LitePal.deleteAll(FundData.class, "dataName=?", saveDataList.get(adapterPosition).getDataName());
                    LitePal.deleteAll(SaleData.class, "dataName=?", saveDataList.get(adapterPosition).getDataName());
                    saveDataList = LitePal.where("dataName != ?", FormerlyActivity.formerlyDataName).find(SaveData.class);
                    adapter.setData(saveDataList);
                    // reloadData queries again and also updates the count header and the empty
                    // view.
                    reloadData();
                }
            }
        };
    }
}
