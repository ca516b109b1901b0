/*
 * Handles the two buttons of a JfAlerts prompt for ProductViewActivity. The primary button asks
 * the activity to fetch its call-us action. The secondary button builds a WhatsApp message and
 * passes it to the activity.
 */
package com.evravan.jewelflowpro.feature_matrix;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

class ProductViewActivityAlertListener implements JfAlerts.OnButtonClickListener {
    final ProductViewActivity activity;

    ProductViewActivityAlertListener(ProductViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryButtonClick() {
        activity.fetchCallUs();
    }

    @Override
    public void onSecondaryButtonClick() {
        // The message is a greeting plus an upgrade request. When loginFlag equals "1" (case
        // ignored), the user's name, company, city and mobile follow after a blank line, one per
        // line.
        StringBuilder whatsappMsg = new StringBuilder();
        whatsappMsg.append(activity.getString(R.string.hi)).append("\n");
        whatsappMsg.append(activity.getString(R.string.wantview_entirerange_upgrade_account)).append("\n");

        if (SingletonClass.getinstance().loginFlag.equalsIgnoreCase("1")) {
            whatsappMsg.append("\n");
            whatsappMsg.append(SingletonClass.getinstance().userFullName).append("\n")
                    .append(SingletonClass.getinstance().company_name).append(" \n")
                    .append(SingletonClass.getinstance().userCity).append("\n")
                    .append(SingletonClass.getinstance().userMobile);
        }
        activity.fetchWhatsAppNumber(whatsappMsg.toString());
    }
}
