/*
 * Shows a fund's net worth history in a RecyclerView. getItemCount caps the number of rows by
 * limit, and onBindViewHolder reads the list from its end, so under a limit the rows shown are the
 * list's last items. Each row sets date and value as plain text and hands growth to
 * FundUtil.bindChangePercent.
 */
package app.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FundItemData;
import com.vr9.cv62.tvl.utils.FundUtil;

import java.util.List;

/**
 * Net worth history, newest first: date, net worth and growth. A limit above 0 shows at most that
 * many rows, 0 shows all.
 */
public class HistoryValueAdapter extends RecyclerView.Adapter<HistoryValueAdapter.HistoryViewHolder> {
    public List<FundItemData> data;
    /**
     * A value of 0 or below means no cap. Any value above 0 caps the row count, and that cap still
     * holds after setData.
     */
    public int limit;

    public HistoryValueAdapter(Context context, List<FundItemData> data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /**
     * Replaces the list reference and redraws every row. The current limit is kept and applies to
     * the new list.
     */
    public void setData(List<FundItemData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 10 items, limit 3 gives 3 rows, limit 20 gives 10 rows and limit 0 gives 10 rows.
        // An empty list gives 0 rows in every case.
        return limit > 0 ? Math.min(limit, data.size()) : data.size();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_value, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // The list is oldest first, so row 0 is its last item.
        FundItemData item = data.get(data.size() - 1 - position);
        // Row 0 of a capped list of 10 shows index 9, and row 2 shows index 7. The three newest
        // items fill the capped view.
        holder.dateView.setText(item.getDate());
        holder.valueView.setText(item.getValue());
        FundUtil.bindChangePercent(holder.growthView, item.getGrowth());
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView valueView;
        public TextView growthView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            valueView = itemView.findViewById(R.id.tv_value);
            growthView = itemView.findViewById(R.id.tv_growth);
        }
    }
}
