/*
 * Pairs a text field with a spinner whose selected position picks a unit string from
 * control_value. It reads them together either as one "text unit" string or as a two-element
 * array. Both read methods need all three parts non-null; otherwise they return an empty result.
 */
package com.evravan.jewelflowpro.common.models;

import android.widget.Spinner;

import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;

import java.util.ArrayList;

public class FinalizedTextFieldWithDropDownHolder {
    public MaterialEditText editText;
    public Spinner spinner;
    /**
     * Must line up with the spinner's entries, because it is indexed by the spinner's selected
     * position rather than by the selected item.
     */
    public ArrayList<String> control_value;

    public FinalizedTextFieldWithDropDownHolder(MaterialEditText editText, Spinner spinner,ArrayList<String> control_value) {
        this.editText = editText;
        this.spinner = spinner;
        this.control_value = control_value;
    }
    public String getValue(){
        String value = "";
        if(editText!=null && spinner!=null && control_value!=null){
            // Text "2.5" with position 1 in ["g","ct"] gives "2.5 ct". Unlike the min/max holders,
            // the text is not trimmed.
            value = editText.getText().toString()+" "+control_value.get(spinner.getSelectedItemPosition());
        }
        return value;
    }
    public String[] getValueArray(){
        if(editText!=null && spinner!=null && control_value!=null){
            return new String[]{editText.getText().toString(), control_value.get(spinner.getSelectedItemPosition())};
        }
        // Zero-length rather than two nulls, so callers should check the length before indexing.
        return new String[]{};
    }
}
