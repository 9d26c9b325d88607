/*
 * Hosts a MottoFragment inside the R.id.tb container and closes when the back button is tapped.
 * initView replaces whatever the container holds with the fragment instance created along with the
 * activity, and the back click reaches onViewClicked through MottoActivity_ViewBinding.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.MottoFragment;

public class MottoActivity extends BaseActivity {


    public MottoFragment mottoFragment = new MottoFragment();
    public FragmentManager fragmentManager;


    @Override
    public int getLayout() {
        return R.layout.activity_motto;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        showMottoFragment();


    }

    public final void showMottoFragment() {
        // 开启一个Fragment事务
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.tb, mottoFragment);
        // commit schedules the transaction rather than running it at once, so the fragment is
        // attached after initView returns.
        transaction.commit();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
