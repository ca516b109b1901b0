/*
 * Runs the uploads strictly one at a time. uploadFrom starts one AwsFileUploader, and only that
 * upload's success or error callback starts the next index. Because of this, the running counts
 * travel as arguments rather than fields, and separate batches share no state. The two public
 * entry points differ in two ways only: whether each file goes through compressed first, and how
 * their private Result adapter turns the final counts into listener calls. The caller's helper
 * objects are changed in place through their status field.
 */
package com.evravan.jewelflowpro.utils.jflib.aws;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.AwsFileUploadCallBacks;
import com.evravan.jewelflowpro.common.interfaces.OnMultiFileUploadFullListener;
import com.evravan.jewelflowpro.common.interfaces.OnMultiFileUploadListener;
import com.evravan.jewelflowpro.common.models.MultiFileUploadHelper;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Uploads a list of files one after another with AwsFileUploader (each to helper.awsPath /
 * helper.fileName), marks each helper's status (UPLOADED or FAILED) and reports the running
 * counts of uploaded and failed files after each one. At the end: onAllFileUpload when every file
 * went up; otherwise onFailedToUploadAllFile (full listener), or a message (plain listener, which
 * has no failure callback).
 */
public class AwsMultiFileUploader {

    /**
     * Written to a helper's status as soon as that file's upload succeeds or fails.
     */
    public static final int UPLOADED = 1;
    public static final int FAILED = 0;

    /**
     * Adapts either listener type: onFileDone runs after every file and onFinished runs once,
     * after the last index, both with the counts so far.
     */
    private interface Result {
        void onFileDone(int success, int fail);

        void onFinished(int success, int fail);
    }

    /**
     * Starts at index 0 with both counts at 0 and no compression. With an empty list, onFinished
     * runs at once with fail 0, so onAllFileUpload is called straight away.
     */
    public static void setMultiFileToUpload(Context ctx, ArrayList<MultiFileUploadHelper> files, final OnMultiFileUploadFullListener listener) {
        uploadFrom(ctx, files, 0, 0, 0, false, new Result() {
            @Override
            public void onFileDone(int success, int fail) {
                listener.onFileUpload(success, fail);
            }

            @Override
            public void onFinished(int success, int fail) {
                if (fail == 0) listener.onAllFileUpload();
                else listener.onFailedToUploadAllFile();
            }
        });
    }

    /**
     * Same, with each picture first scaled down and re-saved as a JPEG.
     */
    public static void setMultiFileToUploadWithCompress(final Activity act, ArrayList<MultiFileUploadHelper> files, final OnMultiFileUploadListener listener) {
        uploadFrom(act, files, 0, 0, 0, true, new Result() {
            @Override
            public void onFileDone(int success, int fail) {
                listener.onFileUpload(success, fail);
            }

            @Override
            public void onFinished(int success, int fail) {
                if (fail == 0) {
                    listener.onAllFileUpload();
                } else {
                    // When any file failed, this path hides the loader itself and shows a toast,
                    // because OnMultiFileUploadListener has no failure callback. On full success
                    // it does not touch the loader.
                    JfLoader.getInstance().hideLoader(act);
                    JfToast.makeText(act, act.getString(R.string.upload_failed), Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Recursive step where success and fail count the files before index. For example, after three
     * files with one error, the call for index 3 gets success 2 and fail 1. Each call returns as
     * soon as its upload is started, and the next step runs from that upload's callback.
     */
    private static void uploadFrom(final Context ctx, final ArrayList<MultiFileUploadHelper> files, final int index,
                                   final int success, final int fail, final boolean compress, final Result result) {
        if (index >= files.size()) {
            result.onFinished(success, fail);
            return;
        }
        final MultiFileUploadHelper helper = files.get(index);
        // The uploaded file may be the compressed cache copy, but helper.file itself is left as it
        // was.
        File file = compress ? compressed(ctx, helper.file) : helper.file;
        new AwsFileUploader(ctx, new AwsFileUploadCallBacks() {
            @Override
            public void onSuccess() {
                helper.status = UPLOADED;
                // The listener hears the updated counts before the next upload is started.
                result.onFileDone(success + 1, fail);
                uploadFrom(ctx, files, index + 1, success + 1, fail, compress, result);
            }

            @Override
            public void onUploadStateChange(TransferState state) {
            }

            @Override
            public void onProgressChange(int id, long current, long total) {
            }

            @Override
            public void onError(Exception e) {
                // A failed file does not stop the batch: it is counted as a failure and the next
                // index is still tried.
                e.printStackTrace();
                helper.status = FAILED;
                result.onFileDone(success, fail + 1);
                uploadFrom(ctx, files, index + 1, success, fail + 1, compress, result);
            }
        }).setFileToUpload(helper.awsPath, helper.fileName, file);
    }

    /**
     * The picture scaled so its longer side is at most 1280 px, as an 80% JPEG in the cache; the
     * original file when it cannot be decoded.
     */
    private static File compressed(Context ctx, File source) {
        // This first pass reads only the picture's size, so the full-size image is never decoded
        // into memory.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        // The sample doubles while halving again still leaves the longer side at 1280 or more. A
        // 4000×3000 picture gives sample 2 (4000/4 = 1000 is below 1280), so it decodes at about
        // 2000×1500.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1280) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) return source;
        // Exact scale for what sampling left over: 1280/2000 = 0.64 turns 2000×1500 into 1280×960.
        // A picture already within 1280 keeps scale 1 and is not resized.
        float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(ctx.getCacheDir(), "upload_compressed");
        dir.mkdirs();
        File out = new File(dir, source.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }
}
