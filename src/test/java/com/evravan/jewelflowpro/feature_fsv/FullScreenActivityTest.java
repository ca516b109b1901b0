/*
 * Runs FullScreenActivity under Robolectric against StandInServer data. The first test uses a
 * server shared by the class. It writes the server URL into the global preferences, fills
 * SingletonClass by hand, builds the activity from the extras a product grid sends, and lets
 * replies land through idle() before reading the views. The second test runs its own server from
 * CartJourneyTest and wraps its Fullscreen handler to add a second recommendation group. It then
 * logs in through Journey and opens a featured product. The shared server must be started in
 * startServer before any test and stopped in stopServer after all of them.
 */
package com.evravan.jewelflowpro.feature_fsv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_cart_v3.CartJourneyTest;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.StandInServer;

/** The full-screen product view as the grid opens it, against the stand-in Fullscreen. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    /**
     * Used only by the first test; the second test starts and resets a server of its own.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started on port 0 with the seed directory, and the tests take the address
        // only from serverUrl(), so nothing here fixes a port.
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A fixed wait rather than a poll: 80 rounds of 25 ms (about 2 s), draining the main looper
     * each round so callbacks that background replies post get run. It never stops early and
     * checks nothing, so a slower reply would leave the asserts reading old views.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The cast needs a TextView: a missing id gives a NullPointerException and a view of another
     * kind gives a ClassCastException.
     */
    private static String text(FullScreenActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTappedProductThenItsNeighbourInTheGrid() throws Exception {
        // commit() writes synchronously, so the address under KEY_FIREBASE_SERVER_URL is stored
        // before the activity below is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
        // Robolectric starts no content provider, so Picasso's own gets no context.
        try {
            // Picasso allows one singleton per process and throws IllegalStateException on a
            // second set, which the catch below absorbs.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this sandbox
        }
        // Copies the store's settings for the company, then overwrites cdn with this server's URL,
        // so the order of these two lines matters.
        SingletonClass.getinstance().settings.putAll(server.store.settings("ACMEGOLD"));
        SingletonClass.getinstance().settings.put("cdn", server.serverUrl());
        SingletonClass.getinstance().userId = "101";
        // As MatrixGridViewFragment opens it: the first of two products of category 12, newest first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class)
                .putExtra("title_text", "Ladies Rings").putExtra("mode", "filter").putExtra("cat_id", "12")
                .putExtra("product_id", "1001").putExtra("matrix_count", 2).putExtra("matrix_position", 0)
                .putExtra("sort", "newest").putExtra("which_master", "design_master");
        // setup() drives the activity through create, start and resume. The product request
        // completes afterwards, which is why idle() runs before any assert.
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        idle();
        assertEquals("Lotus Ring", text(activity, R.id.tv_product_name));
        assertEquals("RG1001", text(activity, R.id.tvProductCode));
        assertEquals("4.250", text(activity, R.id.tv_total_gross_wt));
        // matrix_position 0 of matrix_count 2 is the first product, so the previous button must
        // not be visible.
        assertFalse(activity.findViewById(R.id.fab_prev).getVisibility() == View.VISIBLE);
        // The recommendations are the last part of the product read: the whole product arrived.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.ll_recommended_products)).getChildCount());

        // Moves to position 1, the last of the two, so the next button is then expected to be
        // hidden.
        activity.findViewById(R.id.fab_next).performClick();
        idle();
        assertEquals("RG1005", text(activity, R.id.tvProductCode));
        assertFalse(activity.findViewById(R.id.fab_next).getVisibility() == View.VISIBLE);
    }

    @Test
    public void everyRecommendedGroupOfAFeaturedProductIsShown() throws Exception {
        // A separate server keeps the replaced Fullscreen handler away from the shared one, and
        // the finally block resets it even when an assertion fails.
        StandInServer own = CartJourneyTest.startServer();
        try {
            // The product's reply carries a second group of recommendations.
            StandInServer.Handler fullscreen = own.handler("Fullscreen");
            own.on("Fullscreen", (call, store) -> {
                JsonArray reply = fullscreen.handle(call, store).getAsJsonArray();
                JsonObject product = reply.get(0).getAsJsonObject();
                // Only when the first product carries recommended_products is its first group
                // deep-copied, renamed and appended. deepCopy keeps the rename off the original
                // group.
                if (product.has("recommended_products")) {
                    JsonObject second = product.getAsJsonArray("recommended_products").get(0).getAsJsonObject().deepCopy();
                    second.addProperty("name", "Matching sets");
                    product.getAsJsonArray("recommended_products").add(second);
                }
                return reply;
            });
            MainActivity main = Journey.login(own, "ACMEGOLD", "9876543210", "secret1");
            ViewGroup recommended = CartJourneyTest.openFeatured(main, "RG1001").findViewById(R.id.ll_recommended_products);
            // A title and a list for each group.
            assertTrue(AppServer.await(() -> recommended.getChildCount() == 4));
            assertEquals("Matching sets", ((TextView) recommended.getChildAt(2)).getText().toString());
        } finally {
            CartJourneyTest.reset(own);
        }
    }
}
