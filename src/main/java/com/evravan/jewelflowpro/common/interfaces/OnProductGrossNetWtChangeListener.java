/*
 * Passes changed gross and net weights, both as strings rather than numbers.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnProductGrossNetWtChangeListener {
    void onProductGrossNetWtChangeL(String grossWt, String netWt);
}
