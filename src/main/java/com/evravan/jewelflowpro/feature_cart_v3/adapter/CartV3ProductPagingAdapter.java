/*
 * Shows a paged list of cart or wishlist products in a RecyclerView, with one styled card per
 * product and an extra loading row at the end while more pages may still arrive. The adapter keeps
 * a reference to the caller's product list and reads it again on every bind and click, so the
 * caller appends pages to that list and then calls updateData. Each product row reads display
 * switches from the shared settings map in SingletonClass and colours from JfColors. User actions
 * such as quantity steps, typed quantities, remarks, detail picks, transfer, delete, duplicate and
 * image taps go to the CartV3ProductListener with the row's current position.
 */
package com.evravan.jewelflowpro.feature_cart_v3.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_cart_v3.interfaces.CartV3ProductListener;
import com.evravan.jewelflowpro.feature_cart_v3.model.CartV3Product;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;
import com.evravan.jewelflowpro.utils.helper_classes.ProductQtyInputFilter;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfInputBottomSheet;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jfview.JFGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter with two row types. Positions below productList.size() are products, and the one
 * position after them is the loader row, which exists only while isAllPageLoaded is false.
 */
public class CartV3ProductPagingAdapter extends RecyclerView.Adapter {
    /**
     * Name of the table this list is shown for. Only the value "temp_wishlist" is tested, and it
     * sets the label of the transfer button in each row.
     */
    private String actionTable;
    private Activity activity;
    /**
     * The caller's list, held as a reference. Items the caller adds or removes appear here after
     * updateData or another notify call.
     */
    private ArrayList<CartV3Product> productList;
    private CartV3ProductListener listener;
    /**
     * When false, getItemCount adds one row for the loader. With 10 products that gives 11 rows,
     * and position 10 binds as the loader.
     */
    private boolean isAllPageLoaded = false;

    /**
     * View-type ids returned by getItemViewType and tested in onCreateViewHolder. The two values
     * only need to differ.
     */
    final int LOADING_VIEW = 15;
    final int PRODUCT_VIEW = 20;

    public CartV3ProductPagingAdapter(Activity activity,String actionTable,ArrayList<CartV3Product> productList, CartV3ProductListener listener) {
        this.productList = productList;
        this.listener = listener;
        this.actionTable = actionTable;
        this.activity = activity;


    }


    /**
     * Inflates the loader layout for LOADING_VIEW and the product card layout for every other
     * type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int rowType) {

        if(rowType==LOADING_VIEW) {
            View loaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.advance_cart_loader_item, parent, false);
            return new LoaderViewHolder(loaderView);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.advance_cart_product_item2, parent, false);
        return new ProductViewHolder(v);
    }

    /**
     * Sends each holder to its own bind method, chosen by its class rather than by position, so
     * the row type decided in getItemViewType decides the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof LoaderViewHolder) {
            LoaderViewHolder pHolder = (LoaderViewHolder) holder;
            pHolder.bindLoader();

        }else if(holder instanceof ProductViewHolder){

            ProductViewHolder pHolder = (ProductViewHolder) holder;
            pHolder.bindProduct(position);

        }

    }

    /**
     * Any position at or past the list end is the loader row. This includes position 0 on an empty
     * list, which then shows only the loader.
     */
    @Override
    public int getItemViewType(int position) {

        if(productList.size()==0)
            return LOADING_VIEW;

        if(productList.size()<=position)
            return LOADING_VIEW;

        return PRODUCT_VIEW;

    }

    /**
     * Example: 3 products with more pages pending gives 4 rows, and with every page loaded gives
     * 3.
     */
    @Override
    public int getItemCount() {

        if(isAllPageLoaded)
            return productList.size();
        else
            return productList.size()+1;//loading
    }

    /**
     * Stores the paging state and rebinds every row. The card shapes depend on the row count, so
     * the first, last and loader rows can change their backgrounds when this is called.
     */
    public void updateData(boolean isAllPageLoaded) {
        this.isAllPageLoaded = isAllPageLoaded;
        notifyDataSetChanged();
    }

