package com.evravan.jewelflowpro.feature_kam.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.kamCategory;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The new custom order's form for a KAM category (kamOrder hosts it): the order fields the server gives for
 * the category, filled from the order being repeated when there is one, sent as a new order.
 */
public class KamDetailsFragment extends Fragment {

    private kamCategory category;
    private String repeatOrderId = "-1";
    private LinearLayout llForm;
    private final Map<String, EditText> fields = new LinkedHashMap<>();

    public static KamDetailsFragment newInstance(kamCategory category) {
        return newInstance(category, "-1");
    }

    public static KamDetailsFragment newInstance(kamCategory category, String orderId) {
        KamDetailsFragment fragment = new KamDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        args.putString("order_id", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        category = (kamCategory) requireArguments().getSerializable("category");
        repeatOrderId = requireArguments().getString("order_id", "-1");
        ScrollView scrollView = new ScrollView(getContext());
        llForm = new LinearLayout(getContext());
        llForm.setOrientation(LinearLayout.VERTICAL);
        llForm.setPadding(32, 32, 32, 32);
        scrollView.addView(llForm);
        fetchFields();
        return scrollView;
    }

    private String url(String path) {
        NetworkCommunication net = new NetworkCommunication(requireActivity());
        return net.Server + net.Folder + path;
    }

    private void fetchFields() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cat_id", category.getId());
        params.put("is_repeat", repeatOrderId);
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(requireActivity(), url("Kam/fetch_fields_list"), params, "KamDetailsFragment", "Kam/fetch_fields_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray list = new JSONObject(response).getJSONArray("default_fields");
                    for (int i = 0; i < list.length(); i++) {
                        addField(list.getJSONObject(i));
                    }
                    Button submit = new Button(getContext());
                    submit.setText(R.string.submit);
                    submit.setTextColor(JfColors.get("btn_primary_foreground_color"));
                    submit.setBackgroundColor(JfColors.get("btn_primary_color"));
                    submit.setOnClickListener(v -> submitOrder());
                    llForm.addView(submit);
                } catch (JSONException e) {
                    JfToast.makeText(getContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(getContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_SHORT);
            }
        });
    }

    private void addField(JSONObject field) throws JSONException {
        TextView label = new TextView(getContext());
        label.setText(field.getString("field_name"));
        label.setTextColor(JfColors.get("order_placed_subtitle_fg_color"));
        llForm.addView(label);
        EditText et = new EditText(getContext());
        if (field.optString("validation_options").equalsIgnoreCase("number")) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        et.setText(field.optString("value"));
        llForm.addView(et);
        fields.put(field.getString("short_code"), et);
    }

    private void submitOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cat_id", category.getId());
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        for (Map.Entry<String, EditText> f : fields.entrySet()) {
            params.put(f.getKey(), f.getValue().getText().toString().trim());
        }
        JfServer.request(requireActivity(), url("Kam/create_order"), params, "KamDetailsFragment", "Kam/create_order", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JfToast.makeText(getContext(), obj.getString("msg"), Toast.LENGTH_LONG);
                    if (obj.getString("ack").equals("1")) {
                        SingletonClass.getinstance().reload_kam_order_list_after_create = true;
                        requireActivity().finish();
                    }
                } catch (JSONException e) {
                    JfToast.makeText(getContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(getContext(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_SHORT);
            }
        });
    }
}
