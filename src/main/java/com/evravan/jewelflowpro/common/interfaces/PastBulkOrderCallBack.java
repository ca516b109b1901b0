/*
 * Reports a tapped PastBulkOrderItem together with its position.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.feature_bulkorder.PastBulkOrderItem;

public interface PastBulkOrderCallBack {
    void onItemClicked(int position, PastBulkOrderItem item);
}
