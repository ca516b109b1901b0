/*
 * Groups a product with an int quantity and a click index; both ints default to zero and the
 * product to null.
 */
package com.evravan.jewelflowpro.feature_cart_v3.model;

public class CartV3QtyData {
    public int clickIndex;
    public CartV3Product product;
    public int qty;
}
