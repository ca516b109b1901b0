/*
 * Holds front and back image state for a card: Uris that start null, image views, file names and
 * remove labels.
 */
package com.evravan.jewelflowpro.common.models;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

public class VisitingCardHelper {
    public Uri img_path_front=null, img_path_back =null;
    public ImageView img_front, img_back;
    public String front_image_name,back_image_name;
    public TextView tv_remove_front, tv_remove_back;

}
