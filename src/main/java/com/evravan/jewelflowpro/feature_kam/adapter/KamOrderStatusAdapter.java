/*
 * Shows order statuses as rows, with a check mark on the row whose id equals StatusID, ignoring
 * case. StatusID is fixed when the adapter is created, so the check does not move on tap here. A
 * tap passes the row's position to the ItemClickedListener, and the owner decides what follows.
 */
package com.evravan.jewelflowpro.feature_kam.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.ItemClickedListener;
import com.evravan.jewelflowpro.common.models.KamOrderStatus;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class KamOrderStatusAdapter extends RecyclerView.Adapter<KamOrderStatusAdapter.ViewHolder> {

    private ArrayList<KamOrderStatus> orderStatusList;
    private ItemClickedListener listener;
    private Context ctx;
    private String StatusID;

    public KamOrderStatusAdapter(Context ctx, ArrayList<KamOrderStatus> orderStatusList, String StatusID, ItemClickedListener listener) {
        this.listener=listener;
        this.orderStatusList = orderStatusList;
        this.StatusID = StatusID;
        this.ctx = ctx;
    }

    @Override
    public KamOrderStatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_status, parent, false);
        return new KamOrderStatusAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KamOrderStatusAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return orderStatusList.size();
    }

    /**
     * Each row's id is its index, so ids follow position rather than the status at that position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_status;
        LinearLayout main_layout;
        ImageView img_check;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            main_layout = (LinearLayout) itemView.findViewById(R.id.main_layout);
            img_check = (ImageView) itemView.findViewById(R.id.img_check);

            //set color
            tv_status.setTextColor(JfColors.get("kam_cell_title_fg_color"));
        }

        /**
         * StatusID must be non-null because equalsIgnoreCase is called on it.
         */
        void bind(int position) {
            KamOrderStatus detail = orderStatusList.get(getBindingAdapterPosition());
            tv_status.setText(detail.getOrder_status());
            if (StatusID.equalsIgnoreCase(orderStatusList.get(position).getId()))
                img_check.setVisibility(View.VISIBLE);
            else
                img_check.setVisibility(View.GONE);

            // Each bind sets a new click listener holding this bind's position, replacing the
            // listener from the holder's previous row.
            main_layout.setTag(position);
            main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("position",String.valueOf(position));
                    if (listener != null)
                        listener.ItemClicked(position);
                }
            });

        }
    }
}
