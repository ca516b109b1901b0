/*
 * Groups a MaterialEditText, a CountryCodePicker and two selected-code strings as public fields,
 * with no code here keeping them in sync.
 */
package com.evravan.jewelflowpro.common.models;

import com.hbb20.CountryCodePicker;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;

public class MobileEditText {
    public MaterialEditText et;
    public CountryCodePicker ccp;
    public String selectedCountryCode,selectedCountryNameCode;
}
