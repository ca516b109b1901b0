/*
 * Turns each GoldRateHelper2 of the caller's list into a live_rate_item row. onCreateViewHolder
 * inflates the layout, the ViewHolder finds its six text views once and sends every row tap to the
 * optional listener, and onBindViewHolder fills the views. Settings are read from SingletonClass
 * on every bind, so a changed setting shows the next time a row is bound. showRate sets each rate
 * cell's visibility, text and colour together, so a recycled row never keeps another row's colour.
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
import com.evravan.jewelflowpro.common.models.GoldRateHelper2;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

/**
 * Live-rate rows (GoldRateNewActivity and the home screen's live-rate section): name and
 * description, buy (ask) and sell (bid) rates as settings live_rate_show_buy_rate /
 * live_rate_show_sell_rate allow, and high / low in their own column (high_low_rate_display_style
 * "column") or on a line under the name. A buy or sell rate that rose against its old_* value shows
 * green, one that fell red. Section rows show their name only.
 */
public class GoldRateAdapter2 extends RecyclerView.Adapter<GoldRateAdapter2.ViewHolder> {

    /**
     * The callback carries no position or row, so a listener learns only that some row was tapped.
     */
    public interface OnLiveRateItemClickListener {
        void onLiveRateItemClicked();
    }

    /**
     * Kept as the caller passed it, not copied, so the count and the rows follow that list once
     * the caller notifies the adapter.
     */
    private final ArrayList<GoldRateHelper2> rateList;
    private final OnLiveRateItemClickListener listener;

    /**
     * With no listener, row taps do nothing because of the null check in ViewHolder.
     */
    public GoldRateAdapter2(ArrayList<GoldRateHelper2> rateList) {
        this(rateList, null);
    }

    public GoldRateAdapter2(ArrayList<GoldRateHelper2> rateList, OnLiveRateItemClickListener listener) {
        this.rateList = rateList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_rate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoldRateHelper2 rate = rateList.get(position);
        int fg = JfColors.get("live_rate_full_cell_fg_color");
        holder.tv_name.setText(rate.getDisplay_name());
        holder.tv_name.setTextColor(fg);
        // GONE for section rows, and reused below so that high/low stays hidden on them whichever
        // style is set.
        int rateVisibility = rate.isSection() ? View.GONE : View.VISIBLE;
        holder.tv_desc.setVisibility(rateVisibility);
        holder.tv_desc.setText(rate.getDesc());
        holder.tv_desc.setTextColor(fg);
        boolean column = SingletonClass.getinstance().settings.get("high_low_rate_display_style").equalsIgnoreCase("column");
        // With rates "5" and "4", column style gives "H: 5" and "L: 4" on two lines, and any other
        // style gives "H: 5  L: 4" on one.
        String highLow = "H: " + rate.getHigh_rate() + (column ? "\n" : "  ") + "L: " + rate.getLow_rate();
        holder.tv_high_low.setText(highLow);
        holder.tv_high_low.setTextColor(fg);
        // Only one of tv_high_low and tv_high_low_row can show, chosen by the style, and a section
        // row shows neither.
        holder.tv_high_low.setVisibility(column ? rateVisibility : View.GONE);
        holder.tv_high_low_row.setText(highLow);
        holder.tv_high_low_row.setTextColor(fg);
        holder.tv_high_low_row.setVisibility(column ? View.GONE : rateVisibility);
        // A rate is hidden unless its setting equals "yes" in any case, and section rows hide both
        // rates regardless.
        showRate(holder.tv_buy, rate.getAsk_rate(), rate.getOld_ask_rate(), fg, rate.isSection() || !SingletonClass.getinstance().settings.get("live_rate_show_buy_rate").equalsIgnoreCase("yes"));
        showRate(holder.tv_sell, rate.getBid_rate(), rate.getOld_bid_rate(), fg, rate.isSection() || !SingletonClass.getinstance().settings.get("live_rate_show_sell_rate").equalsIgnoreCase("yes"));
    }

    /**
     * The text is set even when the cell is hidden. The rate and old rate are compared as doubles:
     * "62150.5" against "62100" takes the rising colour, and equal values keep fg.
     */
    private void showRate(TextView tv, String rate, String oldRate, int fg, boolean hidden) {
        tv.setVisibility(hidden ? View.GONE : View.VISIBLE);
        tv.setText(rate);
        int color = fg;
        try {
            if (Double.parseDouble(rate) > Double.parseDouble(oldRate)) {
                color = Color.parseColor("#309E48");
            } else if (Double.parseDouble(rate) < Double.parseDouble(oldRate)) {
                color = Color.RED;
            }
        } catch (Exception e) {
            // a rate that is not a number keeps the cell colour
        }
        tv.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return rateList.size();
    }

    /**
     * An inner class, not static, so the click handler can read the adapter's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_desc, tv_high_low_row, tv_high_low, tv_buy, tv_sell;

        ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_high_low_row = view.findViewById(R.id.tv_high_low_row);
            tv_high_low = view.findViewById(R.id.tv_high_low);
            tv_buy = view.findViewById(R.id.tv_buy);
            tv_sell = view.findViewById(R.id.tv_sell);
            // Attached once per holder, not on each bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLiveRateItemClicked();
                    }
                }
            });
        }
    }
}
