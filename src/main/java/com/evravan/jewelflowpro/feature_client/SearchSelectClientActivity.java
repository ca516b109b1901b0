/*
 * Lets the user search clients by name and pick one, returning the choice to the screen that
 * opened it. Each text change is debounced for 500 ms; queries of four or more characters are
 * posted through JfServer with the user id, search key and company code, and shorter ones just
 * empty the list. The JSON reply is parsed into Data rows held in clientlist, and setAdapter
 * rebuilds the list view over them. Tapping a row puts that row's company name, user name and user
 * id into the result and finishes, so clientlist is the state that the request callbacks write and
 * the click handler reads.
 */
package com.evravan.jewelflowpro.feature_client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.ItemClickedListener;
import com.evravan.jewelflowpro.common.models.Data;
import com.evravan.jewelflowpro.feature_client.adapter.ClientListAdapter;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SearchSelectClientActivity extends AppCompatActivity {
    private RecyclerView recycle;
    private EditText etSearch;
    private ImageView ivSearchClose;
    /**
     * Shared by the request callbacks, the debounce runnable and the row click listener; every
     * update is followed by setAdapter so the view matches it.
     */
    private ArrayList<Data> clientlist =new ArrayList<>();
    private ClientListAdapter adapter;
    private NetworkCommunication net;
    private TextView tv_datanot;
    private RelativeLayout main_layout;
    /**
     * Debounce state: handler posts the pending search and runnable is kept so the next keystroke
     * can cancel it.
     */
    private Handler handler;
    private Runnable runnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_select_client);
        initToolbarAndOrientation();
        net = new NetworkCommunication(this);
        recycle=findViewById(R.id.recycle_client_list);
        etSearch=findViewById(R.id.etSearch);
        ivSearchClose=findViewById(R.id.ivSearchClose);
        main_layout=findViewById(R.id.main_layout);
        tv_datanot=findViewById(R.id.tv_datanot);
        recycle.setHasFixedSize(true);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        etSearch.setTextColor(JfColors.get("nav_bar_foreground_color"));
        etSearch.setHintTextColor(getResources().getColor(R.color.grey_20));
        etSearch.requestFocus();
        ivSearchClose.setColorFilter(JfColors.get("nav_bar_foreground_color"));
        ivSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        // Searches at once only if the field already holds four or more characters when the screen
        // is created; otherwise searches start only from later text changes.
        if (etSearch.getText().toString().length() >= 4){
            fetchClientList(etSearch.getText().toString());
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole field text rather than the changed span, so each scheduled
                // search carries the full query as it stood at that keystroke.
                debounceInputs(etSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Waits for typing to pause before searching; shorter than 4 characters clears the list
    private void debounceInputs(String data) {
        // Created lazily on the main looper so the runnable can touch views and clientlist
        // directly.
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        // Cancelling the previous pending search means only the last edit in a burst runs; typing
        // "abcd" quickly schedules four runnables but only the one for "abcd" fires, 500 ms after
        // the final key.
        if (runnable != null) handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                // Uses the text captured when the runnable was posted, not the field's current
                // text.
                if (data.length() >= 4) {
                    fetchClientList(data);
                } else {
                    clientlist.clear();
                    setAdapter();
                    // The short-query case sets a literal message, while the server path uses the
                    // no_result_found string resource.
                    tv_datanot.setVisibility(View.VISIBLE);
                    tv_datanot.setText("No Result Found");
                }

            }
        };
        handler.postDelayed(runnable, 500);
    }

    private void initToolbarAndOrientation() {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings when the shared
        // setting asks for it.
        if (Common.init().isScreenShortBlocked()){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        ViewUtil.init().setActivityOrientation(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Light status bar icons exist only from API 23, so the flag is added only there and only
        // for the "light" style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constants.status_bar_style.equalsIgnoreCase("light")) {
            mToolbar.setSystemUiVisibility(mToolbar.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Window window = getWindow();
        // This flag must be set for setStatusBarColor and setNavigationBarColor below to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(JfColors.get("android_status_bar_color"));
        window.setNavigationBarColor(Color.BLACK);
        setSupportActionBar(mToolbar);
        mToolbar.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back);
        // Tints the back arrow to the toolbar's foreground colour so it matches the search text
        // and close icon.
        upArrow.setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        mToolbar.setNavigationIcon(upArrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void fetchClientList(String searchkey) {
        // The endpoint URL is the base server address and folder from NetworkCommunication plus
        // the Finalize/get_client_master path.
        String url = net.Server + net.Folder + "Finalize/" + "get_client_master";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("search_key", searchkey);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(
                this,
                url,
                params,
                SearchSelectClientActivity.class.getSimpleName(),
                "Finalize/get_client_master",
                new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {
                        // Clearing the list as the request starts removes the previous results
                        // while the new query is in flight.
                        clientlist.clear();
                        setAdapter();
                    }

                    @Override
                    public void onSuccess(String res) {
                        try {
                            JSONObject object = new JSONObject(res);
                            // A reply without "ack", or JSON that does not parse, throws and ends
                            // in the catch below with a toast.
                            String Ack = object.getString("ack");
                            if (Ack.equals("1")) {
                                // With ack "1" but no "data" key, the list stays as cleared at
                                // request start and tv_datanot is left as it was.
                                if (object.has("data")) {
                                    clientlist.clear();
                                    for (int i = 0; i < object.getJSONArray("data").length(); i++) {
                                        JSONObject jsonObject = object.getJSONArray("data").getJSONObject(i);
                                        Data data = new Data();
                                        // Each getString throws if its key is missing from a row,
                                        // which aborts the loop and skips setAdapter, going to the
                                        // catch instead.
                                        data.setClient_master_id(jsonObject.getString("client_master_id"));
                                        data.setUser_id(jsonObject.getString("user_id"));
                                        data.setCompany_name(jsonObject.getString("company_name"));
                                        data.setUser_name(jsonObject.getString("user_name"));
                                        data.setMobile_no(jsonObject.getString("mobile_no"));
                                        data.setCity(jsonObject.getString("city"));
                                        data.setEmail_id(jsonObject.getString("email_id"));

                                        clientlist.add(data);
                                        // The keyboard is hidden once per parsed row, and only on
                                        // API 23 or later, because inputManager stays null below
                                        // that.
                                        InputMethodManager inputManager = null;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            inputManager = (InputMethodManager)
                                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                                        }
                                        if (inputManager != null) {
                                            inputManager.hideSoftInputFromWindow(main_layout.getWindowToken(), 0);
                                        }
                                    }
                                    // A non-empty result shows the list and hides the message; an
                                    // empty "data" array shows the no-result text.
                                    if (!clientlist.isEmpty()) {
                                        recycle.setVisibility(View.VISIBLE);
                                        tv_datanot.setVisibility(View.GONE);
                                    } else {
                                        if (clientlist.isEmpty()) {
                                            tv_datanot.setVisibility(View.VISIBLE);
                                            tv_datanot.setText(getString(R.string.no_result_found));
                                        }
                                    }
                                }
                            } else {
                                // Any ack other than "1" shows the no-result text when the list is
                                // empty, which it is after the clear in onRequestStart.
                                if (clientlist.isEmpty()) {
                                    tv_datanot.setVisibility(View.VISIBLE);
                                    tv_datanot.setText(getString(R.string.no_result_found));
                                }
                            }
                            // Runs for every successfully parsed reply, including the empty and
                            // non-"1" cases, so the view always reflects clientlist.
                            setAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                            JfToast.makeText(SearchSelectClientActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(VolleyError err) {
                        // On a network error only a toast appears; the list stays as cleared in
                        // onRequestStart.
                        JfToast.makeText(SearchSelectClientActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                    }
                }
        );
    }

    private void setAdapter() {
        // A new adapter is built on each call instead of notifying the old one; the click listener
        // looks up clientlist by position when the row is tapped.
        adapter = new ClientListAdapter(this, clientlist, new ItemClickedListener() {
            @Override
            public void ItemClicked(int position) {
                Intent intent = new Intent();
                intent.putExtra("company_name", clientlist.get(position).getCompany_name());
                intent.putExtra("usernane", clientlist.get(position).getUser_name());
                intent.putExtra("client_user_id", clientlist.get(position).getUser_id());
                // The caller receives RESULT_OK with the extras "company_name", "usernane" and
                // "client_user_id", and this screen closes.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
