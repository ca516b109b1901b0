/*
 * Lists page titles as rows and marks progress: each row whose position is at or below the last
 * finished index shows a check icon. Taps report the row's position to an ItemClickedListener.
 * updateDone moves the progress mark and redraws all rows.
 */
package com.evravan.jewelflowpro.feature_catalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.ItemClickedListener;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class ImageSharePageAdapter extends RecyclerView.Adapter<ImageSharePageAdapter.ViewMaker> {


    ArrayList<String> list;

    Context context;
    /**
     * Index of the last finished row; -1 means no row is checked yet.
     */
    int totalDone = -1;
    ItemClickedListener listener;

    public ImageSharePageAdapter(Context context, ArrayList<String> pageDataArrayList, ItemClickedListener listener) {

        this.context = context;
        this.listener = listener;
        this.list = pageDataArrayList;

    }

    @Override
    public ViewMaker onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_share_batch, parent, false);
        return new ViewMaker(view);
    }

    static class ViewMaker extends RecyclerView.ViewHolder {

        TextView tv_title;
        ImageView iv_check;
        LinearLayout main_layout, layout_item;
        View divider;


        public ViewMaker(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_check = itemView.findViewById(R.id.iv_check);
            main_layout = itemView.findViewById(R.id.main_layout);
            layout_item = itemView.findViewById(R.id.layout_item);

            divider = itemView.findViewById(R.id.divider);
            // The separator color is set once per holder, when it is created, not on each bind.
            divider.setBackgroundColor(JfColors.get("menu_separator_color"));



        }
    }

    @Override
    public void onBindViewHolder(ViewMaker holder, final int position) {

        holder.tv_title.setText(list.get(position));

        // With totalDone of 2, rows 0, 1 and 2 show the check and row 3 onward hides it. The else
        // branch clears the check on recycled rows.
        if (totalDone >= position) {
            holder.iv_check.setVisibility(View.VISIBLE);
        }
        else {
            holder.iv_check.setVisibility(View.GONE);
        }

        holder.main_layout.setTag(position);
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing. The position passed is the one captured
                // when this row was bound.
                if (listener != null) {
                    listener.ItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Any value below 0 clears every check.
     */
    public void updateDone(int totalDone) {
        this.totalDone = totalDone;
        notifyDataSetChanged();
    }

    /**
     * The position itself serves as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
