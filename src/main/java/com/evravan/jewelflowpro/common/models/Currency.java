package com.evravan.jewelflowpro.common.models;

import com.evravan.jewelflowpro.utils.SingletonClass;

/**
 * A display currency. rate is what one rupee is worth in it (1 for INR); locale is "language_COUNTRY",
 * e.g. "en_US", and gives the symbol.
 */
public class Currency {
    public String currency;
    public String rate;
    public String locale;

    /**
     * Converts a rupee amount into the currency selected in SingletonClass (currencyIndexPosition).
     * While no currency list is loaded, amounts stay in rupees, as the symbol then falls back to ₹.
     */
    public static double calculateAmount(double amount) {
        SingletonClass sc = SingletonClass.getinstance();
        if (sc.currencies == null || sc.currencyIndexPosition < 0 || sc.currencyIndexPosition >= sc.currencies.size())
            return amount;
        return amount * Double.parseDouble(sc.currencies.get(sc.currencyIndexPosition).rate);
    }
}
