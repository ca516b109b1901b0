/*
 * Works in one of two modes, chosen in onCreate by the enquiry extra. In form mode createForm
 * binds the fields, while fetchOptions and, for client type 4, fetchDistributors fill the option
 * groups and the distributor spinner from the server. A submit passes through SubmitClickListener,
 * validate, the photo upload and the upload listener of the form variant, then through
 * sendDesigns, sendDesigns_rohtak or sendDesigns_veera to designParams and postDesign. In enquiry
 * mode showEnquiry renders enquiryText, and a worker's answer goes through ChangeWorkerStatus,
 * which refreshes that text. The helper listeners are built with the activity, or, for the upload
 * listeners, with SubmitClickListener, whose owner is the activity; the package-private fields and
 * methods are what they can reach.
 */
package com.evravan.jewelflowpro.feature_syod;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.model.Image;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnImagePikedListener;
import com.evravan.jewelflowpro.common.interfaces.OnMultiFileUploadListener;
import com.evravan.jewelflowpro.common.models.BulkOrderParty;
import com.evravan.jewelflowpro.common.models.MultiFileUploadHelper;
import com.evravan.jewelflowpro.common.models.SubmitYourOwnDesignHelper;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.ShareUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfImagePicker;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jflib.aws.AwsMultiFileUploader;
import com.evravan.jewelflowpro.utils.jfview.JfTBG;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submit Your Own Design: a custom-design enquiry (item, quantity, weight, size, length, due date,
 * remarks, photos and the options the server offers: enamel, rhodium, screw type, store), sent
 * after its photos are uploaded. Opened with extra "syodEnquiry" (from SubmitYourOwnDesignListing)
 * it shows that enquiry instead: its details and photos, sharing, and for the worker it was given
 * to (still to answer it) accept and decline. Setting syod_form_style ("rohtak", "veera") selects
 * the variant of the form the company uses.
 */
public class SubmitYourOwnDesign extends AppCompatActivity {

    /**
     * Bound only by createForm, so in enquiry mode they stay null; validate and designParams
     * assume form mode.
     */
    EditText etItemName, etQuantity, etWeight, etWeightTotal, etSize, etLength, etremarks;
    TextView tvDueDate;
    LinearLayout ll_worker_buttons;
    /**
     * Null until the spinner reports a choice; its first entry is a placeholder with an empty id,
     * which validate rejects for client type 4.
     */
    BulkOrderParty selectedDistributor;
    ArrayList<String> enamel_list = new ArrayList<>(), rhodium_list = new ArrayList<>(), screw_type = new ArrayList<>(), stores = new ArrayList<>();
    /**
     * Sent as they stand when nothing is picked: screw type as "NA", store as empty text; enamel
     * and rhodium take their first option once fetchOptions shows their group.
     */
    String selected_enamel = "", selected_rhodium = "", selected_screw_type = "NA", Selected_store = "";
    /** The uploaded photo names, each followed by "@@". */
    String fileNameString = "";
    /**
     * Every photo picked across all picker sessions, in pick order; the thumbnail strip and the
     * uploads are both built from it.
     */
    ArrayList<Image> images = new ArrayList<>();
    /**
     * Null in form mode; onCreate picks the mode from it.
     */
    SubmitYourOwnDesignHelper syodEnquiry;
    /**
     * Copied from syodEnquiry.id in showEnquiry; stays null in form mode.
     */
    String enqId;

