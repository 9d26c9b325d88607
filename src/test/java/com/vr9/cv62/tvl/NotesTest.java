/*
 * Walks one note through MottoFragment's list, AddMessageActivity, MessageDetailActivity and back,
 * checking the NoteBean rows after each save or delete. The notes screen and the main screen stay
 * open throughout, so the same fragment's adapter shows each refresh. save is shared and returns
 * the activity it tapped.
 */
package com.vr9.cv62.tvl;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.itheima.wheelpicker.WheelPicker;
import com.vr9.cv62.tvl.bean.NoteBean;
import com.vr9.cv62.tvl.fragment.MottoFragment;

import org.junit.Test;
import org.litepal.LitePal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Notes for this year: adding, listing, the detail, editing and deleting. */
public class NotesTest extends AppTestSupport {
    public static AddMessageActivity save(AddMessageActivity add) {
        click(add, R.id.ivSave);
        return add;
    }

    @Test
    public void addListDetailEditDelete() {
        agreed();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rl_main_setting);
        click(main.aboutFragment.rl_motto);
        MottoActivity motto = follow(main, MottoActivity.class);
        MottoFragment notes = motto.mottoFragment;
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年要做的事", notes.tvTitle.getText().toString());
        assertEquals(0, notes.rvMessageItem.getAdapter().getItemCount());

        click(notes.ivAdd);
        AddMessageActivity add = follow(motto, AddMessageActivity.class);
        // Checks run name first, then time: an empty form is refused for its name, a named one for
        // its date.
        save(add);
        assertEquals("请输入事件名称！", toast());
        type(add, R.id.etName, "体检");
        save(add);
        assertEquals("请输入事件发生时间！", toast());
        // The date picker offers this year and starts on today.
        click(add, R.id.rlSelectTime);
        // Saving the picker without moving it keeps today's date.
        click(add, R.id.tv_save);
        // The screen shows months and days without padding, while the row stores yyyy.MM.dd, as
        // checked below.
        String today = new SimpleDateFormat("yyyy.M.d").format(new Date());
        assertEquals(today, text(add, R.id.tvDate));
        assertEquals("无", text(add, R.id.tvRemind));
        idleFor(500);
        click(add, R.id.rlRemind);
        // Reminders are refused because the date is today.
        assertEquals("过去/今天事件无法设置事件提醒！", toast());
        click(add, R.id.rlNote);
        type(add, R.id.et_note, "空腹");
        click(add, R.id.tv_save);
        assertEquals("空腹", text(add, R.id.tvNote));
        idleFor(500);
        // Picks the third colour swatch, index 2, which the background shows now and the saved row
        // keeps as colour 2.
        click(row(add.recyclerView, 2).itemView);
        assertEquals(add.getColor(R.color.color_f7c81f_100), ((ColorDrawable) add.lnMainBackground.getBackground()).getColor());
        save(add);
        assertTrue(add.isFinishing());
        // The notes' refresh message leaves the list and the main screen open.
        assertFalse(motto.isFinishing() || main.isFinishing());
        List<NoteBean> saved = LitePal.findAll(NoteBean.class);
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getColor());
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), saved.get(0).getTime());
        assertEquals(1, notes.rvMessageItem.getAdapter().getItemCount());

        click(row(notes.rvMessageItem, 0).itemView);
        MessageDetailActivity detail = follow(motto, MessageDetailActivity.class);
        assertEquals("体检", text(detail, R.id.tv_name));
        assertEquals(today, text(detail, R.id.tv_time));
        // A date of today counts as past, with a distance of 0 days.
        assertEquals("已经过去", text(detail, R.id.tv_after_or_before));
        assertEquals("0", text(detail, R.id.tv_day_distance));
        assertEquals("空腹", text(detail, R.id.tv_note));
        // No reminder was set, so its line is hidden.
        assertEquals(View.GONE, detail.tv_remind.getVisibility());

        click(detail, R.id.tv_edit);
        AddMessageActivity edit = follow(detail, AddMessageActivity.class);
        assertEquals("体检", text(edit, R.id.etName));
        type(edit, R.id.etName, "年度体检");
        // Moved to February, the date picker opens on it with February's days only.
        click(edit, R.id.rlSelectTime);
        WheelPicker months = edit.findViewById(R.id.whellpicker_two);
        // Selects February, index 1, and calls the wheel's listener by hand with the same label
        // and index so the day wheel follows.
        months.setSelectedItemPosition(1);
        months.listener.onItemSelected(months, "2月", 1);
        click(edit, R.id.tv_save);
        idleFor(500);
        click(edit, R.id.rlSelectTime);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The day wheel's highest index is one less than February's days: 27 in a common year, 28
        // in a leap year.
        assertEquals(AddMessageActivity.daysInMonth(year, 2) - 1, ((WheelPicker) edit.findViewById(R.id.whellpicker_threed)).getMaxValue());
        click(edit, R.id.tv_save);
        idleFor(500);
        assertTrue(text(edit, R.id.tvDate).startsWith(year + ".2."));
        save(edit);
        saved = LitePal.findAll(NoteBean.class);
        // Editing rewrites the same note instead of adding one.
        assertEquals(1, saved.size());
        assertEquals("年度体检", saved.get(0).getName());
        assertFalse(motto.isFinishing() || main.isFinishing());

        click(row(notes.rvMessageItem, 0).itemView);
        MessageDetailActivity again = follow(motto, MessageDetailActivity.class);
        assertEquals("年度体检", text(again, R.id.tv_name));
        // Deleting takes two taps: the icon, then the confirming tv_delete.
        click(again, R.id.iv_delete);
        click(again, R.id.tv_delete);
        assertTrue(again.isFinishing());
        assertTrue(LitePal.findAll(NoteBean.class).isEmpty());
        // The list empties while the notes screen and the main screen stay open.
        assertEquals(0, notes.rvMessageItem.getAdapter().getItemCount());
        assertFalse(motto.isFinishing() || main.isFinishing());
    }
}
