/*
 * Callback contract for actions on a CartStyle1Helper cart row. Every method except the heading
 * toggle also passes the row position. The detail click adds an int type to tell click kinds
 * apart.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.CartStyle1Helper;

public interface AchListener {

    void onHeadingClickListener(boolean isChecked, CartStyle1Helper cartStyle1Helper);
    void onDetailClickListener(int type, int pos, CartStyle1Helper cartItem);
    void onDuplicateClicked(int pos, CartStyle1Helper cartStyle1Helper);
    void onRemoveClicked(int pos, CartStyle1Helper cartStyle1Helper);
    void onTransferClicked(int pos, CartStyle1Helper cartStyle1Helper);
    /**
     * Carries the requested quantity beside the position and item, with no bound set here.
     */
    void onQtyChange(int pos, CartStyle1Helper cartStyle1Helper, int qty);
    void onRemarkClickListener(int pos, CartStyle1Helper cartStyle1Helper);
    void onProductImageClicked(int pos,CartStyle1Helper cartStyle1Helper);
}
