/*
 * Both callbacks pass a position plus a string key: a serial number on single click, a product id
 * on selection.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface MatrixItemClickListener {

    void onSingleClick(int pos,String serialNo);
    void onProductSelected(int pos,String ProductId);

}
