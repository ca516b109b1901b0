/*
 * Posts the company code and the current user id to one server path, then hands the reply, parsed
 * as a top-level JSON array, to a Shown callback. callUs maps each row's location and contact_no
 * and always opens CallUsDialog, even for an empty list. whatsApp joins each row's country code
 * and number, and opens WhatAppNumberListDialog only when at least one row exists; otherwise it
 * shows a toast. A reply that is not an array, or a row with a missing key, ends in the "no data"
 * toast instead of a dialog.
 */
package com.evravan.jewelflowpro.utils.dialogs;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The company's call-us and WhatsApp numbers (CallUs, Whatsapp), fetched and shown in their
 * dialogs, for the screens that offer them: MainActivity and ProductViewActivity.
 */
public final class ContactNumbers {

    /**
     * The class has only static methods, so no instance is made.
     */
    private ContactNumbers() {
    }

    public static void callUs(final Activity activity) {
        fetch(activity, "CallUs", new Shown() {
            @Override
            public void show(JSONArray rows) throws JSONException {
                List<Map<String, String>> numberList = new ArrayList<>();
                // getString throws for a missing key; fetch catches the exception and shows the
                // no-data toast, so one bad row cancels the whole dialog.
                for (int i = 0; i < rows.length(); i++) {
                    Map<String, String> map = new HashMap<>(2);
                    map.put("location", rows.getJSONObject(i).getString("location"));
                    map.put("contact", rows.getJSONObject(i).getString("contact_no"));
                    numberList.add(map);
                }
                // The header colours come from JfColors for the navigation bar foreground and
                // background.
                new CallUsDialog(activity, numberList, JfColors.get("nav_bar_foreground_color"), JfColors.get("nav_bar_bg_color"));
            }
        });
    }

    public static void whatsApp(final Activity activity, final String text) {
        fetch(activity, "Whatsapp", new Shown() {
            @Override
            public void show(JSONArray rows) throws JSONException {
                List<Map<String, String>> numberList = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    Map<String, String> map = new HashMap<>(2);
                    map.put("location", row.getString("person_name"));
                    // The country code and the number are joined with no separator; for example,
                    // "91" and "12345" give "9112345".
                    map.put("contact", row.getString("whatsapp_mobile_number_country_code") + row.getString("whatsapp_mobile_number"));
                    numberList.add(map);
                }
                // Unlike callUs, an empty list gives a toast instead of an empty dialog.
                if (numberList.size() > 0) {
                    new WhatAppNumberListDialog(activity, numberList, text);
                } else {
                    JfToast.makeText(activity, activity.getString(R.string.no_data_found), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * The callback lets show throw JSONException, so the parse errors of both callers are handled
     * in one place in fetch.
     */
    private interface Shown {
        void show(JSONArray rows) throws JSONException;
    }

    private static void fetch(final Activity activity, String path, final Shown shown) {
        NetworkCommunication net = new NetworkCommunication(activity);
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        // The URL is Server + Folder + the path; the activity's simple class name and the path are
        // passed as the request's tags.
        JfServer.request(activity, net.Server + net.Folder + path, params, activity.getClass().getSimpleName(), path, new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The reply must be a top-level JSON array; an object or other text throws
                    // here.
                    shown.show(new JSONArray(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                    JfToast.makeText(activity, activity.getString(R.string.no_data_found), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
                // This failure message is a fixed English string, not a string resource.
                JfToast.makeText(activity, "Unable to load contact numbers. Please try again.", Toast.LENGTH_SHORT);
            }
        });
    }
}
