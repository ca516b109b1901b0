/*
 * Checks MainActivity's drawer and other navigation under Robolectric: home fragment choice,
 * drawer rows, logout, currency choice, static pages and social links. One StandInServer serves
 * the whole class and no test changes its store. Before each test, loggedIn() sets Picasso, stores
 * the server URL, fetches and saves the settings for the Base64-encoded company code, and fills
 * SingletonClass and the stored login as a login would. After each test, reset() restores the
 * company code and clears the static category list and the settings. Tests build the activity with
 * startHome() and then read the intents the shadow activity records, or the latest dialog, rather
 * than running the next screen.
 */
package com.evravan.jewelflowpro.feature_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_account.ChangePassword;
import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_bulkorder.BulkOrderActivity;
import com.evravan.jewelflowpro.feature_distributors.DistributorsListActivity;
import com.evravan.jewelflowpro.feature_enquiries.AllEnquiries;
import com.evravan.jewelflowpro.feature_home.fragment.MixedHomeFragment;
import com.evravan.jewelflowpro.feature_invite.InvitationActivity;
import com.evravan.jewelflowpro.feature_invite.InviteActivity;
import com.evravan.jewelflowpro.feature_kam.KamClientActivity;
import com.evravan.jewelflowpro.feature_kam.KamDashboardActivity;
import com.evravan.jewelflowpro.feature_kam.KamVendorActivity;
import com.evravan.jewelflowpro.feature_kam.category.CategoryActivity;
import com.evravan.jewelflowpro.feature_kam.fragment.DashboardFragment;
import com.evravan.jewelflowpro.feature_kam.generalorder.GeneralOrderFieldsActivity;
import com.evravan.jewelflowpro.feature_lead.AddLead;
import com.evravan.jewelflowpro.feature_liverate.GoldRateActivity;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.feature_news.NewsUpdatesActivity;
import com.evravan.jewelflowpro.feature_order.AllOrders;
import com.evravan.jewelflowpro.feature_other.ContactUsActivity;
import com.evravan.jewelflowpro.feature_other.EnquireFromActivity;
import com.evravan.jewelflowpro.feature_other.GiftCard;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;
import com.evravan.jewelflowpro.feature_video_calling.ScheduleVideoCall;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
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
public class MainActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** As the start and a login leave things: the server address, the settings, a logged-in client. */
    @Before
    public void loggedIn() throws Exception {
        try { // Robolectric starts no content provider, so Picasso's own gets no context.
            // Picasso accepts only one singleton, so the catch below absorbs the exception thrown
            // on a second set.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this sandbox
        }
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
        // The Setting request here takes the company code Base64-encoded, built from its UTF-8
        // bytes.
        String code = Base64.getEncoder().encodeToString(Constants.company_code.getBytes(StandardCharsets.UTF_8));
        URL url = new URL(server.serverUrl() + StandInServer.FOLDER + "Setting?company_code=" + code);
        // SplashActivity.saveSettings stores the parsed reply, so MainActivity starts with the
        // settings of the current company_code.
        SplashActivity.saveSettings(new JSONArray(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8)));
        SingletonClass sc = SingletonClass.getinstance();
        // Fills the singleton fields a login leaves behind. The logout test later expects
        // loginFlag to be back at "0" and userId to be empty.
        sc.userId = "1";
        sc.userFullName = "Asha Client";
        sc.loginFlag = "1";
        sc.whichMaster = "design_master";
        // The stored login; the logout test checks that the keys "0" and "pass" are removed.
        PrefManager.getSp(RuntimeEnvironment.getApplication()).edit()
                .putString("0", "1").putString("name", "9000000001").putString("pass", "secret").commit();
    }

    @After
    public void reset() {
        // everyDrawerRowOpensItsScreen switches the company, so the default is put back.
        // catMainList is static and would otherwise keep the last test's categories, and the
        // singleton's settings would persist in the same way.
        Constants.company_code = "ACMEGOLD";
        MainActivity.catMainList.clear();
        SingletonClass.getinstance().settings.clear();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 times at 25 ms (about 10 s), draining the main looper each round, and
        // stops as soon as done is true.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more, so a timeout fails the test here.
        assertTrue(done.getAsBoolean());
    }

    private MainActivity startHome() throws InterruptedException {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is added after setup(), so the wait is for content_frame to hold a
        // fragment; the extra idle then runs whatever that fragment posted.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void drawerShowsTheServersCategoriesAndTheHomeScreenLoads() throws Exception {
        MainActivity activity = startHome();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MixedHomeFragment);
        RecyclerView categories = activity.findViewById(R.id.rv_drawer_categories);
        // measure(0, 0) passes UNSPECIFIED specs, and the 600 x 2000 layout makes the drawer list
        // create its rows before getChildAt is called.
        categories.measure(0, 0);
        categories.layout(0, 0, 600, 2000);
        // Five top-level categories are expected. The first shows a count of 4, and the
        // design-master list's first category has three subcategories.
        assertEquals(5, categories.getAdapter().getItemCount());
        assertEquals("Rings", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("4", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals(5, MainActivity.catMainList.size());
        assertEquals(3, SingletonClass.getinstance().designMasterCategoryList.get(0).subcategories.size());
        assertEquals("Bridal Collection", SingletonClass.getinstance().designMasterCollectionList.get(0).cat_name);
        assertEquals("Asha Client", ((TextView) activity.findViewById(R.id.tv_menu_user_name)).getText().toString());
    }

    /**
     * The row must be visible before it is clicked. The next recorded intent is then removed; if
     * nothing was started it is null, and reading its component throws.
     */
    private static void assertRowOpens(MainActivity activity, int row, Class<?> screen) {
        View view = activity.findViewById(row);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void everyDrawerRowOpensItsScreen() throws Exception {
        MainActivity activity = startHome();
        assertRowOpens(activity, R.id.tv_menu_new_products, ProductViewActivity.class);
        assertRowOpens(activity, R.id.tv_menu_past_purchase, ProductViewActivity.class);
        assertRowOpens(activity, R.id.tv_menu_orders, AllOrders.class);
        assertRowOpens(activity, R.id.tv_menu_running_styles, ProductViewActivity.class);
        assertRowOpens(activity, R.id.tv_menu_running_style_categories, RunningStyleCatActivity.class);
        assertRowOpens(activity, R.id.tv_menu_live_rates, GoldRateActivity.class);
        assertRowOpens(activity, R.id.tv_menu_news, NewsUpdatesActivity.class);
        assertRowOpens(activity, R.id.tv_menu_distributors, DistributorsListActivity.class);
        assertRowOpens(activity, R.id.tv_menu_contact_us, ContactUsActivity.class);
        assertRowOpens(activity, R.id.tv_menu_share_app, InviteActivity.class);
        assertRowOpens(activity, R.id.tv_menu_gift_card, GiftCard.class);
        assertRowOpens(activity, R.id.tv_menu_enquire, EnquireFromActivity.class);
        assertRowOpens(activity, R.id.tv_menu_schedule_video_call, ScheduleVideoCall.class);
        assertRowOpens(activity, R.id.tv_menu_enquiries, AllEnquiries.class);
        assertRowOpens(activity, R.id.tv_menu_invitations, InvitationActivity.class);
        assertRowOpens(activity, R.id.tv_menu_add_lead, AddLead.class);
        assertRowOpens(activity, R.id.tv_menu_bulk_order, BulkOrderActivity.class);
        assertRowOpens(activity, R.id.tv_menu_change_password, ChangePassword.class);
        // For this company the KAM client row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_menu_kam_clients).getVisibility());

        // A KAM-only company: the dashboard is the home screen and the KAM rows are offered.
        reset();
        // reset() and loggedIn() are called by hand to change company in the middle of the test.
        // loggedIn() then fetches the settings for this code before a new activity is built.
        Constants.company_code = "JEWELKAM";
        loggedIn();
        activity = startHome();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DashboardFragment);
        // The dashboard counts the company's orders per status.
        RecyclerView statuses = activity.findViewById(R.id.rv_dashboard_list);
        // Waits for the dashboard list to bind five status rows.
        await(() -> statuses.getAdapter() != null && statuses.getAdapter().getItemCount() == 5);
        assertRowOpens(activity, R.id.tv_menu_kam_dashboard, KamDashboardActivity.class);
        assertRowOpens(activity, R.id.tv_menu_kam_clients, KamClientActivity.class);
        assertRowOpens(activity, R.id.tv_menu_kam_vendors, KamVendorActivity.class);
        assertRowOpens(activity, R.id.tv_menu_kam_categories, CategoryActivity.class);
        assertRowOpens(activity, R.id.tv_menu_kam_order_fields, GeneralOrderFieldsActivity.class);
        // Here the roles are reversed: the new-products row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_menu_new_products).getVisibility());
    }

    @Test
    public void logoutReturnsToLoginAndClearsTheStoredLogin() throws Exception {
        MainActivity activity = startHome();
        activity.findViewById(R.id.tv_menu_logout).performClick();
        // Confirms the logout dialog. The login screen may start later, so the intent is polled
        // with peek, which leaves it recorded, and then taken with getNextStartedActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the task holding MainActivity is cleared when
        // the login screen opens.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SharedPreferences sp = PrefManager.getSp(activity);
        assertFalse(sp.contains("0"));
        assertFalse(sp.contains("pass"));
        assertEquals("0", SingletonClass.getinstance().loginFlag);
        assertEquals("", SingletonClass.getinstance().userId);
        // The settings of the company code set by logout are loaded before the login screen opens.
        assertEquals("1", SingletonClass.getinstance().settings.get("only_kam"));
    }

    @Test
    public void currencyChoiceIsStored() throws Exception {
        // The company's currencies come with its settings.
        SingletonClass.getinstance().currencyIndexPosition = 0;
        // The index is forced to 0 before the start, so reading 1 afterwards proves the tap
        // changed it.
        MainActivity activity = startHome();
        // The company's settings list two currencies.
        assertEquals(2, SingletonClass.getinstance().currencies.size());
        activity.findViewById(R.id.tv_menu_currency).performClick();
        // ivUsd picks the second currency: index 1, stored as the string "1" with locale en_US,
        // after which the dialog must be closed.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivUsd).performClick();
        assertEquals(1, SingletonClass.getinstance().currencyIndexPosition);
        SharedPreferences sp = PrefManager.getSp(activity);
        assertEquals("1", sp.getString("currency", ""));
        assertEquals("en_US", sp.getString("locale", ""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The page list now shown over the drawer, laid out. */
    private static View pageList(MainActivity activity) {
        // The idle runs the fragment transaction the click posted, so mainListFrame holds a
        // fragment with a view before it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View list = activity.getSupportFragmentManager().findFragmentById(R.id.mainListFrame).getView();
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        return list;
    }

    @Test
    public void staticPagesOpenFromTheDrawerDownToAPage() throws Exception {
        MainActivity activity = startHome();
        activity.findViewById(R.id.tv_menu_static_pages).performClick();
        RecyclerView pages = pageList(activity).findViewById(R.id.rv_static_pages);
        // Two top-level pages, of which the second has sub pages.
        assertEquals(2, pages.getAdapter().getItemCount());
        // "Policies" has sub pages: a nested list; "Terms" under it opens the page.
        pages.getChildAt(1).performClick();
        // The nested list now fills mainListFrame, with its title in capitals.
        View list = pageList(activity);
        assertEquals("POLICIES", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        ((RecyclerView) list.findViewById(R.id.rv_static_pages)).getChildAt(1).performClick();
        // The sub page's tap starts a screen with title and url extras. The URL is then fetched
        // from the server, and its body must contain text from the seeded page.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("Terms", started.getStringExtra("title"));
        String page = new String(new URL(started.getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("live gold rate"));
    }

    @Test
    public void socialWhatsAppRowListsTheCompanysNumbers() throws Exception {
        MainActivity activity = startHome();
        LinearLayout links = activity.findViewById(R.id.ll_social_links);
        // The social links fill in after a reply arrives, so the test waits for at least one
        // child.
        await(() -> links.getChildCount() > 0);
        // Checks every link and clicks any whose name matches case-insensitively.
        for (int i = 0; i < links.getChildCount(); i++) {
            TextView name = links.getChildAt(i).findViewById(R.id.tv_name);
            if (name.getText().toString().equalsIgnoreCase("WhatsApp")) links.getChildAt(i).performClick();
        }
        // Waits for the numbers dialog; its first entry must show the location label and the
        // number.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_numbers) != null);
        LinearLayout numbers = ShadowDialog.getLatestDialog().findViewById(R.id.ll_numbers);
        assertEquals("Sales Desk", ((TextView) numbers.getChildAt(0).findViewById(R.id.tv_location)).getText().toString());
        assertEquals("919800000001", ((TextView) numbers.getChildAt(0).findViewById(R.id.tv_contact)).getText().toString());
    }
}
