/*
 * Holds a catalogue recipient's id, name, company and user count as strings. user_count can be set
 * but has no getter.
 */
package com.evravan.jewelflowpro.common.models;

/**
 * A user or client to send a catalogue to. Users carry full_name, clients user_count.
 */
public class UsersCatlog {
    /**
     * Each field stays null until it is set.
     */
    private String id, full_name, company_name, user_count;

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

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }
}
