package com.evravan.jewelflowpro.feature_push_notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

/**
 * Shows the push or deep link that HandelPushNotification or DeepLinkActivity saved, over the
 * screen the user is on: its title and message in an alert. A catalogue push (myc) and a news push
 * (NEWS_UPDATE) also get a button that opens that catalogue or news item. The saved mode is cleared
 * once shown, so a push is shown once.
 */
public class PushAlertActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DeepLinkActivity saves the mode as the link has it ("MYC"), the push handler as the push has it.
        String mode = PrefManager.getPushMode(this);
        if (mode.isEmpty()) {
            finish();
            return;
        }
        PrefManager.savePushMode(this, "");

        // The screens are named, not linked, so that the alert works in a build without them; the
        // button only shows when the app has the screen.
        Intent target = null;
        if (mode.equalsIgnoreCase("myc")) {
            target = new Intent().setClassName(this, "com.evravan.jewelflowpro.feature_catalogue.CatalogueCategory");
            target.putExtra("catalogueId", PrefManager.getPushId(this));
            target.putExtra("catalogue_name", PrefManager.getPushName(this));
            target.putExtra("which_master", PrefManager.getPushWhichMaster(this));
            target.putExtra("product_count", PrefManager.getPushProductCount(this));
        } else if (mode.equalsIgnoreCase("NEWS_UPDATE")) {
            target = new Intent().setClassName(this, "com.evravan.jewelflowpro.feature_news.NewsUpdatesActivity");
            target.putExtra("news_id", PrefManager.getPushId(this));
        }

        JfAlerts alert = JfAlerts.with(this)
                .setAlertType(JfAlerts.NOTICE)
                .setTitle(true, PrefManager.getPushTitle(this))
                .setMessage(true, PrefManager.getPushMsg(this))
                .setOnDismissListener(new JfAlerts.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
        if (target != null && target.resolveActivity(getPackageManager()) != null) {
            final Intent screen = target;
            alert.setPrimaryButton(true, getString(R.string.view_details_btn))
                    .setShowCancelBtn(true)
                    .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                        @Override
                        public void onPrimaryButtonClick() {
                            startActivity(screen);
                        }

                        @Override
                        public void onSecondaryButtonClick() {
                        }
                    });
        } else {
            alert.setPrimaryButton(true, getString(R.string.OK));
        }
        alert.show();
    }
}
