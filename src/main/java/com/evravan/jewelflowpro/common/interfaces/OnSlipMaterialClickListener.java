/*
 * Passes an int quantity when a slip material entry is clicked.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnSlipMaterialClickListener {
    void slipMaterialClickedListener(int quantity);
}
