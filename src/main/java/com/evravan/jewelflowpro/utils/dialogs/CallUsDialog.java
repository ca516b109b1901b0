/*
 * Builds and shows an AlertDialog from the number-list layout, adding one inflated row for each
 * map in the list.
 */
package com.evravan.jewelflowpro.utils.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evravan.jewelflowpro.R;

import java.util.List;
import java.util.Map;

/**
 * Shows itself: the company's numbers, one row per location ("location", "contact"); tapping a
 * row opens the dialer with that number. The header is drawn in the given colours.
 */
public class CallUsDialog {

    public CallUsDialog(final Context context, List<Map<String, String>> numbers, int fgColor, int bgColor) {
        // The layout is inflated without a parent, and the dialog is created before the listeners
        // so that the close and row clicks can dismiss it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_number_list, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();

        LinearLayout header = view.findViewById(R.id.ll_header);
        TextView title = view.findViewById(R.id.tv_title);
        TextView close = view.findViewById(R.id.tv_close);
        header.setBackgroundColor(bgColor);
        title.setTextColor(fgColor);
        close.setTextColor(fgColor);
        title.setText(R.string.call_us_title);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout list = view.findViewById(R.id.ll_numbers);
        // An empty list shows the dialog with only its coloured header.
        for (final Map<String, String> number : numbers) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_number, list, false);
            ((TextView) row.findViewById(R.id.tv_location)).setText(number.get("location"));
            ((TextView) row.findViewById(R.id.tv_contact)).setText(number.get("contact"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call; a map without "contact" gives "tel:null".
                    call.setData(Uri.parse("tel:" + number.get("contact")));
                    context.startActivity(call);
                    dialog.dismiss();
                }
            });
            list.addView(row);
        }
        // Building the object shows the dialog, so callers only construct it.
        dialog.show();
    }
}
