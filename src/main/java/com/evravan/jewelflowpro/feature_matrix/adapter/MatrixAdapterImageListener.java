/*
 * Glide listener that samples the loaded bitmap's colour at pixel (1, 1) and stores it in the
 * adapter's shared finalImageBgColor. It then paints the holder's image container with that
 * colour, so the container matches the colour near the image's corner.
 */
package com.evravan.jewelflowpro.feature_matrix.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

 class MatrixAdapterImageListener implements RequestListener<Bitmap> {
     final MatrixAdapter matrixAdapter;
     final MatrixAdapter.ViewHolder holder;

     MatrixAdapterImageListener(MatrixAdapter matrixAdapter, MatrixAdapter.ViewHolder holder) {
         this.matrixAdapter = matrixAdapter;
         this.holder = holder;
     }
     @Override
     public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
         // Needs a bitmap at least 2x2 pixels, or getPixel throws; rebuilding the colour with argb
         // from its separate channels gives back the same ARGB value.
         int col = resource.getPixel(1, 1);
         int red = Color.red(col);
         int blue = Color.blue(col);
         int green = Color.green(col);
         int op = Color.alpha(col);
         int newColor = Color.argb(op,red, green, blue);
         matrixAdapter.finalImageBgColor=newColor;
         holder.rv_product_img_container.setBackgroundColor(matrixAdapter.finalImageBgColor);
         // Returning false from both callbacks lets Glide go on to set the image or the error
         // drawable on the target as usual.
         return false;
     }

     @Override
     public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
         return false;
     }
 }
