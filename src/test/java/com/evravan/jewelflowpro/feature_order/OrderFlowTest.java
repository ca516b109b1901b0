/*
 * Covers ordering from the cart onward: the cart's rate calculator, the finalize form, the order
 * list and a single order's screen. The finalize form either places the order at once or forwards
 * its values to the review screen. Before each test a new server starts and the app is pointed at
 * it. The company settings are fetched over HTTP from the Setting endpoint and copied into
 * SingletonClass. User 101 is marked logged in, and one ring goes into that user's cart on the
 * server. await drives the main looper while polling and fails the test when time runs out.
 */
package com.evravan.jewelflowpro.feature_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_cart_v3.ProductCartShortlistV3Activity;
import com.evravan.jewelflowpro.feature_order_v3.OrderV3Activity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    private StandInServer server;

    /** The server address, its settings and a logged-in client with one ring in the cart. */
    @Before
    public void loggedInWithACart() throws Exception {
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
        // The Setting endpoint takes the company code Base64-encoded in the query string.
        String code = Base64.getEncoder().encodeToString(Constants.company_code.getBytes(StandardCharsets.UTF_8));
        URL url = new URL(server.serverUrl() + StandInServer.FOLDER + "Setting?company_code=" + code);
        // The reply is a JSON array whose first object holds the settings. Each key is copied into
        // SingletonClass as a string.
        JSONObject settings = new JSONArray(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(0);
        for (int i = 0; i < settings.length(); i++) {
            String key = settings.names().getString(i);
            SingletonClass.getinstance().settings.put(key, settings.getString(key));
        }
        SingletonClass.getinstance().userId = "101";
        SingletonClass.getinstance().loginFlag = "1";
        PrefManager.getSp(RuntimeEnvironment.getApplication()).edit().putString("user_id", "101").commit();
        JsonObject ring = new JsonObject();
        // One cart line for product 2001 with quantity 2. It is written straight into the server's
        // store, so the app first sees it when it loads the cart.
        for (String[] kv : new String[][]{{"id", "1"}, {"which_master", "design_master"}, {"product_id", "2001"},
                {"search_item_code", "RG-2001"}, {"product_name", "Floral Ring"}, {"cat_name", "Rings"},
                {"quantity", "2"}, {"gross_wt", "4.250"}, {"net_wt", "3.900"}, {"remarks", ""}}) {
            ring.addProperty(kv[0], kv[1]);
        }
        server.store.cart("ACMEGOLD", "101", "temp_cart").add(ring);
    }

    @After
    public void stop() {
        server.stop();
        // Only the settings are cleared. setUp sets the user id and login flag again before each
        // test.
        SingletonClass.getinstance().settings.clear();
    }

    /**
     * Polls up to 400 times at 25 ms, about ten seconds, draining the main looper each round. The
     * final assertTrue makes a timeout fail the test here.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theCartsRateCalculatorSavesTheFourRates() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCartShortlistV3Activity.class).putExtra("openWhat", "CART");
        ProductCartShortlistV3Activity activity = Robolectric.buildActivity(ProductCartShortlistV3Activity.class, intent).setup().get();
        // The rate calculator's menu view appears once the cart has loaded. The dialog check waits
        // for the loading dialog to close before tapping.
        await(() -> activity.menu.findViewWithTag("rateCalculator") != null && !ShadowDialog.getLatestDialog().isShowing());
        activity.menu.findViewWithTag("rateCalculator").performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_gold_rate) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Values match fields by index: gold 6200, diamond 45000, colour stone 0 and making 12.
        String[] values = {"6200", "45000", "0", "12"};
        int[] fields = {R.id.et_gold_rate, R.id.et_dia_rate, R.id.et_color_stone_rate, R.id.et_making_rate};
        for (int i = 0; i < 4; i++) ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        dialog.findViewById(R.id.btnDialogContinue).performClick();
        // Saving closes the dialog and reloads the cart behind a loader.
        await(() -> !dialog.isShowing() && ShadowDialog.getLatestDialog() != dialog && !ShadowDialog.getLatestDialog().isShowing());
        // The server stores saved calculator rates per user id.
        JsonObject rates = server.store.calculatorRates.getAsJsonObject("101");
        assertEquals("6200", rates.get("gold_rate").getAsString());
        assertEquals("12", rates.get("making_rate").getAsString());
    }

    @Test
    public void theFinalizeFormPlacesTheCartAsAnOrderWithItsFields() throws Exception {
        // With No, Submit places the order directly rather than opening the review screen.
        SingletonClass.getinstance().settings.put("show_review_order_screen", "No");
        FinalizeOrderActivity activity = Robolectric.buildActivity(FinalizeOrderActivity.class).setup().get();
        LinearLayout form = activity.findViewById(R.id.llFormHolder);
        // The form is built from fields sent by the server, and eight children means it is
        // complete. Child 1 is the order name field and child 5 the priority spinner.
        await(() -> form.getChildCount() == 8);
        ((EditText) form.getChildAt(1)).setText("Anniversary");
        ((Spinner) form.getChildAt(5)).setSelection(2);
        activity.findViewById(R.id.btn_submit).performClick();
        // The server already holds one order, so a size of two means the new order was placed. The
        // new order is then read at index 1.
        await(() -> server.store.orders("ACMEGOLD").size() == 2);

        JsonObject order = server.store.orders("ACMEGOLD").get(1).getAsJsonObject();
        assertEquals("Anniversary", order.get("order_name").getAsString());
        // Spinner index 2 is Urgent, and the second entry of finalize_fields_data carries that
        // choice.
        assertEquals("Urgent", order.getAsJsonArray("finalize_fields_data").get(1).getAsJsonObject().get("value").getAsString());
        assertEquals(1, order.getAsJsonArray("rows").size());
        // Placing the order empties user 101's cart on the server.
        assertEquals(0, server.store.cart("ACMEGOLD", "101", "temp_cart").size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withTheReviewScreenOnTheFormGoesToItWithItsValues() throws Exception {
        SingletonClass.getinstance().settings.put("show_review_order_screen", "Yes");
        FinalizeOrderActivity activity = Robolectric.buildActivity(FinalizeOrderActivity.class).setup().get();
        LinearLayout form = activity.findViewById(R.id.llFormHolder);
        await(() -> form.getChildCount() == 8);
        // Submitting while the form is still empty starts no activity.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ((EditText) form.getChildAt(1)).setText("Anniversary");
        ((Spinner) form.getChildAt(5)).setSelection(1);
        activity.findViewById(R.id.btn_submit).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewOrderActivity.class.getName(), review.getComponent().getClassName());
        // The form values reach ReviewOrderActivity as a serialized HashMap under the key map, one
        // entry per field name.
        java.util.HashMap<?, ?> map = (java.util.HashMap<?, ?>) review.getSerializableExtra("map");
        assertEquals("Anniversary", map.get("order_name"));
        assertEquals("Normal", map.get("priority"));
    }

    @Test
    public void theOrderListShowsTheUsersOrdersAndOpensOne() throws Exception {
        AllorderNewActivity activity = Robolectric.buildActivity(AllorderNewActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_orders);
        // The default list is empty for this user and shows the llNoData panel.
        await(() -> activity.orderList.isEmpty() && activity.findViewById(R.id.llNoData).isShown());

        // Switching to past orders loads a separate list, which holds the single seeded order.
        activity.findViewById(R.id.btnPastOrders).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // Measure and layout create the row view read below.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        assertEquals("Order No. ORD-0001", ((TextView) list.getChildAt(0).findViewById(R.id.order_no)).getText().toString());
        LinearLayout lines = list.getChildAt(0).findViewById(R.id.llLabelValues);
        assertEquals("Client: Mehta Jewellers", ((TextView) lines.getChildAt(0)).getText().toString());
        // Label lines come in order: client at index 0 and delivery date at index 2.
        assertEquals("Delivery Date : 2026-02-01", ((TextView) lines.getChildAt(2)).getText().toString());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderV3Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("order_id"));
        assertEquals("ORD-0001", opened.getStringExtra("voucher_no"));
        // The row passes its id, voucher number and cancel flag to OrderV3Activity as extras.
        assertEquals("yes", opened.getStringExtra("can_cancel_order"));
    }

    @Test
    public void theOrderScreenShowsTheOrdersGroupsAndTotals() throws Exception {
        // Opened directly with the same extras the order list passes for this order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderV3Activity.class)
                .putExtra("order_id", "1").putExtra("voucher_no", "ORD-0001")
                .putExtra("voucher_type", "design_master").putExtra("can_cancel_order", "yes");
        OrderV3Activity activity = Robolectric.buildActivity(OrderV3Activity.class, intent).setup().get();
        RecyclerView groups = activity.findViewById(R.id.rv_order_group_list);
        await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        groups.measure(0, 0);
        groups.layout(0, 0, 600, 2000);
        assertEquals("Necklaces", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Only the leading 32.1 is checked, so how the rest of the weight is formatted does not
        // matter.
        assertTrue(((TextView) activity.findViewById(R.id.tv_ct_gross_wt)).getText().toString().startsWith("32.1"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_ct_pcs)).getText().toString());
    }
}
