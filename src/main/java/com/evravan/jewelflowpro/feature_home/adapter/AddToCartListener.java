/*
 * Records the result of a featured product's cart request. CartButtonClickListener stores an
 * instance in MainActivity.onProductAddRemoveToCartFromFeatured. When onProductAddRemove is
 * called, it writes the outcome into the product's inCart flag, into the matching shared in-cart
 * id list in SingletonClass, and into the adapter row.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import com.evravan.jewelflowpro.common.interfaces.OnProductAddRemoveListener;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.utils.CartUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;

class AddToCartListener implements OnProductAddRemoveListener {
    final CartButtonClickListener listener;
    final Products product;

    AddToCartListener(CartButtonClickListener listener, Products product) {
        this.listener = listener;
        this.product = product;
    }

    @Override
    public void onProductAddRemove(String favMasterId, int favStatus, int status, String favType) {
        // favStatus alone decides the outcome: 1 means the product is now in the cart and any
        // other value means it is not, whichever request was sent.
        if (favStatus == 1) {
            product.inCart = "1";
            // The list is picked by designType ("design_master" or anything else) of the product
            // this request was made for.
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
        // The row is found again by searching the list, since the list may have changed after the
        // click; indexOf gives -1 when the product is gone, and then no row is refreshed.
        int position = listener.adapter.thmFeaturedProduct.indexOf(product);
        if (position >= 0) {
            listener.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onAddToCartAndWishList(Products product) {

    }
}
