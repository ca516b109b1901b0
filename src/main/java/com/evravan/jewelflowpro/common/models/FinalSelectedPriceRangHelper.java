/*
 * Holds three string ids: a parent category, a category and a price range. They are exposed
 * through plain getters and setters, and each stays null until its setter runs.
 */
package com.evravan.jewelflowpro.common.models;

public class FinalSelectedPriceRangHelper {
    private String cat_parent_id,cat_id,price_rang_id;

    public String getCat_parent_id() {
        return cat_parent_id;
    }

    public void setCat_parent_id(String cat_parent_id) {
        this.cat_parent_id = cat_parent_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getPrice_rang_id() {
        return price_rang_id;
    }

    public void setPrice_rang_id(String price_rang_id) {
        this.price_rang_id = price_rang_id;
    }
}
