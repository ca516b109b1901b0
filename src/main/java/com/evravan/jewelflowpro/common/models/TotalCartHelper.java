/*
 * Holds cart totals as label and value lists plus Total rows; every list is null until assigned.
 */
package com.evravan.jewelflowpro.common.models;

import java.util.ArrayList;

public class TotalCartHelper {
    public ArrayList<String> labels;
    public ArrayList<String> values;
    public ArrayList<Total> totalList;

    public static class Total{
        public String pieces,total,material_name,weight,cts,other_charges;

    }
}
