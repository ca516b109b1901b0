/*
 * A Handler on the main looper drives the polling: startLiveRateUpdate posts the poll runnable,
 * which fetches and reposts itself every 15 seconds until stopLiveRateUpDate clears running. Each
 * fetch posts form fields through JfServer without a loader, update rebuilds liveRateList from the
 * JSON array, and notifyListener reports a copy of it or an error code.
 */
package com.evravan.jewelflowpro.utils.jflib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.common.models.GoldRateHelper2;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Live metal rates: polls Live_rates every 15 seconds while started (and once on reloadOnceWs),
 * keeps the latest list and tells the listener. Each rate keeps the previous answer's values for
 * the same short_code in its old_* fields, so lists can colour a rise or a fall (the first answer
 * keeps old = new). The live_rate_based_on "socket" mode has no socket feed in the app, so it is
 * polled the same way.
 */
public class JfLiveRates {

    /**
     * Error codes passed to onDataChanged: none, a Volley failure, or a reply that is not the
     * expected JSON.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_SERVER = 1;
    public static final int ERROR_PARSE = 2;
    private static final long POLL_INTERVAL_MS = 15000;

    public interface OnChangeListener {
        void onDataChanged(ArrayList<GoldRateHelper2> rates, int errorCode, String errorMessage);
    }

    private final Context ctx;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<GoldRateHelper2> liveRateList = new ArrayList<>();
    private OnChangeListener listener;
    private boolean running = false;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once stopped, so a run that was already posted does not fetch or
            // repost.
            if (!running) return;
            fetch();
            // Rescheduled right after the request is queued, not after its reply, so polls stay 15
            // seconds apart and a slow reply can overlap the next one.
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    public JfLiveRates(Context ctx) {
        this.ctx = ctx;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void startLiveRateUpdate() {
        // A second start would begin a second chain and double the polling rate.
        if (running) return;
        running = true;
        // post runs the first fetch at once rather than after 15 seconds.
        handler.post(poll);
    }

    public void stopLiveRateUpDate() {
        running = false;
        handler.removeCallbacks(poll);
    }

    public void reloadOnceWs() {
        // A single request outside the schedule; it neither starts nor stops polling.
        fetch();
    }

    public ArrayList<GoldRateHelper2> getLiveRateList() {
        // The live list itself, cleared and refilled by each successful update; listeners get
        // copies instead.
        return liveRateList;
    }

    private void fetch() {
        NetworkCommunication net = new NetworkCommunication(ctx);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", PrefManager.getUserId(ctx));
        params.put("company_code", Constants.getCompanyCode());
        JfServer.requestOnCtx(ctx, net.Server + net.Folder + "Live_rates", params, "JfLiveRates", "Live_rates", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    update(new JSONArray(response));
                    notifyListener(ERROR_NONE, "");
                } catch (JSONException e) {
                    notifyListener(ERROR_PARSE, e.getMessage());
                }
            }

            @Override
            public void onError(VolleyError error) {
                notifyListener(ERROR_SERVER, error.toString());
            }
        });
    }

    /**
     * Builds the whole new list before touching liveRateList, so a missing required key throws
     * midway and leaves the previous rates in place.
     */
    private void update(JSONArray array) throws JSONException {
        ArrayList<GoldRateHelper2> rates = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            GoldRateHelper2 rate = new GoldRateHelper2();
            rate.setDisplay_name(obj.getString("display_name"));
            rate.setShort_code(obj.getString("short_code"));
            rate.setAsk_rate(obj.getString("ask_rate"));
            rate.setBid_rate(obj.getString("bid_rate"));
            rate.setHigh_rate(obj.getString("high_rate"));
            rate.setLow_rate(obj.getString("low_rate"));
            // desc and is_section are optional; only the text 1 marks a section, and a missing
            // field means not a section.
            rate.setDesc(obj.optString("desc", ""));
            rate.setTime_stamp(obj.getString("time_stamp"));
            rate.setSection("1".equals(obj.optString("is_section", "0")));
            // find still searches the previous answer, because liveRateList is replaced only after
            // the loop. Example: ask 100 before and 102 now gives old ask 100 and ask 102.
            GoldRateHelper2 previous = find(rate.getShort_code());
            GoldRateHelper2 from = previous != null ? previous : rate;
            rate.setOld_ask_rate(from.getAsk_rate());
            rate.setOld_bid_rate(from.getBid_rate());
            rate.setOld_high_rate(from.getHigh_rate());
            rate.setOld_low_rate(from.getLow_rate());
            rates.add(rate);
        }
        liveRateList.clear();
        liveRateList.addAll(rates);
    }

    private GoldRateHelper2 find(String shortCode) {
        for (GoldRateHelper2 rate : liveRateList) {
            // Entries with a null code are skipped; with duplicate codes the first entry wins.
            if (rate.getShort_code() != null && rate.getShort_code().equals(shortCode)) return rate;
        }
        return null;
    }

    private void notifyListener(int errorCode, String message) {
        if (listener != null) {
            // Errors report an empty list rather than the kept rates; success reports a copy so
            // the listener cannot change liveRateList.
            listener.onDataChanged(errorCode == ERROR_NONE ? new ArrayList<>(liveRateList) : new ArrayList<GoldRateHelper2>(), errorCode, message);
        }
    }
}
