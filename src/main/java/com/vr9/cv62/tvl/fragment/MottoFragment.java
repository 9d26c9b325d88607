/*
 * Shows the current year's to-do notes. The title gets the year, the list adapter is filled once
 * from every stored NoteBean, and the add button opens AddMessageActivity after setting two
 * preference flags. An event bus listener for code 3 asks that adapter to redraw, without querying
 * the database again.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.AddMessageActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.adapter.LifeTimeTwoAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.NoteBean;

import app.privacy.EventTracker;

import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

/**
 * 今年要做的事
 */
public class MottoFragment extends BaseFragment {

    @BindView(R.id.ivAdd)
    public ImageView ivAdd;
    @BindView(R.id.rvMessageItem)
    public RecyclerView rvMessageItem;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    public LifeTimeTwoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_motto;
    }

    @Override
    public void finishCreateView(Bundle state) {
        addScaleTouch(ivAdd);
        Calendar localTime = Calendar.getInstance();
        int currentYear = localTime.get(Calendar.YEAR);
        // The year is the device clock's current calendar year, passed as a string into the
        // today_year_message resource.
        tvTitle.setText(String.format(getString(R.string.today_year_message), String.valueOf(currentYear)));
        // initAdapter runs before the event listener is registered, because the listener
        // dereferences adapter.
        initAdapter();
        createEventBus(event -> {
            if (event.getCode() == 3) {
                adapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.ivAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                // isFastClick drops rapid repeated taps, so a burst of taps opens only one add
                // screen.
                if (isFastClick()) {
                    return;
                }
                //要做的事
                EventTracker.trackEvent("clickBWL");
                // Both flags are stored before startActivity, so they are already set by the time
                // AddMessageActivity is created.
                PreferenceUtil.put("form_today_year", true);
                PreferenceUtil.put("edit", false);
                startActivity(new Intent(requireActivity(), AddMessageActivity.class));
                break;
        }
    }


    public final void initAdapter() {
        // Queries every NoteBean row with no filter or ordering. An empty table gives the adapter
        // an empty list.
        List<NoteBean> allNote = LitePal.findAll(NoteBean.class);
        adapter = new LifeTimeTwoAdapter((BaseActivity) requireActivity(), allNote);
        rvMessageItem.setAdapter(adapter);
    }
}
