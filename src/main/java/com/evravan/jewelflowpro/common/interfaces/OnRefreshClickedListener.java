/*
 * Argument-free callback for a refresh click, carrying no data.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnRefreshClickedListener {
    void OnRefreshClicked();
}
