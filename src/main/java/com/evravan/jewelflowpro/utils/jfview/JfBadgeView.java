/*
 * setCount normalises whatever string it gets into the text to show and a draw flag. draw then
 * fits a circle to the top-right of the current bounds and centres the text in it. The color
 * filter applies to the bubble only, while alpha changes both bubble and text.
 */
package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.evravan.jewelflowpro.utils.jflib.JfColors;

/**
 * Count bubble drawn in the top-right corner of its layer (the ic_badge layer of a menu icon's
 * layer-list), the same for every icon it is made for. A count of "0", empty or non-numeric draws nothing; above 99 it shows "99+".
 */
public class JfBadgeView extends Drawable {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String count = "";
    private boolean willDraw;

    public JfBadgeView(Context context, String iconFor) {
        badgePaint.setColor(JfColors.get("count_badge_background"));
        textPaint.setColor(JfColors.get("count_badge_foreground"));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCount(String count) {
        int n;
        try {
            // A null, blank or non-numeric count parses as 0. Negative numbers also end up hidden,
            // because only a value above 0 is drawn.
            n = Integer.parseInt(count == null ? "" : count.trim());
        } catch (NumberFormatException e) {
            n = 0;
        }
        this.count = n > 99 ? "99+" : String.valueOf(n);
        // For example, "150" shows "99+", while "0" and "-3" hide the badge.
        willDraw = n > 0;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        // The radius is a quarter of the longer side of the bounds. In 48×48 bounds the circle has
        // radius 12, centred 12 px in from the right and top edges.
        float radius = Math.max(width, bounds.bottom - bounds.top) / 4f;
        float cx = bounds.right - radius;
        float cy = bounds.top + radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // drawText takes a baseline, so half the text height is added to put the glyphs' vertical
        // middle on the circle's centre.
        canvas.drawText(count, cx, cy + textHeight / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        badgePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
