/*
 * Shows a list of strings as a single-choice list of radio buttons in a RecyclerView. The initial
 * choice is given either as a position or as text matched ignoring case, depending on which
 * constructor is used. A click stores the clicked position, drops the text match, redraws every
 * row and then reports the item and its position to the listener.
 */
package com.evravan.jewelflowpro.common.common_adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class ItemOptionsAdapter extends RecyclerView.Adapter<ItemOptionsAdapter.ViewHolder> {
    private ArrayList<String> mItems;
    private ItemListener mListener;
    /**
     * -1 matches no row, because adapter positions start at 0; the text-based constructor leaves
     * it at -1.
     */
    private int selectedIndex=-1;
    private String selectedItem="";
    private View itemView;

    public ItemOptionsAdapter(ArrayList<String> items,int selectedIndex, ItemListener listener) {
        mItems = items;
        mListener = listener;
        this.selectedIndex=selectedIndex;
    }

    public ItemOptionsAdapter(ArrayList<String> items,String selectedItem, ItemListener listener) {
        mItems = items;
        mListener = listener;
        this.selectedItem=selectedItem;
    }

    public void setListener(ItemListener listener) {
        mListener = listener;
    }

    @Override
    public ItemOptionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_view, parent, false);
        return new ItemOptionsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemOptionsAdapter.ViewHolder holder, int position) {
        // Either test is enough to check the row. For example, with items S, M, L and selectedItem
        // "m", row 1 is checked.
        holder.rbValue.setChecked(position==selectedIndex||mItems.get(position).equalsIgnoreCase(selectedItem));

        holder.setData(mItems.get(position));
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public String item;
        public RadioButton rbValue;

        public ViewHolder(View itemView) {
            super(itemView);
            rbValue = (RadioButton) itemView.findViewById(R.id.rbValue);
            // Colours are applied once, when the holder is created, so they are not re-read on
            // each bind.
            rbValue.setButtonTintList(ColorStateList.valueOf(JfColors.get("highlight_color")));
            rbValue.setHighlightColor(JfColors.get("highlight_color"));
            rbValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the holder is no longer bound, this returns RecyclerView.NO_POSITION
                    // (-1), so no row ends up checked.
                    selectedIndex=getBindingAdapterPosition();
                    // the initial selection by text no longer applies once the user picks an option
                    selectedItem="";
                    // Rebinds every row so that the previously checked button is cleared and only
                    // the new position shows as checked.
                    notifyDataSetChanged();
                    // The selection still changes when there is no listener or the row's text is
                    // null or empty; only the callback is skipped.
                    if (mListener != null&&item!=null&&!item.isEmpty())
                        mListener.onItemClick(item,selectedIndex);
                }
            });

        }
        public void setData(String item) {
            this.item = item;
            rbValue.setText(item);
        }
    }

    public interface ItemListener {
         void onItemClick(String item,int position);
    }
}
