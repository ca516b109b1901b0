/*
 * Drives the order tracking screen under Robolectric against a StandInServer that is started once
 * for the whole class. The test writes the server URL into the app's global preferences, switches
 * the company code and the singleton settings to a KAM user, and opens the screen for one order
 * whose status is "New". It then taps the third row of the status bottom sheet, polls until the
 * title reads "Ready", and checks the single log line and the reload flag. The server and
 * Constants.company_code are static, shared state, so the class teardown stops the one and resets
 * the other.
 */
package com.evravan.jewelflowpro.feature_kam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.KamOrderDetail;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * The order tracking screen against the stand-in server (JEWELKAM, a KAM company): a manager
 * changes an order's status from the status sheet, and the card and the status log show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KamOrderTrackingActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Built from the files under SEED_DIR and shared by every test in the class, so a test
        // that changes server data affects the tests after it.
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // company_code is a static global, and resetting it keeps later test classes from running
        // with the KAM code.
        Constants.company_code = "ACMEGOLD";
    }

    /**
     * Checks the condition before each sleep, so a condition that is already true returns at once.
     * Otherwise it sleeps 25 ms and idles the main looper, up to 400 times (about 10 s), so
     * callbacks posted from network responses can run. The final assert fails the test if the
     * condition never became true.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void changingTheStatusShowsTheNewStatusAndLogsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the URL is stored before the activity below is built
        // and reads it.
        app.getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
        Constants.company_code = "JEWELKAM";
        SingletonClass s = SingletonClass.getinstance();
        s.settings.put("append_kam_path_folder", "Kam");
        s.settings.put("user_role_id_for_karigar", "16");
        s.userType = "2";
        s.userId = "201";
        KamOrderDetail order = new KamOrderDetail();
        order.setId("501");
        order.setOrder_no("501");
        order.setOrder_status_id("1");
        order.setOrder_status_name("New");

        // setup() takes the activity through create, start and resume. The statusID extra matches
        // the order's own status id of "1".
        final KamOrderTrackingActivity activity = Robolectric.buildActivity(KamOrderTrackingActivity.class,
                new Intent(app, KamOrderTrackingActivity.class).putExtra("order", order).putExtra("statusID", "1")).setup().get();
        final TextView status = activity.findViewById(R.id.tvStatusTitle);
        assertEquals("New", status.getText().toString());

        activity.findViewById(R.id.btn_change_status).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // Rows of a RecyclerView inside a dialog are not bound until it is measured and laid out.
        // A 1080-wide, up-to-1920-tall pass binds enough rows for adapter position 2 to have a
        // view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Position 2 is the third row, and the assert confirms that it is "Ready" before it is
        // tapped.
        View ready = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Ready", ((TextView) ready.findViewById(R.id.tv_status)).getText().toString());
        ready.findViewById(R.id.main_layout).performClick();

        // The title changes only after the server answers the status change, hence the polling
        // rather than a direct assert.
        await(() -> status.getText().toString().equals("Ready"));
        LinearLayout logs = activity.findViewById(R.id.ll_order_logs);
        // Exactly one log view is expected, and its text begins with the new status name.
        assertEquals(1, logs.getChildCount());
        assertTrue(((TextView) logs.getChildAt(0)).getText().toString().startsWith("Ready"));
        assertTrue(s.reload_kam_order_list);
    }
}
