/*
 * Shows the app-sharing screen: its title, subtitle and button text come from the shared settings
 * map in SingletonClass, and its colours come from JfColors. onCreate must inflate the layout
 * before any findViewById call, because each view it styles is read from that layout. Tapping the
 * share button opens a system chooser with a plain-text message built from two settings values.
 * The toolbar menu shows a close icon that finishes the activity.
 */
package com.evravan.jewelflowpro.feature_invite;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

import java.util.Locale;

public class InviteActivity extends AppCompatActivity {
    private TextView alertTitle, alertsubtext;
    private TextView tvCode;
    private Button btn_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        new JfToolbar().setUp(this, null, SingletonClass.getinstance().settings.get("menu_shareapp_title"));
        alertTitle = findViewById(R.id.tv_msg_label);
        alertsubtext = findViewById(R.id.tv_msg_subtext);
        tvCode = findViewById(R.id.tvCode);
        btn_share = findViewById(R.id.btnshare);

        // Upper-casing with Locale.ROOT keeps the title the same on every device language. The
        // settings value must be non-null here, since toUpperCase is called on it directly.
        alertTitle.setText(SingletonClass.getinstance().settings.get("menu_shareapp_title_content").toUpperCase(Locale.ROOT));
        alertTitle.setTextColor(JfColors.get("order_placed_title_fg_color"));
        alertsubtext.setText(SingletonClass.getinstance().settings.get("menu_shareapp_subtitle_content"));
        alertsubtext.setTextColor(JfColors.get("order_placed_title_fg_color"));

        // Title and subtitle both use the same colour key, so the text size (24sp against 18sp) is
        // what sets them apart.
        alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        alertsubtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // The 30dp left and right inset is converted to pixels for the current screen density; the
        // top and bottom padding stay at zero.
        alertTitle.setPadding(ViewUtil.init().getPixelsInDP(this, 30), 0, ViewUtil.init().getPixelsInDP(this, 30), 0);
        alertsubtext.setPadding(ViewUtil.init().getPixelsInDP(this, 30), 0, ViewUtil.init().getPixelsInDP(this, 30), 0);

        tvCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        btn_share.setText(SingletonClass.getinstance().settings.get("menu_shareapp_button_title"));
        btn_share.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_share.setBackgroundResource(R.drawable.button_background);
        // SRC_IN paints the primary colour only where the button_background drawable is opaque, so
        // the drawable's shape and corners are kept.
        btn_share.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_SEND);

                i.setType("text/plain");
                // The message is the share text, then " - ", then the download link; for example,
                // share text "Get it" and link L give "Get it - L".
                i.putExtra(Intent.EXTRA_TEXT, SingletonClass.getinstance().settings.get("share_app_text") + " - " + SingletonClass.getinstance().settings.get("app_download_tinyurl"));
                // Wrapping the intent in a chooser makes the picker appear on every tap, even if
                // the user has set a default app for sending.
                startActivity(Intent.createChooser(i, "Share via"));
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bulk_order, menu);
        // The menu resource is inflated as a whole, but only the close item is made visible and
        // given the nav-bar foreground tint here.
        menu.findItem(R.id.action_close_image).setVisible(true);
        menu.findItem(R.id.action_close_image).getIcon().setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the close item is handled here; every item, including close, is still passed to the
        // superclass so its default handling runs.
        if (id == R.id.action_close_image) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
