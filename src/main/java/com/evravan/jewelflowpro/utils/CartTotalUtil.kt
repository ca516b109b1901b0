/*
 * Copies cart totals, either from a server JSON object or from plain strings, into the shared
 * SingletonClass fields. Counts are parsed as Int and the weight is kept as a string.
 */
package com.evravan.jewelflowpro.utils

import org.json.JSONObject

object CartTotalUtil {
    @JvmStatic
    fun setCartTotalData(cart_total: JSONObject) {
        // Fields are set in order. A missing or non-numeric count changes nothing. A non-numeric
        // shortlist_count leaves cartCount updated but totalWt unchanged. Any exception is only
        // printed.
        try {
            SingletonClass.getinstance().cartCount = cart_total.getString("count").toInt()
            SingletonClass.getinstance().shortlistCount =
                if (cart_total.has("shortlist_count")) cart_total.getString("shortlist_count")
                    .toInt() else "0".toInt()
            SingletonClass.getinstance().totalWt =
                if (cart_total.has("total_weight")) cart_total.getString(
                    "total_weight"
                ) else "0.00"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setCartTotalData(count: String, total_weight: String?) {
        try {
            SingletonClass.getinstance().cartCount = count.toInt()
            SingletonClass.getinstance().totalWt = total_weight
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
