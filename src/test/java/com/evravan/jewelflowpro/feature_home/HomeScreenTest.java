/*
 * Exercises the home screen that MainActivity shows after a login. AppServer starts a
 * StandInServer for each test, and reset() stops it and clears the shared static state afterwards.
 * Some tests use startHomeAs, which fetches and saves the settings, logs in through LoginUtil and
 * waits for banners and live rates; others log in through Journey.login. The helpers shown and
 * texts lay the window out at a fixed size and flatten every text under a view into one searchable
 * string, and tiles reads the category grid's names and counts. Tests then tap views and poll with
 * AppServer.await for the background replies.
 */
package com.evravan.jewelflowpro.feature_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_category.fragment.SubCatFragment;
import com.evravan.jewelflowpro.feature_home.fragment.HomeFragment;
import com.evravan.jewelflowpro.feature_liverate.GoldRateNewActivity;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;
import com.evravan.jewelflowpro.utils.LoginUtil;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/** The home screen as MainActivity shows it after a login, against the stand-in and its seed. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Each of the seven tests assigns this before reset() stops it.
     */
    private StandInServer server;

    /** The settings as the start loads them, a login through the app's own login call, then MainActivity. */
    private MainActivity startHomeAs(String mobile, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Kept in the field straight away, so the @After reset can stop the server even if a later
        // step fails.
        server = AppServer.start(app);
        try { // Robolectric starts no content provider, so Picasso's own gets no context.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this sandbox
        }
        // Reads the Setting reply directly and passes the parsed JSON array to
        // SplashActivity.saveSettings. The settings are then in place before the login, without
        // running the splash screen.
        URL url = new URL(server.serverUrl() + StandInServer.FOLDER + "Setting?company_code=" + Constants.getCompanyCode());
        SplashActivity.saveSettings(new JSONArray(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8)));
        // A one-element array lets the callback lambda record the status, since a lambda may only
        // capture effectively final locals. null means no reply yet.
        String[] status = new String[1];
        // The login call needs an Activity, so an empty one is built for it; the eight empty
        // strings fill its remaining arguments.
        LoginUtil.init().login(Robolectric.buildActivity(Activity.class).setup().get(), mobile, password, "", "", "", "", "", "", "", "", (s, msg) -> status[0] = s);
        assertTrue(AppServer.await(() -> status[0] != null));
        assertEquals("SUCCESS", status[0]);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home counts as ready only when the banner pager exists and has an adapter, and the
        // live-rate list is non-empty. The null check comes first so a missing pager is never
        // cast.
        assertTrue(AppServer.await(() -> activity.findViewById(R.id.banner_pager) != null
                && ((ViewPager) activity.findViewById(R.id.banner_pager)).getAdapter() != null
                && !activity.liveRates.getLiveRateList().isEmpty()));
        return activity;
    }

    @After
    public void reset() {
        // Restores everything the tests change in shared state: the server, the company code, the
        // static category list, the singleton's settings and order flag, and the stored login.
        // Without this, the next test would inherit them.
        server.stop();
        Constants.company_code = "ACMEGOLD";
        MainActivity.catMainList.clear();
        SingletonClass.getinstance().settings.clear();
        SingletonClass.getinstance().isOrderPlaced = false;
        PrefManager.logoutUser(RuntimeEnvironment.getApplication());
    }

    /** The texts under view id, as laid out on a 1080 x 1920 screen. */
    private static String shown(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        // Exact measure specs of 1080 x 1920 followed by layout make RecyclerViews create and bind
        // their visible rows, which is what gives texts() something to collect.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(activity.findViewById(id));
    }

    /**
     * Walks depth-first: a TextView adds its text and a newline, a ViewGroup adds its children's
     * texts in child order, and any other view adds nothing.
     */
    private static String texts(View v) {
        StringBuilder all = new StringBuilder();
        if (v instanceof TextView) all.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void homeShowsBannersCategoriesFeaturedProductsAndRates() throws Exception {
        MainActivity activity = startHomeAs("9876543210", "secret1");
        // Two banners are expected from the seeded home data.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.banner_pager)).getAdapter().getCount());
        String categories = shown(activity, R.id.homestyle1_bottom_holder);
        assertTrue(categories, categories.contains("Rings") && categories.contains("Necklaces"));
        String featured = shown(activity, R.id.llFeaturedView);
        assertTrue(featured, featured.contains("NEW ARRIVALS") && featured.contains("RG1001"));
        String bar = ((TextView) activity.findViewById(R.id.tv_rate_text)).getText().toString();
        // The failure message is the bar text itself, so a mismatch shows what was actually
        // displayed.
        assertTrue(bar, bar.contains("Gold 24K (10 gm)") && bar.contains("62150"));
        // The bar's reload shows the new rate, also with the home-screen rate section beside it.
        assertEquals("Yes", SingletonClass.getinstance().settings.get("show_gold_rate_homescreen_section"));
        // Raises the store's GOLD rate so the reload has a new value to fetch. The bar is then
        // expected to show the first of the two values, 62400.
        server.store.setLiveRate("ACMEGOLD", "GOLD", "62400", "62300");
        activity.findViewById(R.id.ib_reload_rates).performClick();
        TextView rate = activity.findViewById(R.id.tv_rate_text);
        assertTrue(rate.getText().toString(), AppServer.await(() -> rate.getText().toString().contains("62400")));
    }

    @Test
    public void categoryTapOpensItsSubCategories() throws Exception {
        MainActivity activity = startHomeAs("9876543210", "secret1");
        // The layout binds the grid's first item, so findViewHolderForAdapterPosition(0) below is
        // not null.
        shown(activity, R.id.homestyle1_bottom_holder);
        RecyclerView grid = null;
        ViewGroup holder = activity.findViewById(R.id.homestyle1_bottom_holder);
        // Keeps the last RecyclerView child of the holder; grid stays null if there is none.
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof RecyclerView) grid = (RecyclerView) holder.getChildAt(i);
        }
        // Taps the card of the first tile; the assertions that follow expect it to open that
        // category's sub-categories.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_card).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.subcatFragmentContiner) instanceof SubCatFragment);
        String shown = shown(activity, R.id.subcatFragmentContiner);
        assertTrue(shown, shown.contains("Ladies Rings") && shown.contains("Gents Rings"));
    }

    /** The counts of the home's category (or collection) tiles, by name. */
    private static java.util.Map<String, String> tiles(MainActivity main) {
        // Lays the screen out first so the grids have child views. Only attached children are
        // read, so a tile laid out beyond the screen would be absent. LinkedHashMap keeps
        // on-screen order, which the toString comparison depends on.
        shown(main, R.id.homestyle1_bottom_holder);
        java.util.Map<String, String> tiles = new java.util.LinkedHashMap<>();
        ViewGroup holder = main.findViewById(R.id.homestyle1_bottom_holder);
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (!(holder.getChildAt(i) instanceof RecyclerView)) continue;
            RecyclerView grid = (RecyclerView) holder.getChildAt(i);
            for (int j = 0; j < grid.getChildCount(); j++) {
                View tile = grid.getChildAt(j);
                tiles.put(((TextView) tile.findViewById(R.id.tv_cat_name)).getText().toString(), ((TextView) tile.findViewById(R.id.tv_cat_count)).getText().toString());
            }
        }
        return tiles;
    }

    @Test
    public void customerBrowsesByCollectionAndEachCategoryListsItsCount() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        // The collection tab is tapped only once the category/collection switch is visible.
        assertTrue(AppServer.await(() -> main.findViewById(R.id.ll_cat_col).getVisibility() == View.VISIBLE));
        main.findViewById(R.id.tab_col).performClick();
        // Waits until the grid has switched over, seen by a collection name among the tiles.
        assertTrue(AppServer.await(() -> tiles(main).containsKey("Bridal Collection")));
        // Bridal: Chokers 1 + Long Necklaces 0 + Jhumkas 1; Daily Wear: Ladies Rings 3 + Studs 0 + Chains 0.
        assertEquals("{Bridal Collection=2, Daily Wear=3}", tiles(main).toString());
        // Journey.tap is given the holder and the tile name; the tap is expected to open
        // SubCatFragment with the collection's categories.
        Journey.tap(main.findViewById(R.id.homestyle1_bottom_holder), "Bridal Collection");
        assertTrue(AppServer.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.subcatFragmentContiner) instanceof SubCatFragment));
        RecyclerView list = main.findViewById(R.id.subcatFragmentContiner).findViewById(R.id.rv_cat_list);
        // Laying out binds every row, so findViewHolderForAdapterPosition returns a holder for
        // each position in the loop.
        shown(main, R.id.subcatFragmentContiner);
        int sum = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row's count is parsed as an int; text that is not a number would throw
            // NumberFormatException.
            int count = Integer.parseInt(((TextView) row.findViewById(R.id.tv_count)).getText().toString());
            sum += count;
            row.findViewById(R.id.ll_item).performClick();
            if (count == 0) { // an empty category opens nothing
                // getNextStartedActivity removes and returns the next recorded intent, so null
                // means the tap started nothing.
                assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                continue;
            }
            // The started grid must hold exactly the row's count; for example, a row showing 1
            // needs one item. Journey.back then returns to the list for the next row.
            ProductViewActivity grid = Journey.next(ProductViewActivity.class);
            // Every row here belongs to the same tapped collection, so each grid carries the same
            // collection_id.
            assertEquals("901", grid.getIntent().getStringExtra("collection_id"));
            RecyclerView rv = grid.findViewById(R.id.recycle_gridview);
            assertTrue(AppServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count));
            Journey.back(main);
        }
        // Three categories whose counts sum to 1 + 0 + 1 = 2, the same figure the collection's
        // tile showed.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, sum);
    }

    @Test
    public void aFeaturedProductsStatusShowsOnItsCard() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
        // Edits the store before the login, so the first product of the first featured list
        // arrives with status_details: a name plus background and foreground colours as
        // comma-separated numbers.
        server.store.home("ACMEGOLD").getAsJsonArray("featured_list").get(0).getAsJsonObject().getAsJsonArray("dataArray").get(0)
                .getAsJsonObject().add("status_details", com.google.gson.JsonParser.parseString(
                        "{\"status_name\": \"Sold out\", \"background_color\": \"200,30,30\", \"foreground_color\": \"255,255,255\"}"));
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        // Polls until the featured section has been laid out with RG1001, and only then looks for
        // the status text.
        assertTrue(AppServer.await(() -> shown(main, R.id.llFeaturedView).contains("RG1001")));
        TextView status = Journey.withText(main.findViewById(R.id.llFeaturedView), "Sold out");
        assertTrue(status != null && status.getVisibility() == View.VISIBLE);
    }

    @Test
    public void barReloadWithItsMetalUnquotedKeepsThePlainLabel() throws Exception {
        MainActivity activity = startHomeAs("9876543210", "secret1");
        // The bar's metal is one that the rates do not quote.
        SingletonClass.getinstance().settings.put("live_rate_homescreen_default_shortcode", "PLATINUM");
        activity.findViewById(R.id.ib_reload_rates).performClick();
        // The exact text, trailing space included, is the label with no rate appended.
        assertEquals("RATE: ", ((TextView) activity.findViewById(R.id.tv_rate_text)).getText().toString());
    }

    @Test
    public void liveRateBarOpensTheRateScreenWithTheRates() throws Exception {
        MainActivity activity = startHomeAs("9876543210", "secret1");
        activity.findViewById(R.id.ll_gold_info).performClick();
        // The rate screen is built from the intent the tap recorded, so it gets whatever extras
        // that tap put there.
        Intent started = shadowOf(activity).getNextStartedActivity();
        GoldRateNewActivity rates = Robolectric.buildActivity(GoldRateNewActivity.class, started).setup().get();
        String shown = shown(rates, R.id.rv_gold_rate_list);
        assertTrue(shown, shown.contains("Gold 24K (10 gm)") && shown.contains("62150") && shown.contains("Silver (1 kg)") && shown.contains("74300"));
    }

    @Test
    public void salespersonCreatesAndPicksASession() throws Exception {
        // Logs in with the salesperson's credentials instead of the client's.
        MainActivity activity = startHomeAs("9876500000", "sales22");
        // After an order the classic home screen, hosted where MainActivity puts its home fragment, asks for a session.
        SingletonClass.getinstance().isOrderPlaced = true;
        // commitNow attaches the fragment synchronously into content_frame, where MainActivity
        // keeps its home fragment.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFragment()).commitNow();
        assertTrue(AppServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.List) != null));
        // The latest dialog is looked up afresh at each step, because creating a session may
        // replace the dialog that is showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.createnew).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editBox)).setText("Shah Sons visit");
        ShadowDialog.getLatestDialog().findViewById(R.id.submitclient).performClick();
        // A count of 2 means the new session was added beside the one that was already listed.
        assertTrue(AppServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.List) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.List)).getCount() == 2));
        ListView sessions = ShadowDialog.getLatestDialog().findViewById(R.id.List);
        // Picks position 1 with id 1. The chosen session's id "2" and its name must then appear
        // both in the stored preferences and in the singleton.
        sessions.performItemClick(null, 1, 1);
        assertEquals("2", PrefManager.getSp(activity).getString("session", ""));
        assertEquals("Shah Sons visit", PrefManager.getSp(activity).getString("sessionname", ""));
        assertEquals("2", SingletonClass.getinstance().session_id);
    }
}
