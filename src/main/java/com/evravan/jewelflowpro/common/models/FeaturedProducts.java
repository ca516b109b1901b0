package com.evravan.jewelflowpro.common.models;

import java.util.ArrayList;

/**
 * A featured product strip. show_view_all and view_all_based are optional in the response and are
 * compared with equalsIgnoreCase, so they start non-null: no "view all" button, category based.
 */
public class FeaturedProducts {
    public String id, name, featured_display_type, align, show_title, imageType, branding_img, position;
    public String show_view_all = "no";
    public String view_all_based = "";
    public String view_all_cat_id, product_count, design_inventory;
    public ArrayList<Products> productList;
}
