/*
 * Binds the self-selected funds to rows of item_self_fund. Each row shows name, code and net worth
 * as text, and the expected growth goes to FundUtil.bindChangePercent. Rows read the list from its
 * end. setData swaps the whole list and redraws every row.
 */
package app.main.fund.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.SelfFundDataBean;
import com.vr9.cv62.tvl.utils.FundUtil;

import java.util.List;

/**
 * The self-selected list, newest first: row 0 shows the last fund of the list, as the swipe
 * delete of SelfFundFragment counts rows from the end.
 */
public class FundAdapter extends RecyclerView.Adapter<FundAdapter.FundViewHolder> {
    /**
     * Read on every bind and count. Changes made to this list without setData show only after a
     * refresh.
     */
    public List<SelfFundDataBean> data;

    public FundAdapter(Context context, List<SelfFundDataBean> data) {
        this.data = data;
    }

    /**
     * Replaces the list reference and refreshes all rows, since no finer change notice is sent.
     */
    public void setData(List<SelfFundDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public FundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_fund, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FundViewHolder holder, int position) {
        // Row p shows index size - 1 - p. With 4 funds, row 0 reads index 3 and row 3 reads index
        // 0. Code that maps a row back to a fund must apply the same reversal.
        SelfFundDataBean fund = data.get(data.size() - 1 - position);
        holder.nameView.setText(fund.getName());
        holder.codeView.setText(fund.getCode());
        holder.netWorthView.setText(fund.getNetWorth());
        // The growth text and its look are decided by FundUtil.bindChangePercent, not here.
        FundUtil.bindChangePercent(holder.expectGrowthView, fund.getExpectGrowth());
    }

    public static class FundViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView codeView;
        public TextView netWorthView;
        public TextView expectGrowthView;

        public FundViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            codeView = itemView.findViewById(R.id.tv_code);
            netWorthView = itemView.findViewById(R.id.tv_net_worth);
            expectGrowthView = itemView.findViewById(R.id.tv_expect_growth);
        }
    }
}
