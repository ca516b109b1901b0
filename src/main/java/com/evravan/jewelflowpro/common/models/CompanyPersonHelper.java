package com.evravan.jewelflowpro.common.models;

/**
 * A person of the chosen client company in the KAM order form.
 */
public class CompanyPersonHelper {
    private String id, full_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }
}
