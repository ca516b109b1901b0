/*
 * Wraps a pair of from and to text fields and reads their live text three ways: as a completeness
 * check, as one "from to to" string, or as a two-slot array. Every read trims surrounding
 * whitespace, so blank input counts as empty.
 */
package com.evravan.jewelflowpro.common.models;

import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;

public class FinalizedMinMaxHolder {
    public MaterialEditText etFrom;
    public MaterialEditText etTo;

    public FinalizedMinMaxHolder(MaterialEditText etFrom, MaterialEditText etTo) {
        this.etFrom = etFrom;
        this.etTo = etTo;
    }
    public boolean hasValidRange() {
        if (etFrom != null && etTo != null) {
           // Both fields must hold some non-whitespace text. There is no numeric check, so "abc"
           // and "5" still pass.
           if(!etFrom.getText().toString().trim().isEmpty() && !etTo.getText().toString().trim().isEmpty()){
               return true;
           }else {
               return false;
           }
        }
        return false;
    }


    /**
     * Inputs " 5 " and "9" give "5 to 9". If etFrom is null, the result is just the trimmed
     * to-text.
     */
    public String getValue(){
        String value = "";
        if(etFrom!=null)
            value = value+etFrom.getText().toString().trim()+" to ";
        if(etTo!=null)
            value = value+etTo.getText().toString().trim();
        return value;
    }
    /**
     * Always returns length 2, with index 0 for from and index 1 for to. A slot stays null when
     * its field is null.
     */
    public String[] getValueArray(){
        String[] values= new String[2];
        if(etFrom!=null)
            values[0]=etFrom.getText().toString().trim();
        if(etTo!=null)
            values[1]=etTo.getText().toString().trim();
        return values;
    }
}
