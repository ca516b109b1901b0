/*
 * One catalogue category as Gson maps it from JSON: each public field takes the value of the JSON
 * key named in its SerializedName, and subcategory nests further instances of this same class.
 * Implementing Serializable lets a whole category tree be passed where Java serialization is used.
 */
package com.evravan.jewelflowpro.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelCatalogCat implements Serializable {

    @Expose
    @SerializedName("category_img")
    public
    String category_img;
    @Expose
    @SerializedName("cat_parent_id")
    public
    String cat_parent_id;
    @Expose
    @SerializedName("cat_name")
    public
    String cat_name;
    @Expose
    @SerializedName("id")
    public
    String id;
    /**
     * Recursive: each element is a ModelCatalogCat with its own subcategory list, which Gson
     * leaves null when the JSON omits the key.
     */
    @Expose
    @SerializedName("subcategory")
    public

    List<ModelCatalogCat> subcategory;
    @Expose
    @SerializedName("position")
    public
    String position;
    @Expose
    @SerializedName("img_type")
    public
    String img_type;
    @Expose
    @SerializedName("show_homescreen")
    public
    String show_homescreen;
    @Expose
    @SerializedName("short_code")
    public
    String short_code;
    @Expose
    @SerializedName("default_sort")
    public
    String default_sort;
    @Expose
    @SerializedName("product_count")
    public
    String product_count;
    @Expose
    @SerializedName("show_subcat")
    public
    String show_subcat;

    @Expose
    @SerializedName("branding_text_fg_color")
    public
    String branding_text_fg_color;
    @Expose
    @SerializedName("branding_text_bg_color")
    public
    String branding_text_bg_color;

}
