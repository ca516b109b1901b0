package com.evravan.jewelflowpro.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.evravan.jewelflowpro.BuildConfig;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;

import java.util.Random;

/**
 * Small helpers shared by the screens.
 */
public class Common {

    private static final String S3_HOST = "https://s3-ap-southeast-1.amazonaws.com/";
    private static Common instance;

    public static synchronized Common init() {
        if (instance == null) {
            instance = new Common();
        }
        return instance;
    }

    /** True when the setting block_screenshot is "yes": screens then set FLAG_SECURE. */
    public boolean isScreenShortBlocked() {
        String block = SingletonClass.getinstance().settings.get("block_screenshot");
        return block != null && block.equalsIgnoreCase("yes");
    }

    /** Six random digits, used to keep uploaded file names apart. */
    public String genRandomNumber() {
        return String.valueOf(100000 + new Random().nextInt(900000));
    }

    /** Where KAM order photos are uploaded: bucket/company/uploads/kam_order_images. */
    public String getKamImageUploadPath() {
        return SingletonClass.getinstance().BUCKET_NAME + "/" + Constants.company_code + "/uploads/kam_order_images";
    }

    /** The URL prefix the uploaded KAM order photos are read from (as the KAM order form builds it). */
    public String getKamImagePath() {
        return S3_HOST + getKamImageUploadPath() + "/";
    }

    /** The app's label, from the running application. */
    public String fetchAppName() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getString(R.string.app_name);
        } catch (Exception e) {
            return "";
        }
    }

    public void vibrateDevice(Context ctx, int ms) {
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(ms);
        }
    }

    /** The generic debug build, where the server, folder and company code are typed in by the user. */
    public boolean isJewelflowDebugApp() {
        return BuildConfig.FLAVOR.equalsIgnoreCase("jewelflowdebug");
    }

    /** Stone types other than Diamond that carry cut, colour and clarity: RM, precious and CZ stones. */
    public boolean isRmPreciousCzStone(String materialType) {
        if (materialType == null) return false;
        String type = materialType.trim().toLowerCase().replace(" stone", "").replace("_stone", "");
        return type.equals("rm") || type.equals("precious") || type.equals("cz");
    }
}
