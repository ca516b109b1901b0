/*
 * Binds each BulkOrderItem of the given list to a card that shows the category name, the weight
 * range as "from - to", the pieces and the total weight. Taps on the card and on its delete icon
 * are forwarded to the BulkOrderItemCallBack with the item's current position. The list is the
 * caller's own object: the caller changes its contents and notifies the adapter, and nothing here
 * modifies it.
 */
package com.evravan.jewelflowpro.feature_bulkorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.BulkOrderItemCallBack;
import com.evravan.jewelflowpro.common.models.BulkOrderItem;

import java.util.ArrayList;

/**
 * The lines of the bulk order being put together: category, weight range, pieces and total
 * weight. A tap on the card or on the delete icon goes to the callback.
 */
public class BulkOrderItemAdapter extends RecyclerView.Adapter<BulkOrderItemAdapter.viewMaker> {

    /**
     * The caller's list, held by reference, so refills done by the caller show after it notifies
     * the adapter.
     */
    private ArrayList<BulkOrderItem> itemList;
    private BulkOrderItemCallBack callBack;

    public BulkOrderItemAdapter(ArrayList<BulkOrderItem> itemList, BulkOrderItemCallBack callBack) {
        this.itemList = itemList;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public viewMaker onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bulk_order_list_item, parent, false);
        return new viewMaker(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final viewMaker holder, int position) {
        BulkOrderItem item = itemList.get(position);
        holder.tvCatName.setText(item.getCat_name());
        // The values are shown as the strings received; from "2.5" and to "5" display as "2.5 -
        // 5".
        holder.tvWtRange.setText(item.getWt_range_from() + " - " + item.getWt_range_to());
        holder.tvPcs.setText(item.getPieces());
        holder.tvTotalWt.setText(item.getTotal_wt());
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, because rows
                // may have shifted since binding; NO_POSITION means the holder no longer maps to
                // an item, and the tap is dropped.
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                callBack.onItemClicked(pos, itemList.get(pos));
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Uses the same tap-time position lookup as the card, so the delete reaches the
                // item currently shown in this row.
                callBack.onDeleteClicked(pos, itemList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Holds the card's views, looked up once per inflated row so that each bind only sets text and
     * listeners.
     */
    class viewMaker extends RecyclerView.ViewHolder {

        CardView mainView;
        TextView tvCatName, tvWtRange, tvPcs, tvTotalWt;
        ImageView ivDelete;

        viewMaker(@NonNull View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.mainView);
            tvCatName = itemView.findViewById(R.id.tvCatName);
            tvWtRange = itemView.findViewById(R.id.tvWtRange);
            tvPcs = itemView.findViewById(R.id.tvPcs);
            tvTotalWt = itemView.findViewById(R.id.tvTotalWt);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
