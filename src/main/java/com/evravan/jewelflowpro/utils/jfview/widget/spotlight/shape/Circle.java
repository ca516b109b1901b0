/*
 * Circular hole of fixed radius for Spotlight, grown from the target centre over its own duration
 * and easing.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.spotlight.shape;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class Circle implements Shape {
    private final float radius;
    private final long duration;
    private final TimeInterpolator interpolator;

    public Circle(float radius, long duration, TimeInterpolator interpolator) {
        this.radius = radius;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    @Override
    public void draw(Canvas canvas, PointF center, float value, Paint paint) {
        // value scales the radius: a 60 px radius is 30 px at value 0.5 and a point at 0.
        canvas.drawCircle(center.x, center.y, radius * value, paint);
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