    /**
     * Holder for one product card. It is themed once in the constructor, filled per item in
     * bindProduct, and forwards its clicks through onClick.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private LinearLayout ll_item;
        private LinearLayout ll_qty_remove,ll_row_remark;
        private ImageView iv_transfer,iv_duplicate,iv_product_image,iv_edit_icon;
        private TextView tv_product_name,tv_qty_field,tv_remove, tv_copy;
        private ImageView iv_dec, iv_inc;
        private TextView tv_qty_label, tv_rmk_value,tv_remark;
        private ImageView iv_delete;
        private TextView tv_code;
        private JFGridView jfGrid;

        /**
         * Finds and styles the views that look the same for every product, and attaches the click
         * listeners. Settings are read here only once per holder, so rows that already exist keep
         * the duplicate and button-label choices made when they were created.
         */
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            jfGrid = itemView.findViewById(R.id.jfGrid);
            ll_item = itemView.findViewById(R.id.ll_item);

            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_delete.setColorFilter(JfColors.get("cart_cell_fg_color"));
            iv_delete.setOnClickListener(this);

            ll_qty_remove = itemView.findViewById(R.id.ll_qty_remove);
            iv_transfer = itemView.findViewById(R.id.iv_transfer);
            iv_transfer.setOnClickListener(this);

            iv_duplicate = itemView.findViewById(R.id.iv_duplicate);
            tv_copy = itemView.findViewById(R.id.tv_copy);
            tv_copy.setTextColor(JfColors.get("cart_cell_fg_color"));

            // The duplicate icon and the copy text are shown, and get click listeners, only when
            // the duplicate setting is "Yes". Otherwise both are hidden and never receive clicks.
            if(((HashMap<String, String>) SingletonClass.getinstance().settings).get("duplicate_product_cartwishlist").equalsIgnoreCase("Yes")){

                iv_duplicate.setVisibility(View.VISIBLE);
                iv_duplicate.setOnClickListener(this);


                tv_copy.setVisibility(View.VISIBLE);
                tv_copy.setOnClickListener(this);

            }else{
                iv_duplicate.setVisibility(View.GONE);
                tv_copy.setVisibility(View.GONE);
            }


            iv_product_image = itemView.findViewById(R.id.iv_product_image);
            iv_product_image.setOnClickListener(this);

            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_code = itemView.findViewById(R.id.tv_code);
            tv_qty_label = itemView.findViewById(R.id.tv_qty_label);
            iv_edit_icon = itemView.findViewById(R.id.iv_edit_icon);
            ll_row_remark = itemView.findViewById(R.id.ll_row_remark);
            tv_rmk_value = itemView.findViewById(R.id.tv_rmk_value);
            tv_rmk_value.setBackground(DrawableUtil.init().createBottomBorderDrawable(activity,JfColors.get("cart_cell_bg_color"),JfColors.get("cart_hairline_color"),1));
            tv_rmk_value.setPadding(ViewUtil.init().getPixelsInDP(activity,4),0,0,ViewUtil.init().getPixelsInDP(activity,4));
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_qty_field = itemView.findViewById(R.id.tv_qty_field);
            iv_dec = itemView.findViewById(R.id.iv_dec);
            iv_inc = itemView.findViewById(R.id.iv_inc);

            tv_remove = itemView.findViewById(R.id.tv_remove);
            // tv_remove acts as the transfer button, and onClick sends it to onTransferClicked. In
            // the wishlist table it shows the add-to-cart string at 12sp, and in any other table
            // it shows "+ " followed by the shortlist label at 9sp.
            if(actionTable.equalsIgnoreCase("temp_wishlist")) {
                tv_remove.setText(R.string.addsign_cart);
                tv_remove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }else {
                tv_remove.setText("+ " + ((HashMap<String, String>) SingletonClass.getinstance().settings).get("shortlist_label"));
                tv_remove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            }


