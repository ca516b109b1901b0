/*
 * Builds the app's background, border, badge and switch-track drawables in code from colors and
 * sizes. Sizes given in dp go through the Context extensions in Extension, while some stroke
 * widths and radii are passed straight to the platform in pixels. Composite results stack layers
 * in a LayerDrawable or choose between them in a StateListDrawable. One shared instance comes from
 * init().
 */
package com.evravan.jewelflowpro.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.util.StateSet
import android.view.Gravity
import com.evravan.jewelflowpro.R
import com.evravan.jewelflowpro.utils.Extension.getPixelsInDP

class DrawableUtil {
    companion object {
        /**
         * Created on the first init() call and returned by every later one; the class keeps no
         * other state.
         */
        private var instance: DrawableUtil? = null

        @JvmStatic
        fun init(): DrawableUtil {
            if (instance == null) {
                instance = DrawableUtil()
            }
            return instance!!
        }
    }

    fun makeBrowseProductBackground(color: Int): Drawable {
        val gd = GradientDrawable()
        gd.setColor(color)
        // Raw 8 px radius, not converted from dp, so the rounding looks smaller on denser screens.
        gd.cornerRadius = 8f
        return gd
    }

    fun makeFullBorder(
        ctx: Context,
        borderColor: Int,
        bgColor: Int,
        radius: Int,
        width: Int
    ): Drawable {
        val gd = GradientDrawable()
        gd.setColor(bgColor)
        // Stroke width is in pixels as given; only the radius is converted from dp.
        gd.setStroke(width, borderColor)
        gd.cornerRadius = ctx.getPixelsInDP(radius).toFloat()
        return gd
    }

    fun makeBorder2Dp(
        ctx: Context,
        borderColor: Int,
        bgColor: Int
    ): Drawable {
        val gd = GradientDrawable()
        gd.setColor(bgColor)
        // Stroke width 2 goes straight to setStroke, which takes pixels; only the 4 dp corner
        // radius is density-converted.
        gd.setStroke(2, borderColor)
        gd.cornerRadius = ctx.getPixelsInDP(4).toFloat()
        return gd
    }

    fun createBorderedCircle(
        borderColor: Int,
        bgColor: Int,
        borderWidth: Int
    ): Drawable {
        val gd = GradientDrawable()
        gd.setColor(bgColor)
        gd.setStroke(borderWidth, borderColor)
        gd.shape = GradientDrawable.OVAL
        return gd
    }

    /**
     * Both tracks share alpha and a 20 dp radius and differ only in color.
     */
    fun makeSwitchTrack(
        ctx: Context,
        trackColorUnChecked: Int,
        trackColorChecked: Int,
        alpha: Int
    ): Drawable {
        val offDrawable = GradientDrawable()
        offDrawable.setColor(trackColorUnChecked)
        offDrawable.alpha = alpha
        offDrawable.cornerRadius = ctx.getPixelsInDP(20).toFloat()

        val onDrawable = GradientDrawable()
        onDrawable.setColor(trackColorChecked)
        onDrawable.alpha = alpha
        onDrawable.cornerRadius = ctx.getPixelsInDP(20).toFloat()

        val d = StateListDrawable()
        // StateListDrawable picks the first matching entry, so the checked state must be added
        // before the wildcard, which matches every state.
        d.addState(
            intArrayOf(android.R.attr.state_checked),
            onDrawable
        )
        d.addState(StateSet.WILD_CARD, offDrawable)
        return d
    }


    fun createCartWishListBadge(
        ctx: Context,
        icon: Int,
        color: Int
    ): Drawable {
        // The layers are drawn in array order, so the oval sits under the recolored icon bitmap.
        val background = ShapeDrawable()
        background.shape = OvalShape()
        background.setColorFilter(-0x1, PorterDuff.Mode.SRC_IN)

        val bmp2: Bitmap = BitmapFactory.decodeResource(ctx.resources, icon)
        val countDrawable = BitmapDrawable(ctx.resources, bmp2)
        // SRC_IN keeps the icon's alpha shape and replaces its pixels with the given color.
        countDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        val drawable: Array<Drawable> =
            arrayOf<Drawable>(background, countDrawable)
        return LayerDrawable(drawable)
    }


    /**
     * The line-colored layer carries bottom padding, and LayerDrawable insets later layers by
     * earlier layers' padding. The background layer therefore stops short of the bottom and shows
     * a strip, e.g. borderHeight 2 at density 2.0 gives a 4 px strip.
     */
    fun createBottomBorderDrawable(
        ctx: Context,
        bgColor: Int,
        bottomLineColor: Int,
        borderHeight: Int
    ): Drawable {
        val shapeDrawableBottom = ShapeDrawable()
        shapeDrawableBottom.shape = RectShape()
        shapeDrawableBottom.setColorFilter(bottomLineColor, PorterDuff.Mode.SRC_IN)
        shapeDrawableBottom.setPadding(
            0,
            0,
            0,
            ctx.getPixelsInDP(borderHeight)
        )

        val shapeDrawableBg = ShapeDrawable()
        shapeDrawableBg.shape = RectShape()
        shapeDrawableBg.setColorFilter(bgColor, PorterDuff.Mode.SRC_IN)

        val drawable: Array<Drawable> =
            arrayOf<Drawable>(shapeDrawableBottom, shapeDrawableBg)
        return LayerDrawable(drawable)
    }

