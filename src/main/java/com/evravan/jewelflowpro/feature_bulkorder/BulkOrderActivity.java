/*
 * Shows the lines of the user's pending bulk order and keeps them in step with the server.
 * fetchItems posts the user id and rebuilds itemList in place from the returned array, then
 * refreshes the adapter, which shares that same list; the empty-state text shows when nothing
 * comes back. The adapter reports taps to the two callback methods here: a card opens
 * BulkOrderItemActivity in EDIT mode with the item, and the delete icon posts a delete and reloads
 * on success. Screens opened from here raise the singleton's reload_bulk_order_item_list flag,
 * which onResume consumes.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.BulkOrderItemCallBack;
import com.evravan.jewelflowpro.common.models.BulkOrderItem;
import com.evravan.jewelflowpro.feature_bulkorder.adapter.BulkOrderItemAdapter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bulk order being put together: its lines (Bulk_order/fetch_temp_bulk_items), each opened for
 * editing in BulkOrderItemActivity or deleted; "Add Item" adds a line and "Confirm Order" opens
 * BulkOrderFinalize. Both screens set reload_bulk_order_item_list, which reloads the lines here.
 */
public class BulkOrderActivity extends AppCompatActivity implements BulkOrderItemCallBack {

    /**
     * Supplies the Server and Folder prefix of every request URL here, so it must be built in
     * onCreate before fetchItems first runs.
     */
    private NetworkCommunication net;
    /**
     * The adapter holds a reference to this very list object, so it is only cleared and refilled,
     * never reassigned; a new list here would leave the adapter showing stale rows.
     */
    private ArrayList<BulkOrderItem> itemList = new ArrayList<>();
    private BulkOrderItemAdapter adapter;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_order);
        new JfToolbar().setUp(this, null, getString(R.string.bulk_order));
        net = new NetworkCommunication(this);
        tvNoData = findViewById(R.id.tvNoData);
        RecyclerView rvItems = findViewById(R.id.rvItems);
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        // The activity passes itself as the BulkOrderItemCallBack, so onItemClicked and
        // onDeleteClicked below receive the adapter's taps.
        adapter = new BulkOrderItemAdapter(itemList, this);
        rvItems.setAdapter(adapter);

        Button btnAddItem = findViewById(R.id.btnAddItem);
        Button btnConfirm = findViewById(R.id.btnConfirm);
        // Both buttons get the same themed tint: SRC_IN keeps the background's shape but replaces
        // its colour with the configured primary colour.
        for (Button btn : new Button[]{btnAddItem, btnConfirm}) {
            btn.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
            btn.setTextColor(JfColors.get("btn_primary_foreground_color"));
        }
        btnAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed, so BulkOrderItemActivity opens for a new line;
                // onItemClicked passes mode EDIT and the item instead.
                startActivity(new Intent(BulkOrderActivity.this, BulkOrderItemActivity.class));
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the list as last loaded from the server; before the first reply
                // arrives it is still empty and the toast shows.
                if (itemList.isEmpty()) {
                    JfToast.makeText(BulkOrderActivity.this, getString(R.string.bulk_order_no_items), Toast.LENGTH_SHORT);
                } else {
                    startActivity(new Intent(BulkOrderActivity.this, BulkOrderFinalize.class));
                }
            }
        });
        // The initial load; later reloads come only through onResume's flag or a successful
        // delete.
        fetchItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the fetch so each raise causes exactly one reload; a resume
        // without it keeps the current list.
        if (SingletonClass.getinstance().reload_bulk_order_item_list) {
            SingletonClass.getinstance().reload_bulk_order_item_list = false;
            fetchItems();
        }
    }

    /**
     * The reply is a bare JSON array of lines. Each object must carry every key read below,
     * because getString throws on a missing key and the catch then shows the generic error toast.
     */
    private void fetchItems() {
        HashMap<String, String> postData = new HashMap<>();
        postData.put("user_id", SingletonClass.getinstance().userId);
        JfServer.request(this, net.Server + net.Folder + "Bulk_order/fetch_temp_bulk_items", postData, "BulkOrderActivity", "Bulk_order/fetch_temp_bulk_items", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    // Clearing first makes each fetch replace the previous lines rather than
                    // append to them, so repeated reloads do not duplicate rows.
                    itemList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        BulkOrderItem item = new BulkOrderItem();
                        item.setId(obj.getString("id"));
                        item.setCat_id(obj.getString("cat_id"));
                        item.setCat_name(obj.getString("cat_name"));
                        item.setCat_hierarchy(obj.getString("cat_hierarchy"));
                        item.setWt_range_from(obj.getString("wt_range_from"));
                        item.setWt_range_to(obj.getString("wt_range_to"));
                        item.setPieces(obj.getString("pieces"));
                        item.setTotal_wt(obj.getString("total_wt"));
                        item.setItem_remark(obj.getString("item_remark"));
                        itemList.add(item);
                    }
                    adapter.notifyDataSetChanged();
                    // An empty array is a valid reply: the list empties and the no-data text
                    // appears.
                    tvNoData.setVisibility(itemList.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(BulkOrderActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(BulkOrderActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onItemClicked(int position, BulkOrderItem item) {
        Intent intent = new Intent(this, BulkOrderItemActivity.class);
        intent.putExtra("mode", "EDIT");
        // Putting the item in as an extra requires BulkOrderItem to be Serializable or Parcelable.
        intent.putExtra("item", item);
        startActivity(intent);
    }

    @Override
    public void onDeleteClicked(int position, BulkOrderItem item) {
        HashMap<String, String> postData = new HashMap<>();
        postData.put("user_id", SingletonClass.getinstance().userId);
        // The server deletes by item_id for this user; position is unused, because the list is
        // refreshed from the server afterwards instead of being edited locally.
        postData.put("item_id", item.getId());
        JfServer.request(this, net.Server + net.Folder + "Bulk_order/delete_temp_bulk_item", postData, "BulkOrderActivity", "Bulk_order/delete_temp_bulk_item", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The toast shows "error" when the reply has it, otherwise "msg"; the list
                    // reloads only when ack is "1", so a refused delete leaves the rows as they
                    // are.
                    JfToast.makeText(BulkOrderActivity.this, obj.has("error") ? obj.getString("error") : obj.getString("msg"), Toast.LENGTH_SHORT);
                    if (obj.getString("ack").equalsIgnoreCase("1")) {
                        fetchItems();
                    }
                } catch (Exception e) {
                    // A reply that fails to parse is only logged, with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(BulkOrderActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }
}
