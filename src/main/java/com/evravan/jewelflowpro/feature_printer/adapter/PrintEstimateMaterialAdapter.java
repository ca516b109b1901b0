/*
 * Shows estimate material rows, each with its material name, its value formatted as Indian rupees,
 * and a checkbox that appears only for rows marked clickable. The adapter keeps the caller's list
 * by reference, so a checked flag toggled by a row tap is written into the caller's own model
 * objects. A tap on a clickable row flips that flag and rebinds every row. A tap on any row named
 * "Gold", ignoring case, also reports its position through the listener.
 */
package com.evravan.jewelflowpro.feature_printer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnSlipMetalClickListener;
import com.evravan.jewelflowpro.common.models.PrintEstimateCurrentValueModel;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;

import java.util.ArrayList;

public class PrintEstimateMaterialAdapter extends RecyclerView.Adapter<PrintEstimateMaterialAdapter.ViewMaker> {

    private ArrayList<PrintEstimateCurrentValueModel> list;
    private OnSlipMetalClickListener listener;

    public PrintEstimateMaterialAdapter(ArrayList<PrintEstimateCurrentValueModel> list, OnSlipMetalClickListener listener){
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewMaker onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.print_estimate_mateial_list_item,parent,false);
        return new ViewMaker(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewMaker holder, int position) {
        holder.tvLabel.setText(list.get(position).getMaterialName());
        holder.tvValue.setText(JfNumberFormatter.formatMoneyInr(list.get(position).getMaterialValue()));

        // The checkbox state is read from the model on every bind rather than kept in the view,
        // because holders are recycled across positions.
        if (list.get(position).isClickable()){
            holder.cb_selected.setVisibility(View.VISIBLE);
            holder.cb_selected.setChecked(list.get(position).isChecked());
        }else {
            holder.cb_selected.setVisibility(View.GONE);
            // Hidden checkboxes are also unchecked so that a recycled holder never keeps the
            // checked state of an earlier clickable row.
            holder.cb_selected.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewMaker extends RecyclerView.ViewHolder{

        private LinearLayout ll_main;
        private CheckBox cb_selected;
        private TextView tvLabel,tvValue;

        ViewMaker(@NonNull View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            cb_selected = itemView.findViewById(R.id.cb_selected);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            tvValue = itemView.findViewById(R.id.tvValue);

            ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is resolved at tap time; NO_POSITION means the holder is no longer
                    // bound to an item, so the tap is dropped.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (list.get(position).isClickable()){
                        list.get(position).setChecked(!list.get(position).isChecked());
                        // A whole-list refresh rebinds every row so the checkbox shows the toggled
                        // flag.
                        notifyDataSetChanged();
                    }
                    // The Gold check runs after the toggle and whether or not the row is
                    // clickable, so the listener sees the updated flag; the material name must be
                    // non-null here.
                    if (list.get(position).getMaterialName().equalsIgnoreCase("Gold") && listener != null){
                        listener.slipMetalClickedListener(position);
                    }
                }
            });

        }
    }
}
