/*
 * Abstract base for the app's fragments on top of BFYBaseFragment, mirroring BaseActivity. A
 * subclass names its layout in getLayoutId, which both the base class and onCreateView use, and
 * builds its views in finishCreateView. EventBus support differs: a fragment holds one listener,
 * registers on the first createEventBus call and unregisters in onDestroyView, so messages arrive
 * only while its view exists. The notch helper shares the "screenTopH" cache with BaseActivity,
 * while the click debounce keeps its own static time.
 */
package com.vr9.cv62.tvl.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import lib.utils.core.common.DensityUtil;
import app.notch.NotchScreenHelper;
import app.privacy.CodedValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends BFYBaseFragment {

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Set only when createEventBus registers the fragment; onMessageEvent forwards every event to
     * it.
     */
    public OnEventBusListener onEventBusListener;

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract void finishCreateView(Bundle savedInstanceState);

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        finishCreateView(savedInstanceState);
    }

    /**
     * 监听事件实现方法
     */
    public interface OnEventBusListener {
        /**
         * 用于子类处理事件.
         *
         * @param msg 信息内容
         */
        void onMessageEvent(CodedValue msg);
    }

    public void hideInput() {
        // requireActivity throws when the fragment is not attached, so call this only while it is;
        // the keyboard is hidden only if some view has focus.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && requireActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Static and separate from BaseActivity.lastClickTime, so fragment clicks and activity clicks
     * are debounced independently.
     */
    public static long lastClickTime;

    /**
     * Same 500 ms rule as in BaseActivity: a rejected click does not move the mark.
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
                return false;
            }
        });
    }

    /**
     * @param listener 事件监听返回
     */
    public void createEventBus(OnEventBusListener listener) {
        // A call while already registered is ignored, so the first listener stays; after
        // onDestroyView unregisters, the next call stores a new one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            onEventBusListener = listener;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedValue msg) {
        // Only createEventBus registers the fragment, and it stores the listener in the same step,
        // so that listener is in place before any event arrives.
        onEventBusListener.onMessageEvent(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view rather than the fragment means a fragment that outlives its
        // view stops receiving events until it registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Static so code without a fragment instance can post; BaseActivity listeners receive these
     * too, so code 5 closes open non-splash screens.
     */
    public static void postEventBus(int code, Object data) {
        EventBus.getDefault().post(new CodedValue(code, data));
    }

    /**
     * 自适应刘海屏
     *
     * @param v 需要设置高的view
     */
    public void setStatusHeight(View v) {
        // Same cache and 10 dp fallback as in BaseActivity, with the host activity used for the
        // notch check.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            v.setLayoutParams(layoutParams);
        } else {
            NotchScreenHelper.getInstance().release(requireActivity());
            NotchScreenHelper.getInstance().checkNotch(requireActivity(), notchScreenInfo -> {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // 有刘海屏
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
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
