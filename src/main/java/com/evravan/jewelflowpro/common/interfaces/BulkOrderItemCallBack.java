/*
 * Reports a tap or a delete request on a BulkOrderItem, together with its list position.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.BulkOrderItem;

public interface BulkOrderItemCallBack {
    void onItemClicked(int position, BulkOrderItem item);
    void onDeleteClicked(int position, BulkOrderItem item);
}
