/*
 * Two product callbacks. One reports an add or remove with the added flag as a String, plus
 * quantity, button type and image URL. The other adds a Products object to both cart and wishlist.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.Products;

public interface OnProductAddRemoveListener {
    void onProductAddRemove(String isAddedToCart,int quantity,int buttonType,String productImageUrl);
    void onAddToCartAndWishList(Products products);
}
