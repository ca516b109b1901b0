package com.evravan.jewelflowpro.utils.jflib;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evravan.jewelflowpro.R;

/**
 * The wait indicator: one modal, non-cancelable dialog at a time. Showing a new one hides the
 * previous; hiding is skipped once the activity is finishing or destroyed, since late network
 * replies can arrive after that.
 */
public class JfLoader {

    private static JfLoader instance;
    private AlertDialog alertDialog;

    public static synchronized JfLoader getInstance() {
        if (instance == null) {
            instance = new JfLoader();
        }
        return instance;
    }

    public void showLoader(Activity activity) {
        showLoader(activity, null);
    }

    public void showLoader(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        hideLoader(activity);
        View v = activity.getLayoutInflater().inflate(R.layout.progress_alert_dialog, null);
        TextView tvMessage = v.findViewById(R.id.tv_loader_message);
        if (message != null && !message.isEmpty()) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
        alertDialog = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setView(v)
                .create();
        // The transparent window background leaves only the progress layout visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }

    public void hideLoader(Activity activity) {
        try {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                    && alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
