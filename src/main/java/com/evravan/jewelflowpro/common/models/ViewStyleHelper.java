/*
 * Immutable pairing of an image type label with an int, both fixed at construction and read back
 * through getters.
 */
package com.evravan.jewelflowpro.common.models;

public class ViewStyleHelper {
    private int image;
    private String imageType;

    public ViewStyleHelper(String imageType, int image) {
        this.image = image;
        this.imageType = imageType;
    }

    public int getImage() {
        return image;
    }

    public String getImageType() {
        return imageType;
    }
}
