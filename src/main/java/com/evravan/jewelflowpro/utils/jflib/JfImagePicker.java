/*
 * Runs the pick flow as a chain of activity launches keyed by request codes: show chooses camera
 * or gallery, openCamera and openGallery start the outside screens, and onActivityResult, fed by
 * the activity, turns their results into cache files, sends a single file through the crop screen
 * when asked, and calls deliver. pendingFile is the state shared across these calls: the camera
 * writes into it, the crop screen overwrites it in place, and deliver clears it. A refused camera
 * permission comes back through onCameraPermissionResult, which reopens the camera once it is
 * granted.
 */
package com.evravan.jewelflowpro.utils.jflib;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.esafirm.imagepicker.model.Image;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnImagePikedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user take a photo or choose up to totalImages pictures from the gallery, and hands the
 * result to the listener as Images whose path is a file in the app's cache. A camera photo (or a
 * gallery picture) is offered to the device's crop screen first when its crop option is on and
 * the device has one. The activity must forward onActivityResult and onRequestPermissionsResult.
 */
public class JfImagePicker {

    /**
     * The four codes tell apart the camera, gallery and crop launches and the permission request;
     * since the activity forwards its results here, they must not match codes the activity uses
     * for its own launches.
     */
    private static final int REQUEST_CAMERA = 3101;
    private static final int REQUEST_GALLERY = 3102;
    private static final int REQUEST_CROP = 3103;
    private static final int REQUEST_CAMERA_PERMISSION = 3104;

    private final Activity act;
    private boolean cameraEnabled = true, galleryEnabled = true;
    private boolean cameraCrop = false, galleryCrop = false;
    private int totalImages = 1;
    private OnImagePikedListener listener;
    /**
     * File the camera or crop screen is writing to; it is held only in this object, so results
     * must reach the same picker instance that made the launch.
     */
    private File pendingFile;

    private JfImagePicker(Activity act) {
        this.act = act;
    }

    public static JfImagePicker with(Activity act) {
        return new JfImagePicker(act);
    }

    public JfImagePicker setCameraEnabled(boolean enabled) {
        cameraEnabled = enabled;
        return this;
    }

    public JfImagePicker setGalleryEnabled(boolean enabled) {
        galleryEnabled = enabled;
        return this;
    }

    public JfImagePicker setHasCameraImageCropOption(boolean crop) {
        cameraCrop = crop;
        return this;
    }

    public JfImagePicker setHasGalleryImageCropOption(boolean crop) {
        galleryCrop = crop;
        return this;
    }

    public JfImagePicker setTotalImages(int totalImages) {
        this.totalImages = totalImages;
        return this;
    }

    public JfImagePicker setOnImagePickedListener(OnImagePikedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // Zero or a negative count is taken as the limit already used up, so no source opens.
        if (totalImages <= 0) {
            JfToast.makeText(act, act.getString(R.string.image_limit_reached), Toast.LENGTH_SHORT);
            return;
        }
        // Item 0 of the dialog is the camera and item 1 the gallery, matching the which check
        // below; with neither source enabled show does nothing at all.
        if (cameraEnabled && galleryEnabled) {
            String[] choices = {act.getString(R.string.camera), act.getString(R.string.gallery)};
            new AlertDialog.Builder(act).setItems(choices, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) openCamera();
                    else openGallery();
                }
            }).show();
        } else if (cameraEnabled) {
            openCamera();
        } else if (galleryEnabled) {
            openGallery();
        }
    }

    private void openCamera() {
        // Without the permission the request is made and the method returns;
        // onCameraPermissionResult calls openCamera again when it is granted.
        if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // The camera app writes the full photo into this cache file through the FileProvider URI,
        // which the write grant lets it open.
        pendingFile = newCacheFile();
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uriOf(pendingFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            act.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            JfToast.makeText(act, act.getString(R.string.no_camera_app), Toast.LENGTH_SHORT);
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multiple selection is asked for only when more than one image may be taken; the cap in
        // onActivityResult still applies if a gallery returns more.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, totalImages > 1);
        act.startActivityForResult(Intent.createChooser(intent, act.getString(R.string.gallery)), REQUEST_GALLERY);
    }

    public void onCameraPermissionResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            JfToast.makeText(act, act.getString(R.string.camera_permission_needed), Toast.LENGTH_SHORT);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed launches are ignored, so the listener is not called and pendingFile
        // keeps its value.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CAMERA && pendingFile != null) {
            // With crop on and a crop screen found, delivery waits for REQUEST_CROP; otherwise the
            // uncropped photo is delivered now.
            if (!(cameraCrop && startCrop(uriOf(pendingFile)))) deliver(pendingFile);
        } else if (requestCode == REQUEST_CROP && pendingFile != null) {
            deliver(pendingFile);
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            // A multiple selection arrives as ClipData and a single pick as getData; both end up
            // in one URI list.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<File> files = new ArrayList<>();
            for (Uri uri : uris) {
                // Stops at totalImages copies; a failed copy is not counted, so later URIs take
                // its place. Example: limit 3, five picked, the second unreadable: the first,
                // third and fourth are kept.
                if (files.size() >= totalImages) break;
                File file = copyToCache(uri);
                if (file != null) files.add(file);
            }
            // Crop is offered only for a single picture; when the crop screen starts, delivery
            // waits for REQUEST_CROP with that file as pendingFile.
            if (galleryCrop && files.size() == 1) {
                pendingFile = files.get(0);
                if (startCrop(uriOf(pendingFile))) return;
            }
            deliver(files.toArray(new File[0]));
        }
    }

    /**
     * The device's crop screen writing back into pendingFile; false when there is none.
     */
    private boolean startCrop(Uri uri) {
        Intent crop = new Intent("com.android.camera.action.CROP");
        crop.setDataAndType(uri, "image/*");
        crop.putExtra("crop", "true");
        // The output URI equals the input URI, so the crop screen overwrites the picked file and
        // deliver later sends the same path.
        crop.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
        crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With no activity for this intent the method returns false before launching, letting the
        // caller deliver the uncropped file.
        if (crop.resolveActivity(act.getPackageManager()) == null) return false;
        act.startActivityForResult(crop, REQUEST_CROP);
        return true;
    }

    private void deliver(File... files) {
        // Cleared first so a later camera or crop result finds no file and is dropped.
        pendingFile = null;
        ArrayList<Image> images = new ArrayList<>();
        for (File file : files) {
            // Adding the list size keeps ids apart when files share a modification time: two files
            // at time 500 get ids 500 and 501.
            images.add(new Image(file.lastModified() + images.size(), file.getName(), file.getAbsolutePath()));
        }
        // An empty list, for example when every gallery copy failed, is not passed on.
        if (listener != null && !images.isEmpty()) listener.onImagePicked(images);
    }

    private File newCacheFile() {
        File dir = new File(act.getCacheDir(), "picked_images");
        dir.mkdirs();
        // The random part keeps names apart when several gallery pictures are copied within the
        // same millisecond, giving names such as img_123_4567.jpg.
        return new File(dir, "img_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + ".jpg");
    }

    private Uri uriOf(File file) {
        // The authority is the package name plus .fileprovider; FileProvider throws if no provider
        // with that authority is declared or the cache folder is not among its shared paths.
        return FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", file);
    }

    private File copyToCache(Uri uri) {
        File file = newCacheFile();
        try (InputStream in = act.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // A resolver that gives no stream yields null, as does any read or write error below.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
