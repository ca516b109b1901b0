/*
 * Checks that JfLiveRates, pointed at a local StandInServer through the saved server URL, delivers
 * rates to its OnChangeListener and carries each rate's previous ask and bid into the old fields.
 * One server serves the whole class. Each listener call appends its list to answers. gold() waits
 * for a new entry and returns that entry's GOLD row, so each reload must be followed by one gold()
 * call.
 */
package com.evravan.jewelflowpro.utils.jflib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.common.models.GoldRateHelper2;
import com.evravan.jewelflowpro.utils.PrefManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class JfLiveRatesTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private final List<ArrayList<GoldRateHelper2>> answers = new ArrayList<>();

    /**
     * Waits up to 400 rounds of 25 ms (10 s) for answers to grow, idling the main looper each
     * round so posted callbacks run. On timeout it reads the previous answer, or throws from
     * answers.get(-1) if there is none.
     */
    private GoldRateHelper2 gold() throws InterruptedException {
        int before = answers.size();
        for (int i = 0; i < 400 && answers.size() == before; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (GoldRateHelper2 rate : answers.get(answers.size() - 1)) {
            if ("GOLD".equals(rate.getShort_code())) return rate;
        }
        throw new AssertionError("no GOLD rate");
    }

    @Test
    public void ratesReachTheListenerWithThePreviousValuesKept() throws Exception {
        Activity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Saved before JfLiveRates is created so that its requests go to the local server.
        act.getSharedPreferences("jewelflow_global", 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
        JfLiveRates liveRates = new JfLiveRates(act);
        liveRates.setOnChangeListener(new JfLiveRates.OnChangeListener() {
            @Override
            public void onDataChanged(ArrayList<GoldRateHelper2> rates, int errorCode, String errorMessage) {
                // Any error code other than ERROR_NONE fails the test inside the callback.
                assertEquals(JfLiveRates.ERROR_NONE, errorCode);
                answers.add(rates);
            }
        });

        server.store.setLiveRate("ACMEGOLD", "GOLD", "6100", "6050");
        liveRates.reloadOnceWs();
        GoldRateHelper2 first = gold();
        // The first load has no earlier rate, so the old ask is expected to equal the new one:
        // 6100 and 6100.
        assertEquals("6100", first.getAsk_rate());
        assertEquals("6100", first.getOld_ask_rate());

        // Ask 6100→6125 and bid 6050→6040, so the old fields must hold the first load's 6100 and
        // 6050.
        server.store.setLiveRate("ACMEGOLD", "GOLD", "6125", "6040");
        liveRates.reloadOnceWs();
        GoldRateHelper2 second = gold();
        assertEquals("6125", second.getAsk_rate());
        assertEquals("6100", second.getOld_ask_rate());
        assertEquals("6040", second.getBid_rate());
        assertEquals("6050", second.getOld_bid_rate());
    }
}
