/*
 * Carries one design enquiry or order record as public String fields plus a list of image strings,
 * and moves it between Android components through Parcelable. The Parcel constructor reads back
 * exactly what writeToParcel writes, in the same fixed order: one string per field, then the image
 * list.
 */
package com.evravan.jewelflowpro.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SubmitYourOwnDesignHelper implements Parcelable {
    public String id;
    public String enquiry_name, item_name, piece, qty_type, weight, total_weight, size, length, due_date, order_ref_no, karigar_approval, order_status, remarks, created_stamp, user_id, karat, diamond, ref_code, stamp, design_no, omsa_order_no;
    /**
     * order_type and category start as empty strings when the no-arg constructor is used. A
     * parceled copy takes whatever was written, so a null set before parceling comes back as null.
     */
    public String order_type = "", party_name, karigar_company, karigar_name, distributor, retailer, category= "";
    public ArrayList<String> images;


    /**
     * Leaves every field except order_type and category null; callers fill the public fields
     * directly.
     */
    public SubmitYourOwnDesignHelper() {
    }

    /**
     * Reads 29 strings and then the image list. The order must match writeToParcel line for line,
     * because a Parcel has no field names and a single shift misassigns every later field.
     */
    private SubmitYourOwnDesignHelper(Parcel in) {
        id = in.readString();
        enquiry_name = in.readString();
        item_name = in.readString();
        piece = in.readString();
        qty_type = in.readString();
        weight = in.readString();
        total_weight = in.readString();
        size = in.readString();
        length = in.readString();
        due_date = in.readString();
        order_ref_no = in.readString();
        karigar_approval = in.readString();
        order_status = in.readString();
        remarks = in.readString();
        created_stamp = in.readString();
        user_id = in.readString();
        karat = in.readString();
        diamond = in.readString();
        ref_code = in.readString();
        stamp = in.readString();
        design_no = in.readString();
        order_type = in.readString();
        party_name = in.readString();
        karigar_company = in.readString();
        karigar_name = in.readString();
        // omsa_order_no is declared earlier but travels after karigar_name, because parcel order
        // follows writeToParcel, not declaration order.
        omsa_order_no = in.readString();
        distributor = in.readString();
        retailer = in.readString();
        category = in.readString();
        images = in.createStringArrayList();
    }

    public static final Creator<SubmitYourOwnDesignHelper> CREATOR = new Creator<SubmitYourOwnDesignHelper>() {
        @Override
        public SubmitYourOwnDesignHelper createFromParcel(Parcel in) {
            return new SubmitYourOwnDesignHelper(in);
        }

        @Override
        public SubmitYourOwnDesignHelper[] newArray(int size) {
            return new SubmitYourOwnDesignHelper[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(enquiry_name);
        dest.writeString(item_name);
        dest.writeString(piece);
        dest.writeString(qty_type);
        dest.writeString(weight);
        dest.writeString(total_weight);
        dest.writeString(size);
        dest.writeString(length);
        dest.writeString(due_date);
        dest.writeString(order_ref_no);
        dest.writeString(karigar_approval);
        dest.writeString(order_status);
        dest.writeString(remarks);
        dest.writeString(created_stamp);
        dest.writeString(user_id);
        dest.writeString(karat);
        dest.writeString(diamond);
        dest.writeString(ref_code);
        dest.writeString(stamp);
        dest.writeString(design_no);
        dest.writeString(order_type);
        dest.writeString(party_name);
        dest.writeString(karigar_company);
        dest.writeString(karigar_name);
        dest.writeString(omsa_order_no);
        dest.writeString(distributor);
        dest.writeString(retailer);
        dest.writeString(category);
        // A null images list is written as null and createStringArrayList returns null for it, so
        // readers cannot assume the list is non-null.
        dest.writeStringList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
