/*
 * Drives a logged-in user's cart through placing an order, using Robolectric against the server
 * from CartJourneyTest.startServer, and checks both the screens and what the server's store holds
 * afterwards. confirmAndFinalize takes a one-necklace cart through Confirm Order, the finalize
 * form and the review list. The first two tests then submit the review and follow different
 * endings: the feedback screen and its form, or the signature pad for a usertype 18 login. The
 * third test writes into the store directly so the availability check fails, and then answers the
 * question it raises. lastOrder reads back the newest stored order for ACMEGOLD.
 */
package com.evravan.jewelflowpro.feature_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_cart_v3.CartJourneyTest;
import com.evravan.jewelflowpro.feature_cart_v3.ProductCartShortlistV3Activity;
import com.evravan.jewelflowpro.feature_feedback.FeedbackActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Placing an order from the cart's Confirm Order, from the launcher on, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJourneyTest {

    /**
     * Created before each test and passed to CartJourneyTest.reset after it, so setup and teardown
     * match the cart tests'.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = CartJourneyTest.startServer();
    }

    @After
    public void stop() {
        CartJourneyTest.reset(server);
    }

    /** Confirm Order on a cart holding a necklace: past the availability check to the finalize form, filled. */
    private ReviewOrderActivity confirmAndFinalize(MainActivity main) throws Exception {
        // The cart is filled through CartJourneyTest's helpers, and its Confirm Order must open
        // FinalizeOrderActivity directly for this path to continue.
        CartJourneyTest.addNecklace(main);
        ProductCartShortlistV3Activity cart = CartJourneyTest.openList(main, R.id.ll_tab_cart);
        cart.findViewById(R.id.confirm_btn).performClick();
        FinalizeOrderActivity finalize = Journey.next(FinalizeOrderActivity.class);
        LinearLayout form = finalize.findViewById(R.id.llFormHolder);
        // The form is built from the server's reply, so all eight child views are awaited before
        // any is touched. Child 1 is then cast to an EditText and child 5 to a Spinner, so the
        // order of the children matters.
        assertTrue(AppServer.await(() -> form.getChildCount() == 8));
        // A required field left empty: the app's own word, and the form stays.
        finalize.findViewById(R.id.btn_submit).performClick();
        // The order name check runs before anything is sent. The toast shows and
        // FinalizeOrderActivity stays open, so the second click below is the one that moves on.
        assertEquals("Please enter Order Name", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getChildAt(1)).setText("Diwali stock");
        ((Spinner) form.getChildAt(5)).setSelection(1);
        finalize.findViewById(R.id.btn_submit).performClick();
        // The review holds a single row titled Design for the one necklace, with its gross weight
        // shown to three decimals. The caller clicks this screen's submit to place the order.
        ReviewOrderActivity review = Journey.next(ReviewOrderActivity.class);
        RecyclerView summary = review.findViewById(R.id.rv_order_details_list);
        assertTrue(AppServer.await(() -> summary.getAdapter() != null && summary.getAdapter().getItemCount() == 1));
        View design = CartJourneyTest.row(summary, 0);
        assertEquals("Design", CartJourneyTest.text(design, R.id.tv_title));
        assertEquals("38.600", CartJourneyTest.text(design, R.id.tv_gross_wt_value));
        return review;
    }

    /**
     * Newest order stored for ACMEGOLD, which is the last element of the list. It needs at least
     * one stored order. The returned object is the store's own, so changes the server later makes
     * to it are visible through it.
     */
    private JsonObject lastOrder() {
        return server.store.orders("ACMEGOLD").get(server.store.orders("ACMEGOLD").size() - 1).getAsJsonObject();
    }

    @Test
    public void confirmOrderPlacesTheCartThroughTheFormAndTheReviewAndKeepsItsFeedback() throws Exception {
        // This login is user 101, the id under which the cart store is read below.
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        confirmAndFinalize(main).findViewById(R.id.btn_submit).performClick();
        // Submitting the review places the order and opens FeedbackActivity, whose message carries
        // the voucher number the server gave that order.
        FeedbackActivity feedback = Journey.next(FeedbackActivity.class);
        assertEquals("Thank you for your order", CartJourneyTest.text(feedback.getWindow().getDecorView(), R.id.tv_msg_label));
        assertEquals("Your order number is ORD-0002", CartJourneyTest.text(feedback.getWindow().getDecorView(), R.id.tv_msg_subtest));
        // The stored order keeps the name typed on the finalize form and the necklace's item code
        // NK2002. The temp_cart of user 101 is empty once the order is placed.
        JsonObject order = lastOrder();
        assertEquals("ORD-0002", order.get("voucher_no").getAsString());
        assertEquals("Diwali stock", order.get("order_name").getAsString());
        assertEquals("NK2002", order.getAsJsonArray("rows").get(0).getAsJsonObject().get("search_item_code").getAsString());
        assertEquals(0, server.store.cart("ACMEGOLD", "101", "temp_cart").size());

        // The feedback form the reply carried: an empty required field is marked, then the filled form is kept.
        EditText comments = feedback.findViewById(R.id.llfeedback).findViewWithTag("order_comments1");
        // Submitting with the comment empty sets an error on that field instead of sending.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please fill in this field", String.valueOf(comments.getError()));
        comments.setText("Quick and careful");
        feedback.findViewById(R.id.btn_submit).performClick();
        // order is the store's own object, so this polls until the server writes the feedback into
        // it. The test never touches the rating, so the stored Excellent is the value the form
        // starts with.
        assertTrue(AppServer.await(() -> order.has("feedback")));
        assertEquals("{\"order_rating\":\"Excellent\",\"order_comments\":\"Quick and careful\"}", order.get("feedback").toString());
        // The thanks dialog is found by the tv_msg view it contains.
        Dialog thanks = CartJourneyTest.dialogWith(R.id.tv_msg);
        assertEquals("Thank you for your feedback", CartJourneyTest.text(thanks.findViewById(android.R.id.content), R.id.tv_msg));
        // Its OK opens the home again, whose cart tab shows the emptied cart.
        thanks.findViewById(R.id.btn_ok).performClick();
        // Neither the cart badge nor the total weight shows on the new home, which is how an empty
        // cart appears there.
        MainActivity home = Journey.next(MainActivity.class);
        assertTrue(AppServer.await(() -> !home.findViewById(R.id.tv_cart_badge).isShown() && !home.findViewById(R.id.tv_cart_total_wt).isShown()));
    }

    @Test
    public void aUsertype18UserSignsAndTheOrderIsPlacedWithTheUploadedSignature() throws Exception {
        // Login 9876518181 is user 104, as the user_id checked at the end shows, and is of
        // usertype 18. For this user, submitting the review opens SignaturePadActivity instead of
        // the feedback screen.
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876518181", "sign18");
        confirmAndFinalize(main).findViewById(R.id.btn_submit).performClick();
        SignaturePadActivity pad = Journey.next(SignaturePadActivity.class);
        // The pad is given a size first so the touch points fall inside it. One stroke of down,
        // move and up, 40 ms apart, must leave the submit button enabled.
        View signature = CartJourneyTest.laidOut(pad.findViewById(R.id.signature_pad));
        long now = SystemClock.uptimeMillis();
        signature.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 300, 220, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 500, 260, 0));
        assertTrue(pad.findViewById(R.id.btnSubmitSignature).isEnabled());
        // Submitting uploads the drawn image and places the order. The image name, Signature_
        // followed by digits and .jpg, is saved on the order and must exist under
        // order_signature_images in the store's uploads.
        pad.findViewById(R.id.btnSubmitSignature).performClick();
        FeedbackActivity placed = Journey.next(FeedbackActivity.class);
        assertEquals("Your order number is ORD-0002", CartJourneyTest.text(placed.getWindow().getDecorView(), R.id.tv_msg_subtest));
        String name = lastOrder().get("signature_image_name").getAsString();
        assertTrue(name, name.matches("Signature_[0-9]+\\.jpg"));
        assertNotNull(server.store.upload("standin-bucket/uploads/order_signature_images/" + name));
        assertEquals("104", lastOrder().get("user_id").getAsString());
    }

    @Test
    public void aSoldStockPieceInTheCartIsOrderedAsItsDesignWhenTheUserAgrees() throws Exception {
        // No cart helper is used here. The stock row is pushed straight into user 101's temp_cart
        // on the server.
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        // The cart holds stock piece IM5001, which another customer's order has since taken.
        server.store.cart("ACMEGOLD", "101", "temp_cart").add(JsonParser.parseString("{\"id\":\"7\",\"which_master\":\"inventory_master\","
                + "\"product_id\":\"5001\",\"search_item_code\":\"IM5001\",\"product_name\":\"Lotus Ring (stock)\",\"cat_name\":\"Rings\","
                + "\"gross_wt\":\"4.260\",\"net_wt\":\"3.910\",\"quantity\":\"1\",\"remarks\":\"\"}"));
        // The first stored order is copied and given id 2 and user 104, with its first row pointed
        // at inventory_master product 5001. This makes that stock piece already ordered by another
        // user.
        JsonObject sold = server.store.orders("ACMEGOLD").get(0).getAsJsonObject().deepCopy();
        sold.addProperty("id", "2");
        sold.addProperty("user_id", "104");
        sold.getAsJsonArray("rows").get(0).getAsJsonObject().addProperty("which_master", "inventory_master");
        sold.getAsJsonArray("rows").get(0).getAsJsonObject().addProperty("product_id", "5001");
        server.store.orders("ACMEGOLD").add(sold);
        // Confirm Order now stops at a question dialog naming the item code, instead of opening
        // the finalize form.
        ProductCartShortlistV3Activity cart = CartJourneyTest.openList(main, R.id.ll_tab_cart);
        cart.findViewById(R.id.confirm_btn).performClick();
        Dialog question = CartJourneyTest.dialogWith(R.id.tv_msg);
        assertEquals("IM5001 is no longer in stock. Order the design instead? (No removes it from your cart)",
                CartJourneyTest.text(question.findViewById(android.R.id.content), R.id.tv_msg));
        // OK swaps the row in the server's cart for its design, RG1001 from design_master. The
        // check is awaited because the change is made through a request.
        question.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppServer.await(() -> "RG1001".equals(server.store.cart("ACMEGOLD", "101", "temp_cart").get(0).getAsJsonObject()
                .get("search_item_code").getAsString())));
        assertEquals("design_master", server.store.cart("ACMEGOLD", "101", "temp_cart").get(0).getAsJsonObject().get("which_master").getAsString());
    }
}
