/*
 * Passes a changed moq value as a string.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnProductMoqChangeListener {
    void onProductMoqChangeL(String moq);
}
