/*
 * Selects the currency at index 0 when its view is clicked. It records the choice in the shared
 * singleton and in preferences, then recolors the two currency icons so the first is highlighted.
 * Finally it shows a toast naming the currency and closes the dialog. SecondCurrencyClickListener
 * does the same for index 1.
 */
package com.evravan.jewelflowpro.feature_home;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfToast;

class FirstCurrencyClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    final ImageView ivInr;
    final ImageView ivUsd;
    final SharedPreferences preferences;

    FirstCurrencyClickListener(MainActivity activity, SharedPreferences sharedPreferences, ImageView imageView, ImageView imageView2, Dialog dialog) {
        this.activity = activity;
        this.preferences = sharedPreferences;
        this.ivInr = imageView;
        this.ivUsd = imageView2;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SingletonClass.getinstance().currencyIndexPosition = 0;
        SharedPreferences.Editor editor = this.preferences.edit();
        if (editor != null) {
            // The index is stored as the string "0", together with the locale of currencies entry
            // 0; apply() queues the write and returns at once.
            editor.putString("currency", "0");
            editor.putString("locale", SingletonClass.getinstance().currencies.get(0).locale);
            editor.apply();
        }
        // The icon tint marks the selection: the first icon gets the highlight color and the
        // second turns grey.
        this.ivInr.setColorFilter(JfColors.get("highlight_color"));
        this.ivUsd.setColorFilter(this.activity.getResources().getColor(R.color.grey_80));
        JfToast.makeText(this.activity, this.activity.getString(R.string.currency_chnage) + SingletonClass.getinstance().currencies.get(0).currency, Toast.LENGTH_SHORT);
        this.dialog.dismiss();
    }
}
