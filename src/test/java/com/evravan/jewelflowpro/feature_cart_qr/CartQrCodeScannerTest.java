/*
 * Follows the cart's QR button from a launcher login through the scanner to the cart list and the
 * catalogue grid, with the server started and reset by CartJourneyTest's helpers. The scanner's
 * addToCart is called directly with code strings, as the scan callback would call it. Results are
 * read from toasts, the static reloadAdvanceCart flag, the singleton's in_cart_id_list_design and
 * the reopened cart and grid screens. The second test recreates the cart screen before the scan
 * and checks that returning to it reloads the page.
 */
package com.evravan.jewelflowpro.feature_cart_qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_cart_v3.CartJourneyTest;
import com.evravan.jewelflowpro.feature_cart_v3.ProductCartShortlistV3Activity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The cart's QR button, from the launcher on: a scanned catalogue code lands in the cart and is marked in the grid. */
@RunWith(RobolectricTestRunner.class)
public class CartQrCodeScannerTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Uses the cart tests' server start, and the matching reset below, so the cart begins
        // empty.
        server = CartJourneyTest.startServer();
    }

    @After
    public void stop() {
        CartJourneyTest.reset(server);
    }

    @Test
    public void aCodeScannedThroughTheCartsQrButtonLandsInTheCart() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        ProductCartShortlistV3Activity cart = CartJourneyTest.openList(main, R.id.ll_tab_cart);
        // The llNoData view being shown confirms that the cart starts empty.
        assertTrue(cart.findViewById(R.id.llNoData).isShown());
        // The scanner stays usable with an empty cart.
        assertTrue(cart.menu.findViewWithTag("qr_code_btn").isEnabled());
        // The QR button is found by its "qr_code_btn" tag on the cart's menu.
        cart.menu.findViewWithTag("qr_code_btn").performClick();
        CartQrCodeScanner scanner = Journey.next(CartQrCodeScanner.class);
        // What the camera decodes goes where the scan callback hands it.
        scanner.addToCart("XX-0000");
        // An unknown code only shows a toast.
        assertTrue(AppServer.await(() -> "No product with code XX-0000".equals(ShadowToast.getTextOfLatestToast())));
        scanner.addToCart("NK2002");
        // A known code is added, and its product name appears in the toast.
        assertTrue(AppServer.await(() -> "Temple Necklace added to cart".equals(ShadowToast.getTextOfLatestToast())));
        // The static reload flag tells the cart screens to reload the next time they show.
        assertTrue(ProductCartShortlistV3Activity.reloadAdvanceCart);
        // The singleton now lists only design 1002, the design added by the scan.
        assertEquals("[1002]", SingletonClass.getinstance().in_cart_id_list_design.toString());

        ProductCartShortlistV3Activity again = CartJourneyTest.openList(main, R.id.ll_tab_cart);
        // In a newly opened cart, the Necklaces group's first row shows the scanned code.
        assertEquals("NK2002", CartJourneyTest.text(CartJourneyTest.row(CartJourneyTest.openGroup(again, "Necklaces"), 0), R.id.tv_code));
        // The catalogue's grid marks it as in the cart (New Products, newest first: NK2002 is second).
        main.findViewById(R.id.tv_menu_new_products).performClick();
        ProductViewActivity grid = Journey.next(ProductViewActivity.class);
        // The grid loads asynchronously; the wait ends once all six New Products cards are in the
        // adapter.
        assertTrue(AppServer.await(() -> grid.findViewById(R.id.recycle_gridview) != null
                && ((RecyclerView) grid.findViewById(R.id.recycle_gridview)).getAdapter() != null
                && ((RecyclerView) grid.findViewById(R.id.recycle_gridview)).getAdapter().getItemCount() == 6));
        RecyclerView cards = grid.findViewById(R.id.recycle_gridview);
        View card = CartJourneyTest.row(cards, 1);
        assertNotNull(Journey.withText(card, "Design No : NK2002"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivInCart).getVisibility());
        // The newest product, at position 0, is not in the cart, so it has no marker.
        assertEquals(View.GONE, CartJourneyTest.row(cards, 0).findViewById(R.id.ivInCart).getVisibility());
    }

    @Test
    public void aCartScreenTurnedBeforeAScanShowsTheScannedItemOnItsReturn() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        // Turned (made again with its saved pages) before the scan.
        ProductCartShortlistV3Activity cart = Journey.recreate(CartJourneyTest.openList(main, R.id.ll_tab_cart));
        // After recreation the screen must again reach its empty state before the scan.
        assertTrue(AppServer.await(() -> cart.findViewById(R.id.llNoData) != null && cart.findViewById(R.id.llNoData).isShown()));
        cart.menu.findViewWithTag("qr_code_btn").performClick();
        Journey.next(CartQrCodeScanner.class).addToCart("NK2002");
        // The wait ends once the scan has raised the reload flag, before going back.
        assertTrue(AppServer.await(() -> ProductCartShortlistV3Activity.reloadAdvanceCart));
        // Back from the scanner, the page shown reloads.
        Journey.back(cart);
        // Going back to the recreated screen must show the Necklaces group, which only appears
        // after a reload.
        assertTrue(AppServer.await(() -> Journey.withText(CartJourneyTest.shown(cart, R.id.rv_cart_group_list), "Necklaces") != null));
        assertEquals("NK2002", CartJourneyTest.text(CartJourneyTest.row(CartJourneyTest.openGroup(cart, "Necklaces"), 0), R.id.tv_code));
    }
}
