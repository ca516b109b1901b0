/*
 * Lists filter categories in a RecyclerView and tracks one focused row that moves by tap or by
 * D-pad. focusedItem is shared state. The key listener set in onAttachedToRecyclerView moves it
 * through tryMoveSelection, and a tap in the view holder sets it directly. onBindViewHolder reads
 * it to mark the row selected and paint its background. Rows whose FilterParams has isFiltered
 * show a tinted check mark. Taps are also reported to OnFilterItemClickListener with the row's
 * layout position.
 */
package com.evravan.jewelflowpro.feature_matrix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnFilterItemClickListener;
import com.evravan.jewelflowpro.common.models.FilterParams;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterListAdapter  extends RecyclerView.Adapter<FilterListAdapter.ViewHolder> {

    /**
     * Position of the highlighted row; it starts at the first row, and D-pad moves keep it between
     * 0 and getItemCount() - 1.
     */
    private int focusedItem = 0;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View itemView;
    private Context context;
    private ArrayList<FilterParams> filterList;
    private HashMap<String,String> guideMsgMap = new HashMap<>();
    private OnFilterItemClickListener mItemClickListener;

    public  FilterListAdapter(Context act, ArrayList<FilterParams> filterList, HashMap<String,String> guideMsgMap, OnFilterItemClickListener listener){
        this.context = act;
        this.filterList = filterList;
        this.guideMsgMap = guideMsgMap;
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Handles only key-down events. A DPAD_DOWN or DPAD_UP that moves the focus returns true
        // and is consumed. Keys at either end of the list, and any other key, return false so the
        // event passes on to other handlers.
        recyclerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                final RecyclerView.LayoutManager gridLayoutManager = recyclerView.getLayoutManager();
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && tryMoveSelection(gridLayoutManager, 1)) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && tryMoveSelection(gridLayoutManager, -1)) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Moves the focus by direction (+1 down, -1 up) only when the target lies inside the list. It
     * rebinds both the old and the new row so their selection redraws, then scrolls to keep the
     * new row visible. From row 0, direction -1 gives -1 and returns false with nothing changed.
     */
    private boolean tryMoveSelection(RecyclerView.LayoutManager filterLayoutManager, int direction){
        int tryFocusItem = focusedItem + direction;
        if ((tryFocusItem >= 0) && (tryFocusItem < getItemCount())) {
            notifyItemChanged(focusedItem);
            focusedItem = tryFocusItem;
            notifyItemChanged(focusedItem);
            filterLayoutManager.scrollToPosition(focusedItem);
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public FilterListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_cat_item, parent, false);
        FilterListAdapter.ViewHolder vh = new FilterListAdapter.ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterListAdapter.ViewHolder holder, int pos) {
        FilterParams filterItem    = filterList.get(pos);

        if(filterItem!=null) {
            String name     = filterItem.filterName;
            holder.filt_text.setText(name);                      // Display name
            holder.filt_text.setTextColor(JfColors.get("filter_option_types_title_fg_color"));

            // The selection comes from focusedItem rather than from view state, because a recycled
            // view would otherwise keep another row's selection.
            holder.itemView.setSelected(focusedItem == pos);

            if(filterItem.isFiltered){
                holder.filt_check.setVisibility(View.VISIBLE);
                holder.filt_check.setColorFilter(JfColors.get("filter_option_title_fg_color"));
            }else{
                holder.filt_check.setVisibility(View.INVISIBLE);
            }

            // ViewGroup.setSelected passes the selected state down to child views, so filter
            // follows the itemView selection set just above.
            if(holder.filter.isSelected()){
                holder.filter.setBackgroundColor(JfColors.get("filter_option_selected_bg_color"));
            }else{
                holder.filter.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        protected RelativeLayout filter;
        private TextView filt_text;
        private ImageView filt_check;
        private View divider;

        public ViewHolder(View v) {
            super(v);
            filt_text       = v.findViewById(R.id.filt_text);
            filt_check      = v.findViewById(R.id.filt_check);
            filter          = v.findViewById(R.id.filter);
            divider         = v.findViewById(R.id.divider);

            // The divider colour is set once per holder because it does not depend on the bound
            // row.
            divider.setBackgroundColor(JfColors.get("fsv_hairline_color"));

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebinds the previously focused row, moves the focus to the tapped row, then
                    // rebinds everything so the new highlight draws. The listener receives the
                    // same layout position.
                    notifyItemChanged(focusedItem);
                    focusedItem = getLayoutPosition();
                    notifyDataSetChanged();
                    if(mItemClickListener!=null){
                        mItemClickListener.onFilterItemClicked(view,getLayoutPosition());
                    }
                }
            });
        }
    }
}
