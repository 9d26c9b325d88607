/*
 * Runs a chat screen in which a bot answers typed text or shortcut buttons and offers to analyse
 * the user's watchlist funds, saved portfolios or a single fund code. handleUserInput routes every
 * message: keywords set mode and schedule a load 900 ms later, and later replies are read as a
 * serial number in mode 1 or a fund code in mode 2. Bot messages go through addChatMessage or
 * showFundResult, which delay them 800 ms and hold inputEnabled false until they appear, and
 * onViewClicked checks that flag. A fund list ends as a tappable message carrying charCodeS, which
 * the adapter callback passes to ArtificialIntelligenceIntoActivity; the search screen returns a
 * code that re-enters handleUserInput.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.adapter.CreatePlanAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.AllFundData;
import com.vr9.cv62.tvl.bean.FundData;
import com.vr9.cv62.tvl.bean.GuideChat;
import com.vr9.cv62.tvl.bean.SaveData;
import com.vr9.cv62.tvl.bean.SelfFundBean;
import com.vr9.cv62.tvl.formerly.FormerlyActivity;

import app.privacy.DateUtils;
import app.privacy.FundCacheManager;
import app.privacy.Greetings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class ArtificialIntelligenceActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @Override
    public int getLayout() {
        return R.layout.activity_artificial_intelligence;
    }
    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.etTargetName)
    public EditText etTargetName;
    @BindView(R.id.cl_ai)
    public ConstraintLayout cl_ai;
    /**
     * Shared message list: every message is appended here and the same list is handed back to the
     * adapter through setItems.
     */
    public List<GuideChat> chatList = new ArrayList<>();
    public CreatePlanAdapter adapter;
    /**
     * Filled by loadCombinations; queryCombinationFunds indexes into it, so serial replies only
     * work after a portfolio listing.
     */
    public List<SaveData> saveDataList;
    /**
     * -1 before any choice, 0 after watchlist analysis, 1 while a portfolio serial is expected, 2
     * while a fund code is expected; only 1 and 2 change how later free text is read.
     */
    public int mode = -1;
    public View childView;
    /**
     * Starts at 0, so the first layout pass always counts as a height change.
     */
    public int lastVisibleHeight;
    /**
     * Fund catalogue loaded when mode 2 starts; queryFund matches input against each entry's
     * getCodeA.
     */
    public List<AllFundData> allFunds = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapter is created before the greeting so the delayed greeting runnables find it in
        // place.
        setStatusHeight(iv_screen);
        initAdapter();
        sendGreeting();
        setupLayoutListener();
    }

    /**
     * 监听布局变化（键盘弹出时会有回调）
     */
    public final void setupLayoutListener() {
        // Assumes cl_ai has at least one child; its window frame and root view drive the keyboard
        // check.
        childView = cl_ai.getChildAt(0);
        // Fires on every layout pass, including keyboard show and hide, and is never removed here.
        childView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollToLatestIfKeyboardOpen();
            }
        });
    }

    public final void initAdapter() {
        adapter = new CreatePlanAdapter(this, chatList, new CreatePlanAdapter.PlanActionListener() {
            @Override
            public void onCharCodesClicked(String[] charCodeS) {
                if (isFastClick()) return;
                Intent intent = new Intent(ArtificialIntelligenceActivity.this, ArtificialIntelligenceIntoActivity.class);
                intent.putExtra("charCodeS", charCodeS);
                startActivity(intent);
            }
            @Override
            public void onSearchClicked() {
                if (isFastClick()) return;
                // Request code 110 is what onActivityResult matches to accept the chosen fund.
                startActivityForResult(new Intent(ArtificialIntelligenceActivity.this, FundSearchActivity.class), 110);

            }
            @Override
            public void onAnalysisResultClicked(int code) {

            }
        });
        rvContent.setAdapter(adapter);
    }
    /**
     * 滑动聊天框到最新消息
     */
    public final void scrollToLatestIfKeyboardOpen() {
        // Example: root 2400 px tall and visible 1400 px gives a difference of 1000, above 600, so
        // the list jumps to the last message; visible 2300 px gives 100 and no scroll.
        int visibleHeight = getVisibleHeight();

        if (visibleHeight != lastVisibleHeight) {
            int heightDiff = childView.getRootView().getHeight() - visibleHeight;
            // 如果高度差超过屏幕高度的 1/4，则认为键盘已经弹出
            if (heightDiff > childView.getRootView().getHeight() / 4) {
                if (rvContent != null) {
                    rvContent.scrollToPosition(chatList.size() - 1);
                }
            }
            // Adjust the layout to accommodate the keyboard
            childView.requestLayout();
            // Save the visible height
            lastVisibleHeight = visibleHeight;
        }
    }
    public final void sendGreeting() {
        // -1 marks a first visit: a two-part introduction is shown and the counter starts at 0.
        // Later visits pick a greeting from the stored count mod 5 and then store the count plus
        // one; a stored 7 gives case 2 and saves 8.
        if (PreferenceUtil.getInt("intoTimes", -1) == -1) {
            addChatMessage(false, "您好啊！我叫小C");
            // The second line appears about 1700 ms after entry, 900 ms of posting plus the 800 ms
            // delay inside addChatMessage, so it follows the first, which appears at 800 ms.
            new Handler().postDelayed(() -> addChatMessage(false, "主要工作就是帮您分析组合、分析自选、分析基金."), 900);
            PreferenceUtil.put("intoTimes", 0);
        } else {
            int intoTimes = PreferenceUtil.getInt("intoTimes", 0) % 5;
            PreferenceUtil.put("intoTimes", PreferenceUtil.getInt("intoTimes", 0) + 1);
            switch (intoTimes) {
                case 0:
                    addChatMessage(false, "今天又是充满希望的一天！");
                    new Handler().postDelayed(() -> addChatMessage(false, "May I help you?"), 900);
                    break;
                case 1:
                    addChatMessage(false, "嗨喽啊!");
                    new Handler().postDelayed(() -> addChatMessage(false, "需要我帮你分析分析吗？"), 900);
                    break;
                case 2:
                    addChatMessage(false, "怎么肥四，又回来了，需要我帮你做什么吗？");
                    break;
                case 3:
                    // Hour buckets: 6–11 morning, 12–13 noon, 14–17 afternoon, and 18–5 evening.
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    if (hour >= 6 && hour < 12) {
                        addChatMessage(false, Greetings.randomMorningGreeting());
                    } else if (hour == 12 || hour == 13) {
                        addChatMessage(false, "中午好！");
                    } else if (hour > 13 && hour < 18) {
                        addChatMessage(false, "下午好！");
                    } else {
                        addChatMessage(false, Greetings.randomEveningGreeting());
                    }
                    break;
                case 4:
                    addChatMessage(false, Greetings.randomQuote());
                    new Handler().postDelayed(() -> addChatMessage(false, "好像有什么不对！你来啦，需要我帮你做什么吗？"), 900);
                    break;
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) return;
        /**
         * 查询基金页返回的结果
         */
        if (requestCode == 110 && resultCode == 100) {
            if (data != null) {
                String fundCode = data.getStringExtra("code");
                handleUserInput(fundCode);
            }
        }
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
        hideInput();
    }

    /**
     * False while a bot reply is pending; the delayed runnables in addChatMessage and
     * showFundResult set it back to true.
     */
    public boolean inputEnabled = true;

    @OnClick({R.id.iv_back, R.id.tv_analyze_zh, R.id.tvDone, R.id.tv_analyze_self, R.id.tv_analyze_fund})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvDone:
                // The back button is not gated, so the screen can be left while a reply is
                // pending.
                if (!inputEnabled) {
                    return;
                }
                handleUserInput(etTargetName.getText().toString());
                break;
            case R.id.tv_analyze_zh:
                if (!inputEnabled) {
                    return;
                }
                // Shortcut buttons send the same keywords a user could type, and handleUserInput
                // matches them with contains.
                handleUserInput("分析组合");
                break;
            case R.id.tv_analyze_fund:
                if (!inputEnabled) {
                    return;
                }
                handleUserInput("分析基金");
                break;
            case R.id.tv_analyze_self:
                if (!inputEnabled) {
                    return;
                }
                handleUserInput("分析自选");
                break;
        }
    }

    /**
     * 加载模拟组合数据
     */
    public final void loadCombinations() {
        // Lists every saved portfolio except the one named FormerlyActivity.formerlyDataName.
        saveDataList = LitePal.where("dataName != ?", FormerlyActivity.formerlyDataName).find(SaveData.class);
        if (saveDataList.size() == 0) {
            addChatMessage(false, "发现您没有新建组合~快去添加自选吧");
        } else {
            String reply = "发现你已经新建了" + saveDataList.size() + "个组合";
            for (int i = 0; i < saveDataList.size(); i++) {
                // Numbers start at 1, matching the index-- in queryCombinationFunds.
                reply += "\n" + (i + 1) + "." + saveDataList.get(i).getDataName();
            }
            addChatMessage(false, reply);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 900 ms later, so it stops if the screen is already closing.
                    if (isFinishing()) return;
                    addChatMessage(false, "回复序列号帮您分析对应组合");
                    etTargetName.setHint("输入序列号");
                }
            }, 900);
        }
    }

    /**
     * 处理键盘输入的操作
     */
    public final void handleUserInput(String input) {
        // Only the exact empty string is rejected; whitespace-only text is sent. Keywords are
        // matched with contains and win over the current mode, so text containing one restarts
        // that flow even mid-query; the watchlist keyword is tested first.
        if (input.equals("")) {
            DateUtils.showToast(this, "不能发送空内容哦");
        } else {
            addChatMessage(true, input);
            etTargetName.setText("");
            hideInput();
            if (input.contains("分析自选")) {
                mode = 0;
                inputEnabled = false;
                addChatMessage(false, "正在查询您的自选数据，请稍等~");
                // The watchlist is read 900 ms after the notice is queued.
                new Handler().postDelayed(this::loadSelfFunds, 900);
                etTargetName.setHint("");
            } else if (input.contains("分析组合")) {
                mode = 1;
                inputEnabled = false;
                addChatMessage(false, "正在查询您的组合数据，请稍等~");
                etTargetName.setHint("");
                new Handler().postDelayed(this::loadCombinations, 900);
            } else if (input.contains("分析基金")) {
                mode = 2;
                // The catalogue is fetched on entering fund mode so queryFund can check codes
                // against it.
                allFunds = FundCacheManager.getInstance().getAllFunds();
                addChatMessage(false, "输入6位基金号，或者点此搜索查询");
                etTargetName.setHint("输入6位基金号");
            } else if (mode == 1) {
                queryCombinationFunds(input);
            } else if (mode == 2) {
                queryFund(input);
            } else {
                // Reached only in modes -1 and 0, when no query is waiting for an answer.
                if (input.equals("小c") || input.equals("小C")) {
                    addChatMessage(false, "唉!在呢");
                } else if (input.contains("吗")) {
                    // Example: "你好吗?" becomes "你好!"; only the ASCII question mark is swapped.
                    addChatMessage(false, input.replace("吗", "").replace("?", "!"));
                } else if (input.contains("戏精")) {
                    addChatMessage(false, "戏精?戏精在哪（左右摇头晃脑看）");
                } else {
                    addChatMessage(false, "神游中勿扰..，但可以让我帮你分析 自选、组合、基金");
                }
            }
        }
    }

    /**
     * 向聊天框添加消息
     *
     * @param isSend  是否是发出去的消息
     * @param content 消息内容
     */
    public final void addChatMessage(boolean isSend, String content) {
        // A user message is shown at once; a bot message is queued for 800 ms and inputEnabled
        // stays false until it is added.
        if (isFinishing()) return;
        GuideChat chat = new GuideChat();
        chat.setSend(isSend);
        chat.setContent(content);
        chat.setCharCodeS(null);
        if (isSend) {
            chatList.add(chat);
            adapter.setItems(chatList);
            rvContent.scrollToPosition(chatList.size() - 1);
        } else {
            inputEnabled = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter == null) return;
                    inputEnabled = true;
                    chatList.add(chat);
                    adapter.setItems(chatList);
                    rvContent.scrollToPosition(chatList.size() - 1);
                }
            }, 800);
        }
    }

    /**
     * 展示模拟组合基金代码
     */
    public final void queryCombinationFunds(String serial) {
        try {
            // Serials are 1-based: "2" selects the second portfolio and "0" becomes -1, which is
            // out of range; non-numeric text throws and is caught below.
            int index = Integer.parseInt(serial);
            index--;
            if (index >= 0 && index < saveDataList.size()) {
                // Fund rows belong to a portfolio through a matching dataName.
                List<FundData> fundDataList = LitePal.where("dataName=?", saveDataList.get(index).getDataName()).find(FundData.class);
                if (fundDataList.size() == 0) {
                    addChatMessage(false, "该模拟组合你好像还没有已买入的基金哦！");
                } else {
                    String[] charCodeS = new String[fundDataList.size()];
                    for (int j = 0; j < fundDataList.size(); j++) {
                        // The stored value is left-padded to six characters, so 1234 becomes
                        // "001234".
                        String code = String.valueOf(fundDataList.get(j).getFundName());
                        while (code.length() < 6) {
                            code = "0" + code;
                        }
                        charCodeS[j] = code;
                    }
                    showFundResult(charCodeS);
                }
            } else {
                addChatMessage(false, "好像没有这个序列号");
            }
        } catch (Exception e) {
            e.printStackTrace();
            addChatMessage(false, "回复不对哦！序列号是纯数字");
        }
    }

    /**
     * 显示 基金列表
     */
    public final void showFundResult(String[] charCodeS) {
        // Builds the tappable result; the highlighted keyword marks where to tap, and charCodeS
        // rides on the message so the adapter's click callback receives them.
        if (isFinishing()) return;
        inputEnabled = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter == null) return;
                inputEnabled = true;
                GuideChat chat = new GuideChat();
                chat.setSend(false);
                String content = "查询完毕，点击此处开始分析~";
                chat.setContent(content);
                chat.setContentColor(DateUtils.highlightKeyword(content, "点击此处"));
                chat.setCharCodeS(charCodeS);
                chatList.add(chat);
                adapter.setItems(chatList);
                rvContent.scrollToPosition(chatList.size() - 1);
            }
        }, 800);
    }

    /**
     * 查询自选数据
     */
    public final void loadSelfFunds() {
        // Watchlist codes are passed as stored, without the six-digit padding used for portfolio
        // funds.
        List<SelfFundBean> fundBeanList = LitePal.findAll(SelfFundBean.class);
        if (fundBeanList.size() == 0) {
            addChatMessage(false, "发现您没有自选基金~快去添加自选吧");
        } else {
            String[] charCodeS = new String[fundBeanList.size()];
            for (int i = 0; i < fundBeanList.size(); i++) {
                charCodeS[i] = fundBeanList.get(i).getCode();
            }
            showFundResult(charCodeS);
        }
    }

    public final void queryFund(String fundCode) {
        // Example: "12345a" has length 6 but is not in the catalogue, and Integer.valueOf then
        // throws, so the digits-only hint is shown; "000001" missing from the catalogue gives the
        // not-found reply.
        if (fundCode.length() == 6) {
            if (allFunds.size() > 0) {
                boolean contains = false;
                for (AllFundData allFundData : allFunds) {
                    if (fundCode.equals(allFundData.getCodeA())) {
                        contains = true;
                        break;
                    }
                }
                if (contains) {
                    showFundResult(new String[]{fundCode});
                } else {
                    try {
                        Integer.valueOf(fundCode);
                        addChatMessage(false, "无法查询到该基金号");
                    } catch (Exception e) {
                        e.printStackTrace();
                        addChatMessage(false, "基金号是6位纯数字哦~");
                    }
                }
            } else {
                // The catalogue is fetched again so a later attempt can succeed once data is
                // available.
                allFunds = FundCacheManager.getInstance().getAllFunds();
                addChatMessage(false, "离线中，查询数据异常");
            }
        } else {
            addChatMessage(false, "输入的长度不对哦~");
        }
    }

    //获取可见区域高度的方法
    public final int getVisibleHeight() {
        Rect r = new Rect();
        // The visible frame leaves out screen area covered by the soft keyboard and system bars.
        childView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

}
