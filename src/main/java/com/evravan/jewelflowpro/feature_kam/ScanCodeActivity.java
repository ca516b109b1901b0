/*
 * Turns a scanned QR code into an opened order-tracking screen. The activity sets up a continuous
 * scanner that reads only QR codes. For each accepted scan it picks one tab-separated field as the
 * order number, shows it as status text and posts it to the server's order-details method. A reply
 * that holds an order is parsed into a KamOrderDetail and handed to KamOrderTrackingActivity. A
 * reply carrying an error pauses the scanner behind an alert until the user taps Ok.
 */
package com.evravan.jewelflowpro.feature_kam;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.KamOrderDetail;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ScanCodeActivity extends AppCompatActivity {
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    /**
     * Raw text of the last scan that was acted on; it is compared with each new scan to drop
     * repeats.
     */
    private String lastText;
    private NetworkCommunication net;

    /**
     * Time in milliseconds of the last scan that was acted on. Ignored scans return early and do
     * not refresh it, so a code held in front of the camera is processed again roughly every 4
     * seconds.
     */
    private long lastTimestamp = 0;
    /**
     * Time of the scan now being handled, set on every callback, including callbacks that are then
     * ignored.
     */
    private long currentTimestamp = 0;


    /**
     * Runs once for each code the decoder reads, because it is registered with decodeContinuous in
     * onCreate.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            currentTimestamp = System.currentTimeMillis();
            if (result.getText() != null) {
                // Ignore the same code scanned again within 4 seconds
                if ((result.getText().equals(lastText) && currentTimestamp - lastTimestamp < 4000)) return;
                beepManager.playBeepSoundAndVibrate();

                // Defaults to the first field. If the setting is missing or not a number, parseInt
                // throws, the exception is only printed, and the index stays 0.
                int objectIndex = 0;
                try {
                    objectIndex = Integer.parseInt(SingletonClass.getinstance().settings.get("offline_scan_object_index"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Scans are treated as tab-separated records. Text without a tab yields a
                // one-element array, so the whole text becomes the order number.
                String[] list = result.getText().split("\t");
                // Falls back to field 0 when the configured index is past the end. With text
                // "ORD12\tX\tY", index 1 gives "X", while index 5 gives "ORD12".
                String orderNoStr = list[list.length > objectIndex ? objectIndex : 0];
                barcodeView.setStatusText(orderNoStr);
                fetchOrderItem(orderNoStr);

                // Recorded only after the request is started, so the 4-second window counts from
                // this accepted scan.
                lastTimestamp = System.currentTimeMillis();
                lastText = result.getText();
            }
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
        ViewUtil.init().setActivityOrientation(this);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings while the
        // screenshot-block setting is on.
        if (Common.init().isScreenShortBlocked()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        new JfToolbar().setUp(this, null, "Scan QRCode");
        net = new NetworkCommunication(this);

        barcodeView = findViewById(R.id.qr_scanner);
        // Restricting the decoder to QR_CODE means other barcode formats in view never reach the
        // callback.
        Collection<BarcodeFormat> formats = Collections.singletonList(BarcodeFormat.QR_CODE);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        barcodeView.decodeContinuous(callback);

        beepManager = new BeepManager(this);
    }

    /**
     * The camera preview runs only while the activity is in the foreground; onPause stops it
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }


    /**
     * Posts the order number to the server. On success it either opens the tracking screen or
     * shows the server's error message.
     */
    private void fetchOrderItem(String orderNo) {
        String methodName = "get_order_details_by_order_no";
        // The URL is the server base, then the folder, then the configured KAM path setting, then
        // "/" and the method name. For example, a setting of "kam" ends the URL in
        // "kam/get_order_details_by_order_no".
        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/" + methodName;
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        params.put("client_master_id", PrefManager.getLoginData(this, "client_id"));
        // Marks the caller as a karigar when the user type matches the configured karigar role id,
        // ignoring case. If that setting is absent, equalsIgnoreCase(null) returns false and "no"
        // is sent.
        if (SingletonClass.getinstance().userType.equalsIgnoreCase(SingletonClass.getinstance().settings.get("user_role_id_for_karigar"))) {
            params.put("is_karigar", "yes");
        } else {
            params.put("is_karigar", "no");
        }
        params.put("order_no", orderNo);
        params.put("string_random_internal", "");

        JfServer.request(this, url, params, 200000, 2, false, "KamScan", methodName, new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("ack")) {
                        // The tracking screen opens only when ack is exactly "1", ignoring case,
                        // and order_list is present. Any other ack falls through to the error
                        // check below.
                        if (object.getString("ack").equalsIgnoreCase("1")) {
                            if (object.has("order_list")) {
                                JSONObject jsonObject = object.getJSONObject("order_list");
                                KamOrderDetail model = new KamOrderDetail();
                                // Fields read with a bare getString are required. A missing one
                                // throws JSONException, which the outer catch only prints, so no
                                // screen opens and the error alert below is skipped too.
                                model.setId(jsonObject.getString("id"));
                                model.setOrder_no_prefix(jsonObject.getString("order_no_prefix"));
                                model.setOrder_no(jsonObject.getString("order_no"));
                                model.setOrder_no_suffix(jsonObject.getString("order_no_suffix"));
                                model.setCat_id(jsonObject.getString("cat_id"));
                                // Optional fields use has() checks and default to an empty string.
                                model.setCat_name(jsonObject.has("cat_name") ? jsonObject.getString("cat_name") : "");
                                model.setOrder_date(jsonObject.getString("order_date"));
                                model.setClient_due_date(jsonObject.getString("client_due_date"));
                                model.setKarigar_due_date(jsonObject.getString("karigar_due_date"));
                                model.setKarigarName(jsonObject.getString("vendor_company_name"));
                                model.setVendorId(jsonObject.getString("vendor_id"));
                                model.setClient_master_id(jsonObject.getString("client_master_id"));
                                model.setOrder_status_id(jsonObject.getString("order_status_id"));
                                model.setKarigar_status_id(jsonObject.getString("karigar_status_id"));
                                model.setReference_no(jsonObject.getString("reference_no"));
                                model.setQuantity(jsonObject.getString("quantity"));
                                model.setUnit_of_measurement(jsonObject.getString("unit_of_measurement"));
                                model.setFrom_wt(jsonObject.getString("from_wt"));
                                model.setTo_wt(jsonObject.getString("to_wt"));
                                model.setDevice_type(jsonObject.getString("device_type"));
                                model.setIs_in_Order_Default_status(jsonObject.getString("is_in_Order_Default_status"));
                                model.setIs_in_karigar_Default_status(jsonObject.getString("is_in_karigar_Default_status"));
                                model.setOrder_status_name(jsonObject.getString("order_status_name"));
                                model.setKarigar_status_name(jsonObject.getString("karigar_status_name"));

                                model.setShow_share_button(jsonObject.getString("show_share_button"));
                                model.setShow_default_order(jsonObject.getString("show_default_order"));
                                model.setUser_name(jsonObject.has("user_name") ? jsonObject.getString("user_name") : "");
                                model.setCompany_name(jsonObject.has("company_name") ? jsonObject.getString("company_name") : "");
                                model.setPlace_by_whom(jsonObject.has("place_by_whom") ? jsonObject.getString("place_by_whom") : "");

                                model.setKarigar_completion_date(jsonObject.has("karigar_completion_date") ? jsonObject.getString("karigar_completion_date") : "");
                                // The weight-variation percentages default to "0" rather than
                                // empty, so later numeric use still gets a number when the server
                                // omits them.
                                model.setWt_variation_percent_lower(jsonObject.has("wt_variation_percent_lower") ? jsonObject.getString("wt_variation_percent_lower") : "0");
                                model.setWt_variation_percent_upper(jsonObject.has("wt_variation_percent_upper") ? jsonObject.getString("wt_variation_percent_upper") : "0");

                                model.setStatusBgColor(jsonObject.getString("order_status_badge_bg_color"));
                                model.setStatusFgColor(jsonObject.getString("order_status_badge_fg_color"));

                                // The images, selected_value and status_log arrays are required.
                                // An absent array throws and ends parsing like a missing required
                                // field.
                                for (int i = 0; i < jsonObject.getJSONArray("images").length(); i++) {
                                    model.images.add(jsonObject.getJSONArray("images").getString(i));
                                }
                                for (int j = 0; j < jsonObject.getJSONArray("selected_value").length(); j++) {
                                    JSONObject object1 = jsonObject.getJSONArray("selected_value").getJSONObject(j);
                                    KamOrderDetail.selectedValues selectedValues = new KamOrderDetail.selectedValues();
                                    selectedValues.setField_id(object1.getString("field_id"));
                                    selectedValues.setField_name(object1.getString("field_name"));
                                    selectedValues.setField_value(object1.getString("field_value"));
                                    selectedValues.setShort_code(object1.getString("short_code"));

                                    model.selectedValuesList.add(selectedValues);
                                }

                                for (int k = 0; k < jsonObject.getJSONArray("status_log").length(); k++) {
                                    JSONObject object1 = jsonObject.getJSONArray("status_log").getJSONObject(k);
                                    KamOrderDetail.statusLog statusLog = new KamOrderDetail.statusLog();
                                    statusLog.setCreated_date(object1.getString("created_date"));
                                    statusLog.setOrder_status(object1.getString("order_status"));
                                    statusLog.setStatus_id(object1.getString("status_id"));
                                    statusLog.setType(object1.getString("type"));

                                    model.logList.add(statusLog);
                                }

                                // Client and vendor details are optional blocks. When a block is
                                // absent, the model's own detail objects are left untouched.
                                if (jsonObject.has("client_details")) {
                                    JSONObject clientDetailObj = jsonObject.getJSONObject("client_details");
                                    model.getClientDetails().setId(clientDetailObj.getString("id"));
                                    model.getClientDetails().setCompanyName(clientDetailObj.getString("company_name"));
                                    model.getClientDetails().setMobileNo(clientDetailObj.getString("mobile_no"));
                                    model.getClientDetails().setCountryCode(clientDetailObj.getString("mobile_country_code"));
                                    model.getClientDetails().setEmailId(clientDetailObj.getString("official_email_id"));
                                }


                                if (jsonObject.has("vendor_details")) {
                                    JSONObject vendorDetailsObj = jsonObject.getJSONObject("vendor_details");
                                    model.getVendorDetails().setId(vendorDetailsObj.getString("id"));
                                    model.getVendorDetails().setVendorCode(vendorDetailsObj.getString("vendor_code"));
                                    model.getVendorDetails().setVendorCompanyName(vendorDetailsObj.getString("vendor_company_name"));
                                    model.getVendorDetails().setVendorName(vendorDetailsObj.getString("vendor_name"));
                                    model.getVendorDetails().setCountryCode(vendorDetailsObj.getString("country_code"));
                                    model.getVendorDetails().setVendorMobileNo(vendorDetailsObj.getString("vendor_mobile_no"));
                                    model.getVendorDetails().setVendorEmailId(vendorDetailsObj.getString("vendor_email_id"));
                                }

                                // The whole model travels as the "order" extra. The order status
                                // id is also sent on its own as "statusID".
                                Intent intent = new Intent(ScanCodeActivity.this, KamOrderTrackingActivity.class);
                                intent.putExtra("order", model);
                                intent.putExtra("statusID", model.getOrder_status_id());
                                startActivity(intent);
                            }
                        }
                    }
                    // This check is independent of ack. Any reply with an "error" key shows the
                    // alert, even after a successful ack has already started the tracking screen.
                    if (object.has("error")) {
                        String errorMessage = object.getString("error");
                        // Pausing stops further scans, and so further requests, while the alert is
                        // open. The Ok button is the only path here that resumes scanning.
                        barcodeView.pause();
                        JfAlerts.with(ScanCodeActivity.this)
                                .setTitle(false, "")
                                .setMessage(true, errorMessage)
                                .setPrimaryButton(true, "Ok")
                                .setSecondaryButton(false, "No")
                                .setShowCancelBtn(false)
                                .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"),
                                        JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                                .setAlertType(JfAlerts.NOTICE)
                                .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                    @Override
                                    public void onPrimaryButtonClick() {
                                        barcodeView.resume();
                                    }

                                    // The secondary button is hidden by setSecondaryButton(false,
                                    // ...), so this handler is left empty.
                                    @Override
                                    public void onSecondaryButtonClick() {

                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A failed request shows no message and does not pause the scanner, so the user can
            // simply scan again.
            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onRequestStart() {

            }
        });

    }
}
