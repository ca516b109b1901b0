/*
 * Shows the dropdown options of one general-order field as a list, and lets the user add, edit or
 * delete them against a server. onCreate reads the field id from the launching intent and calls
 * fetchOptionsList, which posts it to the server and rebuilds allCategoryList and a fresh adapter
 * from the reply. Tapping a row opens createChooser's bottom sheet. Its edit choice, like the add
 * button, starts AddDropdownItemGeneralActivity through refreshOptions, which fetches again on
 * RESULT_OK. Its delete choice asks for confirmation, then deleteOption removes the row at its
 * position once the server acknowledges. fieldId, allCategoryList, adapter and mBottomSheetDialog
 * are shared between these steps.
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
import com.evravan.jewelflowpro.feature_kam.category.CategoryAdapter;
import com.evravan.jewelflowpro.feature_kam.category.CategoryData;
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

public class DropdownGeneralOptionsListActivity extends AppCompatActivity {


    /**
     * Replaced by a new instance on every successful fetch. deleteOption calls it without a null
     * check, which works because rows can only be tapped after a fetch has set it.
     */
    private CategoryAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The same list object is handed to each new adapter, so fetchOptionsList clears and refills
     * it in place, and deleteOption removes rows from it by position.
     */
    private ArrayList<CategoryData> allCategoryList = new ArrayList<>();
    private String categoryId;
    private LinearLayout llNoData;
    private NetworkCommunication net;
    /**
     * Comes from the EXTRA_FIELD_ID extra and is sent with every list and delete request. It is
     * also forwarded to the add and edit screens, so all of them work on the same field.
     */
    private String fieldId;
    /**
     * Key that callers must use to pass the field id. The add and edit screen is given the id
     * under a different key.
     */
    public static final String EXTRA_FIELD_ID = "com.evravan.jewelflowpro.feature_kam.field.id";

    // Reloads the options after an add or edit screen returns successfully
    ActivityResultLauncher<Intent> refreshOptions = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        fetchOptionsList(fieldId);
                    }
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dropdown_general_options_list);
        new JfToolbar().setUp(this, null, "Dropdown Options");
        net = new NetworkCommunication(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_drop_down_list);
        llNoData = (LinearLayout) findViewById(R.id.llNoData);

        // The fetch runs only when an intent is present; otherwise fieldId stays null and the list
        // is never loaded.
        if (getIntent() != null) {
            fieldId = getIntent().getStringExtra(EXTRA_FIELD_ID);

            fetchOptionsList(fieldId);
        }


        Button btn_addclient = (Button) findViewById(R.id.btn_addclient);
        btn_addclient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent moveToAdd = new Intent(DropdownGeneralOptionsListActivity.this, AddDropdownItemGeneralActivity.class);
                // Mode "0" opens the add screen in add mode; the edit path below sends "1" plus an
                // option id. Launching through refreshOptions makes the list reload when that
                // screen returns RESULT_OK.
                moveToAdd.putExtra("com.evravan.jewelflowpro.feature_kam.generalorder.mode", "0");
                moveToAdd.putExtra("com.evravan.jewelflowpro.feature_kam.generalorder.field.id", fieldId);
                refreshOptions.launch(moveToAdd);


            }
        });
    }

    private void fetchOptionsList(String fieldId) {

        String url;
        String appFolderName = (String) SingletonClass.getinstance().settings.get("append_kam_path_folder");
        // The endpoint is the server base, then its folder, then the app folder from shared
        // settings, then the endpoint name. deleteOption builds its URL the same way.
        url = net.Server + net.Folder + appFolderName + "/kam2_fields_dropdown_list";


        // Identifies which options to list: the company, the fixed table kam_general_fields and
        // this field.
        HashMap<String, String> requestObj = new HashMap<>();
        requestObj.put("company_code", Constants.getCompanyCode());
        requestObj.put("table", "kam_general_fields");
        requestObj.put("field_id", fieldId);


        JfServer.request(this, url, requestObj, "DropdownOptionsListActivity", "kam2_fields_dropdown_list", new JfServer.onJfSResponse() {

            @Override
            public void onRequestStart() {

            }


            @Override
            public void onSuccess(String response) {
                try {

                    JSONObject resultObj = new JSONObject(response);

                    // Success is the string "1", compared without regard to case. A missing "ack"
                    // key throws JSONException, which the catch below turns into the empty view.
                    if (resultObj.getString("ack").equalsIgnoreCase("1")) {

                        // Clearing first stops a refetch after an add or edit from appending
                        // duplicates to the rows already shown.
                        allCategoryList.clear();
                        JSONArray getItems = resultObj.getJSONArray("general_fields_data");

                        // Each array element maps its "id" and "option_name" to one CategoryData.
                        // An element missing either key throws and ends the parse in the catch
                        // block.
                        for (int i = 0; i < getItems.length(); i++) {
                            JSONObject singleItem = getItems.getJSONObject(i);

                            CategoryData item = new CategoryData();
                            item.setId(singleItem.getString("id"));
                            item.setName(singleItem.getString("option_name"));

                            allCategoryList.add(item);
                        }

                        // A new adapter and click listener are attached after every fetch. The row
                        // position passed to itemClicked travels through createChooser into
                        // deleteOption.
                        adapter = new CategoryAdapter(allCategoryList);
                        recyclerView.setAdapter(adapter);

                        adapter.setOnCategoryItemListener(new CategoryAdapter.CategoryClickListener() {
                            @Override
                            public void itemClicked(CategoryData item, int pos) {

                                createChooser(item, pos);
                            }
                        });

                        // Example: an ack of "1" with an empty general_fields_data array hides the
                        // list and shows llNoData.
                        if (allCategoryList.size() == 0) {

                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        }

                    } else {

                        // On a non-success ack, the server's own "error" text is preferred, with a
                        // generic string resource as the fallback. Both paths switch to the empty
                        // view.
                        if (resultObj.has("error")) {
                            String errorMsg = resultObj.getString("error");
                            JfToast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG);
                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            JfToast.makeText(getApplicationContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }

                    }


                } catch (JSONException e) {
                    // Malformed JSON also falls back to the empty view, with no message to the
                    // user.
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // A network failure only swaps in the empty view; no toast is shown.
                recyclerView.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }

        });
    }


    private BottomSheetBehavior<View> mDialogBehavior;
    /**
     * Holds the sheet that is currently open, or null once it has been dismissed. The click
     * handlers check it before dismissing.
     */
    private BottomSheetDialog mBottomSheetDialog;


    private void createChooser(CategoryData item, int pos) {
        // The layout is a category chooser reused here. Its texts are relabelled for options, and
        // the order-fields entry is hidden.
        View lyt_bottom_sheet = getLayoutInflater().inflate(R.layout.choose_from_bottomsheet_category, null);

        LinearLayout popup_window = lyt_bottom_sheet.findViewById(R.id.catlog_layout);
        popup_window.setBackgroundColor(JfColors.get("sort_popup_bg_color"));

        TextView delete_option = lyt_bottom_sheet.findViewById(R.id.text_view_delete);
        TextView edit_option = lyt_bottom_sheet.findViewById(R.id.text_view_edit);
        TextView order_fields = lyt_bottom_sheet.findViewById(R.id.text_view_order_fields);

        delete_option.setText("Delete Option");
        edit_option.setText("Edit Option");
        order_fields.setVisibility(View.GONE);

        edit_option.setTextColor(JfColors.get("sort_fg_color"));
        order_fields.setTextColor(JfColors.get("sort_fg_color"));

        delete_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The confirmation is shown only while the sheet reference is still set.
                // Dismissing the sheet fires the listener that clears it.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();

                    JfAlerts.with(DropdownGeneralOptionsListActivity.this)
                            .setTitle(false, "Delete Order Fields")
                            .setMessage(true, "Are you sure you want to delete this option?")
                            .setPrimaryButton(true, "Yes")
                            .setSecondaryButton(true, "No")
                            .setShowCancelBtn(false)
                            .setTheme(JfColors.get("btn_primary_color"),
                                    JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("btn_primary_color"),
                                    JfColors.get("btn_primary_foreground_color"))
                            .setAlertType(JfAlerts.NOTICE)
                            .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                @Override
                                public void onPrimaryButtonClick() {
                                    // Uses the item and position captured when this sheet was
                                    // opened. If the list was refetched in the meantime, the
                                    // position may no longer match that item.
                                    deleteOption(item.getId(), pos);
                                }

                                @Override
                                public void onSecondaryButtonClick() {

                                }
                            }).show();

                }
            }
        });

        edit_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike delete, edit launches the add/edit screen even if the sheet reference is
                // already null.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }

                Intent moveToAdd = new Intent(DropdownGeneralOptionsListActivity.this, AddDropdownItemGeneralActivity.class);
                moveToAdd.putExtra("com.evravan.jewelflowpro.feature_kam.generalorder.mode", "1");
                moveToAdd.putExtra("com.evravan.jewelflowpro.feature_kam.generalorder.field.id", fieldId);
                // Edit mode also needs the option id so the add/edit screen can act on that
                // specific option.
                moveToAdd.putExtra("com.evravan.jewelflowpro.feature_kam.generalorder.option.id", item.getId());

                refreshOptions.launch(moveToAdd);

            }
        });


        ImageView closePopup = lyt_bottom_sheet.findViewById(R.id.ivClose);
        closePopup.setColorFilter(JfColors.get("sort_fg_color"));

        closePopup.setVisibility(View.VISIBLE);

        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
            }
        });


        mBottomSheetDialog = new BottomSheetDialog(DropdownGeneralOptionsListActivity.this);
        mBottomSheetDialog.setContentView(lyt_bottom_sheet);
        // The sheet's parent view only exists after setContentView, so the behavior lookup must
        // come after it.
        mDialogBehavior = BottomSheetBehavior.from((View) lyt_bottom_sheet.getParent());

        if (ViewUtil.init().isLandScapeMode(this)) {
            // In landscape the collapsed sheet gets a 600-pixel peek height so more of its choices
            // are visible.
            mDialogBehavior.setPeekHeight(600);
        }

        ((View) lyt_bottom_sheet.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Adds FLAG_TRANSLUCENT_STATUS to the sheet dialog's own window.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mBottomSheetDialog.show();
        // The listener is attached right after show. On dismissal it clears the field, so the
        // handlers above treat the sheet as gone.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }


    /**
     * Removes the row locally instead of refetching, so pos must still be the option's index in
     * allCategoryList when the server answers.
     */
    private void deleteOption(String category_id, int pos) {


        HashMap<String, String> requestObj = new HashMap<>();
        requestObj.put("company_code", Constants.getCompanyCode());
        requestObj.put("table", "kam_general_fields");
        requestObj.put("field_id", fieldId);
        // The same identifying fields as the list request, plus the id of the option to delete.
        requestObj.put("option_id", category_id);

        String appFolderName = (String) SingletonClass.getinstance().settings.get("append_kam_path_folder");
        String url = net.Server + net.Folder + appFolderName + "/" + "delete_kam2_fields_dropdown";


        JfServer.request(this, url, requestObj, false, "ViewOrderFieldsActivity", "delete_kam2_fields_dropdown", new JfServer.onJfSResponse() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {

                // The loader is hidden on every response, including ones that later fail to parse.
                JfLoader.getInstance().hideLoader(DropdownGeneralOptionsListActivity.this);

                String msg;
                // ack and msg start as "0", so a reply without "ack" goes to the failure branch.
                // There, a missing "msg" key throws and ends in the generic toast.
                String ack = "0";
                try {

                    JSONObject resultJson = new JSONObject(response);
                    msg = "0";
                    if (resultJson.has("ack")) {

                        ack = resultJson.getString("ack");
                        msg = resultJson.getString("msg");
                    }

                    if (ack.equals("1")) {

                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                        // Example: with rows [A, B, C], deleting B at pos 1 leaves [A, C], and
                        // notifyItemRemoved(1) updates only that row.
                        allCategoryList.remove(pos);
                        adapter.notifyItemRemoved(pos);


                        // Removing the last row switches to the empty view. The list is not made
                        // visible again here, since it already was.
                        if (allCategoryList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }


                    } else {

                        // On refusal, the server's message is shown in an alert with a single Ok
                        // button, and the list is left unchanged.
                        msg = resultJson.getString("msg");

                        JfAlerts.with(DropdownGeneralOptionsListActivity.this)
                                .setTitle(false, "Delete Category")
                                .setMessage(true, msg)
                                .setPrimaryButton(true, "Ok")
                                .setSecondaryButton(false, "No")
                                .setShowCancelBtn(false)
                                .setTheme(JfColors.get("btn_primary_color"),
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
                                }).show();

                    }


                } catch (JSONException e) {

                    // A malformed reply leaves the list as it was and shows a fixed error toast.
                    Toast.makeText(getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // On a network error only the loader is hidden; the row stays and no message is
                // shown.
                JfLoader.getInstance().hideLoader(DropdownGeneralOptionsListActivity.this);
            }

        });


    }
}