    /**
     * Float variant for fractional heights; conversion truncates, so 0.5 dp at density 1.5 (0.75
     * px) gives no visible strip.
     */
    fun createBottomBorderDrawable(
        ctx: Context,
        bgColor: Int,
        bottomLineColor: Int,
        borderHeight: Float
    ): Drawable {
        val shapeDrawableBottom = ShapeDrawable()
        shapeDrawableBottom.shape = RectShape()
        shapeDrawableBottom.setColorFilter(bottomLineColor, PorterDuff.Mode.SRC_IN)
        shapeDrawableBottom.setPadding(0, 0, 0, ctx.getPixelsInDP(borderHeight))

        val shapeDrawableBg = ShapeDrawable()
        shapeDrawableBg.shape = RectShape()
        shapeDrawableBg.setColorFilter(bgColor, PorterDuff.Mode.SRC_IN)

        val drawable:Array<Drawable> = arrayOf<Drawable>(shapeDrawableBottom, shapeDrawableBg)
        return LayerDrawable(drawable)
    }

    /**
     * Bordered field background with the drop-down icon drawn above it at the end edge.
     */
    fun createDropDownDrawable(
        ctx: Context,
        bgColor: Int,
        borderColor: Int,
        iconTintColor: Int
    ): Drawable {
        val shapeDrawableBg = GradientDrawable()
        shapeDrawableBg.setColor(bgColor)
        shapeDrawableBg.setStroke(ctx.getPixelsInDP(1.5f), borderColor)
        shapeDrawableBg.cornerRadius = ctx.getPixelsInDP(2).toFloat()

        val bmp2: Bitmap = BitmapFactory.decodeResource(ctx.resources, R.drawable.ic_bottom_drop)
        val countDrawable = BitmapDrawable(ctx.resources, bmp2)
        // With a gravity set, the bitmap keeps its own size instead of stretching over the whole
        // field.
        countDrawable.gravity = Gravity.END
        countDrawable.setTint(iconTintColor)

        val drawable: Array<Drawable> = arrayOf(shapeDrawableBg, countDrawable)
        return LayerDrawable(drawable)
    }

    /**
     * Same layout as the drop-down drawable, using the date-range icon.
     */
    fun createDateDrawable(
        ctx: Context,
        bgColor: Int,
        borderColor: Int,
        iconTintColor: Int
    ): Drawable {
        val shapeDrawableBg = GradientDrawable()
        shapeDrawableBg.setColor(bgColor)
        shapeDrawableBg.setStroke(ctx.getPixelsInDP(1.5f), borderColor)
        shapeDrawableBg.cornerRadius = ctx.getPixelsInDP(2).toFloat()

        val bmp2: Bitmap = BitmapFactory.decodeResource(ctx.resources, R.drawable.ic_baseline_date_range_24)
        val countDrawable = BitmapDrawable(ctx.resources, bmp2)
        countDrawable.gravity = Gravity.END

        countDrawable.setTint(iconTintColor)

        val drawable: Array<Drawable> = arrayOf(shapeDrawableBg, countDrawable)
        return LayerDrawable(drawable)
    }

    /**
     * Same border and radius as the drop-down and date fields, without an icon.
     */
    fun createFormFieldBorderDrawable(
        ctx: Context,
        bgColor: Int,
        borderColor: Int
    ): Drawable {
        val shapeDrawableBg = GradientDrawable()
        shapeDrawableBg.setColor(bgColor)
        shapeDrawableBg.setStroke(ctx.getPixelsInDP(1.5f), borderColor)
        shapeDrawableBg.cornerRadius = ctx.getPixelsInDP(2).toFloat()
        return shapeDrawableBg
    }


    /**
     * A 20 dp radius rounds the ends fully on views up to 40 dp tall.
     */
    fun createPillBgDrawable(
        ctx: Context,
        bgColor: Int,
        borderColor: Int
    ): Drawable {
        val shapeDrawableBg = GradientDrawable()
        shapeDrawableBg.setColor(bgColor)
        shapeDrawableBg.setStroke(ctx.getPixelsInDP(1), borderColor)
        shapeDrawableBg.cornerRadius = ctx.getPixelsInDP(20).toFloat()
        return shapeDrawableBg
    }
}
