package com.evravan.jewelflowpro.utils.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.ShareUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.List;
import java.util.Map;

/**
 * Shows itself: the people to WhatsApp ("location" is the person's name, "contact" the number with
 * its country code). Tapping one opens WhatsApp to that number with the message filled in.
 */
public class WhatAppNumberListDialog {

    public WhatAppNumberListDialog(final Context context, List<Map<String, String>> numbers, final String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_number_list, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();

        LinearLayout header = view.findViewById(R.id.ll_header);
        TextView title = view.findViewById(R.id.tv_title);
        TextView close = view.findViewById(R.id.tv_close);
        header.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        title.setTextColor(JfColors.get("nav_bar_foreground_color"));
        close.setTextColor(JfColors.get("nav_bar_foreground_color"));
        title.setText(R.string.whatsapp_us);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout list = view.findViewById(R.id.ll_numbers);
        for (final Map<String, String> number : numbers) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_number, list, false);
            ((TextView) row.findViewById(R.id.tv_location)).setText(number.get("location"));
            ((TextView) row.findViewById(R.id.tv_contact)).setText(number.get("contact"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtil.init().sendWhatsAppMsg(context, number.get("contact"), message);
                    dialog.dismiss();
                }
            });
            list.addView(row);
        }
        dialog.show();
    }
}
