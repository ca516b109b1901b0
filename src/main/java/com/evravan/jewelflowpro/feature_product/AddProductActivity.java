/*
 * Collects a new product's category, mfg code, karat, weights and up to MAX_IMAGES images on one
 * screen, then passes them to the upload screen. The category row and the four fields are built in
 * code and appended to llFormHolder in that order. The picked images are kept in a list shared
 * with the grid adapter. Category choice comes back through onActivityResult under its own request
 * code; every other result, and every permission result, is forwarded to the current image picker.
 * submit() validates the input, packs it into a params map and an image list, starts
 * UploadProductActivity and finishes this screen.
 */
package com.evravan.jewelflowpro.feature_product;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.esafirm.imagepicker.model.Image;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.ProductImageUploadHelper;
import com.evravan.jewelflowpro.databinding.ActivityAddProductBinding;
import com.evravan.jewelflowpro.feature_category.CatSelectionActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_product.adapter.ImageUploadAdapter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfImagePicker;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The form of a new product: its category (picked in CatSelectionActivity from the drawer's
 * categories), mfg code, karat and weights (in llFormHolder) and its images (JfImagePicker).
 * Submit hands them to UploadProductActivity, which uploads the images and adds the product.
 */
public class AddProductActivity extends AppCompatActivity {

    /**
     * Separates the category screen's result from the image picker's results in onActivityResult.
     */
    private static final int CAT_SELECTION_REQUEST_CODE = 3424;
    /**
     * Caps the images per product; each picker session is allowed only the slots still free.
     */
    private static final int MAX_IMAGES = 10;

    private ActivityAddProductBinding binding;
    /**
     * The same list object is given to ImageUploadAdapter, so appending to it and then calling
     * notifyDataSetChanged updates the grid.
     */
    private final ArrayList<ProductImageUploadHelper> images = new ArrayList<>();
    private ImageUploadAdapter adapter;
    private JfImagePicker imagePicker;
    private TextView tvCategory;
    private EditText etKarat, etGrossWt, etLessWt, etNetWt;
    /**
     * Stays empty until a category is picked; submit() blocks on an empty value.
     */
    private String catId = "";
    /**
     * Returned by the category screen and sent back to it the next time it is opened.
     */
    private String catTreeIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new JfToolbar().setUp(this, null, getString(R.string.upload_product));
        binding.svParent.setBackgroundColor(JfColors.get("body_background"));
        binding.etMfg.setPlainText();

        tvCategory = new TextView(this);
        tvCategory.setText(R.string.select_category);
        tvCategory.setPadding(0, 24, 0, 24);
        tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Uses the category list already held by MainActivity; this screen does not fetch
                // categories itself.
                bundle.putParcelableArrayList("list", MainActivity.catMainList);
                bundle.putString("selectedCatTreeIds", catTreeIds);
                Intent intent = new Intent(AddProductActivity.this, CatSelectionActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, CAT_SELECTION_REQUEST_CODE);
            }
        });
        binding.llFormHolder.addView(tvCategory);
        // Only karat and gross weight are checked by submit(); less and net weight may be left
        // empty.
        etKarat = field(R.string.karat, InputType.TYPE_CLASS_TEXT);
        etGrossWt = field(R.string.gross_wt, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etLessWt = field(R.string.less_wt, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etNetWt = field(R.string.net_wt, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        binding.tvimagetitle.setText(getString(R.string.images) + " +");
        binding.tvimagetitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is created on each tap and kept in the field, so activity and
                // permission results reach the session that is open. With 7 images already picked,
                // it allows 3 more.
                imagePicker = JfImagePicker.with(AddProductActivity.this).setCameraEnabled(true).setGalleryEnabled(true)
                        .setTotalImages(MAX_IMAGES - images.size())
                        .setOnImagePickedListener(picked -> {
                            for (Image image : picked) {
                                ProductImageUploadHelper helper = new ProductImageUploadHelper();
                                helper.setImage(image);
                                images.add(helper);
                            }
                            // Refreshes the whole grid because new images are appended at the end
                            // of the shared list.
                            adapter.notifyDataSetChanged();
                        });
                imagePicker.show();
            }
        });
        binding.rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        // The item callback is left empty, so tapping an image here does nothing.
        adapter = new ImageUploadAdapter(this, images, pos -> {
        });
        binding.rvImages.setAdapter(adapter);

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * Creates an EditText with the given hint and input type, appends it to the form below the
     * earlier fields, and returns it for later reading.
     */
    private EditText field(int hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        binding.llFormHolder.addView(field);
        return field;
    }

    /** Category, mfg code, karat, gross weight and one image at least are required. */
    private void submit() {
        // The checks run in this order and stop at the first one that fails: category, mfg code,
        // karat, gross weight, then images.
        String mfg = binding.etMfg.edittext.getText().toString().trim();
        if (catId.isEmpty()) {
            JfToast.makeText(this, getString(R.string.please_select_category), Toast.LENGTH_SHORT);
            return;
        }
        if (mfg.isEmpty()) {
            binding.etMfg.edittext.setError(getString(R.string.please_enter) + binding.etMfg.edittext.getHint());
            return;
        }
        // The loop returns on the first empty field, so only one error is shown at a time.
        for (EditText required : new EditText[]{etKarat, etGrossWt}) {
            if (required.getText().toString().trim().isEmpty()) {
                required.setError(getString(R.string.please_enter) + required.getHint());
                return;
            }
        }
        if (images.isEmpty()) {
            JfToast.makeText(this, getString(R.string.please_select) + getString(R.string.images), Toast.LENGTH_SHORT);
            return;
        }
        // All values are sent as trimmed text exactly as entered; less_wt and net_wt may be empty
        // strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("cat_id", catId);
        params.put("mfg_code", mfg);
        params.put("karat", etKarat.getText().toString().trim());
        params.put("gross_wt", etGrossWt.getText().toString().trim());
        params.put("less_wt", etLessWt.getText().toString().trim());
        params.put("net_wt", etNetWt.getText().toString().trim());
        // Unwraps the picker's Image objects from their helpers, because the upload screen
        // receives a parcelable list of Image.
        ArrayList<Image> picked = new ArrayList<>();
        for (ProductImageUploadHelper helper : images) {
            picked.add(helper.getImage());
        }
        Intent intent = new Intent(this, UploadProductActivity.class);
        intent.putParcelableArrayListExtra("images_list", picked);
        intent.putExtra("params", params);
        startActivity(intent);
        // Finishing the form means going back from the upload screen does not return to it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAT_SELECTION_REQUEST_CODE) {
            // A cancelled selection, or a result without selectedCatId, keeps the previous
            // category.
            if (resultCode == RESULT_OK && data != null && data.hasExtra("selectedCatId")) {
                catTreeIds = data.getStringExtra("selectedCatTreeIds");
                catId = data.getStringExtra("selectedCatId");
                tvCategory.setText(data.getStringExtra("selectedCatName"));
            }
        } else if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result of the picker's camera permission request so the picker can continue
        // or stop.
        if (imagePicker != null) {
            imagePicker.onCameraPermissionResult(requestCode, grantResults);
        }
    }
}
