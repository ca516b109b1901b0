/*
 * Shows a list of order summary entries as review cards, one card per entry, each with a title, a
 * piece count and up to three weight rows (gross, net and stone). Colors are looked up by key from
 * JfColors once per holder, in the constructor. Text and row visibility are set again on every
 * bind from the entry at the holder's position. Each weight is formatted with a decimal count read
 * from the shared settings map, and a weight row is hidden when its numeric string is exactly "0".
 */
package com.evravan.jewelflowpro.feature_order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.OrderSummeryHelper;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class OrderSummeryAdapter extends RecyclerView.Adapter<OrderSummeryAdapter.ViewMaker> {

    /**
     * Kept by reference, not copied, and getItemCount reads its size on every call, so anyone
     * changing this list must notify the adapter before the next layout pass.
     */
    private ArrayList<OrderSummeryHelper> osLis;
    /**
     * Read once, when the adapter is built, and applied to the title and piece-count text of every
     * holder it creates.
     */
    private int buttonPrimary;

    public OrderSummeryAdapter(ArrayList<OrderSummeryHelper> osLis) {
        this.osLis = osLis;
        buttonPrimary = JfColors.get("btn_primary_color");
    }

    @NonNull
    @Override
    public ViewMaker onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_review_item, parent, false);
        return new ViewMaker(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewMaker holder, int position) {
        // bind works out its position itself rather than using the argument; during this call the
        // two are the same.
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return osLis.size();
    }

    /**
     * Inner (non-static) so it can read osLis and buttonPrimary from the adapter that created it.
     */
    class ViewMaker extends RecyclerView.ViewHolder {

        TextView tv_title, tv_pcs, tv_gross_wt_value,
                tv_gross_wt_label, tv_net_wt_label, tv_net_wt_value,
                tv_stone_wt_label, tv_stone_wt_value;
        LinearLayout ll_gross_wt, ll_net_wt, ll_stone_wt;
        CardView main_layout;

        /**
         * Colors set here last for the life of the holder, because bind never touches them; only
         * text and visibility change when the holder is recycled.
         */
        public ViewMaker(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_title.setTextColor(buttonPrimary);

            tv_pcs = itemView.findViewById(R.id.tv_pcs);
            tv_pcs.setTextColor(buttonPrimary);

            main_layout = itemView.findViewById(R.id.main_layout);
            main_layout.setBackgroundColor(JfColors.get("review_order_cell_bg_color"));

            ll_gross_wt = itemView.findViewById(R.id.ll_gross_wt);
            ll_net_wt = itemView.findViewById(R.id.ll_net_wt);
            ll_stone_wt = itemView.findViewById(R.id.ll_stone_wt);

            tv_gross_wt_value = itemView.findViewById(R.id.tv_gross_wt_value);

            tv_gross_wt_label = itemView.findViewById(R.id.tv_gross_wt_label);
            tv_gross_wt_label.setTextColor(JfColors.get("review_order_cell_title_fg_color"));

            tv_gross_wt_value.setTextColor(JfColors.get("review_order_cell_subtitle_fg_color"));

            tv_net_wt_value = itemView.findViewById(R.id.tv_net_wt_value);

            tv_net_wt_label = itemView.findViewById(R.id.tv_net_wt_label);
            tv_net_wt_label.setTextColor(JfColors.get("review_order_cell_title_fg_color"));

            tv_net_wt_value.setTextColor(JfColors.get("review_order_cell_subtitle_fg_color"));

            tv_stone_wt_value = itemView.findViewById(R.id.tv_stone_wt_value);

            tv_stone_wt_label = itemView.findViewById(R.id.tv_stone_wt_label);
            tv_stone_wt_label.setTextColor(JfColors.get("review_order_cell_title_fg_color"));

            tv_stone_wt_value.setTextColor(JfColors.get("review_order_cell_subtitle_fg_color"));
        }

        void bind() {
            OrderSummeryHelper osh = osLis.get(getBindingAdapterPosition());
            tv_title.setText(osh.getTitle());

            // The count is joined as a string, so for example a count of 3 shows "3 Pcs".
            tv_pcs.setText(osh.getPcs() + " Pcs");
            // Each weight has its own settings key for its decimal count; the cast expects a
            // String under each key, and any other type throws ClassCastException here.
            tv_gross_wt_value.setText(JfNumberFormatter.decimalFormat(osh.getGrossWt(), (String) SingletonClass.getinstance().settings.get("gwt_decimal_count")));
            tv_net_wt_value.setText(JfNumberFormatter.decimalFormat(osh.getNetWt(), (String) SingletonClass.getinstance().settings.get("nwt_decimal_count")));
            tv_stone_wt_value.setText(JfNumberFormatter.decimalFormat(osh.getStoneWt(), (String) SingletonClass.getinstance().settings.get("material_decimal_count")));


            // Visibility is set in both branches because holders are reused: a row hidden for a
            // zero weight must be shown again when the holder is bound to an entry with a non-zero
            // weight.
            if (TextUtil.getNumericString(osh.getGrossWt()).equalsIgnoreCase("0")) {
                ll_gross_wt.setVisibility(View.GONE);
            } else {
                ll_gross_wt.setVisibility(View.VISIBLE);
            }

            // Only the exact result "0" hides the row; any other string keeps it visible.
            if (TextUtil.getNumericString(osh.getNetWt()).equalsIgnoreCase("0")) {
                ll_net_wt.setVisibility(View.GONE);
            } else {
                ll_net_wt.setVisibility(View.VISIBLE);
            }

            // Same rule for the stone weight, which is judged on its own, so any of the three rows
            // can be hidden independently.
            if (TextUtil.getNumericString(osh.getStoneWt()).equalsIgnoreCase("0")) {
                ll_stone_wt.setVisibility(View.GONE);
            } else {
                ll_stone_wt.setVisibility(View.VISIBLE);
            }

        }
    }
}
