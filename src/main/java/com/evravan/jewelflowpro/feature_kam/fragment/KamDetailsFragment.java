/*
 * Builds an order form from field definitions sent by the server, then submits it. fetchFormData
 * loads the default, category and general fields into formFieldlist, in that order, and any stored
 * image names into images. createForm then adds one control per field to llFormHolder and files it
 * in the map for its control type, keyed by short code. Conditions and dependant fields are shown
 * or hidden by changing each field's isActive and require flags, which validate and
 * uploadKamDesign read. On submit, validate walks the active fields, submitCustomOrder uploads the
 * images picked in this session, and uploadKamDesign posts the value of every active field. The
 * client, person and vendor pickers fill from their own requests after the form is on screen and
 * keep their chosen ids in fields that the post reads.
 */
package com.evravan.jewelflowpro.feature_kam.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.esafirm.imagepicker.model.Image;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnImagePikedListener;
import com.evravan.jewelflowpro.common.interfaces.OnMultiFileUploadListener;
import com.evravan.jewelflowpro.common.models.ClientCompanyHelper;
import com.evravan.jewelflowpro.common.models.CompanyPersonHelper;
import com.evravan.jewelflowpro.common.models.FinalizedMinMaxDropDownHolder;
import com.evravan.jewelflowpro.common.models.FinalizedMinMaxHolder;
import com.evravan.jewelflowpro.common.models.FinalizedTextFieldWithDropDownHolder;
import com.evravan.jewelflowpro.common.models.FormFields;
import com.evravan.jewelflowpro.common.models.KamOrderDetail;
import com.evravan.jewelflowpro.common.models.kamCategory;
import com.evravan.jewelflowpro.common.models.MultiFileUploadHelper;
import com.evravan.jewelflowpro.feature_feedback.FeedbackActivity;
import com.evravan.jewelflowpro.feature_other.ZoomImage;
import com.evravan.jewelflowpro.feature_vendor.AddClientVendorActivity;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.DateUtil;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.helper_classes.EqualSpacingItemDecoration;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfImagePicker;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.aws.AwsMultiFileUploader;
import com.evravan.jewelflowpro.utils.jfview.CustomSearchableSpinner;
import com.evravan.jewelflowpro.utils.jfview.JfTBG;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The KAM order form: kamOrder shows it for a new order of a category (or one repeating an order),
 * KamOrderEditActivity to edit an order. The form is built entirely from field definitions the server
 * returns for the category and order. It pre-fills stored values and images, allows up to
 * maxImageLimit images, validates, uploads new images and posts the whole form, which makes a new
 * order unless an order is edited.
 */
public class KamDetailsFragment extends Fragment {

    /**
     * Both come from the arguments. orderId is sent as is_repeat ("-1" for none) and, when the
     * order is edited, also names the order when images are deleted and when it is posted.
     */
    private String orderId, catId;
    /**
     * From the arguments. When true, removing a stored image deletes it on the server first,
     * stored image names are not sent again, and is_repeat carries orderId. On success it also
     * skips the list-reload flag and the feedback screen.
     */
    private boolean editing;
    private AppCompatActivity activity;
    private NetworkCommunication net;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView rvImages;
    private TextView tv_font_holder;
    private NestedScrollView scrollview_main;
    private CardView btn_cardview;
    private TextView tvimagetitle;
    /**
     * setTextSize with a bare number is in sp: 16 for inputs and 14 for the labels above them.
     */
    private final int textSize = 16;
    private final int labelSize = 14;
    /**
     * Each control map holds the built view or holder for one control type, keyed by the field's
     * short code. If a short code repeats, only the later control is kept. uploadKamDesign reads a
     * key from the first map that holds it, in this order: text fields, quantity fields, spinners,
     * button groups, text areas, labels, text ranges, dropdown ranges, dates, then the searchable
     * pickers.
     */
    private HashMap<String, MaterialEditText> textFieldList = new HashMap<>();
    private HashMap<String, FinalizedTextFieldWithDropDownHolder> textFieldWithDropDownList = new HashMap<>();
    private HashMap<String, FinalizedMinMaxHolder> textFieldRangList = new HashMap<>();
    private HashMap<String, FinalizedMinMaxDropDownHolder> dropDownRangList = new HashMap<>();
    private HashMap<String, TextView> dateViewList = new HashMap<>();
    /**
     * Plain spinners for Dropdown fields. The selected text is posted, and a spinner's
     * has_child_param listener shows or hides the dependants in this map.
     */
    private HashMap<String, Spinner> dropDownList = new HashMap<>();
    /**
     * The client, person and vendor pickers. Their spinner text is not posted; uploadKamDesign
     * sends the matching selected id instead.
     */
    private HashMap<String, Spinner> dropDownListNew = new HashMap<>();
    /**
     * Button groups for Dropdown fields when catalogue_selection_based_on is button or buttonflow.
     * createForm looks up conditions here, and button listeners toggle dependants found here or in
     * textFieldList.
     */
    private HashMap<String, JfTBG> tbgList = new HashMap<>();
    /**
     * Labels above the inputs, by short code, so that conditions and dependant listeners can hide
     * or show a label together with its field.
     */
    private HashMap<String, TextView> labelList = new HashMap<>();
    /**
     * Label-type fields. Their shown text (the first control_value) is also posted as the field's
     * value.
     */
    private HashMap<String, TextView> labelViewList = new HashMap<>();
    private HashMap<String, MaterialEditText> textAreaList = new HashMap<>();
    /**
     * Text size of the floating labels of the MaterialEditText inputs. onCreateView lowers it from
     * 37 to 29 in landscape before the form is built.
     */
    private int floatingLabelSize = 37;
    /**
     * dp used for both the top margin and the top padding of each label, converted with
     * getPixelsInDP.
     */
    private int marginTopAboveLabelInDp = 6;
    private LinearLayout llFormHolder;
    private JfImagePicker imagePicker;
    /**
     * How many more images the picker may return: maxImageLimit minus the images already in the
     * list. It is recomputed after every load, pick and removal. For example, 2 stored images
     * leave 5 - 2 = 3.
     */
    private int selectedImageCount =5;
    /**
     * Upper bound on images. ImageAdapter hides the add tile once the list holds this many, and
     * every remaining count is measured from it.
     */
    private int maxImageLimit=5;
    /**
     * HTML appended to a label's name and rendered with Html.fromHtml. Most builders add it when
     * require is "1" or a condition_shortcode is set, so conditional fields are marked even when
     * optional.
     */
    private String requiredStar = "<font color='#EE0000'>  *</font>";
    private Button btn_submit;
    /**
     * Short codes of the active fields, rebuilt in uploadKamDesign on every submit. Fields hidden
     * by a condition are left out and so are not posted.
     */
    private ArrayList<String> keys;
    /**
     * Images of the grid: stored ones (id -4, path is their S3 URL, name their stored file name)
     * and ones picked in this session (local path). Every ImageAdapter here gets this same list
     * object, so images added in the picker callback are seen by validate and submitCustomOrder.
     */
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * Field definitions in reply order: default, then category, then general. createForm builds
     * them in this order. Listeners change isActive and require on these objects, and validate and
     * uploadKamDesign read those flags.
     */
    private ArrayList<FormFields> formFieldlist = new ArrayList<>();
    private HashMap<String, Object> tags;
    /**
     * Searchable pickers for the client company and its persons. The person list depends on the
     * client chosen.
     */
    private CustomSearchableSpinner etClientCompany,etPersonName;
    /**
     * Row texts of the two pickers. Their indexes match SingletonClass ClientCompany and
     * CompanyPersonName, because the pickers' listeners take the id at the selected position from
     * those lists.
     */
    private ArrayList<String> custom_list, customName_list;
    private ArrayAdapter<String> spinnerArrayAdapter_clientCompany, spinnerArrayAdapter_personName;
    /**
     * Ids posted as behalf_client_id and behalf_user_id. The SELECT row yields "".
     */
    private String selectedclientCompnayId = "", selectedPersonId = "";
    /** The vendor picker's vendors after its "SELECT" row (empty id), and the chosen one's id. */
    private final ArrayList<KamOrderDetail.VendorDetails> vendors = new ArrayList<>();
    private CustomSearchableSpinner etVendor;
    /**
     * Posted as vendor_id. The picker's listener and showVendors keep it in step with the picker;
     * "" stands for the SELECT row.
     */
    private String selectedVendorId = "";
    /** The Add buttons' request: the client or vendor added comes back (AddClientVendorActivity's sendResultBack). */
    private static final int ADD_RECORD = 3667;

    /**
     * A new order of the category with nothing to repeat: orderId "-1".
     */
    public static KamDetailsFragment newInstance(kamCategory category) {
        return newInstance(category, "-1");
    }

    /**
     * A new order that repeats orderId; editing stays false.
     */
    public static KamDetailsFragment newInstance(kamCategory category, String orderId) {
        return newInstance(category, orderId, false);
    }

    /** The form of an order of the category: a new one (filled from orderId unless it is "-1"), or orderId edited. */
    public static KamDetailsFragment newInstance(kamCategory category, String orderId, boolean editing) {
        KamDetailsFragment fragment = new KamDetailsFragment();
        Bundle args = new Bundle();
        // Only the category id is kept. onCreateView reads all three arguments back.
        args.putString("cat_id", category.getId());
        args.putString("order_id", orderId);
        args.putBoolean("editing", editing);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments, colours the fixed views, sets up the image grid, starts fetchFormData
     * and wires the submit button. The form body is built only when the field list arrives.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_kam_order_edit, container, false);
        // requireActivity throws when the fragment is not attached. The cast assumes an
        // AppCompatActivity host.
        activity = (AppCompatActivity) requireActivity();

        orderId = requireArguments().getString("order_id");
        catId = requireArguments().getString("cat_id");
        editing = requireArguments().getBoolean("editing");

        net = new NetworkCommunication(activity);


        tvimagetitle = view.findViewById(R.id.tvimagetitle);
        tvimagetitle.setTextColor(JfColors.get("kam_cell_title_fg_color"));

        scrollview_main = view.findViewById(R.id.scrollview_main);
        scrollview_main.setBackgroundColor(JfColors.get("kam_form_bg_color"));

