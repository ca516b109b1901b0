/*
 * setFileToUpload does the whole job in one call: it reads the file into memory, Base64-encodes
 * it, posts it with the path and name through JfServer without a loader, and maps the JSON reply
 * onto the callbacks. Each call takes a fresh id from a counter shared by all uploaders.
 */
package com.evravan.jewelflowpro.utils.jflib.aws;

import android.content.Context;
import android.util.Base64;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.common.interfaces.AwsFileUploadCallBacks;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Uploads one file to the app's file storage under awsPath/fileName. S3 is not reachable from this
 * build, so the file goes to the server the app is set to (the Upload path of
 * NetworkCommunication's server and folder, which come from the preferences), Base64-encoded in a
 * form field. The callbacks follow an S3 transfer: IN_PROGRESS, then progress and COMPLETED and
 * onSuccess, or FAILED and onError.
 */
public class AwsFileUploader {

    /**
     * Counter shared across instances; the first upload gets id 1, and the id is only passed to
     * onProgressChange.
     */
    private static int nextId = 1;

    private final Context ctx;
    private final AwsFileUploadCallBacks callBacks;

    public AwsFileUploader(Context ctx, AwsFileUploadCallBacks callBacks) {
        this.ctx = ctx;
        this.callBacks = callBacks;
    }

    public void setFileToUpload(String awsPath, String fileName, final File file) {
        final int id = nextId++;
        final String data;
        try {
            // The encoded text is about a third larger than the file, so 3 MB becomes about 4 MB
            // in the form field. A read failure reports FAILED and the error without sending
            // anything.
            data = Base64.encodeToString(readAll(file), Base64.NO_WRAP);
        } catch (IOException e) {
            callBacks.onUploadStateChange(TransferState.FAILED);
            callBacks.onError(e);
            return;
        }
        NetworkCommunication net = new NetworkCommunication(ctx);
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("path", awsPath);
        params.put("file_name", fileName);
        params.put("file", data);
        callBacks.onUploadStateChange(TransferState.IN_PROGRESS);
        JfServer.requestOnCtx(ctx, net.Server + net.Folder + "Upload", params, "AwsFileUploader", "Upload", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only ack 1 counts as success; otherwise the server's error text, or upload
                    // refused, is thrown and reported as FAILED below.
                    if (!"1".equals(obj.optString("ack"))) {
                        throw new IOException(obj.optString("error", "upload refused"));
                    }
                    // The upload gives no partial progress, so progress is reported once as
                    // complete, with bytes and total both equal to the file length.
                    callBacks.onProgressChange(id, file.length(), file.length());
                    callBacks.onUploadStateChange(TransferState.COMPLETED);
                    callBacks.onSuccess();
                } catch (Exception e) {
                    callBacks.onUploadStateChange(TransferState.FAILED);
                    callBacks.onError(e);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network or HTTP failures report FAILED and pass Volley's error on.
                callBacks.onUploadStateChange(TransferState.FAILED);
                callBacks.onError(error);
            }
        });
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the length at this moment; the loop keeps reading because one read may
            // return fewer bytes than asked, and an end of stream before the array is full throws.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) throw new IOException("short read: " + file);
                read += n;
            }
            return bytes;
        }
    }
}
