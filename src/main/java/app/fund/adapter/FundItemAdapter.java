/*
 * Lists fund holdings with their current value, previous-day change and profit. For each FundData,
 * onBindViewHolder multiplies value by share, works out yesterday's change from the growth
 * percent, and subtracts the buy amount to get the gain. It then truncates every figure to two
 * decimals and colors the gain by its sign. A tap on a row passes the record's getFundName() value
 * to OnFundClickListener as its int code.
 */
package app.fund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FundData;

import java.util.List;

/**
 * 基金记录列表
 */
public class FundItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FundData> data;

    public FundItemAdapter(Context ctx, List<FundData> data, OnFundClickListener listener) {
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
        FundItemViewHolder fundDataViewHolder = ((FundItemViewHolder) holder);
        fundDataViewHolder.nameView.setText(data.get(position).getName());
        float money = data.get(position).getValue() * data.get(position).getFundShare();
        // Removes one day's growth of g percent: with money 110 and g 10, 110 / 1.1 = 100, so the
        // change shown is 10.
        float moneyLastDay = money - money / ((data.get(position).getSetLastDayGrowth() + 100f) / 100f);
        float total = money - data.get(position).getBuyMoney();
        // (int) cuts toward zero rather than rounding, and dividing by 100 then keeps two
        // decimals: 12.349 becomes 12.34 and -1.239 becomes -1.23.
        float moneyFinal = (int) (money * 100);
        float totalFinal = (int) (total * 100);
        moneyFinal = moneyFinal / 100;
        totalFinal = totalFinal / 100;
        fundDataViewHolder.moneyView.setText(moneyFinal + "\n" + (int) (moneyLastDay * 100) / 100f);
        // moneyFinal - totalFinal is the truncated cost, so with a value of 110 and a cost of 100
        // the percent is 10 / 100 * 100 = 10.0%. A zero cost does not throw, because float
        // division gives infinity or NaN.
        String gainText = totalFinal + "\n" + (int) (totalFinal / (moneyFinal - totalFinal) * 100 * 100) / 100f + "%";
        fundDataViewHolder.gainView.setText(gainText);
        // Compares the truncated gain, so a gain smaller than one cent in either direction counts
        // as zero and stays black.
        if (totalFinal == 0f) {
            fundDataViewHolder.gainView.setTextColor(Color.BLACK);
        } else if (totalFinal > 0f) {
            fundDataViewHolder.gainView.setTextColor(0xFFFF0030);
        } else {
            fundDataViewHolder.gainView.setTextColor(0xFF41B035);
        }
        fundDataViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(data.get(position).getFundName());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FundItemViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_fund_item_data, parent, false));
    }

    public class FundItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView moneyView;
        public TextView gainView;
        public ConstraintLayout itemLayout;

        public FundItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            moneyView = itemView.findViewById(R.id.tv_money);
            itemLayout = itemView.findViewById(R.id.ll_item_record);
            gainView = itemView.findViewById(R.id.tv_get);
        }
    }

    public OnFundClickListener listener;

    public interface OnFundClickListener {
        void onItemClick(int code);
    }
}
