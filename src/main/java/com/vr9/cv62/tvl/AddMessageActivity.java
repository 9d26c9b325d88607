/*
 * Lets the user create or edit a dated note with a name, a colour, a date picked on wheel pickers,
 * an optional reminder and free text, then stores it through LitePal. initView resets this
 * screen's preference values and builds the colour grid. When the "edit" preference is set, it
 * also loads the NoteBean whose type equals the stored "create_date". The click handler from
 * bindClicks opens bottom layers for the date, the reminder and the note text, and each layer
 * writes its result back into a TextView. Those TextViews, together with colorIndex and the
 * "form_today_year", "edit" and "theme" preferences, are what saveNote reads to choose the fields
 * it saves.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.itheima.wheelpicker.WheelPicker;
import com.vr9.cv62.tvl.adapter.BorderColorAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BorderColorBean;
import com.vr9.cv62.tvl.bean.NoteBean;

import com.blankj.utilcode.util.SizeUtils;
import app.privacy.CalendarHelper;
import app.privacy.DateUtils;
import app.privacy.CodedValue;
import app.privacy.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Screen state lives in public fields that the picker layers' callbacks write and saveNote reads,
 * so each picker has to finish its refresh steps before save uses the selected values.
 */
public class AddMessageActivity extends BaseActivity {
    @BindView(R.id.cl_top)
    public ImageView cl_top;

    /**
     * Holds the last layer opened by showNoteLayer; the date and reminder layers are not kept in a
     * field.
     */
    public AnyLayer layer;
    public NoteBean note;
    /**
     * Position in borderColors of the chosen colour; it is also the value saved as the note's
     * colour and the key that getBackgroundColorRes maps to a background.
     */
    public int colorIndex = 0;
    /**
     * Becomes true once the note layer has seen the keyboard open, so tv_top is only brought back
     * after a real open-then-close cycle.
     */
    public boolean keyboardVisible;
    @BindView(R.id.etName)
    public EditText etName;
    @BindView(R.id.lnMainBackground)
    public LinearLayout lnMainBackground;
    public BorderColorAdapter adapter;
    /**
     * Colour resources for indices 0 to 9; initBorderColors reads them out of order, so for the
     * first two entries the list position and the array index differ.
     */
    public static int[] borderColorResIds =
            new int[]{R.color.color_4f3205_100, R.color.color_f5a623_100, R.color.color_f7c81f_100,
                    R.color.color_d24d57_100, R.color.color_9569c7_100, R.color.color_f16a38_100,
                    R.color.color_afc915_100, R.color.color_5a6bee_100, R.color.color_20ceb0_100,
                    R.color.color_7c7f9f_100};
    /**
     * Adapter data; colorIndex and the adapter's selected position both count positions in this
     * list's order.
     */
    public List<BorderColorBean> borderColors;

