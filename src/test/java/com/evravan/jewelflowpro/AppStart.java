/*
 * Launches the splash screen under Robolectric against a freshly started test server and follows
 * the first activity it starts. It then prints that screen's class and visible texts, renders it
 * to a PNG and stops the server.
 */
package com.evravan.jewelflowpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evravan.jewelflowpro.feature_splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The README's start command: the stand-in server, then the app from its launcher in Robolectric. Prints the
 * activity in front and its visible texts, and saves what it shows as target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AppServer.start points the app's server setting at this server, so it has to run before
        // the splash screen is built.
        StandInServer server = AppServer.start(app);
        System.out.println("Stand-in server: " + server.serverUrl() + StandInServer.FOLDER);
        Activity front = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // Waits up to AppServer's limit for the splash to start another activity; if none is
        // started, the splash stays in front.
        AppServer.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (next[0] != null) {
            // Robolectric only records started intents, so the intent is replayed into an activity
            // of the named class.
            front = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        }
        System.out.println("In front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Visible texts:" + texts);
        // The decor view is measured and laid out at 1080 by 1920 pixels so that draw() has a
        // size, matching the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so a target folder must exist under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        server.stop();
    }

    private static void collectTexts(View v, StringBuilder texts) {
        // Hidden or gone views are skipped together with their whole subtrees.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
