/*
 * Binds a list of catalogues to RecyclerView rows through view binding, each row with a name and a
 * product-count badge, and reports taps to the OnMyCatalogItemClick passed in at construction. The
 * badge and separator colours are read from JfColors once, when the adapter is created, while the
 * text-case setting and the name colour are read on every bind. refreshList swaps in a new list
 * reference and redraws every row.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.ModelMyCatalog;
import com.evravan.jewelflowpro.databinding.ItemMyCatalogBinding;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class AdptMyCatalog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private ArrayList<ModelMyCatalog> arrMyCatalog;

    OnMyCatalogItemClick listener;

    /**
     * Read once per adapter instance, so a later colour change reaches these rows only through a
     * new adapter.
     */
    private int badgeBgColor=JfColors.get("count_badge_background");
    private int badgeFGColor=JfColors.get("count_badge_foreground");
    private int menuSeparatorColor=JfColors.get("menu_separator_color");

    public AdptMyCatalog(Context context, ArrayList<ModelMyCatalog> myCatalog, OnMyCatalogItemClick listener) {
        mContext = context;
        arrMyCatalog = myCatalog;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyCatalogBinding binding = ItemMyCatalogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder catViewHolder = (ViewHolder) holder;

       // The model is looked up at the holder's binding adapter position rather than the position
       // argument.
       ModelMyCatalog catgory = arrMyCatalog.get(holder.getBindingAdapterPosition());

        catViewHolder.binding.tvCatName.setText(""+catgory.getCatalogue_name());

        catViewHolder.binding.tvCount.setText(""+catgory.getProduct_count());

        // A category_text_case of "upper_case" in any letter case shows the name in capitals. Any
        // other value turns capitals off, which also resets a recycled row.
        if(SingletonClass.getinstance().settings.get("category_text_case").equalsIgnoreCase("upper_case")){
            catViewHolder.binding.tvCatName.setAllCaps(true);
        }
        else {
            catViewHolder.binding.tvCatName.setAllCaps(false);
        }
        //ui customization part
        catViewHolder.binding.tvCatName.setTextColor(JfColors.get("menu_cell_fg_color"));
        catViewHolder.binding.tvCount.setTextColor(badgeFGColor);
        // The count background is reset to rounded_primary_dark before its shape fill gets the
        // badge colour; the cast requires that drawable to be a GradientDrawable.
        catViewHolder.binding.tvCount.setBackgroundResource(R.drawable.rounded_primary_dark);
        GradientDrawable drawabale_count = (GradientDrawable)catViewHolder.binding.tvCount.getBackground();
        drawabale_count.setColor(badgeBgColor);
        GradientDrawable drawable_itemView = (GradientDrawable) mContext.getDrawable(R.drawable.border_grey_my_catalog);
        drawable_itemView.setStroke(2, menuSeparatorColor);
        catViewHolder.binding.layMain.setBackground(drawable_itemView);
        //end ui customization part

        catViewHolder.binding.layMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // NO_POSITION means the row is no longer tied to an item, so the tap is dropped.
                // Otherwise the listener gets the model at the current position, which can differ
                // from the one bound.
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onMyCatalogClick(arrMyCatalog.get(holder.getBindingAdapterPosition()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrMyCatalog.size();
    }
    /**
     * Keeps the passed list itself instead of copying it, then redraws all rows.
     */
    public void refreshList(ArrayList<ModelMyCatalog> list){
        arrMyCatalog = list;
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private ItemMyCatalogBinding binding;

        ViewHolder(ItemMyCatalogBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }
    }
    public interface OnMyCatalogItemClick {
        void onMyCatalogClick(ModelMyCatalog category);
    }
}
