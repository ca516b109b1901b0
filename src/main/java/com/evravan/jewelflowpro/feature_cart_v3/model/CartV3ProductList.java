/*
 * Holds the same group summary fields as CartV3Group plus the group's products in cartGroupItems.
 * The constructor starts that list empty, so items can be added at once.
 */
package com.evravan.jewelflowpro.feature_cart_v3.model;

import java.util.ArrayList;

public class CartV3ProductList {
    public ArrayList<CartV3Product> cartGroupItems;
    public String cart_count;
    public String labour_type;
    public String labour_type_name;
    public String total_diamond_wt;
    public String total_fine_wt;
    public String total_gross_wt;
    public String total_net_wt;
    public String total_quantity;
    public String wastage;

    public CartV3ProductList() {
        this.cartGroupItems = new ArrayList<>();
    }
}
