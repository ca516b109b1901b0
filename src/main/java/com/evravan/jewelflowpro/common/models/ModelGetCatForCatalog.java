/*
 * Holds a response that Gson parses into an ack string and a list of ModelCatalogCat entries read
 * from the data key.
 */
package com.evravan.jewelflowpro.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelGetCatForCatalog implements Serializable {
    @SerializedName("ack")
    @Expose
    public String ack;
    @SerializedName("data")
    @Expose
    public List<ModelCatalogCat> data;
}
