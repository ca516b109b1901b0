/*
 * Lists categories for a single choice. Each row shows a category name and a tick that appears
 * only on the row whose id equals selectedId. Tapping a row stores its id, passes the category and
 * its position to the CatItemClickedListener, and redraws every row so the tick moves.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.CatItemClickedListener;
import com.evravan.jewelflowpro.common.models.kamCategory;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class SelectionKamCatAdapter extends RecyclerView.Adapter<SelectionKamCatAdapter.ViewMaker> {

    ArrayList<kamCategory> catList;
    /**
     * Called on every row tap with no null check, so it must be set for taps to work.
     */
    CatItemClickedListener listener;
    Context ctx;
    String mode;
    /**
     * Id of the ticked category, compared case-insensitively. It starts at "0", so no row is
     * ticked before a tap unless some category has id "0".
     */
    String selectedId  = "0";

    public SelectionKamCatAdapter(ArrayList<kamCategory> catList, CatItemClickedListener listener) {
        this.catList = catList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SelectionKamCatAdapter.ViewMaker onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ctx = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_order_selectcat, parent, false);
        ViewMaker vh = new ViewMaker(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionKamCatAdapter.ViewMaker holder, int position) {

        holder.ItemName.setText(catList.get(position).getName());

        // Recomputed on every bind, so a recycled row never keeps another category's tick.
        if (selectedId.equalsIgnoreCase(catList.get(position).getId()))
            holder.img_check.setVisibility(View.VISIBLE);
        else
            holder.img_check.setVisibility(View.GONE);


        holder.ll_item.setTag(position);
        // A new listener is set on each bind and captures that bind's position. After a tap,
        // notifyDataSetChanged rebinds every row and replaces these listeners.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("customsleectio", String.valueOf(holder.getAbsoluteAdapterPosition()));
                Log.e("position", String.valueOf(position));
                // The id is stored before the listener is called, so the adapter already holds the
                // new selection. For example, tapping id "7" while "3" is selected ticks row 7
                // and, after the redraw, unticks row 3.
                selectedId = catList.get(position).getId();
                listener.ItemClicked(catList.get(position), position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so ids change whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    class ViewMaker extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView ItemName, ItemCount;
        ImageView img_check;
        View divider;
        ViewMaker(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            ItemName = view.findViewById(R.id.tv_name);
            ItemCount = view.findViewById(R.id.tv_count);
            divider = view.findViewById(R.id.divider);
            img_check = view.findViewById(R.id.img_check);

            // Colors do not depend on the bound category, so they are set once per holder.
            ll_item.setBackgroundColor(JfColors.get("kam_cell_bg_color"));
            ItemName.setTextColor(JfColors.get("kam_cell_title_fg_color"));
            divider.setBackgroundColor(JfColors.get("kam_hairline_color"));
        }
    }
}
