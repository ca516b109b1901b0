/*
 * Holds one client search result as seven strings. client_master_id can only be set, while the
 * other six each have a getter and a setter.
 */
package com.evravan.jewelflowpro.common.models;

/**
 * A client of the client search list.
 */
public class Data {
    /**
     * Each field stays null until its setter runs, so a getter for a field that was never set
     * returns null.
     */
    private String client_master_id, user_id, company_name, user_name, mobile_no, city, email_id;

    /**
     * The class has no getter for client_master_id.
     */
    public void setClient_master_id(String client_master_id) {
        this.client_master_id = client_master_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }
}
