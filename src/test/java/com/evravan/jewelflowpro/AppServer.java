package com.evravan.jewelflowpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evravan.jewelflowpro.utils.PrefManager;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test helper: the stand-in server for the app under Robolectric, and waiting for its replies. */
public final class AppServer {

    private AppServer() {
    }

    /** Starts a fresh stand-in on a free loopback port and points the app's server setting at it. */
    public static StandInServer start(Context ctx) throws Exception {
        StandInServer server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
        ctx.getSharedPreferences(PrefManager.GLOBAL_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl())
                .putString(PrefManager.KEY_FIREBASE_FOLDER_URL, StandInServer.FOLDER).commit();
        return server;
    }

    /** Runs the main looper in short steps (Volley delivers there) until done says so, 10 s at most. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }
}
