/*
 * Shows status titles as rounded, bordered chips. A row whose StatusData isSelected is drawn in
 * primary button colors and the rest in unselected colors. A tap passes the tapped position and
 * oldPos, the last position bound as selected, to the registered StatusClickListener.
 * onBindViewHolder only reads isSelected; nothing in this adapter changes it.
 */
package com.evravan.jewelflowpro.feature_kam;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.MyViewHolder> {

    ArrayList<StatusData> statusList;
    Context context;
    StatusClickListener listener;
    /**
     * Set in onBindViewHolder each time a selected row is bound. It starts at 0 and stays 0 if no
     * selected row is ever bound.
     */
    int oldPos;

    /**
     * The list is kept by reference and listener stays null until setStatusClickListener is
     * called, so taps before then are ignored.
     */
    public StatusAdapter(KamOrderListing context, ArrayList<StatusData> statusList) {
        this.context = context;
        this.statusList = statusList;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_status, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textViewTitle.setText(statusList.get(position).getTitle());
        if (statusList.get(position).isSelected) {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            // GradientDrawable takes the corner radius and the stroke width (3 below) in pixels,
            // not dp.
            gd.setCornerRadius(8);

            gd.setColor(JfColors.get("btn_primary_color"));
            gd.setStroke(3, JfColors.get("button_unselected_border_color"));
            holder.itemView.getRootView().setBackground(gd);

            holder.textViewTitle.setTextColor(JfColors.get("btn_primary_foreground_color"));
            oldPos = position;
        } else {

            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(8);

            gd.setColor(JfColors.get("button_unselected_bg_color"));
            gd.setStroke(3, JfColors.get("button_unselected_border_color"));
            holder.itemView.getRootView().setBackground(gd);

            holder.textViewTitle.setTextColor(JfColors.get("button_unselected_fg_color"));
        }
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public void setStatusClickListener(StatusClickListener listener) {
        this.listener = listener;
    }

    interface StatusClickListener {
        void itemClicked(int adapterPosition, int oldPos);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        View itemView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            textViewTitle = itemView.findViewById(R.id.text_view_title);

            // The tap is dropped while no listener is set or the holder has no position, e.g.
            // while its row is being removed.
            itemView.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getBindingAdapterPosition();
                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION)
                        listener.itemClicked(adapterPosition, oldPos);
                }
            });
        }
    }
}
