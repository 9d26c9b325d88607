/*
 * Renders a list of GuideChat messages as sent or received bubbles and forwards taps on received
 * ones to a PlanActionListener. A received bubble shows its colored content when present,
 * otherwise its text, with the search keyword highlighted when it contains one. Tapping it
 * triggers a search or hands over the message's char codes; when the host is
 * ArtificialIntelligenceIntoActivity, messages mentioning an analysis result also get an entry
 * that reports their position.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vr9.cv62.tvl.ArtificialIntelligenceIntoActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.GuideChat;

import app.privacy.DateUtils;

import java.util.List;

public class CreatePlanAdapter extends RecyclerView.Adapter<CreatePlanAdapter.ViewHolder> {
    public List<GuideChat> items;
    public Context context;
    public PlanActionListener listener;

    public CreatePlanAdapter(Context context, List<GuideChat> items, PlanActionListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // items must not be null; setItems replaces it and rebinds every row.
        return items.size();
    }


    public interface PlanActionListener {
        void onSearchClicked();
        void onAnalysisResultClicked(int position);
        void onCharCodesClicked(String[] charCodes);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_plan, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GuideChat item = items.get(position);

        // Visibility of both containers is set on every bind because holders are reused between
        // sent and received rows.
        if (item.isSend()){
            holder.lnSendState.setVisibility(View.VISIBLE);
            holder.lnReceiveState.setVisibility(View.GONE);
            holder.tvSendContent.setText(item.getContent());
        }else {
            holder.lnSendState.setVisibility(View.GONE);
            holder.lnReceiveState.setVisibility(View.VISIBLE);
           // Non-null getContentColor takes priority; otherwise getContent must be non-null, since
           // contains is called on it.
           if (item.getContentColor() != null) {
               holder.tvReceiveContent.setText(item.getContentColor());
           }else if (item.getContent().contains("点此搜索")) {
                holder.tvReceiveContent.setText(DateUtils.highlightKeyword(item.getContent(), "点此搜索"));
           }else {
                holder.tvReceiveContent.setText(item.getContent());
           }
        }

        // 点击接收的消息：进入搜索，或按字码跳转
        holder.lnReceiveState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search check needs the longer phrase 点此搜索查询, so a message holding only 点此搜索
                // is highlighted at bind but its tap goes to the char-code branch.
                if (!item.isSend() && item.getContent().contains("点此搜索查询")){
                    listener.onSearchClicked();
                }else {
                    // No char codes means the tap does nothing.
                    if (item.getCharCodeS() == null)return;
                listener.onCharCodesClicked(item.getCharCodeS());
                }

            }
        });

        // The analysis entry exists only when the adapter's Context is that activity; any other
        // host hides it on every row.
        if (context instanceof ArtificialIntelligenceIntoActivity) {

            // 含"分析结果"的消息显示查看入口
            if (item.getContent().contains("分析结果")){

                holder.tv_char_history_value.setVisibility(View.VISIBLE);

                holder.tv_char_history_value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bind-time position, which can be stale if items shift
                        // without a rebind.
                        listener.onAnalysisResultClicked(position);
                    }
                });


            }else        {
                // Hidden explicitly so a recycled holder does not keep the entry from an earlier
                // row.
                holder.tv_char_history_value.setVisibility(View.GONE);
            }

        }else {
            holder.tv_char_history_value.setVisibility(View.GONE);

        }

    }




    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.lnReceiveState)
        public LinearLayout lnReceiveState;

        @BindView(R.id.lnSendState)
        public LinearLayout lnSendState;

        @BindView(R.id.tvSendContent)
        public TextView tvSendContent;

        @BindView(R.id.tvReceiveContent)
        public TextView tvReceiveContent;

        @BindView(R.id.tv_char_history_value)
        public TextView tv_char_history_value;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps in the new list reference and rebinds everything, with no per-item change
     * notifications.
     */
    public void setItems(List<GuideChat> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
