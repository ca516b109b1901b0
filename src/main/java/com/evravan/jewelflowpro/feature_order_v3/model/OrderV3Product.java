/*
 * Holds one product row of an order: identifiers, display text and colours, quantity limits,
 * weights, and lists built from cart data. Every scalar value is a string except the two stone
 * figures, which are doubles starting at zero. The nested Params type describes one selectable
 * parameter, with its label, width, current value and the catalogue of choices.
 */
package com.evravan.jewelflowpro.feature_order_v3.model;

import com.evravan.jewelflowpro.common.models.Cart;

import java.util.ArrayList;

public class OrderV3Product {

    public String product_name;
    public String id;
    public String remarks;
    public String design_master_id;
    public String image_path;

    public String design_files;
    public String parent_id;
    public String cat_name;
    public String min_order_quantity;
    /**
     * Starts as "0" rather than null, so a reader gets a string even when no maximum was set.
     */
    public String max_order_quantity = "0";
    public String quantity;
    public String status;
    public String which_master;
    public String search_item_code;
    public String total_fine_wt;
    public String user_expired;
    public String user_expired_popup_txt;
    public String product_current_quantity;
    public String background_color;
    public String foreground_color;
    public String gross_wt;
    public String nwt_wt;
    public String dia_wt;
    public String total_less_amount;
    public String mfg_code;
    public double stone_wt = 00.00;
    public double stone_amt = 00.00;

    public ArrayList<String> paramsKeys = new ArrayList<>();

    public ArrayList<Params> paramsList = new ArrayList<>();

    public ArrayList<Cart.Product> checkboxes = new ArrayList<Cart.Product>();

    public ArrayList<Cart.Product> productList = new ArrayList<>();

    public ArrayList<Cart.Material> allMaterials = new ArrayList<>();
    public ArrayList<String> materialTypes = new ArrayList<>();

    public static class Params {

        /**
         * Custom input is off ("0") with an empty placeholder unless set otherwise.
         */
        public String show_custom_input = "0";
        public String custom_input_placeholder = "";


        public String display_width;
        public String label;
        public String short_code;
        public String selected_value;
        public ArrayList<String> catalogue = new ArrayList<>();

    }
}
