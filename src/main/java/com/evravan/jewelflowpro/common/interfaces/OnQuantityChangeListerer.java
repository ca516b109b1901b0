/*
 * Reports only the position whose quantity changed, not the new quantity.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnQuantityChangeListerer {
    void OnQuantityChange(int pos);
}
