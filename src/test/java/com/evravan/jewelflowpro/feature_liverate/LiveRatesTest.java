/*
 * Drives the Live Rates screen from the drawer against an AppServer instance. One test reads the
 * gold rate in the default currency and again after picking USD. The other checks that a screen
 * paused and resumed fires only one poll per period. setUp starts the server and sets the company
 * code. tearDown stops the server and resets the shared static state: category list, settings,
 * currency index and RxJava scheduler hooks.
 */
package com.evravan.jewelflowpro.feature_liverate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

/** Live Rates from the drawer, in the currency the user chose (seed: gold 62150 INR, 1 INR = 0.012 USD). */
@RunWith(RobolectricTestRunner.class)
public class LiveRatesTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
        // Set before the login each test performs, because Constants.company_code is static and is
        // read from there.
        Constants.company_code = "ACMEGOLD";
    }

    @After
    public void tearDown() {
        server.stop();
        MainActivity.catMainList.clear();
        SingletonClass.getinstance().settings.clear();
        SingletonClass.getinstance().currencyIndexPosition = 0;
        // Removes the computation-scheduler hook the polling test installs, so later tests do not
        // run their timers on a TestScheduler that nobody advances.
        RxJavaPlugins.reset();
    }

    /** The gold row's rate on the Live Rates screen the drawer opens. */
    private static String goldRate(MainActivity main) throws Exception {
        Journey.menu(main, "Live Rates");
        GoldRateActivity rates = Journey.next(GoldRateActivity.class);
        RecyclerView list = rates.findViewById(R.id.rv_rate_list);
        // Waits for both rate rows. The adapter is read again on each check, so rows that arrive
        // after the screen opens are still seen.
        assertTrue(AppServer.await(() -> list.getAdapter().getItemCount() == 2));
        // Robolectric does not lay views out by itself, so the list is measured and laid out by
        // hand to create the row views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        assertEquals("Gold 24K (10 gm)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_rate)).getText().toString();
    }

    @Test
    public void liveRatesShowTheRatesAndConvertThemAfterACurrencyChange() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        String rate = goldRate(main);
        // Only the ending is checked: a space, then the INR amount with its thousands separator.
        assertTrue(rate, rate.endsWith(" 62,150"));

        Journey.menu(main, "Currency");
        ShadowDialog.getLatestDialog().findViewById(R.id.ivUsd).performClick();
        rate = goldRate(main);
        // 62150 × 0.012 = 745.8, which the screen shows rounded to 746.
        assertTrue(rate, rate.endsWith(" 746"));
    }

    @Test
    public void aScreenPausedAndResumedKeepsPollingOnce() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        // The 15-second polling runs on a clock the test moves.
        TestScheduler clock = new TestScheduler();
        // Installed before the screen opens, so the 15-second polling interval is scheduled on
        // this clock rather than a real one.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Journey.menu(main, "Live Rates");
        GoldRateActivity rates = Journey.next(GoldRateActivity.class);
        // Covered a moment (a window over it) and shown again.
        Journey.back(rates);
        AtomicInteger polls = new AtomicInteger();
        StandInServer.Handler liveRates = server.handler("Live_rates");
        // Wraps the existing Live_rates handler, so each poll is counted while the server still
        // answers as before.
        server.on("Live_rates", (call, store) -> {
            polls.incrementAndGet();
            return liveRates.handle(call, store);
        });
        Thread.sleep(200);
        // triggerActions runs anything due at time zero. The sleep lets those requests finish
        // before the counter is reset, so only the next tick is counted.
        clock.triggerActions();
        Thread.sleep(500);
        polls.set(0);
        // One 15-second step should bring exactly one poll. A subscription left over from the
        // pause and resume would make the count two.
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        assertTrue(AppServer.await(() -> polls.get() > 0));
        // Waits past the first poll so that a late second request would still be counted before
        // the equality check.
        Thread.sleep(500);
        assertEquals(1, polls.get());
    }
}
