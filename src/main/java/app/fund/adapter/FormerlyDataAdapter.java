/*
 * Lists FundData records in a RecyclerView, showing each record's name and buy amount.
 * onCreateViewHolder inflates one row layout for every position, and onBindViewHolder casts to
 * FormerlyDataViewHolder on that basis. A tap on a row's sale view passes the bound position to
 * OnItemClickListener, which must index the same list. setData swaps the list and refreshes all
 * rows.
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
import com.vr9.cv62.tvl.bean.FundData;

import java.util.List;

public class FormerlyDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FundData> data;

    public FormerlyDataAdapter(Context ctx, List<FundData> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    public void setData(List<FundData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        FormerlyDataViewHolder fundDataViewHolder = ((FormerlyDataViewHolder) holder);
        fundDataViewHolder.nameView.setText(data.get(position).getName());
        // Appending an empty string turns the amount into its decimal text.
        fundDataViewHolder.moneyView.setText(data.get(position).getBuyMoney() + "");
        // position is captured at bind time, so the callback reports the index this row had when
        // it was last bound.
        fundDataViewHolder.saleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FormerlyDataViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_buy_formerly_data, parent, false));
    }

    public class FormerlyDataViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView moneyView;
        public TextView saleView;

        public FormerlyDataViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            moneyView = itemView.findViewById(R.id.tv_money);
            saleView = itemView.findViewById(R.id.tv_sale);
        }
    }

    /**
     * Assigned in the constructor; a null listener would throw on the first sale tap.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
