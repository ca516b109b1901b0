/*
 * Applies a featured product's cart request result the same way as AddToCartListener.
 * CartButtonClickListener installs it in MainActivity.onProductAddRemoveToCartFromFeatured when
 * the product's id is already in the in-cart list. The outcome still comes from favStatus, so a
 * result of 1 marks the product as in the cart even here.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import com.evravan.jewelflowpro.common.interfaces.OnProductAddRemoveListener;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.utils.CartUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;

class RemoveFromCartListener implements OnProductAddRemoveListener {
    final CartButtonClickListener listener;
    final Products product;

    RemoveFromCartListener(CartButtonClickListener listener, Products product) {
        this.listener = listener;
        this.product = product;
    }

    @Override
    public void onProductAddRemove(String favMasterId, int favStatus, int status, String favType) {
        // Only favStatus 1 counts as in the cart; every other value clears inCart and removes the
        // id.
        if (favStatus == 1) {
            product.inCart = "1";
            // "design_master" selects the design list, and any other designType selects the
            // inventory list, for the product this request was made for.
            if (product.designType.equalsIgnoreCase("design_master")){
                CartUtil.addItemInCartWishList(SingletonClass.getinstance().in_cart_id_list_design,product.designMasterId);
            }else {
                CartUtil.addItemInCartWishList(SingletonClass.getinstance().in_cart_id_list_inventory,product.designMasterId);
            }

        } else {
            product.inCart = "0";
            if (product.designType.equalsIgnoreCase("design_master")) {
                CartUtil.removeItemFromInCartWishList(SingletonClass.getinstance().in_cart_id_list_design, product.designMasterId);
            } else {
                CartUtil.removeItemFromInCartWishList(SingletonClass.getinstance().in_cart_id_list_inventory, product.designMasterId);
            }
        }
        // indexOf returns -1 once the product has left the list, and then no row is refreshed;
        // otherwise only that one row is rebound.
        int position = listener.adapter.thmFeaturedProduct.indexOf(product);
        if (position >= 0) {
            listener.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onAddToCartAndWishList(Products product) {

    }
}