    private NetworkCommunication net;
    private LinearLayout ll_images;
    /**
     * Created on the first add-images tap; until then activity and permission results are not
     * passed on to it.
     */
    private JfImagePicker imagePicker;
    private ArrayList<BulkOrderParty> distributors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_your_own_design);
        new JfToolbar().setUp(this, null, getString(R.string.submit_your_own_design));
        net = new NetworkCommunication(this);
        findViewById(R.id.llParent).setBackgroundColor(JfColors.get("kam_form_bg_color"));
        ll_images = findViewById(R.id.ll_images);
        ll_worker_buttons = findViewById(R.id.ll_worker_buttons);
        // Wired before the mode is chosen, so it works in both modes; the other buttons belong to
        // one mode each.
        findViewById(R.id.btn_listing).setOnClickListener(new ListingClickListener(this));

        syodEnquiry = getIntent().getParcelableExtra("syodEnquiry");
        if (syodEnquiry != null) {
            showEnquiry();
        } else {
            createForm();
        }
    }

    private void createForm() {
        findViewById(R.id.ll_form).setVisibility(View.VISIBLE);
        etItemName = findViewById(R.id.etItemName);
        etQuantity = findViewById(R.id.etQuantity);
        etWeight = findViewById(R.id.etWeight);
        etWeightTotal = findViewById(R.id.etWeightTotal);
        etSize = findViewById(R.id.etSize);
        etLength = findViewById(R.id.etLength);
        etremarks = findViewById(R.id.etremarks);
        tvDueDate = findViewById(R.id.tvDueDate);
        etQuantity.addTextChangedListener(new WeightTotalWatcher(this, etWeight));
        etWeight.addTextChangedListener(new WeightChangeTotalWatcher(this, etWeight));
        tvDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(SubmitYourOwnDesign.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, hence month + 1, and the parts are not
                        // zero-padded: month index 2, day 5 gives "<year>-3-5", which designParams
                        // sends as due_date.
                        tvDueDate.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // The minimum is the current moment, so earlier days are disabled while today
                // stays selectable.
                dialog.getDatePicker().setMinDate(c.getTimeInMillis());
                dialog.show();
            }
        });

        // A company user (client_type "4") enquires for one of the company's distributors and may
        // add a retailer under it.
        if (PrefManager.getLoginData(this, "client_type").equalsIgnoreCase("4")) {
            findViewById(R.id.ll_distributor).setVisibility(View.VISIBLE);
            fetchDistributors();
        }
        // Wired for every user, though the distributor section is shown only for client type 4.
        findViewById(R.id.btn_add_retailer).setOnClickListener(new AddClientClickListener(this));

        findViewById(R.id.btn_add_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePicker = JfImagePicker.with(SubmitYourOwnDesign.this).setCameraEnabled(true).setGalleryEnabled(true)
                        .setHasCameraImageCropOption(true).setHasGalleryImageCropOption(false).setTotalImages(5)
                        .setOnImagePickedListener(new OnImagePikedListener() {
                            @Override
                            public void onImagePicked(ArrayList<Image> picked) {
                                images.addAll(picked);
                                // The strip is rebuilt from the whole images list so earlier picks
                                // stay shown beside the new ones.
                                ll_images.removeAllViews();
                                for (Image image : images) {
                                    addImageView(image.getPath());
                                }
                            }
                        });
                imagePicker.show();
            }
        });
        Button btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setBackgroundColor(JfColors.get("btn_primary_color"));
        btn_submit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_submit.setOnClickListener(new SubmitClickListener(this));
        fetchOptions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePicker != null) {
            imagePicker.onCameraPermissionResult(requestCode, grantResults);
        }
    }

    private void addImageView(String path) {
        ImageView iv = new ImageView(this);
        // Thumbnails are 80dp squares with an 8dp gap on the right, converted to pixels for the
        // current screen.
        int size = ViewUtil.init().getPixelsInDP(this, 80);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(0, 0, ViewUtil.init().getPixelsInDP(this, 8), 0);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Takes a local file path in form mode and a server URL in enquiry mode; the default image
        // shows while loading and when loading fails.
        Glide.with(this).load(path).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(iv);
        ll_images.addView(iv);
    }

    /** The option lists; a group is shown only when the company has options for it. */
    private void fetchOptions() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, net.Server + net.Folder + "SubmitYourOwnDesign/get_options", params, "SubmitYourOwnDesign", "get_options", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Enamel and rhodium always hold one of their options (the first to start with);
                    // screw type and store may be left unchosen.
                    if (addOptions(obj, "enamel", enamel_list, R.id.ll_enamel, false, new EnamelItemListener(SubmitYourOwnDesign.this))) {
                        // Index 0 matches the button that addOptions preselects in a required
                        // group.
                        selected_enamel = enamel_list.get(0);
                    }
                    if (addOptions(obj, "rhodium", rhodium_list, R.id.ll_rhodium, false, new RhodiumItemListener(SubmitYourOwnDesign.this))) {
                        selected_rhodium = rhodium_list.get(0);
                    }
                    addOptions(obj, "screw_type", screw_type, R.id.ll_screw_type, true, new ScrewTypeItemListener(SubmitYourOwnDesign.this));
                    addOptions(obj, "stores", stores, R.id.ll_store, true, new StoreItemListener(SubmitYourOwnDesign.this));
                } catch (JSONException e) {
                    // A reply that is not a JSON object leaves every group hidden; a failure
                    // part-way keeps the groups already added.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /** Shows the options of key as a button group; false when the company has none. */
    private boolean addOptions(JSONObject obj, String key, ArrayList<String> list, int holderId, boolean optional, JfTBG.ItemListener listener) throws JSONException {
        // Clearing first keeps a repeated call from doubling the list.
        list.clear();
        // optJSONArray gives null for a missing or non-array key, so the list stays empty, the
        // holder hidden and the result false.
        JSONArray values = obj.optJSONArray(key);
        for (int i = 0; values != null && i < values.length(); i++) {
            list.add(values.getString(i));
        }
        LinearLayout holder = findViewById(holderId);
        if (list.isEmpty()) return false;
        holder.setVisibility(View.VISIBLE);
        // An optional group starts with nothing selected (index -1); a required one starts on its
        // first option.
        holder.addView(JfTBG.with(this).setDataList(list).setSelectedIndex(optional ? -1 : 0).setUnSelectable(optional)
                .setOrientation(JfTBG.ORIENTATION_HORIZONTAL).setLayout_manager(JfTBG.FLAX_LAYOUT_MANAGER)
                .setColors(JfColors.get("button_unselected_bg_color"), JfColors.get("btn_primary_color"), JfColors.get("button_unselected_fg_color"),
                        JfColors.get("btn_primary_foreground_color"), JfColors.get("button_unselected_border_color"), JfColors.get("btn_primary_color"))
                .setSelectListener(listener).createView());
        return true;
    }

    private void fetchDistributors() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, net.Server + net.Folder + "CompanyDetails/get_distributor_list", params, "SubmitYourOwnDesign", "get_distributor_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                // The placeholder always sits at index 0, so a spinner position is also an index
                // into distributors.
                distributors.clear();
                ArrayList<String> names = new ArrayList<>();
                BulkOrderParty none = new BulkOrderParty();
                none.setId("");
                none.setName(getString(R.string.select_distributor));
                distributors.add(none);
                names.add(none.getName());
                try {
                    JSONArray items = new JSONArray(response);
                    for (int i = 0; i < items.length(); i++) {
                        BulkOrderParty party = new BulkOrderParty();
                        party.setId(items.getJSONObject(i).getString("id"));
                        party.setName(items.getJSONObject(i).getString("company_name"));
                        distributors.add(party);
                        names.add(party.getName());
                    }
                } catch (JSONException e) {
                    // Distributors parsed before a bad entry are kept, and the spinner is still
                    // built below.
                    e.printStackTrace();
                }
                Spinner sp_distributor = findViewById(R.id.sp_distributor);
                // The spinner starts on position 0, the placeholder, whose empty id validate
                // refuses.
                sp_distributor.setAdapter(new ArrayAdapter<>(SubmitYourOwnDesign.this, android.R.layout.simple_spinner_dropdown_item, names));
                sp_distributor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        selectedDistributor = distributors.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        selectedDistributor = null;
                    }
                });
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /** Checks the form before the photos are uploaded (SubmitClickListener). */
    boolean validate() {
        // Checks run in order and stop at the first failure, the only one reported.
        if (etItemName.getText().toString().trim().isEmpty()) {
            etItemName.setError(getString(R.string.syod_enter_item_name));
            etItemName.requestFocus();
            return false;
        }
        if (etQuantity.getText().toString().trim().isEmpty()) {
            etQuantity.setError(getString(R.string.syod_enter_quantity));
            etQuantity.requestFocus();
            return false;
        }
        // A null selectedDistributor (before the spinner first reports) and the placeholder's
        // empty id both count as no distributor.
        if (PrefManager.getLoginData(this, "client_type").equalsIgnoreCase("4") && (selectedDistributor == null || selectedDistributor.getId().isEmpty())) {
            JfToast.makeText(this, getString(R.string.handlingerror_distrubutor), Toast.LENGTH_LONG);
            return false;
        }
        // Photos are required only when syod_image_required is Yes in any case; a missing setting
        // leaves them optional.
        if ("Yes".equalsIgnoreCase(SingletonClass.getinstance().settings.get("syod_image_required")) && images.isEmpty()) {
            JfToast.makeText(this, getString(R.string.syod_add_image), Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /** The fields every form variant sends. */
    private HashMap<String, String> designParams(String userId, String remarks, String fileNames) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("company_code", Constants.getCompanyCode());
        // Text fields are trimmed; an empty field is sent as empty text.
        params.put("item_name", etItemName.getText().toString().trim());
        params.put("qty", etQuantity.getText().toString().trim());
        params.put("weight", etWeight.getText().toString().trim());
        params.put("total_weight", etWeightTotal.getText().toString().trim());
        params.put("size", etSize.getText().toString().trim());
        params.put("length", etLength.getText().toString().trim());
        // Holds what the date picker last wrote, or the view's starting text when no date was
        // picked.
        params.put("due_date", tvDueDate.getText().toString());
        params.put("remarks", remarks);
        params.put("images", fileNames);
        // For users other than client type 4 no spinner is filled, so this is empty.
        params.put("distributor_id", selectedDistributor == null ? "" : selectedDistributor.getId());
        return params;
    }

    void sendDesigns(String userId, String remarks, String fileNames) {
        // The default variant, used when syod_form_style is neither rohtak nor veera.
        postDesign(designParams(userId, remarks, fileNames));
    }

    /** Rohtak's form also has the store and the screw type. */
    void sendDesigns_rohtak(String userId, String remarks, String fileNames) {
        HashMap<String, String> params = designParams(userId, remarks, fileNames);
        params.put("store", Selected_store);
        params.put("screw_type", selected_screw_type);
        postDesign(params);
    }

    /** Veera's form also has enamel, rhodium and the screw type. */
    void sendDesigns_veera(String userId, String remarks, String fileNames) {
        HashMap<String, String> params = designParams(userId, remarks, fileNames);
        params.put("enamel", selected_enamel);
        params.put("rhodium", selected_rhodium);
        params.put("screw_type", selected_screw_type);
        postDesign(params);
    }

    private void postDesign(HashMap<String, String> params) {
        // ack "1" shows the server's msg, opens the listing and closes this screen; any other ack
        // shows the server's error and keeps the form, and a new submit uploads the photos again.
        JfServer.request(this, net.Server + net.Folder + "SubmitYourOwnDesign/add_design", params, "SubmitYourOwnDesign", "add_design", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("ack").equals("1")) {
                        JfToast.makeText(SubmitYourOwnDesign.this, obj.getString("msg"), Toast.LENGTH_LONG);
                        startActivity(new Intent(SubmitYourOwnDesign.this, SubmitYourOwnDesignListing.class));
                        finish();
                    } else {
                        JfToast.makeText(SubmitYourOwnDesign.this, obj.getString("error"), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks ack, msg or error, gets the generic
                    // server message.
                    JfToast.makeText(SubmitYourOwnDesign.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(SubmitYourOwnDesign.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_SHORT);
            }
        });
    }

    private void showEnquiry() {
        // showEnquiry leaves ll_form as the layout has it, so only the enquiry block and the
        // listing button are in use here.
        enqId = syodEnquiry.id;
        findViewById(R.id.ll_enquiry).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_submit).setVisibility(View.GONE);
        TextView tv_enquiry = findViewById(R.id.tv_enquiry);
        tv_enquiry.setTextColor(JfColors.get("kam_cell_title_fg_color"));
        tv_enquiry.setText(enquiryText(syodEnquiry));
        // An enquiry without images shows none; each URL becomes one thumbnail.
        if (syodEnquiry.images != null) {
            for (String url : syodEnquiry.images) {
                addImageView(url);
            }
        }
        findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.btn_accept).setOnClickListener(new WorkerAcceptClickListener(this));
        findViewById(R.id.btn_decline).setOnClickListener(new DeclineClickListener(this));
        // Only the worker the enquiry went to answers it, once.
        boolean forWorker = !SingletonClass.getinstance().userId.equals(syodEnquiry.user_id) && "0".equals(syodEnquiry.karigar_approval);
        ll_worker_buttons.setVisibility(forWorker ? View.VISIBLE : View.GONE);
    }

    private String enquiryText(SubmitYourOwnDesignHelper e) {
        // Only "1" and "2" map to accepted and declined; "0", any other value or null reads as
        // pending.
        String status = "1".equals(e.karigar_approval) ? getString(R.string.syod_accepted) : "2".equals(e.karigar_approval) ? getString(R.string.syod_declined) : getString(R.string.syod_pending);
        return e.enquiry_name + "\n" + e.item_name + "\n" + getString(R.string.syod_quantity) + ": " + e.piece
                + "\n" + getString(R.string.syod_weight) + ": " + e.weight + " (" + e.total_weight + ")"
                + "\n" + getString(R.string.syod_size) + ": " + e.size + "   " + getString(R.string.syod_length) + ": " + e.length
                + "\n" + getString(R.string.syod_due_date) + ": " + e.due_date + "\n" + e.remarks + "\n" + status;
    }

    /**
     * Each URL goes on its own line after the enquiry text; with null urls only the text is
     * shared.
     */
    void shareImages(ArrayList<String> urls, SubmitYourOwnDesignHelper enquiry) {
        StringBuilder msg = new StringBuilder(enquiryText(enquiry));
        if (urls != null) {
            for (String url : urls) {
                msg.append("\n").append(url);
            }
        }
        ShareUtil.init().shareText(this, msg.toString());
    }

    void openDeclineDialog(final String enquiryId) {
        final EditText etReason = new EditText(this);
        etReason.setHint(R.string.syod_decline_reason);
        new AlertDialog.Builder(this).setTitle(R.string.syod_decline).setView(etReason)
                .setPositiveButton(R.string.syod_decline, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Hidden before the request so the worker cannot answer twice while it
                        // runs; ChangeWorkerStatus shows them again if it fails. Cancel leaves
                        // them as they were.
                        ll_worker_buttons.setVisibility(View.GONE);
                        // The reason is sent trimmed and may be empty.
                        ChangeWorkerStatus(enquiryId, "2", etReason.getText().toString().trim());
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /** status "1" accepts the enquiry, "2" declines it with the reason. */
    void ChangeWorkerStatus(String enquiryId, final String status, String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        params.put("enquiry_id", enquiryId);
        params.put("status", status);
        params.put("reason", reason);
        JfServer.request(this, net.Server + net.Folder + "SubmitYourOwnDesign/change_worker_status", params, "SubmitYourOwnDesign", "change_worker_status", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("ack").equals("1")) {
                        JfToast.makeText(SubmitYourOwnDesign.this, obj.getString("msg"), Toast.LENGTH_LONG);
                        // The local copy takes the new status so the text reads accepted or
                        // declined without a reload; the worker buttons stay hidden.
                        syodEnquiry.karigar_approval = status;
                        ((TextView) findViewById(R.id.tv_enquiry)).setText(enquiryText(syodEnquiry));
                    } else {
                        // Each failure path (another ack, bad JSON, network error) shows the
                        // buttons again so the worker can retry.
                        ll_worker_buttons.setVisibility(View.VISIBLE);
                        JfToast.makeText(SubmitYourOwnDesign.this, obj.getString("error"), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON restores the buttons without a message.
                    ll_worker_buttons.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                ll_worker_buttons.setVisibility(View.VISIBLE);
                JfToast.makeText(SubmitYourOwnDesign.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * The submit button: a valid form has its photos uploaded (names "android_" + user id + "-" + a
     * random number + ".jpeg", under uploads/syod_images), then the upload listener of the company's
     * form variant (setting syod_form_style) sends the enquiry.
     */
    static class SubmitClickListener implements View.OnClickListener {
        /**
         * The activity whose form, images and fileNameString this listener reads and fills; the
         * upload listeners reach it through this object.
         */
        final SubmitYourOwnDesign owner;

        SubmitClickListener(SubmitYourOwnDesign owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            if (!owner.validate()) return;
            // A missing style matches neither name and falls to the default listener.
            String style = SingletonClass.getinstance().settings.get("syod_form_style");
            OnMultiFileUploadListener listener;
            if ("rohtak".equalsIgnoreCase(style)) {
                listener = new FileUploadRohtakListener(this);
            } else if ("veera".equalsIgnoreCase(style)) {
                listener = new FileUploadVeeraListener(this);
            } else {
                listener = new FileUploadListener(this);
            }
            // Cleared on each tap so names from an earlier attempt are not sent again.
            owner.fileNameString = "";
            ArrayList<MultiFileUploadHelper> files = new ArrayList<>();
            for (Image image : owner.images) {
                MultiFileUploadHelper helper = new MultiFileUploadHelper();
                // Each tap makes new names, so a retry uploads the photos under fresh names.
                helper.fileName = "android_" + SingletonClass.getinstance().userId + "-" + Common.init().genRandomNumber() + ".jpeg";
                helper.file = new File(image.getPath());
                // Joins BUCKET_NAME, taken from screenshot_bucket_name when the settings carry it,
                // with the company code, so each company's files sit under their own path.
                helper.awsPath = SingletonClass.getinstance().BUCKET_NAME + "/" + Constants.company_code + "/uploads/syod_images";
                files.add(helper);
                // Two photos give "android_<id>-<r1>.jpeg@@android_<id>-<r2>.jpeg@@", with "@@"
                // after the last name too.
                owner.fileNameString += helper.fileName + "@@";
            }
            if (files.isEmpty()) {
                // With no photos the listener runs at once and the enquiry goes out with an empty
                // images value.
                listener.onAllFileUpload();
            } else {
                // The uploader gets the activity, the files and the same variant listener that is
                // called directly when there are no photos.
                AwsMultiFileUploader.setMultiFileToUploadWithCompress(owner, files, listener);
            }
        }
    }
}
