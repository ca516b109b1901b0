/*
 * Builds the account screen from the shared SingletonClass session. A loginFlag of "1" shows the
 * user-info block and the change password, feedback and logout rows, and any other value shows
 * only the login row. setInfo hides any detail whose value is null or empty, and setRow colours
 * each row, sets its visibility and attaches its click action. Subclasses swap the layout through
 * getLayoutId, which onCreate calls before any view lookup, so every layout used must carry the
 * same view ids.
 */
package com.evravan.jewelflowpro.feature_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_feedback.FeedbackActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

/**
 * The user's account: who is logged in (name, company, mobile, email) with change password, general
 * feedback and logout. A guest gets only the login row.
 */
public class MyAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is overridable, so MyAccountActivityNew's card layout is inflated here, and
        // the findViewById calls below expect the same ids in either layout.
        setContentView(getLayoutId());
        new JfToolbar().setUp(this, null, getString(R.string.my_account));

        SingletonClass data = SingletonClass.getinstance();
        // Any value other than "1" is treated as a guest, and loginFlag must not be null at this
        // point.
        boolean loggedIn = data.loginFlag.equalsIgnoreCase("1");
        findViewById(R.id.llParent).setBackgroundColor(JfColors.get("body_background"));

        LinearLayout ll_user_info = findViewById(R.id.ll_user_info);
        ll_user_info.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Details are filled even for a guest, but the whole block is gone then, so the values
        // never show.
        setInfo(R.id.tv_user_name, data.userFullName);
        setInfo(R.id.tv_company_name, data.company_name);
        // A non-empty country code is reduced to one leading plus, so "91" or "+91" with mobile
        // 9876543210 both give "+91 9876543210". An empty code shows the bare number.
        setInfo(R.id.tv_user_mobile, data.userCountryCode.isEmpty() ? data.userMobile : "+" + data.userCountryCode.replace("+", "") + " " + data.userMobile);
        setInfo(R.id.tv_user_email, data.userEmail);

        setRow(R.id.tv_change_password, loggedIn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAccountActivity.this, ChangePassword.class));
            }
        });
        setRow(R.id.tv_feedback, loggedIn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyAccountActivity.this, FeedbackActivity.class);
                i.putExtra("fromcome", "myaccount");
                i.putExtra("title", getString(R.string.general_feedback_title));
                i.putExtra("subtitle", getString(R.string.general_feedback_subtitle));
                startActivity(i);
            }
        });
        setRow(R.id.tv_logout, loggedIn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Yes acts. No just closes the dialog, and the separate cancel button is
                // turned off.
                JfAlerts.with(MyAccountActivity.this).setTitle(true, "Alert").setMessage(true, "Are you sure you want to logout?").setPrimaryButton(true, "Yes").setSecondaryButton(true, "No").setShowCancelBtn(false).setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color")).setAlertType(JfAlerts.NOTICE).setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                    @Override
                    public void onPrimaryButtonClick() {
                        PrefManager.logoutUser(MyAccountActivity.this);
                        Intent i = new Intent(MyAccountActivity.this, LoginActivity.class);
                        // Clearing the task drops this screen and everything under it, so Back
                        // after logout cannot return to logged-in screens.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }

                    @Override
                    public void onSecondaryButtonClick() {
                    }
                }).show();
            }
        });
        // The login row uses the inverse flag, so exactly one of the two sets of rows is visible.
        setRow(R.id.tv_login, !loggedIn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAccountActivity.this, LoginActivity.class));
            }
        });
    }

    /** The list layout; MyAccountActivityNew shows the same rows as cards. */
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    /**
     * The text is set before visibility is decided, and null or empty values collapse the line
     * with View.GONE so it takes no space.
     */
    private void setInfo(int id, String value) {
        TextView tv = findViewById(id);
        tv.setTextColor(JfColors.get("mycatalogue_cell_title_fg_color"));
        tv.setText(value);
        tv.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Rows are recoloured from the theme on each call, and the listener is attached even when the
     * row is hidden.
     */
    private void setRow(int id, boolean show, View.OnClickListener listener) {
        TextView row = findViewById(id);
        row.setBackgroundColor(JfColors.get("mycatalogue_cell_bg_color"));
        row.setTextColor(JfColors.get("mycatalogue_cell_title_fg_color"));
        row.setVisibility(show ? View.VISIBLE : View.GONE);
        row.setOnClickListener(listener);
    }
}
