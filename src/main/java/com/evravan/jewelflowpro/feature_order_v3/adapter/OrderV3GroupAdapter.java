/*
 * Shows order groups as a column of tappable header rows, each with a name, total gross weight,
 * total piece count and an optional wastage percentage. The selected group is held as a
 * labour_type string in selectedGroupId. A tap on a header sets it, redraws every row and then
 * hands the tapped group to the listener, and setSelectedGroupId lets the owner set it from
 * outside. Row backgrounds take rounded shapes by position so the rows read as one block. The
 * selected row is tinted differently only when ViewUtil reports landscape mode.
 */
package com.evravan.jewelflowpro.feature_order_v3.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_order_v3.interfaces.OrderV3HeadingClickListener;
import com.evravan.jewelflowpro.feature_order_v3.model.OrderV3Group;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class OrderV3GroupAdapter extends RecyclerView.Adapter<OrderV3GroupAdapter.HeadingViewHolder> {

    private Activity act;
    private ArrayList<OrderV3Group> orderGroupList;
    /**
     * Compared case-insensitively with each group's labour_type; while it is null no group
     * matches, so no row gets the selected tint.
     */
    private String selectedGroupId;
    private OrderV3HeadingClickListener listener;

    public OrderV3GroupAdapter(Activity act, ArrayList<OrderV3Group> orderGroupList,
                               OrderV3HeadingClickListener listener) {
        this.act = act;
        this.orderGroupList = orderGroupList;
        this.listener = listener;
    }

    public void setSelectedGroupId(String selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
        // A full refresh is used because both the previously selected row and the new one need
        // retinting, and their positions are not tracked.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HeadingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.advance_cart_heading_item, parent, false);
        return new HeadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HeadingViewHolder holder, int position) {
        holder.headerBind(position);
    }

    @Override
    public int getItemCount() {
        return orderGroupList.size();
    }

    class HeadingViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_Header, ll_action_block;
        private TextView tv_name, tv_total_wt, tv_total_pcs, tv_wastage, tv_pcs_wastage_sep, tv_wt_pcs_sep;
        private ImageView iv_expand;

        public HeadingViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_Header = itemView.findViewById(R.id.ll_Header);
            ll_action_block = itemView.findViewById(R.id.ll_action_block);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_total_wt = itemView.findViewById(R.id.tv_total_wt);
            tv_total_pcs = itemView.findViewById(R.id.tv_total_pcs);
            tv_wastage = itemView.findViewById(R.id.tv_wastage);
            tv_pcs_wastage_sep = itemView.findViewById(R.id.tv_pcs_wastage_sep);
            iv_expand = itemView.findViewById(R.id.iv_expand);
            tv_wt_pcs_sep = itemView.findViewById(R.id.tv_wt_pcs_sep);

            tv_name.setTextColor(JfColors.get("btn_primary_color"));
            tv_total_wt.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
            tv_wt_pcs_sep.setTextColor(JfColors.get("cart_hairline_color"));
            tv_total_pcs.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
            tv_pcs_wastage_sep.setTextColor(JfColors.get("cart_hairline_color"));
            tv_wastage.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
            iv_expand.setImageResource(R.drawable.nexticn);
            iv_expand.setColorFilter(JfColors.get("cart_hairline_color"));

            // Set once per holder. The position is read at click time, so a recycled holder acts
            // on the group it currently shows, not the one it was created for.
            ll_Header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getBindingAdapterPosition();
                    // NO_POSITION appears while the item is removed or a layout update is pending;
                    // the tap is ignored in that case.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The selection is stored before the refresh so the redraw sees the new value,
                    // and the listener is called only after that.
                    selectedGroupId = orderGroupList.get(pos).labour_type;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.orderV3HeadingClicked(orderGroupList.get(pos));
                    }
                }
            });

            // Hidden for every row and never shown again anywhere in this adapter.
            ll_action_block.setVisibility(View.GONE);
        }

        private void headerBind(int pos) {
            // With one group the row gets the fully rounded shape; otherwise the first row is top,
            // the last is bottom and the rest are middle. For example, with 3 groups, position 0
            // is top, 1 is middle and 2 is bottom.
            if (orderGroupList.size() == 1) {
                ll_Header.setBackgroundResource(R.drawable.cart_group_single_item_bg);
            } else if (pos == 0) {
                ll_Header.setBackgroundResource(R.drawable.cart_group_top_item_bg);
            } else if (pos == orderGroupList.size() - 1) {
                ll_Header.setBackgroundResource(R.drawable.cart_group_bottom_item_bg);
            } else {
                ll_Header.setBackgroundResource(R.drawable.cart_group_mid_item_bg);
            }

            OrderV3Group orderV3Group = orderGroupList.get(pos);

            // In portrait every row gets the same section tint, so the selection is visible only
            // in landscape.
            if (ViewUtil.init().isLandScapeMode(act)) {
                if (orderV3Group.labour_type.equalsIgnoreCase(selectedGroupId)) {
                    // SRC_IN paints the given color over the drawable while keeping its shape, so
                    // the rounded corners stay.
                    ll_Header.getBackground().setColorFilter(ContextCompat.getColor(act, R.color.common_background), PorterDuff.Mode.SRC_IN);
                } else {
                    ll_Header.getBackground().setColorFilter(JfColors.get("cart_summary_section_bg_color"), PorterDuff.Mode.SRC_IN);
                }
            } else {
                ll_Header.getBackground().setColorFilter(JfColors.get("cart_summary_section_bg_color"), PorterDuff.Mode.SRC_IN);
            }

            tv_name.setText(orderV3Group.labour_type_name);

            tv_total_wt.setVisibility(View.VISIBLE);
            tv_wt_pcs_sep.setVisibility(View.VISIBLE);

            // The decimal count comes from the same gwt_decimal_count setting used for gross
            // weights elsewhere, with " gms" appended.
            tv_total_wt.setText(JfNumberFormatter.decimalFormat(orderV3Group.total_gross_wt,
                    (String) SingletonClass.getinstance().settings.get("gwt_decimal_count")) + " gms");

            tv_total_pcs.setText(orderV3Group.total_quantity + " pcs");

            // The separator is hidden together with the wastage text so no separator is left
            // dangling after the piece count.
            if (orderV3Group.wastage.isEmpty()) {
                tv_pcs_wastage_sep.setVisibility(View.GONE);
                tv_wastage.setVisibility(View.GONE);
            } else {
                tv_pcs_wastage_sep.setVisibility(View.VISIBLE);
                tv_wastage.setVisibility(View.VISIBLE);
            }

            // The text is set even while hidden; for example, a wastage of "5" reads "5% W".
            tv_wastage.setText(orderV3Group.wastage + "% W");
        }
    }
}
