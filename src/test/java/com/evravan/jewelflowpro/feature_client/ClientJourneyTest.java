/*
 * End-to-end journeys against a local server started for each test. A salesperson adds a client
 * from the order screen, finds clients through the search screen and orders for one. A distributor
 * adds a new retailer and links a known one after mobile verification. The static helpers are
 * shared with other journey tests: next picks up the activity the app starts, type and choose fill
 * forms the server defines, settle lets queued replies reach the main thread, and enterCode
 * answers the verification dialog. returnResult hands back the results of screens started for a
 * result, since Robolectric does not deliver them between separately built activities.
 */
package com.evravan.jewelflowpro.feature_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_cart_v3.CartJourneyTest;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_order.FinalizeOrderActivity;
import com.evravan.jewelflowpro.feature_order.ReviewOrderActivity;
import com.evravan.jewelflowpro.feature_retailer.RetailerListActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jfview.JfPinView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** Retailers and clients added through the server's forms, from the launcher, on a phone in India. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class ClientJourneyTest {

    /**
     * Fresh for each test; its store is read directly to check what the app sent.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        // The singleton outlives a test, so its settings and country list are cleared to keep one
        // test's server data out of the next.
        server.stop();
        SingletonClass.getinstance().settings.clear();
        SingletonClass.getinstance().countries.clear();
    }

    /** Hands the result of the screen started for one back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        // Takes the intent `to` started for a result and delivers `from`'s result code and data to
        // it, running to's onActivityResult; it throws if `to` started nothing for a result.
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The activity the app starts next, with its controller (to bring the screen below back). */
    public static <T extends Activity> ActivityController<T> next(Class<T> type) throws Exception {
        // A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        // Polls the application's queue of started activities, so a start from any screen is
        // caught; each poll consumes the intent it returns.
        assertTrue(AppServer.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // Callers keep the controller to pause and resume the screen later.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    public static void type(View form, String tag, String text) {
        ((EditText) form.findViewWithTag(tag)).setText(text);
    }

    /** Lets the replies to the requests just made arrive (a form asks for its lists more than once). */
    public static void settle() throws InterruptedException {
        // Twenty rounds of draining the main looper with a 25 ms sleep, about half a second in
        // all, so replies finished on other threads and posted back are handled.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Chooses the row of the (searchable) spinner with that tag, once its list has more than the placeholder. */
    public static void choose(View form, String tag, int row) throws Exception {
        Spinner spinner = form.findViewWithTag(tag);
        // Row 0 is the placeholder, so the wait is for a list with more than row entries.
        assertTrue(tag, AppServer.await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > row));
        // Settling first lets repeated loads of the list finish. Settling after lets any requests
        // the selection starts complete before the position is checked.
        settle();
        spinner.setSelection(row);
        settle();
        assertEquals(row, spinner.getSelectedItemPosition());
    }

    /** Types the code into the verification dialog now shown and taps Verify. */
    public static void enterCode(String code) throws Exception {
        // Requires the latest dialog to be showing and to hold the pin view, so an earlier dialog
        // is not used.
        assertTrue(AppServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pin_view) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup pin = (JfPinView) dialog.findViewById(R.id.pin_view);
        // Each box of the pin view gets one character, so the code needs at least as many
        // characters as there are boxes.
        for (int i = 0; i < pin.getChildCount(); i++) ((EditText) pin.getChildAt(i)).setText(code.substring(i, i + 1));
        dialog.findViewById(R.id.btn_verify).performClick();
    }

    /** The location fields of the server's retailer and client forms: Mumbai, Maharashtra, India. */
    public static void chooseMumbai(View form, int stateIndex) throws Exception {
        // Row 1 is the first entry after the placeholder, and the city field directly follows the
        // state field, hence the index plus one.
        choose(form, "state_id" + stateIndex, 1);
        choose(form, "city_id" + (stateIndex + 1), 1);
    }

    @Test
    public void aSalespersonOrdersForAClientAddedThenFoundInTheClientMaster() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876500000", "sales22", "Salesperson");
        CartJourneyTest.addNecklace(main);
        CartJourneyTest.openList(main, R.id.ll_tab_cart).findViewById(R.id.confirm_btn).performClick();
        FinalizeOrderActivity finalize = Journey.next(FinalizeOrderActivity.class);
        TextView client = finalize.findViewById(R.id.tv_client);

        finalize.findViewById(R.id.btn_add_client).performClick();
        AddClient add = next(AddClient.class).get();
        View fields = add.findViewById(R.id.view_holder);
        // Each tag is a field's short code followed by its position, so waiting for city_id6 means
        // the form has been built at least that far.
        assertTrue(AppServer.await(() -> fields.findViewWithTag("city_id6") != null));
        type(fields, "company_name0", "Sona Rupa Traders");
        type(fields, "user_name1", "Imran Shaikh");
        type(fields, "mobile_no2", "9876543210");
        type(fields, "email_id3", "imran.example.com");
        chooseMumbai(fields, 5);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter a valid email", ((EditText) fields.findViewWithTag("email_id3")).getError().toString());
        type(fields, "email_id3", "imran@sonarupa.example");
        // A customer's number is not a new client.
        add.findViewById(R.id.btn_submit).performClick();
        // The refusal comes from the server's reply, so it is awaited rather than checked at once.
        assertTrue(AppServer.await(() -> "A client with this mobile number already exists".equals(ShadowToast.getTextOfLatestToast())));
        type(fields, "mobile_no2", "9833200002");
        add.findViewById(R.id.btn_submit).performClick();
        // With an unused number the form finishes itself, and its result fills the client label on
        // the finalising screen.
        assertTrue(AppServer.await(add::isFinishing));
        returnResult(add, finalize);
        assertEquals("Sona Rupa Traders (Imran Shaikh)", client.getText().toString());

        // The client master finds the client just added, and the one now chosen.
        finalize.findViewById(R.id.btn_search_client).performClick();
        SearchSelectClientActivity search = next(SearchSelectClientActivity.class).get();
        RecyclerView found = search.findViewById(R.id.recycle_client_list);
        ((EditText) search.findViewById(R.id.etSearch)).setText("sona");
        // The search runs after a delay, so the looper's clock is moved on 500 ms before the
        // results are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(AppServer.await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1));
        ((EditText) search.findViewById(R.id.etSearch)).setText("pune");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(AppServer.await(() -> found.getAdapter().getItemCount() == 0 && search.findViewById(R.id.tv_datanot).isShown()));
        ((EditText) search.findViewById(R.id.etSearch)).setText("heritage");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(AppServer.await(() -> found.getAdapter().getItemCount() == 1));
        found.measure(0, 0);
        // The list is laid out by hand so its rows exist and Journey.tap can find one by its text.
        found.layout(0, 0, 320, 800);
        Journey.tap(found, "Meera Kapoor");
        // Choosing a row finishes the search screen at once, with that client as its result.
        assertTrue(search.isFinishing());
        returnResult(search, finalize);
        assertEquals("Heritage Jewels (Meera Kapoor)", client.getText().toString());

        // The order, through the review screen, is for that client.
        LinearLayout form = finalize.findViewById(R.id.llFormHolder);
        // The order form is built from the server's fields after the screen opens, so it is
        // awaited; child 1 is the text field and child 5 the spinner filled here.
        assertTrue(AppServer.await(() -> form.getChildCount() > 0));
        ((EditText) form.getChildAt(1)).setText("Visit order");
        ((Spinner) form.getChildAt(5)).setSelection(1);
        finalize.findViewById(R.id.btn_submit).performClick();
        ReviewOrderActivity review = Journey.next(ReviewOrderActivity.class);
        review.findViewById(R.id.btn_submit).performClick();
        // The store already holds one order for this account, so the new order is the second, at
        // index 1.
        assertTrue(AppServer.await(() -> server.store.orders("ACMEGOLD").size() == 2));
        JsonObject order = server.store.orders("ACMEGOLD").get(1).getAsJsonObject();
        assertEquals("Heritage Jewels", order.get("client_name").getAsString());
        assertEquals("Meera Kapoor", order.get("person_name").getAsString());
    }

    @Test
    public void aDistributorAddsANewRetailerAndTakesOnAKnownOne() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9820000001", "dist44");
        Journey.menu(main, "Retailers");
        ActivityController<RetailerListActivity> list = next(RetailerListActivity.class);
        RecyclerView rows = list.get().findViewById(R.id.rvRetailerList);
        // The distributor starts with two retailers in the store.
        assertTrue(AppServer.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));

        list.get().findViewById(R.id.btn_add_retailer).performClick();
        AddClient form = next(AddClient.class).get();
        View fields = form.findViewById(R.id.view_holder);
        // This form is longer than the client form, so its city field is at position 8.
        assertTrue(AppServer.await(() -> fields.findViewWithTag("city_id8") != null));
        // An empty required field: the form's own message, and nothing is sent.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter Company Name", ((EditText) fields.findViewWithTag("company_name0")).getError().toString());

        type(fields, "company_name0", "Navratna Jewels");
        type(fields, "contact_person_name1", "Kavita Joshi");
        type(fields, "mobile_no2", "9833100001");
        type(fields, "gst_number4", "27AAACN4321D1Z7");
        type(fields, "address5", "Linking Road");
        chooseMumbai(fields, 7);
        form.findViewById(R.id.btn_submit).performClick();
        // The code sent to the retailer's mobile; a wrong one is refused.
        enterCode("000000");
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());
        // Codes are kept under a slash and the mobile number, so the code actually sent can be
        // read back.
        enterCode(server.store.codes.get("/9833100001"));
        assertTrue(AppServer.await(form::isFinishing));
        // Pausing and resuming the list makes it fetch again, so the new retailer shows.
        list.pause().resume();
        assertTrue(AppServer.await(() -> rows.getAdapter().getItemCount() == 3));

        // A retailer another distributor has: found by its GST number and linked after the code.
        list.get().findViewById(R.id.btn_add_retailer).performClick();
        AddClient second = next(AddClient.class).get();
        View fields2 = second.findViewById(R.id.view_holder);
        assertTrue(AppServer.await(() -> fields2.findViewWithTag("city_id8") != null));
        type(fields2, "company_name0", "Kaveri Gold House");
        type(fields2, "contact_person_name1", "Suma N");
        type(fields2, "address5", "Mysuru");
        chooseMumbai(fields2, 7);
        // One of the distributor's own retailers is refused, and the form stays.
        type(fields2, "mobile_no2", "9833000011");
        type(fields2, "gst_number4", "27AAACM1234A1Z5");
        second.findViewById(R.id.btn_submit).performClick();
        // A code is sent even for a number that turns out to be refused; the refusal only comes
        // after it is entered.
        assertTrue(AppServer.await(() -> server.store.codes.containsKey("/9833000011")));
        enterCode(server.store.codes.get("/9833000011"));
        assertTrue(AppServer.await(() -> "Mehta Jewellers is already one of your retailers".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(second.isFinishing());
        type(fields2, "mobile_no2", "9844000013");
        type(fields2, "gst_number4", "29AAACK9012C1Z1");
        second.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppServer.await(() -> server.store.codes.containsKey("/9844000013")));
        enterCode(server.store.codes.get("/9844000013"));
        // This GST number and mobile belong to another distributor's retailer, so after the code
        // the form finishes with a link instead of a refusal.
        assertTrue(AppServer.await(second::isFinishing));
        list.pause().resume();
        assertTrue(AppServer.await(() -> rows.getAdapter().getItemCount() == 4));

        JsonArray retailers = server.store.people.getAsJsonObject("ACMEGOLD").getAsJsonArray("retailers");
        // Entries 3 and 4 are the two added here; the new one's address is its street joined to
        // the chosen city's name.
        assertEquals("Linking Road, Mumbai", retailers.get(3).getAsJsonObject().get("address").getAsString());
        // The linked retailer is stored with the id and distributor_id checked here.
        assertEquals("603", retailers.get(4).getAsJsonObject().get("id").getAsString());
        assertEquals("501", retailers.get(4).getAsJsonObject().get("distributor_id").getAsString());
    }
}
