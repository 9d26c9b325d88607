/*
 * Shows the activity_fund_knowledge layout, passes the bound cl_top view to the inherited
 * setStatusHeight in initView, and finishes when iv_back is clicked.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class FundKnowledgeActivity extends BaseActivity {

    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(cl_top);
    }
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The binding registers only iv_back, so no other id reaches this handler.
        if (id == R.id.iv_back) {
            finish();
        }
    }
    @Override
    public int getLayout() {
        return R.layout.activity_fund_knowledge;
    }
}
