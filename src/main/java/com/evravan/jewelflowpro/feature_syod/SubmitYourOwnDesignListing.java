/*
 * Lists the signed-in user's design enquiries fetched from SubmitYourOwnDesign/get_enquiries, and
 * opens one in SubmitYourOwnDesign when it is tapped. onResume refetches each time the screen
 * comes to the front, so the list reloads after returning from an opened enquiry. The success
 * callback fills two lists in step: enquiries holds the parsed model objects and rows holds their
 * display text. A row's position in the ListView therefore indexes the same enquiry in enquiries,
 * and the click listener relies on that.
 */
package com.evravan.jewelflowpro.feature_syod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.SubmitYourOwnDesignHelper;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's design enquiries: those they sent and those given to them to make. A tap opens the
 * enquiry in SubmitYourOwnDesign.
 */
public class SubmitYourOwnDesignListing extends AppCompatActivity {

    private NetworkCommunication net;
    private ListView lv_enquiries;
    private TextView tv_no_data;
    /**
     * Parsed enquiries in list order. The list is cleared and refilled on each successful fetch
     * and read by position in the click handler.
     */
    private ArrayList<SubmitYourOwnDesignHelper> enquiries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syod_listing);
        new JfToolbar().setUp(this, null, getString(R.string.syod_enquiries));
        net = new NetworkCommunication(this);
        findViewById(R.id.main_layout).setBackgroundColor(JfColors.get("kam_bg_color"));
        tv_no_data = findViewById(R.id.tv_no_data);
        lv_enquiries = findViewById(R.id.lv_enquiries);
        lv_enquiries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(SubmitYourOwnDesignListing.this, SubmitYourOwnDesign.class);
                // The whole helper object goes in as one extra, which putExtra accepts only
                // because SubmitYourOwnDesignHelper is Serializable or Parcelable.
                i.putExtra("syodEnquiry", enquiries.get(position));
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch is here rather than in onCreate, so the list loads on first show and again
        // whenever the user comes back to this screen.
        fetchEnquiries();
    }

    private void fetchEnquiries() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, net.Server + net.Folder + "SubmitYourOwnDesign/get_enquiries", params, "SubmitYourOwnDesignListing", "get_enquiries", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                // Clearing before parsing keeps stale entries out on a refetch. The old adapter
                // keeps showing the old rows until setAdapter below replaces it.
                enquiries.clear();
                ArrayList<String> rows = new ArrayList<>();
                // A missing key or a wrong type throws out of the loop. Enquiries parsed before
                // the bad item stay and later ones are dropped, and the rows shown still match
                // exactly what was added to enquiries.
                try {
                    JSONArray items = new JSONArray(response);
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject o = items.getJSONObject(i);
                        SubmitYourOwnDesignHelper e = new SubmitYourOwnDesignHelper();
                        e.id = o.getString("id");
                        e.enquiry_name = o.getString("enquiry_name");
                        e.item_name = o.getString("item_name");
                        e.piece = o.getString("piece");
                        e.weight = o.getString("weight");
                        e.total_weight = o.getString("total_weight");
                        e.size = o.getString("size");
                        e.length = o.getString("length");
                        e.due_date = o.getString("due_date");
                        e.remarks = o.getString("remarks");
                        e.karigar_approval = o.getString("karigar_approval");
                        e.user_id = o.getString("user_id");
                        e.created_stamp = o.getString("created_stamp");
                        e.images = new ArrayList<>();
                        JSONArray images = o.getJSONArray("images");
                        for (int j = 0; j < images.length(); j++) {
                            e.images.add(images.getString(j));
                        }
                        enquiries.add(e);
                        // The row text is the enquiry name, two spaces, then the item name, with
                        // the created stamp on a second line. For example, "Ring A" and "Bangle"
                        // give "Ring A  Bangle" followed by the stamp.
                        rows.add(e.enquiry_name + "  " + e.item_name + "\n" + e.created_stamp);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                lv_enquiries.setAdapter(new ArrayAdapter<>(SubmitYourOwnDesignListing.this, android.R.layout.simple_list_item_1, rows));
                // The empty-state text shows whenever nothing was parsed, including when the
                // response was not a JSON array at all.
                tv_no_data.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error any rows from an earlier load stay in the list, while the
                // empty-state text is made visible.
                tv_no_data.setVisibility(View.VISIBLE);
            }
        });
    }
}
