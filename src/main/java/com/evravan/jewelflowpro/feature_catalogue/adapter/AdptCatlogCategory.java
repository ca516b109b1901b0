/*
 * Shows catalogue categories as rows, each with a name and a product-count badge, and passes a
 * tapped row's model to an OnCatalogCatItemClick callback. Colors come from JfColors and the
 * text-case rule comes from the shared settings in SingletonClass. refreshList swaps the whole
 * backing list and redraws every row.
 */
package com.evravan.jewelflowpro.feature_catalogue.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.ModelCatalogCat;
import com.evravan.jewelflowpro.databinding.ItemCatalogCategoryBinding;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class AdptCatlogCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    OnCatalogCatItemClick listener;
    private ArrayList<ModelCatalogCat> arrCatalogCategery;
    /**
     * Badge and separator colors are read once, when the adapter is built, so a later color change
     * does not reach them. The cell background and text colors are read again on every bind.
     */
    private int badgeBgColor = JfColors.get("count_badge_background");
    private int badgeFGColor = JfColors.get("count_badge_foreground");
    private int menuSeparatorColor = JfColors.get("menu_separator_color");

  public AdptCatlogCategory(Context mContext, ArrayList<ModelCatalogCat> arrCatalogCategery,OnCatalogCatItemClick listener) {
    this.mContext = mContext;
    this.arrCatalogCategery = arrCatalogCategery;
    this.listener = listener;

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(ItemCatalogCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ViewHolder holder1 = (ViewHolder) holder;
    ModelCatalogCat catalogCat = arrCatalogCategery.get(holder.getBindingAdapterPosition());
    holder1.binding.tvCatName.setText(catalogCat.cat_name + "");
    holder1.binding.tvCount.setText(catalogCat.product_count + "");
    // A setting of "upper_case", in any letter case, turns all caps on and any other value turns
    // it off. Both branches are needed because recycled rows keep their previous caps state.
    if (SingletonClass.getinstance().settings.get("category_text_case").equalsIgnoreCase("upper_case")) {
        holder1.binding.tvCatName.setAllCaps(true);
    } else {
        holder1.binding.tvCatName.setAllCaps(false);
    }

    holder1.binding.layMain.setBackgroundColor(JfColors.get("menu_cell_bg_color"));
    holder1.binding.tvCatName.setTextColor(JfColors.get("menu_cell_fg_color"));
    holder1.binding.divider.setBackgroundColor(menuSeparatorColor);

    holder1.binding.tvCount.setTextColor(badgeFGColor);
    holder1.binding.tvCount.setBackgroundResource(R.drawable.rounded_primary_dark);
    // The cast holds only while rounded_primary_dark inflates to a GradientDrawable; the new
    // background is then tinted with the badge color.
    GradientDrawable backgroundGradient = (GradientDrawable) holder1.binding.tvCount.getBackground();
    backgroundGradient.setColor(badgeBgColor);

    holder1.binding.layMain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read at tap time, not captured at bind time, so a row that has moved
        // since binding still reports its current model. A row already removed gives NO_POSITION
        // and the tap is ignored.
        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }

        listener.onCatCategoryClick(arrCatalogCategery.get(holder.getBindingAdapterPosition()));

      }
    });

  }

  @Override
  public int getItemCount() {
    return arrCatalogCategery.size();
  }

    public interface OnCatalogCatItemClick{
        void onCatCategoryClick(ModelCatalogCat item);
    }

  private class ViewHolder extends RecyclerView.ViewHolder {

    private ItemCatalogCategoryBinding binding;

    ViewHolder(ItemCatalogCategoryBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * The given list is kept by reference, so later edits to it appear only after another refresh or
   * notify call.
   */
  public void refreshList(ArrayList<ModelCatalogCat> arrCatalogCategery) {
    this.arrCatalogCategery = arrCatalogCategery;
    notifyDataSetChanged();
  }
}
