/*
 * Tells a click on a KamOrderDetail row apart from a click on its photo, passing the same order
 * detail to both.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.KamOrderDetail;

public interface OnCustomOrderListItemClickListener {
    void onCustomOrderListItemClicked(KamOrderDetail kamOrderDetail);
    void onCustomOrderListItemPhotoClicked(KamOrderDetail kamOrderDetail);
}
