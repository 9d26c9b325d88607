/*
 * Abstract base for the app's screens on top of BFYBaseActivity. A subclass gives its layout
 * through getLayout and builds its views in initView, which initBaseView calls after turning off
 * swipe-back and before hiding the status bar. Each screen registers itself with the default
 * EventBus on its first createEventBus and keeps a list of listeners, all of which get every
 * CodedValue on the main thread until onDestroy unregisters it. Helpers cover click debouncing,
 * batch click wiring, press scaling, hiding the keyboard and sizing a view to the notch height
 * cached under "screenTopH".
 */
package com.vr9.cv62.tvl.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.SplashActivity;

import com.gyf.immersionbar.BarHide;

import lib.utils.core.common.DensityUtil;
import app.privacy.CodedValue;
import app.notch.NotchScreenHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BFYBaseActivity {

    /**
     * Filled by createEventBus and read in order by onMessageEvent; nothing here removes entries.
     */
    public ArrayList<OnEventBusListener> onEventBusListeners = new ArrayList<>();

    /**
     * Set to this in initBaseView only after initView returns, so it is still null inside
     * initView.
     */
    public Activity activity;

    @LayoutRes
    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    /**
     * Static, so one 500 ms window is shared by all BaseActivity screens; BaseFragment keeps its
     * own.
     */
    public static long lastClickTime;

    /**
     * Returns true for a click under 500 ms after the last accepted one, without moving the mark:
     * clicks at 0, 300 and 600 ms give false, true, false, since 600 is measured from 0.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        if (delta < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        initView(savedInstanceState);
        activity = this;
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        getSwipeBackLayout();
        // A message with code 5 finishes every open BaseActivity except SplashActivity.
        createEventBus(codedValue -> {

            if (codedValue.getCode() == 5) {
                // 当前不是启动页就直接关闭
                if (!(this instanceof SplashActivity)) {
                    finish();
                }
            }

        });
    }

    /**
     * 批量设置点击监听
     *
     * @param ids      控件id
     * @param listener 回调监听
     */
    public void addClick(@IdRes int[] ids, ClickListener listener) {
        for (int id : ids) {
            // Each id must exist in the current layout; the method reference forwards every click
            // to the one listener.
            findViewById(id).setOnClickListener(listener::onClick);
        }
    }

    /**
     * 点击缩放
     *
     * @param view 需要缩放的控件
     */
    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.9F).scaleY(0.9F).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1).scaleY(1).setDuration(50).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so click listeners on the view
                // still fire after the scale animation starts.
                return false;
            }
        });
    }

    /**
     * @param listener 事件监听
     */
    public void createEventBus(OnEventBusListener listener) {
        // Registration happens once per instance; each further call only appends a listener, and
        // all of them receive every event.
        if (!EventBus.getDefault().isRegistered(BaseActivity.this)) {
            EventBus.getDefault().register(this);
        }
        onEventBusListeners.add(listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedValue msg) {
        // Listeners run in the order they were added; with none, events are ignored.
        for (int i = 0; i < onEventBusListeners.size(); i++) {
            onEventBusListeners.get(i).onMessageEvent(msg);
        }
    }

    /**
     * @param code 事件标识
     * @param data 自定义数据
     */
    public void postEventBus(int code, Object data) {
        // Every registered CodedValue subscriber receives it, including other open screens; code 5
        // closes every BaseActivity past initBaseView except SplashActivity.
        EventBus.getDefault().post(new CodedValue(code, data));
    }

    /**
     * 通信监听器
     */
    public interface OnEventBusListener {
        /**
         * @param msg 事件
         */
        void onMessageEvent(CodedValue msg);
    }

    /**
     * 隐藏输入法
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 点击监听
     */
    public interface ClickListener {
        /**
         * @param v 响应View
         */
        void onClick(View v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed screen and drops the bus's
        // reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 自适应刘海屏
     *
     * @param v 需要设置高的view
     */
    public void setStatusHeight(View v) {
        // A positive cached height skips the notch check, so the first measurement made by any
        // screen or fragment is reused from then on.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            v.setLayoutParams(layoutParams);
        } else {
            NotchScreenHelper.getInstance().release(this);
            NotchScreenHelper.getInstance().checkNotch(this, notchScreenInfo -> {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // 有刘海屏
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    // The view height becomes the bottom edge of the first notch rectangle;
                    // without a notch it falls back to 10 dp, and either value is cached.
                    layoutParams.height = notchScreenInfo.notchRects.get(0).bottom;
                    PreferenceUtil.put("screenTopH", layoutParams.height);
                } else {
                    PreferenceUtil.put("screenTopH", DensityUtil.dp2px(10));
                    layoutParams.height = DensityUtil.dp2px(10);
                }
                v.setLayoutParams(layoutParams);
            });
        }
    }

}
