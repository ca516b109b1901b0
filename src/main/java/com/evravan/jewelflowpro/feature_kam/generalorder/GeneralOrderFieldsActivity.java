/*
 * Shows the company's general order fields in a list fetched from the server, and lets the user
 * add, edit or delete them or open a field's dropdown options. fetchGeneralOrderList fills
 * allCategoryList and builds the adapter, and tapping a row opens a bottom sheet from
 * createChooser with the actions for that row. Add and edit both open
 * AddGeneralOrderFieldsActivity through the refreshGeneralFields launcher, and a RESULT_OK return
 * triggers a fresh fetch. Delete asks for confirmation, calls the server, and on success removes
 * the row locally at the position captured when the sheet was opened, without a re-fetch.
 */
package com.evravan.jewelflowpro.feature_kam.generalorder;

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
import com.evravan.jewelflowpro.feature_kam.category.CategoryFieldAdapter;
import com.evravan.jewelflowpro.feature_kam.category.CategoryFieldData;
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

public class GeneralOrderFieldsActivity extends AppCompatActivity {

    /**
     * Placeholder shown in place of the RecyclerView when there are no rows or when loading fails.
     */
    private LinearLayout llNoData;
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter; cleared and refilled on each successful fetch and shrunk by one
     * on each successful delete.
     */
    private ArrayList<CategoryFieldData> allCategoryList = new ArrayList<>();
    private NetworkCommunication net;
    private CategoryFieldAdapter adapter;
    /**
     * The bottom sheet that is currently open, or null when none is; the dismiss listener resets
     * it to null, and the sheet's click handlers check it before acting.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Behaviour of the most recent bottom sheet, used only to set its peek height in landscape.
     */
    private BottomSheetBehavior<View> mDialogBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_order_fields);
        JfToolbar toolbar = new JfToolbar();
        toolbar.setUp(this, null, "General Order Fields");
        net = new NetworkCommunication(this);
        recyclerView = findViewById(R.id.recyclerview_general);
        llNoData = findViewById(R.id.llNoData);
        // Loads the list once on creation; later loads happen only when an add or edit screen
        // returns RESULT_OK.
        fetchGeneralOrderList();

        Button addBtn = findViewById(R.id.btn_addclient);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GeneralOrderFieldsActivity.this, AddGeneralOrderFieldsActivity.class);
                // The add button sends mode "0" and no id, while the edit action sends mode "1"
                // together with the field id.
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.mode", "0");
                refreshGeneralFields.launch(intent);
            }
        });
    }

    private void fetchGeneralOrderList() {
        // The endpoint is built from the server, the folder, the "append_kam_path_folder" setting
        // and the list action name, in that order.
        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/kam2_general_order_fields_list";
        HashMap<String, String> map = new HashMap<>();
        map.put("company_code", Constants.getCompanyCode());


        JfServer.request(this, url, map, "ViewOrderFieldsActivity", "kam2_general_order_fields_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String v) {
                try {
                    JSONObject response = new JSONObject(v);
                    // The ack value is compared ignoring case, and any value other than "1" goes
                    // to the error branch below.
                    if (response.getString("ack").equalsIgnoreCase("1")) {
                        // Clearing first keeps a re-fetch after add or edit from appending
                        // duplicates to the rows already shown.
                        allCategoryList.clear();
                        JSONArray jsonArray = response.getJSONArray("general_fields_data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CategoryFieldData categoryData = new CategoryFieldData();
                            // getString throws JSONException if an entry lacks id, field_name or
                            // control_type, so one bad entry sends the whole response to the catch
                            // block.
                            categoryData.setId(jsonObject.getString("id"));
                            categoryData.setField_name(jsonObject.getString("field_name"));
                            categoryData.setControl_type(jsonObject.getString("control_type"));
                            allCategoryList.add(categoryData);
                        }

                        // A new adapter and click listener are created on every successful fetch,
                        // replacing the previous ones.
                        adapter = new CategoryFieldAdapter(allCategoryList);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnCategoryItemListener(new CategoryFieldAdapter.CategoryClickListener() {
                            @Override
                            public void itemClicked(CategoryFieldData item, int pos) {
                                // Only a control type equal to "Dropdown", ignoring case, makes
                                // the sheet offer the dropdown options entry.
                                if (item.getControl_type().equalsIgnoreCase("Dropdown"))
                                    createChooser(item, pos, true);
                                else
                                    createChooser(item, pos, false);
                            }
                        });

                        // An empty general_fields_data array is still a success, but it shows the
                        // placeholder instead of an empty list.
                        if (allCategoryList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        }
                    } else {
                        // Shows the server's error text when present, otherwise a generic retry
                        // message; either way the list is hidden.
                        if (response.has("error")) {
                            String error = response.getString("error");
                            JfToast.makeText(GeneralOrderFieldsActivity.this.getApplicationContext(), error, Toast.LENGTH_LONG);
                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            JfToast.makeText(GeneralOrderFieldsActivity.this.getApplicationContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure hides the list silently, with no message to the user.
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure also shows the placeholder with no message.
                recyclerView.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds and shows the action sheet for one row. pos is the adapter position at the moment of
     * the tap, and the delete action later reuses it unchanged.
     */
    private void createChooser(CategoryFieldData item, int pos, boolean hasDropdowns) {
        View mView = getLayoutInflater().inflate(R.layout.choose_from_bottomsheet_category, null);
        LinearLayout mainLayout = mView.findViewById(R.id.catlog_layout);
        mainLayout.setBackgroundColor(JfColors.get("sort_popup_bg_color"));

        TextView delete = mView.findViewById(R.id.text_view_delete);
        TextView edit = mView.findViewById(R.id.text_view_edit);
        TextView addorder = mView.findViewById(R.id.text_view_order_fields);

        // The third action exists only for dropdown fields; for other fields it is hidden.
        if (hasDropdowns)
            addorder.setText("View Dropdown Options");
        else
            addorder.setVisibility(View.GONE);

        delete.setText("Delete Field");
        edit.setText("Edit Field");

        // Only edit and the dropdown action get the theme colour; delete keeps the colour from the
        // layout.
        edit.setTextColor(JfColors.get("sort_fg_color"));
        addorder.setTextColor(JfColors.get("sort_fg_color"));

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete confirmation is shown only if the sheet is still open, and the sheet
                // is dismissed before the alert appears.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                    JfAlerts.with(GeneralOrderFieldsActivity.this)
                            .setTitle(false, "Delete General Order Field")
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
                                    // Yes sends the id and position captured when this sheet was
                                    // built; No does nothing.
                                    deleteGeneralOrderField(item.getId(), pos);
                                }

                                @Override
                                public void onSecondaryButtonClick() {
                                }
                            })
                            .show();
                }
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other actions, edit opens its screen even when the sheet reference is
                // already null.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
                Intent intent = new Intent(GeneralOrderFieldsActivity.this, AddGeneralOrderFieldsActivity.class);
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.mode", "1");
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.id", item.getId());
                // Going through the launcher means a RESULT_OK return from the edit screen reloads
                // the list.
                refreshGeneralFields.launch(intent);
            }
        });

        addorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();

                    // Started with plain startActivity, so returning from the options list does
                    // not reload this screen.
                    Intent intent = new Intent(GeneralOrderFieldsActivity.this, DropdownGeneralOptionsListActivity.class);
                    intent.putExtra("com.evravan.jewelflowpro.feature_kam.field.id", item.getId());
                    startActivity(intent);
                }
            }
        });

        ImageView close = mView.findViewById(R.id.ivClose);
        close.setColorFilter(JfColors.get("sort_fg_color"));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the sheet, and the dismiss listener then clears the
                // field.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
            }
        });

        // Each tap creates a new dialog and overwrites the field with it.
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(mView);
        // The parent of mView is the sheet container, which exists only after setContentView, so
        // the behaviour is read after that call.
        mDialogBehavior = BottomSheetBehavior.from((View) mView.getParent());
        if (ViewUtil.init().isLandScapeMode(GeneralOrderFieldsActivity.this)) {
            // In landscape the sheet initially shows only 600 pixels of its height.
            mDialogBehavior.setPeekHeight(600);
        }
        ((View) mView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.show();
        // Resetting the field on dismiss makes the click handlers above ignore any later taps on
        // this sheet.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires. Results other than RESULT_OK, such as a cancelled
     * screen, leave the list as it is.
     */
    ActivityResultLauncher<Intent> refreshGeneralFields = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                fetchGeneralOrderList();
            }
        }
    });

    /**
     * Deletes one field on the server by id and, on success, removes the row at pos from the local
     * list instead of reloading.
     */
    private void deleteGeneralOrderField(String id, int pos) {
        HashMap<String, String> map = new HashMap<>();
        // The request carries only the company code and the field id; the position never leaves
        // the device.
        map.put("company_code", Constants.getCompanyCode());
        map.put("kam_general_fields_id", id);
        JfServer.request(this, net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/delete_kam2_general_order_fields", map, false, "GeneralOrderFieldsActivity", "delete_kam2_general_order_fields", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String v) {
                // The loader is hidden on both success and error, before the response is parsed.
                JfLoader.getInstance().hideLoader(GeneralOrderFieldsActivity.this);
                try {
                    JSONObject response = new JSONObject(v);
                    // Both values default to "0", so a response without ack is treated as a
                    // failure.
                    String Acknowledgement = "0", Msg = "0";
                    if (response.has("ack")) {
                        Acknowledgement = response.getString("ack");
                        // msg is read only when ack is present; without ack the failure branch
                        // reads msg again, and if msg is missing the JSONException goes to the
                        // generic toast.
                        Msg = response.getString("msg");
                    }

                    if (Acknowledgement.equals("1")) {
                        Toast.makeText(GeneralOrderFieldsActivity.this.getApplicationContext(), Msg, Toast.LENGTH_LONG).show();
                        // Example: with three rows, deleting pos 1 leaves two and tells the
                        // adapter that position 1 went away; deleting the last row leaves zero and
                        // shows the placeholder.
                        allCategoryList.remove(pos);
                        adapter.notifyItemRemoved(pos);
                        if (allCategoryList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Msg = response.getString("msg");
                        // A failed delete shows the server's message in an alert with a single Ok
                        // button that does nothing more, and the list stays unchanged.
                        JfAlerts.with(GeneralOrderFieldsActivity.this)
                                .setTitle(false, "Delete Category")
                                .setMessage(true, Msg)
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
                    // A reply that cannot be parsed shows a fixed message and leaves the list as
                    // it is.
                    Toast.makeText(GeneralOrderFieldsActivity.this.getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error only the loader is hidden; the row stays and no message is
                // shown.
                JfLoader.getInstance().hideLoader(GeneralOrderFieldsActivity.this);
            }
        });
    }
}
