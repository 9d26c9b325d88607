/*
 * Shows one saved NoteBean record (its date, name, day count relative to today, reminder, note
 * text, accent colour and background) and lets the user go back, delete it or open the editor.
 * initView loads the record whose type matches the long stored under "create_date" in preferences.
 * Only when one exists does it fill the views and attach click handlers; otherwise the screen
 * closes. Deleting removes the row, clears the calendar event when a calendar permission is held,
 * posts event 3 and closes.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NoteBean;

import app.privacy.CalendarHelper;
import app.privacy.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MessageDetailActivity extends BaseActivity {

    //主布局
    @BindView(R.id.csl_main)
    public ConstraintLayout csl_main;

    //时间
    @BindView(R.id.tv_time)
    public TextView tv_time;
    //事件名称
    @BindView(R.id.tv_name)
    public TextView tv_name;
    //事件类型
    @BindView(R.id.tv_after_or_before)
    public TextView tv_after_or_before;
    //距离天数
    @BindView(R.id.tv_day_distance)
    public TextView tv_day_distance;
    //单位
    @BindView(R.id.tv_unit)
    public TextView tv_unit;
    //备注
    @BindView(R.id.tv_note)
    public TextView tv_note;
    //提醒
    @BindView(R.id.tv_remind)
    public TextView tv_remind;


    /**
     * Record shown and deleted; it is set only by initView and must be non-null before
     * refreshViews or the delete handler run.
     */
    public NoteBean note;
    public List<NoteBean> notes = new ArrayList<>();
    /**
     * Formats today's date for compareDates, which gets the note's time after unpadDate on the
     * other side.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Palette indexed by note.getColor(); a value outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException in refreshViews.
     */
    public static int[] colorResIds = {R.color.color_f5a623_100, R.color.color_4f3205_100, R.color.color_f7c81f_100, R.color.color_d24d57_100,
            R.color.color_9569c7_100, R.color.color_f16a38_100, R.color.color_afc915_100, R.color.color_5a6bee_100, R.color.color_20ceb0_100, R.color.color_7c7f9f_100};


    @Override
    public int getLayout() {
        return R.layout.activity_message_detail;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The preference long is turned into a string to match the type column, so with nothing
        // stored the query looks for "0". If several rows share that type, only the first is used.
        notes = LitePal.where("type =?", "" + PreferenceUtil.getLong("create_date", 0L)).find(NoteBean.class);
        if (notes != null && notes.size() > 0) {
            note = notes.get(0);
            refreshViews();
            setupClickListeners();
        } else {
            finish();
        }

    }

    /**
     * The three ids share one listener that switches on the view id, after isFastClick has
     * screened out repeated taps.
     */
    public final void setupClickListeners() {
        addClick(new int[]{R.id.ic_back, R.id.iv_delete, R.id.tv_edit}, new ClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ic_back:
                        finish();
                        break;
                    case R.id.iv_delete:
                        showDeleteDialog();
                        break;
                    case R.id.tv_edit:
                        // The edit flag is written before AddMessageActivity starts, and this
                        // screen finishes, so going back from the editor skips this detail view.
                        PreferenceUtil.put("edit", true);
                        Intent intent = new Intent(MessageDetailActivity.this, AddMessageActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * The date comparison picks the label. When compareDates returns either of the first two
     * results checked, the past label is shown with daysSince as is. Otherwise the remaining label
     * is shown with the absolute value, so a count of -5 displays as 5.
     */
    public final void refreshViews() {
        tv_time.setText(DateUtils.unpadDate(note.getTime()));
        tv_name.setText(note.getName());
        if (DateUtils.compareDates(DateUtils.unpadDate(note.getTime()), dateFormat.format(new Date())).equals("小于")) {
            //当前时间大于事件时间
            tv_after_or_before.setText("已经过去");
            tv_day_distance.setText(DateUtils.daysSince(DateUtils.unpadDate(note.getTime())) + "");
        } else if (DateUtils.compareDates(DateUtils.unpadDate(note.getTime()), dateFormat.format(new Date())).equals("等于")) {
            //当前时间等于事件时间
            tv_after_or_before.setText("已经过去");
            tv_day_distance.setText(DateUtils.daysSince(DateUtils.unpadDate(note.getTime())) + "");
        } else {
            //事件时间大于当前时间
            tv_day_distance.setText(Math.abs(DateUtils.daysSince(DateUtils.unpadDate(note.getTime()))) + "");
            tv_after_or_before.setText("还剩");
        }
        // equals is called on the reminder, so getTimeRemind must not return null; the placeholder
        // value checked here hides the reminder row instead of showing text.
        if (!note.getTimeRemind().equals("无")) {
            tv_remind.setText(note.getTimeRemind());
        } else {
            tv_remind.setVisibility(View.GONE);
        }

        tv_day_distance.setTextColor(getResources().getColor(colorResIds[note.getColor()]));
        tv_unit.setTextColor(getResources().getColor(colorResIds[note.getColor()]));
        tv_note.setText(note.getNote());
        // Zero is treated as unset and falls back to icon_4_3; any other value is used directly as
        // a drawable resource id.
        if (note.getTheme() != 0) {
            csl_main.setBackgroundResource(note.getTheme());
        } else {
            csl_main.setBackgroundResource(R.mipmap.icon_4_3);
        }
    }


    /**
     * The data binder does nothing, so the sheet shows its layout as inflated and only the two
     * button handlers act.
     */
    public final void showDeleteDialog() {

        // Bottom sheet, matching the bottom slide in and out. Tapping outside cancels it.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_delete)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {

                    }
                })
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClick(R.id.tv_cancel, (layer, v) -> {
                    //不删除
                    layer.dismiss();

                })
                .onClick(R.id.tv_delete, (layer, v) -> {
                    // The database row is removed first. Then the calendar event is deleted if
                    // either read or write calendar permission is granted, and event 3 is posted
                    // with no payload. Only after that are the sheet dismissed and the activity
                    // finished.
                    note.delete();
                    if (ContextCompat.checkSelfPermission(MessageDetailActivity.this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(MessageDetailActivity.this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                        CalendarHelper.deleteCalendarEvent(MessageDetailActivity.this);
                    }

                    postEventBus(3, null);
                    layer.dismiss();
                    finish();
                })
                .show();
    }


}
