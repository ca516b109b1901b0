/*
 * Filters typing in a quantity field. It rebuilds the full text the edit would produce, parses it,
 * raises it to the minimum or caps it at the maximum, and then tries to express the adjusted
 * number as a replacement for only the edited range. updateInCartStatus makes low values drop to 0
 * for items already in the cart. oldValue, saved on each accepted edit, tells whether the new
 * value went up.
 */
package com.evravan.jewelflowpro.utils.helper_classes;

import android.text.InputFilter;
import android.text.Spanned;

import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.TextUtil;

public class ProductQtyInputFilter implements InputFilter {

    /**
     * Read only when hasMaxLimit is true.
     */
    private int maxOq = -1;
    private boolean hasMaxLimit = false;
    private int moq;
    private boolean isInCart = false;
    private boolean  isValueIncreased;
    /**
     * Starts at the lowest int so the first parsed value always counts as an increase.
     */
    private int oldValue= Integer.MIN_VALUE;
    /**
     * When true, the maximum is never applied.
     */
    private boolean comingFromCart = false;

    public ProductQtyInputFilter(int moq) {
        this.moq = moq;
    }

    public ProductQtyInputFilter(int moq, int maxOq, boolean hasMaxLimit) {
        this.moq = moq;
        this.maxOq = maxOq;
        this.hasMaxLimit = hasMaxLimit;
    }

    public ProductQtyInputFilter(int moq, int maxOq, boolean hasMaxLimit, boolean comingFromCart) {
        this.moq = moq;
        this.maxOq = maxOq;
        this.hasMaxLimit = hasMaxLimit;
        this.comingFromCart = comingFromCart;
    }

    public void updateInCartStatus(boolean isInCart) {
        this.isInCart = isInCart;
    }


    /**
     * Makes the field read the adjusted quantity: values below the MOQ are raised to the MOQ
     * (or to 1 when "allow_lessthan_moq" is "Yes"), except for cart items where they become 0,
     * and values above the maximum order quantity are capped when a limit is set. An edit whose
     * adjusted quantity cannot be reached by replacing only the edited range is rejected.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        try {
            // The text the field would hold after the edit: the kept start, the new text, then the
            // kept end.
            String t = dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length());
            int parsed = Integer.parseInt(TextUtil.getSingNumberString(t));

            JfLogger.logD("Stepper_INPUT_parsed", parsed + "");

            // Compared with the last accepted value, not with the current text; it is read only
            // for a cart item below the MOQ, where a drop sets 0 instead of the MOQ.
            isValueIncreased = parsed > oldValue;

            if (moq > parsed) {
                // The app setting is read on every keystroke, so a change to it applies to the
                // next edit.
                if (!SingletonClass.getinstance().settings.get("allow_lessthan_moq").equalsIgnoreCase("Yes")) {
                    if (isInCart && !isValueIncreased)
                        parsed = 0;
                    else
                        parsed = moq;
                } else {
                    if (1 > parsed) {
                        if (isInCart)
                            parsed = 0;
                        else
                            parsed = 1;
                    }
                }
            }

            if (hasMaxLimit) {
                if (maxOq < parsed && !comingFromCart)
                    parsed = maxOq;
            }

            String adjusted = parsed + "";
            String prefix = dest.subSequence(0, dstart).toString();
            String suffix = dest.subSequence(dend, dest.length()).toString();
            // Example: empty field, user types "3", MOQ 10, not in cart: parsed becomes 10, prefix
            // and suffix are empty, so "10" is returned. Field "15", limit 20, typing "9" at the
            // end: 159 is capped to 20, and "20" does not start with "15", so the edit is dropped.
            if (adjusted.length() >= prefix.length() + suffix.length()
                    && adjusted.startsWith(prefix) && adjusted.endsWith(suffix)) {
                oldValue = parsed;
                return adjusted.substring(prefix.length(), adjusted.length() - suffix.length());
            }
            // Returning the text being replaced leaves the field unchanged.
            return dest.subSequence(dstart, dend);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Reached after any exception, such as text that does not parse; the new text is replaced
        // by nothing.
        return "";
    }
    }
