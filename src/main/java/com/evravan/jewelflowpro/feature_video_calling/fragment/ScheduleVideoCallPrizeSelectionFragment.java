/*
 * Second step of scheduling a video call. It loads the company's price ranges, then builds a label
 * and a range spinner for each selected sub-category of each selected product passed in from the
 * first step. The activity's shared bottom button becomes Submit and stays disabled until the
 * ranges have loaded. Pressing it builds a JSON schedule from the argument bundle plus each
 * spinner's chosen range and posts it to VideoCalling/addSchedule. When the response's ack is "1",
 * the confirmation fragment replaces this one in frag_holder.
 */
package com.evravan.jewelflowpro.feature_video_calling.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.DesiredProductHelper;
import com.evravan.jewelflowpro.feature_video_calling.ScheduleVideoCall;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The second step of scheduling a call (setting jewelmeet_show_price_range): a price range for each
 * chosen product sub-category, then the schedule is sent with the first step's answers, as
 * ScheduleVideoCallFromFragment.uploadSchedule sends it.
 */
public class ScheduleVideoCallPrizeSelectionFragment extends Fragment {

    private NetworkCommunication net;
    private ArrayList<DesiredProductHelper> products;
    private ArrayList<String> rangeIds = new ArrayList<>();
    /**
     * Filled in step with rangeIds, so a spinner position indexes the matching range id.
     * rangeNames is also the data behind every spinner adapter.
     */
    private ArrayList<String> rangeNames = new ArrayList<>();
    /** One spinner per chosen sub-category, with its parent and its own id. */
    private ArrayList<Spinner> spinners = new ArrayList<>();
    /**
     * Holds {product id, sub-category id} for the spinner at the same index in spinners. Both
     * lists are appended together in showCategories.
     */
    private ArrayList<String[]> spinnerCats = new ArrayList<>();
    private LinearLayout ll_price_ranges;
    private Button btn_submit;

