/*
 * Shows order products as a paged list of cards, followed by one loader row while more pages may
 * still come. View type 15 marks the loader and 20 marks a product. getItemCount adds the extra
 * row until updateData(true) marks every page as loaded, and each updateData call redraws the
 * whole list. A product card shows an image loaded with Glide from the settings cdn prefix plus
 * the product's path and file name, a code picked by a settings key, a grid of parameter
 * label/value cells and an optional remark.
 */
package com.evravan.jewelflowpro.feature_order_v3.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_order_v3.model.OrderV3Product;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jfview.JFGridView;

import java.util.ArrayList;

public class OrderV3ProductPagingAdapter extends RecyclerView.Adapter {
    private Activity act;
    private ArrayList<OrderV3Product> productList;
    /**
     * Starts false, so before the first page arrives the list is empty and the count is 1: a
     * single loader row.
     */
    private boolean isAllPageLoaded = false;

    public OrderV3ProductPagingAdapter(Activity act, ArrayList<OrderV3Product> productList) {
        this.productList = productList;
        this.act = act;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 15 is the view type of the trailing loader row
        if (viewType == 15) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.advance_cart_loader_item, parent, false);
            return new LoaderViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.advance_cart_product_item2, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which matches the view type chosen in getItemViewType.
        if (holder instanceof LoaderViewHolder) {
            ((LoaderViewHolder) holder).bindLoader();
        } else if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bindProduct(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no products, the only row there can be is the loader.
        if (productList.size() == 0) {
            return 15;
        } else {
            // A position at or past the list size is the trailing loader; for example, with 10
            // products, position 10 gets type 15.
            if (productList.size() <= position) {
                return 15;
            }

            return 20;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 products with more pages still to come give 11 rows, and only 10 once
        // everything is loaded.
        if (isAllPageLoaded) {
            return productList.size();
        }
        return productList.size() + 1;
    }

    /**
     * Redraws every row, so products already added to the shared list show up on the same call
     * that removes or keeps the loader.
     */
    public void updateData(boolean isAllPageLoaded) {
        this.isAllPageLoaded = isAllPageLoaded;
        notifyDataSetChanged();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item, ll_qty_remove, ll_row_remark;
        private ImageView iv_product_image, iv_transfer, iv_edit_icon;
        private TextView tv_code, tv_remark, tv_rmk_value;
        private JFGridView jfGrid;

        /**
         * The transfer, edit and quantity-remove views are hidden once here, and bindProduct never
         * shows them.
         */
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            jfGrid = itemView.findViewById(R.id.jfGrid);

            ll_item = itemView.findViewById(R.id.ll_item);
            ll_item.setBackgroundColor(JfColors.get("cart_cell_bg_color"));

            ll_row_remark = itemView.findViewById(R.id.ll_row_remark);

            iv_transfer = itemView.findViewById(R.id.iv_transfer);
            iv_transfer.setVisibility(View.GONE);

            iv_edit_icon = itemView.findViewById(R.id.iv_edit_icon);
            iv_edit_icon.setVisibility(View.GONE);

            iv_product_image = itemView.findViewById(R.id.iv_product_image);
            tv_code = itemView.findViewById(R.id.tv_code);
            tv_code.setTextColor(JfColors.get("cart_cell_fg_color"));

            tv_rmk_value = itemView.findViewById(R.id.tv_rmk_value);

            ll_qty_remove = itemView.findViewById(R.id.ll_qty_remove);
            ll_qty_remove.setVisibility(View.GONE);

            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_remark.setTextColor(JfColors.get("cart_cell_fg_color"));

            tv_code.setTextColor(JfColors.get("cart_cell_fg_color"));
            tv_remark.setTextColor(JfColors.get("cart_cell_fg_color"));
            iv_edit_icon.setColorFilter(JfColors.get("cart_cell_fg_color"));
        }

        private void bindProduct(int pos) {
            // Rows get a rounded shape based on their place among the rows, loader included:
            // single, top, bottom or middle.
            if (getItemCount() == 1) {
                ll_item.setBackgroundResource(R.drawable.cart_group_single_item_bg);
            } else if (pos == 0) {
                // The count includes the loader row. For example, with 3 products still paging the
                // count is 4, so product 2 gets a middle shape and the loader gets the bottom one;
                // once everything is loaded, product 2 becomes the bottom row.
                ll_item.setBackgroundResource(R.drawable.cart_group_top_item_bg);
            } else if (pos == getItemCount() - 1) {
                ll_item.setBackgroundResource(R.drawable.cart_group_bottom_item_bg);
            } else {
                ll_item.setBackgroundResource(R.drawable.cart_group_mid_item_bg);
            }

            // The background is tinted with SRC_IN so the chosen shape keeps its corners and takes
            // the cell color.
            ll_item.getBackground().setColorFilter(JfColors.get("cart_cell_bg_color"), PorterDuff.Mode.SRC_IN);

            OrderV3Product orderV3Product = productList.get(pos);

            // The three parts are joined with no separator added, so the cdn value and image_path
            // must supply their own slashes.
            String imgPath = (String) SingletonClass.getinstance().settings.get("cdn") + orderV3Product.image_path
                    + orderV3Product.design_files;

            // default_img is shown while loading and also when the load fails.
            GlideApp.with(act).load(imgPath).error(R.drawable.default_img).placeholder(R.drawable.default_img)
                    .into(iv_product_image);

            // Any value other than "mfg_code" (case-insensitive) shows search_item_code instead.
            if (((String) SingletonClass.getinstance().settings.get("cart_grouped_code_based_on")).equalsIgnoreCase("mfg_code")) {
                tv_code.setText(orderV3Product.mfg_code);
            } else {
                tv_code.setText(orderV3Product.search_item_code);
            }

            // The grid is cleared first because holders are reused; without this, cells from the
            // previous product would stay in place.
            jfGrid.removeAllChild();

            int col;
            int i = 0;

            for (OrderV3Product.Params params : orderV3Product.paramsList) {
                // Set to 2 columns on each pass; if a product has no params, this bind leaves the
                // column count unchanged.
                jfGrid.setColCount(2);

                View view = View.inflate(act, R.layout.cart_catalogue_view_item, null);

                LinearLayout ll_detail = view.findViewById(R.id.ll_detail);
                TextView tv_label = view.findViewById(R.id.tv_label);
                TextView tv_value = view.findViewById(R.id.tv_value);
                ImageView iv_select = view.findViewById(R.id.iv_select);

                ll_detail.setVisibility(View.VISIBLE);

                tv_label.setText(params.label + ":");

                tv_label.setTextColor(JfColors.get("cart_cell_fg_color"));
                tv_value.setText(params.selected_value);
                tv_value.setTextColor(JfColors.get("cart_cell_fg_color"));

                iv_select.setColorFilter(JfColors.get("cart_cell_fg_color"));

                // The selector icon shows only when the parameter offers more than one catalogue
                // choice.
                if (params.catalogue != null && params.catalogue.size() > 1) {
                    iv_select.setVisibility(View.VISIBLE);
                } else {
                    iv_select.setVisibility(View.GONE);
                }

                // A display_width of "b" spans both columns, and any other value takes one. The
                // index i counts the cells in the order they are added.
                col = 1;
                if (params.display_width.equalsIgnoreCase("b")) {
                    col = 2;
                }

                jfGrid.addChild(view, i++, col);
            }

            // The remark is trimmed before the check, so a remark of only spaces also hides the
            // row.
            if (orderV3Product.remarks.trim().equalsIgnoreCase("")) {
                ll_row_remark.setVisibility(View.GONE);
            } else {
                ll_row_remark.setVisibility(View.VISIBLE);
                tv_rmk_value.setText(orderV3Product.remarks);
                tv_rmk_value.setTextColor(act.getResources().getColor(R.color.black));
            }

            // This runs after both branches, so this color replaces the black set above.
            tv_rmk_value.setTextColor(JfColors.get("cart_cell_fg_color"));
        }
    }

    class LoaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_loader;

        public LoaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_loader = itemView.findViewById(R.id.ll_loader);
        }

        void bindLoader() {
            // With no products the loader is the only row and gets the single shape; otherwise it
            // sits last, under the products, with the bottom shape.
            if (productList.size() == 0)
                ll_loader.setBackgroundResource(R.drawable.cart_group_single_item_bg);
            else
                ll_loader.setBackgroundResource(R.drawable.cart_group_bottom_item_bg);

            ll_loader.getBackground().setColorFilter(JfColors.get("cart_cell_bg_color"), PorterDuff.Mode.SRC_IN);
        }
    }
}
