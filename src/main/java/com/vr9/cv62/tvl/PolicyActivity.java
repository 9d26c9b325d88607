/*
 * Static policy screen: getLayout gives its layout and initView makes the back arrow close it.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * Plain policy screen; its only action is the back button.
 */
public class PolicyActivity extends BaseActivity {
    /**
     * Filled in by ButterKnife, and initView reads it, so it must be bound before that call.
     */
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @Override
    public int getLayout() {
        return R.layout.activity_policy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iv_back.setOnClickListener(v -> finish());
    }
}
