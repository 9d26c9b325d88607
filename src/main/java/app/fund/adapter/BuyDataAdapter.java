/*
 * Lists buy records in a RecyclerView, one row per BuyData in data. Each row shows the name, with
 * a suffix on auto-investment records, the buy amount and the weekday of the buy date, which
 * getWeekday derives from a yyyy-MM-dd string. Tapping the sale view reports the row position to
 * OnItemClickListener, and the receiver resolves that position against its own list. setData
 * replaces the list and rebinds every row.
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
import com.vr9.cv62.tvl.bean.BuyData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 记录列表
 */
public class BuyDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<BuyData> data;

    public BuyDataAdapter(Context ctx, List<BuyData> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<BuyData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Empty for manual records, so their names appear unchanged.
        String autoText = data.get(position).isAuto() ? "（定投）" : "";
        BuyDataViewHolder buyDataViewHolder = ((BuyDataViewHolder) holder);
        buyDataViewHolder.nameView.setText(data.get(position).getName() + autoText);
        buyDataViewHolder.moneyView.setText(data.get(position).getBuyMoney() + "");
        // Only the weekday is shown; the date itself is not written to the row.
        String weekday = getWeekday(data.get(position).getBuyDate());
        buyDataViewHolder.dateView.setText(weekday);
        // The listener gets the position as it was at bind time, not the record itself.
        buyDataViewHolder.saleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout, and the cast in onBindViewHolder relies on that.
        return new BuyDataViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_buy_data, parent, false));
    }

    /**
     * 传入 string时间 (yyyy-MM-dd)
     */
    public final String getWeekday(String dateStr) {
        Calendar cal = Calendar.getInstance();
        String week = "星期日";
        // The formatter and the Calendar both use the device's default time zone, so the parsed
        // midnight falls on the same calendar day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            cal.setTime(sdf.parse(dateStr));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so i runs from 0 to 6. Sunday,
            // 0, has no case and keeps the preset label.
            int i = cal.get(Calendar.DAY_OF_WEEK) - 1;
            switch (i) {
                case 1:
                    week = "星期一";
                    break;
                case 2:
                    week = "星期二";
                    break;
                case 3:
                    week = "星期三";
                    break;
                case 4:
                    week = "星期四";
                    break;
                case 5:
                    week = "星期五";
                    break;
                case 6:
                    week = "星期六";
                    break;
                default:
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week;
    }

    public class BuyDataViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView moneyView;
        public TextView dateView;
        public TextView saleView;

        public BuyDataViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            nameView = itemView.findViewById(R.id.tv_name);
            moneyView = itemView.findViewById(R.id.tv_money);
            saleView = itemView.findViewById(R.id.tv_sale);
        }
    }

    /**
     * Set by the constructor and invoked from each row's sale click.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
