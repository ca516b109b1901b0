/*
 * Selects the currency at index 1 when clicked. It stores that index in the shared singleton and
 * saves it with its locale to preferences. It then tints the second icon with the highlight color
 * and the first grey, shows a toast naming the currency and dismisses the dialog.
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

class SecondCurrencyClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    final ImageView ivInr;
    final ImageView ivUsd;
    final SharedPreferences preferences;

    SecondCurrencyClickListener(MainActivity activity, SharedPreferences sharedPreferences, ImageView imageView, ImageView imageView2, Dialog dialog) {
        this.activity = activity;
        this.preferences = sharedPreferences;
        this.ivInr = imageView;
        this.ivUsd = imageView2;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SingletonClass.getinstance().currencyIndexPosition = 1;
        SharedPreferences.Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putString("currency", "1");
            // This reads currencies entry 1, so the list needs at least two entries; the index
            // itself is saved as the string "1".
            editor.putString("locale", SingletonClass.getinstance().currencies.get(1).locale);
            // apply() queues the preference write and returns immediately.
            editor.apply();
        }
        this.ivInr.setColorFilter(this.activity.getResources().getColor(R.color.grey_80));
        this.ivUsd.setColorFilter(JfColors.get("highlight_color"));
        JfToast.makeText(this.activity, this.activity.getString(R.string.currency_chnage) + SingletonClass.getinstance().currencies.get(1).currency, Toast.LENGTH_SHORT);
        this.dialog.dismiss();
    }
}
