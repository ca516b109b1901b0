/*
 * Shows the Contact Us screen: it scales fonts, loads the layout, sets the toolbar title with a
 * back arrow, and colours the status bar.
 */
package com.evravan.jewelflowpro.feature_other;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

public class ContactUsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        setContentView(R.layout.activity_contact_us);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // Marks the window secure when the app-wide setting asks for it, which keeps the screen
        // out of screenshots and recordings.
        if (Common.init().isScreenShortBlocked()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        ViewUtil.init().setActivityOrientation(this);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText("Contact Us");
        // The custom title TextView takes the place of the action bar's own title, which is hidden
        // two lines below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // From API 23 the colour comes from the app's colour table; older devices get plain black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(JfColors.get("android_status_bar_color"));
        } else {
            getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
}
