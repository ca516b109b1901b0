/*
 * Turns a list of picked images into a new product. Each image is resized to four JPEG variants
 * and uploaded through AwsMultiFileUploader. Once every image reports UPLOADED, the joined file
 * names are posted with the form fields to the addProduct endpoint. onCreate builds the image list
 * from intent extras and starts startProductAddProcess at index 0 in chained mode, where each
 * finished or failed image starts the next one. The images list is shared with the grid adapter,
 * so state changes made by the upload chain appear after notifyDataSetChanged, and
 * isUploadingImage gates manual retries of failed cards, which run one image at a time.
 */
package com.evravan.jewelflowpro.feature_product;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.esafirm.imagepicker.model.Image;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnMultiFileUploadFullListener;
import com.evravan.jewelflowpro.common.models.MultiFileUploadHelper;
import com.evravan.jewelflowpro.common.models.ProductImageUploadHelper;
import com.evravan.jewelflowpro.feature_product.adapter.ImageUploadAdapter;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.DateUtil;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jflib.aws.AwsMultiFileUploader;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadProductActivity extends AppCompatActivity {
    private JfToolbar jfToolbar;
    private NetworkCommunication net;

    /**
     * Target length in pixels of the longest side for each uploaded variant; getScaledFle also
     * matches these exact values to choose the cache subfolder, so a new size needs a matching
     * branch there.
     */
    private final int scale_small = 150;
    private final int scale_thumb = 300;
    private final int scale_large = 600;
    private final int scale_zoom = 1600;

    /**
     * One entry per picked image, in intent order; the adapter receives this same list, and the
     * indexes passed to startProductAddProcess and to card clicks are positions in it.
     */
    private ArrayList<ProductImageUploadHelper> images = new ArrayList<>();

    private ImageUploadAdapter adapter;
    private RecyclerView rvImages;
    private GridLayoutManager layoutManager;
    /**
     * Form fields of the product, replaced by the intent's params extra; addProduct puts
     * design_file into it before sending.
     */
    HashMap<String,String> params = new HashMap<>();

    /**
     * Holds at most the current upload subscription, because onSubscribe clears it before adding
     * the new one.
     */
    private CompositeDisposable cd = new CompositeDisposable();
    /**
     * True while an image is being processed; card retries are refused with a toast while it is
     * set.
     */
    private boolean isUploadingImage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_product);

        if (getIntent() != null) {
            if (getIntent().hasExtra("images_list")) {
                // Each picked Image is wrapped in a helper that carries its upload state, progress
                // and generated file name.
                ArrayList<Image> imgList = getIntent().getParcelableArrayListExtra("images_list");

                images.clear();
                for(Image img : imgList) {
                    ProductImageUploadHelper holder = new ProductImageUploadHelper();
                    holder.setImage(img);
                    images.add(holder);
                }
                // params is read only when images_list is present; otherwise the empty map from
                // the field initializer stays.
                params = (HashMap<String, String>) getIntent().getSerializableExtra("params");

            }
        }

        jfToolbar = new JfToolbar();
        jfToolbar.setUp(this,null, getString(R.string.adding_product));

        net = new NetworkCommunication(this);

        rvImages = (RecyclerView) findViewById(R.id.rvImages);
        rvImages.setHasFixedSize(true);

        // Three grid columns in landscape, two in portrait.
        if (ViewUtil.init().isLandScapeMode(this)) {
            layoutManager = new GridLayoutManager(this, 3);
        } else {
            layoutManager = new GridLayoutManager(this, 2);
        }
        rvImages.setLayoutManager(layoutManager);

        adapter = new ImageUploadAdapter(this, images, new ImageUploadAdapter.onImageCardClickedListener() {
            @Override
            public void onImageCardClicked(int pos) {
                // Only FAILED cards react; taps on other cards are ignored.
                if (images.get(pos).getState() == (ProductImageUploadHelper.FAILED)) {
                    if (!isUploadingImage) {
                        // Resetting state, progress and name puts the card back to its queued
                        // look, and single-image mode means the result of this retry does not go
                        // on to the next index.
                        images.get(pos).setState(ProductImageUploadHelper.IN_QUEUE);
                        images.get(pos).setTotalUploaded(0);
                        images.get(pos).setImageName("");

                        adapter.notifyDataSetChanged();

                        startProductAddProcess(pos, false);
                    } else {
                        JfToast.makeText(UploadProductActivity.this, getString(R.string.please_wait),Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        rvImages.setAdapter(adapter);

        // Starts the chained upload from the first image; with an empty list this only leaves
        // isUploadingImage false.
        startProductAddProcess(0, true);
    }

    /**
     * Processes the image at index: builds and uploads its variants on the io scheduler and
     * handles state updates on the main thread. When isMultiImageMode is true every terminal
     * result, success or error, starts index + 1, so one call walks the whole list; when false
     * only that image is handled and the flag is cleared afterwards. An index past the end just
     * clears isUploadingImage.
     */
    private void startProductAddProcess(int index, boolean isMultiImageMode) {
        if (images.size() > index) {
            isUploadingImage = true;

            Observable.create((ObservableOnSubscribe<ProductImageUploadHelper>) emitter -> {

                if (!emitter.isDisposed()) {
                    int i = index;

                    ProductImageUploadHelper imgHolder = images.get(i);

                    final ArrayList<String> fileNames = new ArrayList<String>();
                    final ArrayList<String> awsPaths = new ArrayList<String>();
                    final ArrayList<File> files = new ArrayList<File>();

                    // One generated name is shared by all four variants; they stay apart because
                    // each goes to its own cache folder and bucket path, and addProduct sends only
                    // this single name per image.
                    String fileName = getFileName();

                    //SMALL
                    fileNames.add(fileName);
                    // Each getScaledFle call decodes the full source again; an exception thrown
                    // here is routed by Observable.create to onError below.
                    files.add(getScaledFle(imgHolder.getImage().getPath(), scale_small, fileName));
                    awsPaths.add(SingletonClass.getinstance().BUCKET_NAME + "/uploads/design_uploads/small_image");

                    //THUMB
                    fileNames.add(fileName);
                    files.add(getScaledFle(imgHolder.getImage().getPath(), scale_thumb, fileName));
                    awsPaths.add(SingletonClass.getinstance().BUCKET_NAME + "/uploads/design_uploads/thumb_image");

                    //LARGE
                    fileNames.add(fileName);
                    files.add(getScaledFle(imgHolder.getImage().getPath(), scale_large, fileName));
                    awsPaths.add(SingletonClass.getinstance().BUCKET_NAME + "/uploads/design_uploads/large_image");

                    //ZOOM
                    fileNames.add(fileName);
                    files.add(getScaledFle(imgHolder.getImage().getPath(), scale_zoom, fileName));
                    awsPaths.add(SingletonClass.getinstance().BUCKET_NAME + "/uploads/design_uploads/zoom_image");

                    // Name and UPLOADING state are set before the upload starts, and this first
                    // emission redraws the card.
                    imgHolder.setImageName(fileName);
                    imgHolder.setState(ProductImageUploadHelper.UPLOADING);
                    emitter.onNext(imgHolder);

                    // The three lists are parallel: entry i of each describes the same upload.
                    setMultiFileUpload(fileNames, awsPaths, files, new OnMultiFileUploadFullListener() {
                        @Override
                        public void onFileUpload(int uploadedFile, int totalFile) {
                            JfLogger.logD("AWS_FILE_UPLOAD", uploadedFile + " / " + totalFile + " Images Uploaded");

                            // Progress is only stored here, not emitted, so the card shows it at
                            // the next adapter refresh.
                            imgHolder.setState(ProductImageUploadHelper.UPLOADING);
                            imgHolder.setTotalUploaded(uploadedFile);

                        }

                        @Override
                        public void onAllFileUpload() {

                            imgHolder.setState(ProductImageUploadHelper.UPLOADED);

                            emitter.onNext(imgHolder);
                        }

                        @Override
                        public void onFailedToUploadAllFile() {
                            imgHolder.setState(ProductImageUploadHelper.FAILED);
                            emitter.onNext(imgHolder);
                        }
                    });
                }

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ProductImageUploadHelper>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Clearing disposes the previous image's subscription; in chained mode
                            // that one has already emitted its terminal state, so only the current
                            // image keeps delivering updates.
                            cd.clear();
                            cd.add(d);
                        }

                        @Override
                        public void onNext(ProductImageUploadHelper imgHelper) {

                            adapter.notifyDataSetChanged();

                            // UPLOADING emissions only redraw the grid; the next step is decided
                            // on terminal states only.
                            if (imgHelper.getState() == ProductImageUploadHelper.UPLOADED
                                || imgHelper.getState() == ProductImageUploadHelper.FAILED) {

                                // addProduct runs only when every entry is UPLOADED, so a failure
                                // anywhere holds it back until that card is retried successfully.
                                // Example: with three images where the second fails, the chain
                                // runs to the end, and the later successful retry of card two is
                                // the call that posts the product.
                                if (checkAllProductsAreUploaded()) {
                                    addProduct();
                                } else {
                                    if (isMultiImageMode) {
                                        startProductAddProcess(index + 1, true);
                                    } else {
                                        isUploadingImage = false;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached when building the variants throws, for instance when
                            // getScaledFle cannot write a file. Unlike a FAILED emission it skips
                            // checkAllProductsAreUploaded, but chaining continues the same way.
                            e.printStackTrace();
                            // The image is marked FAILED so its card can be retried.
                            images.get(index).setState(ProductImageUploadHelper.FAILED);
                            adapter.notifyDataSetChanged();
                            if (isMultiImageMode) {
                                startProductAddProcess(index + 1, true);
                            } else {
                                isUploadingImage = false;
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Index beyond the list means the chain has ended, so retries become allowed.
            isUploadingImage = false;
        }
    }

    /**
     * True only when every image is UPLOADED; any IN_QUEUE, UPLOADING or FAILED entry makes it
     * false.
     */
    private boolean checkAllProductsAreUploaded() {
        int totalUploaded = 0;

        for (ProductImageUploadHelper imgHolder : images) {
            if (imgHolder.getState() == ProductImageUploadHelper.UPLOADED) {
                totalUploaded++;
            }
        }

        return images.size() == totalUploaded;
    }

    private String getFileName() {
        // Combines a second-resolution timestamp with Common's random number and a .jpeg suffix,
        // matching the JPEG written by getScaledFle.
        return "and_prodImg_" + DateUtil.getFormattedDate("yy_MM_dd_HH_mm_ss", Calendar.getInstance()) + "_" + Common.init().genRandomNumber() +".jpeg";
    }

    /**
     * Writes a resized JPEG copy of the source to the external cache under product/ and the size
     * folder, with the given name, creating the folder if needed, and returns that file. Failures
     * to open or write it are rethrown as IllegalStateException, which the upload Observable turns
     * into onError.
     */
    private File getScaledFle(String sourcePath, int scaleNo, String fileName) {
        String root = getExternalCacheDir().toString() + File.separator + "product/";

        if (scaleNo==scale_small) {
            root += "small";
        } else if (scaleNo==scale_thumb) {
            root += "thumb";
        } else if (scaleNo==scale_large) {
            root += "large";
        } else if (scaleNo==scale_zoom) {
            root += "zoom";
        }

        File newFile = new File(root);
        if (!newFile.exists()) {
            newFile.mkdirs();
        }

        String newFilePath = root + "/" + fileName;

        Bitmap bgBitmap = BitmapFactory.decodeFile(sourcePath);
        Bitmap scaledBitmap = scaleBitmap(bgBitmap, scaleNo);
        File newFilePointer = new File(newFilePath);

        OutputStream fOut;
        try {
            fOut = new FileOutputStream(newFilePointer);
            // Quality 90; compress returning false is treated as a write failure, checked after
            // the stream is closed.
            boolean written = scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.close();
            if (!written) {
                throw new IOException("Could not write " + newFilePath);
            }

        } catch (FileNotFoundException e) {
            JfLogger.logD("FILE_CREATE", "File not found: " + e.getMessage());
            throw new IllegalStateException(e);
        } catch (IOException e) {
            JfLogger.logD("FILE_CREATE", "Error accessing file: " + e.getMessage());
            throw new IllegalStateException(e);
        }

        return newFilePointer;
    }

    /**
     * Scales so the longest side equals scaleNo while keeping the aspect ratio. Example: 4000x3000
     * at 600 gives aspectRatio 1.333, width 600, height round(600 / 1.333) = 450. A portrait or
     * square image takes the else branch and fixes the height instead.
     */
    private Bitmap scaleBitmap(Bitmap originalBitmap, int scaleNo) {

        // If the original bitmap size is already smaller than demanded pixel size,
        // just return the bitmap as it is
        if (scaleNo > Math.max(originalBitmap.getWidth(), originalBitmap.getHeight())) {
            // A 1200x900 image asked for 1600 is returned unscaled, so the zoom variant can be
            // smaller than 1600; when the longest side equals scaleNo it still goes through
            // createScaledBitmap at the same size.
            return originalBitmap;
        }

        float aspectRatio = originalBitmap.getWidth() / (float) originalBitmap.getHeight();
        int width;
        int height;

        if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
            width = scaleNo;
            height = Math.round(width / aspectRatio);
        } else {
            height = scaleNo;
            width = Math.round(height * aspectRatio);
        }

        return Bitmap.createScaledBitmap(originalBitmap, width, height, true);
    }

    /**
     * Zips the three parallel lists by index into MultiFileUploadHelper entries; the loop length
     * comes from filesNames, so the other two lists must be at least as long. AwsMultiFileUploader
     * then reports progress and the final result through the listener.
     */
    private void setMultiFileUpload(ArrayList<String> filesNames, ArrayList<String> awsBucketPath, ArrayList<File> files, final OnMultiFileUploadFullListener listener) {

        ArrayList<MultiFileUploadHelper> mergedDataList = new ArrayList<>();

        for (int i = 0; i < filesNames.size(); i++) {
            MultiFileUploadHelper helper = new MultiFileUploadHelper();

            helper.fileName = filesNames.get(i);
            helper.file = files.get(i);
            helper.awsPath = awsBucketPath.get(i);

            JfLogger.logD("AWS", awsBucketPath.get(i));
            mergedDataList.add(helper);
        }

        AwsMultiFileUploader.setMultiFileToUpload(this, mergedDataList, listener);
    }

    private void addProduct() {
        String url = net.Server + net.Folder + "ManageProduct/addProduct";

        String strImages = "";
        // Joins names in list order with @@ and strips the trailing pair, e.g. a.jpeg and b.jpeg
        // give a.jpeg@@b.jpeg.
        for (ProductImageUploadHelper helper : images) {
            strImages +=  helper.getImageName() + "@@";
        }

        if (strImages.length() > 2) {
            strImages = strImages.substring(0, strImages.length()-2);
        }

        params.put("design_file", strImages);

        JfServer.request(this, url, params, "add product", "ManageProduct/addProduct", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    // Success needs ack equal to 1 in any case; otherwise an error field is shown
                    // as a toast, and a reply with neither shows nothing.
                    if (object.has("ack") && object.getString("ack").equalsIgnoreCase("1")) {
                        JfAlerts.with(UploadProductActivity.this)
                                .setTitle(true, getString(R.string.products_uploded))
                                .setMessage(true, getString(R.string.all_product_uploded))
                                .setPrimaryButton(true, getString(R.string.ok))
                                .setCancelable(false)
                                .setAlertType(JfAlerts.NOTICE)
                                .setOnDismissListener(new JfAlerts.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // The shared reload flags are set before finish, the same
                                        // as when leaving through the back confirmation.
                                        SingletonClass.getinstance().reload_matrix_new_product = true;
                                        SingletonClass.getinstance().reload_category_new_product = true;
                                        finish();
                                    }
                                })
                                .show();

                    } else if (object.has("error")) {
                        Toast.makeText(UploadProductActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On a network error the user may retry; retrying rebuilds design_file from the same
            // names, replacing the earlier value in params.
            @Override
            public void onError(VolleyError error) {
                JfAlerts.with(UploadProductActivity.this)
                        .setTitle(true, getString(R.string.adding_product))
                        .setMessage(true, "The product could not be added. Try again?")
                        .setPrimaryButton(true, getString(R.string.yes))
                        .setSecondaryButton(true, getString(R.string.no))
                        .setCancelable(false)
                        .setAlertType(JfAlerts.NOTICE)
                        .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                            @Override
                            public void onPrimaryButtonClick() {
                                addProduct();
                            }

                            @Override
                            public void onSecondaryButtonClick() {

                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the current subscription makes its emitter drop later upload callbacks, so
        // they no longer reach the adapter of a destroyed activity.
        cd.clear();
    }

    @Override
    public void onBackPressed() {

        JfAlerts.with(this)
                .setTitle(true, getString(R.string.are_you_sure))
                .setMessage(true, getString(R.string.wanttogoback_processstop))
                .setPrimaryButton(true, getString(R.string.yes))
                .setSecondaryButton(true, getString(R.string.no))
                .setCancelable(false)
                .setAlertType(JfAlerts.NOTICE)
                .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                    @Override
                    public void onPrimaryButtonClick() {
                        SingletonClass.getinstance().reload_matrix_new_product = true;
                        SingletonClass.getinstance().reload_category_new_product = true;
                        finish();
                    }

                    @Override
                    public void onSecondaryButtonClick() {

                    }
                })
                .show();

    }
}
