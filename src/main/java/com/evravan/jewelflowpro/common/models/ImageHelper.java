/*
 * A mutable bundle of an image view, its Uri, an image name and a text view; all are public and
 * null until assigned.
 */
package com.evravan.jewelflowpro.common.models;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageHelper {
    public ImageView img;
    public Uri img_path;
    public String image_name;
    public TextView tv_remove;
}
