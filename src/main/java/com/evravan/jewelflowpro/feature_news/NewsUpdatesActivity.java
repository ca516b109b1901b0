/*
 * Shows news and update entries fetched from the server in a vertical list, and opens
 * VideoPlayerActivity with the tapped entry. onCreate reads an optional news_id extra, sets up the
 * toolbar and list, then calls fetchCompanyUpdateList, which sends news_id to the News_updates
 * endpoint through JfServer. A successful response is parsed into CompanyUpdateHelper objects in
 * updateList, and setAdapter then chooses between the list and the empty-state text. Errors and
 * parse failures show that text directly. The loader is shown when the request starts and hidden
 * on both outcomes.
 */
package com.evravan.jewelflowpro.feature_news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnCompanyUpdateClickListener;
import com.evravan.jewelflowpro.common.models.CompanyUpdateHelper;
import com.evravan.jewelflowpro.feature_news.adapter.CompanyUpdatesAdapter;
import com.evravan.jewelflowpro.feature_other.VideoPlayerActivity;
import com.evravan.jewelflowpro.utils.DateUtil;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsUpdatesActivity extends AppCompatActivity {

    private NetworkCommunication net;
    private RecyclerView rv_updates_list;
    private CompanyUpdatesAdapter updateAdapter;
    private ArrayList<CompanyUpdateHelper> updateList = new ArrayList<>();
    private TextView tv_noData;
    /**
     * Stays empty when the launching intent carries no news_id, and is still sent as the news_id
     * parameter in that case.
     */
    private String newsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_updates_actvity);

        net = new NetworkCommunication(this);

        if (getIntent() != null && getIntent().hasExtra("news_id")) {
            newsId = getIntent().getStringExtra("news_id");
        }

        String title = getString(R.string.newandupdate);
        new JfToolbar().setUp(this, null, title);

        tv_noData = findViewById(R.id.tv_noData);

        rv_updates_list = findViewById(R.id.rv_updates_list);
        rv_updates_list.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv_updates_list.setLayoutManager(llm);

        fetchCompanyUpdateList();
    }

    private void fetchCompanyUpdateList() {
        // The endpoint URL is the server base and folder held by NetworkCommunication, followed by
        // the News_updates path.
        String url = net.Server + net.Folder + "News_updates";
        HashMap<String, String> params = new HashMap<>();
        params.put("news_id", newsId);
        JfServer.request(this, url, params, false, "CompanyUpdates", "News_updates", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                JfLoader.getInstance().showLoader(NewsUpdatesActivity.this);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Cleared first so that a repeated response replaces earlier entries instead
                    // of adding to them.
                    updateList.clear();
                    JSONArray responseArr = new JSONArray(response);
                    // The response must be a JSON array of objects. getString throws when any
                    // listed key is missing, which abandons the whole parse and falls into the
                    // catch, so entries already added are never shown.
                    for (int i = 0; i < responseArr.length(); i++) {
                        JSONObject responseObj = responseArr.getJSONObject(i);
                        CompanyUpdateHelper helper = new CompanyUpdateHelper();
                        helper.setId(responseObj.getString("id"));
                        helper.setMedia_type(responseObj.getString("media_type"));
                        helper.setImage_name(responseObj.getString("image_name"));
                        helper.setVideo_name(responseObj.getString("video_name"));
                        helper.setTitle(responseObj.getString("title"));
                        // DateUtil converts news_date from year-month-day form to a weekday, day,
                        // short month and year string before it is stored.
                        helper.setNews_date(DateUtil.getFormattedDate("yyyy-MM-dd", "EEE, dd MMM yyyy", responseObj.getString("news_date")));
                        helper.setDescription(responseObj.getString("description"));
                        updateList.add(helper);
                    }

                    setAdapter();

                } catch (JSONException e) {
                    e.printStackTrace();
                    tv_noData.setVisibility(View.VISIBLE);
                    rv_updates_list.setVisibility(View.GONE);
                }
                // Runs after both the parsed and the failed branch, so the loader is hidden either
                // way.
                JfLoader.getInstance().hideLoader(NewsUpdatesActivity.this);
            }

            @Override
            public void onError(VolleyError error) {
                JfLoader.getInstance().hideLoader(NewsUpdatesActivity.this);
                tv_noData.setVisibility(View.VISIBLE);
                rv_updates_list.setVisibility(View.GONE);
            }
        });
    }

    private void setAdapter() {
        // An empty array from the server parses without error but ends here, showing the no-data
        // text instead of an empty list.
        if (updateList != null && updateList.size() != 0) {
            tv_noData.setVisibility(View.GONE);
            rv_updates_list.setVisibility(View.VISIBLE);
            // A new adapter is built on each call and shares updateList by reference. Its click
            // callback passes the whole helper as the updateItem extra, which requires
            // CompanyUpdateHelper to be storable in an Intent.
            updateAdapter = new CompanyUpdatesAdapter(updateList, new OnCompanyUpdateClickListener() {
                @Override
                public void onCompanyUpdateClicked(CompanyUpdateHelper helper) {
                    Intent intent = new Intent(NewsUpdatesActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("updateItem", helper);
                    startActivity(intent);
                }
            });
            rv_updates_list.setAdapter(updateAdapter);
        } else {
            tv_noData.setVisibility(View.VISIBLE);
            rv_updates_list.setVisibility(View.GONE);
        }
    }
}