    /**
     * Packs every first-step answer into the arguments under the keys that uploadSchedule reads
     * back. products goes in as a Serializable list and is cast back in onCreateView.
     */
    public static Fragment newInstance(String date, String locationId, String languageId, String preferredTimeId, String timeSlotId, ArrayList<DesiredProductHelper> products, boolean callMe, String remark, String countryCode, String mobile, String userName, String userEmail, String selectedUserId) {
        ScheduleVideoCallPrizeSelectionFragment fragment = new ScheduleVideoCallPrizeSelectionFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putString("location_id", locationId);
        args.putString("language_id", languageId);
        args.putString("preferred_time_id", preferredTimeId);
        args.putString("time_slot_id", timeSlotId);
        args.putSerializable("products", products);
        args.putBoolean("call_me", callMe);
        args.putString("remark", remark);
        args.putString("countryCode", countryCode);
        args.putString("mobile", mobile);
        args.putString("name", userName);
        args.putString("email", userEmail);
        args.putString("selected_user_id", selectedUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_schedule_video_call_price_range, container, false);
        net = new NetworkCommunication(getActivity());
        products = (ArrayList<DesiredProductHelper>) getArguments().getSerializable("products");
        ll_price_ranges = rootView.findViewById(R.id.ll_price_ranges);

        // The button belongs to ScheduleVideoCall, so this cast ties the fragment to that host.
        // Setting the text and listener here replaces whatever the previous step had set.
        btn_submit = ((ScheduleVideoCall) getActivity()).schedule_submit_btn;
        btn_submit.setText(getString(R.string.submit));
        // Disabled until the price ranges arrive, so Submit cannot run before rangeIds has
        // anything to index.
        ViewUtil.init().enableDisableBtn(btn_submit, false);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadSchedule();
            }
        });
        fetchPriceRanges();
        return rootView;
    }

    private void fetchPriceRanges() {
        String url = net.Server + net.Folder + "VideoCalling/fetch_price_range";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(getActivity(), url, params, "ScheduleVideoCallPrice", "fetch_price_range", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                // The fragment may have been detached while the request was running. Without this
                // check, getActivity() used in showCategories would return null.
                if (!isAdded()) return;
                try {
                    JSONArray ranges = new JSONArray(response);
                    // A range missing either key ends the loop, and the ranges parsed before it
                    // are kept.
                    for (int i = 0; i < ranges.length(); i++) {
                        JSONObject range = ranges.getJSONObject(i);
                        rangeIds.add(range.getString("id"));
                        rangeNames.add(range.getString("price_range"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also runs after a parse error, so the product labels still appear. The button is
                // then enabled only if at least one range was parsed.
                showCategories();
            }

            @Override
            public void onError(VolleyError error) {
                if (isAdded()) JfToast.makeText(getActivity(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
            }
        });
    }

    /** A label and a range spinner for each chosen sub-category of each chosen product. */
    private void showCategories() {
        for (DesiredProductHelper product : products) {
            // Products that are not ticked, or that have no subCat list, add no rows.
            if (!product.isSelected || product.subCat == null) continue;
            for (DesiredProductHelper subCat : product.subCat) {
                if (!subCat.isSelected) continue;
                TextView label = new TextView(getActivity());
                label.setText(product.value + " - " + subCat.value);
                label.setTextColor(JfColors.get("matrix_label_color"));
                label.setPadding(0, ViewUtil.init().getPixelsInDP(getActivity(), 12), 0, 0);
                Spinner spinner = new Spinner(getActivity());
                // Each spinner starts on the first range, so a user who changes nothing sends the
                // first range for every sub-category.
                spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, rangeNames));
                ll_price_ranges.addView(label);
                ll_price_ranges.addView(spinner);
                spinners.add(spinner);
                spinnerCats.add(new String[]{product.id, subCat.id});
            }
        }
        // Enabled as soon as any range exists, even if no sub-category was selected. In that case
        // the request carries an empty selected_price_range array.
        ViewUtil.init().enableDisableBtn(btn_submit, !rangeIds.isEmpty());
    }

    private void uploadSchedule() {
        String url = net.Server + net.Folder + "VideoCalling/addSchedule";
        Bundle args = getArguments();
        JsonArray selected = new JsonArray();
        for (int i = 0; i < spinners.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("cat_parent_id", spinnerCats.get(i)[0]);
            item.addProperty("cat_id", spinnerCats.get(i)[1]);
            // The spinner position maps to the range id at the same index; for example, position 2
            // picks rangeIds.get(2). The button is enabled only when rangeIds is non-empty, so
            // each spinner has a selection here.
            item.addProperty("price_rang_id", rangeIds.get(spinners.get(i).getSelectedItemPosition()));
            selected.add(item);
        }
        JsonObject schedule = new JsonObject();
        schedule.addProperty("company_code", Constants.getCompanyCode());
        schedule.addProperty("date", args.getString("date"));
        schedule.addProperty("location_id", args.getString("location_id"));
        schedule.addProperty("language_id", args.getString("language_id"));
        schedule.addProperty("preferred_time_id", args.getString("preferred_time_id"));
        schedule.addProperty("time_slot_id", args.getString("time_slot_id"));
        schedule.add("selected_price_range", selected);
        // The boolean is sent as the string "true" or "false".
        schedule.addProperty("call_me", args.getBoolean("call_me") + "");
        // Defaults to the logged-in user. The salesperson branch below overwrites it with the
        // chosen customer's id.
        schedule.addProperty("user_id", PrefManager.getUserId(getContext()));
        schedule.addProperty("remark", args.getString("remark"));
        // The same salesperson switch as the first step: the call is booked for the verified customer.
        if (SingletonClass.getinstance().settings.get("jewelmeet_schedulevc_enable_for_salesperson").equalsIgnoreCase("Yes")
                && PrefManager.getLoginData(getActivity(), "is_vc_presentor").equalsIgnoreCase("1")) {
            // addProperty replaces the earlier user_id value. The booking therefore goes to
            // selected_user_id, while presentor_id records the logged-in salesperson.
            schedule.addProperty("user_id", args.getString("selected_user_id"));
            schedule.addProperty("countryCode", args.getString("countryCode"));
            schedule.addProperty("mobile", args.getString("mobile"));
            schedule.addProperty("name", args.getString("name"));
            schedule.addProperty("email", args.getString("email"));
            schedule.addProperty("isPresentor", "1");
            schedule.addProperty("presentor_id", PrefManager.getUserId(getContext()));
        }
        HashMap<String, String> params = new HashMap<>();
        // The whole schedule is sent as one JSON string in the "add" field. company_code and
        // isPresentor are also sent as plain fields.
        params.put("add", schedule.toString());
        params.put("company_code", Constants.getCompanyCode());
        params.put("isPresentor", PrefManager.getLoginData(getContext(), "is_vc_presentor"));

        JfServer.request(getActivity(), url, params, 200000, 1, "ScheduleVideoCallPrice", "addSchedule", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // error and msg are each shown as a toast regardless of ack; only ack decides
                    // whether the flow moves on.
                    if (json.has("error")) {
                        JfToast.makeText(getActivity(), json.getString("error"), Toast.LENGTH_LONG);
                    } else if (json.has("msg")) {
                        JfToast.makeText(getActivity(), json.getString("msg"), Toast.LENGTH_LONG);
                    }
                    // A response without ack throws here. The screen then stays on this step after
                    // any toast already shown.
                    if (json.getString("ack").equalsIgnoreCase("1")) {
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // No addToBackStack is used, so replace removes this step for good. The
                        // success fragment then takes over the shared button.
                        transaction.replace(R.id.frag_holder, new ScheduleVideoCallSuccessFragment());
                        transaction.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The form keeps its state, so the user can press Submit again.
                JfToast.makeText(getActivity(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
            }

            @Override
            public void onRequestStart() {
            }
        });
    }
}
