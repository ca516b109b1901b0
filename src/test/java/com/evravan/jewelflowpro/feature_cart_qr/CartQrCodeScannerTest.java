package com.evravan.jewelflowpro.feature_cart_qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_cart_v3.CartJourneyTest;
import com.evravan.jewelflowpro.feature_cart_v3.ProductCartShortlistV3Activity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The cart's QR button, from the launcher on: a scanned code lands in the cart. */
@RunWith(RobolectricTestRunner.class)
public class CartQrCodeScannerTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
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
        assertTrue(cart.findViewById(R.id.llNoData).isShown());
        // The scanner stays usable with an empty cart.
        assertTrue(cart.menu.findViewWithTag("qr_code_btn").isEnabled());
        cart.menu.findViewWithTag("qr_code_btn").performClick();
        CartQrCodeScanner scanner = Journey.next(CartQrCodeScanner.class);
        // What the camera decodes goes where the scan callback hands it.
        scanner.addToCart("XX-0000");
        assertTrue(AppServer.await(() -> "No product with code XX-0000".equals(ShadowToast.getTextOfLatestToast())));
        scanner.addToCart("RG-2001");
        assertTrue(AppServer.await(() -> "Floral Ring added to cart".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(ProductCartShortlistV3Activity.reloadAdvanceCart);
        assertEquals("[2001]", SingletonClass.getinstance().in_cart_id_list_design.toString());

        ProductCartShortlistV3Activity again = CartJourneyTest.openList(main, R.id.ll_tab_cart);
        assertEquals("RG-2001", CartJourneyTest.text(CartJourneyTest.row(CartJourneyTest.openGroup(again, "Rings"), 0), R.id.tv_code));
    }
}
