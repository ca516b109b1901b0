/*
 * A Robolectric test that starts a server on port 0 with the seed directory and stores its URL in
 * the global preferences under the server URL key. It then opens the invitation screen for user
 * 102, polls until the list fills, and checks the row count and the first row's name. The server
 * is stopped after each test.
 */
package com.evravan.jewelflowpro.feature_invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
        // commit writes synchronously, so the URL is stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheInvitationsTheUserSent() throws Exception {
        SingletonClass.getinstance().userId = "102";
        InvitationActivity activity = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_invitations);
        // Polls at most 400 times at 25 ms, about ten seconds, and idles the main looper on each
        // pass so that posted results can reach the adapter.
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // Laying out creates the row views, so child 0 is the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_name_value);
        assertEquals("Navratri Preview", name.getText().toString());
    }
}
