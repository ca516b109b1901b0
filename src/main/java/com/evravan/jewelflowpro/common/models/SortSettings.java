/*
 * Plain holder of five string fields describing one sort option.
 */
package com.evravan.jewelflowpro.common.models;

public class SortSettings {
    public String short_code;
    public String value;
    public String label;
    public String type;
    public String sort;
}
