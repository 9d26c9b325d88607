/*
 * Lists the user's saved funds with quotes fetched over the network. Saved funds are LitePal
 * SelfFundBean rows: fetchQuotes reloads them into selfFunds, requests quotes for all their codes
 * in one call and replaces fundDataList with the parsed reply. fetchFunds then updates the dates
 * and adapter on the UI thread. Funds are added through a search screen started for result and
 * removed with a swipe menu. They are refreshed by pull-to-refresh or by an event bus code of 4.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.vr9.cv62.tvl.FundSearchActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.SelfFundBean;
import com.vr9.cv62.tvl.bean.SelfFundDataBean;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.main.fund.core.adapter.FundAdapter;
import com.blankj.utilcode.util.SizeUtils;
import app.privacy.DateUtils;
import app.privacy.CodedValue;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/** 自选基金 */
public class SelfFundFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.pull_to_refresh)
    public QMUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.cl_fund_none)
    public ConstraintLayout cl_fund_none;
    @BindView(R.id.tv_netWorthDate)
    public TextView tv_netWorthDate;
    @BindView(R.id.tv_expectWorthDate)
    public TextView tv_expectWorthDate;
    @BindView(R.id.rv_fund_data)
    public SwipeRecyclerView rv_fund_data;

    public FundAdapter fundAdapter;
    public SwipeMenuCreator swipeMenuCreator;
    public OnItemMenuClickListener menuClickListener;

    /**
     * Shared with fundAdapter at construction. fetchQuotes later assigns a new list, so later
     * contents reach the adapter only through setData.
     */
    public List<SelfFundDataBean> fundDataList = new ArrayList<>();
    /**
     * Cached copy of the stored SelfFundBean rows, reloaded by each fetchQuotes and after each
     * delete. addFund checks for duplicates against it.
     */
    public List<SelfFundBean> selfFunds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_self_fund;
    }

    @Override
    public void finishCreateView(Bundle state) {
        //根据手机沉浸式高度适配
        setStatusHeight(iv_screen);
        // initRecyclerView runs before fetchFunds so that fundAdapter exists when quote results
        // arrive.
        initRecyclerView();
        fetchFunds(false, "");
        initPullRefresh();
        createEventBus(new OnEventBusListener() {

            @Override
            public void onMessageEvent(CodedValue event) {
                if (event.getCode() == 4){
                    // Code 4 reloads funds and quotes from the database, with no refresh animation
                    // and no newly added code.
                    fetchFunds(false, "");
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isAdded()) return;
        // Request code 111 matches the search screen started in onViewClicked. Only result code
        // 100 with non-null data adds a fund.
        if (requestCode == 111 && resultCode == 100){
            if (data != null){
                addFund(data.getStringExtra("code"), data.getStringExtra("name"));
            }
        }
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked(View view) {
        if (isFastClick())return;
        switch (view.getId()) {
            case R.id.tv_add:
                // Started for result so the picked code and name come back through
                // onActivityResult.
                startActivityForResult(new Intent(requireContext(), FundSearchActivity.class), 111);
                break;
        }
    }

    public final void initMenuListeners() {

        //侧滑删除按钮的样式
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int index) {

                // 在Item 右侧添加一个菜单。
                SwipeMenuItem deleteItem = new SwipeMenuItem(requireContext())
                        .setText("删除")
                        .setImage(R.mipmap.icon_remake_event_delete)
                        .setBackground(R.drawable.bg_card_red)
                        .setTextColor(getResources().getColor(R.color.white))
                        .setTextSize(16)     // 文字大小。
                        .setWidth(SizeUtils.dp2px(70.0F))
                        .setHeight(SizeUtils.dp2px(70.0F));
                // The delete button is added first, so it is menu position 0. The transparent 20
                // dp spacer added next is position 1.
                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。

                //添加空按钮
                SwipeMenuItem spaceItem = new SwipeMenuItem(requireContext())
                        .setBackground(R.color.colorNone)
                        .setText("")
                        .setWidth(SizeUtils.dp2px(20.0F))
                        .setHeight(SizeUtils.dp2px(70.0F));
                //添加到右侧侧菜单
                rightMenu.addMenuItem(spaceItem);

            }
        };

        //侧滑菜单点击监听
        menuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Only position 0, the delete button, acts; taps on the spacer do nothing.
                if (menuBridge.getPosition() == 0){
                    // 先关闭菜单
                    menuBridge.closeMenu();
                    DateUtils.showToast(requireContext(), "删除成功");
                    // The adapter position is counted from the end of selfFunds. With 3 saved
                    // funds, position 0 gives index 2 and position 2 gives index 0.
                    int index = selfFunds.size() - 1 - position;
                    //删除数据库对应数据
                    LitePal.deleteAll(SelfFundBean.class, "code=?", selfFunds.get(index).getCode());
                    // Reloading from the database keeps selfFunds matching the stored rows after
                    // the delete.
                    selfFunds = LitePal.findAll(SelfFundBean.class);
                    //本地删除数据
                    fundDataList.remove(index);
                    // The same index is removed from fundDataList before setData, so the row
                    // disappears without a new network request.
                    fundAdapter.setData(fundDataList);
                }
            }
        };
    }

    public final void initRecyclerView() {
        // initMenuListeners must run first; otherwise the creator and listener passed below are
        // still null.
        initMenuListeners();
        rv_fund_data.setSwipeMenuCreator(swipeMenuCreator);
        rv_fund_data.setOnItemMenuClickListener(menuClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_fund_data.setLayoutManager(layoutManager);
        // The adapter starts with the same fundDataList instance, which stays empty until a fetch
        // succeeds.
        fundAdapter = new FundAdapter(requireContext(), fundDataList);
        rv_fund_data.setAdapter(fundAdapter);
    }

    //新增自选
    public final void addFund(String code, String name){
        boolean isExist = false;
        //判断该基金是否已存在
        for (SelfFundBean bean : selfFunds){
            // Funds are compared by code only, against the selfFunds cached by the last fetch or
            // delete.
            if (bean.getCode().equals(code)){
                isExist = true;
                break;
            }
        }
        if (isExist){
            DateUtils.showToast(requireContext(), "该基金已存在自选里面");
        }else {
            SelfFundBean selfFundBean = new SelfFundBean();
            selfFundBean.setCode(code);
            selfFundBean.setName(name);
            //获取当前日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // addDate is today's local date in yyyy-MM-dd form.
            String today = sdf.format(new Date());
            //保存基金作为自选
            selfFundBean.setAddDate(today);
            // The row is saved before fetching, so the new code is included in the quote request.
            // Passing the code lets fetchFunds record that fund's current net worth.
            selfFundBean.save();
            fetchFunds(false, code);
        }
    }

    public interface ResultCallback{
        void onResult(boolean haveNewData);
    }

    /**
     * hasAnimation is true only for pull-to-refresh, where the spinner must be stopped and a
     * failure toast may be shown. addCode is empty except right after addFund.
     */
    public final void fetchFunds(boolean hasAnimation, String addCode){
        fetchQuotes(haveNewData -> {
            // The fragment may have been detached while the request ran, and requireActivity would
            // then throw, so the result is dropped.
            if (!isAdded())return;
            if (mPullRefreshLayout != null && hasAnimation){
                // View work is posted with runOnUiThread because the result can arrive from the
                // network Callback.
                requireActivity().runOnUiThread(() -> mPullRefreshLayout.finishRefresh());
            }
            if (haveNewData){
                if (!addCode.equals("")){
                    //添加自选时处理当前净值问题
                    String addWorth = "";
                    for (SelfFundDataBean bean : fundDataList){
                        if (bean.getCode().equals(addCode)){
                            // addWorth stays empty if the reply holds no entry with the new code.
                            addWorth = bean.getNetWorth();
                            break;
                        }
                    }
                    List<SelfFundBean> beans = LitePal.where("code=?", addCode).find(SelfFundBean.class);
                    // The net worth is written only when exactly one stored row has this code.
                    if (beans.size() == 1){
                        beans.get(0).setAddWorth(addWorth);
                        beans.get(0).save();
                    }
                }
                requireActivity().runOnUiThread(this::updateViews);
            }else {
                // A failed refresh shows a toast only for a manual pull while some funds are
                // saved.
                if (hasAnimation && selfFunds.size() > 0){
                    requireActivity().runOnUiThread(() -> DateUtils.showToast(requireContext(), "刷新失败，请检查网络状态"));
                }
            }
        });
    }

    public final void fetchQuotes(ResultCallback callback) {
        selfFunds = LitePal.findAll(SelfFundBean.class);
        Log.e("asasfa", "size=" + selfFunds.size());

        // With no saved funds no request is made: the callback gets false and the empty-state view
        // is shown. Otherwise that view is made INVISIBLE, which keeps its layout space.
        if (selfFunds.size() == 0) {
            callback.onResult(false);
            cl_fund_none.setVisibility(View.VISIBLE);
            return;
        }else {
            cl_fund_none.setVisibility(View.INVISIBLE);
        }

        // Codes are joined with commas in stored order, so codes 000001 and 110022 give
        // 000001,110022. Starting from index 0 relies on the non-empty check above.
        StringBuilder builder = new StringBuilder(selfFunds.get(0).getCode());
        for (int i = 1; i < selfFunds.size(); i++) {
            builder.append(",").append(selfFunds.get(i).getCode());
        }
        // All codes go into one request with App.tokenParam appended. A network failure reports
        // false.
        HttpUtil.get("https://api.doctorxiong.club/v1/fund?code=" + builder + App.tokenParam, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String jsonStr = Objects.requireNonNull(response.body()).string();
                // An empty body, a message without 成功, or unparsable JSON reports false.
                if (jsonStr.equals("")) {
                    callback.onResult(false);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String message = jsonObject.getString("message");
                    // A reply missing message or data throws JSONException, which the catch below
                    // turns into false.
                    String data = jsonObject.getString("data");
                    if (message.contains("成功")) {
                        Gson gson = new Gson();
                        // The parsed list replaces fundDataList rather than merging into it, so
                        // rows follow the reply's order.
                        fundDataList = gson.fromJson(data, new TypeToken<List<SelfFundDataBean>>() {}.getType());
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onResult(false);
                }
            }
        });
    }

    public final void updateViews(){
        if (!isAdded())return;
        Log.e("asfasf", "size = " + fundDataList.size());
        // An empty reply returns early, leaving the previous rows and dates on screen.
        if (fundDataList.size() == 0)return;
        // Both dates come from the first fund in the reply, formatted by DateUtils.getMonthDay.
        tv_netWorthDate.setText(DateUtils.getMonthDay(fundDataList.get(0).getNetWorthDate()));
        tv_expectWorthDate.setText(DateUtils.getMonthDay(fundDataList.get(0).getExpectWorthDate()));
        fundAdapter.setData(fundDataList);
    }

    public final void initPullRefresh() {
        mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int i) {

            }

            @Override
            public void onMoveRefreshView(int i) {
            }

            @Override
            public void onRefresh() {
                // Manual pulls pass true, so fetchFunds stops the spinner and may show the failure
                // toast.
                fetchFunds(true, "");
            }
        });
    }

}
