/*
 * Exercises the necklace builder screen against a new server for each test. Choosing a bottom
 * piece in the pager updates the gross total. Submitting saves the top and bottom pair with its
 * totals into the server's history for user 101. The history menu item lists saved designs and
 * opens one in the zoom viewer. Before each activity is built, the server-address preference is
 * pointed at the new server.
 */
package com.evravan.jewelflowpro.feature_necklacebuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_other.ZoomImage;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import androidx.viewpager.widget.ViewPager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NecklaceBuilderTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 400 times at 25 ms, about ten seconds, draining the main looper each round. On
     * timeout it returns without failing, so the assertion after it reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void savesTheChosenPairWithItsTotals() throws Exception {
        SingletonClass.getinstance().userId = "101";
        NecklaceBuilder activity = Robolectric.buildActivity(NecklaceBuilder.class).setup().get();
        ViewPager bottom = activity.findViewById(R.id.vp_bottom_image);
        // The pager gets its adapter only after the pieces have loaded.
        waitFor(() -> bottom.getAdapter() != null);
        // Index 2 picks the third bottom piece. The idle runs the page-change callbacks that
        // recompute the totals.
        bottom.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of llValues holds the gross weight total for the chosen pair.
        TextView grossTotal = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.llValues)).getChildAt(0);
        assertEquals("39.500", grossTotal.getText().toString());

        activity.findViewById(R.id.btn_submit).performClick();
        // The history object is fetched once. The wait re-reads it as the server adds user 101's
        // entry after the save request.
        JsonObject history = server.store.necklaceBuilder.getAsJsonObject("ACMEGOLD").getAsJsonObject("history");
        waitFor(() -> history.has("101"));
        JsonObject saved = history.getAsJsonArray("101").get(0).getAsJsonObject();
        // The saved code joins the top and bottom piece codes with a plus.
        assertEquals("NT101+NB203", saved.get("code").getAsString());
        assertEquals("0.750", saved.get("total_dia_cts").getAsString());
        // The pair's values stay on screen after the save.
        assertTrue(activity.findViewById(R.id.ll_views).isShown());
    }

    @Test
    public void savedDesignsAreListedAndOpenFullScreen() throws Exception {
        SingletonClass.getinstance().userId = "101";
        NecklaceBuilder activity = Robolectric.buildActivity(NecklaceBuilder.class).setup().get();
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.vp_bottom_image)).getAdapter() != null);
        // Submits the pair shown on opening, without moving the pager.
        activity.findViewById(R.id.btn_submit).performClick();
        JsonObject history = server.store.necklaceBuilder.getAsJsonObject("ACMEGOLD").getAsJsonObject("history");
        waitFor(() -> history.has("101"));

        // clickMenuItem calls the options item directly, without opening the overflow menu.
        shadowOf(activity).clickMenuItem(R.id.action_nb_history);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.codes) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The default pair uses the first bottom piece, NB201, whose gross total of 36.800 is
        // below the third piece's 39.500.
        assertEquals("NT101+NB201", ((TextView) dialog.findViewById(R.id.codes)).getText().toString());
        assertEquals("36.800", ((TextView) dialog.findViewById(R.id.gwt)).getText().toString());
        // Tapping the design opens ZoomImage in nb mode, with the top piece's image first in
        // img_names.
        dialog.findViewById(R.id.mainView).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomImage.class.getName(), zoom.getComponent().getClassName());
        assertEquals("nb", zoom.getStringExtra("mode"));
        assertEquals("nt101.png", zoom.getStringArrayListExtra("img_names").get(0));
    }
}
