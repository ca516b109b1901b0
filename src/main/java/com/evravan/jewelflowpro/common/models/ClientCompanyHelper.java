/*
 * A plain holder for a client company's id and name, both strings that are set and read through
 * accessors.
 */
package com.evravan.jewelflowpro.common.models;

/**
 * A client company of the KAM client lists.
 */
public class ClientCompanyHelper {
    private String id, company_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
