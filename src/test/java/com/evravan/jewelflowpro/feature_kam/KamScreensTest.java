/*
 * Runs two KAM screens under Robolectric against a server that AppServer.start creates fresh for
 * each test. Before each test it fetches the company's settings from the server's Setting
 * endpoint, passes them to SplashActivity.saveSettings and marks the singleton as a logged-in
 * user. After each test it stops the server and clears the static list and the singleton fields so
 * that no state carries over. The helpers lay out RecyclerViews so their rows can be read, follow
 * the activity an action started, and pick a month in the report's dialog. One test checks the
 * birthday and anniversary report per month and tab, and the other adds an option to a general
 * order field and finds it in that field's option list.
 */
package com.evravan.jewelflowpro.feature_kam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_kam.generalorder.AddDropdownItemGeneralActivity;
import com.evravan.jewelflowpro.feature_kam.generalorder.DropdownGeneralOptionsListActivity;
import com.evravan.jewelflowpro.feature_kam.generalorder.GeneralOrderFieldsActivity;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The KAM company (JEWELKAM, user 201) against the stand-in: the report, a general field's options. */
@RunWith(RobolectricTestRunner.class)
public class KamScreensTest {

    private StandInServer server;

    @Before
    public void kamLogin() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
        Constants.company_code = "JEWELKAM";
        // The company code goes into the query as Base64 of its UTF-8 bytes.
        String code = Base64.getEncoder().encodeToString(Constants.company_code.getBytes(StandardCharsets.UTF_8));
        URL url = new URL(server.serverUrl() + StandInServer.FOLDER + "Setting?company_code=" + code);
        // The whole response body is read and parsed as a JSON array, which the settings are then
        // saved from.
        SplashActivity.saveSettings(new JSONArray(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8)));
        SingletonClass sc = SingletonClass.getinstance();
        sc.userId = "201";
        sc.userType = "2";
        sc.userIsExpired = "N";
        sc.loginFlag = "1";
    }

    @After
    public void reset() {
        server.stop();
        Constants.company_code = "ACMEGOLD";
        // catMainList is static, so it is emptied to give the next MainActivity a fresh list.
        MainActivity.catMainList.clear();
        SingletonClass.getinstance().settings.clear();
        SingletonClass sc = SingletonClass.getinstance();
        sc.reload_kam_order_list = false;
        sc.userId = "";
        sc.userType = "";
        sc.userIsExpired = "";
        sc.loginFlag = "0";
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // AppServer.await reports whether the condition came true, and the assert turns a false
        // result into a test failure.
        assertTrue(AppServer.await(done));
    }

    /**
     * Measures at 1080 wide and up to 1920 tall, then lays out, so that view holders exist for the
     * visible rows. It returns the same view so calls can be chained.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the app started, so it receives the extras the
        // app put on it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of a row's view, "" while the row is not shown. */
    private static String rowText(RecyclerView rv, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that has no bound row,
        // which is turned into "".
        RecyclerView.ViewHolder row = laidOut(rv).findViewHolderForAdapterPosition(position);
        return row == null ? "" : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Opens the month dialog through its menu item and taps the row at the given zero-based
     * adapter position.
     */
    private static void pickMonth(KamBirthdayAnniversaryReportActivity report, int month) {
        shadowOf(report).clickMenuItem(R.id.action_select_month);
        RecyclerView months = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rv_month));
        months.findViewHolderForAdapterPosition(month).itemView.findViewById(R.id.main_layout).performClick();
    }

    @Test
    public void reportShowsTheBirthdaysAndAnniversariesOfTheChosenMonth() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The report is reached from the home screen's menu view, and start() checks that the tap
        // launched the report activity.
        home.findViewById(R.id.tv_menu_kam_reports).performClick();
        KamBirthdayAnniversaryReportActivity report = start(home, KamBirthdayAnniversaryReportActivity.class);
        RecyclerView rows = report.findViewById(R.id.rv_report);
        // The adapter is set only once the first load is done, so later counts are read only after
        // this wait.
        await(() -> rows.getAdapter() != null);

        pickMonth(report, 2);
        // With month position 2 on the first tab, two rows come back in a fixed order, which the
        // two asserts check by position.
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Kiran Shah (Kiran Gems)", rowText(rows, 0, android.R.id.text1));
        assertEquals("Anil Mehta (Mehta Jewellers)", rowText(rows, 1, android.R.id.text1));

        TabLayout tabs = report.findViewById(R.id.report_tabs);
        tabs.getTabAt(1).select();
        // Switching to the second tab empties the list. Month position 11 then gives two rows on
        // that tab, and going back to the first tab with that month shows none.
        await(() -> rows.getAdapter().getItemCount() == 0);
        pickMonth(report, 11);
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Anil Mehta (Mehta Jewellers)", rowText(rows, 0, android.R.id.text1));
        tabs.getTabAt(0).select();
        await(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anOptionAddedToAGeneralFieldAppearsInItsList() throws Exception {
        GeneralOrderFieldsActivity fields = Robolectric.buildActivity(GeneralOrderFieldsActivity.class).setup().get();
        RecyclerView fieldList = fields.findViewById(R.id.recyclerview_general);
        // The field list holds exactly one field in the seeded data, so position 0 is that field.
        await(() -> fieldList.getAdapter() != null && fieldList.getAdapter().getItemCount() == 1);
        laidOut(fieldList).findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Tapping the field opens a sheet, and this option in the sheet starts the options list
        // activity.
        sheet.findViewById(R.id.text_view_order_fields).performClick();

        DropdownGeneralOptionsListActivity options = start(fields, DropdownGeneralOptionsListActivity.class);
        RecyclerView optionList = options.findViewById(R.id.recyclerview_drop_down_list);
        // The field starts with two options, so the new one is expected at position 2.
        await(() -> optionList.getAdapter() != null && optionList.getAdapter().getItemCount() == 2);
        options.findViewById(R.id.btn_addclient).performClick();
        // peek leaves the intent queued so start() can still consume it. The intent is kept for
        // handing the result back below.
        Intent addIntent = shadowOf(options).peekNextStartedActivityForResult().intent;
        AddDropdownItemGeneralActivity add = start(options, AddDropdownItemGeneralActivity.class);
        await(() -> add.findViewById(R.id.ll_container).findViewWithTag("option_name0") != null);
        ((EditText) add.findViewById(R.id.ll_container).findViewWithTag("option_name0")).setText("Platinum");
        add.findViewById(R.id.btn_submit).performClick();
        // The add screen finishes only after its submit completes, and it reports RESULT_OK.
        await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Robolectric does not pass results between activities that were built separately, so the
        // result is delivered to the options screen by hand. That delivery makes the list grow to
        // three items.
        shadowOf(options).receiveResult(addIntent, Activity.RESULT_OK, null);
        await(() -> optionList.getAdapter().getItemCount() == 3);
        assertEquals("Platinum", rowText(optionList, 2, R.id.text_view_title));
    }
}
