/*
 * Lists pending sales in rows of item_buy_data. Each row shows fund name, shares and sale date,
 * and its cancel view reports the row's position to OnItemClickListener. The caller maps that
 * position back to data in list order, because rows are not reversed here.
 */
package app.fund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.SaleData;

import java.util.List;

/**
 * Pending sales: fund, shares and sale date, each with a cancel action.
 */
public class SaleDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SaleData> data;
    /**
     * Called on every cancel tap. It must be set before a row can be tapped, because
     * onBindViewHolder calls it without a null check.
     */
    public OnItemClickListener listener;

    public SaleDataAdapter(Context ctx, List<SaleData> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<SaleData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast always holds, because onCreateViewHolder returns only SaleDataViewHolder
        // instances.
        SaleDataViewHolder saleDataViewHolder = (SaleDataViewHolder) holder;
        saleDataViewHolder.nameView.setText(data.get(position).getFundName());
        // The shares value is followed by the share unit character as one string.
        saleDataViewHolder.shareView.setText(data.get(position).getSaleShare() + "份");
        saleDataViewHolder.dateView.setText(data.get(position).getSaleDate());
        // The lambda captures the position this row was bound at. The same index reads data
        // without reversal.
        saleDataViewHolder.cancelView.setOnClickListener(v -> listener.onItemClick(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SaleDataViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_buy_data, parent, false));
    }

    public class SaleDataViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView shareView;
        public TextView dateView;
        public TextView cancelView;

        public SaleDataViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            nameView = itemView.findViewById(R.id.tv_name);
            // Shares go into the layout's tv_money view, and the cancel action is its tv_sale
            // view.
            shareView = itemView.findViewById(R.id.tv_money);
            cancelView = itemView.findViewById(R.id.tv_sale);
        }
    }

    /**
     * Receives the list position of the row whose cancel view was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
