/*
 * Carries one rate entry as strings: display name, ask, bid, high and low rates, their old_
 * counterparts, a short code, a description and a time stamp. An isSection flag marks entries as
 * sections. It implements Parcelable, with the Parcel constructor and writeToParcel handling the
 * same thirteen fields in the same order.
 */
package com.evravan.jewelflowpro.common.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GoldRateHelper2 implements Parcelable {
    /**
     * Only time_stamp starts as an empty string; the rate fields and text fields start null.
     */
    private String display_name,ask_rate,bid_rate,high_rate,low_rate,short_code,desc,time_stamp="";
    /**
     * The old_ values start as "0", so each holds a numeric-looking string before its first
     * assignment.
     */
    private String old_ask_rate="0",old_bid_rate="0",old_high_rate="0",old_low_rate="0";
    /**
     * The Boolean flag is kept beside the rate strings, so one type holds both section entries and
     * rate entries.
     */
    private boolean isSection=false;

    /**
     * Keeps the declared defaults, including isSection false.
     */
    public GoldRateHelper2() {
    }

    /**
     * Reads the current rates, then the old rates, then short_code, desc and time_stamp, and
     * finally the flag as a byte. The order must mirror writeToParcel exactly.
     */
    protected GoldRateHelper2(Parcel in) {
        display_name = in.readString();
        ask_rate = in.readString();
        bid_rate = in.readString();
        high_rate = in.readString();
        low_rate = in.readString();
        old_ask_rate = in.readString();
        old_bid_rate = in.readString();
        old_high_rate = in.readString();
        old_low_rate = in.readString();
        short_code = in.readString();
        desc = in.readString();
        time_stamp = in.readString();
        // Any non-zero byte becomes true, matching the 1/0 byte written below.
        isSection = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(display_name);
        dest.writeString(ask_rate);
        dest.writeString(bid_rate);
        dest.writeString(high_rate);
        dest.writeString(low_rate);
        dest.writeString(old_ask_rate);
        dest.writeString(old_bid_rate);
        dest.writeString(old_high_rate);
        dest.writeString(old_low_rate);
        dest.writeString(short_code);
        dest.writeString(desc);
        dest.writeString(time_stamp);
        // Written last, so it has to be read last in the Parcel constructor.
        dest.writeByte((byte) (isSection ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling.
     */
    public static final Creator<GoldRateHelper2> CREATOR = new Creator<GoldRateHelper2>() {
        @Override
        public GoldRateHelper2 createFromParcel(Parcel in) {
            return new GoldRateHelper2(in);
        }

        @Override
        public GoldRateHelper2[] newArray(int size) {
            return new GoldRateHelper2[size];
        }
    };

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getAsk_rate() {
        return ask_rate;
    }

    public void setAsk_rate(String ask_rate) {
        this.ask_rate = ask_rate;
    }

    public String getBid_rate() {
        return bid_rate;
    }

    public void setBid_rate(String bid_rate) {
        this.bid_rate = bid_rate;
    }

    public String getHigh_rate() {
        return high_rate;
    }

    public void setHigh_rate(String high_rate) {
        this.high_rate = high_rate;
    }

    public String getLow_rate() {
        return low_rate;
    }

    public void setLow_rate(String low_rate) {
        this.low_rate = low_rate;
    }

    /**
     * Returns "0" until a value is set.
     */
    public String getOld_ask_rate() {
        return old_ask_rate;
    }

    public void setOld_ask_rate(String old_ask_rate) {
        this.old_ask_rate = old_ask_rate;
    }

    public String getOld_bid_rate() {
        return old_bid_rate;
    }

    public void setOld_bid_rate(String old_bid_rate) {
        this.old_bid_rate = old_bid_rate;
    }

    public String getOld_high_rate() {
        return old_high_rate;
    }

    public void setOld_high_rate(String old_high_rate) {
        this.old_high_rate = old_high_rate;
    }

    public String getOld_low_rate() {
        return old_low_rate;
    }

    public void setOld_low_rate(String old_low_rate) {
        this.old_low_rate = old_low_rate;
    }

    public String getShort_code() {
        return short_code;
    }

    public void setShort_code(String short_code) {
        this.short_code = short_code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    /**
     * Uses the is- name of a Boolean accessor, while setSection drops the "is".
     */
    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }
}
