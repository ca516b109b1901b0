/*
 * Shows the order fields of one category as a list fetched from the server, and lets the user add,
 * edit or delete a field, or open the dropdown options of a field. onCreate reads the category id
 * from the intent and calls fetchOrderList, which refills allCategoryList and binds a new adapter.
 * Tapping a row opens the bottom sheet built by createChooser. Add and edit open
 * AddOrderFieldActivity through refreshCategory, which refetches the list when that screen returns
 * RESULT_OK. Delete asks for confirmation, then calls deleteCategoryField, which removes the row
 * locally at the tapped position without refetching.
 */
package com.evravan.jewelflowpro.feature_kam.category;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewOrderFieldsActivity extends AppCompatActivity {

    /**
     * Intent key for the category id read in onCreate; the same key string is also used to pass
     * the category id on to DropdownOptionListActivity.
     */
    public static final String EXTRA_ID = "com.evravan.jewelflowpro.feature_kam.category.id";

    private RecyclerView recyclerView;
    private LinearLayout llNoData;

    private CategoryFieldAdapter adapter;

    private NetworkCommunication net;
    /**
     * Category id taken from the intent and reused for every fetch and for the add, edit and
     * dropdown screens; it stays null if the extra is missing, and that null is then sent as
     * category_id.
     */
    private String id;
    /**
     * Rows behind the adapter; positions here match adapter positions, which lets
     * deleteCategoryField remove a row by the position captured at tap time.
     */
    private ArrayList<CategoryFieldData> allCategoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_order_fields);

        JfToolbar toolbar = new JfToolbar();
        toolbar.setUp(this, null, "Order Fields");

        net = new NetworkCommunication(ViewOrderFieldsActivity.this);

        recyclerView = findViewById(R.id.recyclerview_order_fields);
        llNoData = findViewById(R.id.llNoData);

        if (getIntent() != null) {
            id = getIntent().getStringExtra(EXTRA_ID);

            fetchOrderList(id);
        }

        Button btnAddOrderFields = findViewById(R.id.btn_addclient);
        btnAddOrderFields.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ViewOrderFieldsActivity.this, AddOrderFieldActivity.class);
                // Mode "0" with only the category id opens the form for a new field; the edit path
                // passes "1" plus the field id.
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.mode", "0");
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.category.id", id);
                // Launched through refreshCategory rather than startActivity so that a successful
                // save triggers a refetch of this list.
                refreshCategory.launch(intent);
            }
        });
    }

    /**
     * Posts the company code and category id to the category order fields endpoint, whose URL is
     * built from the server, folder and the "append_kam_path_folder" setting. A reply with ack "1"
     * carries category_fields_data, an array of objects with id, field_name and control_type; any
     * other reply may carry an error text.
     */
    private void fetchOrderList(String categoryId) {
        String URL = net.Server + net.Folder +  SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/kam2_category_order_fields_list";

        final HashMap<String, String> postparam = new HashMap<>();
        postparam.put("company_code", Constants.getCompanyCode());
        postparam.put("category_id", categoryId);

        JfServer.request(this, URL, postparam, "ViewOrderFieldsActivity", "kam2_category_order_fields_list", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String ack = jsonObject.getString("ack");

                    // Compared as a string, ignoring case; any other ack value, including a
                    // missing one, goes to the failure branch.
                    if (ack.equalsIgnoreCase("1")) {
                        // Cleared before refilling so that a refetch after add or edit does not
                        // append duplicate rows.
                        allCategoryList.clear();

                        // A missing array or a missing key in any item throws JSONException, which
                        // skips the rest of this block and lands in the catch, so no adapter is
                        // bound on that attempt.
                        JSONArray jsonArray = jsonObject.getJSONArray("category_fields_data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            CategoryFieldData data = new CategoryFieldData();
                            data.setId(object.getString("id"));
                            data.setField_name(object.getString("field_name"));
                            data.setControl_type(object.getString("control_type"));

                            allCategoryList.add(data);
                        }

                        // A fresh adapter is built on every successful fetch, so the click
                        // listener below has to be attached again each time.
                        adapter = new CategoryFieldAdapter(allCategoryList);
                        recyclerView.setAdapter(adapter);

                        adapter.setOnCategoryItemListener(new CategoryFieldAdapter.CategoryClickListener() {
                            @Override
                            public void itemClicked(CategoryFieldData data, int pos) {

                                // The third argument is true only when control_type equals
                                // "Dropdown" ignoring case, for example "dropdown" gives true and
                                // "Text" gives false; it decides whether the sheet offers the
                                // dropdown options entry.
                                createChooser(data, pos, data.getControl_type().equalsIgnoreCase("Dropdown"));
                            }
                        });

                        // An empty array is still a success, but it shows the no-data layout
                        // instead of the list.
                        if (allCategoryList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        }
                    } else {
                        // The server's error text is shown if present, otherwise a generic string;
                        // both cases fall back to the empty state.
                        if (jsonObject.has("error")) {
                            String error = jsonObject.getString("error");
                            JfToast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG);

                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            JfToast.makeText(getApplicationContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);

                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply shows the empty state without any message to the user.
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);

                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network failure also shows the empty state with no message; onRequestStart below
                // does nothing.
                recyclerView.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * Registered in a field initializer, so it exists before the activity is started, as the
     * Activity Result API requires. Only RESULT_OK refetches; a cancelled form leaves the list as
     * it is.
     */
    ActivityResultLauncher<Intent> refreshCategory = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {

                        fetchOrderList(id);
                    }
                }
            });

    /**
     * The sheet currently on screen, or null when none is open; option handlers check it, and the
     * dismiss listener resets it.
     */
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Behavior of the sheet container, used only to set the peek height in landscape.
     */
    private BottomSheetBehavior<View> mDialogBehavior;

    /**
     * Builds and shows the action sheet for one tapped field. item supplies the field id and pos
     * is the adapter position used later by the delete flow. A new dialog and view are created on
     * every call.
     */
    private void createChooser(final CategoryFieldData item, final int pos, final boolean mShowDropDownOption) {
        View chooserView = getLayoutInflater().inflate(R.layout.choose_from_bottomsheet_category, null);

        LinearLayout layout = chooserView.findViewById(R.id.catlog_layout);

        layout.setBackgroundColor(JfColors.get("sort_popup_bg_color"));

        TextView textViewDelete = chooserView.findViewById(R.id.text_view_delete);
        TextView textViewEdit = chooserView.findViewById(R.id.text_view_edit);
        TextView textViewOrderFields = chooserView.findViewById(R.id.text_view_order_fields);

        // The shared sheet layout gets field-specific labels here.
        textViewDelete.setText("Delete Field");
        textViewEdit.setText("Edit Field");

        if (mShowDropDownOption) {
            textViewOrderFields.setText("View Dropdown Options");
        } else {
            // Non-dropdown fields hide this entry, so only delete and edit remain.
            textViewOrderFields.setVisibility(View.GONE);
        }

        textViewEdit.setTextColor((JfColors.get("sort_fg_color")));
        textViewOrderFields.setTextColor(JfColors.get("sort_fg_color"));

        textViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Acts only while the sheet exists; the sheet is dismissed first, then the
                // confirmation dialog is shown in its place.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();

                    JfAlerts.with(ViewOrderFieldsActivity.this)
                            .setTitle(false, "Delete Order Fields")
                            .setMessage(true, "Are you sure you want to delete this field?")
                            .setPrimaryButton(true, "Yes")
                            .setSecondaryButton(true, "No")
                            .setShowCancelBtn(false)
                            .setTheme(
                                    JfColors.get("btn_primary_color"),
                                    JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("btn_primary_color"),
                                    JfColors.get("btn_primary_foreground_color"))
                            .setAlertType(JfAlerts.NOTICE)
                            .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                @Override
                                public void onPrimaryButtonClick() {
                                    // item and pos are the values captured when this sheet was
                                    // built; "No" just closes the dialog.
                                    deleteCategoryField(item.getId(), pos);
                                }

                                @Override
                                public void onSecondaryButtonClick() {
                                }
                            })
                            .show();
                }
            }
        });

        textViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike delete, edit launches the form whether or not the sheet is still set.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }

                Intent intent = new Intent(ViewOrderFieldsActivity.this, AddOrderFieldActivity.class);
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.mode", "1");
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.category.id", id);
                // The field id tells the form which existing field to load, together with mode
                // "1".
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.category.field.id", item.getId());
                refreshCategory.launch(intent);
            }
        });

        textViewOrderFields.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();

                    // Opened with plain startActivity, so returning from the options screen does
                    // not refetch this list.
                    Intent intent = new Intent(ViewOrderFieldsActivity.this, DropdownOptionListActivity.class);
                    intent.putExtra("com.evravan.jewelflowpro.feature_kam.field.id", item.getId());
                    intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.id", id);
                    startActivity(intent);
                }
            }
        });

        ImageView ivClose = chooserView.findViewById(R.id.ivClose);
        ivClose.setColorFilter(JfColors.get("sort_fg_color"));
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
            }
        });

        // The view was inflated with a null parent; it gets its container only through
        // setContentView, and the getParent calls below depend on that order.
        mBottomSheetDialog = new BottomSheetDialog(ViewOrderFieldsActivity.this);
        mBottomSheetDialog.setContentView(chooserView);

        // The parent of the content view is the sheet container that BottomSheetBehavior.from
        // expects.
        mDialogBehavior = BottomSheetBehavior.from((View) chooserView.getParent());
        if (ViewUtil.init().isLandScapeMode(ViewOrderFieldsActivity.this)) {
            // setPeekHeight takes pixels; in landscape the sheet opens 600 pixels high instead of
            // the default peek height.
            mDialogBehavior.setPeekHeight(600);
        }

        ((View) chooserView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The window flag is added before show, so it applies when the dialog appears.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.show();

        // Any dismissal, whether from an option, the close icon or a tap outside, clears the field
        // so later guards see no open sheet.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * The first argument holds the field id (callers pass item.getId()) and is sent as
     * kam_category_fields_id. Both callbacks hide the loader; only a successful ack changes the
     * list.
     */
    private void deleteCategoryField(String category_id, final int pos) {

        final HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("kam_category_fields_id", category_id);

        JfServer.request(this,
                net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/delete_kam2_category_order_fields",
                params,
                false,
                "ViewOrderFieldsActivity",
                "delete_kam2_category_order_fields",
                new JfServer.onJfSResponse() {
                    @Override
                    public void onSuccess(String response) {
                        JfLoader.getInstance().hideLoader(ViewOrderFieldsActivity.this);

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Defaults of "0" send a reply without ack down the failure branch.
                            String ack = "0", msg = "0";
                            if (jsonObject.has("ack")) {
                                ack = jsonObject.getString("ack");
                                // If ack is present but msg is missing, getString throws and the
                                // catch shows the generic toast.
                                msg = jsonObject.getString("msg");
                            }

                            // Exact string match here, unlike the case-insensitive check in
                            // fetchOrderList.
                            if (ack.equals("1")) {
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                                // Removes by the position captured when the sheet opened; it
                                // points at the same row only while the list has not been rebuilt
                                // since then.
                                allCategoryList.remove(pos);

                                // Notifying a single removal lets RecyclerView animate that one
                                // row instead of rebinding the whole list.
                                adapter.notifyItemRemoved(pos);

                                // Deleting the last row swaps to the empty state; otherwise
                                // visibility is left as it is.
                                if (allCategoryList.size() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // On failure msg is read without a has() check, so a reply without
                                // msg also ends in the catch.
                                String errorMsg = jsonObject.getString("msg");

                                JfAlerts.with(ViewOrderFieldsActivity.this)
                                        .setTitle(false, "Delete Category")
                                        .setMessage(true, errorMsg)
                                        .setPrimaryButton(true, "Ok")
                                        .setSecondaryButton(false, "No")
                                        .setShowCancelBtn(false)
                                        .setTheme(
                                                JfColors.get("btn_primary_color"),
                                                JfColors.get("btn_primary_foreground_color"),
                                                JfColors.get("btn_primary_color"),
                                                JfColors.get("btn_primary_foreground_color"))
                                        .setAlertType(JfAlerts.NOTICE)
                                        .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                            @Override
                                            public void onPrimaryButtonClick() {

                                            }

                                            @Override
                                            public void onSecondaryButtonClick() {
                                            }
                                        })
                                        .show();
                            }
                        } catch (JSONException e) {
                            // Covers both malformed JSON and missing ack, msg or other keys.
                            Toast.makeText(getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network failure only hides the loader and shows no message; the list
                        // is left unchanged.
                        JfLoader.getInstance().hideLoader(ViewOrderFieldsActivity.this);
                    }

                    @Override
                    public void onRequestStart() {

                    }
                });
    }
}
