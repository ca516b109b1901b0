/*
 * Shows an unlock screen that leads to MainActivity in one of two ways: the user types a
 * four-digit PIN that matches the password held in SingletonClass, or, where the device supports
 * weak biometrics, passes a biometric prompt. onCreate first applies font scale, optional
 * screenshot blocking, orientation and themed bar colors. It then wires the pin view, the unlock
 * button, the forgot link and the biometric button. A wrong PIN clears the entry and shows the
 * error text. Either success path starts MainActivity and finishes this activity, so pressing back
 * does not return here.
 */
package com.evravan.jewelflowpro.feature_account;

import static android.graphics.Color.BLACK;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jfview.JfPinView;

import java.util.concurrent.Executor;

public class AppLockScreen  extends AppCompatActivity {

    private Button btn_unlock;
    private TextView forgot;
    private JfPinView pv_mpin;
    private TextView tv_error;
    private Executor executor;
    private BiometricPrompt biometricPrompt;
    /**
     * Not read anywhere in this activity.
     */
    private static final int REQUEST_CODE = 101;
    private BiometricPrompt.PromptInfo promptInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(AppLockScreen.this);
        setContentView(R.layout.activity_app_lock_screen);

        boolean blockScreenShort=Common.init().isScreenShortBlocked();
        if(blockScreenShort)
        {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays when the app
            // setting asks for it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        }
        ViewUtil.init().setActivityOrientation(this);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // From M onward the themed status bar color is used; older versions get opaque black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(JfColors.get("android_status_bar_color"));
        } else
            window.setStatusBarColor(0xff000000);
        window.setNavigationBarColor(BLACK);
        // Light status bar icons need M or later and are requested only for the "light" style;
        // OR-ing keeps the existing visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constants.status_bar_style.equalsIgnoreCase("light")) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        tv_error=(TextView)findViewById(R.id.tv_error);
        btn_unlock=(Button)findViewById(R.id.btn_unlock);
        btn_unlock.setTextColor(JfColors.get("btn_primary_foreground_color"));
        Drawable btnDrawable=btn_unlock.getBackground();
        // SRC_IN tints the button's existing background shape with the primary color and keeps the
        // shape's outline.
        btnDrawable.setColorFilter(JfColors.get("btn_primary_color"),PorterDuff.Mode.SRC_IN);
        // Starts disabled; the pin listener below enables it once four characters are entered.
        ViewUtil.init().enableDisableBtn(btn_unlock,false);
        pv_mpin = (JfPinView)findViewById(R.id.pv_mpin);
        pv_mpin.setJfPinViewEventListener(new JfPinView.JfPinViewEventListener() {
            @Override
            public void onDataEntered(JfPinView pinview, boolean fromUser) {
                // Only input flagged as coming from the user hides the error message.
                if(fromUser){
                    tv_error.setVisibility(View.GONE);
                }
                // Example: three digits keep the button disabled, and the fourth enables it.
                ViewUtil.init().enableDisableBtn(btn_unlock,pinview.getValue().length()==4);
            }
        });

        btn_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the PIN to the password held in memory, which ChangePassword updates
                // after a successful change; case is ignored, which makes no difference for
                // digits.
                if(SingletonClass.getinstance().userPassword.equalsIgnoreCase(pv_mpin.getValue())) {
                    Intent i = new Intent(AppLockScreen.this, MainActivity.class);
                    startActivity(i);
                    AppLockScreen.this.finish();
                }
                else {
                    // A wrong PIN clears the entry, and the error stays visible until the user
                    // types again.
                    pv_mpin.clearValue();
                    tv_error.setVisibility(View.VISIBLE);
                }

            }
        });

        forgot=(TextView) findViewById(R.id.tv_forgot);
        forgot.setTextColor(JfColors.get("btn_primary_color"));
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(AppLockScreen.this, ForgotPasswordActivity.class);
                i.putExtra("from","appLock");
                // The lock screen is not finished here, so it stays underneath the forgot-password
                // screen.
                startActivity(i);
            }
        });

        Button btn_fingureprint = (Button) findViewById(R.id.btn_fingureprint);
        // Without usable weak biometrics the button is hidden and onCreate returns early, so
        // executor, biometricPrompt and promptInfo stay null.
        if (BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS) {
            btn_fingureprint.setVisibility(View.GONE);
            return;
        }
        // The main executor runs the authentication callbacks on the UI thread, where this code
        // starts the next activity.
        executor = ContextCompat.getMainExecutor(this);
        // Only success is overridden; failures and errors fall to the callback's empty defaults
        // and leave the user on this screen.
        biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                Intent i = new Intent(AppLockScreen.this, MainActivity.class);
                startActivity(i);
                AppLockScreen.this.finish();
            }
        });
        // The builder requires a negative button text when device-credential fallback is not
        // allowed, so build would fail without it.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.fingureprint))
                .setNegativeButtonText(getString(R.string.cancel))
                .build();
        btn_fingureprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                biometricPrompt.authenticate(promptInfo);
            }
        });
    }

}
