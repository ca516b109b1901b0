package com.evravan.jewelflowpro.feature_cart_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_fsv.FullScreenActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The cart and wishlist as a customer fills and works them, from the launcher on, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJourneyTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = AppServer.start(app);
        try { // Robolectric starts no content provider, so Picasso's own gets no context.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this sandbox
        }
    }

    @After
    public void stop() {
        server.stop();
        SingletonClass sc = SingletonClass.getinstance();
        sc.settings.clear();
        sc.in_cart_id_list_design.clear();
        sc.in_cart_id_list_inventory.clear();
        sc.in_wishList_id_list_design.clear();
        sc.in_wishList_id_list_inventory.clear();
        PrefManager.logoutUser(RuntimeEnvironment.getApplication());
    }

    /** Lays the window out on a 1080 x 1920 screen, so lists bind their rows. */
    static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** A finger lifted on the home screen's featured card that shows the code: the card opens the product. */
    static FullScreenActivity openFeatured(MainActivity main, String code) throws Exception {
        View card = Journey.withText(laidOut(main.getWindow().getDecorView()), code);
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        FullScreenActivity fsv = Journey.next(FullScreenActivity.class);
        assertTrue(AppServer.await(() -> code.equals(((TextView) fsv.findViewById(R.id.tvProductCode)).getText().toString())));
        return fsv;
    }

    static Dialog latestDialog(Activity a) throws Exception {
        assertTrue(AppServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        return ShadowDialog.getLatestDialog();
    }

    private JsonArray rows(String user, String table) {
        return server.store.cart("ACMEGOLD", user, table);
    }

    private static String field(JsonArray rows, int i, String key) {
        return ((JsonObject) rows.get(i)).get(key).getAsString();
    }

    @Test
    public void theProductScreenAddsSizesAProductAndAWishlistItemAndMarksThem() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        FullScreenActivity ring = openFeatured(main, "RG1001");
        assertEquals(View.GONE, ring.findViewById(R.id.ivInCart).getVisibility());
        ring.findViewById(R.id.btnCart).performClick();
        Dialog sizes = latestDialog(ring);
        RecyclerView sizeList = sizes.findViewById(R.id.rcySize);
        // Nothing chosen: the app's own word, and nothing is sent.
        sizes.findViewById(R.id.btnCart).performClick();
        assertEquals(0, rows("101", "temp_cart").size());
        laidOut(sizeList);
        sizeList.getChildAt(0).findViewById(R.id.ivInc).performClick();
        sizeList.getChildAt(2).findViewById(R.id.ivInc).performClick();
        sizeList.getChildAt(2).findViewById(R.id.ivInc).performClick();
        sizes.findViewById(R.id.btnCart).performClick();
        latestDialog(ring).findViewById(R.id.btn_ok).performClick();
        assertTrue(AppServer.await(() -> ring.findViewById(R.id.ivInCart).getVisibility() == View.VISIBLE));
        assertEquals(2, rows("101", "temp_cart").size());
        assertEquals("10", field(rows("101", "temp_cart"), 0, "size"));
        assertEquals("14", field(rows("101", "temp_cart"), 1, "size"));
        assertEquals("2", field(rows("101", "temp_cart"), 1, "quantity"));

        FullScreenActivity necklace = openFeatured(main, "NK2002");
        necklace.findViewById(R.id.btnCart).performClick();
        assertTrue(AppServer.await(() -> necklace.findViewById(R.id.ivInCart).getVisibility() == View.VISIBLE));
        necklace.findViewById(R.id.btnWishList).performClick();
        assertTrue(AppServer.await(() -> necklace.findViewById(R.id.ivInWishList).getVisibility() == View.VISIBLE));
        assertEquals("Rings", field(rows("101", "temp_cart"), 0, "cat_name"));
        assertEquals("1002", field(rows("101", "temp_cart"), 2, "product_id"));
        assertEquals("1002", field(rows("101", "temp_wishlist"), 0, "product_id"));
        assertEquals(3, SingletonClass.getinstance().cartCount);

        // Opened again, the product shows what its reply now says: in the cart and the wishlist.
        FullScreenActivity again = openFeatured(main, "NK2002");
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivInCart).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivInWishList).getVisibility());
    }
}
