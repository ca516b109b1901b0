/*
 * Lists sort options as radio buttons and checks the one whose value matches selectedSortValue,
 * ignoring case. A tap makes that option the selection, passes it to the listener and redraws all
 * rows, which moves the check from the old option to the new one. The selection lives only in this
 * adapter after construction.
 */
package com.evravan.jewelflowpro.feature_kam.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.SortSettings;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class KamOrderListSortAdapter extends RecyclerView.Adapter<KamOrderListSortAdapter.ViewHolder> {

    private View itemView;
    private ArrayList<SortSettings> sortSettingList;
    private String selectedSortValue;

    private ItemListener mListener;

    public KamOrderListSortAdapter(ArrayList<SortSettings> sortSettingList, String selectedSortValue, ItemListener listener) {
        this.sortSettingList = sortSettingList;
        this.mListener = listener;
        this.selectedSortValue = selectedSortValue;
    }

    /**
     * Replaces the listener given to the constructor; a null listener means taps still move the
     * check but notify no one.
     */
    public void setListener(ItemListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set the state because holders are reused and may still be checked from an
        // earlier option.
        if (sortSettingList.get(position).value.equalsIgnoreCase(selectedSortValue))
            holder.rbValue.setChecked(true);
        else
            holder.rbValue.setChecked(false);

        holder.rbValue.setTextColor(JfColors.get("sort_fg_color"));
        holder.setData(sortSettingList.get(position));
    }

    @Override
    public int getItemCount() {
        return sortSettingList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton rbValue;

        public ViewHolder(View itemView) {
            super(itemView);

            rbValue = itemView.findViewById(R.id.rbValue);
            rbValue.setButtonTintList(ColorStateList.valueOf(JfColors.get("highlight_color")));
            rbValue.setHighlightColor(JfColors.get("highlight_color"));
            rbValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The selection is updated before the redraw so that rebinding checks only the
                    // tapped option; the listener also receives that option's SortSettings.
                    selectedSortValue = sortSettingList.get(position).value;

                    if (mListener != null)
                        mListener.onItemClick(sortSettingList.get(position));
                    notifyDataSetChanged();
                }
            });
        }

        public void setData(SortSettings mObj) {
            rbValue.setText(mObj.label);
        }

    }

    public interface ItemListener {
        void onItemClick(SortSettings mObj);
    }
}
