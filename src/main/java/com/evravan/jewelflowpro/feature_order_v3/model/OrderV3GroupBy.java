/*
 * Bean for one grouping option: a caption to display, a short code identifying it, and a selection
 * flag. Every field is a String, including the flag, and each has a plain getter and setter.
 */
package com.evravan.jewelflowpro.feature_order_v3.model;

public class OrderV3GroupBy {

    private String caption;
    private String short_code;
    private String is_selected;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getShort_code() {
        return short_code;
    }

    public void setShort_code(String short_code) {
        this.short_code = short_code;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }
}
