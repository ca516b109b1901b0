/*
 * Holds one order's header strings, rows of finalize key-value data, and label and value lists.
 */
package com.evravan.jewelflowpro.common.models;

import java.util.ArrayList;

public class OrderHelper {
    public String voucher_no, order_name, order_date, client_name, status_name, client_id, status_id, id, product_count;
    public String can_cancel_order;
    /**
     * Defaults to "design_master" when not assigned. person_name, distributor and retailer default
     * to empty strings, and the other strings default to null.
     */
    public String voucher_type = "design_master";
    public String person_name = "";
    public String session_name;
    public String cri_number;
    public String distributor = "";

    /**
     * One key-value row of finalize data, whose retailer, distributor and visible_allorder_list
     * strings default to empty.
     */
    public static class FinalizeData {
        public String key;
        public String value;
        public String retailer = "";
        public String distributor = "";
        public String visible_allorder_list = "";
    }

    public ArrayList<FinalizeData> finalizeDataList;
    public ArrayList<String> values;
    public ArrayList<String> labels;
    public String retailer = "";
    public String external_order_no;
}
