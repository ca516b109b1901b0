/*
 * Opens the product grid directly from an Intent rather than through login. Each test first seeds
 * by hand the state login would set: the server address preference, company settings, cdn, user id
 * and master type. One server is started for the whole class and stopped after all tests. The
 * first test checks the category grid's title, row count and the intent a card opens. The second
 * runs the advance-filter screen with a gross-weight range and opens the grid from the Intent it
 * produces.
 */
package com.evravan.jewelflowpro.feature_matrix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_fsv.FullScreenActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import standin.StandInServer;

/**
 * The product grid (ProductViewActivity with MatrixGridViewFragment) against the stand-in Matrix and
 * MatrixCount; pending until MatrixGridViewFragment is in the build (it waits for MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductViewActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Sleeps in 25 ms steps and drains the main looper after each, so replies posted from
     * background threads get handled. idle(3000) runs 120 steps, and any ms below 25 runs none.
     */
    private static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 25; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gridListsTheCategoryAndOpensTheProduct() throws Exception {
        // The app reads its server address from this preference, so it must point at the local
        // server before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
        SingletonClass.getinstance().settings.putAll(server.store.settings("ACMEGOLD"));
        // cdn points at the same server, so image URLs resolve locally too.
        SingletonClass.getinstance().settings.put("cdn", server.serverUrl());
        SingletonClass.getinstance().userId = "101";
        SingletonClass.getinstance().whichMaster = "design_master";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductViewActivity.class)
                .putExtra("cat_id", "12").putExtra("cat_name", "Ladies Rings").putExtra("matrix_count", "0")
                .putExtra("mode", "filter").putExtra("image_type", "1").putExtra("sort", "newest")
                .putExtra("which_master", "design_master");
        // setup() runs create, start and resume, which starts the grid's load. idle then gives the
        // load three seconds to land.
        ActivityController<ProductViewActivity> c = Robolectric.buildActivity(ProductViewActivity.class, intent).setup();
        idle(3000);
        ProductViewActivity act = c.get();
        RecyclerView grid = act.findViewById(R.id.recycle_gridview);
        assertEquals("Ladies Rings", ((TextView) act.findViewById(R.id.text_view_title)).getText().toString());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Raw ints passed as MeasureSpecs carry mode UNSPECIFIED with sizes 1000 and 2000. The
        // layout then fixes the bounds, so the holder at position 0 is bound.
        grid.measure(1000, 2000);
        grid.layout(0, 0, 1000, 2000);
        assertEquals(View.GONE, act.findViewById(R.id.frameAppGuide).getVisibility());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fsv = shadowOf(act).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), fsv.getComponent().getClassName());
        // The card at position 0 opens FullScreenActivity with that product's id.
        assertEquals("1001", fsv.getStringExtra("product_id"));

    }

    @Test
    public void advanceFilterListsTheProductsInTheWeightRange() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
        SingletonClass.getinstance().settings.putAll(server.store.settings("ACMEGOLD"));
        SingletonClass.getinstance().settings.put("cdn", server.serverUrl());
        SingletonClass.getinstance().userId = "101";
        SingletonClass.getinstance().whichMaster = "design_master";
        SingletonClass.getinstance().defaultSort = "newest";
        ActivityController<com.evravan.jewelflowpro.feature_advancefilter.AdvanceFilterActivity> a =
                Robolectric.buildActivity(com.evravan.jewelflowpro.feature_advancefilter.AdvanceFilterActivity.class).setup();
        ((TextView) a.get().findViewById(R.id.et_min_gross_wt)).setText("5");
        ((TextView) a.get().findViewById(R.id.et_max_gross_wt)).setText("20");
        a.get().findViewById(R.id.btn_apply).performClick();
        // The intent the Apply button starts is captured and used to build the grid. The grid
        // therefore receives exactly the extras the filter screen put together from 5 and 20.
        Intent grid = shadowOf(a.get()).getNextStartedActivity();
        ActivityController<ProductViewActivity> c = Robolectric.buildActivity(ProductViewActivity.class, grid).setup();
        idle(3000);
        RecyclerView rv = c.get().findViewById(R.id.recycle_gridview);
        // Two products fall within the 5 to 20 gm gross-weight range.
        assertEquals(2, rv.getAdapter().getItemCount());
    }
}
