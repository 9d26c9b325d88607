/*
 * Lists saved data sets on the home screen, each as a card with its name and initial sum. Cards
 * cycle through four background and text color styles by position. A tap records an event with
 * EventTracker and then asks the hosting MainActivity to open that data set by name, so the
 * context given to the constructor must be a MainActivity. setData replaces the list and redraws
 * every card.
 */
package app.fund.adapter;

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
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.bean.SaveData;

import app.privacy.EventTracker;

import java.util.List;

/**
 * 首页记录列表
 */
public class SaveDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SaveData> data;
    /**
     * Used only by the click handler, which casts it to MainActivity; any other Context type
     * throws ClassCastException there.
     */
    public Context context;

    public SaveDataAdapter(Context ctx, List<SaveData> data) {
        context = ctx;
        this.data = data;
    }

    public void setData(List<SaveData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // String.valueOf turns the sum into text whatever its numeric type.
        String money = String.valueOf(data.get(position).getSum());
        String name = data.get(position).getDataName();
        ((SaveDataViewHolder) holder).nameView.setText("名称：" +
                name +
                "\n初始金额：" +
                money
        );
        // Positions 0, 4 and 8 get the first style, 1, 5 and 9 the second, and so on; the else
        // branch covers remainder 3.
        int itemPosition = position % 4;
        if (itemPosition == 0) {
            ((SaveDataViewHolder) holder).itemLayout.setBackgroundResource(R.drawable.bg_setting_pro_yellow);
            ((SaveDataViewHolder) holder).nameView.setTextColor(Color.parseColor("#B96300"));
            ((SaveDataViewHolder) holder).intoView.setTextColor(Color.parseColor("#B96300"));
        } else if (itemPosition == 1) {
            ((SaveDataViewHolder) holder).itemLayout.setBackgroundResource(R.drawable.bg_card_blue);
            ((SaveDataViewHolder) holder).nameView.setTextColor(Color.parseColor("#6181C7"));
            ((SaveDataViewHolder) holder).intoView.setTextColor(Color.parseColor("#6181C7"));
        } else if (itemPosition == 2) {
            ((SaveDataViewHolder) holder).itemLayout.setBackgroundResource(R.drawable.bg_card_green);
            ((SaveDataViewHolder) holder).nameView.setTextColor(Color.parseColor("#80A009"));
            ((SaveDataViewHolder) holder).intoView.setTextColor(Color.parseColor("#80A009"));
        } else {
            ((SaveDataViewHolder) holder).itemLayout.setBackgroundResource(R.drawable.bg_card_pink);
            ((SaveDataViewHolder) holder).nameView.setTextColor(Color.parseColor("#FF5959"));
            ((SaveDataViewHolder) holder).intoView.setTextColor(Color.parseColor("#FF5959"));
        }
        ((SaveDataViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded before navigation. The data set is then looked up by the
                // bind-time position, so that index must still be valid in data when the card is
                // tapped.
                EventTracker.trackEvent("intoFundData");
                ((MainActivity) context).openDataItem(data.get(position).getDataName());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cast to SaveDataViewHolder in onBindViewHolder depends on this single layout.
        return new SaveDataViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_fund_data, parent, false));
    }

    public class SaveDataViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView intoView;
        public ConstraintLayout itemLayout;

        public SaveDataViewHolder(View itemView) {
            super(itemView);
            // ll_item_record carries both the card background and the click handler.
            itemLayout = itemView.findViewById(R.id.ll_item_record);
            nameView = itemView.findViewById(R.id.tv_data_name);
            intoView = itemView.findViewById(R.id.tv_into);
        }
    }
}
