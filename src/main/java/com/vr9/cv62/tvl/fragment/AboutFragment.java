/*
 * Runs the About screen. On creation it fills in the version label, shows the motto row when the
 * stored showRecord flag is true, and sets the update badge from App state. On each resume it
 * clears the navigation guard and shows or hides the privacy dot by comparing App's mode with the
 * value stored under PrivacyPolicy. Clicks arrive through the generated binding at onViewClicked,
 * which opens a screen, the app market or a toast. Opening the privacy row stores the current mode
 * first, so the dot is already hidden on the next resume.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.AboutNoticeActivity;
import com.vr9.cv62.tvl.ContactUsActivity;
import com.vr9.cv62.tvl.MottoActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.web.WebActivity;

import app.privacy.DateUtils;

/**
 * About page: shows the version label, an update badge driven by App state and a dot for the
 * privacy policy. Each row that opens another screen is guarded by navigationPending, so only
 * one such screen opens per visit.
 */
@SuppressLint("NonConstantResourceId")
public class AboutFragment extends BaseFragment {

    @BindView(R.id.rl_motto)
    public RelativeLayout rl_motto;
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    /**
     * Set just before a guarded row starts an activity and cleared in onResume, so later taps on
     * any guarded row are ignored until this fragment resumes again.
     */
    public boolean navigationPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    /**
     * 刷新红点
     */
    public final void refreshUpdateBadge() {
        // The same state == 1 test decides, in onViewClicked, between the market and the toast.
        // Any other value uses INVISIBLE rather than GONE, so the badge keeps its space in the
        // layout.
        if (App.getInstance().state == 1) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        String versionName = DateUtils.getVersionName(requireContext());
        tv_about_version.setText("Version " + versionName);
        // The row keeps its layout visibility unless the flag is true; nothing in this class hides
        // it again.
        if (PreferenceUtil.getBoolean("showRecord",false)) {
            rl_motto.setVisibility(View.VISIBLE);
        }
        // The badge is set only here, so a later change to App state shows only when
        // refreshUpdateBadge is called again.
        refreshUpdateBadge();
    }

    @Override
    public void onResume() {
        super.onResume();
        //重置防重复跳转标记
        navigationPending = false;
        //隐私政策未查看时显示提示点
        String mode = App.getInstance().mode;
        String policy = PreferenceUtil.getString("PrivacyPolicy", "");
        // The dot hides only when the stored value equals the current mode, so a new mode value
        // brings the dot back even after the page was viewed before.
        if (mode.equals(policy)) {
            viewTag.setVisibility(View.GONE);
        } else {
            viewTag.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_setting_invited,
            R.id.rl_setting_score,
            R.id.rl_about_update,
            R.id.rl_motto,
            R.id.rl_about_notice,
            R.id.rl_test_google
    })
    public void onViewClicked(View view) {
        // 快速点击拦截
        if (BaseFragment.isFastClick()) {
            // A rejected fast click returns before the switch, so it neither opens anything nor
            // sets navigationPending.
            return;
        }
        switch (view.getId()) {
            case R.id.rl_motto:
                if (navigationPending) {
                    return;
                }
                navigationPending = true;
                startActivity(new Intent(requireContext(), MottoActivity.class));
                break;
            case R.id.rl_setting_invited:
                if (navigationPending) {
                    return;
                }
                navigationPending = true;
                Intent intent = new Intent(requireContext(), WebActivity.class);
                intent.putExtra("url", "http://www.appsite.example/fund/zysx/zysx.html");
                startActivity(intent);
                break;
            case R.id.rl_setting_score:
                if (navigationPending) {
                    return;
                }
                navigationPending = true;
                startActivity(new Intent(requireContext(), ContactUsActivity.class));
                break;
            // This branch neither checks nor sets navigationPending.
            case R.id.rl_about_update:
                //判断 有没有新版本
                if (App.getInstance().state == 1) {
                    DateUtils.openAppMarket(requireContext());
                } else {
                    DateUtils.showToast(requireContext(), "当前已是最新版本");
                }
                break;
            case R.id.rl_test_google:
                if (navigationPending) {
                    return;
                }
                // The flag is set and the mode stored before the page opens, so onResume on return
                // finds a match and hides the dot.
                navigationPending = true;
                //记录已查看的隐私政策
                PreferenceUtil.put("PrivacyPolicy", App.getInstance().mode);
                Intent policyIntent = new Intent(requireContext(), WebActivity.class);
                policyIntent.putExtra("url", "http://www.appsite.example/fund/privacy/index-cn/yszc2.txt");
                startActivity(policyIntent);
                break;
            case R.id.rl_about_notice:
                if (navigationPending) {
                    return;
                }
                navigationPending = true;
                startActivity(new Intent(requireContext(), AboutNoticeActivity.class));
                break;
        }
    }

}
