/*
 * Hosts three tab fragments in container R.id.tb and switches between them when a tab is tapped,
 * keeping the shown one in currentIndex. initView records the entry event, shows an update badge
 * when App state is 1, adds the first fragment, loads the cached fund list and then marks App
 * ready, and probes the server with one request whose reply can raise a warning toast. Back must
 * be pressed twice within two seconds to finish, and onResume refreshes the tag marker.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.AboutFragment;
import com.vr9.cv62.tvl.fragment.FundFragment;
import com.vr9.cv62.tvl.fragment.SelfFundFragment;
import com.vr9.cv62.tvl.utils.FundUtil;

import app.privacy.EventTracker;
import app.privacy.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.rbt_main_beats)
    public RadioButton rbt_main_beats;
    @BindView(R.id.rbt_main_rhythm)
    public RadioButton rbt_main_rhythm;
    @BindView(R.id.rbt_main_setting)
    public RadioButton rbt_main_setting;

    @BindView(R.id.viewTag)
    public View viewTag;

    @BindView(R.id.btn_test)
    public Button btn_test;
    /**
     * Starts at 0, so the first back press always takes the toast branch.
     */
    public long lastBackPressTime;
    /**
     * List order gives each tab its index: 0 fundFragment, 1 selfFundFragment, 2 aboutFragment.
     */
    public ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;

    /**
     * Index of the fragment now shown; switchFragment hides this one before showing the next.
     */
    public int currentIndex = 0;
    public FundFragment fundFragment = new FundFragment();
    public SelfFundFragment selfFundFragment = new SelfFundFragment();
    public AboutFragment aboutFragment = new AboutFragment();

    // Fragment切换转场
    public final void switchFragment(int position) {
        // Needs initFragments to have set fragments and fragmentManager first.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment to = fragments.get(position);
        // A fragment shown before stays added and is only un-hidden; otherwise it is added on
        // first use. From start, tapping tab 2 hides 0 and adds 2; tapping tab 0 then hides 2 and
        // shows 0.
        if (to.isAdded()) {
            ft.hide(fragments.get(currentIndex)).show(to);
        } else {
            ft.hide(fragments.get(currentIndex)).add(R.id.tb, to);
        }
        // commitAllowingStateLoss does not throw if the activity state is already saved, at the
        // cost that the change may be lost on restore.
        ft.commitAllowingStateLoss();
        currentIndex = position;

    }

    // fragment 集合
    public ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(fundFragment);
        fragments.add(selfFundFragment);
        fragments.add(aboutFragment);
        return fragments;
    }

    // 初始化页面组件（碎片页面）
    public final void initFragments() {
        fragments = createFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The first fragment goes in with replace, so later switches find it already added.
        fragmentTransaction.replace(R.id.tb, fragments.get(currentIndex));
        fragmentTransaction.commit();
        // Tab 0 is checked to match the starting currentIndex of 0.
        setTabChecked(true, false, false);
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
    }

    // 页面构造实现
    @Override
    public void initView(Bundle savedInstanceState) {
        EventTracker.trackEvent("intoMain");
        // Swipe-back is turned off for this screen.
        getSwipeBackLayout().setEnableGesture(false);
        //显示新版本提示
        if (App.getInstance().state == 1) {
            showUpdateBadge();
        }
        // 导入碎片
        initFragments();
        //初始化基金数据
        FundUtil.loadCachedFundList(this, new FundUtil.SuccessCallback() {
            @Override
            public void success() {
                // Only sets the flag; nothing in this class waits for it.
                App.getInstance().isReady = true;
            }
        });
        // 检查服务器状态
        checkServerStatus();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.rl_main_beats, R.id.rl_main_rhythm, R.id.rl_main_setting})
    public void onViewClicked(View v) {
        // Each tab switches its fragment and then checks only its own radio button.
        switch (v.getId()) {
            case R.id.rl_main_beats: {
                switchFragment(0);
                setTabChecked(true, false, false);
                currentIndex = 0;
                break;
            }
            case R.id.rl_main_rhythm: {
                switchFragment(1);
                setTabChecked(false, true, false);
                currentIndex = 1;
            }
            break;
            case R.id.rl_main_setting: {
                switchFragment(2);
                setTabChecked(false, false, true);
                currentIndex = 2;
            }
            break;
            default:
                break;
        }
    }


    public final void setTabChecked(boolean beatsChecked, boolean rhythmChecked, boolean settingChecked) {
        // All three are set every time, since each button is updated on its own here.
        rbt_main_beats.setChecked(beatsChecked);
        rbt_main_rhythm.setChecked(rhythmChecked);
        rbt_main_setting.setChecked(settingChecked);
    }

    public void openDataItem(String name) {
        // The name is handed over through preferences under "dataName" rather than as an intent
        // extra; the request code is 1008.
        PreferenceUtil.put("dataName", name);
        startActivityForResult(new Intent(MainActivity.this, DataItemActivity.class), 1008);
    }

    //两秒内按两次返回键退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms with the last at 0 toasts and records 10000; a press at
            // 11500 is 1500 ms later and finishes; one at 12500 would toast again instead.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish(); //退出app。
            }
            // Back is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //服务器状态检测
    public final void checkServerStatus() {
        // One fixed probe request, with App.tokenParam appended, tests whether the server answers
        // normally.
        String url = "https://api.doctorxiong.club/v1/fund?code=110011" + App.tokenParam;
        HttpUtil.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Toasts go through runOnUiThread so they show on the main thread whatever thread
                // the callback runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "请检查网络配置", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = Objects.requireNonNull(response.body()).string();
                try {
                    JSONObject rootNode = new JSONObject(data);
                    String message = rootNode.getString("message");
                    // A JSON reply counts as trouble only when its message holds the busy text;
                    // otherwise nothing is shown.
                    if (message.contains("系统繁忙")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, "服务器升级中...\n数据可能无法及时更新，请悉知", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON warns only if it holds the 502 gateway text; any
                    // other parse failure is just logged.
                    if (data.contains("502 Bad Gateway")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, "服务器升级中...\n数据可能无法及时更新，请悉知", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }

    //显示更新
    public final void showUpdateBadge() {
        // The tag marker is made invisible while the update image takes its place.
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    //刷新提示标记的显示状态
    @Override
    public void onResume() {
        super.onResume();
        // With state 1 the badge from initView is left alone; otherwise viewTag is hidden when App
        // mode equals the stored "PrivacyPolicy" value (default empty) and shown when they differ.
        if (App.getInstance().state != 1) {
            viewTag.setVisibility(App.getInstance().mode.equals(PreferenceUtil.getString("PrivacyPolicy", "")) ? View.GONE : View.VISIBLE);
        }
    }
}
