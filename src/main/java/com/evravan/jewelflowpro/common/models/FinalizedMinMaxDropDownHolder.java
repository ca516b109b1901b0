/*
 * Wraps a pair of minimum and maximum spinners so callers can check the pair and read it as one
 * range string. Nothing is copied; every call reads the spinners' current selection.
 */
package com.evravan.jewelflowpro.common.models;

import android.widget.Spinner;

public class FinalizedMinMaxDropDownHolder {
    public Spinner spMin;
    public Spinner spMax;

    public FinalizedMinMaxDropDownHolder(Spinner spMin, Spinner spMax) {
        this.spMin = spMin;
        this.spMax = spMax;
    }
    public boolean hasValidRange() {
        if (spMin != null && spMax != null) {
            // A range counts as chosen only when neither spinner still shows its placeholder
            // entry, "From" on the minimum or "To" on the maximum.
            if(!spMin.getSelectedItem().equals("From") && !spMax.getSelectedItem().equals("To")){
                return true;
            }else {
                return false;
            }
        }
        return false;
    }
    /**
     * Joins the two selections, for example 10 and 20 give "10 to 20". A null minimum spinner also
     * drops the " to " part. No range check is made here.
     */
    public String getValue(){
        String value = "";
        if(spMin!=null)
            value = value+spMin.getSelectedItem()+" to ";
        if(spMax!=null)
            value = value+spMax.getSelectedItem();
        return value;
    }
}
