/*
 * Reports a chosen printer's name and category plus an int named Onlph.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnPrinterSelectedListener {

    void onPrinterSelect(String name,String category, int Onlph);
}
