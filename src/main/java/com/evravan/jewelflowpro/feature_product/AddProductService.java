/*
 * Runs a foreground service that takes a product's category, code, karat, weights and image list
 * from a start intent and keeps them in fields for the rest of its work. Helper methods resize a
 * source image to one of four fixed bounds and save it as a JPEG under a per-size folder in the
 * external cache, bundle file names, files and storage paths for a multi-file AWS upload, and post
 * the product fields to the addProduct endpoint. Every outcome of that request goes through
 * actionComplete, which broadcasts the result inside the app, stops the service, posts a success
 * or error notification and clears the external cache.
 */
package com.evravan.jewelflowpro.feature_product;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.esafirm.imagepicker.model.Image;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnMultiFileUploadFullListener;
import com.evravan.jewelflowpro.common.models.MultiFileUploadHelper;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.helper_classes.ClearCacheDir;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.aws.AwsMultiFileUploader;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddProductService extends Service {

    /**
     * Id of the ongoing foreground notification; the result notifications use their own ids so
     * they do not replace it.
     */
    private static final int notification_id = 3241;

    public AddProductService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // The network helper is created before any start command arrives, because addProduct
        // builds its URL from its server and folder values.
        net = new NetworkCommunication(this);

        // Entering the foreground from onCreate shows the ongoing notification before any start
        // command is handled.
        startInForeground("Uploading images");
    }

    /**
     * These four values also select the cache subfolder in getScaledFle, so they must stay
     * distinct.
     */
    private final int scale_small = 150;        // 150 * 150
    private final int scale_thumb = 300;        // 300 * 300
    private final int scale_large = 600;        // 600 * 600
    private final int scale_zoom = 1600;        // 1600 * 1600

    private String catId,mfgCode,selected_karat_name,gwt,lwt,nwt;
    private String fileNameString = "";
    private NetworkCommunication net;

    private ArrayList<Image> images = new ArrayList<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // A START_STICKY restart can deliver a null intent, hence the null check; once one start
        // command has been accepted, later ones for this instance are ignored.
        if (intent != null && !isUpdateProcessStarted){
            // getting intents
            if (intent.getAction().equalsIgnoreCase("start_product_upload")){
                isUpdateProcessStarted = true;
                catId = intent.getStringExtra("cat_id");
                mfgCode = intent.getStringExtra("mfg_code");
                selected_karat_name = intent.getStringExtra("karat");
                gwt = intent.getStringExtra("gross_wt");
                lwt = intent.getStringExtra("less_wt");
                nwt = intent.getStringExtra("net_wt");

                images = intent.getParcelableArrayListExtra("imageList");
                startUploadProcess();
            }
        }


        return START_STICKY;
    }


    /**
     * Set once in onStartCommand; nothing in this class clears it.
     */
    private boolean isUpdateProcessStarted = false;
    private void startUploadProcess(){
    }

    /**
     * This method is used to get filename for new file
     * @return fileName
     */

    private String getFileName()
    {

        // Name uniqueness rests only on Common's random number; no check is made for an existing
        // file.
        return "android_product_img_"+Common.init().genRandomNumber()+".jpeg";
    }

    // this method will return scaled file
    private File getScaledFle(String path, int size,String fileName){

        // creating path for file
        String baseFilePath = getExternalCacheDir().toString() + File.separator + "product/";
        // Size picks the subfolder, e.g. size 300 and name "a.jpeg" give the external cache's
        // product/thumb/a.jpeg; a size outside the four constants leaves the file directly in the
        // product folder.
        if (size == scale_small) baseFilePath += "small";
        else if (size == scale_thumb) baseFilePath += "thumb";
        else if (size == scale_large) baseFilePath += "large";
        else if (size == scale_zoom) baseFilePath += "zoom";

        File dir = new File(baseFilePath);
        if(!dir.exists()) {
            dir.mkdirs();
        }
        baseFilePath += "/"+fileName;

        // The whole source image is decoded before scaling, so path must point to a readable image
        // file.
        Bitmap scaledBitmap = scaleBitmap(BitmapFactory.decodeFile(path),size);
        File file = new File(baseFilePath);
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // Saved as JPEG at quality 90; write errors are logged, not thrown, and the same File
            // object is returned either way.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (FileNotFoundException e) {
            JfLogger.logD("FILE_CREATE","File not found: " + e.getMessage());
        } catch (IOException e) {
            JfLogger.logD("FILE_CREATE","Error accessing file: " + e.getMessage());
        }

        return file;
    }

    private Bitmap scaleBitmap(Bitmap src, int maxSize) {
        // Images whose longer side is already below maxSize come back unchanged; an equal side
        // still goes through createScaledBitmap at the same size.
        if (maxSize > Math.max(src.getWidth(), src.getHeight())) return src;   // if max size is greater than image size skip scaling
        int width = src.getWidth();
        int height = src.getHeight();
        // The longer side is fitted to maxSize and the other keeps the aspect ratio: 4000x3000 at
        // 600 gives ratio 1.333, width 600, height round(600/1.333) = 450; 3000x4000 gives height
        // 600, width round(600*0.75) = 450; a square takes the else branch and becomes maxSize on
        // both sides.
        float ratio = (float) width / (float) height;
        if (ratio > 1) {
            width = maxSize;
            height = Math.round((float) width / ratio);
        } else {
            height = maxSize;
            width = Math.round(height * ratio);
        }
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    private void setMultiFileUpload(ArrayList<String> files, ArrayList<String> addresses, ArrayList<File> fileList, OnMultiFileUploadFullListener listener){

        // The three lists are read by the same index and files sets the loop length, so fileList
        // and addresses need at least as many entries as files.
        ArrayList<MultiFileUploadHelper> list = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            MultiFileUploadHelper helper = new MultiFileUploadHelper();
            helper.fileName = files.get(i);
            helper.file = fileList.get(i);
            helper.awsPath = addresses.get(i);
            JfLogger.logD("AWS",addresses.get(i));
            list.add(helper);
        }

        AwsMultiFileUploader.setMultiFileToUpload(this,list,listener);
    }

    private void addProduct(){

        String url = net.Server + net.Folder +"ManageProduct/addProduct";
        HashMap<String,String> map = new HashMap<>();
        map.put("cat_id", catId);
        map.put("mfg_code", mfgCode);
        map.put("karat", selected_karat_name);
        map.put("gross_wt", gwt);
        map.put("less_wt", lwt);
        map.put("net_wt", nwt);
        // design_file carries whatever fileNameString holds when the request is sent.
        map.put("design_file",fileNameString);
        map.put("company_code", Constants.getCompanyCode());

        JfServer.requestOnCtx(this, url, map, "add product","ManageProduct/addProduct",new JfServer.onJfSResponse() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject responseObject = new JSONObject(response);


                    // Success needs "ack" equal to "1", in any case. Any other reply is reported as
                    // a failure.
                    if (responseObject.has("ack") && responseObject.getString("ack").equalsIgnoreCase("1")){
                        actionComplete(true,"");
                    }else{
                        actionComplete(false,"Error in adding product");
                    }
                }catch (JSONException e){
                    // A body that is not valid JSON gets the same failure message as a rejected
                    // reply.
                    actionComplete(false,"Error in adding product");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network and server errors also end the service through actionComplete.
                actionComplete(false,"Error in adding product");
            }
        });


    }

    private void actionComplete(boolean isSucceed,String error){
        // Local receivers for "product_upload_task_completed" get isSucceed and the message; the
        // message is empty on success.
        Intent intent = new Intent("product_upload_task_completed");
        intent.putExtra("isSucceed",isSucceed);
        intent.putExtra("error",error);
        LocalBroadcastManager.getInstance(AddProductService.this).sendBroadcast(intent);
        // Process complete
        stopSelf();
        // stopSelf only asks for a stop, so the notification and cache cleanup below still run.
        if (isSucceed){
            setSuccessNotification();
        }else {
            setErrorNotification(error);
        }

        // delete all file from cache
        ClearCacheDir.deleteAllDir(getExternalCacheDir(),false);

    }

    private void startInForeground(String content){

        // The channel is created again before each notification; creating a channel whose id
        // already exists does not add a duplicate.
        String channelId = createNotificationChannel((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));

        Notification notification = new NotificationCompat.Builder(this,channelId)
                .setOngoing(true)
                .setContentTitle("Adding products")
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_baseline_arrow_circle_up_24)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();

        startForeground(notification_id,notification);
    }

    private void setSuccessNotification(){
        String channelId = createNotificationChannel((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        Notification notification = new NotificationCompat.Builder(this,channelId)
                .setContentTitle("Adding products")
                .setContentText("All product Added Successfully")
                .setSmallIcon(R.drawable.default_img)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(false)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .build();

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 1212 means a later success notice replaces an earlier one instead of stacking.
        notificationManager.notify(1212,notification);
    }

    private void setErrorNotification(String msg){
        String channelId = createNotificationChannel((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        Notification notification = new NotificationCompat.Builder(this,channelId)
                .setContentTitle("Adding products")
                .setContentText(msg)
                .setSmallIcon(R.drawable.default_img)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(false)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .build();

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // The error notice has its own fixed id 1213, so it neither stacks nor replaces a success
        // notice.
        notificationManager.notify(1213,notification);
    }

    private String createNotificationChannel(NotificationManager notificationManager){
        String channelId = "";
        // Notification channels exist only from Android O; on older versions no channel is created
        // and NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId =  getString(R.string.app_name)+"_2323";
            String channelName = getString(R.string.app_name)+"_fg";
            NotificationChannel mChannel = new NotificationChannel(channelId,channelName,NotificationManager.IMPORTANCE_LOW);
            mChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(mChannel);
        }
        return channelId;
    }
}
