/*
 * Carries a bulk order item as nine strings behind getters and setters. The Parcel constructor and
 * writeToParcel must list the fields in the same order, and CREATOR joins the two so that Android
 * can rebuild the item from an intent extra.
 */
package com.evravan.jewelflowpro.common.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a bulk order. cat_hierarchy is the comma-separated id path of the chosen category.
 * Parcelable, since the item list hands it to BulkOrderItemActivity as the "item" extra.
 */
public class BulkOrderItem implements Parcelable {
    /**
     * Every value, weights and counts included, is kept as a string, so callers must parse it; a
     * null field is written and read back as null.
     */
    private String id, cat_hierarchy, cat_id, cat_name, wt_range_from, wt_range_to, pieces, total_wt, item_remark;

    /**
     * Empty constructor for building an item field by field through the setters.
     */
    public BulkOrderItem() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected BulkOrderItem(Parcel in) {
        // Parcel values carry no names, so reading one out of order silently shifts values into
        // the wrong fields.
        id = in.readString();
        cat_hierarchy = in.readString();
        cat_id = in.readString();
        cat_name = in.readString();
        wt_range_from = in.readString();
        wt_range_to = in.readString();
        pieces = in.readString();
        total_wt = in.readString();
        item_remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written from id to item_remark. A new field has to go at the same position here and in
        // the Parcel constructor.
        dest.writeString(id);
        dest.writeString(cat_hierarchy);
        dest.writeString(cat_id);
        dest.writeString(cat_name);
        dest.writeString(wt_range_from);
        dest.writeString(wt_range_to);
        dest.writeString(pieces);
        dest.writeString(total_wt);
        dest.writeString(item_remark);
    }

    @Override
    public int describeContents() {
        // Zero, as no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field by its name when it unparcels the class, so the name
     * CREATOR must not change.
     */
    public static final Creator<BulkOrderItem> CREATOR = new Creator<BulkOrderItem>() {
        @Override
        public BulkOrderItem createFromParcel(Parcel in) {
            return new BulkOrderItem(in);
        }

        @Override
        public BulkOrderItem[] newArray(int size) {
            // Builds the array Android needs when it unparcels several items at once.
            return new BulkOrderItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_hierarchy() {
        return cat_hierarchy;
    }

    public void setCat_hierarchy(String cat_hierarchy) {
        this.cat_hierarchy = cat_hierarchy;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getWt_range_from() {
        return wt_range_from;
    }

    public void setWt_range_from(String wt_range_from) {
        this.wt_range_from = wt_range_from;
    }

    public String getWt_range_to() {
        return wt_range_to;
    }

    public void setWt_range_to(String wt_range_to) {
        this.wt_range_to = wt_range_to;
    }

    public String getPieces() {
        return pieces;
    }

    public void setPieces(String pieces) {
        this.pieces = pieces;
    }

    public String getTotal_wt() {
        return total_wt;
    }

    public void setTotal_wt(String total_wt) {
        this.total_wt = total_wt;
    }

    public String getItem_remark() {
        return item_remark;
    }

    public void setItem_remark(String item_remark) {
        this.item_remark = item_remark;
    }
}
