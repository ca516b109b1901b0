/*
 * Maps one catalogue record from JSON through Gson, keeping every value, ids and counts included,
 * as a raw string behind plain getters and setters.
 */
package com.evravan.jewelflowpro.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelMyCatalog {

    @SerializedName("send_whom")
    @Expose
    private String send_whom;
    @SerializedName("catalogue_name")
    @Expose
    private String catalogue_name;
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("which_master")
    @Expose
    private String which_master;

    /**
     * This count is kept as the string received, so a caller that needs a number must parse it and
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

    public String getSend_whom() {
        return send_whom;
    }

    public void setSend_whom(String send_whom) {
        this.send_whom = send_whom;
    }

    public String getCatalogue_name() {
        return catalogue_name;
    }

    public void setCatalogue_name(String catalogue_name) {
        this.catalogue_name = catalogue_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
