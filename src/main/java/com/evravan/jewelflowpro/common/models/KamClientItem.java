package com.evravan.jewelflowpro.common.models;

/**
 * A client of the KAM client list. The fields are set and read directly; getId() is also used.
 */
public class KamClientItem {
    public String id, company_name, mobile_country_code, mobile_no, official_email_id;

    public String getId() {
        return id;
    }
}
