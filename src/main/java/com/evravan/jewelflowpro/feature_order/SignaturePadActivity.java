/*
 * Captures a signature, stores it as a JPEG in the public pictures folder, uploads it through
 * AwsFileUploader and then finalizes the order with the signature's file name. The Save click
 * drives the flow: addJpgSignatureToGallery writes the file and sets image_name and image_path,
 * the uploader reads both, and its success callback calls placeOrder. placeOrder posts the map
 * received from ReviewOrderActivity to Finalize. On an acknowledged reply it marks the order
 * placed, empties the cart id lists and opens FeedbackActivity according to the
 * show_order_feedback setting. The loader shown before the upload is hidden on each failure
 * callback and when the finalize reply arrives.
 */
package com.evravan.jewelflowpro.feature_order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.android.volley.VolleyError;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.AwsFileUploadCallBacks;
import com.evravan.jewelflowpro.common.models.FormFields;
import com.evravan.jewelflowpro.feature_feedback.FeedbackActivity;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jflib.aws.AwsFileUploader;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignaturePadActivity extends AppCompatActivity {

    private NetworkCommunication net;
    private SignaturePad mSignaturePad;
    private TextView mClearButton;
    private TextView mSaveButton;
    /**
     * Set by the save step before the upload reads them: image_name is the remote file name and
     * image_path is the local JPEG.
     */
    private String image_path, image_name;
    /**
     * Filled from the finalize reply only when show_order_feedback is "Yes"; otherwise the initial
     * empty value is what gets saved.
     */
    private String order_id = "";
    private HashMap<String, String> paramsMap;
    /**
     * Feedback fields from the finalize reply; cleared at the start of each reply.
     */
    private ArrayList<FormFields> formFieldlist = new ArrayList<FormFields> ();
    private ArrayList<String> controlValue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signture_sales_person);

        JfToolbar jToolbar = new JfToolbar();
        jToolbar.setUp(this, null, "Please sign to confirm the order");

        if (getIntent() != null)
            paramsMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");


        net = new NetworkCommunication(this);

        mSignaturePad =(SignaturePad) findViewById(R.id.signature_pad);
        mClearButton =  findViewById(R.id.btnClearFilter);
        mSaveButton =  findViewById(R.id.btnSubmitSignature);


        // Save and Clear follow the pad: both are enabled once something is drawn and disabled
        // after clearing.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                mSaveButton.setEnabled(true);
                mClearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                mSaveButton.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        });

        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires onClear above, which disables both buttons again.
                mSignaturePad.clear();
            }
        });

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                // The upload starts only after the JPEG was written; if writing failed, a toast is
                // shown and no order is sent.
                if (addJpgSignatureToGallery(signatureBitmap)) {

                    JfLoader.getInstance().showLoader(SignaturePadActivity.this);

                    AwsFileUploader awsFileUploader = new AwsFileUploader(SignaturePadActivity.this, new AwsFileUploadCallBacks() {
                        @Override
                        public void onProgressChange(int id, long bytesCurrent, long bytesTotal) {

                        }

                        @Override
                        public void onUploadStateChange(TransferState state) {
                            // Other states, such as progress or completion, keep the loader up;
                            // completion is handled in onSuccess.
                            if (state == TransferState.FAILED || state == TransferState.CANCELED) {
                                JfLoader.getInstance().hideLoader(SignaturePadActivity.this);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // The loader stays visible here; placeOrder hides it when the finalize
                            // reply or an error arrives.
                            placeOrder(image_name);

                        }

                        @Override
                        public void onError(Exception e) {
                            JfLoader.getInstance().hideLoader(SignaturePadActivity.this);
                        }
                    });

                    // The file goes to the order_signature_images folder under the bucket's
                    // uploads path, keyed by image_name.
                    awsFileUploader.setFileToUpload(SingletonClass.getinstance().BUCKET_NAME + "/uploads" + "/order_signature_images", image_name, new File(image_path));

                } else {
                    Toast.makeText(SignaturePadActivity.this, "Unable to store the signature", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Always posts to Finalize with the caller's map plus signature_image_name, which ties the
     * uploaded file to the order.
     */
    private void placeOrder(String imageName){

        String url =net.Server +net.Folder + "Finalize";
        HashMap<String, String> params = new HashMap<>();

        if (paramsMap!=null)
            params.putAll(paramsMap);

        // Put after putAll, so this value wins over any signature_image_name in the map.
        params.put("signature_image_name", imageName);

        JfServer.onJfSResponse onJfSResponse = new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                JfLoader.getInstance().hideLoader(SignaturePadActivity.this);
                try {
                    JfLogger.logD("finalise_response",response);
                    formFieldlist.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ack")) {
                        // An ack other than "1" shows nothing to the user.
                        if (jsonObject.getString("ack").equals("1")) {
                            // These run before the feedback handling, so a later parse error still
                            // leaves the order marked placed and the cart emptied.
                            SingletonClass.getinstance().isOrderPlaced = true;
                            SingletonClass.getinstance().in_cart_id_list_design.clear();
                            SingletonClass.getinstance().in_cart_id_list_inventory.clear();
                            // "Yes" uses the reply's feedback data and texts, and "No" uses texts
                            // from settings; any other value opens no screen.
                            if (SingletonClass.getinstance().settings.get("show_order_feedback").equalsIgnoreCase("Yes")) {

                                if (jsonObject.has("order_id")) {
                                    order_id = jsonObject.getString("order_id");
                                }
                                if (jsonObject.has("voucher_no")) {
                                    PrefManager.saveFeedBackvoucherid(SignaturePadActivity.this, "kam_feedback_Voucher", jsonObject.getString("voucher_no"));
                                }
                                // FeedbackActivity opens only when feedback_data is present and
                                // non-empty. The reply then also needs title and subtitle, or
                                // getString throws and the catch below shows the
                                // unconfirmed-status toast.
                                if (jsonObject.has("feedback_data") && !jsonObject.getString("feedback_data").isEmpty()) {
                                    for (int i = 0; i < jsonObject.getJSONArray("feedback_data").length(); i++) {
                                        JSONObject feedback = jsonObject.getJSONArray("feedback_data").getJSONObject(i);
                                        FormFields formFields = new FormFields();
                                        formFields.fieldName = feedback.getString("field_name");
                                        formFields.shortName = feedback.getString("short_code");
                                        formFields.require = feedback.getString("required_field");

                                        formFields.controlType = feedback.getString("control_type");
                                        JSONArray controlValues = feedback.getJSONArray("control_value");

                                        controlValue= new ArrayList<>();

                                        for (int b =0;b<controlValues.length();b++){
                                            String controlVal = controlValues.getString(b);
                                            controlValue.add(controlVal);

                                        }

                                        formFields.controlValue=controlValue;
                                        formFields.validationOptions = feedback.getString("validation_options");
                                        formFieldlist.add(formFields);
                                    }
                                    PrefManager.saveFeedBackorderid(SignaturePadActivity.this, "kam_feedback_order", order_id);
                                    Intent intent = new Intent(SignaturePadActivity.this, FeedbackActivity.class);
                                    intent.putExtra("fromcome","order");
                                    intent.putExtra("title", jsonObject.getString("title"));
                                    intent.putExtra("subtitle", jsonObject.getString("subtitle"));
                                    intent.putExtra("FeedbackParam",formFieldlist);
                                    startActivity(intent);

                                }

                            } else if (SingletonClass.getinstance().settings.get("show_order_feedback").equalsIgnoreCase("No")) {
                                // This branch reads neither order_id nor voucher_no from the
                                // reply, so the stored order id is the field's current value,
                                // which is empty unless it was set earlier in this activity.
                                PrefManager.saveFeedBackorderid(SignaturePadActivity.this, "kam_feedback_order", order_id);
                                Intent intent = new Intent(SignaturePadActivity.this, FeedbackActivity.class);
                                intent.putExtra("fromcome","order");
                                intent.putExtra("title", SingletonClass.getinstance().settings.get("normal_order_confirmation_alert_title_without_feedback"));
                                intent.putExtra("subtitle", SingletonClass.getinstance().settings.get("normal_order_confirmation_alert_subtitle_without_feedback"));
                                // formFieldlist is empty here, because it was cleared at the start
                                // of the reply.
                                intent.putExtra("FeedbackParam",formFieldlist);
                                startActivity(intent);
                            }
                        }
                    } else if (jsonObject.has("error")) {
                        String error_msg = jsonObject.getString("error");
                        JfToast.makeText(getApplicationContext(), error_msg, Toast.LENGTH_LONG);
                    } else {
                        JfToast.makeText(getApplicationContext(), "Server error, Please try after some time", Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached on a malformed reply or on a missing key in the feedback handling,
                    // which may come after the order was already marked placed.
                    JfToast.makeText(getApplicationContext(), "Order status could not be confirmed, please check your orders", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Only the loader is hidden; no message is shown on a network error.
                JfLoader.getInstance().hideLoader(SignaturePadActivity.this);
            }
        };
        JfServer.request(this, url, params, 200000, 1, false, "Finalize", "Finalize", onJfSResponse);
    }

    /**
     * The album folder under the public pictures directory, created when it is not there yet.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs returns false when the folder already exists, and that result is ignored, so an
        // existing folder is reused.
        file.mkdirs();
        return file;
    }

    /**
     * Draws the signature over white on a new bitmap of the same size, because JPEG stores no
     * transparency, then writes it at quality 80.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

        stream.close();
    }

    /**
     * Names the file from the current time, saves it and has it scanned, returning true only when
     * no IOException occurred. image_name is set before the write, so it changes even when saving
     * fails.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // For example, a time value of 123 gives "Signature_123.jpg".
            image_name = String.format("Signature_%d.jpg", System.currentTimeMillis());
            Log.d("image_name",image_name);
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);

            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    private void scanMediaFile(File photo) {
        // The broadcast asks the media scanner to index the new JPEG so that it shows in
        // galleries.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        // image_path is set here, so the upload in the Save handler depends on this call having
        // run.
        image_path = String.valueOf(photo);
        Log.d("image_path",image_path);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }
}
