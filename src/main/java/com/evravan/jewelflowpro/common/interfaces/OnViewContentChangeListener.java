/*
 * Argument-free notice that view content changed, carrying no data.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnViewContentChangeListener {
    void onViewContentChange();
}