            tv_product_name.setTextColor(JfColors.get("cart_cell_fg_color"));
            tv_code.setTextColor(JfColors.get("cart_cell_fg_color"));
            tv_remark.setTextColor(JfColors.get("cart_cell_fg_color"));
            tv_qty_label.setTextColor(JfColors.get("cart_cell_fg_color"));
            tv_remove.setTextColor(JfColors.get("cart_cell_fg_color"));
            iv_edit_icon.setColorFilter(JfColors.get("cart_cell_fg_color"));

            // The quantity field uses the matrix text-field colours and a full border built from
            // the 2dp and 1dp values, so it looks like an input box.
            tv_qty_field.setTextColor(JfColors.get("matrix_fsv_textfield_fg_color"));
            tv_qty_field.setBackground(DrawableUtil.init().makeFullBorder(activity,JfColors.get("matrix_fsv_textfield_border_color"),JfColors.get("matrix_fsv_textfield_bg_color"),ViewUtil.init().getPixelsInDP(activity,2),ViewUtil.init().getPixelsInDP(activity,1)));
            iv_inc.setColorFilter(JfColors.get("stepper_fg_color"));
            iv_dec.setColorFilter(JfColors.get("stepper_fg_color"));

            // Tints the stepper and remove backgrounds with SRC_IN, which keeps each drawable's
            // shape and replaces its colour.
            iv_inc.getBackground().setColorFilter(JfColors.get("stepper_border_color"), PorterDuff.Mode.SRC_IN);
            iv_dec.getBackground().setColorFilter(JfColors.get("stepper_border_color"), PorterDuff.Mode.SRC_IN);
            tv_remove.getBackground().setColorFilter(JfColors.get("cart_cell_fg_color"), PorterDuff.Mode.SRC_IN);

            ll_row_remark.setOnClickListener(this);
            iv_dec.setOnClickListener(this);
            iv_inc.setOnClickListener(this);
            tv_remove.setOnClickListener(this);

