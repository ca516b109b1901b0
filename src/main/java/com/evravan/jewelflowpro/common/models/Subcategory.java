/*
 * Maps one category record from JSON via Gson, binding each private field to the key in its
 * SerializedName annotation. Plain getters and setters expose the fields with no checks or
 * conversion. All values are kept as Strings, including counts, positions and ids, so callers
 * parse them as needed. A key that is absent from the JSON leaves its field null.
 */
package com.evravan.jewelflowpro.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subcategory {

    /**
     * The Expose annotations only take effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. Otherwise Gson binds every field by its SerializedName
     * key alone.
     */
    @SerializedName("default_sort")
    @Expose
    private String default_sort;
    @SerializedName("show_subcat")
    @Expose
    private String show_subcat;
    @SerializedName("branding_text_bg_color")
    @Expose
    private String branding_text_bg_color;
    @SerializedName("branding_text_fg_color")
    @Expose
    private String branding_text_fg_color;
    @SerializedName("category_img")
    @Expose
    private String category_img;
    /**
     * Arrives as a string, for example "12". Convert it with Integer.parseInt before comparing or
     * summing, and expect a NumberFormatException for a blank or non-numeric value.
     */
    @SerializedName("product_count")
    @Expose
    private String product_count;
    @SerializedName("img_type")
    @Expose
    private String img_type;
    @SerializedName("show_homescreen")
    @Expose
    private String show_homescreen;
    @SerializedName("cat_parent_id")
    @Expose
    private String cat_parent_id;
    /**
     * Because position is a String, sorting on it compares text, so "10" sorts before "9" unless
     * it is parsed to a number first.
     */
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("short_code")
    @Expose
    private String short_code;
    @SerializedName("cat_name")
    @Expose
    private String cat_name;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * A JSON array of strings deserialized into a List. If the key is missing, the list is null
     * rather than empty, so check it before iterating.
     */
    @SerializedName("subcategory")
    @Expose
    private List<String> subcategory;

    public List<String> getSubcategory() {
        return subcategory;
    }

    /**
     * Stores the given list itself, not a copy, so later changes made by the caller show through
     * getSubcategory.
     */
    public void setSubcategory(List<String> subcategory) {
        this.subcategory = subcategory;
    }

    public String getDefault_sort() {
        return default_sort;
    }

    public void setDefault_sort(String default_sort) {
        this.default_sort = default_sort;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public String getBranding_text_bg_color() {
        return branding_text_bg_color;
    }

    public void setBranding_text_bg_color(String branding_text_bg_color) {
        this.branding_text_bg_color = branding_text_bg_color;
    }

    public String getBranding_text_fg_color() {
        return branding_text_fg_color;
    }

    public void setBranding_text_fg_color(String branding_text_fg_color) {
        this.branding_text_fg_color = branding_text_fg_color;
    }

    public String getShow_subcat() {
        return show_subcat;
    }

    public void setShow_subcat(String show_subcat) {
        this.show_subcat = show_subcat;
    }

    public String getImg_type() {
        return img_type;
    }

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    public String getCategory_img() {
        return category_img;
    }

    public void setCategory_img(String category_img) {
        this.category_img = category_img;
    }

    public String getShow_homescreen() {
        return show_homescreen;
    }

    public void setShow_homescreen(String show_homescreen) {
        this.show_homescreen = show_homescreen;
    }

    public String getCat_parent_id() {
        return cat_parent_id;
    }

    public void setCat_parent_id(String cat_parent_id) {
        this.cat_parent_id = cat_parent_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getShort_code() {
        return short_code;
    }

    public void setShort_code(String short_code) {
        this.short_code = short_code;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
