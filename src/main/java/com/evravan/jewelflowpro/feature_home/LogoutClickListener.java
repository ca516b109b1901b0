/*
 * On the logout click, closes the navigation drawer and shows a themed notice alert asking for
 * confirmation. The logout itself runs in LogoutConfirmListener, and only when Yes is pressed.
 */
package com.evravan.jewelflowpro.feature_home;

import android.view.View;

import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

class LogoutClickListener implements View.OnClickListener {
    final MainActivity activity;

    LogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.drawer.closeDrawers();
        // The cancel button is hidden, leaving just Yes and No; passing this lets the confirm
        // listener reach the activity.
        JfAlerts.with(this.activity).setTitle(true, "Alert").setMessage(true, "Are you sure you want to logout?").setPrimaryButton(true, "Yes").setSecondaryButton(true, "No").setShowCancelBtn(false).setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color")).setAlertType(JfAlerts.NOTICE).setOnButtonClickListener(new LogoutConfirmListener(this)).show();
    }
}
