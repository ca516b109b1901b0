package com.evravan.jewelflowpro.feature_push_notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_catalogue.CatalogueCategory;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.feature_news.NewsUpdatesActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

/**
 * Shows the push or deep link that HandelPushNotification or DeepLinkActivity saved, over the
 * screen the user is on: its title and message in an alert. A catalogue push (myc), a featured push
 * (FEATURED, FEATURED_LOGIN) and a news push (NEWS_UPDATE) also get a button that opens that
 * catalogue, product list or news item. The saved mode is cleared once shown, so a push is shown
 * once.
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

        Intent target = null;
        if (mode.equalsIgnoreCase("myc")) {
            target = new Intent(this, CatalogueCategory.class);
            target.putExtra("catalogueId", PrefManager.getPushId(this));
            target.putExtra("catalogue_name", PrefManager.getPushName(this));
            target.putExtra("which_master", PrefManager.getPushWhichMaster(this));
            target.putExtra("product_count", PrefManager.getPushProductCount(this));
        } else if (mode.equalsIgnoreCase("FEATURED") || mode.equalsIgnoreCase("FEATURED_LOGIN")) {
            // As the home screen's featured lists open the product grid.
            target = new Intent(this, ProductViewActivity.class);
            if (PrefManager.getPushBasedOn(this).equalsIgnoreCase("featured")) {
                target.putExtra("featured_id", PrefManager.getPushId(this));
                target.putExtra("mode", "featuredBased");
            } else {
                target.putExtra("cat_id", PrefManager.getPushId(this));
                target.putExtra("mode", "filter");
            }
            target.putExtra("cat_name", PrefManager.getPushName(this));
            target.putExtra("matrix_count", PrefManager.getPushProductCount(this));
            target.putExtra("image_type", SingletonClass.getinstance().settings.get("default_image_type_matrix"));
            target.putExtra("sort", PrefManager.getPushDefaultSort(this));
            target.putExtra("which_master", PrefManager.getPushWhichMaster(this));
        } else if (mode.equalsIgnoreCase("NEWS_UPDATE")) {
            target = new Intent(this, NewsUpdatesActivity.class);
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
        if (target != null) {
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
