package com.evravan.jewelflowpro.feature_kam.category;

/**
 * A KAM category, or an option of a dropdown field: id and name.
 */
public class CategoryData {
    private String id, name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
