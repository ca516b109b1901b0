package com.evravan.jewelflowpro.utils.jflib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;

/**
 * Themes the screen's top bar (the app_bar_main include: toolbar, toolbar_title, iv_nav_logo) and
 * status bar from the colour settings. Without a DrawerLayout the navigation icon is a back arrow
 * that finishes the activity; with one it is a menu icon that opens and closes the drawer. Set showNavLogo before setUp to
 * show the logo.
 */
public class JfToolbar {

    public boolean showNavLogo = false;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    public void setUp(final Activity act, DrawerLayout drawer, String title) {
        AppCompatActivity activity = (AppCompatActivity) act;
        int fg = JfColors.get("nav_bar_foreground_color");
        toolbar = activity.findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(JfColors.get("android_status_bar_color"));
            if (Constants.status_bar_style.equalsIgnoreCase("light")) {
                toolbar.setSystemUiVisibility(toolbar.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            window.setStatusBarColor(Color.BLACK);
        }

        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        toolbarTitle.setTextColor(fg);
        setTitleText(title);

        // Screens with their own toolbar layout may have no logo view.
        ImageView navLogo = toolbar.findViewById(R.id.iv_nav_logo);
        if (navLogo != null) {
            navLogo.setVisibility(showNavLogo && Constants.has_nav_logo ? View.VISIBLE : View.GONE);
        }

        if (drawer != null) {
            // The toggle opens and closes the drawer from the toolbar's menu icon.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            toggle.getDrawerArrowDrawable().setColor(fg);
            toggle.syncState();
        } else {
            setNavigationIcon(act, R.drawable.ic_back);
        }
    }

    /**
     * Replaces the back arrow by a close icon (still finishing the activity).
     */
    public void showCloseIcon(Activity act) {
        setNavigationIcon(act, R.drawable.ic_nav_close);
    }

    public void setTitleText(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title == null ? "" : title);
        }
    }

    private void setNavigationIcon(final Activity act, int drawableRes) {
        Drawable icon = ContextCompat.getDrawable(act, drawableRes).mutate();
        icon.setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.finish();
            }
        });
    }
}
