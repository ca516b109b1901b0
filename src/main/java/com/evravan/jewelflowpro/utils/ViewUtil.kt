/*
 * Builds, sizes and adjusts Android views in code: density-aware pixel sizes, menu icons, message
 * text views, bordered image buttons, cart badges, expand/collapse animations, dimmed disabled
 * controls and screen orientation. Most builders size their views through getPixelsInDP, so
 * dimensions follow the screen density. The tablet test (screen size class LARGE or XLARGE) is
 * shared in spirit by setActivityOrientation and isLandScapeMode, and createImgBtn uses the latter
 * to pick its margin. Callers reach the class through the companion init(), which creates one
 * instance on first use and returns that same instance afterwards; the class keeps no other state.
 */
package com.evravan.jewelflowpro.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evravan.jewelflowpro.BuildConfig
import com.evravan.jewelflowpro.R
import com.evravan.jewelflowpro.common.interfaces.CustomMenuItemClickListener
import com.evravan.jewelflowpro.common.interfaces.OnMenuIconClickListener
import com.evravan.jewelflowpro.utils.jflib.JfColors
import com.evravan.jewelflowpro.utils.jfview.JfBadgeView

class ViewUtil {
    /**
     * applyDimension with the dip unit multiplies by displayMetrics.density, and toInt truncates
     * the result: 35 dp at density 2.75 gives 96.25, which becomes 96 px. A null context returns
     * 0, so a view sized this way gets zero width or height.
     */
    fun getPixelsInDP(context: Context?, dpValue: Int): Int {
        var result = 0
        if (context != null) {
            val dpToPix = TypedValue.COMPLEX_UNIT_DIP
            result = (TypedValue.applyDimension(
                dpToPix,
                dpValue.toFloat(), context.resources.displayMetrics
            )).toInt()
        }
        return result
    }

    /**
     * Same conversion for a fractional dp value, which only loses its fraction after scaling: 1.5
     * dp at density 3 gives 4.5, which becomes 4 px. The context must be non-null here.
     */
    fun getPixelsInDP(context: Context, dpValue: Float): Int {
        var result = 0
        val dpToPix = TypedValue.COMPLEX_UNIT_DIP
        result = (TypedValue.applyDimension(
            dpToPix,
            dpValue, context.resources.displayMetrics
        )).toInt()
        return result
    }

    /**
     * Acts only when the user's font scale is above 1. It clamps the scale to 1 and sets
     * scaledDensity equal to density, so sp then converts like dp. Scales at or below 1 are left
     * unchanged.
     */
    fun adjustFontScale(act: Activity) {
        val configuration = act.resources.configuration
        if (configuration.fontScale > 1) {
            JfLogger.logD("font", "fontScale=${configuration.fontScale}")
            JfLogger.logD("font", "font too big. scale down...")
            configuration.fontScale = 1f //0.85 small size, 1 normal size, 1.15 big etc
            val metrics = act.resources.displayMetrics

            val manager = act.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Refills metrics from the default display before scaledDensity is overwritten and the
            // configuration is pushed into the base context's resources.
            manager.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            act.baseContext.resources.updateConfiguration(configuration, metrics)
        }
    }

