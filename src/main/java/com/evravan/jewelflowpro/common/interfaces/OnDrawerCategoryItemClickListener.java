/*
 * Reports the position of a clicked drawer category entry.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnDrawerCategoryItemClickListener {
    void onDrawerCategoryItemClicked(int position);
}
