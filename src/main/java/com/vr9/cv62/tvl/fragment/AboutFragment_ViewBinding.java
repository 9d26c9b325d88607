/*
 * Connects AboutFragment to its inflated layout. The constructor looks up four views into the
 * fragment's fields and gives six rows a debouncing listener that forwards to onViewClicked,
 * keeping each row in a field here. unbind reverses this: it clears the fragment's view fields and
 * every listener, and throws if it runs a second time. A source view lacking any requested id
 * makes the constructor's lookup fail.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class AboutFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    public AboutFragment target;
    /**
     * These six fields exist so unbind can remove the listeners. Only rl_motto is also a fragment
     * field; the other five rows are not stored on the fragment.
     */
    public View viewMotto;
    public View viewSettingScore;
    public View viewSettingInvited;
    public View viewAboutUpdate;
    public View viewTestGoogle;
    public View viewAboutNotice;

    @UiThread
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        // rl_motto is both a field and a click target, so the looked-up view is cast into the
        // field and also given a listener.
        view = Utils.findRequiredView(source, R.id.rl_motto, "field 'rl_motto' and method 'onViewClicked'");
        target.rl_motto = Utils.castView(view, R.id.rl_motto, "field 'rl_motto'", RelativeLayout.class);
        viewMotto = view;
        // DebouncingOnClickListener passes only the first of closely spaced clicks to doClick.
        // onViewClicked then applies its own isFastClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewTag is a plain View field, so no type cast is needed.
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        // From here on, rows only carry a listener; the description names the method, not a field.
        view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
        viewSettingScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
        viewSettingInvited = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
        viewAboutUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
        viewTestGoogle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
        viewAboutNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutFragment target = this.target;
        // A second unbind finds target null and throws here, before touching the already nulled
        // row fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_about_version = null;
        target.rl_motto = null;
        target.viewTag = null;
        target.iv_new_update = null;

        // Listeners are removed before the row fields are nulled, because these fields are the
        // only handles left to the views.
        viewMotto.setOnClickListener(null);
        viewMotto = null;
        viewSettingScore.setOnClickListener(null);
        viewSettingScore = null;
        viewSettingInvited.setOnClickListener(null);
        viewSettingInvited = null;
        viewAboutUpdate.setOnClickListener(null);
        viewAboutUpdate = null;
        viewTestGoogle.setOnClickListener(null);
        viewTestGoogle = null;
        viewAboutNotice.setOnClickListener(null);
        viewAboutNotice = null;
    }
}
