/*
 * Argument-free notice of a design change, so listeners must re-read any state themselves.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnInventoryDesignChangeListener {
    void OnInventoryDesignChange();
}
