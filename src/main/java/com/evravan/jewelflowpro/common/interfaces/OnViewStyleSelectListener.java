/*
 * Passes the newly selected view style as a single string.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnViewStyleSelectListener {
    void onViewStyleSelected(String newStyle);
}
