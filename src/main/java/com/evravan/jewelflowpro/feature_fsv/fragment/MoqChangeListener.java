/*
 * Applies a new minimum order quantity to the fragment: it becomes the default minimum and current
 * quantity, sets the quantity field's only input filter, and is shown as the field's text.
 */
package com.evravan.jewelflowpro.feature_fsv.fragment;

import android.text.InputFilter;

import com.evravan.jewelflowpro.common.interfaces.OnProductMoqChangeListener;
import com.evravan.jewelflowpro.utils.helper_classes.ProductQtyInputFilter;

class MoqChangeListener implements OnProductMoqChangeListener {
    final FullScreenFragment fragment;

    MoqChangeListener(FullScreenFragment fullScreenFragment) {
        this.fragment = fullScreenFragment;
    }

    public void onProductMoqChangeL(String moq) {
        // moq must parse as a whole number, e.g. "5"; otherwise parseInt throws
        // NumberFormatException.
        this.fragment.default_min_quantity = Integer.parseInt(moq);
        ProductQtyInputFilter productQtyInputFilter = new ProductQtyInputFilter(Integer.parseInt(moq));
        this.fragment.etQuantity.setFilters(new InputFilter[]{productQtyInputFilter});
        try {
            this.fragment.current_qty = Integer.parseInt(moq);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.fragment.etQuantity.setText("" + moq);
    }
}
