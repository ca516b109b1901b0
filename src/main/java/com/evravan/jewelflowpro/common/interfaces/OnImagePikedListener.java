/*
 * Returns the chosen images as a list of the image picker library's Image model.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;

public interface OnImagePikedListener {
    void onImagePicked(ArrayList<Image> images);
}
