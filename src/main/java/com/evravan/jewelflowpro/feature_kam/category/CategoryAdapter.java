/*
 * Binds category names into rows of layout_category_item and reports row taps, with the tapped
 * item and its position, to a listener set by the host. The constructor keeps the caller's list by
 * reference. Rows therefore change when the host mutates that list and calls the adapter's notify
 * methods.
 */
package com.evravan.jewelflowpro.feature_kam.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * The initial empty list is replaced by the constructor argument.
     */
    ArrayList<CategoryData> allCategoryList = new ArrayList<>();

    /**
     * Null until setOnCategoryItemListener is called; taps before then are ignored.
     */
    CategoryAdapter.CategoryClickListener listener;

    public CategoryAdapter(ArrayList<CategoryData> allCategoryList) {
        this.allCategoryList = allCategoryList;
    }

    @NonNull
    @Override
    public CategoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_item, parent, false);
        return new CategoryAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.MyViewHolder holder, int position) {

        holder.textViewTitle.setText(allCategoryList.get(position).getName());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.text_view_title);
            // At construction the inflated view has no parent, so getRootView returns the item
            // view itself and the listener covers the whole row.
            itemView.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time rather than at bind time, so it stays
                        // correct after removals. NO_POSITION, returned while the holder is being
                        // removed or not yet laid out, is ignored.
                        final int pos = getAbsoluteAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        listener.itemClicked(getItemAt(pos), pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return allCategoryList.size();
    }

    private CategoryData getItemAt(int position) {
        return allCategoryList.get(position);
    }


    public interface CategoryClickListener {
        public void itemClicked(CategoryData category, int pos);
    }

    public void setOnCategoryItemListener(CategoryClickListener listener) {
        this.listener = listener;
    }
}
