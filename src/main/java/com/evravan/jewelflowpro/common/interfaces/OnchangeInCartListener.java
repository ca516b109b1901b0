/*
 * Reports a cart change as two strings, items and chng.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnchangeInCartListener {
    void OnchangeInCart(String items,String chng);
}
