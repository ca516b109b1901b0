/*
 * Shows the products as grid cards and turns a tap into an open, a catalogue pick or a
 * multi-select pick. onBindViewHolder builds the image URL from the shared settings, loads it with
 * Glide, and then fills the label rows, the status badge and the marks. The selection state does
 * not live in the adapter: it is kept in the SingletonClass lists, which both the binder and the
 * tap handler read and change. A tap changes those lists first, then rebinds the row so the tick
 * follows, and only then tells the listener.
 */
package com.evravan.jewelflowpro.feature_matrix.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.MatrixItemClickListener;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

/**
 * The product cards of the matrix grid: the image (or the category story tile), the label/value
 * rows, the status badge and the in-cart and in-wishlist marks. In catalogue edit mode, and while
 * the grid's multi-select bar shows, a tap selects or unselects the product instead of opening it.
 */
public class MatrixAdapter extends RecyclerView.Adapter<MatrixAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<Products> productList;
    private final String imageType;
    private final String show_atc_matrix;
    private final MatrixItemClickListener listener;
    /**
     * Starts as the body_background colour. It is package-private, so other classes in this
     * package can reach it.
     */
    int finalImageBgColor;

    public MatrixAdapter(Activity activity, ArrayList<Products> productList, String imageType, String show_atc_matrix, MatrixItemClickListener listener) {
        this.activity = activity;
        this.productList = productList;
        this.imageType = imageType;
        this.show_atc_matrix = show_atc_matrix;
        this.listener = listener;
        this.finalImageBgColor = JfColors.get("body_background");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_matrix_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Products product = productList.get(position);
        // A recycled card is reset to the body colour on each bind, so it keeps no colour from the
        // product it showed before.
        holder.item_card.setCardBackgroundColor(JfColors.get("body_background"));
        // Recycled holders still hold the rows of their last product, and without this the rows
        // would pile up on each bind.
        holder.llLabels.removeAllViews();
        String imageUrl;
        // Choosing the image source: a story tile uses its own path, a product with an image_path
        // uses the cdn setting plus that path plus the file name, and any other product falls back
        // to the thumbnail folder plus the file name.
        if (product.isCatStory) {
            imageUrl = product.catStoryPath;
        } else if (product.image_path != null && !product.image_path.isEmpty()) {
            imageUrl = SingletonClass.getinstance().settings.get("cdn") + product.image_path + product.designFiles;
        } else {
            imageUrl = SingletonClass.getinstance().IMG_THUMB_FOLDER + product.designFiles;
        }
        if ("Yes".equalsIgnoreCase(SingletonClass.getinstance().settings.get("set_image_bg_based_on_product_image"))) {
            // Here the container background is left to the listener, which gets this adapter and
            // the holder. The other branch sets the background right away.
            Glide.with(activity).asBitmap().load(imageUrl).placeholder(R.drawable.default_img).error(R.drawable.default_img)
                    .listener(new MatrixAdapterImageListener(this, holder)).into(holder.product_image);
        } else {
            if (product.default_product_bg_color != null && !product.default_product_bg_color.isEmpty()) {
                holder.rv_product_img_container.setBackgroundColor(JfColors.getColorFromRgbStr(product.default_product_bg_color));
            } else {
                holder.rv_product_img_container.setBackgroundColor(JfColors.get("body_background"));
            }
            Glide.with(activity).load(imageUrl).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(holder.product_image);
        }
        // Story tiles stop here with no label rows, since the rows were cleared above. The badge
        // and marks are hidden because a recycled holder may still show them.
        if (product.isCatStory) {
            holder.tvStatus.setVisibility(View.GONE);
            holder.ivInCart.setVisibility(View.GONE);
            holder.ivInWishList.setVisibility(View.GONE);
            holder.ivSelected.setVisibility(View.GONE);
            return;
        }
        if (product.labels != null && product.values != null) {
            // The loop stops at the shorter list, so 3 labels with 2 values give 2 rows.
            for (int i = 0; i < product.labels.size() && i < product.values.size(); i++) {
                TextView row = new TextView(activity);
                row.setTextColor(JfColors.get("matrix_fsv_textfield_fg_color"));
                row.setText(product.labels.get(i) + " : " + product.values.get(i));
                holder.llLabels.addView(row);
            }
        }
        if (product.status != null && !product.status.isEmpty()) {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(product.status);
            holder.tvStatus.setTextColor(JfColors.getColorFromRgbStr(product.foreground_color));
            holder.tvStatus.getBackground().setColorFilter(JfColors.getColorFromRgbStr(product.background_color), PorterDuff.Mode.SRC_IN);
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
        // Only the exact string "1" shows a mark, and null or any other value hides it.
        holder.ivInCart.setVisibility("1".equals(product.inCart) ? View.VISIBLE : View.GONE);
        holder.ivInWishList.setVisibility("1".equals(product.inWishList) ? View.VISIBLE : View.GONE);
        // && binds tighter than ||, so a card is ticked when it is (in edit mode and in the
        // catalogue picks) or (the bar shows and it is in the multi-selection).
        boolean selected = SingletonClass.getinstance().MY_CATALOGUE_MATRIX_EDIT_MODE_ENABLED
                && SingletonClass.getinstance().myCatalogueSelectedProductIds.contains(product.designMasterId)
                || multiSelecting() && SingletonClass.getinstance().multiSelectedIds.contains(product.designMasterId);
        holder.ivSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public long getItemId(int position) {
        // Numeric ids map straight to themselves, so "1024" gives 1024. Other ids fall back to the
        // String hash, and every story tile gets -1.
        Products product = productList.get(position);
        if (product.isCatStory) {
            return -1;
        }
        try {
            return Long.parseLong(product.designMasterId);
        } catch (NumberFormatException e) {
            return product.designMasterId.hashCode();
        }
    }

    /** The grid's multi-select bar is showing. */
    private boolean multiSelecting() {
        // The bar is looked up in the activity on each call, and a layout without it counts as not
        // selecting.
        View bar = activity.findViewById(R.id.llMultiSelect);
        return bar != null && bar.getVisibility() == View.VISIBLE;
    }

    /**
     * Picks or drops the product of the row in the multi-selection: its id, its row (multiSelectedPos,
     * which the grid refreshes after adding them to the cart or the wishlist), the product and its
     * minimum order quantity, index-aligned.
     */
    private void toggleMultiSelected(int position) {
        SingletonClass sc = SingletonClass.getinstance();
        Products product = productList.get(position);
        // The four lists are index-aligned, so the id's index removes the matching entry from
        // each. An add appends to all four.
        int index = sc.multiSelectedIds.indexOf(product.designMasterId);
        if (index >= 0) {
            sc.multiSelectedIds.remove(index);
            sc.multiSelectedPos.remove(index);
            sc.multiSelectedProducts.remove(index);
            sc.multiSelectedMinQty.remove(index);
        } else {
            sc.multiSelectedIds.add(product.designMasterId);
            // The adapter position at the moment of the tap is stored as a string.
            sc.multiSelectedPos.add(String.valueOf(position));
            sc.multiSelectedProducts.add(product);
            sc.multiSelectedMinQty.add(product.min_order_quantity);
        }
    }

    /** Replaces the row at position with p and rebinds it. */
    public void refill(Products p, int position) {
        // The list is the one passed to the constructor, so the caller's list changes too.
        productList.set(position, p);
        notifyItemChanged(position);
    }

    /**
     * The holder is an inner class so that its tap handler can reach productList, the listener and
     * multiSelecting.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView item_card;
        RelativeLayout rv_product_img_container;
        ImageView product_image, ivInCart, ivInWishList, ivSelected;
        TextView tvStatus;
        LinearLayout llLabels;

        ViewHolder(View view) {
            super(view);
            item_card = view.findViewById(R.id.item_card);
            rv_product_img_container = view.findViewById(R.id.rv_product_img_container);
            product_image = view.findViewById(R.id.product_image);
            ivInCart = view.findViewById(R.id.ivInCart);
            ivInWishList = view.findViewById(R.id.ivInWishList);
            ivSelected = view.findViewById(R.id.ivSelected);
            tvStatus = view.findViewById(R.id.tvStatus);
            llLabels = view.findViewById(R.id.llLabels);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is no longer bound to a row. Story tiles ignore
                    // taps.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || productList.get(position).isCatStory) {
                        return;
                    }
                    String productId = productList.get(position).designMasterId;
                    // Edit mode is checked before the bar, so it wins when both apply.
                    if (SingletonClass.getinstance().MY_CATALOGUE_MATRIX_EDIT_MODE_ENABLED) {
                        ArrayList<String> ids = SingletonClass.getinstance().myCatalogueSelectedProductIds;
                        if (ids.contains(productId)) {
                            ids.remove(productId);
                        } else {
                            ids.add(productId);
                        }
                        // The row is rebound before the listener runs, so the tick already matches
                        // the lists the listener reads.
                        notifyItemChanged(position);
                        listener.onProductSelected(position, productId);
                    } else if (multiSelecting()) {
                        toggleMultiSelected(position);
                        notifyItemChanged(position);
                        listener.onProductSelected(position, productId);
                    } else {
                        listener.onSingleClick(position, productId);
                    }
                }
            });
        }
    }
}
