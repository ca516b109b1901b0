/*
 * Runs a continuous camera scan limited to QR codes and posts each accepted code to the server as
 * a cart addition. The barcode callback filters repeats, beeps, shows the text and calls
 * addToCart. A successful reply updates the cart totals and the singleton's in-cart id lists, and
 * sets the static reloadAdvanceCart flag of ProductCartShortlistV3Activity. The scanner view is
 * resumed in onResume and paused in onPause, in step with the activity.
 */
package com.evravan.jewelflowpro.feature_cart_qr;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_cart_v3.ProductCartShortlistV3Activity;
import com.evravan.jewelflowpro.utils.CartTotalUtil;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scans product QR codes from the cart and adds each scanned product to the cart
 * (Cart/add_to_cart_by_code); the cart reloads when the user goes back to it.
 */
public class CartQrCodeScanner extends AppCompatActivity {
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    private NetworkCommunication net;
    /**
     * The last accepted code and the time it was accepted, read only by the repeat filter in the
     * callback.
     */
    private String lastText;
    private long lastTimestamp = 0;

    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            long now = System.currentTimeMillis();
            // A result without text is dropped before it can touch the repeat filter.
            if (result.getText() == null) return;
            // Ignore the same code scanned again within 4 seconds
            if (result.getText().equals(lastText) && now - lastTimestamp < 4000) return;
            // Only accepted scans update these fields, so a code held in view is sent again once 4
            // seconds have passed since its last acceptance: accepted at 1000 ms, it is ignored at
            // 4500 (3500 < 4000) and accepted again at 5100 (4100). A different code is accepted
            // at once.
            lastText = result.getText();
            lastTimestamp = now;
            beepManager.playBeepSoundAndVibrate();
            barcodeView.setStatusText(lastText);
            // The status line shows the raw text; only the posted code is trimmed.
            addToCart(lastText.trim());
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        setContentView(R.layout.activity_scan_code);
        // When the app setting asks for it, FLAG_SECURE keeps the window out of screenshots and
        // screen recordings.
        if (Common.init().isScreenShortBlocked()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        new JfToolbar().setUp(this, null, getString(R.string.scan_qrcode));
        net = new NetworkCommunication(this);
        barcodeView = findViewById(R.id.qr_scanner);
        // With the decoder limited to QR_CODE, other barcode formats in view produce no results.
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));
        // In continuous mode the callback is called for every decode rather than only the first,
        // which is why the repeat filter above is needed.
        barcodeView.decodeContinuous(callback);
        beepManager = new BeepManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the scanner preview each time the screen comes to the front; it is paired with
        // pause in onPause.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    /**
     * Posts the scanned code; the reply is {ack, msg, cart_total?, in_cart_id_dm?, in_cart_id_im?}
     * or {error}.
     */
    void addToCart(String code) {
        // Each add names the user, the session, the temp_cart table, the scanned code and the
        // company code.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("session_id", SingletonClass.getinstance().session_id);
        params.put("table", "temp_cart");
        params.put("code", code);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, net.Server + net.Folder + "Cart/add_to_cart_by_code", params, true, "CartQrCodeScanner", "Cart/add_to_cart_by_code", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns "" for a missing ack, so a reply without ack counts as a
                    // failure; the toast then shows "error" or the fallback server-error text.
                    if (!jsonObject.optString("ack").equals("1")) {
                        JfToast.makeText(CartQrCodeScanner.this, jsonObject.optString("error", getString(R.string.servererror_tryaftersome)), Toast.LENGTH_LONG);
                        return;
                    }
                    // Each part of the reply is applied only when its key is present, so a partial
                    // reply updates only what it carries.
                    if (jsonObject.has("cart_total")) CartTotalUtil.setCartTotalData(jsonObject.getJSONObject("cart_total"));
                    if (jsonObject.has("in_cart_id_dm")) {
                        // The list is replaced rather than merged, so afterwards it mirrors the
                        // server's ids.
                        SingletonClass.getinstance().in_cart_id_list_design.clear();
                        JSONArray array = jsonObject.getJSONArray("in_cart_id_dm");
                        for (int j = 0; j < array.length(); j++) SingletonClass.getinstance().in_cart_id_list_design.add(array.getString(j));
                    }
                    if (jsonObject.has("in_cart_id_im")) {
                        SingletonClass.getinstance().in_cart_id_list_inventory.clear();
                        JSONArray array = jsonObject.getJSONArray("in_cart_id_im");
                        for (int j = 0; j < array.length(); j++) SingletonClass.getinstance().in_cart_id_list_inventory.add(array.getString(j));
                    }
                    // Set only after an acknowledged add, so failed or unparseable replies leave
                    // the cart screen's reload flag as it was.
                    ProductCartShortlistV3Activity.reloadAdvanceCart = true;
                    JfToast.makeText(CartQrCodeScanner.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(CartQrCodeScanner.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
            }
        });
    }
}
