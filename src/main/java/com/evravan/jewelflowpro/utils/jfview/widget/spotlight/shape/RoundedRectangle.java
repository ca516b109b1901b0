/*
 * Rounded-rectangle hole for Spotlight that opens by scaling its width and height with the
 * animation value around the target centre.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.spotlight.shape;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Rectangle with rounded corners (radius 0 gives square corners); height comes before width.
 */
public class RoundedRectangle implements Shape {
    private final float height;
    private final float width;
    private final float radius;
    private final long duration;
    private final TimeInterpolator interpolator;

    public RoundedRectangle(float height, float width, float radius, long duration, TimeInterpolator interpolator) {
        this.height = height;
        this.width = width;
        this.radius = radius;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    @Override
    public void draw(Canvas canvas, PointF center, float value, Paint paint) {
        // Half-sizes keep the centre in the middle: width 200 and height 80 at value 0.5 give a
        // rect from x-50 to x+50 and from y-20 to y+20.
        float halfW = width * value / 2f;
        float halfH = height * value / 2f;
        RectF rect = new RectF(center.x - halfW, center.y - halfH, center.x + halfW, center.y + halfH);
        // The corner radius stays fixed while the rectangle grows.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return interpolator;
    }
}
