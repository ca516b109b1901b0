/*
 * Renders category fields as rows showing the field name and control type, with a navigation icon
 * shown only for "Dropdown" controls. Row taps go to a listener set by the host. It reuses
 * layout_category_item, which must therefore also contain text_view_control_type and iv_nav, or
 * the holder's colour calls fail. Like CategoryAdapter, it keeps the caller's list by reference
 * and reads positions at tap time.
 */
package com.evravan.jewelflowpro.feature_kam.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class CategoryFieldAdapter extends RecyclerView.Adapter<CategoryFieldAdapter.MyViewHolder> {

    /**
     * Replaced by the list passed to the constructor; the caller's list is kept, not copied.
     */
    ArrayList<CategoryFieldData> allCategoryList = new ArrayList<>();

    /**
     * Null until setOnCategoryItemListener is called; taps before then are ignored.
     */
    CategoryFieldAdapter.CategoryClickListener listener;

    public CategoryFieldAdapter(ArrayList<CategoryFieldData> allCategoryList) {
        this.allCategoryList = allCategoryList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.textViewTitle.setText(allCategoryList.get(position).getField_name());
        holder.textViewControlType.setText(allCategoryList.get(position).getControl_type());
        // The comparison ignores case, so "dropdown" also shows the icon. Visibility is set in
        // both branches because a recycled holder otherwise keeps the previous row's state.
        if(allCategoryList.get(position).getControl_type().equalsIgnoreCase("Dropdown")){
            holder.imageViewNav.setVisibility(View.VISIBLE);
        }else {
            holder.imageViewNav.setVisibility(View.GONE);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        TextView textViewControlType;
        ImageView imageViewNav;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.text_view_title);
            textViewControlType = itemView.findViewById(R.id.text_view_control_type);
            imageViewNav = itemView.findViewById(R.id.iv_nav);
            // Colours are applied once per holder rather than per bind, since they don't depend on
            // the row.
            textViewTitle.setTextColor(JfColors.get("fullscreen_label_color"));
            textViewControlType.setTextColor(JfColors.get("fullscreen_value_color"));
            // The inflated view has no parent yet, so getRootView is the item view and the whole
            // row is tappable.
            itemView.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is taken at tap time; NO_POSITION, given while the holder
                        // is being removed or not laid out, is skipped.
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

    private CategoryFieldData getItemAt(int position) {
        return allCategoryList.get(position);
    }


    public interface CategoryClickListener {
        public void itemClicked(CategoryFieldData category, int pos);
    }

    public void setOnCategoryItemListener(CategoryClickListener listener) {
        this.listener = listener;
    }
}
