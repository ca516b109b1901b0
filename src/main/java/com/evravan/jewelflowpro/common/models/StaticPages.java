/*
 * Carries one menu page entry between Android components as a Parcelable, with optional nested
 * entries of the same type. The constructor sets the five scalar fields, and
 * staticPagesSubCategory is assigned directly because it is public. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel is read back by position.
 */
package com.evravan.jewelflowpro.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StaticPages implements Parcelable {
    private String id, item, position, pages_id, show_submenu;

    public StaticPages(String id, String item, String position,String pages_id, String show_submenu) {
        this.id = id;
        this.item = item;
        this.position = position;
        this.pages_id = pages_id;
        this.show_submenu = show_submenu;
    }

    private StaticPages(Parcel in) {
        id = in.readString();
        item = in.readString();
        position = in.readString();
        pages_id = in.readString();
        show_submenu = in.readString();
        // Nested entries are rebuilt with this same CREATOR, so subcategories are restored at any
        // depth. A null list written by writeTypedList comes back as null.
        staticPagesSubCategory = in.createTypedArrayList(StaticPages.CREATOR);
    }

    public static final Creator<StaticPages> CREATOR = new Creator<StaticPages>() {
        @Override
        public StaticPages createFromParcel(Parcel in) {
            return new StaticPages(in);
        }

        @Override
        public StaticPages[] newArray(int size) {
            return new StaticPages[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public String getPosition() {
        return position;
    }

    public String getPages_id() {
        return pages_id;
    }

    public String getShow_submenu() {
        return show_submenu;
    }

    public ArrayList<StaticPages> getStaticPagesSubCategory() {
        return staticPagesSubCategory;
    }

    /**
     * The public constructor does not set this field, so it stays null until assigned.
     */
    public ArrayList<StaticPages> staticPagesSubCategory;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(item);
        dest.writeString(position);
        dest.writeString(pages_id);
        dest.writeString(show_submenu);
        dest.writeTypedList(staticPagesSubCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
