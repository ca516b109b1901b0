/*
 * A signal with no payload, so a receiver must reload whatever cart data it needs.
 */
package com.evravan.jewelflowpro.feature_cart_v3.interfaces;

public interface OnCartV3ProductChangeListener {
    void cartV3ProductChanged();
}
