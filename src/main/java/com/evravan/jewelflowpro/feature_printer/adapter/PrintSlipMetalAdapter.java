/*
 * Lists slip metal lines, each labelled with the metal label, rate and weight, with the amount
 * formatted as Indian rupees beside it. It inflates the same row layout as the slip material list,
 * so that layout must keep the ll_main, tvLabel and tvValue ids. A row tap passes only its
 * position to the optional listener.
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
import com.evravan.jewelflowpro.common.interfaces.OnSlipMetalClickListener;
import com.evravan.jewelflowpro.common.models.SlipData;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;

import java.util.ArrayList;

public class PrintSlipMetalAdapter extends RecyclerView.Adapter<PrintSlipMetalAdapter.ViewMaker> {

    private ArrayList<SlipData.MetalDetails> list;
    private OnSlipMetalClickListener listener;

    public PrintSlipMetalAdapter(ArrayList<SlipData.MetalDetails> list, OnSlipMetalClickListener listener){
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

        SlipData.MetalDetails model = list.get(position);

        // Fields are joined as stored, e.g. label "22K", change_rate 6000 and weight 10 give "22K
        // @ 6000 * 10"; the amount beside it is read from change_amount, not computed from these.
        holder.tvLabel.setText(model.label +" @ "+model.change_rate +" * "+model.weight);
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
                    // Taps on a holder that has lost its item (NO_POSITION) are dropped before
                    // they reach the listener.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (listener != null){
                        listener.slipMetalClickedListener(position);
                    }
                }
            });

        }
    }
}
