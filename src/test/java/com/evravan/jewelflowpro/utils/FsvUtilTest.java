package com.evravan.jewelflowpro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evravan.jewelflowpro.common.models.Products;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import standin.StandInServer;

/** The full-screen view's product fetch (FsvUtil.fetchFullScreen) against the stand-in Fullscreen. */
@RunWith(RobolectricTestRunner.class)
public class FsvUtilTest {

    private static StandInServer server;
    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
        SingletonClass.getinstance().settings.putAll(server.store.settings("ACMEGOLD"));
        SingletonClass.getinstance().settings.put("cdn", server.serverUrl());
    }

    private ArrayList<Products> fetch(String productId, String catId, String sort, String page) {
        return FsvUtil.Companion.init().fetchFullScreen(activity, "101", productId, "filter", catId, "", sort, page, "", "",
                new HashMap<>(), "design_master", "", "", null, null);
    }

    @Test
    public void aProductArrivesWholeWithItsPartsAndItsNeighbourByPage() {
        ArrayList<Products> list = fetch("1001", "12", "newest", "0");
        assertEquals(1, list.size());
        Products ring = list.get(0);
        assertEquals("1001", ring.designMasterId);
        assertEquals("N", ring.user_expired);
        assertEquals(2, ring.imgArr.size());
        assertEquals("RG1005", ring.subProductList.get(0).search_item_code);
        // recommended_products is parsed last: the whole product was read.
        assertEquals(2, ring.recommended_products.get(0).productList.size());

        // Swiping: without a product id, page 1 of the same listing (category 12, newest first).
        assertEquals("1005", fetch("", "12", "newest", "1").get(0).designMasterId);
        assertTrue(fetch("", "12", "newest", "2").isEmpty());
    }
}
