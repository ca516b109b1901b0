/*
 * Callback through which a group heading reports the CartV3Group that was tapped.
 */
package com.evravan.jewelflowpro.feature_cart_v3.interfaces;

import com.evravan.jewelflowpro.feature_cart_v3.model.CartV3Group;

public interface CartV3HeadingClickListener {
    void CartV3HeadingClicked(CartV3Group item);
}
