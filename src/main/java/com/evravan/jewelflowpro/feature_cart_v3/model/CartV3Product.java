/*
 * Data holder for one cart product line: identifiers, display colours, and weights and quantities
 * as strings, plus lists of parameters, checkbox and product entries, and materials. The
 * constructor creates every list field empty, so a new instance can be filled without null checks.
 * The nested Params type describes one parameter with its label, selected value and list of
 * catalogue options.
 */
package com.evravan.jewelflowpro.feature_cart_v3.model;

import com.evravan.jewelflowpro.common.models.Cart;

import java.util.ArrayList;

public class CartV3Product {
    public String background_color;
    public String cat_name;
    public String design_files;
    public String design_master_id;
    public String dia_wt;
    public String foreground_color;
    public String gross_wt;
    public String id;
    public String image_path;
    public String mfg_code;
    public String min_order_quantity;
    public String nwt_wt;
    public String parent_id;
    public String product_current_quantity;
    public String product_name;
    public String quantity;
    public String remarks;
    public String search_item_code;
    public String status;
    public String total_fine_wt;
    public String total_less_amount;
    public String user_expired;
    public String user_expired_popup_txt;

    public ArrayList<Cart.Product> checkboxes;
    public ArrayList<String> paramsKeys;
    public ArrayList<Cart.Product> productList;
    public ArrayList<Cart.Material> allMaterials;

    public ArrayList<String> materialTypes;
    public String which_master;
    /**
     * The order limits stay strings, and the maximum starts at "0"; stone weight and amount start
     * at zero as doubles.
     */
    public String max_order_quantity = "0";
    public double stone_wt = 0.0d;
    public double stone_amt = 0.0d;

    public static class Params {

        public String custom_input_placeholder;
        public String label;
        public String selected_value;
        public String show_custom_input;
        public String short_code;
        public ArrayList<String> catalogue;
        public String display_width;

        /**
         * By default no custom input is shown, its placeholder is empty, and the catalogue option
         * list is empty rather than null.
         */
        public Params() {
            this.show_custom_input = "0";
            this.custom_input_placeholder = "";
            this.catalogue = new ArrayList<>();
        }
    }

    public CartV3Product() {
        this.paramsKeys = new ArrayList<>();
        this.paramsList = new ArrayList<>();
        this.checkboxes = new ArrayList<>();
        this.productList = new ArrayList<>();
        this.allMaterials = new ArrayList<>();
        this.materialTypes = new ArrayList<>();
    }

    /**
     * Declared after the constructor but still assigned there, since the field has no initializer
     * of its own.
     */
    public ArrayList<Params> paramsList;
}
