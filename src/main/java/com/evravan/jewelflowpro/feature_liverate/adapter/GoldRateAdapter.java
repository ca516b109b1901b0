/*
 * Binds one gold_rate_item row per entry of the new rate list, showing its name, description and
 * formatted rate. The constructor copies both lists into the adapter's own lists, so later changes
 * to the caller's lists do not reach the rows until a new adapter is built. Each bind compares the
 * new rate with the old list's entry at the same index to pick the rate's text colour.
 */
package com.evravan.jewelflowpro.feature_liverate.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.GoldRateHelper;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

/**
 * The rate rows of GoldRateActivity: name, description and rate. A rate that rose against the
 * previous answer's rate at the same position shows green, one that fell shows red.
 */
public class GoldRateAdapter extends RecyclerView.Adapter<GoldRateAdapter.ViewHolder> {
    private final ArrayList<GoldRateHelper> oldRateList = new ArrayList<>();
    private final ArrayList<GoldRateHelper> rateList = new ArrayList<>();

    public GoldRateAdapter(ArrayList<GoldRateHelper> oldRateList, ArrayList<GoldRateHelper> rateList) {
        // A null list is treated as empty: a null old list leaves every rate black, and a null new
        // list gives zero rows.
        if (oldRateList != null) this.oldRateList.addAll(oldRateList);
        if (rateList != null) this.rateList.addAll(rateList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gold_rate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoldRateHelper rate = rateList.get(position);
        holder.tv_name.setText(rate.getDisplay_name());
        holder.tv_name.setTextColor(JfColors.get("nav_bar_foreground_color"));
        holder.tv_desc.setText(rate.getDesc());
        holder.tv_rate.setText(JfNumberFormatter.convertAndFormatMoney(rate.getRate()));
        // Equal old and new rates keep this black.
        int color = Color.BLACK;
        try {
            // Rows past the end of the old list have nothing to compare against and stay black;
            // for example, with an old size of 3, position 3 skips the check.
            if (oldRateList.size() > position) {
                double oldRate = Double.parseDouble(oldRateList.get(position).getRate());
                double newRate = Double.parseDouble(rate.getRate());
                if (oldRate < newRate) {
                    color = Color.parseColor("#309E48");
                } else if (oldRate > newRate) {
                    color = Color.RED;
                }
            }
        } catch (Exception e) {
            // A rate string that does not parse, or a null rate, throws here, so the colour stays
            // black instead of the bind failing.
            e.printStackTrace();
        }
        holder.tv_rate.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return rateList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_desc, tv_rate;

        ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_rate = view.findViewById(R.id.tv_rate);
        }
    }
}
