/*
 * Shows a list of live rates, seeded from an intent extra and then refreshed from the server every
 * 15 seconds while the activity is started. A one-off reload can also be triggered by the reload
 * button or a swipe. Every response, polled or one-off, goes through the same observer. The
 * observer copies the current list into oldRateList and parses the JSON array into liveRateList.
 * It then sets a new adapter built from both lists. All subscriptions are collected in cd, so
 * onStop can cancel both polling and pending reloads before onStart starts polling again.
 */
package com.evravan.jewelflowpro.feature_liverate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.GoldRateHelper;
import com.evravan.jewelflowpro.feature_liverate.adapter.GoldRateAdapter;
import com.evravan.jewelflowpro.utils.DateUtil;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldRateActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private JfToolbar jfToolbar;
    private LinearLayout ll_info;
    private TextView tv_date, tv_location, tv_title, tv_rohtak_chain_contact, tv_chain_house_contact;
    private RecyclerView rv_rate_list;
    private SwipeRefreshLayout sp_layout;
    private NetworkCommunication net;

    private ImageButton ib_reload_rates;

    /**
     * Every subscription, from polling and from one-off reloads, is added here by the observer's
     * onSubscribe, so a single clear() cancels them all.
     */
    private CompositeDisposable cd = new CompositeDisposable();
    /**
     * liveRateList holds the latest rates and oldRateList the snapshot before the last response;
     * the adapter receives both, so it can compare each rate with its previous value.
     */
    private ArrayList<GoldRateHelper> liveRateList = new ArrayList<>();
    private ArrayList<GoldRateHelper> oldRateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        setContentView(R.layout.activity_gold_rate);

        // Lets the caller pass rates it already has, so the screen is filled before the first poll
        // returns; without the extra the list stays empty until a response arrives.
        if (getIntent() != null && getIntent().hasExtra("LiveRateList")) {
            liveRateList.addAll(getIntent().getParcelableArrayListExtra("LiveRateList"));
        }

        jfToolbar = new JfToolbar();
        jfToolbar.showNavLogo = true;

        jfToolbar.setUp(this, null, "");

        net = new NetworkCommunication(this);

        ll_info = findViewById(R.id.ll_info);
        tv_date = findViewById(R.id.tv_date);
        tv_location = findViewById(R.id.tv_location);
        tv_location.setVisibility(View.GONE);
        tv_title = findViewById(R.id.tv_title);

        tv_rohtak_chain_contact = findViewById(R.id.tv_rohtak_chain_contact);
        tv_chain_house_contact = findViewById(R.id.tv_chain_house_contact);

        rv_rate_list = findViewById(R.id.rv_rate_list);
        sp_layout = findViewById(R.id.sp_layout);
        sp_layout.setOnRefreshListener(this);

        ll_info.setBackgroundColor(JfColors.get("nav_bar_foreground_color"));
        tv_date.setTextColor(JfColors.get("nav_bar_bg_color"));
        tv_location.setTextColor(JfColors.get("nav_bar_bg_color"));
        tv_title.setTextColor(JfColors.get("nav_bar_foreground_color"));


        // The header is filled only when the first entry carries a time; the time is converted
        // from month-first to day-first order and upper-cased, so the am/pm marker shows in
        // capitals.
        if (liveRateList != null && liveRateList.size() > 0 && liveRateList.get(0).getTime() != null) {
            tv_date.setText(getString(R.string.last_update) + DateUtil.getFormattedDate("MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm:ss a", liveRateList.get(0).getTime()).toUpperCase());
            tv_location.setText(liveRateList.get(0).getLocation());
            if (jfToolbar != null)
                jfToolbar.setTitleText(liveRateList.get(0).getLocation());
        }


        rv_rate_list.setHasFixedSize(true);
        // One column in portrait and two in landscape.
        int span = 1;

        if (ViewUtil.init().isLandScapeMode(this)) {
            span = 2;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, span);
        rv_rate_list.setLayoutManager(layoutManager);
        rv_rate_list.setAdapter(new GoldRateAdapter(oldRateList, liveRateList));

        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is involved.
        tv_rohtak_chain_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:+91-00-00000001"));
                startActivity(call);
            }
        });

        tv_chain_house_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:+91-00-00000002"));
                startActivity(call);
            }
        });

        ib_reload_rates = findViewById(R.id.ib_reload_rates);
        // The button is hidden when tapped and shown again only in onNext, so it also acts as a
        // busy indicator.
        ib_reload_rates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadLiveRateOnce();
            }
        });
    }


    private void startLiveRateUpdate() {
        // interval(0, 15 s) emits at once and then every 15 seconds. flatMap subscribes to a new
        // request on each tick without waiting for the previous one, so slow responses can
        // overlap. Results are observed on the main thread because the observer updates views.
        Observable.interval(0, 15, TimeUnit.SECONDS).
                flatMap(new Function<Long, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Long aLong) throws Throwable {
                        JfLogger.logD("live rate thread", Thread.currentThread().getName());
                        return getLiveRateObservable();
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(getLiveRateObserver());
    }

    /**
     * Wraps one callback-style request in an Observable. Success emits the body and completes. An
     * error only completes, so onNext does not run and the view updates in it are skipped.
     */
    private Observable<String> getLiveRateObservable() {

        return Observable.create(emitter -> {
            // No request is sent if the subscriber was disposed before this subscription ran.
            if (!emitter.isDisposed()) {
                String url = net.Server + net.Folder + "Live_rates";
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", PrefManager.getUserId(this));
                JfServer.requestOnCtx(this, url, params, "Gold rate activity", "Live_rates", new JfServer.onJfSResponse() {

                    @Override
                    public void onSuccess(String response) {
                        emitter.onNext(response);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        error.printStackTrace();
                        emitter.onComplete();
                    }

                    @Override
                    public void onRequestStart() {

                    }
                });

            }
        });
    }

    /**
     * A new observer is created for each subscription, and polling and reloads share the same
     * parsing and view updates.
     */
    private Observer<String> getLiveRateObserver() {
        return new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable with cd is what lets onStop cancel this subscription.
                cd.add(d);
            }

            @Override
            public void onNext(String response) {
                // parse json and update adapter
                if (oldRateList != null && liveRateList != null) {
                    // The previous rates are copied before liveRateList is cleared. For example,
                    // the first response after launch moves the list from the intent into
                    // oldRateList.
                    oldRateList.clear();
                    oldRateList.addAll(liveRateList);
                }

                try {
                    // Cleared before parsing. If an entry fails partway through, the list keeps
                    // only the entries parsed before it, and the catch skips the header and
                    // adapter update.
                    liveRateList.clear();
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        GoldRateHelper helper = new GoldRateHelper();
                        // getString throws JSONException when a key is missing, which aborts the
                        // whole loop.
                        helper.setDisplay_name(object.getString("display_name"));
                        helper.setShort_code(object.getString("short_code"));
                        helper.setRate(object.getString("rate"));
                        helper.setTime(object.getString("time"));
                        helper.setDesc(object.getString("desc"));
                        helper.setLocation(object.getString("location"));
                        liveRateList.add(helper);
                    }

                    if (liveRateList != null && liveRateList.size() > 0) {
                        tv_date.setText(getString(R.string.last_update) + DateUtil.getFormattedDate("MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm:ss a", liveRateList.get(0).getTime()).toUpperCase());
                        tv_location.setText(liveRateList.get(0).getLocation());
                        if (jfToolbar != null)
                            jfToolbar.setTitleText(liveRateList.get(0).getLocation());
                    }
                    // A new adapter is set on each response rather than notifying the existing
                    // one.
                    rv_rate_list.setAdapter(new GoldRateAdapter(oldRateList, liveRateList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both a successful parse and a JSON failure, so the swipe spinner
                // stops and the reload button returns in either case.
                sp_layout.setRefreshing(false);
                ib_reload_rates.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public void reloadLiveRateOnce() {
        // Hidden until this request's onNext makes it visible again.
        ib_reload_rates.setVisibility(View.INVISIBLE);
        getLiveRateObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(getLiveRateObserver());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Polling restarts on every start. onStop's clear stops the previous interval, so
        // intervals do not pile up across stop and start.
        startLiveRateUpdate();
    }

    @Override
    protected void onStop() {
        // clear(), unlike dispose(), leaves cd usable, so the next onStart can add new
        // subscriptions.
        cd.clear();
        super.onStop();
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh performs the same one-off fetch as the reload button.
        reloadLiveRateOnce();
    }
}
