/*
 * Callbacks for actions on one product row of the cart, each handing over the row's CartV3Product.
 * Most also pass the row position. The detail callback adds a parentPosition, the remark callback
 * gets only a parentPosition, and onQtyChange adds the chosen quantity.
 */
package com.evravan.jewelflowpro.feature_cart_v3.interfaces;

import com.evravan.jewelflowpro.feature_cart_v3.model.CartV3Product;

public interface CartV3ProductListener {
    void onDetailClickListener(int parentPosition, int position, CartV3Product modelProduct);

    void onDuplicateClicked(int position, CartV3Product modelProduct);

    void onProductImageClicked(int position, CartV3Product modelProduct);

    void onQtyChange(int position, CartV3Product modelProduct, int qty);

    void onRemarkClickListener(int parentPosition, CartV3Product modelProduct);

    void onRemoveClicked(int position, CartV3Product modelProduct);

    void onTransferClicked(int position, CartV3Product modelProduct);
}
