/*
 * Shows the dropdown options of one field as a list fetched from the server, and lets the user
 * add, edit or delete them. onCreate reads the field and category ids from the launching intent
 * and calls fetchOptionsList. The add button and the bottom sheet's edit action both launch
 * AddDropdownItemActivity through refreshOptions, which fetches the whole list again when that
 * screen returns RESULT_OK. Tapping a row opens the sheet from createChooser, and a confirmed
 * delete calls deleteOption, which removes the row locally once the server acknowledges it.
 * allCategoryList is shared state: each fetch rebuilds it, and each delete removes from it by
 * position.
 */
package com.evravan.jewelflowpro.feature_kam.category;

import android.app.Activity;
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

public class DropdownOptionListActivity extends AppCompatActivity {
    private NetworkCommunication net;
    private CategoryAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout llNoData;
    /**
     * Read from EXTRA_ID in onCreate and sent unchanged as field_id to the list and delete
     * requests and to every AddDropdownItemActivity launch; null if the extra was not supplied.
     */
    private String fieldId;
    /**
     * Only forwarded to AddDropdownItemActivity; no request made here uses it.
     */
    private String categoryId;
    /**
     * The same list instance backs every adapter built in fetchOptionsList, so clearing or
     * removing here changes what the current adapter shows once it is notified.
     */
    private ArrayList<CategoryData> allCategoryList = new ArrayList<>();
    /**
     * Non-null only while a sheet is showing; the dismiss listener resets it to null, and the
     * click handlers check it before dismissing.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Keys the caller must put on the launching intent; the child screen is given the same ids
     * under its own keys instead.
     */
    public static final String EXTRA_ID = "com.evravan.jewelflowpro.feature_kam.field.id";
    public static final String EXTRA_CATEGORY_ID = "com.evravan.jewelflowpro.feature_kam.category.id";
    private BottomSheetBehavior<View> mDialogBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dropdown_option_list);
        JfToolbar toolbar = new JfToolbar();
        toolbar.setUp(this, null, "Dropdown Options");

        net = new NetworkCommunication(this);
        recyclerView = findViewById(R.id.recyclerview_drop_down_list);
        llNoData = findViewById(R.id.llNoData);

        if (getIntent() != null) {
            fieldId = getIntent().getStringExtra(EXTRA_ID);
            categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
            // The list is fetched only inside this branch, so the screen stays empty if there is
            // no intent.
            fetchOptionsList(fieldId);
        }

        Button btn_addclient = findViewById(R.id.btn_addclient);
        btn_addclient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DropdownOptionListActivity.this, AddDropdownItemActivity.class);
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.mode", "0"); // 0 = Add Option, 1 = Edit Option
                // AddDropdownItemActivity expects these longer keys, not EXTRA_ID and
                // EXTRA_CATEGORY_ID.
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.field.id", fieldId);
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.category.id", categoryId);
                refreshOptions.launch(intent);
            }
        });
    }




    /**
     * Registered in a field initializer, which runs while the activity is constructed and so
     * before it is started, as registerForActivityResult requires. Only RESULT_OK triggers a
     * refetch; a cancelled add or edit leaves the current list as it is.
     */
    ActivityResultLauncher<Intent> refreshOptions = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        fetchOptionsList(fieldId);
                    }
                }
            });


    /**
     * Posts company_code, table and field_id to the list endpoint and, on ack "1", rebuilds
     * allCategoryList from general_fields_data. Every failure path (error ack, bad JSON, network
     * error) hides the list and shows llNoData.
     */
    private void fetchOptionsList(String fieldId) {
        String url = net.Server + net.Folder + SingletonClass.getinstance().settings
                .get("append_kam_path_folder") + "/kam2_fields_dropdown_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("table", "kam_category_fields");
        params.put("field_id", fieldId);

             JfServer.request(this, url, params,
                "DropdownOptionsListActivity", "kam2_fields_dropdown_list",
                new JfServer.onJfSResponse() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The ack is compared case-insensitively against "1"; any other value
                            // goes to the error branch below.
                            if (object.getString("ack").equalsIgnoreCase("1")) {
                                // Clearing first keeps a refetch after an add or edit from
                                // appending duplicates to the rows already held.
                                allCategoryList.clear();

                                JSONArray jsonArray = object.getJSONArray("general_fields_data");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject objData = jsonArray.getJSONObject(j);
                                    CategoryData data = new CategoryData();
                                    // Each element must carry "id" and "option_name"; getString
                                    // throws JSONException if either is missing, which lands in
                                    // the catch below.
                                    data.setId(objData.getString("id"));
                                    data.setName(objData.getString("option_name"));
                                    allCategoryList.add(data);
                                }
                                // A new adapter is built on every successful fetch, so the click
                                // listener has to be attached again each time.
                                adapter = new CategoryAdapter(allCategoryList);
                                recyclerView.setAdapter(adapter);
                                adapter.setOnCategoryItemListener(new CategoryAdapter.CategoryClickListener() {
                                    @Override
                                    public void itemClicked(CategoryData categoryData, int pos) {
                                        // The row position is captured here and later used by
                                        // deleteOption to remove the row locally.
                                        createChooser(categoryData, pos);
                                    }
                                });

                                // A successful reply with an empty array shows llNoData rather
                                // than an empty list.
                                if (allCategoryList.size() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    llNoData.setVisibility(View.GONE);
                                }

                            } else {
                                // The server's "error" text is shown when present, otherwise the
                                // generic string resource; both branches hide the list.
                                if (object.has("error")) {
                                    String error = object.getString("error");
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
                            // Malformed JSON or a missing key shows the no-data view with no
                            // message to the user.
                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network failure shows the no-data view without any toast.
                        recyclerView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRequestStart() {

                    }
                });
    }

    /**
     * Builds and shows a bottom sheet with delete and edit actions for one option; the
     * order-fields action in the shared layout is hidden here.
     */
    private void createChooser(CategoryData categoryData, int adapterPosition) {
        View skuView = getLayoutInflater().inflate(R.layout.choose_from_bottomsheet_category, null);
        LinearLayout catlog_options_layout = skuView.findViewById(R.id.catlog_layout);
        catlog_options_layout.setBackgroundColor(JfColors.get("sort_popup_bg_color"));
        TextView text_view_delete = skuView.findViewById(R.id.text_view_delete);
        TextView text_view_edit = skuView.findViewById(R.id.text_view_edit);
        TextView text_view_order_fields = skuView.findViewById(R.id.text_view_order_fields);

        text_view_delete.setText("Delete Option");
        text_view_edit.setText("Edit Option");
        text_view_order_fields.setVisibility(View.GONE);

        // The foreground colour is applied to the edit and order-fields labels and the close icon;
        // the delete label keeps the layout's own colour.
        int fgColor = JfColors.get("sort_fg_color");

        text_view_edit.setTextColor(fgColor);
        text_view_order_fields.setTextColor(fgColor);

        text_view_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();

                JfAlerts.with(DropdownOptionListActivity.this)
                        .setTitle(false, "Delete Order Fields")
                        .setMessage(true, "Are you sure you want to delete this option?")
                        .setPrimaryButton(true, "Yes")
                        .setSecondaryButton(true, "No")
                        .setShowCancelBtn(false)
                        .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                        .setAlertType(JfAlerts.NOTICE)
                        .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                            @Override
                            public void onPrimaryButtonClick() {
                                // Only "Yes" deletes; "No" does nothing, and the sheet has already
                                // been dismissed.
                                deleteOption(categoryData.getId(), adapterPosition);
                            }

                            @Override
                            public void onSecondaryButtonClick() {
                            }
                        })
                        .show();

                }
            }
        });

        text_view_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
                Intent intent = new Intent(DropdownOptionListActivity.this, AddDropdownItemActivity.class);
                // Edit mode also passes the option id, which the add mode above does not send.
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.mode", "1"); // 0 = Add Option, 1 = Edit Option
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.field.id", fieldId);
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.category.id", categoryId);
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.option.id", categoryData.getId());
                refreshOptions.launch(intent);
            }
        });
        ImageView ivClose = skuView.findViewById(R.id.ivClose);
        ivClose.setColorFilter(JfColors.get("sort_fg_color"));
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
            }
        });

        // A new dialog is built on every call and stored in the field, replacing any earlier
        // reference.
        mBottomSheetDialog = new BottomSheetDialog(DropdownOptionListActivity.this);
        mBottomSheetDialog.setContentView(skuView);
        // BottomSheetBehavior.from needs the view's parent, which exists only after
        // setContentView, so this must follow it.
        mDialogBehavior = BottomSheetBehavior.from((View) skuView.getParent());
        if (ViewUtil.init().isLandScapeMode(this)) {
            // In landscape the collapsed sheet is given a 600-pixel peek height.
            mDialogBehavior.setPeekHeight(600);
        }
        ((View) skuView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.show();
        // Clearing the field on dismiss keeps the null checks in the click handlers in step with
        // whether a sheet is actually showing.
        mBottomSheetDialog.setOnDismissListener(dialog -> mBottomSheetDialog = null);
    }

    /**
     * Posts the option id with the current field id; on ack "1" it removes the row at
     * adapterPosition from allCategoryList and notifies the adapter, otherwise it shows the
     * server's message in an alert.
     */
    private void deleteOption(String optionId, int adapterPosition) {
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("table", "kam_category_fields");
        params.put("field_id", fieldId);
        params.put("option_id", optionId);

        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/delete_kam2_fields_dropdown";
        JfServer.request(
                DropdownOptionListActivity.this,
                url,
                params,
                false,
                "ViewOrderFieldsActivity",
                "delete_kam2_fields_dropdown",
                new JfServer.onJfSResponse() {
                    @Override
                    public void onSuccess(String response) {
                        // The loader is hidden in both onSuccess and onError.
                        JfLoader.getInstance().hideLoader(DropdownOptionListActivity.this);
                        try {
                            JSONObject obj = new JSONObject(response);
                            String ack;
                            // msg starts as "0" and is replaced only when the reply carries an
                            // "ack".
                            String msg = "0";
                            if (obj.has("ack")) {
                                ack = obj.getString("ack");
                                // If "ack" is present but "msg" is not, getString throws and the
                                // catch shows the generic toast.
                                msg = obj.getString("msg");
                            } else {
                                // A reply with no "ack" is treated as a failure, so the else
                                // branch below reads "msg"; if that key is also missing, the catch
                                // handles it.
                                ack = "0";
                            }
                            if ((ack.equals("1"))) {
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                // Removing by position shifts later rows down by one, and
                                // notifyItemRemoved animates that shift without a refetch.
                                allCategoryList.remove(adapterPosition);
                                adapter.notifyItemRemoved(adapterPosition);
                                // Deleting the last option switches to the no-data view; the list
                                // is not fetched again.
                                if (allCategoryList.size() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // A failed delete leaves the list untouched and only shows the
                                // server's message.
                                msg = obj.getString("msg");
                                JfAlerts.with(DropdownOptionListActivity.this)
                                        .setTitle(false, "Delete Category")
                                        .setMessage(true, msg)
                                        .setPrimaryButton(true, "Ok")
                                        .setSecondaryButton(false, "No")
                                        .setShowCancelBtn(false)
                                        .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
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
                            // A malformed reply gives a generic toast, and the list is left
                            // unchanged.
                            Toast.makeText(getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // On a network error nothing else happens: no message, and the list is
                        // unchanged.
                        JfLoader.getInstance().hideLoader(DropdownOptionListActivity.this);
                    }

                    @Override
                    public void onRequestStart() {
                    }
                });
    }


}
