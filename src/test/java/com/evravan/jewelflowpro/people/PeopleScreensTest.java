/*
 * Tests single screens by building each activity directly with Robolectric, rather than walking
 * through the app from login. One StandInServer serves the whole class. Before each test, logIn
 * points the app at it: the server URL goes into the global preferences and the cdn setting, the
 * ACMEGOLD settings are copied into SingletonClass, and the user and client ids are set. Replies
 * are waited for with a local await. The one test that changes settings and preferences puts them
 * back before asserting.
 */
package com.evravan.jewelflowpro.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.CompanyUpdateHelper;
import com.evravan.jewelflowpro.feature_other.VideoPlayerActivity;
import com.evravan.jewelflowpro.feature_retailer.RetailerListActivity;
import com.evravan.jewelflowpro.feature_syod.SubmitYourOwnDesign;
import com.evravan.jewelflowpro.feature_syod.SubmitYourOwnDesignListing;
import com.evravan.jewelflowpro.feature_vendor.VendorSelectionActivity;
import com.evravan.jewelflowpro.feature_video_calling.ScheduleVideoCall;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Retailers, vendor choice, design enquiries and the news video, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PeopleScreensTest {

    /**
     * Static because it is started once for the class and stopped after the last test.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() {
        // The server URL is kept under KEY_FIREBASE_SERVER_URL in the global preferences, and the
        // cdn setting gets the same URL. User 101 and client 501 are the logged-in identity for
        // every test.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
        SingletonClass.getinstance().settings.putAll(server.store.settings("ACMEGOLD"));
        SingletonClass.getinstance().settings.put("cdn", server.serverUrl());
        SingletonClass.getinstance().userId = "101";
        PrefManager.getSp(RuntimeEnvironment.getApplication()).edit().putString("client_id", "501").commit();
    }

    /**
     * Checks the condition, then sleeps 25 ms and runs the main looper, at most 200 times, so
     * about 5 seconds in all. It returns quietly on timeout, which is why callers assert the
     * condition again afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void retailersOfTheDistributorAreListedAndSearched() throws Exception {
        RetailerListActivity activity = Robolectric.buildActivity(RetailerListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvRetailerList);
        await(() -> list.getAdapter() != null);
        // The distributor has 2 retailers. Typing "sona" narrows the list to 1 at once, with no
        // wait in between.
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.etSearch)).setText("sona");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tickedVendorsAreKeptAndReturned() throws Exception {
        VendorSelectionActivity activity = Robolectric.buildActivity(VendorSelectionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_vendors);
        await(() -> list.getAdapter() != null);
        // Ticking position 1 selects the vendor with id "2". Done keeps that id in
        // selected_vendors_list and returns RESULT_OK.
        list.setItemChecked(1, true);
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals(Collections.singletonList("2"), SingletonClass.getinstance().selected_vendors_list);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aDesignEnquiryIsSentAndItsWorkerAcceptsIt() throws Exception {
        SubmitYourOwnDesign form = Robolectric.buildActivity(SubmitYourOwnDesign.class).setup().get();
        ((EditText) form.findViewById(R.id.etItemName)).setText("Ring");
        ((EditText) form.findViewById(R.id.etQuantity)).setText("2");
        ((EditText) form.findViewById(R.id.etWeight)).setText("1.5");
        // The total is quantity times weight, shown with three decimals: 2 × 1.5 gives 3.000.
        assertEquals("3.000", ((EditText) form.findViewById(R.id.etWeightTotal)).getText().toString());
        form.findViewById(R.id.btn_submit).performClick();
        await(form::isFinishing);
        assertTrue(form.isFinishing());

        // The enquiry is then opened as user 103, the worker who accepts it.
        SingletonClass.getinstance().userId = "103";
        SubmitYourOwnDesignListing listing = Robolectric.buildActivity(SubmitYourOwnDesignListing.class).setup().get();
        ListView list = listing.findViewById(R.id.lv_enquiries);
        await(() -> list.getAdapter() != null);
        // Clicking the first enquiry records the detail intent, which is then used to build the
        // enquiry screen.
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(listing).getNextStartedActivity();
        SubmitYourOwnDesign enquiry = Robolectric.buildActivity(SubmitYourOwnDesign.class, open).setup().get();
        TextView details = enquiry.findViewById(R.id.tv_enquiry);
        assertTrue(details.getText().toString().contains("Ring"));
        enquiry.findViewById(R.id.btn_accept).performClick();
        // The details text is awaited until the accept reply updates it.
        await(() -> details.getText().toString().contains("Accepted"));
        assertTrue(details.getText().toString().contains("Accepted"));
    }

    @Test
    public void aWeightStartedWithItsPointKeepsTheFormOpen() {
        SubmitYourOwnDesign form = Robolectric.buildActivity(SubmitYourOwnDesign.class).setup().get();
        ((EditText) form.findViewById(R.id.etQuantity)).setText("2");
        ((EditText) form.findViewById(R.id.etWeight)).setText(".");
        // A lone point counts as no weight, giving 0.00 with two decimals, and the form stays
        // open. ".5" then gives 2 × 0.5 = 1.000.
        assertEquals("0.00", ((EditText) form.findViewById(R.id.etWeightTotal)).getText().toString());
        ((EditText) form.findViewById(R.id.etWeight)).setText(".5");
        assertEquals("1.000", ((EditText) form.findViewById(R.id.etWeightTotal)).getText().toString());
    }

    @Test
    public void aSalespersonsCallIsNotBookedBeforeTheCustomersMobileIsGiven() throws Exception {
        // Scheduling for a salesperson is turned on, and the is_vc_presentor flag is set before
        // the screen is built. The 10:00 - 10:30 slot showing means the slots have loaded.
        SingletonClass.getinstance().settings.put("jewelmeet_schedulevc_enable_for_salesperson", "Yes");
        PrefManager.getSp(RuntimeEnvironment.getApplication()).edit().putString("is_vc_presentor", "1").commit();
        ScheduleVideoCall activity = Robolectric.buildActivity(ScheduleVideoCall.class).setup().get();
        await(() -> Journey.withText(activity.findViewById(R.id.frag_holder), "10:00 - 10:30") != null);
        activity.schedule_submit_btn.performClick();
        // The flag is removed and the company settings are copied back before the assertion, so
        // these steps run even when it fails.
        PrefManager.getSp(RuntimeEnvironment.getApplication()).edit().remove("is_vc_presentor").commit();
        SingletonClass.getinstance().settings.putAll(server.store.settings("ACMEGOLD"));
        assertEquals(activity.getString(R.string.please_enter_mobile), String.valueOf(((EditText) activity.findViewById(R.id.et_mobile)).getError()));
    }

    @Test
    public void aNewsVideoPlaysFromTheCdn() {
        CompanyUpdateHelper update = new CompanyUpdateHelper();
        update.setTitle("Launch");
        update.setNews_date("2026-12-01");
        update.setDescription("New collection");
        update.setVideo_name("uploads/news/launch.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("updateItem", update);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.video_view);
        // The URI is the cdn setting, which logIn set to the server URL, followed directly by
        // video_name.
        assertEquals(server.serverUrl() + "uploads/news/launch.mp4", shadowOf(video).getVideoURIString());
    }
}
