/*
 * Category nodes form a tree that can cross activity boundaries in a Parcel. Each node writes its
 * thirteen strings and then its child list, and that list writes every descendant through the same
 * CREATOR.
 */
package com.evravan.jewelflowpro.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A category node with its subcategories (null or empty for a leaf). Parcelable, because the
 * category screens receive the tree as a ParcelableArrayList; the whole subtree goes with it.
 */
public class Category implements Parcelable {
    /**
     * Every value is kept as the string received, including count and position.
     */
    public String id, cat_name, cat_parent_id, short_code, position, count, image_type, cat_image;
    public String default_sort, showonHomescreen, show_atc_matrix, cat_story_img, available_range;
    public ArrayList<Category> subcategories;

    public Category() {
    }

    /**
     * Reads in the order writeToParcel writes, the subcategories last.
     */
    protected Category(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; any mismatch shifts
        // values between fields.
        id = in.readString();
        cat_name = in.readString();
        cat_parent_id = in.readString();
        short_code = in.readString();
        position = in.readString();
        count = in.readString();
        image_type = in.readString();
        cat_image = in.readString();
        default_sort = in.readString();
        showonHomescreen = in.readString();
        show_atc_matrix = in.readString();
        cat_story_img = in.readString();
        available_range = in.readString();
        // createTypedArrayList calls CREATOR for each child, which rebuilds the whole subtree; a
        // null list written by writeTypedList comes back as null.
        subcategories = in.createTypedArrayList(Category.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cat_name);
        dest.writeString(cat_parent_id);
        dest.writeString(short_code);
        dest.writeString(position);
        dest.writeString(count);
        dest.writeString(image_type);
        dest.writeString(cat_image);
        dest.writeString(default_sort);
        dest.writeString(showonHomescreen);
        dest.writeString(show_atc_matrix);
        dest.writeString(cat_story_img);
        dest.writeString(available_range);
        // Written last to match the constructor; the parcel grows with every node in the subtree.
        dest.writeTypedList(subcategories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must be public, static and named CREATOR, for Android and for the nested
     * createTypedArrayList call.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
