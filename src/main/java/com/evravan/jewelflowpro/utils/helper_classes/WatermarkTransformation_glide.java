/*
 * Glide bitmap transformation that lays a watermark drawable over a copy of each loaded bitmap,
 * with the watermark stretched to the image's full size. The result keeps the source size and
 * ignores outWidth and outHeight. The cache key is a fixed string, so every instance shares the
 * same cached results.
 */
package com.evravan.jewelflowpro.utils.helper_classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evravan.jewelflowpro.R;

import java.security.MessageDigest;

public class WatermarkTransformation_glide extends BitmapTransformation {

    private Context mContext;
    /**
     * The only constructor sets this to true, so the watermark is drawn over the image.
     */
    private boolean isWaterMarkAboveImage=false;

    public WatermarkTransformation_glide(Context context) {
        mContext = context;
        isWaterMarkAboveImage=true;
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The copy is a mutable bitmap with the source's config; nothing is drawn onto the source
        // itself.
        Bitmap mutableBitmap = source.copy(source.getConfig(),true);
        Bitmap resultBitmap = Bitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap.getHeight(), mutableBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);

        // Decoded and scaled again on every call; createScaledBitmap stretches it to the image's
        // width and height without keeping its aspect ratio.
        Bitmap waterMarkImage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.watermark);
        waterMarkImage = Bitmap.createScaledBitmap(waterMarkImage, mutableBitmap.getWidth(), mutableBitmap.getHeight(), true);
        Log.d("change",String.valueOf(isWaterMarkAboveImage));
        // Draw order sets the layering: the bitmap drawn second covers the first wherever it is
        // opaque.
        if (isWaterMarkAboveImage){
            canvas.drawBitmap(mutableBitmap, new Matrix(), null);
            canvas.drawBitmap(waterMarkImage, new Matrix(), null);
        }else {

            canvas.drawBitmap(waterMarkImage, new Matrix(), null);
            canvas.drawBitmap(mutableBitmap, new Matrix(), null);
        }
        return resultBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Any change to how the watermark is drawn needs a new string here, or Glide may serve
        // results cached under the old key.
        messageDigest.update(("watermark transformation").getBytes());
    }


}
