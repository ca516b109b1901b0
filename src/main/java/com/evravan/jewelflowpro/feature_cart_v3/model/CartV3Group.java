/*
 * Plain holder for one cart group's summary: count, labour type and name, wastage, total weights
 * and quantity. All are kept as strings with no parsing.
 */
package com.evravan.jewelflowpro.feature_cart_v3.model;

public class CartV3Group {
    public String cart_count;
    public String labour_type;
    public String labour_type_name;
    public String total_diamond_wt;
    public String total_fine_wt;
    public String total_gross_wt;
    public String total_net_wt;
    public String total_quantity;
    public String wastage;
}
