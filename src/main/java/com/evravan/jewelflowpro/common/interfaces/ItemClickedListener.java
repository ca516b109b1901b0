/*
 * Reports only the clicked position, so the implementer must look up the item itself.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface ItemClickedListener {
    void ItemClicked(int position);
}
