package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;
import com.hbb20.CountryCodePicker;

/**
 * Mobile number field: a country code picker followed by a MaterialEditText (public field
 * edittext, styled by the caller). The hint of the layout goes to the text field.
 */
public class JfEditText extends LinearLayout {

    public MaterialEditText edittext;
    private CountryCodePicker ccp;

    public JfEditText(Context context) {
        this(context, null);
    }

    public JfEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ccp = new CountryCodePicker(context);
        // A picker made in code has no country until one is set: the app's usual default.
        ccp.setDefaultCountryUsingNameCode("IN");
        ccp.setAutoDetectedCountry(true);
        addView(ccp, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        edittext = new MaterialEditText(context);
        edittext.setInputType(InputType.TYPE_CLASS_PHONE);
        edittext.setSingleLine();
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            CharSequence hint = a.getText(0);
            a.recycle();
            if (hint != null) {
                edittext.setHint(hint);
                edittext.setFloatingLabelText(hint);
            }
        }
        edittext.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NORMAL);
        addView(edittext, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * The chosen country's calling code without "+", e.g. "91".
     */
    public String getSelectedCountryCode() {
        return ccp.getSelectedCountryCode();
    }

    /**
     * The chosen country's ISO code, e.g. "IN".
     */
    public String getSelectedCountryNameCode() {
        return ccp.getSelectedCountryNameCode();
    }

    /**
     * A field that holds no phone number (a name, a code): plain text, without the country picker.
     */
    public void setPlainText() {
        ccp.setVisibility(GONE);
        edittext.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return edittext.requestFocus(direction, previouslyFocusedRect);
    }
}
