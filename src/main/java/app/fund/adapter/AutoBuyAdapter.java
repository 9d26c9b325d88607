/*
 * Shows auto-investment plans in a RecyclerView, one row per bean in items. onCreateViewHolder
 * inflates a single row layout and onBindViewHolder fills it with the name, the cumulative money
 * and rounds, the period, the per-round amount and the next buy date, which it computes from the
 * bean's start date and the today string. Tapping a row's delete view hands that row's bean to the
 * OnDeleteListener, which decides what to remove. setItems swaps the list and redraws every row.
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
import com.vr9.cv62.tvl.bean.AutoBuyBean;

import app.privacy.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 定投列表的适配器
 */
public class AutoBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<AutoBuyBean> items;

    public AutoBuyAdapter(Context ctx, List<AutoBuyBean> data, OnDeleteListener listener) {
        items = data;
        this.listener = listener;
        // Set once here, so next dates stay relative to this day for as long as the adapter lives,
        // even past midnight.
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<AutoBuyBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AutoBuyBean autoBuyBean = items.get(position);
        // The cast holds because onCreateViewHolder returns an AutoBuyViewHolder for every view
        // type.
        AutoBuyViewHolder h = (AutoBuyViewHolder) holder;
        h.nameView.setText(autoBuyBean.getName());
        //累计定投资金
        h.totalMoneyView.setText(String.valueOf(autoBuyBean.getBuyMoney() * autoBuyBean.getAutoNum()));
        //累计定投轮数
        h.totalPeriodView.setText(String.valueOf(autoBuyBean.getAutoNum()));
        h.periodView.setText("  定投周期：\n" + autoBuyBean.getPeriod() + "天");
        h.moneyView.setText("    定投金额(元)：\n" + autoBuyBean.getBuyMoney());
        int days = DateUtils.daysBetweenWithSeparator(autoBuyBean.getDate(), today, "-");
        // Rounds forward to the next multiple of the period. With period 7 and 10 elapsed days, 10
        // % 7 = 3 and (7 - 3) % 7 = 4, so the next date is start + 14. With 14 days the remainder
        // is 0, and the branch below makes it start + 21.
        int rest = days % autoBuyBean.getPeriod();
        rest = (autoBuyBean.getPeriod() - rest) % autoBuyBean.getPeriod();
        if (rest == 0) {
            //整除时顺延一个完整周期
            rest = autoBuyBean.getPeriod();
        }
        String nextDate = DateUtils.addDays(autoBuyBean.getDate(), days + rest);
        //下一次定投日期
        h.nextDateView.setText("  下次日期：\n" + nextDate);
        // Captures the bean rather than the position, so the listener receives the bean that was
        // bound to this row.
        h.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete(autoBuyBean);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AutoBuyViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_auto_buy, parent, false));
    }

    public class AutoBuyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView totalMoneyView;
        public TextView totalPeriodView;
        public TextView periodView;
        public TextView moneyView;
        public TextView nextDateView;
        public TextView deleteView;

        public AutoBuyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            totalMoneyView = itemView.findViewById(R.id.tv_total_money);
            totalPeriodView = itemView.findViewById(R.id.tv_total_period);
            periodView = itemView.findViewById(R.id.tv_period);
            moneyView = itemView.findViewById(R.id.tv_money);
            nextDateView = itemView.findViewById(R.id.tv_next_date);
            deleteView = itemView.findViewById(R.id.tv_delete);
        }
    }

    public OnDeleteListener listener;
    /**
     * The constructor overwrites this empty default, because field initializers run before the
     * constructor body.
     */
    public String today = "";

    public interface OnDeleteListener {
        void delete(AutoBuyBean bean);
    }
}
