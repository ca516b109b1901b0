/*
 * Passes a clicked search result's position and its name.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnSearchItemClickedListener {
    void onSearchItemClicked(int position,String name);
}
