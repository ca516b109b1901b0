/*
 * Opens one order known only by its "order_id" extra, with no screen of its own: it fetches the
 * order's details and starts OrderV3Activity with the voucher number, voucher type and cancel flag
 * from the reply. It finishes itself once the request ends, whether the reply was an order, an
 * error reply, unreadable JSON or a network failure.
 */
package com.evravan.jewelflowpro.feature_order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_order_v3.OrderV3Activity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens one order (or enquiry) known only by its "order_id" extra: reads the order's voucher number,
 * type and cancel right from Orders/order_details and shows it in OrderV3Activity.
 */
public class OrderDetailedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String orderId = getIntent().getStringExtra("order_id");
        NetworkCommunication net = new NetworkCommunication(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("order_id", orderId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, net.Server + net.Folder + "Orders/order_details", params, true, "OrderDetailedActivity", "Orders/order_details", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject order = new JSONObject(response);
                    // An error reply is only toasted; no order screen opens.
                    if (order.has("error")) {
                        JfToast.makeText(OrderDetailedActivity.this, order.getString("error"), Toast.LENGTH_LONG);
                    } else {
                        Intent intent = new Intent(OrderDetailedActivity.this, OrderV3Activity.class);
                        intent.putExtra("order_id", orderId);
                        // voucher_no is required, and a reply without it goes to the catch and its
                        // toast. voucher_type falls back to "design_master" and can_cancel_order
                        // to "no".
                        intent.putExtra("voucher_no", order.getString("voucher_no"));
                        intent.putExtra("voucher_type", order.optString("voucher_type", "design_master"));
                        intent.putExtra("can_cancel_order", order.optString("can_cancel_order", "no"));
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    JfToast.makeText(OrderDetailedActivity.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                }
                // Finishing right after starting the order screen means Back from it skips this
                // empty activity.
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(OrderDetailedActivity.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                finish();
            }
        });
    }
}
