package com.evravan.jewelflowpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_splash.SplashActivity;

import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.WeakHashMap;

import standin.StandInServer;

/**
 * Test helper: the app as a user runs it, from its launcher (SplashActivity) through the login screen to the
 * screens that taps open, each started from the intent the app itself sent.
 */
public final class Journey {

    private Journey() {
    }

    /** A fresh install pointed at the stand-in; the launcher opens the login screen, where company, mobile and password are typed. */
    public static MainActivity login(StandInServer server, String company, String mobile, String password) throws Exception {
        return login(server, company, mobile, password, null);
    }

    /** The same, with the login screen's user type tab that shows userType (e.g. "Salesperson") tapped first. */
    public static MainActivity login(StandInServer server, String company, String mobile, String password, String userType) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an Android id; Robolectric's has none until one is set.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        try { // Robolectric starts no library content provider, so Picasso's own gets no context.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this sandbox
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        if (userType != null) tap(login.findViewById(R.id.sg_user_type), userType);
        ((TextView) login.findViewById(R.id.et_company_code)).setText(company);
        ((TextView) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = next(MainActivity.class);
        assertTrue(AppServer.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null));
        return main;
    }

    /** Starts the activity the app starts next (waiting for it), which must be of the type given. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        assertTrue("nothing was started", AppServer.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, next[0]).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** The screens started here, to bring one to the front again. */
    private static final Map<Activity, ActivityController<?>> screens = new WeakHashMap<>();

    /** The screen is in front again (paused and resumed), as when the screens started over it have closed. */
    public static void back(Activity screen) {
        screens.get(screen).pause().resume();
    }

    /** The screen made again with its saved state, as after a rotation; the new one is answered. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T screen) {
        ActivityController<T> controller = (ActivityController<T>) screens.remove(screen);
        T again = controller.recreate().get();
        screens.put(again, controller);
        return again;
    }

    /** Opens the drawer, as its toolbar button does, and taps the row with that text. */
    public static void menu(MainActivity main, String row) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.nav_view), row);
    }

    /** Taps the visible view under root that shows exactly this text (or the nearest parent that takes taps, as a row). */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The first shown TextView under root whose text is the text given, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
