/*
 * Shows a single-selection list of swatches, each drawn from a BorderColorBean's drawable
 * resource, with a frame over the selected one. A click stores the clicked position, rebinds every
 * row so only that row keeps its frame, and posts event 0 through the activity; the choice is read
 * back with getSelectedPosition.
 */
package com.vr9.cv62.tvl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BorderColorBean;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class BorderColorAdapter extends RecyclerView.Adapter<BorderColorAdapter.ViewHolder> {
    public List<BorderColorBean> borderColors; // 边框颜色列表
    /**
     * Starts at the first item and is never bounds-checked against the list.
     */
    public int selectedPosition = 0; // 当前选中的位置

    public BaseActivity activity;
    public BorderColorAdapter(BaseActivity activity, List<BorderColorBean> borderColors) {
        this.activity = activity;
        this.borderColors = borderColors;
    }



    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        if (borderColors == null) {
            return 0;
        }
        return borderColors.size();
    }

    @NonNull
    @Override
    public BorderColorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_color, parent, false);
        return new BorderColorAdapter.ViewHolder(itemView);
    }

    /**
     * Does not notify the adapter; the caller must refresh for the frame to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull final BorderColorAdapter.ViewHolder holder, int position) {
        BorderColorBean borderColor = borderColors.get(position);

        // Positions 0 and 5 get left padding and 4 and 9 right padding, but dp2px(0.0F) is 0 px,
        // so all three branches set no padding.
        if (position == 0 || position == 5) {
            holder.itemView.setPadding(SizeUtils.dp2px(0.0F), 0, 0, 0);
        } else if (position == 4 || position == 9) {
            holder.itemView.setPadding(0, 0, SizeUtils.dp2px(0.0F),0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        // 根据边框颜色资源ID设置grid的颜色样式
        holder.img_grid.setImageResource(borderColor.res);

        // Both states are set explicitly because recycled holders keep the visibility of their
        // previous row.
        if (position == selectedPosition) {
            // 当前选中的位置，显示选中样式
            holder.img_frame.setVisibility(View.VISIBLE);
        } else {
            // 其他位置，显示未选中样式
            holder.img_frame.setVisibility(View.GONE);
        }

        // 设置点击事件处理程序
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bind-time one;
                // RecyclerView.NO_POSITION (-1) would leave no row selected.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged(); // 更新选中状态
                activity.postEventBus(0, null);
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_frame)
            public ImageView img_frame;

            @BindView(R.id.img_grid)
            public ImageView img_grid; // 边框颜色的ImageView
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
