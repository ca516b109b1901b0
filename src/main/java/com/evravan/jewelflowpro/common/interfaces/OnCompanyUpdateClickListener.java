/*
 * Passes the clicked CompanyUpdateHelper entry on to the implementer.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.CompanyUpdateHelper;

public interface OnCompanyUpdateClickListener {
    void onCompanyUpdateClicked(CompanyUpdateHelper companyUpdateHelper);
}
