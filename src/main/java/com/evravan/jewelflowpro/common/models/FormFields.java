/*
 * Describes one dynamic form field: its names, control type, option labels with matching ids,
 * dependency and condition short codes, defaults, and current value. It implements Parcelable so
 * it can travel inside Android Parcels, and it is also marked Serializable. The Parcel constructor
 * and writeToParcel must handle the same fields in the same order, because Parcel data carries no
 * field names.
 */
package com.evravan.jewelflowpro.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class FormFields implements Parcelable, Serializable {

    public String fieldName;
    public String shortName;
    public String require;
    public String controlType;
    public String position;
    public String value;
    public ArrayList<String> controlValue;
    /**
     * Starts as an empty list. It can come back null after a parcel round trip if a null list was
     * written.
     */
    public ArrayList<String> controlValueId = new ArrayList<>();
    public ArrayList<String> dependant_shortcodes;
    /**
     * Stored as a string flag and defaults to "0".
     */
    public  String has_child_param = "0";
    public String validationOptions;
    public String condition_shortcode = "";
    public String condition_option = "";
    public String default_select = "";
    public String default_unit = "";
    public boolean isActive = true;
    public int selectedIndex = 0;
    public String visible;

    /**
     * Leaves every field at its declared default, for example isActive true and selectedIndex 0.
     */
    public FormFields() {
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel writes them: selectedIndex first,
     * then the strings and lists, isActive as a byte, and position last. Reordering either side
     * shifts every later value.
     */
    public FormFields(Parcel in) {
        selectedIndex = in.readInt();
        fieldName = in.readString();
        shortName = in.readString();
        require = in.readString();
        controlType = in.readString();
        controlValue = in.createStringArrayList();
        controlValueId = in.createStringArrayList();
        dependant_shortcodes = in.createStringArrayList();
        validationOptions = in.readString();
        value = in.readString();
        has_child_param = in.readString();
        condition_shortcode = in.readString();
        condition_option = in.readString();
        default_select = in.readString();
        default_unit = in.readString();
        // Any non-zero byte reads back as true, matching the 1/0 byte written for isActive.
        isActive = in.readByte() != 0;
        visible = in.readString();
        position = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectedIndex);
        dest.writeString(fieldName);
        dest.writeString(shortName);
        dest.writeString(require);
        dest.writeString(controlType);
        dest.writeStringList(controlValue);
        dest.writeStringList(controlValueId);
        dest.writeStringList(dependant_shortcodes);
        dest.writeString(validationOptions);
        dest.writeString(value);
        dest.writeString(has_child_param);
        dest.writeString(condition_shortcode);
        dest.writeString(condition_option);
        dest.writeString(default_select);
        dest.writeString(default_unit);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(visible);
        dest.writeString(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<FormFields> CREATOR = new Creator<FormFields>() {
        @Override
        public FormFields createFromParcel(Parcel in) {
            return new FormFields(in);
        }

        @Override
        public FormFields[] newArray(int size) {
            return new FormFields[size];
        }
    };
}
