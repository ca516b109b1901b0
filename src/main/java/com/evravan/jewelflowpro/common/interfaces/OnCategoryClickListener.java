/*
 * Delivers the clicked Category with its subcategory list and the id of its main category.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.Category;

import java.util.ArrayList;

public interface OnCategoryClickListener {
    void OnCategoryClick(Category category, ArrayList<Category> subCategories, String mainCategoryId);
}
