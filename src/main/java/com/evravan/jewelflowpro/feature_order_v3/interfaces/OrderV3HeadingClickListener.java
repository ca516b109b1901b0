/*
 * Callback fired when a group heading is tapped, passing that heading's group.
 */
package com.evravan.jewelflowpro.feature_order_v3.interfaces;

import com.evravan.jewelflowpro.feature_order_v3.model.OrderV3Group;

public interface OrderV3HeadingClickListener {
    public void orderV3HeadingClicked(OrderV3Group headingGroup);
}
