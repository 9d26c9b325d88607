package com.vr9.cv62.tvl;

import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * Plain text screen; its only action is the back button.
 */
public class FundBuyKnowledgeActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_fund_buy_knowledge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addClick(new int[]{R.id.iv_back}, v -> finish());
    }
}