    /**
     * The private TextView variant is used by both createTextView overloads. The public overload
     * below does the same for EditText.
     */
    private fun setTextSizeInSp(tv: TextView, sp: Int) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }

    fun setTextSizeInSp(et: EditText, sp: Int) {
        et.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }

    /**
     * Makes a 35 dp square button with an 8 dp left margin and a white-tinted icon. The background
     * is set to null so only the icon shows. The listener receives the button itself, and when the
     * listener is null no click handler is set.
     */
    fun createMenuIcon(ctx: Context, resource: Int, listener: OnMenuIconClickListener?): ImageButton {
        val ib = ImageButton(ctx)
        val childParams = LinearLayout.LayoutParams(
            getPixelsInDP(ctx, 35),
            getPixelsInDP(ctx, 35)
        )
        childParams.setMargins(getPixelsInDP(ctx, 8), 0, 0, 0)
        ib.layoutParams = childParams
        ib.setColorFilter(Color.WHITE)
        ib.setImageResource(resource)
        ib.background = null
        if (listener != null) {
            ib.setOnClickListener(View.OnClickListener {
                listener.menuIconClickListener(ib)
            })
        }
        return ib
    }

    /**
     * Shows the sender name, passed through TextUtil.toCamelCase, in bold, then two spaces, the
     * message, a newline and the date. For example, sender "ann", message "Hi" and date "Mon"
     * produce the name part, then "  Hi", then "Mon" on a second line.
     */
    fun createTextView(
        ctx: Context,
        sender_name: String,
        msg: String,
        date: String
    ): TextView {
        val text = TextView(ctx)
        val tlp_tm = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        tlp_tm.setMargins(0, getPixelsInDP(ctx, 8), 0, 0)
        text.layoutParams = tlp_tm
        text.setPadding(0, 0, 0, 0)
        setTextSizeInSp(text, 16)
        text.setTextColor(ContextCompat.getColor(ctx, R.color.grey_80))

        val spannable = SpannableStringBuilder(TextUtil.toCamelCase(sender_name))
        val bss = StyleSpan(Typeface.BOLD) // Span to make text bold
        spannable.setSpan(bss, 0, sender_name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.text = spannable
        // append adds to the spanned text that is already set, so the bold span on the name stays
        // in place.
        text.append("  $msg\n$date")

        return text
    }

    /**
     * Same as the overload above, without the date line.
     */
    fun createTextView(
        ctx: Context,
        sender_name: String,
        msg: String
    ): TextView {
        val text = TextView(ctx)
        val tlp_tm = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        tlp_tm.setMargins(0, getPixelsInDP(ctx, 8), 0, 0)
        text.layoutParams = tlp_tm
        text.setPadding(0, 0, 0, 0)
        setTextSizeInSp(text, 16)
        text.setTextColor(ContextCompat.getColor(ctx, R.color.grey_80))

        val spannable = SpannableStringBuilder(TextUtil.toCamelCase(sender_name))
        val bss = StyleSpan(Typeface.BOLD) // Span to make text bold
        spannable.setSpan(bss, 0, sender_name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.text = spannable
        text.append("  $msg")

        return text
    }

    /**
     * The icon is tinted with fg in SRC_IN mode, so only the icon's opaque shape takes the colour.
     * The button is a 35 dp square with 6 dp padding, and its background is a border drawable
     * built from border and bg. The listener is checked on every click, so a null listener makes
     * clicks do nothing.
     */
    fun createImgBtn(
        ctx: Activity,
        resId: Int,
        listener: CustomMenuItemClickListener?,
        fg: Int,
        bg: Int,
        border: Int
    ): ImageButton {
        val btn = ImageButton(ctx)
        btn.setImageResource(resId)
        btn.scaleType = ImageView.ScaleType.FIT_CENTER
        btn.setColorFilter(fg, PorterDuff.Mode.SRC_IN)
        val pR = getPixelsInDP(ctx, 6)
        btn.setPadding(pR, pR, pR, pR)
        val childParams = LinearLayout.LayoutParams(
            getPixelsInDP(ctx, 35),
            getPixelsInDP(ctx, 35)
        )
        // The right margin is 8 dp when isLandScapeMode reports a landscape tablet build and 6 dp
        // otherwise.
        if (init().isLandScapeMode(ctx)) {
            childParams.rightMargin = getPixelsInDP(ctx, 8)
        } else {
            childParams.rightMargin = getPixelsInDP(ctx, 6)
        }
        btn.layoutParams = childParams
        btn.background = DrawableUtil.init().makeBorder2Dp(ctx, border, bg)
        btn.setOnClickListener(View.OnClickListener {
            if (listener != null) {
                listener!!.CustomMenuItemClicked()
            }
        })
        btn.tag = "sort"

        return btn
    }

    /**
     * Does nothing when icon is null. If the ic_badge layer already holds a JfBadgeView, that view
     * is reused and only its count changes; otherwise a new one is created from context and
     * iconFor.
     */
    fun setFsvCartBadgeCount(
        context: Context?,
        icon: LayerDrawable?,
        count: String?,
        iconFor: String?
    ) {
        if (icon != null) {
            val badge = icon.findDrawableByLayerId(R.id.ic_badge)
            val reuse = badge is JfBadgeView
            val JfbadgeIcon = if (reuse) badge as JfBadgeView else JfBadgeView(context, iconFor)
            JfbadgeIcon.setCount(count)
            // mutate gives this drawable its own state, so replacing the layer does not change
            // other drawables loaded from the same resource.
            icon.mutate()
            icon.setDrawableByLayerId(R.id.ic_badge, JfbadgeIcon)
        }
    }

    /**
     * The count string must parse as an integer. A value of zero or less hides the badge. Values
     * from 1 to 99 are shown at 10 sp; anything above 99 is shown as "99+" at 9 sp, so "150"
     * displays "99+".
     */
    fun setBottomBarCartBadgeCount(
        icon: TextView,
        countStr: String
    ) {
        var countStr = countStr
        // Any exception in this block, including a failed parse such as "abc", is printed and the
        // badge is hidden.
        try {
            val count = countStr.toInt()
            if (count > 0) {
                if (count > 99) {
                    countStr = "99+"
                    icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                } else {
                    icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                }
                // The background tint depends on the application ID. One ID uses a fixed parsed
                // colour, two use tab_bar_foreground_color from JfColors, and every other ID uses
                // highlight_color.
                if (BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.clienta", ignoreCase = true)) {
                    icon.getBackground().setColorFilter(Color.parseColor("#008000"), PorterDuff.Mode.SRC_IN)
                }
                else if (BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.clientb", ignoreCase = true)) {
                    icon.getBackground().setColorFilter(JfColors.get("tab_bar_foreground_color"), PorterDuff.Mode.SRC_IN)
                }
                else if (BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.clientc", ignoreCase = true)) {
                    icon.getBackground().setColorFilter(JfColors.get("tab_bar_foreground_color"), PorterDuff.Mode.SRC_IN)
                }
                else if (BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.clientd", ignoreCase = true)) {
                    icon.getBackground().setColorFilter(JfColors.get("highlight_color"), PorterDuff.Mode.SRC_IN)
                }
                else {
                    icon.getBackground().setColorFilter(JfColors.get("highlight_color"), PorterDuff.Mode.SRC_IN)
                }
                // -0x1 is the ARGB value with all bits set, which is opaque white.
                icon.setTextColor(-0x1)
                icon.text = countStr
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            icon.visibility = View.GONE
        }
    }

    /**
     * First measures the view at its parent's exact width with an unspecified height, which gives
     * the full content height. The parent must be a View that has already been laid out. The view
     * then starts at 1 px, is made visible, and grows linearly toward that height.
     */
    fun expand(v: View) {
        v.measure(
            View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = v.measuredHeight

        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                v.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // Expansion speed of 1dp/ms
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        // A target height of 300 px at density 3 gives a duration of 100 ms. A view that measures
        // 0 px gets a zero duration.
        v.startAnimation(a)
    }

    /**
     * Starts from the view's last measured height and shrinks it linearly. For example, 200 px at
     * interpolated time 0.25 gives 200 - 50 = 150 px. On the last frame the view is set to GONE
     * instead of being given height 0; expand sets its own height, so a later expand still works.
     */
    fun collapse(v: View) {
        val initialHeight = v.measuredHeight
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // Collapse speed of 1dp/ms
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        v.startAnimation(a)
    }

    /**
     * A disabled button is drawn at 40% opacity. The other helpers below use 60% for disabled
     * fields and views.
     */
    fun enableDisableBtn(
        btn: Button,
        isEnable: Boolean
    ) {
        btn.isEnabled = isEnable
        if (isEnable) {
            btn.alpha = 1f
        } else {
            btn.alpha = 0.4f
        }
    }

    /**
     * Same pattern for EditText, TextView and any other View. Disabling also stops input, and
     * enabling restores full opacity.
     */
    fun enableDisableEt(
        et: EditText,
        isEnable: Boolean
    ) {
        et.isEnabled = isEnable
        if (isEnable) {
            et.alpha = 1f
        } else {
            et.alpha = 0.6f
        }
    }

    fun enableDisableTv(
        et: TextView,
        isEnable: Boolean
    ) {
        et.isEnabled = isEnable
        if (isEnable) {
            et.alpha = 1f
        } else {
            et.alpha = 0.6f
        }
    }

    fun enableDisableView(
        et: View,
        isEnable: Boolean
    ) {
        et.isEnabled = isEnable
        if (isEnable) {
            et.alpha = 1f
        } else {
            et.alpha = 0.6f
        }
    }

    /**
     * A device counts as a tablet when its screen size class is LARGE or XLARGE. Tablets with one
     * of four listed application IDs are locked to portrait, other tablets to landscape, and
     * phones always to portrait. The USER_ variants still let the device flip within the chosen
     * orientation. Exceptions are printed and ignored.
     */
    fun setActivityOrientation(ctx: Activity) {
        try {
            val tablet = ((ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_LARGE
                    || (ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_XLARGE)

            if (tablet) {
                if ((BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.cliente", ignoreCase = true)) || (BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.clientf", ignoreCase = true)) || (BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.clientg", ignoreCase = true)) || (BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.clienth", ignoreCase = true))) {
                    ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                }
                else {
                    ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                }
            } else {
                ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only for a tablet-sized screen whose application ID is not one of the four
     * portrait IDs. This matches the landscape branch of setActivityOrientation: it reports the
     * orientation this build requests, not the device's current rotation.
     */
    fun isLandScapeMode(ctx: Activity): Boolean {
        val tablet = ((ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE
                || (ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE)
        return (tablet && !BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.clientf", ignoreCase = true) && !(BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.cliente", ignoreCase = true)) && !(BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.clientg", ignoreCase = true)) && !(BuildConfig.APPLICATION_ID.equals("com.evravan.jewelflowpro.clienth", ignoreCase = true))
                )
    }

    /**
     * Lays out the text at 19 times density pixels, so the size ignores the user's font scale. It
     * wraps at width pixels with line spacing 1.0, no extra spacing and no font padding, and
     * returns the total height. At density 2 the text size is 38 px.
     */
    fun getTextHeight(
        ctx: Context,
        txt: String?,
        width: Int
    ): Int {
        val textPaint = TextPaint()
        val density = ctx.resources.displayMetrics.density
        textPaint.isAntiAlias = true
        textPaint.textSize = 19 * density
        textPaint.color = Color.BLACK
        val alignment = Layout.Alignment.ALIGN_NORMAL
        val staticLayout = StaticLayout(
            txt, textPaint, width, alignment, 1.0f,
            0.0f, false
        )
        return staticLayout.height
    }

    fun setCursorColor(view: EditText?, color: Int) {
    }

    companion object {
        /**
         * Created lazily on the first call to init and then reused.
         */
        private var instance: ViewUtil? = null
        @JvmStatic
        fun init(): ViewUtil {
            if (instance == null) {
                instance = ViewUtil()
            }
            return instance!!
        }
    }
}
