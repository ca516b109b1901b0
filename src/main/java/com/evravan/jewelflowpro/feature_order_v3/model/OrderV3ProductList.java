/*
 * Has the same summary fields as an order group, plus the products under it. That list starts
 * empty, never null.
 */
package com.evravan.jewelflowpro.feature_order_v3.model;

import java.util.ArrayList;

public class OrderV3ProductList {

    public String cart_count;
    public String total_fine_wt;
    public String total_net_wt;
    public String total_diamond_wt;
    public String total_quantity;
    public String labour_type;
    public String labour_type_name;
    public String wastage;
    public String total_gross_wt;


    public ArrayList<OrderV3Product> orderGroupItems = new ArrayList<>();

}
