/*
 * Converts dp values to whole pixels for the current display density, for Int and Float inputs.
 */
package com.evravan.jewelflowpro.utils

import android.content.Context
import android.util.TypedValue

object Extension {
    /**
     * Result truncates toward zero, e.g. 20 dp at density 2.75 gives 55 px.
     */
    fun Context.getPixelsInDP(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * For example, 1.5 dp at density 2.75 is 4.125, stored as 4 px.
     */
    fun Context.getPixelsInDP(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }
}
