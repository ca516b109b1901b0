/*
 * Builds an order-finalize form at runtime from field definitions fetched from the server, then
 * either passes the entered values to a review screen or posts them to place the order.
 * fetchFormFields parses the definitions into formFieldlist and createForm adds a label and,
 * except for labels, a Spinner or EditText per field, keyed by short code in inputs. readForm
 * walks the same list and looks up inputs, so the two must be built together. A salesperson can
 * attach a client chosen or added in another activity, whose id is sent as client_user_id. Started
 * with from="orders", it skips the form and the submit button and shows a placed order's finalize
 * fields read-only.
 */
package com.evravan.jewelflowpro.feature_order;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.FormFields;
import com.evravan.jewelflowpro.feature_client.AddClient;
import com.evravan.jewelflowpro.feature_client.SearchSelectClientActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finalizes the cart into an order: a form of the order fields (Finalize/finalize_fields), whose
 * values go to ReviewOrderActivity as "map" when the review screen is on (show_review_order_screen),
 * else straight to Finalize. With the extras from="orders" and orderId it shows, read-only, the
 * finalize fields of that placed order.
 */
public class FinalizeOrderActivity extends AppCompatActivity {

    private NetworkCommunication net;
    private LinearLayout llFormHolder;
    private Button btn_submit;
    private final ArrayList<FormFields> formFieldlist = new ArrayList<>();
    /**
     * Keyed by short code; Label fields have no entry, and fields sharing a short code share one
     * entry, the last one built.
     */
    private final HashMap<String, View> inputs = new HashMap<>();
    /**
     * One request code serves both the client search and the add-client screen, so either result
     * lands in the same branch of onActivityResult.
     */
    private static final int PICK_CLIENT = 3663;
    /**
     * Empty means no client chosen; readForm then leaves client_user_id out.
     */
    private String clientUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finalize_order);
        new JfToolbar().setUp(this, null, getString(R.string.finalize_order));
        net = new NetworkCommunication(this);
        llFormHolder = findViewById(R.id.llFormHolder);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        btn_submit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_submit.setOnClickListener(v -> submit());

        // Calling equals on the literal keeps this false, not a crash, when the "from" extra is
        // absent.
        if ("orders".equals(getIntent().getStringExtra("from"))) {
            btn_submit.setVisibility(View.GONE);
            fetchOrderFields(getIntent().getStringExtra("orderId"));
        } else {
            fetchFormFields();
            // A salesperson orders for a client: one searched in the client master, or one added here.
            if (SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
                findViewById(R.id.ll_client).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_search_client).setOnClickListener(v -> startActivityForResult(new Intent(this, SearchSelectClientActivity.class), PICK_CLIENT));
                findViewById(R.id.btn_add_client).setOnClickListener(v -> startActivityForResult(new Intent(this, AddClient.class).putExtra("mode", "Add Client"), PICK_CLIENT));
            }
        }
    }

    /** The client chosen or added (company_name, usernane, client_user_id) is the one the order is for. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CLIENT && resultCode == RESULT_OK && data != null) {
            // A later pick replaces the earlier one; a cancelled pick returns no OK result and
            // keeps the previous client.
            clientUserId = data.getStringExtra("client_user_id");
            ((TextView) findViewById(R.id.tv_client)).setText(data.getStringExtra("company_name") + " (" + data.getStringExtra("usernane") + ")");
        }
    }

    /** Orders/order_details: the placed order's finalize_fields_data [{key, value}], shown as lines. */
    private void fetchOrderFields(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("order_id", orderId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, net.Server + net.Folder + "Orders/order_details", params, true, "FinalizeOrderActivity", "Orders/order_details", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject order = new JSONObject(response);
                    // An error reply returns early, leaving the form area empty.
                    if (order.has("error")) {
                        JfToast.makeText(FinalizeOrderActivity.this, order.getString("error"), Toast.LENGTH_LONG);
                        return;
                    }
                    // Each entry adds a label and then its value below it. An entry without key or
                    // value throws and stops the loop, so entries before it stay on screen.
                    JSONArray data = order.getJSONArray("finalize_fields_data");
                    for (int i = 0; i < data.length(); i++) {
                        addLabel(data.getJSONObject(i).getString("key"));
                        TextView value = new TextView(FinalizeOrderActivity.this);
                        value.setText(data.getJSONObject(i).getString("value"));
                        value.setTextSize(16f);
                        llFormHolder.addView(value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Finalize/finalize_fields: [{field_name, short_code, required_field, control_type
     * (Textfield | TextArea | Dropdown | Label), control_value:[...], validation_options}].
     */
    private void fetchFormFields() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("client_type", PrefManager.getLoginData(this, "client_type"));
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, net.Server + net.Folder + "Finalize/finalize_fields", params, true, "FinalizeOrderActivity", "Finalize/finalize_fields", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray fields = new JSONArray(response);
                    // Cleared so a repeated load does not double the field list.
                    formFieldlist.clear();
                    for (int i = 0; i < fields.length(); i++) {
                        JSONObject jsonobject = fields.getJSONObject(i);
                        FormFields formfields = new FormFields();
                        formfields.fieldName = jsonobject.getString("field_name");
                        formfields.shortName = jsonobject.getString("short_code");
                        // field_name, short_code, required_field, control_type and control_value
                        // are all required; control_value must be an array even for text fields,
                        // or the whole reply is rejected.
                        formfields.require = jsonobject.getString("required_field");
                        formfields.controlType = jsonobject.getString("control_type");
                        formfields.controlValue = new ArrayList<>();
                        JSONArray values = jsonobject.getJSONArray("control_value");
                        for (int j = 0; j < values.length(); j++) formfields.controlValue.add(values.getString(j));
                        // validation_options is optional and becomes an empty string, so the
                        // equalsIgnoreCase checks in createForm never meet null.
                        formfields.validationOptions = jsonobject.optString("validation_options");
                        formFieldlist.add(formfields);
                    }
                    // The form is built only after every field parsed, so a bad reply never shows
                    // half a form.
                    createForm();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // After a bad reply the form is never built and the submit button is disabled,
                    // so readForm cannot run on a partial field list.
                    btn_submit.setEnabled(false);
                    JfToast.makeText(FinalizeOrderActivity.this, getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    private void addLabel(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextColor(JfColors.get("review_order_cell_title_fg_color"));
        label.setPadding(0, 24, 0, 4);
        llFormHolder.addView(label);
    }

    private void createForm() {
        // Rebuilding clears both the views and the inputs map so a second call does not stack a
        // second form or leave stale inputs.
        llFormHolder.removeAllViews();
        inputs.clear();
        for (FormFields formfields : formFieldlist) {
            // A required field gets a trailing star, e.g. field_name "Remarks" with required_field
            // "1" is labelled "Remarks *".
            addLabel(formfields.fieldName + (formfields.require.equals("1") ? " *" : ""));
            // A Label field shows only its text and gets no entry in inputs, so readForm skips it.
            if (formfields.controlType.equalsIgnoreCase("Label")) continue;
            View input;
            if (formfields.controlType.equalsIgnoreCase("Dropdown")) {
                Spinner spinner = new Spinner(this);
                ArrayList<String> options = new ArrayList<>();
                // A placeholder from R.string.select goes at position 0, e.g. control_value
                // ["Gold","Silver"] gives options [placeholder, Gold, Silver], and readForm treats
                // position 0 as no choice.
                options.add(getString(R.string.select));
                options.addAll(formfields.controlValue);
                spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, options));
                input = spinner;
            } else {
                EditText editText = new EditText(this);
                // TextArea is checked first, so a TextArea with number validation stays multi-line
                // text; other fields get a numeric keyboard only for "number" or "mobile_number".
                if (formfields.controlType.equalsIgnoreCase("TextArea")) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText.setMinLines(3);
                } else if (formfields.validationOptions.equalsIgnoreCase("number") || formfields.validationOptions.equalsIgnoreCase("mobile_number")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                input = editText;
            }
            inputs.put(formfields.shortName, input);
            llFormHolder.addView(input);
        }
    }

    /** The field values by short code; null (after a toast) when a required field is empty. */
    private HashMap<String, String> readForm() {
        HashMap<String, String> map = new HashMap<>();
        for (FormFields formfields : formFieldlist) {
            View input = inputs.get(formfields.shortName);
            // Label fields have no input and are left out of the map.
            if (input == null) continue;
            String value = "";
            if (input instanceof Spinner) {
                Spinner spinner = (Spinner) input;
                // Position 0 is the placeholder, so leaving it selected reads as an empty value.
                if (spinner.getSelectedItemPosition() > 0) value = spinner.getSelectedItem().toString();
            } else {
                value = ((EditText) input).getText().toString().trim();
            }
            // Checks run in form order and stop at the first empty required field, so only that
            // field is named in the toast.
            if (value.isEmpty() && formfields.require.equals("1")) {
                JfToast.makeText(this, getString(R.string.please_enter) + formfields.fieldName, Toast.LENGTH_SHORT);
                return null;
            }
            map.put(formfields.shortName, value);
        }
        // Added after the form values, so it replaces any form field whose short code is
        // client_user_id.
        if (!clientUserId.isEmpty()) {
            map.put("client_user_id", clientUserId);
        }
        return map;
    }

    private void submit() {
        HashMap<String, String> map = readForm();
        if (map == null) return;
        // With the review screen on, the values go there as the "map" extra and no request is sent
        // from here; this activity stays on the back stack.
        if (SingletonClass.getinstance().settings.get("show_review_order_screen").equalsIgnoreCase("Yes")) {
            Intent intent = new Intent(this, ReviewOrderActivity.class);
            intent.putExtra("map", map);
            startActivity(intent);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("device", "android_mobile");
        params.put("client_type", PrefManager.getLoginData(this, "client_type"));
        // Only a salesperson sends a session id; everyone else sends an empty one.
        params.put("session_id", SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson") ? SingletonClass.getinstance().session_id : "");
        params.put("company_code", Constants.getCompanyCode());
        // Added last, so a form field whose short code matches a fixed key such as user_id
        // replaces that fixed value.
        params.putAll(map);
        JfServer.request(this, net.Server + net.Folder + "Finalize", params, true, "FinalizeOrderActivity", "Finalize", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only ack "1" counts as placed; anything else shows the reply's error or a
                    // default message.
                    if (jsonObject.optString("ack").equals("1")) {
                        // The order was placed, so the in-cart id lists for designs and inventory
                        // are emptied.
                        SingletonClass.getinstance().in_cart_id_list_design.clear();
                        SingletonClass.getinstance().in_cart_id_list_inventory.clear();
                        // A title overrides msg: title "Order placed" with subtitle "Thank you"
                        // gives "Order placed. Thank you"; without a title, msg is used, or the
                        // default string when msg is absent.
                        String msg = jsonObject.optString("msg", getString(R.string.your_order_placed_sucessfully));
                        if (jsonObject.has("title")) {
                            msg = jsonObject.getString("title") + (jsonObject.has("subtitle") ? ". " + jsonObject.getString("subtitle") : "");
                        }
                        JfAlerts.with(FinalizeOrderActivity.this)
                                .setTitle(true, getString(R.string.thank_for_order))
                                .setMessage(true, msg)
                                .setPrimaryButton(true, getString(R.string.OK))
                                .setCancelable(false)
                                .setOnDismissListener(new JfAlerts.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // The flag is set before MainActivity starts; CLEAR_TASK
                                        // with NEW_TASK removes this form and every other activity
                                        // in the task, so Back cannot return to the finished
                                        // order.
                                        SingletonClass.getinstance().isOrderPlaced = true;
                                        Intent intent = new Intent(FinalizeOrderActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    } else {
                        JfToast.makeText(FinalizeOrderActivity.this, jsonObject.optString("error", getString(R.string.servererror_tryaftersome)), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }
}