    /**
     * Hold picker entries with their suffix, such as a year ending in 年, not bare numbers;
     * DateUtils.parseDigits strips the suffix when the date is written back.
     */
    public String selectedYear;
    public String selectedMonth;
    public String selectedDay;

    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.tvRemind)
    public TextView tvRemind;
    @BindView(R.id.tvNote)
    public TextView tvNote;

    /**
     * Rebuilt on every showTimePicker call, and dayOptions is replaced by refreshDayOptions
     * whenever the year or month changes.
     */
    public List<String> yearOptions;
    public List<String> monthOptions;
    public List<String> dayOptions;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Zero-padded form of today, which is passed to DateUtils.compareDates against the shown date
     * to decide whether a reminder may be set.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    @Override
    public int getLayout() {
        return R.layout.activity_add_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(cl_top);
        setSwipeBackEnable(false);
        // Clears this screen's preference values so a previous visit's theme or text does not
        // carry into a new note; in edit mode the theme is set again from the loaded note below.
        PreferenceUtil.put("message_name", "");
        PreferenceUtil.put("message_tips", "");
        PreferenceUtil.put("theme", 0);
        initBorderColors();
        //设置rv显示样式
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        // Five columns, so the ten colours fill two rows.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(6.0F)));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets the same list, so its positions are valid colorIndex values.
        adapter = new BorderColorAdapter(this, borderColors);
        recyclerView.setAdapter(adapter);
        bindClicks();//绑定所有的点击

        // Paints the default colour first; colorIndex is still 0 here unless edit mode overwrites
        // it below.
        lnMainBackground.setBackgroundColor(getResources().getColor(getBackgroundColorRes()));

        // Edit mode needs both the flag and a non-zero create_date. The note is found by its type
        // column, which saveNote fills with the creation time in milliseconds.
        if (PreferenceUtil.getBoolean("edit", false) && PreferenceUtil.getLong("create_date", 0) != 0) {
            note = LitePal.where("type =?", "" + PreferenceUtil.getLong("create_date", 0)).find(NoteBean.class).get(0);
            etName.setText(note.getName());
            colorIndex = note.getColor();
            lnMainBackground.setBackgroundColor(getResources().getColor(getBackgroundColorRes()));

            // Notes store a padded date, while the field shows it unpadded; saveNote pads it
            // again, so the round trip keeps a single stored format.
            tvDate.setText(DateUtils.unpadDate(note.getTime()));
            // An empty stored reminder leaves the field's layout text in place.
            if (note.getTimeRemind() != null && !note.getTimeRemind().equals("")) {
                tvRemind.setText(note.getTimeRemind());
            }
            tvNote.setText(note.getNote());
            PreferenceUtil.put("theme", note.getTheme());
            // Keeps the grid highlight in step with the loaded colour; this works because list
            // position and colorIndex use the same order.
            adapter.setSelectedPosition(colorIndex);
            adapter.notifyDataSetChanged();
        }

        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(CodedValue event) {
                // Code 0 is handled as a change in the colour grid: the adapter's selection
                // becomes the new colorIndex and the background is repainted.
                if (event.getCode() == 0) {
                    if (lnMainBackground != null) {
                        colorIndex = adapter.getSelectedPosition();
                    }
                    lnMainBackground.setBackgroundColor(getResources().getColor(getBackgroundColorRes()));
                }
            }
        });

        // Today's year, month and day as ints. The pickers and saveNote read them, so they must be
        // set before any picker opens, which holds because clicks only arrive after initView.
        todayYear = Integer.valueOf(yearFormat.format(new Date()));
        todayMonth = Integer.valueOf(monthFormat.format(new Date()));
        todayDay = Integer.valueOf(dayFormat.format(new Date()));
        // Moves the cursor to the end of the name after every edit.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                etName.setSelection(etName.length());
            }
        };
        etName.addTextChangedListener(textWatcher);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the soft keyboard, and gaining focus puts the cursor at the
                // end.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                } else {
                    etName.setSelection(etName.length());
                }
            }
        });
    }


    /**
     * Builds the ten grid entries, each pairing a drawable with a colour. Entry 0 uses colour
     * index 1 and entry 1 uses index 0, and getBackgroundColorRes follows the same swapped order,
     * so position 0 paints f5a623 and position 1 paints 4f3205.
     */
    public final void initBorderColors() {
        borderColors = new ArrayList<>();
        addBorderColor(R.drawable.shape_border_color_2, borderColorResIds[1]);
        addBorderColor(R.drawable.shape_border_color_1, borderColorResIds[0]);
        addBorderColor(R.drawable.shape_border_color_3, borderColorResIds[2]);
        addBorderColor(R.drawable.shape_border_color_4, borderColorResIds[3]);
        addBorderColor(R.drawable.shape_border_color_5, borderColorResIds[4]);
        addBorderColor(R.drawable.shape_border_color_6, borderColorResIds[5]);
        addBorderColor(R.drawable.shape_border_color_7, borderColorResIds[6]);
        addBorderColor(R.drawable.shape_border_color_8, borderColorResIds[7]);
        addBorderColor(R.drawable.shape_border_color_9, borderColorResIds[8]);
        addBorderColor(R.drawable.shape_border_color_10, borderColorResIds[9]);
    }

    /**
     * Appends to borderColors, so initBorderColors must create the list before the first call.
     */
    public final void addBorderColor(int res, int color) {
        BorderColorBean bean = new BorderColorBean();
        bean.res = res;
        bean.color = color;
        borderColors.add(bean);
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise this request.
     */
    private static final int REQUEST_CALENDAR_PERMISSION = 5;

    /**
     * Asks for both calendar permissions when neither is granted, and in every other case shows
     * the reminder picker at once; after a request, the picker waits for
     * onRequestPermissionsResult.
     */
    public void checkCalendarPermission() {
        // 检查是否已授予权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            // 未授予权限，请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                    REQUEST_CALENDAR_PERMISSION);
        } else {
            showRemindPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Rechecks the live permission state rather than grantResults; the picker opens only when
        // both read and write are granted, and otherwise a toast asks for calendar permission.
        if (requestCode == REQUEST_CALENDAR_PERMISSION) {
            // 检查请求结果
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                // 权限未被授予，弹框提示
                DateUtils.showToast(this, "该功能需要日历权限!");
            } else {
                // 权限已被授予，执行相应操作
                showRemindPicker();
            }
        }
    }

    /**
     * Writes the form back in one of four ways, chosen by two preferences. With form_today_year
     * set, the year is fixed to todayYear, and new notes get lifetime false and todayYear true.
     * Otherwise the year comes from the date's first part, todayYear is true only when that part
     * equals the current year, and new notes get lifetime true. Edit keeps the loaded note and its
     * type, while a new note gets the current milliseconds as its type, which is the key initView
     * looks up later.
     */
    public final void saveNote() {
        if (PreferenceUtil.getBoolean("form_today_year", false)) {
            // This branch relies on note having been loaded in initView. The theme is only
            // overwritten when a theme other than 0 was chosen, so an untouched theme keeps the
            // stored one.
            if (PreferenceUtil.getBoolean("edit", false)) {
                note.setColor(colorIndex);
                note.setName(etName.getText().toString());
                note.setNote(tvNote.getText().toString());
                note.setTime(DateUtils.padDate(tvDate.getText().toString()));
                note.setTimeRemind(tvRemind.getText().toString());
                if (PreferenceUtil.getInt("theme", 0) != 0) {
                    note.setTheme(PreferenceUtil.getInt("theme", 0));
                }
                note.save();
            } else {
                // This local note shadows the field, so a loaded note, if any, is not touched in
                // this branch.
                NoteBean note = new NoteBean();
                note.setName(etName.getText().toString());
                note.setTime(DateUtils.padDate(tvDate.getText().toString()));
                note.setTimeRemind(tvRemind.getText().toString());
                note.setNote(tvNote.getText().toString());
                note.setTheme(PreferenceUtil.getInt("theme", 0));
                note.setColor(colorIndex);
                note.setLifetime(false);
                note.setTodayYear(true);
                note.setYear(todayYear + "");
                note.setType(System.currentTimeMillis());
                note.save();
            }
        } else {
            if (PreferenceUtil.getBoolean("edit", false)) {
                note.setColor(colorIndex);
                note.setName(etName.getText().toString());
                note.setNote(tvNote.getText().toString());
                note.setTime(DateUtils.padDate(tvDate.getText().toString()));
                note.setTimeRemind(tvRemind.getText().toString());
                note.setTodayYear(DateUtils.getDatePart(tvDate.getText().toString(), 0).equals(todayYear + ""));
                note.setYear(DateUtils.getDatePart(tvDate.getText().toString(), 0) + "");
                if (PreferenceUtil.getInt("theme", 0) != 0) {
                    note.setTheme(PreferenceUtil.getInt("theme", 0));
                }
                note.save();
            } else {
                NoteBean note = new NoteBean();
                note.setName(etName.getText().toString());
                note.setTime(DateUtils.padDate(tvDate.getText().toString()));
                note.setTimeRemind(tvRemind.getText().toString());
                note.setNote(tvNote.getText().toString());
                note.setTheme(PreferenceUtil.getInt("theme", 0));
                note.setColor(colorIndex);
                note.setLifetime(true);
                note.setTodayYear(DateUtils.getDatePart(tvDate.getText().toString(), 0).equals(todayYear + ""));
                note.setYear(DateUtils.getDatePart(tvDate.getText().toString(), 0) + "");
                note.setType(System.currentTimeMillis());
                note.save();

            }
        }
        // Adds a calendar event if at least one calendar permission is granted. Code 3 is then
        // posted on the event bus and the screen closes, so saving is always the last step of this
        // screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            CalendarHelper.addEvent(this);
        }
        postEventBus(3, null);
        finish();
    }

    /**
     * Opens the bottom layer for the note text. The "is_note" preference tracks whether the text
     * box has focus, and taps on llt_main dismiss the layer only while it is false, so a tap on
     * the background while typing does not close it.
     */
    public final void showNoteLayer() {
        PreferenceUtil.put("is_note", false);
        (layer = AnyLayer.with(this))
                .contentView(R.layout.item_note)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_40))
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)

                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {

                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    // Slides the layer in from the bottom and out to the bottom, matching its
                    // bottom gravity.
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {

                        EditText etNote = anyLayer.getView(R.id.et_note);
                        TextView tvSave = anyLayer.getView(R.id.tv_save);
                        TextView tvTop = anyLayer.getView(R.id.tv_top);

                        // Reopening shows the text saved last time, and an empty field leaves the
                        // box as laid out.
                        if (!tvNote.getText().toString().equals("")) {
                            etNote.setText(tvNote.getText().toString());
                        }

                        // Reset on each showing so the layout check below starts from a closed
                        // keyboard.
                        keyboardVisible = false;
                        // 获取根视图
                        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                        // 添加全局布局监听器
                        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            // On every layout pass, hides tv_top while the keyboard is open and
                            // shows it again only after keyboardVisible has recorded an open
                            // keyboard.
                            @Override
                            public void onGlobalLayout() {
                                // 检测键盘是否打开
                                if (isKeyboardOpen(contentView)) {
                                    // 键盘已打开
                                    keyboardVisible = true;
                                    tvTop.setVisibility(View.GONE);
                                } else {
                                    // 键盘未打开
                                    if (keyboardVisible) {

                                        tvTop.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });

                        // Focus also hides tv_top. Losing focus closes the keyboard, shows tv_top
                        // again and clears is_note, so a background tap can dismiss the layer
                        // again.
                        etNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    // 获取焦点的处理
                                    PreferenceUtil.put("is_note", true);
                                    tvTop.setVisibility(View.GONE);
                                } else {
                                    // 失去焦点的处理
                                    PreferenceUtil.put("is_note", false);
                                    // 关闭输入法
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    if (inputMethodManager != null) {
                                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                    }
                                    tvTop.setVisibility(View.VISIBLE);
                                }
                            }
                        });


                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only this button copies the text into tvNote; dismissing the
                                // layer any other way drops the edit.
                                tvNote.setText(etNote.getText().toString());
                                anyLayer.dismiss();
                            }
                        });
                    }
                })
                .onClickToDismiss(R.id.tv_top)
                .onClick(R.id.llt_main, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (!PreferenceUtil.getBoolean("is_note", false)) {
                            anyLayer.dismiss();
                        }
                    }
                }).show();

    }

    /**
     * Rebuilt on each showRemindPicker call; the wheel and its listener index into it by position.
     */
    public List<String> remindOptions;
    /**
     * Builds the reminder choices and shows them on a wheel. The list holds an optional first
     * entry, then 前一天, then 24 hourly entries for 0 to 23 hours, so it has 25 or 26 items. The
     * chosen entry's text is what ends up in tvRemind and is saved as it is.
     */
    public final void showRemindPicker() {

        remindOptions = new ArrayList<>();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // The 前三天 entry is added only when DateUtils.daysBetweenWithSeparator returns less than -3
        // for the shown date and today, both using "." as the separator.
        if (DateUtils.daysBetweenWithSeparator(tvDate.getText().toString(), sdf.format(new Date()), ".") < -3) {
            remindOptions.add("前三天");
        }
        remindOptions.add("前一天");

        for (int i = 0; i < 24; i++) {
            remindOptions.add("距开始" + i + "小时");
        }

        AnyLayer.with(this)
                .contentView(R.layout.item_wheelview_remind)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_40))
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {

                        WheelPicker wheelPicker = anyLayer.getView(R.id.wheelpicker_remind);

                        wheelPicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        wheelPicker.setData(remindOptions);

                        // Defaults to the first option, then preselects the entry whose text
                        // equals the current reminder; a value that is not in the list, such as 无,
                        // keeps the default.
                        remindValue = remindOptions.get(0);
                        if (!tvRemind.getText().toString().equals("")) {
                            for (int i = 0; i < remindOptions.size(); i++) {
                                if (tvRemind.getText().toString().equals(remindOptions.get(i))) {
                                    remindValue = remindOptions.get(i);
                                    wheelPicker.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }

                        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // Only scrolling changes remindValue, so without a scroll the
                                // default or preselected entry is the one saved.
                                remindValue = remindOptions.get(position);
                            }
                        });
                    }
                })
                .onClickToDismiss(R.id.csl_main)
                .onClick(R.id.tv_save, (anyLayer, v) -> {
                    //save
                    DateUtils.showToast(AddMessageActivity.this, "提醒时间为：" + remindValue);
                    // The toast and the field both use remindValue as the last wheel selection
                    // left it.
                    tvRemind.setText(remindValue);
                    anyLayer.dismiss();
                }).show();


    }

    /**
     * Shows year, month and day wheels. The lists are rebuilt each time, and the wheels are
     * preselected from the shown date or, if it is empty, from today. Save writes the date back
     * unpadded as year.month.day.
     */
    public final void showTimePicker() {


        // Starts the day at the first entry; the preselect loops below may move it.
        dayIndex = 0;

        yearOptions = new ArrayList<>();

        monthOptions = new ArrayList<>();

        dayOptions = new ArrayList<>();

        // Needs todayYear from initView, since the year list is built around it.
        initYearAndMonthOptions();

        AnyLayer.with(this)
                .contentView(R.layout.item_wheelview_time)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_40))
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {

                        TextView tvTitle = anyLayer.getView(R.id.tv_dialog_title);
                        tvTitle.setText(R.string.message_time_select);

                        WheelPicker dayPicker = anyLayer.getView(R.id.whellpicker_threed);
                        dayPicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        WheelPicker yearPicker = anyLayer.getView(R.id.whellpicker_time);
                        yearPicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        yearPicker.setData(yearOptions);

                        WheelPicker monthPicker = anyLayer.getView(R.id.whellpicker_two);
                        monthPicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        monthPicker.setData(monthOptions);

                        // The first entries give refreshDayOptions a valid year and month before
                        // any preselection. Month 1 comes first and has 31 days, so every day
                        // number can be matched below.
                        selectedYear = yearOptions.get(0);
                        selectedMonth = monthOptions.get(0);

                        refreshDayOptions();

                        dayPicker.setData(dayOptions);

                        String date = tvDate.getText().toString();

                        // An empty date means the wheels open on today. A set date is split with
                        // DateUtils.getDatePart, where parts 0, 1 and 2 are year, month and day,
                        // and each part gets its suffix so it can match the option text.
                        if (date.equals("")) {
                            //年
                            if (yearOptions != null && yearOptions.size() != 0) {
                                for (int i = 0; i < yearOptions.size(); i++) {
                                    // With form_today_year set, the list holds only the current
                                    // year, so this match is found at position 0.
                                    if (yearOptions.get(i).equals(todayYear + "年")) {
                                        selectedYear = yearOptions.get(i);
                                        yearPicker.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                            //月
                            if (monthOptions != null && monthOptions.size() != 0) {
                                for (int i = 0; i < monthOptions.size(); i++) {
                                    if (monthOptions.get(i).equals(todayMonth + "月")) {
                                        selectedMonth = monthOptions.get(i);
                                        monthPicker.setSelectedItemPosition(i);
                                        break;
                                    }
                                }

                            }
                            //日
                            if (dayOptions != null && dayOptions.size() != 0) {
                                for (int i = 0; i < dayOptions.size(); i++) {
                                    // Matched against the 31-day list built for month 1, so any
                                    // day from 1 to 31 can be found before the real month's list
                                    // is built.
                                    if (dayOptions.get(i).equals(todayDay + "日")) {
                                        selectedDay = dayOptions.get(i);
                                        dayIndex = i;
                                        dayPicker.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                        } else {
                            //年
                            if (yearOptions != null && yearOptions.size() != 0) {
                                for (int i = 0; i < yearOptions.size(); i++) {
                                    if (yearOptions.get(i).equals(DateUtils.getDatePart(date, 0) + "年")) {
                                        selectedYear = yearOptions.get(i);
                                        yearPicker.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                            //月
                            if (monthOptions != null && monthOptions.size() != 0) {
                                for (int i = 0; i < monthOptions.size(); i++) {
                                    if (monthOptions.get(i).equals(DateUtils.getDatePart(date, 1) + "月")) {
                                        selectedMonth = monthOptions.get(i);
                                        monthPicker.setSelectedItemPosition(i);
                                        break;
                                    }
                                }

                            }
                            //日
                            if (dayOptions != null && dayOptions.size() != 0) {
                                for (int i = 0; i < dayOptions.size(); i++) {
                                    if (dayOptions.get(i).equals(DateUtils.getDatePart(date, 2) + "日")) {
                                        selectedDay = dayOptions.get(i);
                                        dayIndex = i;
                                        dayPicker.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                        }
                        // The day list then follows the preselected year and month.
                        refreshDayOptions();
                        // The list was just rebuilt for the preselected month, and
                        // refreshDayOptions clamps dayIndex, so a preselected 31日 in a 30-day
                        // month lands on 30日 rather than past the end.
                        dayPicker.setData(dayOptions);
                        dayPicker.setSelectedItemPosition(dayIndex);


                        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // Changing the year or month rebuilds the day list. dayIndex is
                                // kept and only clamped, so the chosen day stays put when it still
                                // exists.
                                selectedYear = yearOptions.get(position);
                                refreshDayOptions();
                                dayPicker.setData(dayOptions);
                            }
                        });

                        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                selectedMonth = monthOptions.get(position);
                                refreshDayOptions();
                                dayPicker.setData(dayOptions);
                            }
                        });

                        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                selectedDay = dayOptions.get(position);
                                // dayIndex is what refreshDayOptions clamps and reapplies after a
                                // year or month change.
                                dayIndex = position;
                            }
                        });
                    }
                })
                .onClickToDismiss(R.id.csl_outside)
                .onClick(R.id.tv_save, (anyLayer, v) -> {
                    //save
                    tvDate.setText(DateUtils.parseDigits(selectedYear) + "." + DateUtils.parseDigits(selectedMonth) + "." + DateUtils.parseDigits(selectedDay));
                    // A date on or before today cannot carry a reminder, so the reminder text
                    // becomes 无; compareDates reports those cases as the strings 小于 and 等于.
                    if (DateUtils.compareDates(tvDate.getText().toString(), dateFormat.format(new Date())).equals("小于")
                            || DateUtils.compareDates(tvDate.getText().toString(), dateFormat.format(new Date())).equals("等于")) {
                        tvRemind.setText("无");
                    }
                    anyLayer.dismiss();
                }).show();


    }

    /**
     * With form_today_year set, the year list has one entry, the current year. Otherwise it runs
     * from todayYear + 100 down to 1901, so a todayYear of 2000 gives 200 entries starting at
     * 2100年. Months are always 1月 to 12月.
     */
    public final void initYearAndMonthOptions() {
        if (PreferenceUtil.getBoolean("form_today_year", false)) {
            yearOptions.add(todayYear + "年");
        } else {
            for (int i = todayYear + 100; i > 1900; i--) {
                yearOptions.add(i + "年");
            }
        }

        for (int i = 1; i < 13; i++) {
            monthOptions.add(i + "月");
        }
    }

    /**
     * Position of the selected day in dayOptions, kept across list rebuilds.
     */
    public int dayIndex;

    public int todayYear;
    public int todayMonth;
    public int todayDay;

    /**
     * Give two-digit month and day strings; Integer.valueOf drops the leading zero, so 05 becomes
     * 5 and matches the 5月 option.
     */
    public SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    public SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    /**
     * Gregorian month length. A year divisible by 4 and not by 100, or divisible by 400, is a leap
     * year, so 2000 gives February 29 days and 1900 gives 28. A month outside 1 to 12 returns 0.
     */
    public static int daysInMonth(int year, int month) {
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear ? 29 : 28;
            default:
                return 0;
        }
    }

    /**
     * Rebuilds the day list for selectedYear and selectedMonth and points selectedDay at dayIndex.
     * dayIndex is capped at the last index, so a 31st (index 30) moved into a 30-day month becomes
     * index 29, which is 30日; 31-day months need no cap.
     */
    public final void refreshDayOptions() {
        dayOptions = new ArrayList<>();

        int days = daysInMonth(DateUtils.parseDigits(selectedYear), DateUtils.parseDigits(selectedMonth));

        for (int i = 1; i < (days + 1); i++) {
            dayOptions.add(i + "日");
        }

        if (days == 30) {
            if (dayIndex > 29) {
                dayIndex = 29;
            }
        } else if (days == 29) {
            if (dayIndex > 28) {
                dayIndex = 28;
            }
        } else if (days == 28) {
            if (dayIndex > 27) {
                dayIndex = 27;
            }
        }
        selectedDay = dayOptions.get(dayIndex);
    }

    /**
     * Last wheel choice in the reminder layer; tvRemind takes it when the user saves.
     */
    public String remindValue;

    /**
     * Maps a grid position to a background colour in the same order as initBorderColors lists
     * them; any index from 9 up, or a negative one, falls through to the last colour.
     */
    public final int getBackgroundColorRes() {
        switch (colorIndex) {
            case 0:
                return R.color.color_f5a623_100;
            case 1:
                return R.color.color_4f3205_100;
            case 2:
                return R.color.color_f7c81f_100;
            case 3:
                return R.color.color_d24d57_100;
            case 4:
                return R.color.color_9569c7_100;
            case 5:
                return R.color.color_f16a38_100;
            case 6:
                return R.color.color_afc915_100;
            case 7:
                return R.color.color_5a6bee_100;
            case 8:
                return R.color.color_20ceb0_100;
            default:
                return R.color.color_7c7f9f_100;
        }
    }

    /**
     * Registers one listener for the bottom controls; isFastClick drops fast repeated taps before
     * any action runs.
     */
    public final void bindClicks() {
        addClick(
                new int[]{
                        R.id.ivSave,
                        R.id.ivClose,
                        R.id.rlSelectTime,
                        R.id.rlRemind,
                        R.id.rlNote,
                        R.id.rlSelectTime,
                },
                new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        switch (view.getId()) {
                            case R.id.ivClose:
                                finish();
                                break;
                            case R.id.ivSave:
                                // Saving needs both a name and a date, and each missing value gets
                                // its own toast.
                                if (etName.getText().toString().equals("")) {
                                    DateUtils.showToast(AddMessageActivity.this, "请输入事件名称！");
                                } else if (tvDate.getText().toString().equals("")) {
                                    DateUtils.showToast(AddMessageActivity.this, "请输入事件发生时间！");
                                } else {
                                    saveNote();
                                }
                                break;
                            case R.id.rlNote:
                                showNoteLayer();
                                break;
                            case R.id.rlRemind:
                                // A reminder needs a date strictly after today. Past dates and
                                // today's date get a toast, and a future date goes through the
                                // permission check to the picker.
                                if (tvDate.getText().toString().equals("")) {
                                    DateUtils.showToast(AddMessageActivity.this, "请输入事件发生时间！");
                                } else if (DateUtils.compareDates(tvDate.getText().toString(), dateFormat.format(new Date())).equals("小于") || DateUtils.compareDates(tvDate.getText().toString(), dateFormat.format(new Date())).equals("等于")) {
                                    DateUtils.showToast(AddMessageActivity.this, "过去/今天事件无法设置事件提醒！");
                                } else {
                                    checkCalendarPermission();
                                }
                                break;
                            case R.id.rlSelectTime:
                                showTimePicker();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Treats the keyboard as open when the root view's bottom lies more than 100 dp below the
     * bottom of the visible frame. At density 3 the threshold is 300 px, so an 800 px keyboard
     * counts as open and a small inset does not.
     */
    public final boolean isKeyboardOpen(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;

        // 判断高度差是否超过一定阈值，如果超过则认为键盘是打开的
        return heightDiff > 100 * metrics.density; // 100dp 作为阈值
    }
}
