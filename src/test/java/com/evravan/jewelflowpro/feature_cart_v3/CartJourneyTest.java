/*
 * Drives the cart and wishlist through the app's real screens under Robolectric, then checks both
 * what the screens show and the rows the local server's store holds. Each test logs in with
 * Journey.login, reaches a screen through the public static helpers, and waits with
 * AppServer.await for replies before it asserts. SingletonClass fields and the saved login outlive
 * a test in the same sandbox, so startServer must run before each test and reset after it. The
 * helpers lay windows out by hand, because a RecyclerView creates no row views until it has been
 * measured and laid out.
 */
package com.evravan.jewelflowpro.feature_cart_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** The cart and wishlist as a customer fills and works them, from the launcher on, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJourneyTest {

    /**
     * Set fresh for each test; rows reads the store behind it to see what the app sent.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Every test gets a new server with its initial data, so rows written by one test are not
        // seen by the next.
        server = startServer();
    }

    @After
    public void stop() {
        // Without this, cart ids and flags from one test would make products look already in the
        // cart in the next.
        reset(server);
    }

    /** A fresh stand-in the app is pointed at (Picasso gets its context, as Robolectric starts no provider). */
    public static StandInServer startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = AppServer.start(app);
        try {
            // Picasso throws IllegalStateException when a singleton already exists, so only the
            // first test in a sandbox installs it.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this sandbox
        }
        return server;
    }

    /** Stops the stand-in and clears what the app keeps between screens (settings, cart ids, the login). */
    public static void reset(StandInServer server) {
        server.stop();
        SingletonClass sc = SingletonClass.getinstance();
        sc.settings.clear();
        // The totals test switches cartDev on; putting it back keeps later tests from seeing the
        // developer menu state.
        sc.cartDev = false;
        sc.has_signature_upload_feature = false;
        // These four id lists are cleared together so no product starts a later test marked as in
        // the cart or wishlist.
        sc.in_cart_id_list_design.clear();
        sc.in_cart_id_list_inventory.clear();
        sc.in_wishList_id_list_design.clear();
        sc.in_wishList_id_list_inventory.clear();
        // Journey.login starts from the launcher, so a login saved by the last test must not
        // remain.
        PrefManager.logoutUser(RuntimeEnvironment.getApplication());
    }

    /** Lays the window out on a 1080 x 1920 screen, so lists bind their rows. */
    public static <V extends View> V laidOut(V root) {
        // EXACTLY forces the 1080 x 1920 size whatever the layout params say; layout then binds
        // only the rows that fit in that height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** A finger lifted on the home screen's featured card that shows the code: the card opens the product. */
    public static FullScreenActivity openFeatured(MainActivity main, String code) throws Exception {
        // A one-element array, because the lambda cannot assign a local; await keeps polling until
        // the text has appeared and holds the view it found.
        View[] shown = new View[1];
        assertTrue(AppServer.await(() -> (shown[0] = Journey.withText(laidOut(main.getWindow().getDecorView()), code)) != null));
        View card = shown[0];
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        long now = SystemClock.uptimeMillis();
        // A down and then an up at the same point, sharing one down time and 50 ms apart, form a
        // single tap that the card handles as a real finger would.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        FullScreenActivity fsv = Journey.next(FullScreenActivity.class);
        // The product screen opens before its reply arrives; the code it shows is the sign that
        // the product's data is bound.
        assertTrue(AppServer.await(() -> code.equals(((TextView) fsv.findViewById(R.id.tvProductCode)).getText().toString())));
        return fsv;
    }

    /** The latest dialog on screen that holds the view (loaders of late replies come and go beside it), laid out. */
    public static Dialog dialogWith(int viewId) throws Exception {
        Dialog[] found = new Dialog[1];
        assertTrue(AppServer.await(() -> {
            // Dialogs are walked in the order they were shown and later matches overwrite earlier
            // ones, so the newest showing dialog with the view wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) found[0] = d;
            }
            return found[0] != null;
        }));
        // Laid out so that a list inside the dialog has bound its rows before the caller reads
        // them.
        laidOut(found[0].getWindow().getDecorView());
        return found[0];
    }

    private JsonArray rows(String user, String table) {
        // The tests pass "101", the user id under which the logged-in customer's cart and wishlist
        // rows are kept.
        return server.store.cart("ACMEGOLD", user, table);
    }

    private static String field(JsonArray rows, int i, String key) {
        // Assumes row i exists and has the key; tests call it only after waiting for the row count
        // they expect.
        return ((JsonObject) rows.get(i)).get(key).getAsString();
    }

    /** From the product screen: RG1001 in size 10 (one piece) and size 14 (two), with a try without any size first. */
    public static FullScreenActivity addRingInTwoSizes(MainActivity main) throws Exception {
        FullScreenActivity ring = openFeatured(main, "RG1001");
        ring.findViewById(R.id.btnCart).performClick();
        Dialog sizes = dialogWith(R.id.rcySize);
        // The size list has just been laid out and not changed, so child order matches the sizes:
        // child 0 is size 10 and child 2 is size 14.
        RecyclerView sizeList = laidOut(sizes.findViewById(R.id.rcySize));
        // Nothing chosen: the app's own word, and the dialog stays.
        sizes.findViewById(R.id.btnCart).performClick();
        assertEquals("Select a quantity", ShadowToast.getTextOfLatestToast());
        // One increment on size 10 gives one piece; two on size 14 give two, which the first test
        // reads back as quantity "2" on the second row.
        sizeList.getChildAt(0).findViewById(R.id.ivInc).performClick();
        sizeList.getChildAt(2).findViewById(R.id.ivInc).performClick();
        sizeList.getChildAt(2).findViewById(R.id.ivInc).performClick();
        sizes.findViewById(R.id.btnCart).performClick();
        // The add ends in a confirmation dialog; its OK must be pressed before the cart marker
        // shows.
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        assertTrue(AppServer.await(() -> ring.findViewById(R.id.ivInCart).getVisibility() == View.VISIBLE));
        return ring;
    }

    /** From the product screen: one NK2002 (a product without sizes) to the cart. */
    public static FullScreenActivity addNecklace(MainActivity main) throws Exception {
        FullScreenActivity necklace = openFeatured(main, "NK2002");
        // With no sizes, a single tap adds one piece and no size dialog comes up.
        necklace.findViewById(R.id.btnCart).performClick();
        assertTrue(AppServer.await(() -> necklace.findViewById(R.id.ivInCart).getVisibility() == View.VISIBLE));
        return necklace;
    }

    /** The cart or shortlist screen the bottom bar's tab opens, once its groups (or its empty state) are shown. */
    public static ProductCartShortlistV3Activity openList(Activity from, int tab) throws Exception {
        from.findViewById(tab).performClick();
        ProductCartShortlistV3Activity list = Journey.next(ProductCartShortlistV3Activity.class);
        // Waits until the loader dialog is gone and the screen has settled into either a group
        // list with an adapter or the empty state.
        assertTrue(AppServer.await(() -> list.findViewById(R.id.rv_cart_group_list) != null && !ShadowDialog.getLatestDialog().isShowing()
                && (((RecyclerView) list.findViewById(R.id.rv_cart_group_list)).getAdapter() != null || list.findViewById(R.id.llNoData).isShown())));
        return list;
    }

    /** The rows of a laid-out list. */
    public static RecyclerView shown(Activity a, int id) {
        return laidOut(a.findViewById(id));
    }

    /** The row at that place of the laid-out list, or null (children may stand in another order after a change). */
    public static View row(RecyclerView list, int position) {
        // Looks up by adapter position rather than child index, so it stays right after rows move;
        // null when that row is not bound.
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the view under root ("" while root is not there). */
    public static String text(View root, int id) {
        // The empty string lets await conditions compare text before a row exists without checking
        // for null.
        return root == null ? "" : ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the group row that shows the name; its items open over the list once loaded. */
    public static RecyclerView openGroup(ProductCartShortlistV3Activity list, String name) throws Exception {
        Journey.tap(shown(list, R.id.rv_cart_group_list), name);
        // The item list is created only when the group opens and fills only once its reply is
        // bound, so both conditions are awaited.
        assertTrue(AppServer.await(() -> list.findViewById(R.id.rv_cart_product_list) != null
                && shown(list, R.id.rv_cart_product_list).getChildCount() > 0));
        return shown(list, R.id.rv_cart_product_list);
    }

    @Test
    public void theProductScreenAddsSizesAProductAndAWishlistItemAndTheCartGroupsThem() throws Exception {
        // Customer login; rows("101", ...) below reads this account's server rows.
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        addRingInTwoSizes(main);
        // Two rows, one per size, in the order the sizes were chosen.
        assertEquals(2, rows("101", "temp_cart").size());
        assertEquals("10", field(rows("101", "temp_cart"), 0, "size"));
        assertEquals("14", field(rows("101", "temp_cart"), 1, "size"));
        assertEquals("2", field(rows("101", "temp_cart"), 1, "quantity"));
        FullScreenActivity necklace = addNecklace(main);
        necklace.findViewById(R.id.btnWishList).performClick();
        assertTrue(AppServer.await(() -> necklace.findViewById(R.id.ivInWishList).getVisibility() == View.VISIBLE));
        assertEquals("1002", field(rows("101", "temp_wishlist"), 0, "product_id"));
        // Three cart rows (two ring sizes and the necklace) rather than four pieces, so cartCount
        // counts rows.
        assertEquals(3, SingletonClass.getinstance().cartCount);
        // Opened again, the product shows what its reply now says: in the cart and the wishlist.
        FullScreenActivity again = openFeatured(main, "NK2002");
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivInCart).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivInWishList).getVisibility());

        ProductCartShortlistV3Activity cart = openList(main, R.id.ll_tab_cart);
        RecyclerView groups = shown(cart, R.id.rv_cart_group_list);
        // Two groups: the rings and the group holding the necklace.
        assertEquals(2, groups.getChildCount());
        assertEquals("Rings", text(row(groups, 0), R.id.tv_name));
        // Three ring pieces at 4.250 g each make 12.750 g, the per-piece weight seen again in the
        // mailed summary.
        assertEquals("12.750 gms", text(row(groups, 0), R.id.tv_total_wt));
        assertEquals("3 pcs", text(row(groups, 0), R.id.tv_total_pcs));
        // The cart-wide gross of 51.350 gms less the rings' 12.750 leaves 38.600 for the necklace.
        assertEquals("51.350 gms", text(cart.getWindow().getDecorView(), R.id.tv_ct_gross_wt));
        // Pieces across groups: 1 + 2 rings and 1 necklace make 4.
        assertEquals("4", text(cart.getWindow().getDecorView(), R.id.tv_ct_pcs));
        RecyclerView items = openGroup(cart, "Rings");
        assertEquals("RG1001", text(row(items, 0), R.id.tv_code));
        // Row 1 is the size 14 line, added with two pieces.
        assertEquals("2", text(row(items, 1), R.id.tv_qty_field));
    }

    /** Runs the main looper past a delay the app waits for (the cart's quantity debounce). */
    private static void after(long ms) {
        // Delayed main-thread tasks run only when the test moves the looper clock forward; idleFor
        // runs all tasks that fall due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void quantitiesChangedOnTwoItemsAtOnceBothReachTheServer() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        addRingInTwoSizes(main);
        RecyclerView items = openGroup(openList(main, R.id.ll_tab_cart), "Rings");
        // Both items change before the delay runs out, so a debounce on one must not drop the
        // other.
        row(items, 0).findViewById(R.id.iv_inc).performClick();
        row(items, 1).findViewById(R.id.iv_inc).performClick();
        after(400);
        // Size 14 goes from 2 to 3 and size 10 from 1 to 2; each row must reach the server on its
        // own.
        assertTrue(AppServer.await(() -> "3".equals(field(rows("101", "temp_cart"), 1, "quantity"))));
        assertTrue(AppServer.await(() -> "2".equals(field(rows("101", "temp_cart"), 0, "quantity"))));
    }

    @Test
    public void aCartItemIsEditedCopiedRemovedMovedAndTheCartIsEmptied() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        addRingInTwoSizes(main);
        ProductCartShortlistV3Activity cart = openList(main, R.id.ll_tab_cart);
        RecyclerView items = openGroup(cart, "Rings");

        // Size 10 goes from 1 to 2 once the debounce has passed.
        row(items, 0).findViewById(R.id.iv_inc).performClick();
        after(400);
        assertTrue(AppServer.await(() -> "2".equals(field(rows("101", "temp_cart"), 0, "quantity"))));
        // An emptied quantity: the app's own word, and nothing is sent.
        row(items, 0).findViewById(R.id.tv_qty_field).performClick();
        Dialog qty = dialogWith(R.id.etsearch);
        ((EditText) qty.findViewById(R.id.etsearch)).setText("");
        qty.findViewById(R.id.btnSubmit).performClick();
        after(400);
        assertEquals("Select a quantity", ShadowToast.getTextOfLatestToast());
        assertEquals("2", field(rows("101", "temp_cart"), 0, "quantity"));

        row(items, 0).findViewById(R.id.ll_row_remark).performClick();
        Dialog remark = dialogWith(R.id.et_remark);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("Matte finish");
        remark.findViewById(R.id.btn_update).performClick();
        assertTrue(AppServer.await(() -> "Matte finish".equals(field(rows("101", "temp_cart"), 0, "remarks"))));
        // The row's remark text changes only after the list is bound again from the server's
        // reply.
        assertTrue(AppServer.await(() -> "Matte finish".equals(text(row(shown(cart, R.id.rv_cart_product_list), 0), R.id.tv_rmk_value))));

        // Copying row 0 puts the copy, with its remark, at position 1 in the list and at index 1
        // in the store.
        row(shown(cart, R.id.rv_cart_product_list), 0).findViewById(R.id.tv_copy).performClick();
        assertTrue(AppServer.await(() -> "Matte finish".equals(text(row(shown(cart, R.id.rv_cart_product_list), 1), R.id.tv_rmk_value))));
        assertEquals("Matte finish", field(rows("101", "temp_cart"), 1, "remarks"));
        // Deletes that copy; afterwards row 1 is the size 14 line again, which has no remark and
        // shows "Add remark".
        row(shown(cart, R.id.rv_cart_product_list), 1).findViewById(R.id.iv_delete).performClick();
        Dialog remove = dialogWith(R.id.btn_ok);
        assertEquals("Are you sure you want to remove RG1001 from cart?", ((TextView) remove.findViewById(R.id.tv_msg)).getText().toString());
        remove.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppServer.await(() -> rows("101", "temp_cart").size() == 2
                && "Add remark".equals(text(row(shown(cart, R.id.rv_cart_product_list), 1), R.id.tv_rmk_value))));

        // Size 14 to the wishlist, and from the wishlist screen back to the cart.
        row(shown(cart, R.id.rv_cart_product_list), 1).findViewById(R.id.tv_remove).performClick();
        assertTrue(AppServer.await(() -> rows("101", "temp_wishlist").size() == 1));
        assertEquals("14", field(rows("101", "temp_wishlist"), 0, "size"));
        ProductCartShortlistV3Activity wishlist = openList(cart, R.id.ll_tab_shortlist);
        row(openGroup(wishlist, "Rings"), 0).findViewById(R.id.tv_remove).performClick();
        assertTrue(AppServer.await(() -> rows("101", "temp_cart").size() == 2 && rows("101", "temp_wishlist").size() == 0));

        // All of the cart to the wishlist (overflow menu), all back (the wishlist's button), then the cart emptied.
        ProductCartShortlistV3Activity cart2 = openList(main, R.id.ll_tab_cart);
        // The overflow is a view tagged "cart"; the popup draws no items to click, so its listener
        // is called with the chosen item.
        cart2.menu.findViewWithTag("cart").performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_trans_to_short));
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        // Both cart rows now sit in the wishlist.
        assertTrue(AppServer.await(() -> rows("101", "temp_cart").size() == 0 && rows("101", "temp_wishlist").size() == 2));
        ProductCartShortlistV3Activity wishlist2 = openList(cart2, R.id.ll_tab_shortlist);
        // This button moves every wishlist row back to the cart.
        wishlist2.findViewById(R.id.confirm_btn).performClick();
        assertTrue(AppServer.await(() -> rows("101", "temp_cart").size() == 2 && rows("101", "temp_wishlist").size() == 0));
        ProductCartShortlistV3Activity cart3 = openList(main, R.id.ll_tab_cart);
        cart3.menu.findViewWithTag("cart").performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete));
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        // With the cart emptied the screen switches to its empty state.
        assertTrue(AppServer.await(() -> rows("101", "temp_cart").size() == 0 && cart3.findViewById(R.id.llNoData).isShown()));
    }

    /** The texts of a dialog's rows, one line each (label, then value). */
    private static String lines(ViewGroup rows) {
        // Each row is expected to hold a label TextView as child 0 and its value as child 1.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup line = (ViewGroup) rows.getChildAt(i);
            all.append(((TextView) line.getChildAt(0)).getText()).append(": ").append(((TextView) line.getChildAt(1)).getText()).append('\n');
        }
        return all.toString();
    }

    @Test
    public void theTotalsDialogAndTheMailedSummaryAnswerForTheCart() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        addRingInTwoSizes(main);
        ProductCartShortlistV3Activity cart = openList(main, R.id.ll_tab_cart);
        cart.findViewById(R.id.ll_total_details).performClick();
        Dialog totals = dialogWith(R.id.ll_rows);
        // Items counts the 2 rows and Pieces the 1 + 2 rings; the gross weight is 3 x 4.250 =
        // 12.750.
        assertEquals("Items: 2\nPieces: 3\nGross Wt: 12.750\nNet Wt: 11.700\nDiamond: 36 pcs | 0.12 g | 0.6 cts | 0 | 28800\n",
                lines(totals.findViewById(R.id.ll_rows)));
        totals.findViewById(R.id.tv_close).performClick();

        // The summary mail is offered in the overflow menu of the cart's developer mode.
        SingletonClass.getinstance().cartDev = true;
        cart.menu.findViewWithTag("cart").performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_set_qty));
        // Submitting with no address shows a toast and sends nothing.
        dialogWith(R.id.submitclient).findViewById(R.id.submitclient).performClick();
        assertEquals("Please enter an email id", ShadowToast.getTextOfLatestToast());
        // The menu is opened again so the mail dialog can be reached once more and an address
        // typed into it.
        cart.menu.findViewWithTag("cart").performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_set_qty));
        Dialog mail = dialogWith(R.id.editBox);
        ((EditText) mail.findViewById(R.id.editBox)).setText("asha@example.com");
        mail.findViewById(R.id.submitclient).performClick();
        assertTrue(AppServer.await(() -> "Cart summary sent to asha@example.com".equals(ShadowToast.getTextOfLatestToast())));
        // The first mail the server recorded; no earlier test step sends one.
        JsonObject sent = server.store.mails.get(0).getAsJsonObject();
        assertEquals("asha@example.com", sent.get("to").getAsString());
        // One line per cart row: code, name, size, quantity and per-piece weight.
        assertEquals("RG1001 Lotus Ring size 10 x 1, 4.250 g\nRG1001 Lotus Ring size 14 x 2, 4.250 g\n", sent.get("body").getAsString());
    }
}
