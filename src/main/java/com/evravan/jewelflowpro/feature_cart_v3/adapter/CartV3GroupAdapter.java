/*
 * A RecyclerView adapter that shows one summary header row per cart group: its name, total gross
 * weight, quantity and optional wastage. Tapping a row stores that group's labour_type as the
 * selection, rebinds every row and passes the group to the CartV3HeadingClickListener.
 * setSelectedGroupId lets the caller set the selection from outside. The selection is drawn only
 * in landscape, where the selected row gets a different background tint. Each row's background
 * drawable is picked by its position in the list.
 */
package com.evravan.jewelflowpro.feature_cart_v3.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_cart_v3.interfaces.CartV3HeadingClickListener;
import com.evravan.jewelflowpro.feature_cart_v3.model.CartV3Group;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class CartV3GroupAdapter extends RecyclerView.Adapter<CartV3GroupAdapter.HeadingViewHolder> {

    private Activity act;
    /**
     * This is compared case-insensitively with each group's labour_type. While it is null, no row
     * matches.
     */
    private String selectedGroupId;
    /**
     * The list is kept as passed and read on every bind and click. Callers that change it must
     * notify the adapter.
     */
    private ArrayList<CartV3Group> cartGroupList;
    private CartV3HeadingClickListener listener;

    public CartV3GroupAdapter(Activity act, ArrayList<CartV3Group> cartGroupList, CartV3HeadingClickListener listener) {
        this.act = act;
        this.cartGroupList = cartGroupList;
        this.listener = listener;
    }

    public void setSelectedGroupId(String selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
        // Everything is rebound because both the old and the new selected rows change their tint.
        notifyDataSetChanged();
    }

    @Override
    public HeadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.advance_cart_heading_item, parent, false);
        HeadingViewHolder viewHolder = new HeadingViewHolder(viewItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HeadingViewHolder holder, int position) {
        holder.headerBind(position);
    }

    @Override
    public int getItemCount() {
        return cartGroupList.size();
    }

    class HeadingViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_Header, ll_action_block;
        private TextView tv_name, tv_total_wt, tv_total_pcs, tv_wastage, tv_pcs_wastage_sep, tv_wt_pcs_sep;
        private ImageView iv_expand;

        public HeadingViewHolder(View itemView) {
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

            // Text colours are applied once per holder, not on each bind.
            tv_name.setTextColor(JfColors.get("btn_primary_color"));
            tv_total_wt.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
            tv_wt_pcs_sep.setTextColor(JfColors.get("cart_hairline_color"));
            tv_total_pcs.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
            tv_pcs_wastage_sep.setTextColor(JfColors.get("cart_hairline_color"));
            tv_wastage.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));

            iv_expand.setImageResource(R.drawable.nexticn);
            iv_expand.setColorFilter(JfColors.get("cart_hairline_color"));

            ll_Header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive while the adapter position is pending (NO_POSITION) are
                    // ignored.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedGroupId = cartGroupList.get(position).labour_type;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.CartV3HeadingClicked(cartGroupList.get(position));
                    }
                }
            });

            // The cartDev flag is read once per holder at creation, so changing it later does not
            // affect rows that already exist.
            if (SingletonClass.getinstance().cartDev) {
                ll_action_block.setVisibility(View.VISIBLE);
            } else {
                ll_action_block.setVisibility(View.GONE);
            }
        }

        private void headerBind(int position) {
            // For example, with three groups position 0 gets the top drawable, 1 the middle and 2
            // the bottom. A single group gets the single-item drawable.
            if (cartGroupList.size() == 1) {
                ll_Header.setBackgroundResource(R.drawable.cart_group_single_item_bg);
            } else if (position == 0) {
                ll_Header.setBackgroundResource(R.drawable.cart_group_top_item_bg);
            } else if (position == (cartGroupList.size() - 1)) {
                ll_Header.setBackgroundResource(R.drawable.cart_group_bottom_item_bg);
            } else {
                ll_Header.setBackgroundResource(R.drawable.cart_group_mid_item_bg);
            }

            CartV3Group group = cartGroupList.get(position);
            // The tint uses SRC_IN, which recolours the drawable's shape. In portrait every row
            // gets the summary background colour, whatever the selection.
            if (ViewUtil.init().isLandScapeMode(act)) {
                if (group.labour_type.equalsIgnoreCase(selectedGroupId)) {
                    ll_Header.getBackground().setColorFilter(ContextCompat.getColor(act, R.color.common_background), PorterDuff.Mode.SRC_IN);
                } else {
                    ll_Header.getBackground().setColorFilter(JfColors.get("cart_summary_section_bg_color"), PorterDuff.Mode.SRC_IN);
                }
            } else {
                ll_Header.getBackground().setColorFilter(JfColors.get("cart_summary_section_bg_color"), PorterDuff.Mode.SRC_IN);
            }
            tv_name.setText(group.labour_type_name);
            tv_total_wt.setVisibility(View.VISIBLE);
            tv_wt_pcs_sep.setVisibility(View.VISIBLE);
            // Gross weight is formatted with the "gwt_decimal_count" setting as the number of
            // decimals, then followed by " gms".
            tv_total_wt.setText(JfNumberFormatter.decimalFormat(group.total_gross_wt, SingletonClass.getinstance().settings.get("gwt_decimal_count")) + " gms");
            tv_total_pcs.setText(group.total_quantity + " pcs");

            // An empty wastage hides both the value and its separator. The text is still set, so a
            // recycled row never keeps old wastage text.
            if (group.wastage.isEmpty()) {
                tv_pcs_wastage_sep.setVisibility(View.GONE);
                tv_wastage.setVisibility(View.GONE);
            } else {
                tv_pcs_wastage_sep.setVisibility(View.VISIBLE);
                tv_wastage.setVisibility(View.VISIBLE);
            }
            tv_wastage.setText(group.wastage + "% W");
        }
    }
}
