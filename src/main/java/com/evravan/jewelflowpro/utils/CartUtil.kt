/*
 * Helpers for random numeric codes and for the product-id lists that track cart or wishlist
 * membership. A transfer removes an id from one list and appends it to the other.
 */
package com.evravan.jewelflowpro.utils

import java.util.ArrayList
import java.util.Random

object CartUtil {
    @JvmStatic
    fun generateRandomCode(length: Int): Long {
        val secureRandom = Random()
        // '1'.digitToInt() is 1, so the first digit is 1 to 9, never 0. For example, length 4
        // gives a value from 1000 to 9999, and a length of 1 or less gives a single digit because
        // the loop range is empty.
        var otp = (secureRandom.nextInt(9) + '1'.digitToInt()).toString()

        for (i in 1..<length) {
            otp = otp + (secureRandom.nextInt(10) + '0'.digitToInt())
        }
        return otp.toLong()
    }

    @JvmStatic
    fun removeItemFromInCartWishList(list: ArrayList<String?>?, product_id: String?) {
        if (list != null) {
            if (list.size > 0) {
                // Only the first match is removed; an absent id or a null list leaves everything
                // unchanged.
                val index = list.indexOf(product_id)
                if (index >= 0 && list.size > index) {
                    list.removeAt(index)
                }
            }
        }
    }

    @JvmStatic
    fun addItemInCartWishList(list: ArrayList<String?>?, product_id: String?) {
        if (list != null) {
            // Ids are appended even if already present, so transferring an id that was never in
            // from_list still adds it to to_list.
            list.add(product_id)
        }
    }

    @JvmStatic
    fun transferInCartWishList(
        from_list: ArrayList<String?>?,
        to_list: ArrayList<String?>?,
        product_id: String?
    ) {
        // remove item from the source list
        removeItemFromInCartWishList(from_list, product_id)
        // add item to the target list
        addItemInCartWishList(to_list, product_id)
    }
}
