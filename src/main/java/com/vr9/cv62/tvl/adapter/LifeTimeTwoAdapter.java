/*
 * Lists NoteBean records as cards, each styled by the note's color index and labelled with its
 * name, its date and how far that date lies from today. getItemCount reloads every NoteBean from
 * LitePal into notes, and onBindViewHolder reads that refreshed list by position. Ten border
 * styles, built once in the constructor, pair a card background drawable with a text color
 * resource. Tapping a card writes preference values and opens MessageDetailActivity.
 */
package com.vr9.cv62.tvl.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.MessageDetailActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BorderColorBean;
import com.vr9.cv62.tvl.bean.NoteBean;

import app.privacy.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class LifeTimeTwoAdapter extends RecyclerView.Adapter<LifeTimeTwoAdapter.ViewHolder> {


    public List<NoteBean> notes;
    public BaseActivity activity;

    public static int[] colorResIds = {
            R.color.color_4f3205_100,
            R.color.color_f5a623_100,
            R.color.color_f7c81f_100,
            R.color.color_d24d57_100,
            R.color.color_9569c7_100,
            R.color.color_f16a38_100,
            R.color.color_afc915_100,
            R.color.color_5a6bee_100,
            R.color.color_20ceb0_100,
            R.color.color_7c7f9f_100
    };


    /**
     * Indexed by NoteBean.getColor(), so that value must lie in 0..9 or the bind throws
     * IndexOutOfBoundsException.
     */
    public List<BorderColorBean> borderStyles;
    /**
     * Formats today in the yyyy.MM.dd pattern for the comparison with each note's time string.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");


    public LifeTimeTwoAdapter(BaseActivity activity, List<NoteBean> notes) {
        this.activity = activity;
        this.notes = notes;
        initBorderStyles();
    }

    @Override
    public int getItemCount() {
       // Every call queries the database and replaces notes, so the list passed to the constructor
       // is dropped and binding reflects the stored records as of the latest count.
       this.notes = LitePal.findAll(NoteBean.class);
        return notes.size();
    }

    public final void initBorderStyles() {
        borderStyles = new ArrayList<>();
        // The order is not index order: entry 0 pairs corner_3 with colorResIds[1] and entry 1
        // pairs corner_1 with colorResIds[0]; entries 2 to 9 use colorResIds at their own index.
        addBorderStyle(R.drawable.shape_bg_gradient_corner_3,colorResIds[1]);
        addBorderStyle(R.drawable.shape_bg_gradient_corner_1,colorResIds[0]);
        addBorderStyle(R.drawable.shape_bg_gradient_corner_2,colorResIds[2]);
        addBorderStyle(R.drawable.shape_bg_gradient_corner_4,colorResIds[3]);
        addBorderStyle(R.drawable.shape_bg_gradient_corner_5,colorResIds[4]);
        addBorderStyle(R.drawable.shape_bg_gradient_corner_6,colorResIds[5]);
        addBorderStyle(R.drawable.shape_bg_gradient_corner_7,colorResIds[6]);
        addBorderStyle(R.drawable.shape_bg_gradient_corner_8,colorResIds[7]);
        addBorderStyle(R.drawable.shape_bg_gradient_corner_9,colorResIds[8]);
        addBorderStyle(R.drawable.shape_bg_gradient_corner_10,colorResIds[9]);
    }

    @NonNull
    @Override
    public LifeTimeTwoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_life_time, parent, false);
        return new LifeTimeTwoAdapter.ViewHolder(itemView);
    }

    /**
     * color holds a color resource id, resolved with getResources().getColor at bind time, not a
     * packed ARGB value.
     */
    public final void addBorderStyle(int borderDrawable,int textColor) {
        BorderColorBean style = new BorderColorBean();
        style.res = borderDrawable;
        style.color = textColor;
        borderStyles.add(style);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull final LifeTimeTwoAdapter.ViewHolder holder, final int position) {
        holder.rlItem.setBackground(activity.getDrawable(borderStyles.get(notes.get(position).getColor()).res));
        holder.tvTitle.setText(notes.get(position).getName());
        holder.tvDate.setText(DateUtils.unpadDate(notes.get(position).getTime()));
        // A stored value of 0 means the default typeface; any other value is loaded as a font
        // resource id. Both branches set the typeface because holders are recycled, and tvDate is
        // never restyled.
        if (PreferenceUtil.getInt("choose_background_today_font",0) != 0){
            holder.tvTitle.setTypeface(ResourcesCompat.getFont(activity, PreferenceUtil.getInt("choose_background_today_font", 0)));
            holder.tvDateBefore.setTypeface(ResourcesCompat.getFont(activity, PreferenceUtil.getInt("choose_background_today_font", 0)));
        }else {
            holder.tvTitle.setTypeface(Typeface.DEFAULT);
            holder.tvDateBefore.setTypeface(Typeface.DEFAULT);
        }

        // compareDates yields a word: 小于 means the note is before today and shows days since it,
        // replaced by a year count once that reaches 365; for example 400 days is first set as
        // days, then overwritten with yearsSince.
        if (DateUtils.compareDates(notes.get(position).getTime(),dateFormat.format(new Date())).equals("小于")){
            holder.tvDateBefore.setText(activity.getString(R.string.date_before,""+ DateUtils.daysSince(notes.get(position).getTime())));
            if (DateUtils.daysSince(notes.get(position).getTime()) >= 365){
                holder.tvDateBefore.setText(activity.getString(R.string.date_before_year,""+ DateUtils.yearsSince(notes.get(position).getTime())));
            }
        }else if (DateUtils.compareDates(notes.get(position).getTime(),dateFormat.format(new Date())).equals("等于")){
            holder.tvDateBefore.setText("今天发生");
        }else {
            // Any later date uses the absolute day count, switching to years at 365 the same way.
            holder.tvDateBefore.setText(activity.getString(R.string.date_after,"" + Math.abs(DateUtils.daysSince(notes.get(position).getTime()))));
            if (Math.abs(DateUtils.daysSince(notes.get(position).getTime())) >= 365){

                holder.tvDateBefore.setText(activity.getString(R.string.date_after_year,""+ Math.abs(DateUtils.yearsSince(notes.get(position).getTime()))));
            }
        }
        // Text color comes from the same style entry as the card background, so both follow the
        // note's color index.
        holder.tvDateBefore.setTextColor(activity.getResources().getColor(borderStyles.get(notes.get(position).getColor()).color));

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped by BaseActivity.isFastClick.
                if (BaseActivity.isFastClick())return;
                // The Intent carries no extras; the flag and the note's type are written to
                // preferences before startActivity.
                PreferenceUtil.put("form_today_year",true);
                Intent intent = new Intent(activity, MessageDetailActivity.class);
                PreferenceUtil.put("create_date",notes.get(position).getType());
                activity.startActivity(intent);

            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlItem)
        public RelativeLayout rlItem;

        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        @BindView(R.id.tvDate)
        public TextView tvDate;

        @BindView(R.id.tvDateBefore)
        public TextView tvDateBefore;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
