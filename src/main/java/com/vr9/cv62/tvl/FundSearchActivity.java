/*
 * Lets the user search the fund list by keyword and returns the chosen fund to the caller.
 * initView takes the fund list from FundCacheManager, or polls for it with a timer, then sets up
 * the list and the listeners. Every text change and keyboard search runs searchFunds, which falls
 * back to showHistory when nothing matches; an empty box also goes to showHistory. searchResults
 * is shared: both methods clear and refill it and hand it to SearchAdapter, so the adapter reads
 * that same list object. Tapping a row saves the name to the history table, returns result code
 * 100 with the name and code, and finishes.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.AllFundData;
import com.vr9.cv62.tvl.bean.HistoryData;

import app.privacy.FundCacheManager;
import app.privacy.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

//基金搜索Activity
public class FundSearchActivity extends BaseActivity {
    /**
     * Non-null only while the poll for the fund cache is running.
     */
    public CountDownTimer countDownTimer;

    public SearchAdapter searchAdapter;

    @BindView(R.id.rv_list)
    public RecyclerView rv_list;

    @BindView(R.id.et_text)
    public EditText etText;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.tv_history_tips)
    public TextView tv_history_tips;

    /**
     * Stays empty until the cache supplies the list, so searches run before then find nothing.
     */
    public List<AllFundData> allFunds = new ArrayList<>();
    public List<AllFundData> searchResults = new ArrayList<>();

    // 初始化界面和基金数据
    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // 获取基金基础数据，未就绪时轮询等待
        if (FundCacheManager.getInstance() != null) {
            allFunds = FundCacheManager.getInstance().getAllFunds();
        } else {
            DateUtils.showToast(this, "基金列表初始化中 请稍等");
            // Checks every 500 ms for up to 10 s; if the cache never appears, allFunds stays empty
            // for the life of this screen.
            countDownTimer = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (FundCacheManager.getInstance() != null) {
                        allFunds = FundCacheManager.getInstance().getAllFunds();
                        // Stops further ticks once the list is taken, and clearing the field tells
                        // onDestroy there is nothing left to cancel.
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
        }
        // 设置列表
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter();
        rv_list.setAdapter(searchAdapter);

        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a timer that is still polling so its ticks don't keep running after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_fund_search;
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The keyboard is closed before the screen finishes so it does not stay open.
                hideInput();
                finish();
                break;
            default:
                break;
        }
    }

    // 工具方法：根据关键字过滤数据源，最多取5条
    public final void searchFunds(String key) {
        // Clearing also empties the adapter's items, since after the first setItems the adapter
        // holds this same list.
        searchResults.clear();
        int matches = 0;
        for (AllFundData fund : allFunds) {
            // Name and code are joined, so a key can also match across the join: name "ABC" with
            // code "123" gives "ABC123", and key "C1" matches it though neither part holds it.
            if ((fund.getName() + fund.getCodeA()).contains(key)) {
                searchResults.add(fund);
                matches++;
            }
            // Only matches are counted, so at most 5 results are kept, in allFunds order.
            if (matches >= 5) break;
        }
        if (searchResults.size() > 0) {
            tv_history_tips.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
            searchAdapter.setItems(searchResults);
        } else {
            // With a non-empty key, showHistory only hides the list, so a search with no match
            // shows nothing rather than old results.
            showHistory(key);
        }
    }

    // 输入交互监听
    public final void initListeners() {
        // Starts with the empty-key view, which fills the list from history.
        showHistory("");
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence searchValue, int start, int before, int count) {
                String value = searchValue.toString();
                // Skips all work when the text changes while the screen is closing.
                if (isFinishing()) {
                    return;
                }
                // The raw text is used here, untrimmed: "  " searches for two spaces, while the
                // search key below trims it and shows the empty-input toast instead.
                if (value.length() > 0) {
                    searchFunds(value);
                } else {
                    showHistory(value);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // 搜索动作：键盘回车搜索
        etText.setOnEditorActionListener((v, actionId, event) -> {
            if (etText.getText().length() == 0 && actionId == KeyEvent.KEYCODE_DEL) {
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String value = etText.getText().toString().trim();
                if (value.length() > 0) {
                    // 用户点击搜索，隐藏键盘
                    hideInput();
                    searchFunds(value);
                } else {
                    Toast.makeText(this, "您还未输入文字！", Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the search action whether or not there was text.
                return true;
            }
            return false;
        });

        // The keyboard is opened 200 ms after setup rather than at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                KeyboardUtils.showSoftInput(etText);
            }
        }, 200);
    }

    // 工具方法：展示历史浏览记录
    public final void showHistory(String key) {
        // 过滤调用时机
        if (isFinishing()) {
            return;
        }
        // Tips are hidden first so every early return below leaves them hidden; they reappear only
        // when history results are set.
        tv_history_tips.setVisibility(View.GONE);
        if (key.equals("")) {
            rv_list.setVisibility(View.VISIBLE);
        } else {
            // 有关键字时不显示历史记录
            rv_list.setVisibility(View.GONE);
            return;
        }
        // 读取数据库
        List<HistoryData> historyDatas = LitePal.findAll(HistoryData.class);
        if (historyDatas.size() == 0) {
            rv_list.setVisibility(View.GONE);
            return;
        }
        // 数据倒序，拼接最近10条名称
        Collections.reverse(historyDatas);
        // The list is reversed from the order findAll returns, then up to 10 names are joined into
        // one string; repeated names count toward the 10.
        String searchKey = "";
        int count = 0;
        for (HistoryData item : historyDatas) {
            searchKey = searchKey + item.getSearchName();
            count++;
            if (count >= 10) break;
        }
        // 遍历数据源，寻找数据
        searchResults.clear();
        for (AllFundData fund : allFunds) {
            // A fund matches when its name is a substring of the joined string, so history "AB"
            // and "CD" give "ABCD" and a fund named "BC" also matches; results follow allFunds
            // order, not history order.
            if (searchKey.contains(fund.getName())) {
                searchResults.add(fund);
            }
        }
        tv_history_tips.setVisibility(View.VISIBLE);
        searchAdapter.setItems(searchResults);
    }

    // 搜索结果列表适配器
    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
        // 列表数据
        public List<AllFundData> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull SearchViewHolder holder, final int position) {
            holder.titleView.setText(items.get(position).getName() + "(" + items.get(position).getCodeA() + ")");
            // The click uses the position captured when this row was bound.
            holder.titleView.setOnClickListener(v -> {
                // 将当前选择项保存至历史列表，同时返回
                HistoryData history = new HistoryData();
                history.setSearchName(items.get(position).getName());
                // The pick is saved even if the same name is already in history, so repeats add
                // new rows.
                history.save();
                Intent data = new Intent();
                data.putExtra("name", items.get(position).getName());
                data.putExtra("code", items.get(position).getCodeA());
                // The caller gets result code 100 with extras "name" and "code".
                setResult(100, data);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SearchViewHolder(getLayoutInflater().inflate(R.layout.search_item_layout, parent, false));
        }

        public void setItems(List<AllFundData> items) {
            // Keeps the passed list itself, so later changes the activity makes to it show up at
            // the next notify.
            this.items = items;
            notifyDataSetChanged();
        }

        // 内部基础组件：选择项
        public class SearchViewHolder extends RecyclerView.ViewHolder {
            // 列表选择项标题
            public TextView titleView;

            public SearchViewHolder(@NonNull View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.tv_title);
            }
        }
    }

}
