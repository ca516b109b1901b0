/*
 * Reports a variant change as a type and value string pair, and a new total as a string.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnProductVariantChanged {
    void productVariantChanged(String type,String value);
    void productTotalChanged(String total);

}
