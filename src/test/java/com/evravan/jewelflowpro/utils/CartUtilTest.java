/*
 * Robolectric tests of two helpers: CartUtil.transferInCartWishList moving an id from a wish list
 * to a cart, and Extension turning dp into pixels at a fixed screen density.
 */
package com.evravan.jewelflowpro.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CartUtilTest {

    @Test
    public void moveFromShortlistToCartMovesOneId() {
        ArrayList<String> wishList = new ArrayList<>(Arrays.asList("7", "9", "7"));
        ArrayList<String> cart = new ArrayList<>();
        // Only the first "7" moves, so ["7","9","7"] becomes ["9","7"] and the cart gets a single
        // "7".
        CartUtil.transferInCartWishList(wishList, cart, "7");
        assertEquals(Arrays.asList("9", "7"), wishList);
        assertEquals(Arrays.asList("7"), cart);
        // An id not in the wish list leaves it unchanged.
        CartUtil.transferInCartWishList(wishList, cart, "absent");
        assertEquals(Arrays.asList("9", "7"), wishList);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpBecomePixelsByScreenDensity() {
        Context context = RuntimeEnvironment.getApplication();
        // xxhdpi means 3 pixels per dp, so 10 dp gives 30.
        assertEquals(30, Extension.INSTANCE.getPixelsInDP(context, 10));
    }
}
