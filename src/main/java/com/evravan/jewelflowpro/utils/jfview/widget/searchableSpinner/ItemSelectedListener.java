/*
 * Callback taking a chosen item's name and its value, both as strings.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.searchableSpinner;

public interface ItemSelectedListener {
    void OnItemSelected(String itemName, String value);
}
