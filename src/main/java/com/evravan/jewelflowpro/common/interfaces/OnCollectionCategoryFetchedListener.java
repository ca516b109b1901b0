/*
 * Returns fetched subcategories as a list together with the main category id they belong to.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.Category;

import java.util.ArrayList;

public interface OnCollectionCategoryFetchedListener {
    void onCollectionCategoryFetched(ArrayList<Category> subCategories, String mainCategoryId);
}
