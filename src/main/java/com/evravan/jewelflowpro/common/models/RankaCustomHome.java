/*
 * Maps one block record from JSON through Gson. The record holds an id and a block name, several
 * branding image strings, a link target, category and catalogue ids, a which_master value and a
 * product count. Every field is a private string behind a matching getter and setter, so values
 * are kept exactly as received and are never parsed or checked here.
 */
package com.evravan.jewelflowpro.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankaCustomHome {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("block_name")
    @Expose
    private String blockName;
    /**
     * The three branding_img keys and the three branding_iphone keys map to six separate fields.
     * Nothing here chooses among them, so a caller picks the one it needs and must handle any that
     * are null.
     */
    @SerializedName("branding_img")
    @Expose
    private String brandingImg;
    @SerializedName("branding_img_2x")
    @Expose
    private String brandingImg2x;
    @SerializedName("branding_img_3x")
    @Expose
    private String brandingImg3x;
    @SerializedName("branding_iphone_1x")
    @Expose
    private String brandingIphone1x;
    @SerializedName("branding_iphone_2x")
    @Expose
    private String brandingIphone2x;
    @SerializedName("branding_iphone_3x")
    @Expose
    private String brandingIphone3x;
    /**
     * branding_web and branding_android are two more independent strings, each null unless present
     * in the JSON or set directly.
     */
    @SerializedName("branding_web")
    @Expose
    private String brandingWeb;

    @SerializedName("branding_android")
    @Expose
    private String brandingAndroid;

    /**
     * image_link_to is held as a raw string beside cat_id and my_catalogue_id, and this class does
     * not decide which of them applies.
     */
    @SerializedName("image_link_to")
    @Expose
    private String imageLinkTo;
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("my_catalogue_id")
    @Expose
    private String myCatalogueId;

    /**
     * These two fields keep their JSON names as Java names, unlike the camel-cased fields above,
     * so their accessors are getWhich_master and getProduct_count.
     */
    @SerializedName("which_master")
    @Expose
    private String which_master;

    /**
     * The count arrives and stays as a string, so a caller that needs a number must parse it and
     * handle null or non-numeric text.
     */
    @SerializedName("product_count")
    @Expose
    private String product_count;

    public String getWhich_master() {
        return which_master;
    }

    public void setWhich_master(String which_master) {
        this.which_master = which_master;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBrandingImg() {
        return brandingImg;
    }

    public void setBrandingImg(String brandingImg) {
        this.brandingImg = brandingImg;
    }

    public String getBrandingImg2x() {
        return brandingImg2x;
    }

    public void setBrandingImg2x(String brandingImg2x) {
        this.brandingImg2x = brandingImg2x;
    }

    public String getBrandingImg3x() {
        return brandingImg3x;
    }

    public void setBrandingImg3x(String brandingImg3x) {
        this.brandingImg3x = brandingImg3x;
    }

    public String getBrandingIphone1x() {
        return brandingIphone1x;
    }

    public void setBrandingIphone1x(String brandingIphone1x) {
        this.brandingIphone1x = brandingIphone1x;
    }

    public String getBrandingIphone2x() {
        return brandingIphone2x;
    }

    public void setBrandingIphone2x(String brandingIphone2x) {
        this.brandingIphone2x = brandingIphone2x;
    }

    public String getBrandingIphone3x() {
        return brandingIphone3x;
    }

    public void setBrandingIphone3x(String brandingIphone3x) {
        this.brandingIphone3x = brandingIphone3x;
    }

    public String getBrandingWeb() {
        return brandingWeb;
    }

    public void setBrandingWeb(String brandingWeb) {
        this.brandingWeb = brandingWeb;
    }

    public String getBrandingAndroid() {
        return brandingAndroid;
    }

    public void setBrandingAndroid(String brandingAndroid) {
        this.brandingAndroid = brandingAndroid;
    }

    public String getImageLinkTo() {
        return imageLinkTo;
    }

    public void setImageLinkTo(String imageLinkTo) {
        this.imageLinkTo = imageLinkTo;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getMyCatalogueId() {
        return myCatalogueId;
    }

    public void setMyCatalogueId(String myCatalogueId) {
        this.myCatalogueId = myCatalogueId;
    }
}