        btn_cardview = view.findViewById(R.id.btn_cardview);
        btn_cardview.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));

        rvImages = view.findViewById(R.id.rvImages);
        rvImages.setBackgroundColor(JfColors.get("kam_form_bg_color"));
        rvImages.setHasFixedSize(true);
        rvImages.addItemDecoration(new EqualSpacingItemDecoration(5));
        // The image grid has 5 columns in landscape and 3 in portrait.
        if (ViewUtil.init().isLandScapeMode(activity)) {
            layoutManager = new GridLayoutManager(activity, 5);
        } else {
            layoutManager = new GridLayoutManager(activity, 3);
        }
        rvImages.setLayoutManager(layoutManager);
        rvImages.setVisibility(View.VISIBLE);

        // The adapter is given the images list itself. Since getItemCount is size + 1, the empty
        // grid shows only the add tile until stored images arrive.
        ImageAdapter imageAdapter = new ImageAdapter(images);

        rvImages.setAdapter(imageAdapter);


        tv_font_holder = view.findViewById(R.id.tv_font_holder);
        llFormHolder = view.findViewById(R.id.llFormHolder);

        if (ViewUtil.init().isLandScapeMode(activity)) {
            floatingLabelSize = 29;
        }

        // Field definitions and stored images come back in this reply. Until then llFormHolder is
        // empty and formFieldlist has no entries.
        fetchFormData(catId, orderId);

        btn_submit = view.findViewById(R.id.btn_submit);
        btn_submit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_submit.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        // The button is disabled before validate runs, so a second tap cannot start a second
        // submit. It is enabled again here when validation fails, or by uploadKamDesign when the
        // post fails or is not acknowledged.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.init().enableDisableBtn(btn_submit, false);
                if (validate()) {
                    submitCustomOrder();
                } else {
                    ViewUtil.init().enableDisableBtn(btn_submit, true);
                }
            }
        });
        return view;
    }

    private void fetchFormData(String catid, final String isRepeat) {
        // URL: server, folder, the append_kam_path_folder setting, then fetch_fields_list.
        // isRepeat is orderId, "-1" when no order is named.
        String url1 = net.Server + net.Folder + (String) SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/fetch_fields_list";
        HashMap<String, String> map = new HashMap<>();
        map.put("cat_id", catid);
        map.put("is_repeat", isRepeat);
        map.put("user_id", SingletonClass.getinstance().userId);
        JfServer.request(activity, url1, map, false, "customOrder", "Kam/fetch_fields_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                // The loader stays up through parsing. It is hidden after createForm runs, or on
                // any parse failure or request error.
                JfLoader.getInstance().showLoader(activity);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // default_fields, category_fields and general_fields are parsed by the same
                    // steps. Only general field names pass through TextUtil.toCamelCase.
                    if (object.has("default_fields") && object.getJSONArray("default_fields").length() > 0) {
                        for (int i = 0; i < object.getJSONArray("default_fields").length(); i++) {
                            JSONObject obj = object.getJSONArray("default_fields").getJSONObject(i);
                            FormFields field = new FormFields();
                            // getString throws when field_name, short_code, control_type or
                            // validation_options is missing. The outer catch then hides the
                            // loader, and no form is built at all, not even from the fields
                            // already read.
                            field.fieldName = obj.getString("field_name");
                            field.shortName = obj.getString("short_code");
                            field.controlType = obj.getString("control_type");
                            field.validationOptions = obj.getString("validation_options");

                            // An absent required_field counts as optional ("0"). Every later check
                            // compares require with "1" or "0".
                            if (obj.has("required_field"))
                                field.require = obj.getString("required_field");
                            else
                                field.require = "0";

                            // value is the stored answer of the order being repeated or edited.
                            // Each control type decides whether and where to pre-fill it.
                            if (obj.has("value"))
                                field.value = obj.getString("value");

                            // has_child_param "1" means choosing an option shows and hides the
                            // fields named by dependant_shortcodes.
                            if (obj.has("has_child_param"))
                                field.has_child_param = obj.getString("has_child_param");

                            // condition_shortcode names a controlling field, and condition_option
                            // is the option it must have selected for this field to stay visible.
                            // createForm checks this once, while building.
                            if (obj.has("condition_shortcode"))
                                field.condition_shortcode = obj.getString("condition_shortcode");

                            if (obj.has("condition_option"))
                                field.condition_option = obj.getString("condition_option");

                            // default_select pre-fills or preselects a control; where both are
                            // used, value is applied after it for dropdowns and before it for text
                            // fields.
                            if (obj.has("default_select"))
                                field.default_select = obj.getString("default_select");

                            // Unit to preselect in a quantity_with_unit spinner.
                            if (obj.has("default_unit"))
                                field.default_unit = obj.getString("default_unit");

                            //JSONArray control_value
                            ArrayList<String> list = new ArrayList<>();
                            // control_value may be a JSON array or a single string. For a
                            // non-array, getJSONArray throws and the fallback wraps the raw value:
                            // "Gold" becomes ["Gold"], ["Gold","Silver"] gives two items. If
                            // control_value is absent, getString in the fallback throws out to the
                            // outer catch and the form is not built.
                            try {
                                JSONArray control_value = obj.getJSONArray("control_value");
                                // If reading an element fails, the items read so far stay and the
                                // whole raw value is appended after them as one more item.
                                try {
                                    for (int j = 0; j < control_value.length(); j++) {
                                        list.add(control_value.getString(j));
                                    }
                                    field.controlValue = list;
                                } catch (Exception e) {
                                    list.add(obj.getString("control_value"));
                                    field.controlValue = list;
                                }
                            } catch (Exception e) {
                                list.add(obj.getString("control_value"));
                                field.controlValue = list;
                            }


                            // Never null. When the key is absent it is an empty list, so the
                            // dependant listeners can loop over it without a check.
                            field.dependant_shortcodes = new ArrayList<>();
                            if (obj.has("dependant_shortcodes")) {
                                JSONArray dependant_shortcodes = obj.getJSONArray("dependant_shortcodes");
                                for (int j = 0; j < dependant_shortcodes.length(); j++) {
                                    String dependant_shortcode = dependant_shortcodes.getString(j);
                                    field.dependant_shortcodes.add(dependant_shortcode);
                                }
                            }
                            //Adding Dependants meant to this field END

                            formFieldlist.add(field);
                        }
                    }

                    // Category fields follow the default fields, so in createForm their controls
                    // come after them.
                    if (object.has("category_fields") && object.getJSONArray("category_fields").length() > 0) {
                        for (int i = 0; i < object.getJSONArray("category_fields").length(); i++) {
                            JSONObject obj = object.getJSONArray("category_fields").getJSONObject(i);
                            FormFields field = new FormFields();
                            field.fieldName = obj.getString("field_name");
                            field.shortName = obj.getString("short_code");
                            field.controlType = obj.getString("control_type");
                            field.validationOptions = obj.getString("validation_options");

                            if (obj.has("required_field"))
                                field.require = obj.getString("required_field");
                            else
                                field.require = "0";

                            if (obj.has("value"))
                                field.value = obj.getString("value");

                            if (obj.has("has_child_param"))
                                field.has_child_param = obj.getString("has_child_param");
                            if (obj.has("condition_shortcode"))
                                field.condition_shortcode = obj.getString("condition_shortcode");

                            if (obj.has("condition_option"))
                                field.condition_option = obj.getString("condition_option");

                            if (obj.has("default_select"))
                                field.default_select = obj.getString("default_select");

                            if (obj.has("default_unit"))
                                field.default_unit = obj.getString("default_unit");

                            //JSONArray control_value
                            ArrayList<String> list = new ArrayList<>();
                            try {
                                JSONArray control_value = obj.getJSONArray("control_value");
                                try {
                                    for (int j = 0; j < control_value.length(); j++) {
                                        list.add(control_value.getString(j));
                                    }
                                    field.controlValue = list;
                                } catch (Exception e) {
                                    list.add(obj.getString("control_value"));
                                    field.controlValue = list;
                                }
                            } catch (Exception e) {
                                list.add(obj.getString("control_value"));
                                field.controlValue = list;
                            }


                            field.dependant_shortcodes = new ArrayList<>();
                            if (obj.has("dependant_shortcodes")) {
                                JSONArray dependant_shortcodes = obj.getJSONArray("dependant_shortcodes");
                                for (int j = 0; j < dependant_shortcodes.length(); j++) {
                                    String dependant_shortcode = dependant_shortcodes.getString(j);
                                    field.dependant_shortcodes.add(dependant_shortcode);
                                }
                            }
                            //Adding Dependants meant to this field END

                            formFieldlist.add(field);
                        }
                    }
                    // General fields are added last, so their controls end the form.
                    if (object.has("general_fields") && object.getJSONArray("general_fields").length() > 0) {
                        for (int i = 0; i < object.getJSONArray("general_fields").length(); i++) {
                            JSONObject obj = object.getJSONArray("general_fields").getJSONObject(i);
                            FormFields field = new FormFields();
                            // Only general field names are case-changed. Default and category
                            // names keep the server's text.
                            field.fieldName = TextUtil.toCamelCase(obj.getString("field_name"));
                            field.shortName = obj.getString("short_code");
                            field.controlType = obj.getString("control_type");
                            field.validationOptions = obj.getString("validation_options");

                            if (obj.has("required_field"))
                                field.require = obj.getString("required_field");
                            else
                                field.require = "0";

                            if (obj.has("value"))
                                field.value = obj.getString("value");

                            if (obj.has("has_child_param"))
                                field.has_child_param = obj.getString("has_child_param");

                            if (obj.has("condition_shortcode"))
                                field.condition_shortcode = obj.getString("condition_shortcode");

                            if (obj.has("condition_option"))
                                field.condition_option = obj.getString("condition_option");

                            if (obj.has("default_select"))
                                field.default_select = obj.getString("default_select");

                            if (obj.has("default_unit"))
                                field.default_unit = obj.getString("default_unit");

                            //JSONArray control_value
                            ArrayList<String> list = new ArrayList<>();
                            try {
                                JSONArray control_value = obj.getJSONArray("control_value");
                                try {
                                    for (int j = 0; j < control_value.length(); j++) {
                                        list.add(control_value.getString(j));
                                    }
                                    field.controlValue = list;
                                } catch (Exception e) {
                                    list.add(obj.getString("control_value"));
                                    field.controlValue = list;
                                }
                            } catch (Exception e) {
                                list.add(obj.getString("control_value"));
                                field.controlValue = list;
                            }


                            field.dependant_shortcodes = new ArrayList<>();
                            if (obj.has("dependant_shortcodes")) {
                                JSONArray dependant_shortcodes = obj.getJSONArray("dependant_shortcodes");
                                for (int j = 0; j < dependant_shortcodes.length(); j++) {
                                    String dependant_shortcode = dependant_shortcodes.getString(j);
                                    field.dependant_shortcodes.add(dependant_shortcode);
                                }
                            }
                            //Adding Dependants meant to this field END

                            formFieldlist.add(field);
                        }
                    }

                    // image_fields lists the stored image file names of the order, turned into
                    // full URLs in setImageRv.
                    ArrayList<String> imageList = new ArrayList<>();
                    if (object.has("image_fields") && object.getJSONArray("image_fields").length() > 0) {
                        for (int i = 0; i < object.getJSONArray("image_fields").length(); i++) {
                            String obj = object.getJSONArray("image_fields").getString(i);
                            imageList.add(obj);
                        }
                    }
                    // Both paths end in createForm followed by hiding the loader. With stored
                    // images, setImageRv first fills the grid and the remaining count.
                    if(imageList.size()>0){
                        setImageRv(imageList);
                    }else{
                        createForm();
                        JfLoader.getInstance().hideLoader(activity);
                    }
                } catch (Exception e) {
                    // Any failure while parsing, including a missing required key, leaves the form
                    // empty. It is only logged, and the user sees just the loader disappear.
                    e.printStackTrace();
                    JfLoader.getInstance().hideLoader(activity);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request shows nothing; the form stays empty.
                JfLoader.getInstance().hideLoader(activity);
            }
        });
    }

    /**
     * Turns stored file names into grid entries. Each becomes an Image with id -4, the file name
     * as its name and its S3 URL as its path. The rest of this class tells stored images from
     * picked ones by that id.
     */
    private void setImageRv(ArrayList<String> list) {
        if(images==null){
            images = new ArrayList<>();
        }
        // Cleared so that a second call replaces the list instead of appending to it. The list
        // object itself stays the one the adapters share.
        images.clear();
        for (int i = 0; i < list.size(); i++) {
            // URL: the S3 host with the bucket from SingletonClass, then company_code,
            // "/uploads/kam_order_images/" and the file name. For example, "a.jpeg" ends in
            // ".../<company_code>/uploads/kam_order_images/a.jpeg".
            String bucketName = SingletonClass.getinstance().BUCKET_NAME+"/";
            String s3Host = "https://s3-ap-southeast-1.amazonaws.com/"+bucketName;
            String bulkImagesFolder = Constants.company_code+"/uploads/kam_order_images/";
            String imageUrlPrefix = s3Host+bulkImagesFolder;
            String imageUrl = imageUrlPrefix+list.get(i);
            // id -4 marks images already stored on the server
            Image image = new Image(-4, list.get(i), imageUrl);
            images.add(image);
        }
        // A new adapter over the same list makes the grid redraw with the stored images and the
        // add tile after them.
        ImageAdapter imageAdapter = new ImageAdapter(images);
        rvImages.setAdapter(imageAdapter);
        // For example, 3 stored images leave 5 - 3 = 2 more for the picker.
        if(images.size()>0){
            selectedImageCount = maxImageLimit-images.size();
        }else{
            selectedImageCount = maxImageLimit;
        }
        createForm();
        JfLoader.getInstance().hideLoader(activity);
    }

    /**
     * Adds one control per field of formFieldlist, in order, to llFormHolder and records it in its
     * map. Branches are tried in order: Textfield and quantity_with_unit by control type first,
     * then short codes containing behalf_client_id, vendor_id or behalf_user_id, then Dropdown,
     * TextArea, Label, date_picker and RangeTextfield. Other control types build nothing.
     * Conditions only see controllers built earlier, so a controlling field has to come before the
     * fields that depend on it.
     */
    private void createForm() {
        tags = new HashMap<>();
        for (int i = 0; i < formFieldlist.size(); i++) {
            // final because the listeners built below capture it. They change isActive and require
            // on this shared object.
            final FormFields fields = formFieldlist.get(i);
            if (fields.controlType.equalsIgnoreCase("Textfield")) {
                //creating a label above textfield
                TextView label = new TextView(activity);
                LinearLayout.LayoutParams textlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textlayoutParams.setMargins(0,ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp),0,0);
                label.setLayoutParams(textlayoutParams);
                // The star marks fields that are required or that carry a condition_shortcode.
                if (fields.require.equalsIgnoreCase("1") || (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty())){
                    label.setText(Html.fromHtml(fields.fieldName + requiredStar));
                }else{
                    label.setText(fields.fieldName);
                }
                label.setTextSize(labelSize);
                label.setTextColor(JfColors.get("kam_cell_title_fg_color"));
                label.setPadding(0, ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp), 0, 10);
                label.setAlpha(0.8f);
                llFormHolder.addView(label);
                // Stored by short code so that a condition or dependant listener can hide the
                // label with its field.
                labelList.put(fields.shortName, label);

                MaterialEditText textFieldName = new MaterialEditText(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textFieldName.setLayoutParams(params);
                textFieldName.setTextSize(textSize);
                textFieldName.setFloatingLabelText(fields.fieldName);
                textFieldName.setPaddings(10, 0, 0, 0);
                textFieldName.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NONE);

                //set color for textField
                textFieldName.setPrimaryColor(JfColors.get("kam_cell_title_fg_color"));
                textFieldName.setBaseColor(JfColors.get("kam_cell_title_fg_color"));
                textFieldName.setUnderlineColor(JfColors.get("kam_cell_title_fg_color"));
                textFieldName.setFloatingLabelTextColor(JfColors.get("kam_cell_title_fg_color"),0.8f);
                textFieldName.setMetHintTextColor(JfColors.get("kam_cell_title_fg_color"),0.80f);
                textFieldName.setMetTextColor(JfColors.get("kam_cell_title_fg_color"));

                textFieldName.setFloatingLabelTextSize(floatingLabelSize);
                textFieldName.setAccentTypeface(tv_font_holder.getTypeface());
                textFieldName.setTypeface(tv_font_holder.getTypeface());
                textFieldName.setSingleLine();
                textFieldName.setImeOptions(EditorInfo.IME_ACTION_DONE);

                // The text is set from value, then the first control_value, then default_select.
                // Each one present overwrites the one before.
                if (fields.value != null && !fields.value.isEmpty())
                    textFieldName.setText(fields.value);

                // number and mobile_number open a numeric keypad that allows decimals. Other
                // fields get plain text input.
                if (fields.validationOptions != null && (fields.validationOptions.equalsIgnoreCase("number") || fields.validationOptions.equalsIgnoreCase("mobile_number"))) {
                    textFieldName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    textFieldName.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                // The tag is short code plus form index, for example "weight3". The maps, not the
                // tags, are used to find the view later.
                textFieldName.setTag(fields.shortName+i);

                if (fields.controlValue != null && fields.controlValue.size() > 0) {
                    textFieldName.setText(fields.controlValue.get(0));
                }

                if (fields.default_select != null && !fields.default_select.isEmpty()) {
                    textFieldName.setText(fields.default_select);
                }

                //Setting up the Condition for Textfield START
                if (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty() && fields.condition_option != null && !fields.condition_option.isEmpty()) {
                    //means it has a condition

                    if(tbgList.containsKey(fields.condition_shortcode)){
                        // Only a button-group controller built earlier is checked. If it is not in
                        // tbgList yet, the field stays visible and keeps its own require flag. On
                        // a mismatch the input and its label are hidden.
                        if(tbgList.get(fields.condition_shortcode).getSelectedItem().equalsIgnoreCase(fields.condition_option)){

                        }else{
                            textFieldName.setVisibility(View.GONE);
                            label.setVisibility(View.GONE);
                            fields.isActive = false;
                            fields.require = "0";
                        }
                    }
                }
                //Setting up the Condition for Textfield END

                tags.put("Textfield"+i, textFieldName);
                // validate and uploadKamDesign read the text through this map. Button-group
                // listeners also toggle this input's visibility through it.
                textFieldList.put(fields.shortName, textFieldName);

                llFormHolder.addView(textFieldName);
            }else if (fields.controlType.equalsIgnoreCase("quantity_with_unit")) {
                //creating a label above textfield
                TextView label = new TextView(activity);
                LinearLayout.LayoutParams textlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textlayoutParams.setMargins(0,ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp),0,0);
                label.setLayoutParams(textlayoutParams);
                if (fields.require.equalsIgnoreCase("1") || (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty())){
                    label.setText(Html.fromHtml(fields.fieldName + requiredStar));
                }else{
                    label.setText(fields.fieldName);
                }
                label.setTextSize(labelSize);
                label.setTextColor(JfColors.get("kam_cell_title_fg_color"));
                label.setAlpha(0.8f);
                label.setPadding(0, ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp), 0, 10);
                llFormHolder.addView(label);
                labelList.put(fields.shortName, label);

                // A RelativeLayout lets the unit spinner sit at the end over the full-width
                // quantity input.
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                LinearLayout.LayoutParams relativeLayoutParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relativeLayout.setLayoutParams(relativeLayoutParam);

                MaterialEditText quantityTextfield = new MaterialEditText(activity);
                RelativeLayout.LayoutParams paramsQty = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                quantityTextfield.setLayoutParams(paramsQty);
                quantityTextfield.setTextSize(textSize);
                quantityTextfield.setFloatingLabelText(fields.fieldName);
                quantityTextfield.setPaddings(10, 0, 0, 0);
                quantityTextfield.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NONE);
                quantityTextfield.setPrimaryColor(JfColors.get("kam_cell_title_fg_color"));
                quantityTextfield.setBaseColor(JfColors.get("kam_cell_title_fg_color"));
                quantityTextfield.setUnderlineColor(JfColors.get("kam_cell_title_fg_color"));
                quantityTextfield.setFloatingLabelTextColor(JfColors.get("kam_cell_title_fg_color"),0.8f);
                quantityTextfield.setMetHintTextColor(JfColors.get("kam_cell_title_fg_color"),0.80f);
                quantityTextfield.setMetTextColor(JfColors.get("kam_cell_title_fg_color"));
                quantityTextfield.setFloatingLabelTextSize(floatingLabelSize);
                quantityTextfield.setAccentTypeface(tv_font_holder.getTypeface());

                quantityTextfield.setTypeface(tv_font_holder.getTypeface());
                quantityTextfield.setSingleLine();
                // Whole numbers only. Unlike Textfield there is no decimal flag.
                quantityTextfield.setInputType(InputType.TYPE_CLASS_NUMBER);
                quantityTextfield.setImeOptions(EditorInfo.IME_ACTION_DONE);

                quantityTextfield.setTag(fields.shortName+i);
                // value, then default_select; the later one overwrites.
                if (fields.value != null && !fields.value.isEmpty())
                    quantityTextfield.setText(fields.value);
                if (fields.default_select != null && !fields.default_select.isEmpty())
                    quantityTextfield.setText(fields.default_select);
                relativeLayout.addView(quantityTextfield);

                // The spinner is always created for the holder, but it gets an adapter and is
                // added to the layout only when control_value has items.
                Spinner spinner = new Spinner(activity);
                if (fields.controlValue != null && fields.controlValue.size() > 0) {
                    // getView recolours only the closed spinner's text. Dropdown rows keep the
                    // default look.
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, fields.controlValue) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            TextView tv = (TextView) v;
                            tv.setTextColor(JfColors.get("kam_cell_title_fg_color"));
                            return v;
                        }
                    };

                    // A fixed 80 by 40 dp box at the end of the row, 3 dp down.
                    RelativeLayout.LayoutParams sparems = new RelativeLayout.LayoutParams(
                            ViewUtil.init().getPixelsInDP(activity, 80),
                            ViewUtil.init().getPixelsInDP(activity, 40));
                    sparems.setMargins(0, ViewUtil.init().getPixelsInDP(activity, 3), 0, 0);
                    sparems.addRule(RelativeLayout.ALIGN_PARENT_END);
                    spinner.setLayoutParams(sparems);

                    spinner.setAdapter(arrayAdapter);
                    // With a single unit there is nothing to choose, so the dropdown background is
                    // removed and the unit reads as plain text.
                    if(fields.controlValue.size() == 1){
                        spinner.setBackground(null);
                    }else{
                        spinner.setBackground(DrawableUtil.init().createDropDownDrawable(activity,JfColors.get("kam_form_bg_color"), JfColors.get("kam_form_bg_color"), JfColors.get("kam_cell_title_fg_color")));
                    }

                    //checking selected default unit
                    int unitIndex = 0;
                    // Preselects default_unit when it is one of the units, otherwise the first.
                    // For example, units [g, kg] with default_unit "kg" give index 1.
                    if (!fields.default_unit.isEmpty() && fields.controlValue.contains(fields.default_unit)) {
                        int defPostion = fields.controlValue.indexOf(fields.default_unit);
                        unitIndex = defPostion;
                    }
                    spinner.setSelection(unitIndex);

                    spinner.setTag(fields.shortName+i);
                    relativeLayout.addView(spinner);
                }

                // getValueArray gives [quantity, unit]. uploadKamDesign posts the quantity under
                // the short code and the unit as unit_of_measurement.
                FinalizedTextFieldWithDropDownHolder finalizedTextField = new FinalizedTextFieldWithDropDownHolder(
                        quantityTextfield, spinner, fields.controlValue
                );
                textFieldWithDropDownList.put(fields.shortName, finalizedTextField);
                tags.put("quantity_with_unit"+i, finalizedTextField);

                llFormHolder.addView(relativeLayout);
            }else if (fields.shortName.toLowerCase().contains("behalf_client_id")) {
                // The client picker. fetch_clientcompnay fills the shared list and this picker
                // later, so the picker exists before the reply arrives.
                etClientCompany = new CustomSearchableSpinner(activity);
                // The shared client list is emptied first, so while the fetch runs the picker's
                // listener finds it empty and ignores selections.
                SingletonClass.getinstance().ClientCompany = new ArrayList<>();
                fetch_clientcompnay();

                TextView label_select_cc = new TextView(activity);
                LinearLayout.LayoutParams textlayoutParamsss = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textlayoutParamsss.setMargins(0, 20, 0, 0);
                if (fields.require.equalsIgnoreCase("1") || (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty())){
                    label_select_cc.setText(Html.fromHtml(fields.fieldName + requiredStar));
                }else{
                    label_select_cc.setText(fields.fieldName);
                }
                label_select_cc.setLayoutParams(textlayoutParamsss);
                label_select_cc.setTextColor(JfColors.get("order_placed_subtitle_fg_color"));
                llFormHolder.addView(label_select_cc);
                labelList.put(fields.shortName, (label_select_cc));

                custom_list = new ArrayList<>();
                // Until fetch_clientcompnay returns with clients, the rows are the Retailer names
                // from SingletonClass, not client companies.
                for (int j = 0; j < SingletonClass.getinstance().Retailer.size(); j++) {
                    custom_list.add("" + SingletonClass.getinstance().Retailer.get(j).getName());
                }
                LinearLayout lytSpinner = new LinearLayout(activity);
                lytSpinner.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lytSpinnerParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lytSpinnerParam.setMargins(0, 10, 0, 15);
                lytSpinnerParam.gravity = Gravity.CENTER_VERTICAL;
                lytSpinner.setGravity(Gravity.CENTER_VERTICAL);

                lytSpinner.setLayoutParams(lytSpinnerParam);
                spinnerArrayAdapter_clientCompany = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, custom_list);
                spinnerArrayAdapter_clientCompany.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                LinearLayout.LayoutParams params123 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                etClientCompany.setLayoutParams(params123);
                etClientCompany.setTitle(fields.fieldName);
                etClientCompany.setBackground(DrawableUtil.init().createDropDownDrawable(activity,JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                etClientCompany.setAdapter(spinnerArrayAdapter_clientCompany);
                etClientCompany.setTag(fields.shortName+i);

                // Takes the id at the selected position from ClientCompany, which has the same
                // order as the rows once the fetch has run. For any row but SELECT it then loads
                // that client's persons into the person picker.
                etClientCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Child 0 is the closed spinner's shown row, recoloured for the
                        // login_register theme. It can be null before layout.
                        if ((TextView) adapterView.getChildAt(0) != null) {
                            ((TextView) adapterView.getChildAt(0)).setTextColor(JfColors.get("login_register_fg_color"));
                        }
                        if (!SingletonClass.getinstance().ClientCompany.isEmpty()) {
                            // The SELECT row also sets the id, to "", and so clears the earlier
                            // choice.
                            selectedclientCompnayId = SingletonClass.getinstance().ClientCompany.get(position).getId();
                        Log.d("vvvv", SingletonClass.getinstance().ClientCompany.get(position).getCompany_name());
                        // The SELECT row does not load persons, so the person picker keeps
                        // whatever it last showed.
                        if (!SingletonClass.getinstance().ClientCompany.get(position).getCompany_name().equalsIgnoreCase("select")) {
                            fetchPersonName(selectedclientCompnayId);
                        }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Opens the add-client screen in client/new mode; the client added comes back chosen.
                Button buttonadd = new Button(activity);
                // The Add button is 65 by 40 dp and sits to the right of the weighted picker.
                LinearLayout.LayoutParams buttonparm = new LinearLayout.LayoutParams(
                        ViewUtil.init().getPixelsInDP(activity, 65),
                        ViewUtil.init().getPixelsInDP(activity, 40));
                buttonparm.setMargins(ViewUtil.init().getPixelsInDP(activity, 8), 0, 0, 0);
                buttonadd.setLayoutParams(buttonparm);
                buttonadd.setGravity(Gravity.CENTER);
                buttonadd.setPadding(ViewUtil.init().getPixelsInDP(activity, 4), 0, ViewUtil.init().getPixelsInDP(activity, 4), 0);
                buttonadd.setText("Add");
                buttonadd.setBackground(DrawableUtil.init().makeFullBorder(activity, JfColors.get("nav_secondary_bar_button_border"), JfColors.get("nav_secondary_bar_button_bg"), ViewUtil.init().getPixelsInDP(activity, 2), 2));
                buttonadd.setTextColor(JfColors.get("nav_secondary_bar_button_fg"));
                buttonadd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                buttonadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addRecord("client");
                    }
                });
                lytSpinner.addView(etClientCompany);
                lytSpinner.addView(buttonadd);
                // tags holds the picker's tag string here, not the view.
                tags.put("dropDownListNew" + i, etClientCompany.getTag());
                // Filed under its short code in dropDownListNew. uploadKamDesign posts
                // selectedclientCompnayId for it when the code is behalf_client_id.
                dropDownListNew.put(fields.shortName, etClientCompany);

                llFormHolder.addView(lytSpinner);
            }else if (fields.shortName.toLowerCase().contains("vendor_id")) {
                addVendorPicker(fields, i);
            }else if (fields.shortName.toLowerCase().contains("behalf_user_id")) {
                // The person picker. Its list follows the client chosen in the client picker, and
                // it has no Add button.
                etPersonName = new CustomSearchableSpinner(activity);
                SingletonClass.getinstance().CompanyPersonName = new ArrayList<>();

                TextView label_select_vendor = new TextView(activity);
                LinearLayout.LayoutParams textlayoutParamssss = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textlayoutParamssss.setMargins(0, 20, 0, 0);
                if (fields.require.equalsIgnoreCase("1") || (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty())){
                    label_select_vendor.setText(Html.fromHtml(fields.fieldName + requiredStar));
                }else{
                    label_select_vendor.setText(fields.fieldName);
                }
                label_select_vendor.setLayoutParams(textlayoutParamssss);
                label_select_vendor.setTextColor(JfColors.get("order_placed_subtitle_fg_color"));
                llFormHolder.addView(label_select_vendor);
                labelList.put(fields.shortName, label_select_vendor);

                customName_list = new ArrayList<>();
                // CompanyPersonName was just replaced by an empty list, so the picker starts with
                // no rows until a client is chosen.
                for (int j = 0; j < SingletonClass.getinstance().CompanyPersonName.size(); j++) {
                    customName_list.add("" + SingletonClass.getinstance().CompanyPersonName.get(j).getFull_name());
                }
                LinearLayout lytSpinner1 = new LinearLayout(activity);
                lytSpinner1.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lytSpinnerParam1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lytSpinnerParam1.setMargins(0, 10, 0, 15);
                lytSpinnerParam1.gravity = Gravity.CENTER_VERTICAL;
                lytSpinner1.setGravity(Gravity.CENTER_VERTICAL);

                lytSpinner1.setLayoutParams(lytSpinnerParam1);
                spinnerArrayAdapter_personName = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, customName_list);
                spinnerArrayAdapter_personName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                etPersonName.setLayoutParams(params3);
                // Title of the searchable dialog, "Select " plus the field name.
                etPersonName.setTitle("Select "+fields.fieldName);
                etPersonName.setBackground(DrawableUtil.init().createDropDownDrawable(activity,JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
                etPersonName.setAdapter(spinnerArrayAdapter_personName);
                etPersonName.setTag(fields.shortName+i);
                etPersonName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        if ((TextView) adapterView.getChildAt(0) != null) {
                            ((TextView) adapterView.getChildAt(0)).setTextColor(JfColors.get("login_register_fg_color"));
                        }
                        // The id at the same position in CompanyPersonName. Once the reply has
                        // run, its first entry is the SELECT row with id "".
                        if (!SingletonClass.getinstance().CompanyPersonName.isEmpty()) {
                            selectedPersonId = SingletonClass.getinstance().CompanyPersonName.get(position).getId();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Only the picker goes into the row; the person list cannot be added to here.
                lytSpinner1.addView(etPersonName);
                tags.put("dropDownListNew" + i, etPersonName.getTag());
                dropDownListNew.put(fields.shortName, etPersonName);

                llFormHolder.addView(lytSpinner1);
            }else if (fields.controlType.equalsIgnoreCase("Dropdown")) {
                // Plain spinner unless catalogue_selection_based_on is button or buttonflow; then
                // a JfTBG button row is built instead. validate checks the same setting to choose
                // how to check the field.
                if (!(SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button") || SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow"))) {
                    //if dropdown is not in button field
                    TextView label = new TextView(activity);
                    LinearLayout.LayoutParams textlayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textlayoutParams.setMargins(0,ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp),0,0);
                    label.setPadding(0, ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp), 0, 10);
                    label.setLayoutParams(textlayoutParams);
                    if (fields.require.equalsIgnoreCase("1") || (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty())){
                        label.setText(Html.fromHtml(fields.fieldName + requiredStar));
                    }else{
                        label.setText(fields.fieldName);
                    }
                    label.setTextSize(labelSize);
                    label.setTextColor(JfColors.get("kam_cell_title_fg_color"));
                    label.setAlpha(0.8f);
                    llFormHolder.addView(label);
                    labelList.put(fields.shortName, label);

                    // value is applied after default_select, so it wins. An option that is not in
                    // the list (-1) falls back to the first. For example, options [Yes, No] with
                    // value "No" select 1, and value "Maybe" selects 0.
                    int selectedItemPosition = 0;

                    if (fields.default_select != null && !fields.default_select.isEmpty()) {

                        selectedItemPosition = fields.controlValue.indexOf(fields.default_select);
                    }


                    if (fields.value != null && !fields.value.isEmpty()) {

                        selectedItemPosition = fields.controlValue.indexOf(fields.value);
                    }

                    if (selectedItemPosition < 0) {
                        selectedItemPosition = 0;
                    }


                    Spinner dropDown1 = new Spinner(activity);
                    ArrayAdapter<String> myAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item,
                            fields.controlValue);

                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(activity, 40));
                    params1.setMargins(0, 10, 0, 0);
                    dropDown1.setLayoutParams(params1);
                    dropDown1.setAdapter(myAdapter);

                    dropDown1.setSelection(selectedItemPosition);
                    dropDown1.setBackground(DrawableUtil.init().createDropDownDrawable(activity,JfColors.get("kam_form_bg_color"), JfColors.get("kam_cell_title_fg_color"), JfColors.get("kam_cell_title_fg_color")));
                    dropDown1.setTag(fields.shortName+i);
                    // With has_child_param "1", each dependant code s marks as candidates the
                    // fields whose short code contains s. The candidate equal to s + "_" + the
                    // chosen option (ignoring case) is shown and made required; the other
                    // candidates are hidden and made optional. For example, s "stone" with "Ruby"
                    // chosen shows stone_ruby and hides stone_emerald.
                    dropDown1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            String selectedItem = fields.controlValue.get(position);
                            // has_child_param is compared with equals on the field itself, so the
                            // field is expected to carry it.
                            if (fields.has_child_param.equals("1")) {
                                for (final FormFields fields1 : formFieldlist) {
                                    for (String s : fields.dependant_shortcodes) {
                                        if (fields1.shortName.contains(s)) {
                                            if ((s + "_" + selectedItem).equalsIgnoreCase(fields1.shortName)) {
                                                // Only dependants that are plain spinners are
                                                // toggled here. Other kinds of dependants keep their
                                                // state.
                                                if(dropDownList.containsKey(fields1.shortName)){
                                                    if(labelList.containsKey(fields1.shortName)){
                                                        labelList.get(fields1.shortName).setVisibility(View.VISIBLE);
                                                    }
                                                    dropDownList.get(fields1.shortName).setVisibility(View.VISIBLE);
                                                    fields1.isActive = true;
                                                    fields1.require = "1";
                                                }
                                            } else {
                                                if(dropDownList.containsKey(fields1.shortName)){
                                                    if(labelList.containsKey(fields1.shortName)){
                                                        labelList.get(fields1.shortName).setVisibility(View.GONE);
                                                    }
                                                    dropDownList.get(fields1.shortName).setVisibility(View.GONE);
                                                    fields1.isActive = false;
                                                    fields1.require = "0";
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    tags.put("Dropdown"+i, dropDown1);

                    //Setting up the Condition for Dropdown START
                    if (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty() && fields.condition_option != null && !fields.condition_option.isEmpty()) {
                        //means it has a condition

                        if(dropDownList.containsKey(fields.condition_shortcode)){
                            // Exact, case-sensitive match on the controller's selected item,
                            // unlike the button-group check. A controller built later is not in
                            // dropDownList yet, so the field then stays visible with its own
                            // require flag.
                            if(dropDownList.get(fields.condition_shortcode).getSelectedItem().equals(fields.condition_option)){

                            }else{
                                label.setVisibility(View.GONE);
                                dropDown1.setVisibility(View.GONE);
                                fields.isActive = false;
                                fields.require = "0";
                            }
                        }
                    }
                    //Setting up the Condition for Dropdown END


                    dropDownList.put(fields.shortName, dropDown1);
                    llFormHolder.addView(dropDown1);
                } else {
                    //if dropdown is in button field

                    TextView label = new TextView(activity);
                    LinearLayout.LayoutParams textlayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textlayoutParams.setMargins(0,ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp),0,0);
                    label.setPadding(0, ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp), 0, 10);
                    label.setLayoutParams(textlayoutParams);
                    if (fields.require.equalsIgnoreCase("1") || (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty())){
                        label.setText(Html.fromHtml(fields.fieldName + requiredStar));
                    }else{
                        label.setText(fields.fieldName);
                    }
                    label.setTextSize(labelSize);
                    label.setTextColor(JfColors.get("kam_cell_title_fg_color"));
                    label.setAlpha(0.8f);
                    llFormHolder.addView(label);
                    labelList.put(fields.shortName, label);

                    // The selected button is the first option, then default_select, then value;
                    // each later one present wins. For example, options [18K, 22K] with value
                    // "22K" start on 22K.
                    String indexLocation = "";
                    if (fields.controlValue != null && fields.controlValue.size() > 0) {
                        indexLocation = fields.controlValue.get(0);
                    }

                    if (fields.default_select != null && !fields.default_select.isEmpty()) {
                        indexLocation = fields.default_select;
                    }
                    if (fields.value != null && !fields.value.isEmpty()) {
                        indexLocation = fields.value;
                    }
                    // The JfTBG builder makes one horizontal, single-row button group over the
                    // options, selected by item text and coloured from the theme.
                    final JfTBG jtbg = JfTBG.with(activity)
                            .setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_WRAP_CONTENT)
                            .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                            .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                            .setDataList(fields.controlValue)
                            .setIsItemBase(true)
                            .setSelectedItem(indexLocation)
                            .setColors(
                                    JfColors.get("button_unselected_bg_color"),
                                    JfColors.get("btn_primary_color"),
                                    JfColors.get("button_unselected_fg_color"),
                                    JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("button_unselected_border_color"),
                                    JfColors.get("btn_primary_color")
                            )
                            .setSelectListener(new JfTBG.ItemListener() {
                                // Same dependant rule as the spinner listener. Here the dependants
                                // are button groups, shown or hidden with their labels, or text
                                // fields, whose inputs are toggled but whose labels stay as they
                                // are.
                                @Override
                                public void onItemClick(String item, int position) {
                                    String selectedItem = item;
                                    if (fields.has_child_param.equals("1")) {
                                        for (final FormFields fields1 : formFieldlist) {
                                            for (String s : fields.dependant_shortcodes) {
                                                if (fields1.shortName.contains(s)) {
                                                    if ((s + "_" + selectedItem).equalsIgnoreCase(fields1.shortName)) {
                                                        // Button-group dependants are tried before text
                                                        // fields, so a short code in both maps is handled as
                                                        // a button group.
                                                        if(tbgList.containsKey(fields1.shortName)){
                                                            if(labelList.containsKey(fields1.shortName)){
                                                                labelList.get(fields1.shortName).setVisibility(View.VISIBLE);
                                                            }
                                                            tbgList.get(fields1.shortName).getRvInstance().setVisibility(View.VISIBLE);
                                                            fields1.isActive = true;
                                                            fields1.require = "1";
                                                        }else if(textFieldList.containsKey(fields1.shortName)){
                                                            textFieldList.get(fields1.shortName).setVisibility(View.VISIBLE);
                                                            fields1.isActive = true;
                                                            fields1.require = "1";
                                                        }
                                                    } else {
                                                        if(tbgList.containsKey(fields1.shortName)){
                                                            if(labelList.containsKey(fields1.shortName)){
                                                                labelList.get(fields1.shortName).setVisibility(View.GONE);
                                                            }
                                                            tbgList.get(fields1.shortName).getRvInstance().setVisibility(View.GONE);
                                                            fields1.isActive = false;
                                                            fields1.require = "0";
                                                        }else if(textFieldList.containsKey(fields1.shortName)){
                                                            textFieldList.get(fields1.shortName).setVisibility(View.GONE);
                                                            fields1.isActive = false;
                                                            fields1.require = "0";
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                    // Registered before the condition check below, so later fields can use this
                    // group as their controller.
                    tbgList.put(fields.shortName, jtbg);
                    llFormHolder.addView(jtbg.createView());
                    jtbg.getRvInstance().setPadding(0,0,0,ViewUtil.init().getPixelsInDP(activity, 3));

                    //Setting up the Condition for Buttons START
                    if (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty() && fields.condition_option != null && !fields.condition_option.isEmpty()) {
                        //means it has a condition
                        if(tbgList.containsKey(fields.condition_shortcode)){
                            // Compared with the controller's selection at build time, ignoring
                            // case. A later change on the controller toggles this field only if it
                            // is also one of the controller's dependants.
                            if(tbgList.get(fields.condition_shortcode).getSelectedItem().equalsIgnoreCase(fields.condition_option)){

                            }else{
                                label.setVisibility(View.GONE);
                                jtbg.getRvInstance().setVisibility(View.GONE);
                                fields.isActive = false;
                                fields.require = "0";
                            }
                        }
                    }
                    //Setting up the Condition for Buttons END

                    tags.put("Buttons"+i, jtbg);
                }
            } else if (fields.controlType.equalsIgnoreCase("TextArea")) {
                TextView label = new TextView(activity);
                LinearLayout.LayoutParams labelparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelparams.setMargins(0,ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp),0,0);
                label.setLayoutParams(labelparams);
                if (fields.require.equalsIgnoreCase("1") || (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty())){
                    label.setText(Html.fromHtml(fields.fieldName + requiredStar));
                }else{
                    label.setText(fields.fieldName);
                }
                label.setTextSize(labelSize);
                label.setTextColor(JfColors.get("kam_cell_title_fg_color"));
                label.setPadding(0, ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp), 0, 10);
                label.setAlpha(0.8f);
                llFormHolder.addView(label);
                labelList.put(fields.shortName, (label));

                // A multi-line input at least 90 dp high, drawn as a bordered box with its
                // underline hidden.
                MaterialEditText textfield = new MaterialEditText(activity);
                LinearLayout.LayoutParams textfieldlayoutparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textfield.setLayoutParams(textfieldlayoutparams);
                textfield.setMinHeight(ViewUtil.init().getPixelsInDP(activity, 90));
                textfield.setTextSize(textSize);
                textfield.setFloatingLabelText(fields.fieldName);
                textfield.setTag(fields.shortName+i);
                textfield.setFloatingLabel(MaterialEditText.FLOATING_LABEL_NONE);
                textfield.setFloatingLabelTextSize(floatingLabelSize);
                textfield.setPaddings(10, 0, 0, 0);
                textfield.setAccentTypeface(tv_font_holder.getTypeface());
                textfield.setTypeface(tv_font_holder.getTypeface());
                textfield.setGravity(Gravity.START);
                textfield.setImeOptions(EditorInfo.IME_ACTION_DONE);
                textfield.setMetHintTextColor(JfColors.get("kam_cell_title_fg_color"), 0.8f);
                textfield.setMetTextColor(JfColors.get("kam_cell_title_fg_color"));
                textfield.setHideUnderline(true);

                textfield.setBackground(DrawableUtil.init().makeFullBorder(activity, JfColors.get("matrix_fsv_textfield_border_color"), JfColors.get("matrix_fsv_textfield_bg_color"), ViewUtil.init().getPixelsInDP(activity, 2), ViewUtil.init().getPixelsInDP(activity, 1)));

                // Only default_select pre-fills a text area; value and control_value are not
                // applied here.
                if (fields.default_select != null && !fields.default_select.isEmpty()) {
                    textfield.setText(fields.default_select);
                }


                tags.put("TextArea"+i, textfield.getTag());
                textAreaList.put(fields.shortName, textfield);
                llFormHolder.addView(textfield);
            } else if (fields.controlType.equalsIgnoreCase("Label")) {
                // A static text from the first control_value, with no star. Because it sits in
                // labelViewList, that text is posted as the field's value.
                TextView label = new TextView(activity);
                LinearLayout.LayoutParams labelparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelparams.setMargins(0,ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp), 0,10);
                label.setPadding(0, ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp), 0, 10);
                label.setLayoutParams(labelparams);
                if (fields.controlValue != null && fields.controlValue.size() > 0) {
                    label.setText(fields.controlValue.get(0));
                }
                label.setTextSize(16);
                label.setTextColor(JfColors.get("kam_cell_title_fg_color"));
                llFormHolder.addView(label);

                // Kept apart from labelList, which holds the labels above inputs, so this text is
                // what gets posted.
                labelViewList.put(fields.shortName, label);
                tags.put("Label"+i, label);
            } else if (fields.controlType.equalsIgnoreCase("date_picker")) {

                TextView label = new TextView(activity);
                LinearLayout.LayoutParams textlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (fields.require.equalsIgnoreCase("1") || (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty())){
                    label.setText(Html.fromHtml(fields.fieldName + requiredStar));
                }else{
                    label.setText(fields.fieldName);
                }
                textlayoutParams.setMargins(0,ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp),0,10);
                label.setTextSize(labelSize);
                label.setTextColor(JfColors.get("kam_cell_title_fg_color"));
                label.setPadding(0, ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp), 0, 10);
                label.setAlpha(0.8f);
                llFormHolder.addView(label);
                labelList.put(fields.shortName, label);

                // A TextView used as the date field. Tapping it opens a picker, and the chosen
                // date is written back as dd-MM-yyyy.
                TextView dateView = new TextView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,0,0,ViewUtil.init().getPixelsInDP(activity, 12));
                dateView.setLayoutParams(params);
                // The first control_value, then default_select, gives the starting text. The click
                // handler parses that text as dd-MM-yyyy.
                if (fields.controlValue != null && fields.controlValue.size() > 0) {
                    dateView.setText(fields.controlValue.get(0));
                }
                if (fields.default_select != null && !fields.default_select.isEmpty()) {
                    dateView.setText(fields.default_select);
                }
                dateView.setTextSize(16);
                dateView.setPadding(ViewUtil.init().getPixelsInDP(activity, 8), ViewUtil.init().getPixelsInDP(activity, 8), ViewUtil.init().getPixelsInDP(activity, 8), ViewUtil.init().getPixelsInDP(activity, 8));
                dateView.setTextColor(ContextCompat.getColor(activity, R.color.textColorPrimary));
                dateView.setBackgroundResource(R.drawable.bottom_line_grey);
                dateView.setBackground(DrawableUtil.init().makeFullBorder(activity, JfColors.get("kam_cell_title_fg_color"), JfColors.get("kam_form_bg_color"),  2, 2));
                dateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_date_range_24, 0);

                // The current text is parsed as dd-MM-yyyy so that the picker opens on that date.
                dateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar calendar = Calendar.getInstance();
                        // Uses the same pattern that onDateSet writes, so a date chosen here
                        // reopens on itself.
                        Date date = DateUtil.strToDate("dd-MM-yyyy", dateView.getText().toString());
                        calendar.setTime(date);
                        openDatePickerDialog(dateView,calendar);
                    }
                });
                dateViewList.put(fields.shortName, dateView);
                llFormHolder.addView(dateView);
                tags.put("date_picker"+i, dateView);
            }else if (fields.controlType.equalsIgnoreCase("RangeTextfield")) {

                //creating a label above the range fields
                TextView label = new TextView(activity);
                LinearLayout.LayoutParams labelparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelparams.setMargins(0,ViewUtil.init().getPixelsInDP(activity, marginTopAboveLabelInDp),0,0);
                label.setLayoutParams(labelparams);

                if (fields.require.equalsIgnoreCase("1") || (fields.condition_shortcode != null && !fields.condition_shortcode.isEmpty())){
                    label.setText(Html.fromHtml(fields.fieldName + requiredStar));
                }else{
                    label.setText(fields.fieldName);
                }

                label.setTextColor(JfColors.get("kam_cell_title_fg_color"));
                label.setAlpha(0.8f);
                label.setTextSize(labelSize);
                llFormHolder.addView(label);

                //Creating new LinearLayout For RANGES
                LinearLayout rangeTextFields = new LinearLayout(activity);
                rangeTextFields.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rangeTextFieldslayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rangeTextFieldslayoutParams.gravity = Gravity.CENTER_VERTICAL;
                rangeTextFields.setGravity(Gravity.CENTER_VERTICAL);
                rangeTextFields.setLayoutParams(rangeTextFieldslayoutParams);


                //editText for From
                MaterialEditText edittext_from = new MaterialEditText(activity);
                LinearLayout.LayoutParams editText_from_params = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                edittext_from.setLayoutParams(editText_from_params);
                edittext_from.setTextSize(textSize);
                edittext_from.setHint(getString(R.string.from));
                edittext_from.setFloatingLabelText(getString(R.string.from));
                edittext_from.setPaddings(10, 0, 0, 0);
                edittext_from.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
                edittext_from.setFloatingLabelTextSize(floatingLabelSize);
                edittext_from.setAccentTypeface(tv_font_holder.getTypeface());
                edittext_from.setSingleLine();
                edittext_from.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                edittext_from.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                edittext_from.setTag(fields.shortName+i+"_from");


                edittext_from.setPrimaryColor(JfColors.get("kam_cell_title_fg_color"));
                edittext_from.setFloatingLabelTextColor(JfColors.get("kam_cell_title_fg_color"),0.8f);
                edittext_from.setMetHintTextColor(JfColors.get("kam_cell_title_fg_color"),0.80f);
                edittext_from.setMetTextColor(JfColors.get("kam_cell_title_fg_color"));
                edittext_from.setBaseColor(JfColors.get("kam_cell_title_fg_color"));
                edittext_from.setUnderlineColor(JfColors.get("kam_cell_title_fg_color"));
                rangeTextFields.addView(edittext_from);

                //separator between From and To
                TextView tvAboveRang = new TextView(activity);
                LinearLayout.LayoutParams tvAboveRangLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvAboveRangLp.setMargins(ViewUtil.init().getPixelsInDP(activity, 8),0,ViewUtil.init().getPixelsInDP(activity, 8),0);
                tvAboveRang.setText("-");
                tvAboveRang.setLayoutParams(tvAboveRangLp);
                tvAboveRang.setTextColor(getResources().getColor(R.color.grey_60));
                rangeTextFields.addView(tvAboveRang);

                //editText for To
                MaterialEditText edittext_to = new MaterialEditText(activity);
                LinearLayout.LayoutParams editText_to_params = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                edittext_to.setLayoutParams(editText_to_params);
                edittext_to.setTextSize(textSize);
                edittext_to.setHint(getString(R.string.to));
                edittext_to.setFloatingLabelText(getString(R.string.to));
                edittext_to.setPaddings(10, 0, 0, 0);
                edittext_to.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
                edittext_to.setFloatingLabelTextSize(floatingLabelSize);
                edittext_to.setAccentTypeface(tv_font_holder.getTypeface());
                edittext_to.setSingleLine();
                edittext_to.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                edittext_to.setImeOptions(EditorInfo.IME_ACTION_DONE);
                edittext_to.setTag(fields.shortName+i+"_to");


                edittext_to.setPrimaryColor(JfColors.get("kam_cell_title_fg_color"));
                edittext_to.setFloatingLabelTextColor(JfColors.get("kam_cell_title_fg_color"),0.8f);
                edittext_to.setMetHintTextColor(JfColors.get("kam_cell_title_fg_color"),0.80f);
                edittext_to.setMetTextColor(JfColors.get("kam_cell_title_fg_color"));
                edittext_to.setBaseColor(JfColors.get("kam_cell_title_fg_color"));
                edittext_to.setUnderlineColor(JfColors.get("kam_cell_title_fg_color"));

                rangeTextFields.addView(edittext_to);

                // default_select is split on "-": "10-20" fills From 10 and To 20, and "10" fills
                // only From.
                if (fields.default_select != null && !fields.default_select.isEmpty()) {
                    String defaultChoice = fields.default_select;
                    String[] myList = defaultChoice.split("-");
                    if (myList.length >= 1 && myList[0] != null) {
                        edittext_from.setText(myList[0]);
                    }
                    if (myList.length >= 2 && myList[1] != null) {
                        edittext_to.setText(myList[1]);
                    }
                }

                llFormHolder.addView(rangeTextFields);

                // validate uses hasValidRange. uploadKamDesign posts getValueArray as from_<code>
                // and to_<code>.
                FinalizedMinMaxHolder rg = new FinalizedMinMaxHolder(edittext_from, edittext_to);
                tags.put("RangeTextfield"+i, edittext_from.getTag());
                textFieldRangList.put(fields.shortName, rg);
            }
        }
    }

    private boolean validate() {
        // With syod_image_required "Yes", at least one image is needed, stored or picked.
        if (SingletonClass.getinstance().settings.get("syod_image_required").equalsIgnoreCase("Yes")) {
            if (images == null || images.size() == 0) {
                JfToast.makeText(activity, getString(R.string.handling_atleat1image), Toast.LENGTH_LONG);
                return false;
            }
        }

        // The result is whatever the last field that set it left. Each passing check sets true; a
        // failure sets false and stops the loop. If no field sets it, for example when no field is
        // active, the method returns false.
        boolean validate = false;
        for (int i = 0; i < formFieldlist.size(); i++) {
            // Fields hidden by a condition or a dependant listener have isActive false and are not
            // checked.
            if (formFieldlist.get(i).isActive) {
                if (formFieldlist.get(i).controlType.equalsIgnoreCase("Textfield") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {

                    // email_send_mail needs text that matches Patterns.EMAIL_ADDRESS. Empty text
                    // gets "please enter" and a non-matching address gets the invalid-email error.
                    if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("email_send_mail")) {
                        String mail = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();
                        if (mail == null || mail.equals("")) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.please_enter) + formFieldlist.get(i).fieldName);
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            validate = false;
                            break;
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.invaild_email));
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            validate = false;
                            break;
                        }
                    } else if (formFieldlist.get(i).validationOptions.equalsIgnoreCase("mobile_number")) {
                        // mobile_number: empty text asks for the field. isValidTelephoneNumber
                        // returning true is the error case.
                        String phoneNo = textFieldList.get(formFieldlist.get(i).shortName).getText().toString();

                        if (phoneNo == null || phoneNo.equals("")) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.please_enter) + formFieldlist.get(i).fieldName);
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            validate = false;
                            break;
                        } else if (isValidTelephoneNumber(phoneNo)) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.invaild_mobileno));
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            validate = false;
                            break;
                        }
                    } else {
                        // Any other validation option only requires non-empty text.
                        if (textFieldList.get(formFieldlist.get(i).shortName).getText().toString().isEmpty()) {
                            textFieldList.get(formFieldlist.get(i).shortName).setError(getString(R.string.please_enter) + formFieldlist.get(i).fieldName);
                            textFieldList.get(formFieldlist.get(i).shortName).requestFocus();
                            validate = false;
                            break;
                        }
                    }
                    // Reached only when the field passed, since each failure breaks out first.
                    validate = true;
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("quantity_with_unit") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // A missing holder fails with no message. Only the quantity is checked, not
                    // the unit.
                    FinalizedTextFieldWithDropDownHolder fd = textFieldWithDropDownList.get(formFieldlist.get(i).shortName);

                    if (fd == null) {
                        validate = false;
                        break;
                    }
                    if (fd.editText.getText().toString().isEmpty()) {
                        fd.editText.setError(getString(R.string.please_enter) + formFieldlist.get(i).fieldName);
                        fd.editText.requestFocus();
                        validate = false;
                        break;
                    }
                    validate = true;
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("Dropdown") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // Plain-spinner dropdowns are not checked: continue moves on and leaves the
                    // result as it was.
                    if (!(SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("button") || SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow"))) {
                        continue;
                    } else {
                        // A button-group dropdown fails only when its selected item is "", shown
                        // as a toast because the group has no error text.
                        if (tbgList.get(formFieldlist.get(i).shortName) != null && tbgList.containsKey(formFieldlist.get(i).shortName) && tbgList.get(formFieldlist.get(i).shortName).getSelectedItem().equalsIgnoreCase("")) {
                            JfToast.makeText(activity, getString(R.string.please_select) + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                            validate = false;
                            break;
                        }
                    }
                    validate = true;
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("RangeTextfield") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {

                    // When hasValidRange is false, each empty end gets its own error. If both are
                    // empty, focus ends on To, which is asked for last.
                    FinalizedMinMaxHolder rg = textFieldRangList.get(formFieldlist.get(i).shortName);
                    if (rg.hasValidRange()) {
                    } else {
                        // The message and focus go to the empty end; with both ends filled the
                        // field still fails without a message.
                        if (rg.etFrom == null || rg.etFrom.getText().toString().trim().equalsIgnoreCase("")) {
                            rg.etFrom.setError(getString(R.string.please_enter_from) + formFieldlist.get(i).fieldName);
                            rg.etFrom.requestFocus();
                        }
                        if (rg.etTo == null || rg.etTo.getText().toString().trim().equalsIgnoreCase("")) {
                            rg.etTo.setError(getString(R.string.please_enter_to) + formFieldlist.get(i).fieldName);
                            rg.etTo.requestFocus();
                        }
                        validate = false;
                        break;
                    }
                    validate = true;
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("RangeDropdown") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // A missing holder counts as valid here. Otherwise the toast names the From
                    // end first, then the To end.
                    FinalizedMinMaxDropDownHolder rg = dropDownRangList.get(formFieldlist.get(i).shortName);
                    if (rg == null || rg.hasValidRange()) {

                    } else {
                        if (rg.spMin == null || rg.spMin.getSelectedItem().equals("From")) {
                            JfToast.makeText(activity, getString(R.string.please_select) + formFieldlist.get(i).fieldName + getString(R.string.from_value), Toast.LENGTH_LONG);
                        } else if (rg.spMax == null || rg.spMax.getSelectedItem().equals("To")) {
                            JfToast.makeText(activity, getString(R.string.please_select) + formFieldlist.get(i).fieldName + getString(R.string.to_value), Toast.LENGTH_LONG);
                        }
                        validate = false;
                        break;
                    }
                    validate = true;
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("date_picker") && formFieldlist.get(i).require.equalsIgnoreCase("1")) {
                    // A required date that is empty fails with no message or focus change.
                    TextView dateView = dateViewList.get(formFieldlist.get(i).shortName);
                    if (dateView == null || dateView.getText().toString().isEmpty()) {
                        validate = false;
                        break;
                    }
                    validate = true;
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("behalf_client_id")) {
                    // Matched by control type here, not by short code. An id of "" (the SELECT
                    // row) or "0" counts as no client chosen.
                    if(formFieldlist.get(i).require.equalsIgnoreCase("1")){
                        if (selectedclientCompnayId.equals("0") || selectedclientCompnayId.equals("")) {
                            JfToast.makeText(activity, "Please  select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                            validate = false;
                            break;
                        }
                    }
                    validate = true;
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("behalf_user_id")) {
                    // The same rule for the person: "" or "0" fails with a toast.
                    if(formFieldlist.get(i).require.equalsIgnoreCase("1")){
                        if (selectedPersonId.equals("0") || selectedPersonId.equals("")) {
                            JfToast.makeText(activity, "Please  select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                            validate = false;
                            break;
                        }
                    }
                    validate = true;
                } else if (formFieldlist.get(i).controlType.equalsIgnoreCase("vendor_id")) {
                    // The vendor's SELECT row has id "", so an untouched picker fails when the
                    // field is required.
                    if (formFieldlist.get(i).require.equalsIgnoreCase("1") && selectedVendorId.isEmpty()) {
                        JfToast.makeText(activity, "Please  select " + formFieldlist.get(i).fieldName, Toast.LENGTH_LONG);
                        validate = false;
                        break;
                    }
                    validate = true;
                } else {
                    // Reached by fields whose type has no branch above, and by handled types whose
                    // require is not "1". require "0" passes; any other value, such as "1" on a
                    // TextArea, leaves the result as it was.
                    if (formFieldlist.get(i).require.equalsIgnoreCase("0")) {
                        validate = true;
                    } else {
                    }
                }
            }
        }
        // False also when no field ever set it, as described above.
        return validate;
    }

    private boolean isValidTelephoneNumber(String phoneNo) {
        // Returns false only for exactly ten characters, all 0-9. "+919876543210" returns true;
        // "9876543210" returns false.
        if (phoneNo.matches("[0-9]+") && phoneNo.length() == 10) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Shows the images plus one add tile at the end (getItemCount is size + 1). It works on the
     * list it is given, which in this class is always the fragment's images.
     */
    class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
        private ArrayList<Image> images = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivImage, ivImageDelete;

            public ViewHolder(View view) {
                super(view);

                ivImage = view.findViewById(R.id.ivImage);
                ivImageDelete = view.findViewById(R.id.ivImageDelete);

                // Set once per holder, so image taps open the view or remove sheet. Binding the
                // add tile replaces it with the picker listener. A position of NO_POSITION, as
                // during a change, is ignored.
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getBindingAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        showImageActionBottomSheet(position);
                    }
                });
            }
        }

        ImageAdapter(ArrayList<Image> images) {
            this.images = images;
        }

        @NonNull
        @Override
        public ImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_own_desgins, parent, false);
            return new ImageAdapter.ViewHolder(view1);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageAdapter.ViewHolder holder, int position) {
            // The position after the last image is the add tile. For example, with 5 images,
            // positions 0 to 4 show images and the tile at 5 is hidden because the limit is
            // reached.
            if (images.size() == position) {
                if (images.size() == maxImageLimit) {
                    holder.ivImage.setVisibility(View.GONE);
                } else {
                    holder.ivImage.setVisibility(View.VISIBLE);
                }
                holder.ivImage.setImageResource(R.drawable.add_img_btn);
                holder.ivImage.setColorFilter(JfColors.get("kam_cell_title_fg_color"));
                holder.ivImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.ivImageDelete.setVisibility(View.GONE);
                holder.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The picker may return at most selectedImageCount images. Camera shots
                        // can be cropped; gallery picks cannot.
                        imagePicker = JfImagePicker
                            .with(activity)
                            .setCameraEnabled(true)
                            .setGalleryEnabled(true)
                            .setHasCameraImageCropOption(true)
                            .setHasGalleryImageCropOption(false)
                            .setTotalImages(selectedImageCount)
                            .setOnImagePickedListener(new OnImagePikedListener() {
                                @Override
                                public void onImagePicked(ArrayList<Image> images) {
                                    Log.d("onImagePicked", String.valueOf(images));
                                    if (ImageAdapter.this.images == null) {
                                        ImageAdapter.this.images = new ArrayList<>();
                                    }
                                    // Picked images are appended to the shared list and a new
                                    // adapter redraws the grid. The remaining count is then
                                    // recomputed: 2 earlier plus 3 picked gives 5, so 0 remain and
                                    // the add tile hides.
                                    ImageAdapter.this.images.addAll(images);
                                    ImageAdapter imageAdapter = new ImageAdapter(ImageAdapter.this.images);
                                    rvImages.setAdapter(imageAdapter);

                                    if(ImageAdapter.this.images.size()>0){
                                        selectedImageCount = maxImageLimit-ImageAdapter.this.images.size();
                                    }else{
                                        selectedImageCount = maxImageLimit;
                                    }
                                }
                            });
                        imagePicker.show();
                    }
                });
            } else {
                // Stored images (id -4) are loaded from their URL through Glide, with default_img
                // as placeholder and on error. Picked ones are shown from their local path as a
                // URI.
                if (images.get(position).getId() == -4) {
                    GlideApp.with(activity)
                        .load(images.get(position).getPath())
                        .placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img)
                        .into(holder.ivImage);
                }else{
                    holder.ivImage.setImageURI(Uri.parse(images.get(position).getPath()));
                }
                // The delete icon stays hidden on every row; removal goes through the bottom sheet
                // opened by tapping the image.
                holder.ivImage.setTag(position+"");
                holder.ivImageDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The extra row is the add tile, drawn even when it is hidden at the limit.
            return images.size() + 1;
        }
    }

    /**
     * Opens a date picker at cal, or today when cal is null. setMinDate uses that same start, so
     * only that day or later can be picked.
     */
    private void openDatePickerDialog(TextView textview, Calendar cal) {
        if(cal == null){
            cal = Calendar.getInstance();
        }
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePickerDialog, int year, int month, int dayOfMonth) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                Date parseDate = null;
                try {
                    // month from DatePicker counts from 0, hence + 1. Day 5 and month index 2 give
                    // "5-3-" plus the year, which the format below writes back as "05-03-" plus
                    // the year.
                    parseDate = simpleDateFormat.parse(dayOfMonth + "-" + (month + 1) + "-" + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                textview.setText(simpleDateFormat1.format(parseDate));
            }
        };
        DatePickerDialog datePicker = new DatePickerDialog(activity, dateListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // The minimum is the opening date itself, so a date already set can only be moved later.
        datePicker.getDatePicker().setMinDate(cal.getTime().getTime());

        datePicker.show();
    }

    /**
     * Reuses the choose_image_from_bottomsheet layout: its camera row becomes View Image, its
     * gallery row Remove Image and its cancel row closes it. position is the grid index of the
     * tapped image.
     */
    private void showImageActionBottomSheet(final int position) {
        View dialogView = getLayoutInflater().inflate(R.layout.choose_image_from_bottomsheet, null);

        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);

        // The three texts are set in code, so the layout's own camera and gallery texts are
        // replaced.
        tvTitle.setText("Select Action");

        TextView viewImageView = (TextView) dialogView.findViewById(R.id.tvCamera);
        viewImageView.setText("View Image");

        TextView removeImageView = (TextView) dialogView.findViewById(R.id.tvGallery);
        removeImageView.setText("Remove Image");

        TextView cancelImageView = (TextView) dialogView.findViewById(R.id.tvCancel);

        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);

        removeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(getString(R.string.remove_image_msg));
                builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (images != null && images.size() > 0) {
                            // Stored images of the edited order need a server delete. Images picked in this session,
                            // and those of a repeated order, are only in memory and are dropped directly.
                            if(editing && images.get(position).getId()==-4){
                                // The image leaves the list only when the server reply succeeds.
                                // On an error nothing changes and no message is shown.
                                removeOrderImageFromServer(images.get(position).getName(), new JfServer.onJfSResponse() {
                                    @Override
                                    public void onRequestStart() {

                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        // position was captured when the sheet opened. The count
                                        // and the grid are updated only after the removal.
                                        images.remove(position);
                                        if (images != null && images.size() > 0) {
                                            selectedImageCount = maxImageLimit-images.size();
                                        }else{
                                            selectedImageCount =maxImageLimit;
                                        }

                                        // The current adapter shares images, so it only needs to
                                        // be told that the data changed.
                                        rvImages.getAdapter().notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(VolleyError error) {

                                    }
                                });
                            }else{
                                // Images picked in this session, and all images when not editing,
                                // are removed from memory only.
                                images.remove(position);
                                if (images != null && images.size() > 0) {
                                    selectedImageCount = maxImageLimit-images.size();
                                }else{
                                    selectedImageCount =maxImageLimit;
                                }

                                rvImages.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                });
                builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();

            }
        });
        viewImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
                // Every image path goes to ZoomImage, stored URLs and local paths together, with
                // mode "uri+url" and the tapped position to open on.
                if (images != null && images.size() > 0) {
                    ArrayList<String> imagePathForServerList = new ArrayList<>();
                    for (Image image1: images) {
                        imagePathForServerList.add(image1.getPath());
                    }
                    Intent intent = new Intent(activity, ZoomImage.class);
                    intent.putExtra("img_names",imagePathForServerList);
                    intent.putExtra("mode","uri+url");
                    intent.putExtra("position_vp",position);
                    activity.startActivity(intent);
                }
            }
        });
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
            }
        });

        mBottomSheetDialog.setContentView(dialogView);
        // In landscape the sheet opens 600 px tall, so its rows are visible without dragging.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
        if(ViewUtil.init().isLandScapeMode(activity)){
            mBehavior.setPeekHeight(600);
        }
        ((View) dialogView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.show();
    }

    /**
     * Asks delete_image_from_order to drop one stored file of the order being edited. It sends
     * user_id, orderId and the stored file name; the caller's callback handles the reply.
     */
    private void removeOrderImageFromServer(final String image, final JfServer.onJfSResponse onJfSResponse) {
        String folder = (String) SingletonClass.getinstance().settings.get("append_kam_path_folder");
        String url1 = net.Server + net.Folder + folder + "/delete_image_from_order";

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SingletonClass.getinstance().userId);
        map.put("order_id", orderId);
        map.put("file", image);
        // This overload of JfServer.request passes the caller's callback on directly.
        JfServer.request(activity, url1, map, "KamEdit", "delete_image_from_order", onJfSResponse);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
        JfLogger.logD("CUSTOM_ORDER", "Activity result in fragment");
        // Every result first goes to imagePicker, which handles the camera and gallery results it
        // started.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
        // Only a successful ADD_RECORD result with data adds a client or vendor.
        if (requestCode == ADD_RECORD && resultCode == Activity.RESULT_OK && data != null) {
            // The new client is appended to the shared ClientCompany list, and the picker rows are
            // rebuilt from that list so that indexes still match ids.
            if (data.hasExtra("clientDetailObj")) {
                KamOrderDetail.ClientDetails client = data.getParcelableExtra("clientDetailObj");
                ArrayList<ClientCompanyHelper> clients = SingletonClass.getinstance().ClientCompany;
                // An empty list first gets the SELECT row, so rows and ids stay aligned. For
                // example, [] becomes [SELECT, new client] and the selection moves to index 1.
                if (clients.isEmpty()) {
                    ClientCompanyHelper select = new ClientCompanyHelper();
                    select.setId("");
                    select.setCompany_name("SELECT");
                    clients.add(select);
                }
                ClientCompanyHelper added = new ClientCompanyHelper();
                added.setId(client.getId());
                added.setCompany_name(client.getCompanyName());
                clients.add(added);
                // Rebuilt from ClientCompany, not extended, so the rows also replace any Retailer
                // names shown before the fetch.
                custom_list = new ArrayList<>();
                for (ClientCompanyHelper c : clients) {
                    custom_list.add(c.getCompany_name());
                }
                spinnerArrayAdapter_clientCompany = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, custom_list);
                spinnerArrayAdapter_clientCompany.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                etClientCompany.setAdapter(spinnerArrayAdapter_clientCompany);
                // Selects the new last row, and the id is set directly as well. The picker's
                // listener may also run for this row and then load the new client's persons.
                etClientCompany.setSelection(clients.size() - 1);
                selectedclientCompnayId = added.getId();
            } else if (data.hasExtra("vendorDetailObj")) {
                // The new vendor is appended after the fetched ones and chosen by its id through
                // showVendors.
                KamOrderDetail.VendorDetails vendor = data.getParcelableExtra("vendorDetailObj");
                vendors.add(vendor);
                showVendors(vendor.getId());
            }
        }
    }

    /** The Add button of the client or vendor picker (fromcome "client" or "vendor"): the record added comes back in onActivityResult. */
    private void addRecord(String fromcome) {
        // Opens AddClientVendorActivity in "new" mode with sendResultBack, so the record added
        // comes back instead of the screen just saving it.
        Intent intent = new Intent(activity, AddClientVendorActivity.class);
        intent.putExtra("fromcome", fromcome);
        intent.putExtra("mode", "new");
        intent.putExtra("sendResultBack", true);
        activity.startActivityForResult(intent, ADD_RECORD);
    }

    /**
     * The vendor (karigar) picker, built like the client one: its label, a searchable list of the
     * company's vendors after a "SELECT" row, and an Add button.
     */
    private void addVendorPicker(FormFields fields, int i) {
        TextView label = new TextView(activity);
        // Unlike the other pickers, the star here depends only on require, not on a
        // condition_shortcode.
        label.setText(fields.require.equalsIgnoreCase("1") ? Html.fromHtml(fields.fieldName + requiredStar) : fields.fieldName);
        label.setPadding(0, 20, 0, 0);
        label.setTextColor(JfColors.get("order_placed_subtitle_fg_color"));
        llFormHolder.addView(label);
        labelList.put(fields.shortName, label);

        etVendor = new CustomSearchableSpinner(activity);
        // Width 0 with weight 1 lets the picker take the row's width left over by the Add button.
        etVendor.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        etVendor.setTitle(fields.fieldName);
        etVendor.setBackground(DrawableUtil.init().createDropDownDrawable(activity, JfColors.get("login_register_bg_color"), JfColors.get("login_register_fg_color"), JfColors.get("login_register_fg_color")));
        etVendor.setTag(fields.shortName + i);
        etVendor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes vendors directly, which holds because showVendors builds the
                // rows from vendors in the same order.
                selectedVendorId = vendors.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        Button buttonadd = new Button(activity);
        buttonadd.setText("Add");
        buttonadd.setBackground(DrawableUtil.init().makeFullBorder(activity, JfColors.get("nav_secondary_bar_button_border"), JfColors.get("nav_secondary_bar_button_bg"), ViewUtil.init().getPixelsInDP(activity, 2), 2));
        buttonadd.setTextColor(JfColors.get("nav_secondary_bar_button_fg"));
        buttonadd.setOnClickListener(v -> addRecord("vendor"));

        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(etVendor);
        row.addView(buttonadd);
        llFormHolder.addView(row);
        tags.put("dropDownListNew" + i, etVendor.getTag());
        dropDownListNew.put(fields.shortName, etVendor);
        // Started after the picker is in place, since showVendors sets the adapter on etVendor
        // when the reply arrives.
        fetchVendors();
    }

    /** Loads the company's vendors (get_karigar_details) into the vendor picker. */
    private void fetchVendors() {
        // URL: server, folder, the append_kam_path_folder setting and get_karigar_details, sent
        // with user_id and company_code.
        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/get_karigar_details";
        HashMap<String, String> keyValueParam = new HashMap<>();
        keyValueParam.put("user_id", SingletonClass.getinstance().userId);
        keyValueParam.put("company_code", Constants.getCompanyCode());
        JfServer.request(activity, url, keyValueParam, false, "KamDetailsFragment", "Kam/get_karigar_details", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The array is read before vendors is cleared, so a reply without
                    // karigar_details leaves the earlier list and picker as they were.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("karigar_details");
                    vendors.clear();
                    // SELECT comes first with id "", so the picker starts on a row that validate
                    // treats as no vendor.
                    KamOrderDetail.VendorDetails select = new KamOrderDetail.VendorDetails();
                    select.setId("");
                    select.setVendorName("SELECT");
                    vendors.add(select);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        KamOrderDetail.VendorDetails vendor = new KamOrderDetail.VendorDetails();
                        vendor.setId(jsonArray.getJSONObject(j).getString("id"));
                        vendor.setVendorName(jsonArray.getJSONObject(j).getString("vendor_name"));
                        vendor.setVendorCompanyName(jsonArray.getJSONObject(j).getString("vendor_company_name"));
                        vendors.add(vendor);
                    }
                    // "" selects the SELECT row and resets selectedVendorId, dropping any earlier
                    // choice.
                    showVendors("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT);
            }
        });
    }

    /** The vendors in the picker, "name (company)", with the one of this id chosen (the "SELECT" row for ""). */
    private void showVendors(String chosenId) {
        ArrayList<String> names = new ArrayList<>();
        // chosen ends at the last vendor whose id equals chosenId. When none matches it stays 0,
        // the SELECT row.
        int chosen = 0;
        for (KamOrderDetail.VendorDetails vendor : vendors) {
            if (vendor.getId().equals(chosenId)) {
                chosen = names.size();
            }
            // The SELECT row shows just its name; a vendor shows "name (company)".
            names.add(vendor.getId().isEmpty() ? vendor.getVendorName() : vendor.getVendorName() + " (" + vendor.getVendorCompanyName() + ")");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etVendor.setAdapter(adapter);
        etVendor.setSelection(chosen);
        // Set directly rather than left to the picker's listener, so the id is right even before
        // that listener runs.
        selectedVendorId = chosenId;
    }

    /**
     * A new order's feedback, when show_kam_feedback is "Yes" and the reply carries its form
     * (feedback_data, title, subtitle, order_id): FeedbackActivity asks it in place of this form.
     */
    private boolean openFeedback(JSONObject reply) throws JSONException {
        // Opens only when show_kam_feedback is "Yes" and the reply has a non-empty feedback_data
        // array. Otherwise it returns false and the usual success alert follows.
        if (!"Yes".equalsIgnoreCase(SingletonClass.getinstance().settings.get("show_kam_feedback"))
                || !reply.has("feedback_data") || reply.getJSONArray("feedback_data").length() == 0) {
            return false;
        }
        // Each feedback field needs field_name, short_code, required_field, control_type,
        // validation_options and a control_value array. A missing one throws JSONException to the
        // caller's catch, which enables the submit button again.
        ArrayList<FormFields> feedbackFields = new ArrayList<>();
        for (int i = 0; i < reply.getJSONArray("feedback_data").length(); i++) {
            JSONObject obj = reply.getJSONArray("feedback_data").getJSONObject(i);
            FormFields field = new FormFields();
            field.fieldName = obj.getString("field_name");
            field.shortName = obj.getString("short_code");
            field.require = obj.getString("required_field");
            field.controlType = obj.getString("control_type");
            field.controlValue = new ArrayList<>();
            for (int j = 0; j < obj.getJSONArray("control_value").length(); j++) {
                field.controlValue.add(obj.getJSONArray("control_value").getString(j));
            }
            field.validationOptions = obj.getString("validation_options");
            feedbackFields.add(field);
        }
        // The new order's id is saved under kam_feedback_order before FeedbackActivity opens.
        PrefManager.saveFeedBackorderid(activity, "kam_feedback_order", reply.getString("order_id"));
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("fromcome", "KamOrder");
        intent.putExtra("title", reply.getString("title"));
        intent.putExtra("subtitle", reply.getString("subtitle"));
        intent.putExtra("FeedbackParam", feedbackFields);
        activity.startActivity(intent);
        // Closing the form here means the success alert and result 3540 of the usual path do not
        // happen.
        activity.finish();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Camera permission answers are passed to the image picker, which asked for them.
        if (imagePicker != null) {
            imagePicker.onCameraPermissionResult(requestCode, grantResults);
        }
    }

    private void submitCustomOrder() {
        // image names go into a string joined with "@@". Only picked images are also collected as
        // names and files to upload.
        ArrayList<String> imagePathForServerList = new ArrayList<>();
        ArrayList<File> imageFileToUploadOnAmazon = new ArrayList<>();
        String multipleImagePathsName="";


        // Only images picked in this session get a new name and are uploaded. Images already on
        // the server keep their stored names and are not sent again in image_name, except to the
        // new order that repeats them.
        for (int i = 0; i < images.size(); i++) {
            // Picked images (any id but -4) get a new file name, go into image_name and are
            // uploaded under that name.
            if (images.get(i).getId() != -4) {
                String fileName = getFileName();
                multipleImagePathsName+= fileName+"@@";
                imagePathForServerList.add(fileName);
                File file = new File(images.get(i).getPath());
                imageFileToUploadOnAmazon.add(file);
            } else if (!editing) {
                multipleImagePathsName+= images.get(i).getName()+"@@";
            }
        }
        // The loader stays up through upload and post. uploadKamDesign hides it when the post
        // answers or fails.
        JfLoader.getInstance().showLoader(activity, getString(R.string.wait_whilesubmitting_order));

        // Any image name, stored or new, goes through setMultiFileUpload. With only stored images,
        // its name and file lists are empty.
        if (multipleImagePathsName != null && multipleImagePathsName.length() > 0) {
            String finalMultipleImagePathsName = multipleImagePathsName;
            setMultiFileUpload(imagePathForServerList, imageFileToUploadOnAmazon, new OnMultiFileUploadListener() {
                @Override
                public void onFileUpload(int uploaded, int total) {
                    JfLogger.logD("syod_file_upload", uploaded + " / " + total + " Images Uploaded");
                }

                @Override
                public void onAllFileUpload() {
                    // Drops the trailing "@@": "a@@b@@" becomes "a@@b".
                    uploadKamDesign(finalMultipleImagePathsName.substring(0, finalMultipleImagePathsName.length() - 2));
                }
            });
        }else{
            // With no images at all, image_name is posted empty.
            uploadKamDesign("");
        }
    }

    public void uploadKamDesign(String multipleImagesName) {
        // keys is rebuilt on every submit from the fields active at that moment.
        keys = new ArrayList<>();

        for (int k = 0; k < formFieldlist.size(); k++) {
            FormFields s = formFieldlist.get(k);
            // Fields hidden by a condition or dependant listener are not posted at all.
            if (s.isActive) {
                keys.add(s.shortName);
            }
        }

        String folder = (String) SingletonClass.getinstance().settings.get("append_kam_path_folder");
        String url2 = net.Server + net.Folder + folder + "/order";
        HashMap<String, String> data = new HashMap<>();
        // Fixed parameters are put first. Field values may not use these names, or they would
        // overwrite them.
        data.put("user_id", SingletonClass.getinstance().userId);
        // is_repeat carries the order being edited, as it did when the fields were fetched; a new
        // order names none.
        data.put("is_repeat", editing ? orderId : "-1");
        data.put("cat_id", catId);
        data.put("device_type", "android");
        data.put("image_name", multipleImagesName);
        data.put("company_code", Constants.getCompanyCode());
        for (int i = 0; i < keys.size(); i++) {
            if (textFieldList.containsKey(keys.get(i))) {
                data.put(keys.get(i), textFieldList.get(keys.get(i)).getText().toString());
            } else if (textFieldWithDropDownList.containsKey(keys.get(i))) {
                // Every quantity field writes the shared unit_of_measurement key, so with several
                // such fields the last one posted sets it.
                String[] value2Param = textFieldWithDropDownList.get(keys.get(i)).getValueArray();
                data.put(keys.get(i), value2Param[0]);
                data.put("unit_of_measurement", value2Param[1]);
            } else if (dropDownList.containsKey(keys.get(i))) {
                data.put(keys.get(i), dropDownList.get(keys.get(i)).getSelectedItem().toString());
            } else if (tbgList.containsKey(keys.get(i))) {
                // A multi-select group posts its items joined with commas and is left out when
                // nothing is chosen. A single-select group posts its selected item.
                if (tbgList.get(keys.get(i)).isMultiSelect()) {
                    ArrayList<String> selectedItemList = tbgList.get(keys.get(i)).getSelectedItemList();
                    if (selectedItemList != null && selectedItemList.size() > 0) {
                        String join = TextUtils.join(",", selectedItemList);
                        data.put(keys.get(i), join);
                    }
                } else {
                    data.put(keys.get(i), tbgList.get(keys.get(i)).getSelectedItem());
                }
            } else if (textAreaList.containsKey(keys.get(i))) {
                data.put(keys.get(i), textAreaList.get(keys.get(i)).getText().toString());
            } else if (labelViewList.containsKey(keys.get(i))) {
                data.put(keys.get(i), labelViewList.get(keys.get(i)).getText().toString());
            } else if (textFieldRangList.containsKey(keys.get(i))) {
                // A range posts two keys, from_<code> and to_<code>, and nothing under the code
                // itself.
                String[] value2 = textFieldRangList.get(keys.get(i)).getValueArray();
                data.put("from_" + keys.get(i), value2[0]);
                data.put("to_" + keys.get(i), value2[1]);
            } else if (dropDownRangList.containsKey(keys.get(i))) {
                data.put(keys.get(i), dropDownRangList.get(keys.get(i)).getValue());
            } else if (dateViewList.containsKey(keys.get(i))) {
                data.put(keys.get(i), dateViewList.get(keys.get(i)).getText().toString());
            } else if (dropDownListNew.containsKey(keys.get(i))) {
                // Only the exact codes behalf_client_id, behalf_user_id and vendor_id post their
                // chosen id. A picker whose short code only contains one of them posts nothing.
                if (keys.get(i).equalsIgnoreCase("behalf_client_id")) {
                    data.put("behalf_client_id", selectedclientCompnayId);
                } else if (keys.get(i).equalsIgnoreCase("behalf_user_id")) {
                    data.put("behalf_user_id", selectedPersonId);
                } else if (keys.get(i).equalsIgnoreCase("vendor_id")) {
                    data.put("vendor_id", selectedVendorId);
                }
            }
        }
        // client_master_id comes from the stored login data, not from the client picker.
        data.put("client_master_id", PrefManager.getLoginData(activity, "client_id"));
        data.put("company_code", Constants.getCompanyCode());
        JfServer.request(activity, url2, data, false, "Custom Order", "CustomDesign", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                // Hidden as soon as any reply arrives, before it is parsed.
                JfLoader.getInstance().hideLoader(activity);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without ack throws into the catch below.
                    String ack = jsonObject.getString("ack");
                    // The field list is cleared only when ack is "1".
                    if (ack.equals("1")) {
                        formFieldlist.clear();
                        if (!editing) {
                            // Only a new order sets the flag that makes the order list reload.
                            SingletonClass.getinstance().reload_kam_order_list_after_create = true;
                            if (openFeedback(jsonObject)) {
                                return;
                            }
                        }
                        // The alert cannot be cancelled and has no cancel button, so Dismiss,
                        // which closes the screen, is the only way out.
                        JfAlerts.with(activity)
                                .setTitle(true, jsonObject.getString("title"))
                                .setMessage(false, "")
                                .setPrimaryButton(true, "Dismiss")
                                .setShowCancelBtn(false)
                                .setCancelable(false)
                                .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                                .setAlertType(JfAlerts.NOTICE)
                                .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                    @Override
                                    public void onPrimaryButtonClick() {
                                        // Result 3540 is set only on this success path, before the
                                        // screen closes (the edit screen's answer; a new order's screen just closes).
                                        activity
                                                .setResult(3540);
                                        activity.finish();
                                    }

                                    @Override
                                    public void onSecondaryButtonClick() {

                                    }
                                }).show();
                    } else {
                        // Any ack but "1" shows a generic toast and enables the button again; the
                        // form stays as filled.
                        JfToast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT);
                        ViewUtil.init().enableDisableBtn(btn_submit, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Re-enabled when the reply cannot be parsed, is not acknowledged, or the
                    // request fails.
                    ViewUtil.init().enableDisableBtn(btn_submit, true);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request hides the loader and enables the button again, with no message.
                JfLoader.getInstance().hideLoader(activity);
                ViewUtil.init().enableDisableBtn(btn_submit, true);
            }
        });
    }

    /**
     * Builds "android_", the user id, "-", a random number from Common and ".jpeg". The same name
     * is posted in image_name and used as the upload's file name.
     */
    private String getFileName() {
        String identifier = SingletonClass.getinstance().userId;
        String fixedPrefix = "android_";
        return fixedPrefix + identifier + "-" + Common.init().genRandomNumber() + ".jpeg";
    }

    private void setMultiFileUpload(ArrayList<String> imagePaths, ArrayList<File> imageFiles, OnMultiFileUploadListener onMultiFileUploadListener) {
        ArrayList<MultiFileUploadHelper> multiFileUploadHelperArrayList = new ArrayList<>();
        // Names and files are paired by index. submitCustomOrder builds both lists together, so
        // they have the same length.
        for (int i = 0; i < imagePaths.size(); i++) {
            MultiFileUploadHelper fileUploadHelper = new MultiFileUploadHelper();
            fileUploadHelper.fileName = imagePaths.get(i);
            fileUploadHelper.file = imageFiles.get(i);
            String awsPath = Common.init().getKamImageUploadPath();
            JfLogger.logD("AWS",awsPath);
            fileUploadHelper.awsPath = awsPath;
            multiFileUploadHelperArrayList.add(fileUploadHelper);
        }
        // Each entry carries its name, its file and Common's kam upload path. The uploader reports
        // progress and completion through the listener.
        AwsMultiFileUploader.setMultiFileToUploadWithCompress(
                activity,
                multiFileUploadHelperArrayList,
                onMultiFileUploadListener
        );
    }

    /**
     * Loads the client companies for the client picker. With at least one client, ClientCompany
     * becomes the SELECT row followed by the clients, the rows are rebuilt in that order, and the
     * selection resets to SELECT. An empty array changes nothing, so the picker keeps the Retailer
     * names it was built with.
     */
    public void fetch_clientcompnay() {
        String folder = (String) SingletonClass.getinstance().settings.get("append_kam_path_folder");
        String url = net.Server + net.Folder + folder + "/get_behalf_client_details";
        HashMap<String, String> keyValueParam = new HashMap<>();
        keyValueParam.put("user_id", SingletonClass.getinstance().userId);
        keyValueParam.put("company_code", Constants.getCompanyCode());
        JfServer.request(activity, url, keyValueParam, false, "KamDetailsFragment", "Kam/get_behalf_client_details", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("behalf_client_details");
                    // The shared list is only cleared when the reply has clients, so an empty
                    // reply keeps the list as it was.
                    if (jsonArray.length() > 0) {
                        SingletonClass.getinstance().ClientCompany.clear();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            jsonObject = jsonArray.getJSONObject(j);
                            // Adds the SELECT row once, before the first client, so row 0 always
                            // means none chosen.
                            if (j == 0) {
                                ClientCompanyHelper clientModel_select = new ClientCompanyHelper();
                                clientModel_select.setId("");
                                clientModel_select.setCompany_name("SELECT");

                                SingletonClass.getinstance().ClientCompany.add(clientModel_select);
                            }
                            ClientCompanyHelper clientModel = new ClientCompanyHelper();
                            clientModel.setId(jsonObject.getString("id"));
                            clientModel.setCompany_name(jsonObject.getString("company_name"));
                            SingletonClass.getinstance().ClientCompany.add(clientModel);
                        }
                        custom_list = new ArrayList<>();
                        for (int i = 0; i < SingletonClass.getinstance().ClientCompany.size(); i++) {
                            custom_list.add(SingletonClass.getinstance().ClientCompany.get(i).getCompany_name());
                        }
                        spinnerArrayAdapter_clientCompany = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, custom_list);
                        spinnerArrayAdapter_clientCompany.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // The SELECT row's id, "", clears any client chosen before.
                        selectedclientCompnayId = SingletonClass.getinstance().ClientCompany.get(0).getId();
                        // etClientCompany is set in createForm before this request starts, so the
                        // check only guards a reply without that picker.
                        if (etClientCompany != null)
                            etClientCompany.setAdapter(spinnerArrayAdapter_clientCompany);
                    }
                } catch (JSONException e) {
                    // A reply that does not parse leaves the list and the picker unchanged and is
                    // only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Loads the persons of the chosen client (behalf_client_id) into the shared CompanyPersonName
     * list and the person picker. With persons, the list is the SELECT row followed by them, in
     * the same order as the rows.
     */
    private void fetchPersonName(String client_master_id) {
        String folder = (String) SingletonClass.getinstance().settings.get("append_kam_path_folder");
        String url = net.Server + net.Folder + folder + "/get_behalf_users_details";
        HashMap<String, String> keyValueParam = new HashMap<>();
        keyValueParam.put("user_id", SingletonClass.getinstance().userId);
        keyValueParam.put("behalf_client_id", client_master_id);
        keyValueParam.put("company_code", Constants.getCompanyCode());
        JfServer.request(activity, url, keyValueParam, false, "KamDetailsFragment", "Kam/get_behalf_users_details", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("behalf_users_details");
                    // Cleared before the length check, so a client with no persons leaves the
                    // shared list empty and the picker's listener ignores selections.
                    SingletonClass.getinstance().CompanyPersonName.clear();
                    if (jsonArray.length() > 0) {
                        SingletonClass.getinstance().CompanyPersonName.clear();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            jsonObject = jsonArray.getJSONObject(j);
                            if (j == 0) {
                                CompanyPersonHelper clientModel_select = new CompanyPersonHelper();
                                clientModel_select.setId("");
                                clientModel_select.setFull_name("SELECT");
                                SingletonClass.getinstance().CompanyPersonName.add(clientModel_select);
                            }
                            CompanyPersonHelper clientModel = new CompanyPersonHelper();
                            clientModel.setId(jsonObject.getString("id"));
                            clientModel.setFull_name(jsonObject.getString("full_name"));
                            SingletonClass.getinstance().CompanyPersonName.add(clientModel);
                        }
                        customName_list = new ArrayList<>();
                        for (int i = 0; i < SingletonClass.getinstance().CompanyPersonName.size(); i++) {
                            customName_list.add(SingletonClass.getinstance().CompanyPersonName.get(i).getFull_name());
                        }
                        spinnerArrayAdapter_personName = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, customName_list);
                        spinnerArrayAdapter_personName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Resets the person to the SELECT row's "", so a person of the previous
                        // client is not kept.
                        selectedPersonId = SingletonClass.getinstance().CompanyPersonName.get(0).getId();
                        if (etPersonName != null)
                            etPersonName.setAdapter(spinnerArrayAdapter_personName);

                    }
                } catch (JSONException e) {
                    // A reply that does not parse is only logged; after the clear above, the
                    // shared list may already be empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request shows a generic toast and leaves the person list as it was.
                JfToast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT);
            }
        });
    }
}
