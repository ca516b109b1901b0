/*
 * Holds one popup record entirely as strings: id, type, code, text, image, video, status and image
 * ratio, plus catalogue link data and a show-again flag. Values are set through setters and read
 * back unchanged. The class is not Parcelable, so it is not passed around through Parcels like the
 * rate models.
 */
package com.evravan.jewelflowpro.common.models;

public class HspHelper {
    /**
     * Each of these starts null except link_my_catalogue and my_catalogue_id, which both start as
     * "0". product_count stays text, and nothing here parses it.
     */
    private String id, popup_type, popup_code, popup_text, popup_image, default_status, image_ratio,popup_video,
            link_my_catalogue ="0",my_catalogue_id="0",catalogue_name,product_count,which_master;
    /**
     * Defaults to "1" rather than null.
     */
    private String show_again_checkbox="1";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPopup_type() {
        return popup_type;
    }

    public void setPopup_type(String popup_type) {
        this.popup_type = popup_type;
    }

    public String getPopup_code() {
        return popup_code;
    }

    public void setPopup_code(String popup_code) {
        this.popup_code = popup_code;
    }

    public String getPopup_text() {
        return popup_text;
    }

    public void setPopup_text(String popup_text) {
        this.popup_text = popup_text;
    }

    public String getPopup_image() {
        return popup_image;
    }

    public void setPopup_image(String popup_image) {
        this.popup_image = popup_image;
    }

    public String getDefault_status() {
        return default_status;
    }

    public void setDefault_status(String default_status) {
        this.default_status = default_status;
    }

    public String getImage_ratio() {
        return image_ratio;
    }

    public void setImage_ratio(String image_ratio) {
        this.image_ratio = image_ratio;
    }

    /**
     * Returns "0" until a value is set.
     */
    public String getLink_my_catalogue() {
        return link_my_catalogue;
    }

    public void setLink_my_catalogue(String link_my_catalogue) {
        this.link_my_catalogue = link_my_catalogue;
    }

    /**
     * Returns "0" until a value is set.
     */
    public String getMy_catalogue_id() {
        return my_catalogue_id;
    }

    public void setMy_catalogue_id(String my_catalogue_id) {
        this.my_catalogue_id = my_catalogue_id;
    }

    public String getCatalogue_name() {
        return catalogue_name;
    }

    public void setCatalogue_name(String catalogue_name) {
        this.catalogue_name = catalogue_name;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public String getWhich_master() {
        return which_master;
    }

    public void setWhich_master(String which_master) {
        this.which_master = which_master;
    }

    /**
     * Returns "1" until a value is set.
     */
    public String getShow_again_checkbox() {
        return show_again_checkbox;
    }

    public void setShow_again_checkbox(String show_again_checkbox) {
        this.show_again_checkbox = show_again_checkbox;
    }

    public String getPopup_video() {
        return popup_video;
    }

    public void setPopup_video(String popup_video) {
        this.popup_video = popup_video;
    }
}
