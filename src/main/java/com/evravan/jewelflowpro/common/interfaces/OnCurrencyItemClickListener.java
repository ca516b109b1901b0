/*
 * Passes the chosen Currency with its position and, separately, its id and name as strings.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.Currency;

public interface OnCurrencyItemClickListener {
    void onCurrencyItemClicked(Currency currency,int position,String currencyId,String currencyName);
}
