/*
 * Lists slip material lines, each with a label built from the material name, carats and rate, plus
 * the amount formatted as Indian rupees. The adapter holds the caller's list by reference and only
 * reads it. A row tap hands just the tapped position to the listener, which must look the item up
 * itself.
 */
package com.evravan.jewelflowpro.feature_printer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnSlipMaterialClickListener;
import com.evravan.jewelflowpro.common.models.SlipData;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;

import java.util.ArrayList;

public class PrintSlipMaterialAdapter extends RecyclerView.Adapter<PrintSlipMaterialAdapter.ViewMaker> {

    private ArrayList<SlipData.MaterialDetails> list;
    private OnSlipMaterialClickListener listener;

    public PrintSlipMaterialAdapter(ArrayList<SlipData.MaterialDetails> list, OnSlipMaterialClickListener listener){
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewMaker onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.print_slip_mateial_list_item,parent,false);
        return new ViewMaker(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewMaker holder, int position) {

        SlipData.MaterialDetails model = list.get(position);

        // Raw field values are joined with no number formatting, e.g. material_name "Ruby", cts
        // 1.5 and change_rate 2000 render as "Ruby | 1.5cts @ 2000".
        holder.tvLabel.setText(model.material_name +
                " | "+model.cts +"cts"+" @ "+model.change_rate);
        // Only the amount goes through the money formatter; the rate in the label stays as stored.
        holder.tvValue.setText(JfNumberFormatter.formatMoneyInr(model.change_amount));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewMaker extends RecyclerView.ViewHolder{

        private LinearLayout ll_main;
        private TextView tvLabel,tvValue;

        ViewMaker(@NonNull View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            tvValue = itemView.findViewById(R.id.tvValue);

            ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder has lost its item, so the tap is ignored; the
                    // listener is optional and a null one is skipped.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (listener != null){
                        listener.slipMaterialClickedListener(position);
                    }
                }
            });

        }
    }
}
