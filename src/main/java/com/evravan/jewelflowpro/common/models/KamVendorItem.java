/*
 * Plain record of seven vendor strings (id, code, company name, name, country code, mobile number
 * and email), reachable both as public fields and through getters and setters that only read or
 * assign them.
 */
package com.evravan.jewelflowpro.common.models;

public class KamVendorItem {
    /**
     * Because the fields are public and the setters add nothing, a direct write and a setter call
     * have the same effect; unlike KamOrderDetail.VendorDetails, which holds similar values under
     * camelCase names, this class is not Parcelable.
     */
    public String id,vendor_code,vendor_company_name,vendor_name,country_code,vendor_mobile_no,vendor_email_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVendor_code() {
        return vendor_code;
    }

    public void setVendor_code(String vendor_code) {
        this.vendor_code = vendor_code;
    }

    public String getVendor_company_name() {
        return vendor_company_name;
    }

    public void setVendor_company_name(String vendor_company_name) {
        this.vendor_company_name = vendor_company_name;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getVendor_mobile_no() {
        return vendor_mobile_no;
    }

    public void setVendor_mobile_no(String vendor_mobile_no) {
        this.vendor_mobile_no = vendor_mobile_no;
    }

    public String getVendor_email_id() {
        return vendor_email_id;
    }

    public void setVendor_email_id(String vendor_email_id) {
        this.vendor_email_id = vendor_email_id;
    }
}
