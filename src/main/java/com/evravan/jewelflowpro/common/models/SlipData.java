/*
 * Holds one slip's pricing breakdown as plain public fields for the making charge, VA lines,
 * metals, materials and material groups, plus subtotal, tax and grand total figures and their
 * change_ counterparts. Every amount, rate and weight is a String, so callers must parse a value
 * before doing arithmetic with it.
 */
package com.evravan.jewelflowpro.common.models;

import java.util.ArrayList;

public class SlipData {

    /**
     * Starts null, unlike the lists, so readers must null-check it before use.
     */
    public MakingDetail making=null;
    public ArrayList<VA> vaList = new ArrayList<>();
    public ArrayList<MetalDetails> metalList = new ArrayList<>();
    public ArrayList<MaterialDetails> materialList = new ArrayList<>();
    public ArrayList<MaterialGroup> materialGroupList = new ArrayList<>();
    public String subtotal, tax_percent, tax, grand_total, change_subtotal, change_tax, change_grand_total,change_tax_percent;

    public ArrayList<String> materialNameList = new ArrayList<>();
    public String category,desc,net_wt,gross_wt,stock_no;

    public String ack;

    public static class MakingDetail {
        public String rate, weight, amount, change_amount, change_rate, display_string;
    }

    public static class VA {
        public String rate, amount, metal_rate, weight, change_rate, change_amount, change_metal_rate, display_string;
    }

    public static class MetalDetails {
        public String label, value, weight, rate, va_rate, va_amount, total_amount, change_rate, change_amount, change_va_rate, change_va_amount;
    }

    public static class MaterialDetails {
        public String type,cts,piece,amount,rate,change_amount,change_rate,material_name,display_string;
    }

    public static class MaterialGroup {
        public String name,groupTotal;
        /**
         * Each group owns its own list of details, which starts empty.
         */
        public ArrayList<MaterialDetails> mdl = new ArrayList<>();
    }
}
