/*
 * Holds one point's image, position, title and description as strings. position can only be set,
 * while the other three each have a getter and a setter.
 */
package com.evravan.jewelflowpro.common.models;

/**
 * A "why buy from us" point: image, title and description.
 */
public class UspPointsHelper {
    private String usp_img, position, title, description;

    public String getUsp_img() {
        return usp_img;
    }

    public void setUsp_img(String usp_img) {
        this.usp_img = usp_img;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
