/*
 * Shows the message at once through the platform Toast; duration is Toast.LENGTH_SHORT or
 * Toast.LENGTH_LONG.
 */
package com.evravan.jewelflowpro.utils.jflib;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's short messages.
 */
public class JfToast {

    public static void makeText(Context ctx, String msg, int duration) {
        Toast.makeText(ctx, msg, duration).show();
    }
}
