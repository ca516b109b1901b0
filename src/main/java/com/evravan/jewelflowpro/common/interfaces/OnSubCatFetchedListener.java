/*
 * Delivers the details of one fetched subcategory as a Category.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.Category;

public interface OnSubCatFetchedListener {
    void onSubCatFetched(Category subCatDetails);
}
