/*
 * Journeys through the feedback screen, whose fields are built from forms in the server's store.
 * Some tests change those forms before logging in to shape the screen. General feedback opens from
 * My Account. Order feedback opens after an order is placed and, if left unanswered, again at the
 * next home screen. KAM order feedback opens at login when preferences already mark it pending.
 * Every answer is checked in the store, and for forced forms the feedback_open preference that
 * brings them back is checked too.
 */
package com.evravan.jewelflowpro.feature_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_account.MyAccountActivityNew;
import com.evravan.jewelflowpro.feature_client.ClientJourneyTest;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_order.ReviewOrderActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The feedback forms: general from My Account, and the order and KAM order ones a forced feedback reopens at home. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJourneyTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
        // Cleared because the singleton outlives the test; the dropdown setting one test adds
        // would otherwise reach the next.
        SingletonClass.getinstance().settings.clear();
        SingletonClass.getinstance().countries.clear();
    }

    /** The feedback screen started next, once the server's form is on it (its text area, by tag). */
    private static FeedbackActivity form(String textAreaTag) throws Exception {
        FeedbackActivity feedback = Journey.next(FeedbackActivity.class);
        // The fields arrive from the server after the screen opens, so the wait is on the text
        // area's tag, which also tells the general form apart from the order and KAM ones.
        assertTrue(AppServer.await(() -> feedback.findViewById(R.id.llfeedback).findViewWithTag(textAreaTag) != null));
        return feedback;
    }

    /** Taps Submit on an empty text area (the form's own message), then answers and sends; the reply's alert is closed. */
    private static void answer(FeedbackActivity feedback, String rating, String textAreaTag, String text) throws Exception {
        View fields = feedback.findViewById(R.id.llfeedback);
        EditText comments = fields.findViewWithTag(textAreaTag);
        // Submitting with the text area empty must show the required message on it first, so every
        // answered form is also checked for that rule.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please fill in this field", comments.getError().toString());
        // The rating is tapped by its text, since choices are shown as buttons unless the dropdown
        // setting says otherwise.
        Journey.tap(fields, rating);
        comments.setText(text);
        feedback.findViewById(R.id.btn_submit).performClick();
    }

    private static void closeAlert(String message) throws Exception {
        // Waits for a dialog that has a message view, the alert opened by the reply, before
        // checking its text and tapping OK.
        assertTrue(AppServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) alert.findViewById(R.id.tv_msg)).getText().toString());
        alert.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void generalFeedbackFromMyAccountIsStored() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        Journey.menu(main, "My Account");
        MyAccountActivityNew account = Journey.next(MyAccountActivityNew.class);
        Journey.tap(account.getWindow().getDecorView(), "Feedback");
        FeedbackActivity feedback = form("comments1");
        answer(feedback, "Good", "comments1", "Easy to find new designs");
        closeAlert("Thank you for your feedback");
        assertTrue(AppServer.await(feedback::isFinishing));

        JsonObject stored = server.store.people.getAsJsonObject("ACMEGOLD").getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("Good", stored.get("app_rating").getAsString());
        assertEquals("Easy to find new designs", stored.get("comments").getAsString());
        assertEquals("101", stored.get("user_id").getAsString());
    }

    @Test
    public void aFormOfOnlyARatingShownAsAListIsSent() throws Exception {
        // Removing field 1 leaves only the rating, tagged app_rating0.
        server.store.forms.getAsJsonObject("feedback").getAsJsonArray("general").remove(1);
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        // Dropdowns shown as lists (a spinner, its first choice taken) rather than as buttons.
        SingletonClass.getinstance().settings.put("catalogue_selection_based_on", "dropdown");
        Journey.menu(main, "My Account");
        Journey.tap(Journey.next(MyAccountActivityNew.class).getWindow().getDecorView(), "Feedback");
        FeedbackActivity feedback = form("app_rating0");
        // Submitting untouched sends the spinner's first choice, so the stored rating is the first
        // one listed.
        feedback.findViewById(R.id.btn_submit).performClick();
        closeAlert("Thank you for your feedback");
        JsonObject stored = server.store.people.getAsJsonObject("ACMEGOLD").getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("Excellent", stored.get("app_rating").getAsString());
    }

    @Test
    public void aVisitDatePickedOnTheFormIsSentWithTheAnswers() throws Exception {
        // The appended date field is the third of the general form, so its tag is visit_date2.
        server.store.forms.getAsJsonObject("feedback").getAsJsonArray("general").add(JsonParser.parseString(
                "{\"field_name\": \"Visit date\", \"short_code\": \"visit_date\", \"control_type\": \"Datepicker\","
                        + " \"required_field\": \"1\", \"validation_options\": \"\", \"control_value\": []}"));
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        Journey.menu(main, "My Account");
        Journey.tap(Journey.next(MyAccountActivityNew.class).getWindow().getDecorView(), "Feedback");
        FeedbackActivity feedback = form("comments1");
        ((TextView) feedback.findViewById(R.id.llfeedback).findViewWithTag("visit_date2")).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so month 11 is sent as 12, and the day is sent without
        // a leading zero.
        picker.updateDate(2026, 11, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(feedback, "Good", "comments1", "Quick delivery");
        closeAlert("Thank you for your feedback");
        JsonObject stored = server.store.people.getAsJsonObject("ACMEGOLD").getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("2026-12-5", stored.get("visit_date").getAsString());
    }

    @Test
    public void anOrderLeftWithoutFeedbackBringsTheOrderFormBackAtHome() throws Exception {
        Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        // The cart and its Confirm Order (the cart's own paths) lead to the review screen.
        server.store.cart("ACMEGOLD", "101", "temp_cart").add(JsonParser.parseString("{\"id\": \"1\", \"which_master\": \"design_master\","
                + " \"product_id\": \"2001\", \"quantity\": \"1\", \"gross_wt\": \"4.250\", \"net_wt\": \"3.900\"}"));
        ReviewOrderActivity review = Robolectric.buildActivity(ReviewOrderActivity.class).setup().get();
        review.findViewById(R.id.btn_submit).performClick();
        FeedbackActivity placed = Journey.next(FeedbackActivity.class);
        // Placing the order opens its feedback screen and marks feedback as pending in
        // preferences.
        assertTrue(PrefManager.getSp(placed).getBoolean("feedback_open", false));
        // Backing out leaves the feedback unanswered and the flag still set.
        placed.onBackPressed();

        // Home again: the order's feedback form, which the settings force, opens by itself.
        Journey.next(MainActivity.class);
        FeedbackActivity forced = form("order_comments1");
        // The label names the order just placed, the account's second.
        assertEquals("Your feedback (#ORD-0002)", ((TextView) forced.findViewById(R.id.tv_msg_label)).getText().toString());
        View fields = forced.findViewById(R.id.llfeedback);
        forced.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please fill in this field", ((EditText) fields.findViewWithTag("order_comments1")).getError().toString());
        // A refused submit keeps the form pending.
        assertTrue(PrefManager.getSp(forced).getBoolean("feedback_open", false));
        // Answered: kept on the order, and the form is no longer forced.
        ((EditText) fields.findViewWithTag("order_comments1")).setText("Well packed");
        forced.findViewById(R.id.btn_submit).performClick();
        closeAlert("Thank you for your feedback");
        // The answer is kept under feedback on the order, the second in the store.
        JsonObject order = server.store.orders("ACMEGOLD").get(1).getAsJsonObject();
        assertEquals("Well packed", order.getAsJsonObject("feedback").get("order_comments").getAsString());
        assertFalse(PrefManager.getSp(forced).getBoolean("feedback_open", true));
    }

    @Test
    public void aKamOrdersForcedFeedbackIsStoredOnTheOrder() throws Exception {
        // As the KAM order screen leaves things when its feedback was not given.
        PrefManager.getSp(RuntimeEnvironment.getApplication()).edit().putBoolean("feedback_open", true)
                .putString("feedback_type", "kam_order").putString("kam_feedback_order", "501").commit();
        Journey.login(server, "JEWELKAM", "9111111111", "kam123");
        FeedbackActivity forced = form("kam_comments1");
        answer(forced, "Excellent", "kam_comments1", "Delivered before the due date");
        closeAlert("Thank you for your feedback");
        assertTrue(AppServer.await(forced::isFinishing));
        assertFalse(PrefManager.getSp(forced).getBoolean("feedback_open", true));

        // The answers are stored under feedback on the KAM account's first order, with the rating
        // as service_rating.
        JsonObject order = server.store.kam("JEWELKAM").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("Excellent", order.getAsJsonObject("feedback").get("service_rating").getAsString());
        assertEquals("Delivered before the due date", order.getAsJsonObject("feedback").get("kam_comments").getAsString());
    }
}
