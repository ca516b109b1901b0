/*
 * Holds one distributor's contact details as six strings. contact_person_name can only be set,
 * while the other five each have a getter and a setter.
 */
package com.evravan.jewelflowpro.common.models;

/**
 * A distributor of the distributors list.
 */
public class DistributorItem {
    /**
     * The country code and the mobile number are stored as separate fields, and each is null until
     * set.
     */
    private String address, company_name, contact_person_name, mobile_country_code, mobile_no, official_email_id;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * The class offers no way to read contact_person_name back.
     */
    public void setContact_person_name(String contact_person_name) {
        this.contact_person_name = contact_person_name;
    }

    public String getMobile_country_code() {
        return mobile_country_code;
    }

    public void setMobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getOfficial_email_id() {
        return official_email_id;
    }

    public void setOfficial_email_id(String official_email_id) {
        this.official_email_id = official_email_id;
    }
}
