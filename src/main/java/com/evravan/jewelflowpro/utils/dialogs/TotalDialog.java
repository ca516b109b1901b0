/*
 * Creating a TotalDialog is what shows it: the constructor sends the Cart/CartTotal request, and
 * there is no other public member. On success the JSON answer goes through parse into a
 * TotalCartHelper, then show builds the dialog from it, calling addRow for each line. A network
 * error or a JSON error ends in a short toast instead, and no dialog appears. The activity passed
 * in is used for the request, the toast and every view.
 */
package com.evravan.jewelflowpro.utils.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.TotalCartHelper;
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

/**
 * Fetches the cart's totals (Cart/CartTotal) and shows them: one line per label/value pair, then
 * one line per material (pieces, weight, carats, other charges, total).
 */
public class TotalDialog {

    private final Activity act;

    public TotalDialog(Activity act) {
        this.act = act;
        NetworkCommunication net = new NetworkCommunication(act);
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        // Only salesperson users send their session_id; other user types send an empty string.
        params.put("session_id", SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson") ? SingletonClass.getinstance().session_id : "");
        JfServer.request(act, net.Server + net.Folder + "Cart/CartTotal", params, "TotalDialog", "CartTotal", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                // Any JSON error, such as a missing "labels" or "values" array or a total row
                // without material_name, drops the whole dialog and shows the toast.
                try {
                    show(parse(new JSONObject(response)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    JfToast.makeText(TotalDialog.this.act, TotalDialog.this.act.getString(R.string.totals_not_loaded), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(TotalDialog.this.act, TotalDialog.this.act.getString(R.string.totals_not_loaded), Toast.LENGTH_SHORT);
            }
        });
    }

    private static TotalCartHelper parse(JSONObject obj) throws JSONException {
        TotalCartHelper helper = new TotalCartHelper();
        helper.labels = new ArrayList<>();
        helper.values = new ArrayList<>();
        helper.totalList = new ArrayList<>();
        JSONArray labels = obj.getJSONArray("labels");
        JSONArray values = obj.getJSONArray("values");
        // Pairs are read only up to the shorter array, so show can index values by label position.
        // Example: 3 labels and 2 values give 2 rows, and the third label is dropped.
        for (int i = 0; i < labels.length() && i < values.length(); i++) {
            helper.labels.add(labels.getString(i));
            helper.values.add(values.getString(i));
        }
        // The "total" array is optional; without it, or when it is empty, only the label rows are
        // shown.
        JSONArray total = obj.optJSONArray("total");
        for (int i = 0; total != null && i < total.length(); i++) {
            JSONObject t = total.getJSONObject(i);
            TotalCartHelper.Total row = new TotalCartHelper.Total();
            row.material_name = t.getString("material_name");
            // Missing per-material fields become empty strings, so the row still has its
            // separators, such as " pcs | ".
            row.pieces = t.optString("pieces", "");
            row.weight = t.optString("weight", "");
            row.cts = t.optString("cts", "");
            row.other_charges = t.optString("other_charges", "");
            row.total = t.optString("total", "");
            helper.totalList.add(row);
        }
        return helper;
    }

    private void show(TotalCartHelper helper) {
        // The answer can arrive after the user has left the screen, and a dialog on a finishing
        // activity can fail, so it is dropped.
        if (act.isFinishing()) return;
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_cart_total, null);
        view.setBackgroundColor(JfColors.get("cart_total_bg_color"));
        ((TextView) view.findViewById(R.id.tv_title)).setTextColor(JfColors.get("cart_total_label_color"));
        LinearLayout rows = view.findViewById(R.id.ll_rows);
        for (int i = 0; i < helper.labels.size(); i++) {
            addRow(rows, helper.labels.get(i), helper.values.get(i));
        }
        for (TotalCartHelper.Total t : helper.totalList) {
            // Example: pieces 2, weight 5.1, cts 0.5, other charges 100 and total 5000 give "2 pcs
            // | 5.1 g | 0.5 cts | 100 | 5000".
            addRow(rows, t.material_name, t.pieces + " pcs | " + t.weight + " g | " + t.cts + " cts | " + t.other_charges + " | " + t.total);
        }
        final AlertDialog dialog = new AlertDialog.Builder(act).setView(view).create();
        TextView close = view.findViewById(R.id.tv_close);
        close.setTextColor(JfColors.get("btn_primary_color"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The label gets zero width with weight 1, so it fills the space the value does not need and
     * the value sits at the right edge; the 8 of padding is in pixels, not dp.
     */
    private void addRow(LinearLayout rows, String label, String value) {
        LinearLayout row = new LinearLayout(act);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, 8, 0, 8);
        TextView tvLabel = new TextView(act);
        tvLabel.setText(label);
        tvLabel.setTextColor(JfColors.get("cart_total_label_color"));
        row.addView(tvLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView tvValue = new TextView(act);
        tvValue.setText(value);
        tvValue.setTextColor(JfColors.get("cart_total_value_color"));
        row.addView(tvValue, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rows.addView(row);
    }
}
