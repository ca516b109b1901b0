package com.evravan.jewelflowpro.utils.jfview.widget.spotlight.shape;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * The hole a Spotlight cuts around its target. value grows from 0 to 1 while the hole opens.
 */
public interface Shape {
    void draw(Canvas canvas, PointF center, float value, Paint paint);

    long getDuration();

    TimeInterpolator getInterpolator();
}
