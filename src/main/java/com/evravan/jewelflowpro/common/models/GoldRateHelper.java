/*
 * Carries one rate entry: a display name, current rate, mcx, rtgs and cash values, the matching
 * old_ values, and descriptive text, location, time and icon styling strings. Every value is a
 * string, including the rates. It implements Parcelable, and the Parcel constructor and
 * writeToParcel walk the same sixteen fields in the same order. The setters and getters do no
 * parsing or validation.
 */
package com.evravan.jewelflowpro.common.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GoldRateHelper implements Parcelable {
    /**
     * Of these, the four current-rate fields start as empty strings. The others start null until
     * set.
     */
    private String display_name,rate="",mcx_rate="",rtgs_rate="",cash_rate="",short_code,desc,location,time,static_rate_icon_text,static_rate_icon_bg_color,static_rate_icon_fg_color;
    /**
     * The old_ counterparts start as "0" rather than empty or null, so each has a numeric-looking
     * value before the first assignment.
     */
    private String old_rate="0",old_mcx_rate="0",old_rtgs_rate="0",old_cash_rate="0";

    /**
     * Keeps the field defaults: "" for the current rates and "0" for the old rates.
     */
    public GoldRateHelper() {
    }

    /**
     * The read order is the current rates, then the old rates, then the text fields. This differs
     * from the declaration order, but it must mirror writeToParcel exactly, since any mismatch
     * silently puts values in the wrong fields.
     */
    protected GoldRateHelper(Parcel in) {
        display_name = in.readString();
        rate = in.readString();
        mcx_rate = in.readString();
        rtgs_rate = in.readString();
        cash_rate = in.readString();
        old_rate = in.readString();
        old_mcx_rate = in.readString();
        old_rtgs_rate = in.readString();
        old_cash_rate = in.readString();
        short_code = in.readString();
        desc = in.readString();
        location = in.readString();
        time = in.readString();
        static_rate_icon_text = in.readString();
        static_rate_icon_bg_color=in.readString();
        static_rate_icon_fg_color=in.readString();
    }

    /**
     * A null field is written as a null string, and the Parcel constructor reads it back as null.
     * Rates are kept as text and not converted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(display_name);
        dest.writeString(rate);
        dest.writeString(mcx_rate);
        dest.writeString(rtgs_rate);
        dest.writeString(cash_rate);
        dest.writeString(old_rate);
        dest.writeString(old_mcx_rate);
        dest.writeString(old_rtgs_rate);
        dest.writeString(old_cash_rate);
        dest.writeString(short_code);
        dest.writeString(desc);
        dest.writeString(location);
        dest.writeString(time);
        dest.writeString(static_rate_icon_text);
        dest.writeString(static_rate_icon_bg_color);
        dest.writeString(static_rate_icon_fg_color);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<GoldRateHelper> CREATOR = new Creator<GoldRateHelper>() {
        @Override
        public GoldRateHelper createFromParcel(Parcel in) {
            return new GoldRateHelper(in);
        }

        @Override
        public GoldRateHelper[] newArray(int size) {
            return new GoldRateHelper[size];
        }
    };

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    /**
     * Returns "" rather than null until setRate is called.
     */
    public String getRate() {
        return rate;
    }

    /**
     * Stores the value as given. A null replaces the "" default and survives parcelling as null.
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getMcx_rate() {
        return mcx_rate;
    }

    public void setMcx_rate(String mcx_rate) {
        this.mcx_rate = mcx_rate;
    }

    public String getRtgs_rate() {
        return rtgs_rate;
    }

    public void setRtgs_rate(String rtgs_rate) {
        this.rtgs_rate = rtgs_rate;
    }

    public String getCash_rate() {
        return cash_rate;
    }

    public void setCash_rate(String cash_rate) {
        this.cash_rate = cash_rate;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns "0" until a value is set.
     */
    public String getOld_rate() {
        return old_rate;
    }

    public void setOld_rate(String old_rate) {
        this.old_rate = old_rate;
    }

    public String getOld_mcx_rate() {
        return old_mcx_rate;
    }

    public void setOld_mcx_rate(String old_mcx_rate) {
        this.old_mcx_rate = old_mcx_rate;
    }

    public String getOld_rtgs_rate() {
        return old_rtgs_rate;
    }

    public void setOld_rtgs_rate(String old_rtgs_rate) {
        this.old_rtgs_rate = old_rtgs_rate;
    }

    public String getOld_cash_rate() {
        return old_cash_rate;
    }

    public void setOld_cash_rate(String old_cash_rate) {
        this.old_cash_rate = old_cash_rate;
    }

    /**
     * The three static_rate_icon_ values are opaque strings; nothing here parses them as text or
     * colour.
     */
    public String getStatic_rate_icon_text() {
        return static_rate_icon_text;
    }

    public void setStatic_rate_icon_text(String static_rate_icon_text) {
        this.static_rate_icon_text = static_rate_icon_text;
    }

    public String getStatic_rate_icon_bg_color() {
        return static_rate_icon_bg_color;
    }

    public void setStatic_rate_icon_bg_color(String static_rate_icon_bg_color) {
        this.static_rate_icon_bg_color = static_rate_icon_bg_color;
    }

    public String getStatic_rate_icon_fg_color() {
        return static_rate_icon_fg_color;
    }

    public void setStatic_rate_icon_fg_color(String static_rate_icon_fg_color) {
        this.static_rate_icon_fg_color = static_rate_icon_fg_color;
    }
}
