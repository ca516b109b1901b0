/*
 * Shows the company's categories in a list fetched from the server and lets the user add, edit or
 * delete a category, or open its order fields. fetchCategoryList posts the company code and
 * rebuilds allCategoryList from the "category_data" array. It then installs a fresh
 * CategoryAdapter whose row taps open a bottom sheet through createChooser. Add and edit launch
 * AddCategoryActivity through refreshCategory, which refetches only when the child returns
 * RESULT_OK. Delete asks for confirmation, and deleteCategory then drops the row locally once the
 * server acknowledges it. recyclerView and llNoData are toggled so the empty-state layout replaces
 * the list whenever there is nothing to show.
 */
package com.evravan.jewelflowpro.feature_kam.category;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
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

public class CategoryActivity extends AppCompatActivity {
    /**
     * Single list instance shared by reference with every CategoryAdapter built from it, so
     * removals done here are exactly what the adapter renders; cleared and refilled only on a
     * successful fetch.
     */
    private ArrayList<CategoryData> allCategoryList = new ArrayList<>();
    /**
     * Null until the first successful fetch, then replaced on each one; deleteCategory notifies
     * whichever instance is current.
     */
    private CategoryAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout llNoData;
    private NetworkCommunication net;
    /**
     * Current chooser sheet, or null once it has been dismissed; the sheet's click handlers check
     * it so they act only while the sheet is alive.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity is started. Shared by the add button and the edit option; RESULT_OK
     * triggers a full refetch, while any other result leaves the list as it is.
     */
    ActivityResultLauncher<Intent> refreshCategory = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK){
                        fetchCategoryList();
                    }
                }
            }
    );
    /**
     * Behavior of the sheet's container, looked up after setContentView so the container exists;
     * used only to set the landscape peek height.
     */
    private BottomSheetBehavior<View> mDialogBehavior;

    public CategoryActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        new JfToolbar().setUp(this, null, "Category");
        // Must be created before fetchCategoryList, whose URL is built from net.Server and
        // net.Folder.
        net = new NetworkCommunication(this);
        recyclerView = findViewById(R.id.recyclerview_category);
        llNoData = findViewById(R.id.llNoData);
        // The first fetch runs here; later ones run only through refreshCategory.
        fetchCategoryList();

        Button addclient = findViewById(R.id.btn_addclient);
        addclient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryActivity.this, AddCategoryActivity.class);
                // Mode "0" is sent with no id extra for a new category; the edit path sends "1"
                // together with the category id.
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.mode", "0");
                refreshCategory.launch(intent);
            }
        });


    }

    private void fetchCategoryList() {
        // URL is server, then folder, then the "append_kam_path_folder" setting, then the endpoint
        // name.
        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/kam2_category_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, url, params, "CategoryActivity", "kam2_category_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    // Only an ack of "1" counts as success; any other value takes the error
                    // branch, and a missing "ack" key throws JSONException, which the catch turns
                    // into the empty state.
                    if (object.getString("ack").equalsIgnoreCase("1")) {
                        // Because clearing happens only here, a failed refresh keeps the previous
                        // items in memory while the list view is hidden.
                        allCategoryList.clear();
                        JSONArray array = object.getJSONArray("category_data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            CategoryData data = new CategoryData();
                            // getString throws if an item lacks "id" or "name"; the loop stops,
                            // items already added stay in allCategoryList, no new adapter is set,
                            // and the catch shows the empty state.
                            data.setId(jsonObject.getString("id"));
                            data.setName(jsonObject.getString("name"));

                            allCategoryList.add(data);
                        }
                        // A new adapter is installed on every fetch instead of notifying the old
                        // one, so the click listener must be attached again each time because it
                        // lives on the adapter instance.
                        adapter = new CategoryAdapter(allCategoryList);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnCategoryItemListener(new CategoryAdapter.CategoryClickListener() {
                            @Override
                            public void itemClicked(CategoryData category, int pos) {
                                createChooser(category, pos);
                            }
                        });
                        // Example: an empty "category_data" array leaves size 0, so the list is
                        // hidden and llNoData shown.
                        if (allCategoryList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        }

                    } else {
                        // The server's own "error" text is shown when present, otherwise a generic
                        // string resource; both branches show the empty state.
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
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network and HTTP failures give the same empty state, with no toast.
                recyclerView.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Builds a fresh bottom sheet for the tapped row each time, offering delete, edit, order
     * fields and close. The handlers capture category and pos, so they refer to the row as it was
     * when tapped.
     */
    private void createChooser(CategoryData category, int pos) {
        View view = getLayoutInflater().inflate(R.layout.choose_from_bottomsheet_category, null);
        LinearLayout linear = view.findViewById(R.id.catlog_layout);
        linear.setBackgroundColor(JfColors.get("sort_popup_bg_color"));

        TextView tvCamera = view.findViewById(R.id.text_view_delete);
        TextView tvGallery = view.findViewById(R.id.text_view_edit);
        TextView tvOrder = view.findViewById(R.id.text_view_order_fields);
        tvGallery.setTextColor(JfColors.get("sort_fg_color"));
        tvOrder.setTextColor(JfColors.get("sort_fg_color"));

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The null check ignores taps after the sheet is gone, since onDismiss clears the
                // field. Deletion runs only from the confirm dialog's primary button; "No" does
                // nothing.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();

                    JfAlerts.with(CategoryActivity.this)
                            .setTitle(false, "Delete Category")
                            .setMessage(true, "Are you sure you want to delete this Category?")
                            .setPrimaryButton(true, "Yes")
                            .setSecondaryButton(true, "No")
                            .setShowCancelBtn(false)
                            .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                            .setAlertType(JfAlerts.NOTICE)
                            .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                @Override
                                public void onPrimaryButtonClick() {
                                    deleteCategory(category.getId(), pos);

                                }

                                @Override
                                public void onSecondaryButtonClick() {

                                }
                            })
                            .show();

                }
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }

                // Edit goes through refreshCategory, so a saved change reloads the whole list.
                Intent intent = new Intent(CategoryActivity.this, AddCategoryActivity.class);
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.mode", "1");
                intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.id", category.getId());
                refreshCategory.launch(intent);
            }
        });
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();

                    // Order fields opens with plain startActivity, so returning from it never
                    // refetches.
                    Intent intent = new Intent(CategoryActivity.this, ViewOrderFieldsActivity.class);
                    intent.putExtra("com.evravan.jewelflowpro.feature_kam.category.id", category.getId());
                    startActivity(intent);

                }
            }
        });

        ImageView ivClose = view.findViewById(R.id.ivClose);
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

        // Assigned before show so the handlers above, which read the field at tap time, find it
        // set.
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        // BottomSheetBehavior.from needs the container that setContentView wraps around the
        // content, so getParent is only valid after that call.
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());

        // In landscape the collapsed sheet is fixed at 600 pixels; in portrait the default peek
        // height is kept.
        if (ViewUtil.init().isLandScapeMode(this))
            mDialogBehavior.setPeekHeight(600);

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Container and window are both made transparent so that only catlog_layout's own
        // background colour shows.
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        mBottomSheetDialog.show();
        // Clearing the field here is what makes the handlers' null checks work; close taps, swipes
        // and outside taps all end here.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });

    }

    /**
     * Sends the company code and category id to the delete endpoint. On success it removes row pos
     * from the shared list and notifies the adapter of that single removal instead of refetching.
     */
    private void deleteCategory(String categoryId, int pos) {
        HashMap<String, String> map = new HashMap<>();
        map.put("company_code", Constants.getCompanyCode());
        map.put("category_id", categoryId);
        JfServer.request(this, net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder")
                        + "/delete_kam2_category", map, false, "CategoryActivity", "delete_kam2_category",
                new JfServer.onJfSResponse() {
                    @Override

                    public void onRequestStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        // The loader is hidden on both success and error.
                        JfLoader.getInstance().hideLoader(CategoryActivity.this);
                        try {
                            JSONObject object = new JSONObject(response);
                            // These defaults make a response without "ack" count as failure. The
                            // failure branch then reads "msg", and if that key is also missing,
                            // getString throws and the catch shows the generic toast.
                            String status = "0";
                            String msg = "0";
                            if (object.has("ack")) {
                                status = object.getString("ack");
                                msg = object.getString("msg");
                            }

                            if (status.equals("1")) {
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                // pos indexes allCategoryList as it stood when the row was tapped.
                                // The adapter holds this same list, so removing here and then
                                // calling notifyItemRemoved keeps both in step. Example: deleting
                                // the only item leaves size 0, so the empty state is shown.
                                allCategoryList.remove(pos);
                                adapter.notifyItemRemoved(pos);
                                if (allCategoryList.size() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            } else {

                                // On failure the server's message appears in a single-button alert
                                // whose button only closes it.
                                String msgError = object.getString("msg");
                                JfAlerts.with(CategoryActivity.this)
                                        .setTitle(false, "Delete Category")
                                        .setMessage(true, msgError)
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
                            Toast.makeText(getApplicationContext(), "Some error occurred, Please try after some time", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        JfLoader.getInstance().hideLoader(CategoryActivity.this);
                    }
                });
    }


}