            // Tapping the quantity opens a numeric bottom sheet filled with the current value
            // instead of editing the field in place.
            tv_qty_field.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JfInputBottomSheet.with(activity)
                            .setInput(tv_qty_field.getText().toString())
                            .setKeyboardType(JfInputBottomSheet.KeyboardType.NUMBER)
                            .setListener(new JfInputBottomSheet.OnInputSubmitListener() {
                                @Override
                                public void onInputSubmit(String input) {
                                    // Blank input shows a "select a quantity" toast and leaves
                                    // both the field and the listener untouched.
                                    if (input.trim().isEmpty()) {
                                        JfToast.makeText(activity, activity.getString(R.string.select_a_quantity), Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    // The value passed to onQtyChange is read back from the field
                                    // after setText, not taken straight from the input.
                                    tv_qty_field.setText("" + input);
                                    // The position is checked again when the sheet returns,
                                    // because the row may have been removed or rebound while the
                                    // sheet was open.
                                    if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                                        CartV3Product product = productList.get(getBindingAdapterPosition());
                                        listener.onQtyChange(getBindingAdapterPosition(), product, Integer.parseInt(tv_qty_field.getText().toString()));
                                    }
                                }
                            })
                            .openBs();
                }
            });
        }

        /**
         * Fills the card for productList[position]. It picks a rounded background from the row's
         * place in the list, loads the image, sets the name and code, rebuilds the parameter grid,
         * sets the remark and quantity, and applies the settings that show or hide the quantity
         * and remark controls. Every visibility, alpha and weight is set on each branch, because
         * recycled holders still carry the state of the item they showed before.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        private void bindProduct(int position) {


            // Shape follows the row's place among all rows. While the loader row exists it sits at
            // getItemCount()-1, so no product gets the bottom shape. For example, one product with
            // pages pending has a count of 2, which gives the product the top shape and the loader
            // the bottom shape.
            if(getItemCount()==1){
                ll_item.setBackgroundResource(R.drawable.cart_group_single_item_bg);
            }else if(position==0){
                ll_item.setBackgroundResource(R.drawable.cart_group_top_item_bg);
            }else if(position== getItemCount() -1){
                ll_item.setBackgroundResource(R.drawable.cart_group_bottom_item_bg);
            }else{
                ll_item.setBackgroundResource(R.drawable.cart_group_mid_item_bg);
            }

            // Recolours the chosen shape with the cell background colour, keeping its rounded
            // outline.
            ll_item.getBackground().setColorFilter(JfColors.get("cart_cell_bg_color"),PorterDuff.Mode.SRC_IN);


            CartV3Product product = productList.get(position);

            // Reset on every bind: the transfer icon is always hidden and the delete icon is
            // shown.
            iv_transfer.setVisibility(View.GONE);
            iv_delete.setVisibility(View.VISIBLE);

            // The image URL is the settings "cdn" value, then image_path, then design_files,
            // joined directly with no separator added. The default image shows while loading and
            // on failure.
            String imageUrl =
                    ((HashMap<String, String>) SingletonClass.getinstance().settings).get("cdn") + product.image_path + product.design_files;

            GlideApp.with(activity)
                    .load(imageUrl)
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .into(iv_product_image);

            if(product.product_name!=null && !product.product_name.isEmpty()) {
                tv_product_name.setVisibility(View.VISIBLE);
                tv_product_name.setText(product.product_name);
            }else{
                tv_product_name.setVisibility(View.GONE);
            }

            // The code line shows mfg_code when the grouping setting is "mfg_code" and
            // search_item_code otherwise. It is hidden when the chosen value is null or empty.
            if(((HashMap<String, String>) SingletonClass.getinstance().settings).get("cart_grouped_code_based_on").equalsIgnoreCase("mfg_code")) {
                if (product.mfg_code != null && !product.mfg_code.isEmpty()) {
                    tv_code.setVisibility(View.VISIBLE);
                    tv_code.setText(product.mfg_code);
                } else {
                    tv_code.setVisibility(View.GONE);
                }
            }else{
                if(product.search_item_code!=null && !product.search_item_code.isEmpty()){
                    tv_code.setVisibility(View.VISIBLE);
                    tv_code.setText(product.search_item_code);
                }else {
                    tv_code.setVisibility(View.GONE);
                }
            }


            // Clears the grid first, because the holder may still hold parameter views from an
            // item it showed before.
            jfGrid.removeAllChild();

            int index = 0;
            // One cell per parameter in a 2-column grid. Each cell shows "label:" and the selected
            // value, and index records the parameter's place in paramsList for the click handler.
            for(CartV3Product.Params p:product.paramsList){
                jfGrid.setColCount(2);
                View view = View.inflate(activity,R.layout.cart_catalogue_view_item,null);

                final LinearLayout ll_detail;
                TextView tv_label;
                TextView tv_value;
                ImageView iv_select;


                ll_detail = view.findViewById(R.id.ll_detail);
                tv_label = view.findViewById(R.id.tv_label);
                tv_value = view.findViewById(R.id.tv_value);
                iv_select = view.findViewById(R.id.iv_select);

                ll_detail.setVisibility(View.VISIBLE);
                tv_label.setText(p.label+":");
                tv_label.setTextColor(JfColors.get("cart_cell_fg_color"));
                tv_value.setText(p.selected_value);
                tv_value.setTextColor(JfColors.get("cart_cell_fg_color"));


                iv_select.setColorFilter(JfColors.get("cart_cell_fg_color"));

                // Unknown stock statuses are highlighted in red
                if(p.short_code.equalsIgnoreCase("status_param")) {
                    // Only these three status values keep the normal text colour.
                    if(p.selected_value.equalsIgnoreCase("Ready Stock") || p.selected_value.equalsIgnoreCase("On-Order") || p.selected_value.equalsIgnoreCase("On Order"))
                        tv_value.setTextColor(JfColors.get("cart_cell_fg_color"));
                    else
                        tv_value.setTextColor(Color.RED);
                }

                // The selection arrow shows only when the parameter has more than one catalogue
                // choice. The click handler below checks the same condition, so a parameter with a
                // single choice ignores taps.
                if(p.catalogue!=null && p.catalogue.size()>1){
                    iv_select.setVisibility(View.VISIBLE);
                }else{
                    iv_select.setVisibility(View.GONE);
                }

                // A display_width of "b" makes the cell span both grid columns. Any other value
                // takes one column.
                int displayWidth = 1;
                if(p.display_width.equalsIgnoreCase("b"))
                    displayWidth = 2;

                jfGrid.addChild(view,index,displayWidth);


                // The click handler looks up the product again at the holder's current position
                // rather than using the bound one. It passes finalIndex so the listener knows
                // which parameter was tapped.
                final int finalIndex = index;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                            CartV3Product product = productList.get(getBindingAdapterPosition());

                            if (product.paramsList.get(finalIndex).catalogue != null && product.paramsList.get(finalIndex).catalogue.size() > 1)
                                listener.onDetailClickListener(getBindingAdapterPosition(), finalIndex, product);
                        }
                    }
                });

                index++;

            }

            // An empty or blank remark shows the add-remark prompt string in its place.
            if(product.remarks.trim().equalsIgnoreCase(""))
                tv_rmk_value.setText(activity.getString(R.string.add_remark));
            else
                tv_rmk_value.setText(product.remarks);

            tv_rmk_value.setTextColor(JfColors.get("cart_cell_fg_color"));


            // A max_order_quantity above 0 counts as a cap. A value of 0 or less means no upper
            // limit, which the increment step also follows.
            boolean isMaxSet;
            if(Integer.parseInt(product.max_order_quantity)>0)
                isMaxSet= true;
            else
                isMaxSet = false;

            // The filter is built from this product's min and max, and is replaced on every bind
            // so a recycled field never keeps another product's limits.
            ProductQtyInputFilter filter = new ProductQtyInputFilter(Integer.parseInt(product.min_order_quantity),Integer.parseInt(product.max_order_quantity),isMaxSet,true);
            tv_qty_field.setFilters(new InputFilter[]{filter});

            tv_qty_field.setText(product.product_current_quantity);

            // When quantities below the MOQ are allowed, the quantity label reads "Pcs:".
            if(((HashMap<String, String>) SingletonClass.getinstance().settings).get("allow_lessthan_moq").equalsIgnoreCase("Yes"))
                tv_qty_label.setText("Pcs:");


            //Apply show_quantity_stepper_in_cart_wishlist settings start
            if(((HashMap<String, String>) SingletonClass.getinstance().settings).get("show_quantity_stepper_in_cart_wishlist").equalsIgnoreCase("No")) {

                // With the stepper setting off, the quantity controls are hidden. They are GONE
                // when shortlisting is off, and INVISIBLE when it is on, which keeps their space
                // in the row so the shortlist button stays in place.
                if (((HashMap<String, String>) SingletonClass.getinstance().settings).get("enable_shortlist").equalsIgnoreCase("No")) {

                    tv_qty_label.setVisibility(View.GONE);
                    tv_qty_field.setVisibility(View.GONE);

                    iv_dec.setVisibility(View.GONE);
                    iv_inc.setVisibility(View.GONE);

                }else{

                    tv_qty_label.setVisibility(View.INVISIBLE);
                    tv_qty_field.setVisibility(View.INVISIBLE);

                    iv_dec.setVisibility(View.INVISIBLE);
                    iv_inc.setVisibility(View.INVISIBLE);

                }

                iv_delete.setVisibility(View.VISIBLE);
                iv_transfer.setVisibility(View.GONE);

            }else {
                ll_qty_remove.setVisibility(View.VISIBLE);

                // Products from inventory_master follow their own stepper and remark settings.
                // Other products always get an editable stepper.
                if (product.which_master.equalsIgnoreCase("inventory_master")) {

                    if (((HashMap<String, String>) SingletonClass.getinstance().settings).get("show_qty_stepper_in_inventory").equalsIgnoreCase("no")) {

                        // Read-only inventory quantity: the label and field are dimmed to 60% and
                        // the field is disabled. Without the steppers, the field and the remove
                        // button share the row equally, with weight 1 each.
                        ll_qty_remove.setVisibility(View.VISIBLE);

                        tv_qty_label.setAlpha(0.6F);
                        tv_qty_field.setAlpha(0.6F);
                        tv_qty_field.setEnabled(false);

                        iv_dec.setVisibility(View.GONE);
                        iv_inc.setVisibility(View.GONE);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_qty_field.getLayoutParams();
                        layoutParams.weight = 1.0f;
                        tv_qty_field.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_remove.getLayoutParams();
                        layoutParams2.weight = 1.0f;
                        layoutParams2.setMarginStart(ViewUtil.init().getPixelsInDP(activity,6));
                        tv_remove.setLayoutParams(layoutParams2);


                    } else {

                        // Inventory stepper enabled: restores full opacity and editing, shows the
                        // steppers, and goes back to the default weights of 0 for the field and
                        // 0.48 for remove with a 4dp start margin.
                        tv_qty_label.setAlpha(1F);
                        tv_qty_field.setAlpha(1F);
                        tv_qty_field.setEnabled(true);

                        iv_dec.setVisibility(View.VISIBLE);
                        iv_inc.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_qty_field.getLayoutParams();
                        layoutParams.weight = 0F;
                        tv_qty_field.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_remove.getLayoutParams();
                        layoutParams2.weight = 0.48F;
                        layoutParams2.setMarginStart(ViewUtil.init().getPixelsInDP(activity,4));
                        tv_remove.setLayoutParams(layoutParams2);

                    }


                    // For inventory rows the remark shows only when neither
                    // "show_remarks_in_inventory" nor "show_remarks_in_cart_wishlist" is "no".
                    if (((HashMap<String, String>) SingletonClass.getinstance().settings).get("show_remarks_in_inventory").equalsIgnoreCase("no")) {
                        ll_row_remark.setVisibility(View.GONE);
                    } else {

                        if (((HashMap<String, String>) SingletonClass.getinstance().settings).get("show_remarks_in_cart_wishlist").equalsIgnoreCase("no")) {
                            ll_row_remark.setVisibility(View.GONE);
                        } else {
                            ll_row_remark.setVisibility(View.VISIBLE);
                        }

                    }

                } else {

                    // Non-inventory rows undo anything a previous inventory item may have set on
                    // this recycled holder, such as dimming, disabling, hidden views and changed
                    // weights.
                    tv_qty_label.setAlpha(1F);
                    tv_qty_field.setAlpha(1F);
                    tv_qty_field.setEnabled(true);

                    tv_qty_label.setVisibility(View.VISIBLE);
                    tv_qty_field.setVisibility(View.VISIBLE);

                    iv_dec.setVisibility(View.VISIBLE);
                    iv_inc.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_qty_field.getLayoutParams();
                    layoutParams.weight = 0F;
                    tv_qty_field.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_remove.getLayoutParams();
                    layoutParams2.weight = 0.48F;
                    layoutParams2.setMarginStart(ViewUtil.init().getPixelsInDP(activity,4));
                    tv_remove.setLayoutParams(layoutParams2);

                    if (((HashMap<String, String>) SingletonClass.getinstance().settings).get("show_remarks_in_cart_wishlist").equalsIgnoreCase("no")) {
                        ll_row_remark.setVisibility(View.GONE);
                    } else {
                        ll_row_remark.setVisibility(View.VISIBLE);
                    }

                }

            }

            // Runs after the branches above, so it sets the quantity field's final weight. With
            // shortlisting off, tv_remove is hidden and the field takes weight 0.4. With it on,
            // the weight is 0 and the button is shown. For example, a read-only inventory row gets
            // weight 1 above and ends with 0 or 0.4 here.
            if(((HashMap<String, String>) SingletonClass.getinstance().settings).get("enable_shortlist").equalsIgnoreCase("no")){
                tv_remove.setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_qty_field.getLayoutParams();
                layoutParams.weight = 0.4F;
                tv_qty_field.setLayoutParams(layoutParams);

            }else{
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_qty_field.getLayoutParams();
                layoutParams.weight = 0F;
                tv_qty_field.setLayoutParams(layoutParams);

                tv_remove.setVisibility(View.VISIBLE);
            }

            //Apply show_quantity_stepper_in_cart_wishlist settings complete


        }


        /**
         * Shared handler for every view that uses this holder as its listener. It finds the
         * product at the holder's current position and branches on the view id.
         */
        @Override
        public void onClick(View view) {
            // The holder has no position while its row is being removed or the data is being
            // reset, so the click is ignored.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            CartV3Product product = productList.get(getBindingAdapterPosition());

            int id = view.getId();
            if (id == R.id.iv_dec) {

                    // qty keeps the starting value, so the listener is called only when the
                    // decrement really changes the number.
                    int qty = Integer.parseInt(tv_qty_field.getText().toString());
                    int qtyval;
                    // Text that cannot be parsed counts as 1. A min_order_quantity that cannot be
                    // parsed leaves the floor at 0.
                    try {
                        qtyval = Integer.parseInt(tv_qty_field.getText().toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                        qtyval = 1;
                    }

                    int min = 0;
                    try {
                        min = Integer.parseInt(productList.get(getBindingAdapterPosition()).min_order_quantity);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    //To check Less Than MOQ ie. allow lessthan moq = yes and below 1
                    if(qtyval>(!((HashMap<String, String>) SingletonClass.getinstance().settings).get("allow_lessthan_moq").equalsIgnoreCase("Yes")?min:1)){
                        qtyval = qtyval - 1;
                    }
                    if (qty != qtyval) {
                        tv_qty_field.setText("" + qtyval);
                        if (listener != null) {
                            listener.onQtyChange(getBindingAdapterPosition(), product, qtyval);
                        }
                    }

            } else if (id == R.id.iv_inc) {

                    // Adds one, treating text that cannot be parsed as 1, and clamps to
                    // max_order_quantity when it is above 0. Example: with max 10, 10 becomes 11
                    // and is clamped back to 10. The text then still reads "10", so no callback is
                    // made.
                    int col;
                    try {
                        col = Integer.parseInt(tv_qty_field.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        col = 1;
                    }
                    col = col + 1;

                    int maxQty = Integer.parseInt(product.max_order_quantity);

                    if (maxQty > 0 && col > maxQty) {
                        col = maxQty;
                    }
                    if (!tv_qty_field.getText().toString().equalsIgnoreCase("" + col)) {
                        tv_qty_field.setText("" + col);
                        if (listener != null) {
                            listener.onQtyChange(getBindingAdapterPosition(), product, col);
                        }
                    }

            } else if (id == R.id.tv_remove) {
                    // The transfer action. Its label, set in the constructor, depends on
                    // actionTable.
                    if(listener!=null)
                        listener.onTransferClicked(getBindingAdapterPosition(), product);

            } else if (id == R.id.iv_delete) {

                    if(listener!=null)
                        listener.onRemoveClicked(getBindingAdapterPosition(), product);

            } else if (id == R.id.ll_row_remark) {

                    if(listener!=null)
                        listener.onRemarkClickListener(getBindingAdapterPosition(), product);

            } else if (id == R.id.iv_product_image) {

                    if(listener!=null)
                        listener.onProductImageClicked(getBindingAdapterPosition(),product);

            } else if (id == R.id.iv_duplicate || id == R.id.tv_copy) {

                    if(listener != null)
                        listener.onDuplicateClicked(getBindingAdapterPosition(),product);

            }
        }

    }

    /**
     * Holder for the trailing loading row while more pages may still arrive.
     */
    class LoaderViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_loader;

        public LoaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_loader = itemView.findViewById(R.id.ll_loader);

        }

        /**
         * Gives the loader the single-item shape when it is the only row, and the bottom shape
         * below existing products. It uses the same cell tint, so it reads as part of the same
         * card group.
         */
        void bindLoader(){

            if(productList.size()==0){
                ll_loader.setBackgroundResource(R.drawable.cart_group_single_item_bg);
            }else {
                ll_loader.setBackgroundResource(R.drawable.cart_group_bottom_item_bg);
            }
            ll_loader.getBackground().setColorFilter(JfColors.get("cart_cell_bg_color"), PorterDuff.Mode.SRC_IN);
        }
    }


}
