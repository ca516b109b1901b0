/*
 * Same shape as OnSlipMaterialClickListener, passing a quantity for a slip metal click.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnSlipMetalClickListener {
    void slipMetalClickedListener(int quantity);
}
