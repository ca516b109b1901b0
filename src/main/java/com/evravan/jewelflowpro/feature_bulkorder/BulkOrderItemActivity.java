/*
 * A form for adding, editing or viewing one bulk order item, which the server stores as a
 * temporary item. The "mode" intent extra (default ADD) selects the title and button label. In
 * EDIT and VIEW it also fills the fields from the parcelable item, and in VIEW it disables them
 * and hides the button. At start the category tree is fetched from the server and later handed to
 * `CatSelectionActivity`. That screen returns a comma-separated id path from root to leaf, along
 * with the leaf's id and name. The path is walked through the tree to show that category's
 * available range. Submit validates the form and posts it, and an ack of "1" closes the screen and
 * sets the shared reload flag.
 */
package com.evravan.jewelflowpro.feature_bulkorder;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.BulkOrderItem;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.feature_category.CatSelectionActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BulkOrderItemActivity extends AppCompatActivity {

    private JfToolbar jfToolbar;
    private NetworkCommunication net;
    /**
     * `onActivityResult` compares against this code so that it only reacts to the category
     * picker's result.
     */
    private final int CAT_SELECTION_REQUEST_CODE = 3423;
    /**
     * Compared case-insensitively against "EDIT" and "VIEW". Any other value is handled like ADD.
     */
    private String MODE = "ADD";

    private TextView tvCategorySelect, tvAvlLabel;
    private MaterialEditText  et_weight_range_from, et_weight_range_to, et_pcs, et_total_weight, et_remark;
    private CardView cvBtnHolder;
    private Button btn_submit;
    private ArrayList<Category> catList = new ArrayList<>();
    /**
     * `selectedCatTreeIds` holds ids from root to leaf, separated by commas. It starts as "" while
     * the id and name start null, so `validated` fails until a category is picked or prefilled.
     */
    private String selectedCatTreeIds = "", selectedCatName, selectedCatId;
    private BulkOrderItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_order_item);
        if (getIntent() != null && getIntent().hasExtra("mode")) {
            this.MODE = getIntent().getStringExtra("mode");
            // `item` is read only when a mode extra is present, so in the default ADD case it
            // stays null.
            this.item = getIntent().getParcelableExtra("item");

        }


        String title = getString(R.string.add_item);
        if (MODE.equalsIgnoreCase("EDIT")) {
            title = getString(R.string.edit_item);
        } else if (MODE.equalsIgnoreCase("VIEW")) {
            title = getString(R.string.view_item);
        }
        jfToolbar = new JfToolbar();
        jfToolbar.setUp(this, null, title);
        net = new NetworkCommunication(this);


        // The fetch starts before the views below are looked up. Its success callback writes to
        // `tvAvlLabel`, so it relies on running after `onCreate` has finished.
        fetchAllCategory();

        tvCategorySelect = findViewById(R.id.tvCategorySelect);
        tvCategorySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the tree as loaded so far, which may be empty if the fetch has not
                // answered yet. It also passes the current path so the picker can start from it.
                bundle.putParcelableArrayList("list", catList);
                bundle.putString("selectedCatTreeIds", selectedCatTreeIds);
                Intent intent = new Intent(BulkOrderItemActivity.this, CatSelectionActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, CAT_SELECTION_REQUEST_CODE);
            }
        });

        tvAvlLabel = findViewById(R.id.tvAvlLabel);
        et_weight_range_from = findViewById(R.id.et_weight_range_from);
        et_weight_range_from.setPrimaryColor(JfColors.get("btn_primary_color"));
        et_weight_range_to = findViewById(R.id.et_weight_range_to);
        et_weight_range_to.setPrimaryColor(JfColors.get("btn_primary_color"));
        et_pcs = findViewById(R.id.et_pcs);
        et_pcs.setPrimaryColor(JfColors.get("btn_primary_color"));
        et_total_weight = findViewById(R.id.et_total_weight);
        et_total_weight.setPrimaryColor(JfColors.get("btn_primary_color"));

        et_remark = findViewById(R.id.et_remark);
        et_remark.setPrimaryColor(JfColors.get("btn_primary_color"));

        cvBtnHolder = findViewById(R.id.cvBtnHolder);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_submit.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        // In VIEW the button is hidden here, and the whole button card is hidden later as well.
        if (MODE.equalsIgnoreCase("EDIT")) {
            btn_submit.setText(getString(R.string.edit_item));
        } else if (MODE.equalsIgnoreCase("VIEW")) {
            btn_submit.setVisibility(View.GONE);
        }


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validated()) {
                    saveItem();
                }
            }
        });


        // Prefills both the path and the leaf id, so `validated` passes without reopening the
        // picker. `fetchAllCategory` later uses the same path to show the range.
        if (MODE.equalsIgnoreCase("EDIT") && item != null) {
            selectedCatTreeIds = item.getCat_hierarchy();
            selectedCatId = item.getCat_id();
            selectedCatName = item.getCat_name();

            tvCategorySelect.setText(selectedCatName);
            et_weight_range_from.setText(item.getWt_range_from());
            et_weight_range_to.setText(item.getWt_range_to());
            et_pcs.setText(item.getPieces());
            et_total_weight.setText(item.getTotal_wt());
            et_remark.setText(item.getItem_remark());
        } else if (MODE.equalsIgnoreCase("VIEW") && item != null) {
            selectedCatTreeIds = item.getCat_hierarchy();
            selectedCatId = item.getCat_id();
            selectedCatName = item.getCat_name();

            tvCategorySelect.setText(selectedCatName);
            tvCategorySelect.setEnabled(false);
            et_weight_range_from.setText(item.getWt_range_from());
            et_weight_range_from.setEnabled(false);
            et_weight_range_to.setText(item.getWt_range_to());
            et_weight_range_to.setEnabled(false);
            et_pcs.setText(item.getPieces());
            et_pcs.setEnabled(false);
            et_total_weight.setText(item.getTotal_wt());
            et_total_weight.setEnabled(false);
            et_remark.setText(item.getItem_remark());
            et_remark.setEnabled(false);
            cvBtnHolder.setVisibility(View.GONE);
        }


    }


    /**
     * Checks fields in a fixed order and stops at the first failure: category, then weight-from,
     * then weight-to, then total weight. Pieces and remark may be left empty. Each field error is
     * the "please enter" text followed by the field's hint.
     */
    private boolean validated() {
        if (selectedCatTreeIds == null || selectedCatId == null || selectedCatId.equalsIgnoreCase("") || selectedCatTreeIds.equalsIgnoreCase("")) {
            JfToast.makeText(BulkOrderItemActivity.this, getString(R.string.please_select_category), Toast.LENGTH_SHORT);
            return false;
        } else if (et_weight_range_from.getText().toString().isEmpty()) {
            et_weight_range_from.requestFocus();
            et_weight_range_from.setError(getString(R.string.please_enter) + et_weight_range_from.getHint());
            return false;
        } else if (et_weight_range_to.getText().toString().isEmpty()) {
            et_weight_range_to.requestFocus();
            et_weight_range_to.setError(getString(R.string.please_enter) + et_weight_range_to.getHint());
            return false;
        } else if (et_total_weight.getText().toString().isEmpty()) {
            et_total_weight.requestFocus();
            et_total_weight.setError(getString(R.string.please_enter) + et_total_weight.getHint());
            return false;
        }

        return true;
    }

    /**
     * Posts the form to the temporary-item endpoint. In EDIT it sends mode "edit" with the item's
     * id, so the server updates that row; otherwise it sends "add". VIEW cannot reach here because
     * its button is hidden.
     */
    private void saveItem() {
        String url = net.Server + net.Folder + "Bulk_order/save_temp_bulk_item";
        HashMap<String, String> postData = new HashMap<String, String>();

        postData.put("user_id", SingletonClass.getinstance().userId);
        postData.put("cat_id", selectedCatId);
        postData.put("pieces", et_pcs.getText().toString());
        postData.put("wt_range_from", et_weight_range_from.getText().toString());
        postData.put("wt_range_to", et_weight_range_to.getText().toString());
        postData.put("total_wt", et_total_weight.getText().toString());
        if (MODE.equalsIgnoreCase("EDIT")) {
            postData.put("mode", "edit");
            postData.put("item_id", item.getId());
        } else {
            postData.put("mode", "add");
        }
        postData.put("item_remark", et_remark.getText().toString());

        postData.put("cat_hierarchy", selectedCatTreeIds);


        JfServer.request(this, url, postData, "BulkOrderItemActivity", "Bulk_order/save_temp_bulk_item", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.has("error")) {
                        String error = obj.getString("error");
                        JfToast.makeText(BulkOrderItemActivity.this, error, Toast.LENGTH_LONG);
                    } else if (obj.has("msg")) {
                        String message = obj.getString("msg");
                        JfToast.makeText(BulkOrderItemActivity.this, message, Toast.LENGTH_LONG);
                    }
                    // Handled as in the finalize screen. A missing "ack" throws into the catch and
                    // the form stays open.
                    if (obj.getString("ack").equalsIgnoreCase("1")) {
                        finish();
                        SingletonClass.getinstance().reload_bulk_order_item_list = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(BulkOrderItemActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Rebuilds `catList` from a JSON array of top-level categories, posting the user id. In EDIT
     * or VIEW it then shows the prefilled category's range.
     */
    private void fetchAllCategory() {
        String url = net.Server + net.Folder + "Bulk_order/fetch_categories";
        HashMap<String, String> postData = new HashMap<>();
        postData.put("user_id", SingletonClass.getinstance().userId);
        JfServer.request(this, url, postData, "BulkOrderItemActivity", "Bulk_order/fetch_categories", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                catList.clear();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        createSubCategory(obj, catList);
                    }

                    // This has to happen here, because `catList` is empty until the response
                    // arrives. `selectedCatTreeIds` was already set by the prefill in `onCreate`.
                    if (!MODE.equalsIgnoreCase("ADD") && item != null) {
                        Category cat = findCatById(selectedCatTreeIds, 0, catList);
                        if (cat == null) {
                            // A null result means the path did not lead to a node in the tree, so
                            // the label is shown without a range.
                            tvAvlLabel.setText(getString(R.string.available_range_label));
                        } else {
                            tvAvlLabel.setText(getString(R.string.available_range_label) + " " + cat.available_range);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(BulkOrderItemActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(BulkOrderItemActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * Builds one `Category` from its JSON and recurses depth-first into "subcategory". Children
     * are built before the parent is appended, and siblings keep the server's order. Each of the
     * five keys is required; a missing one throws, which aborts the whole parse and shows the
     * error toast.
     */
    private void createSubCategory(JSONObject obj, ArrayList<Category> catlist) throws JSONException {
        Category cat = new Category();
        cat.id = obj.getString("id");
        cat.cat_name = obj.getString("cat_name");
        cat.cat_parent_id = obj.getString("cat_parent_id");
        cat.available_range = obj.getString("available_range");
        JSONArray subcategory = obj.getJSONArray("subcategory");
        cat.subcategories = new ArrayList<>();

        for (int i = 0; i < subcategory.length(); i++) {
            JSONObject subJsonObject = subcategory.getJSONObject(i);
            createSubCategory(subJsonObject, cat.subcategories);
        }

        catlist.add(cat);
    }

    // Walks the comma-separated id path down the category tree
    private Category findCatById(String cats, int index, ArrayList<Category> list) {
        // An empty path returns null. Otherwise the path is split and, at depth `index`, the first
        // node whose id equals that path element is taken. If that node has children, the search
        // recurses one level down; if not, the node itself is returned. For example, "3,7" finds
        // 3, which has children, and then finds 7, which has none, so 7 is returned. "3" alone,
        // where 3 has children, runs past the end of the path and returns null.
        if (cats.isEmpty()) {
            return null;
        } else {
            String[] array = cats.split(",");
            if (array.length > index) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id.equals(array[index])) {
                        if (list.get(i).subcategories != null && list.get(i).subcategories.size() > 0) {
                            return findCatById(cats, index + 1, list.get(i).subcategories);
                        } else {
                            return list.get(i);
                        }
                    }
                }
            }
        }

        return null;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is accepted only when it is OK, comes from the category picker, and carries
        // `selectedCatId`.
        if (resultCode == RESULT_OK && requestCode == CAT_SELECTION_REQUEST_CODE && data != null && data.getExtras() != null && data.hasExtra("selectedCatId")) {
            selectedCatTreeIds = data.getStringExtra("selectedCatTreeIds");
            selectedCatId = data.getStringExtra("selectedCatId");
            selectedCatName = data.getStringExtra("selectedCatName");
            tvCategorySelect.setText(selectedCatName);

            // If the tree has not loaded yet, the lookup returns null and only the bare label is
            // shown.
            Category cat = findCatById(selectedCatTreeIds, 0, catList);
            if (cat == null) {
                tvAvlLabel.setText(getString(R.string.available_range_label));
            } else {
                tvAvlLabel.setText(getString(R.string.available_range_label) + " " + cat.available_range);
            }
        }
    }
}
