/*
 * Confirms a bulk order. It loads the parties from the server into a searchable spinner, whose
 * first entry is a "select party" placeholder. The user picks a voucher date that cannot be
 * earlier than today and may type a remark, and these are posted together with the stored client
 * id and user id. `selectedParty` is shared by the fetch callback, the spinner listener and the
 * submit check. It stays null until parties load and then becomes the placeholder, so submit is
 * refused until a real party is picked. When the server replies with an ack of "1", the screen
 * closes and raises the singleton's `reload_bulk_order_item_list` flag.
 */
package com.evravan.jewelflowpro.feature_bulkorder;

import android.app.DatePickerDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.BulkOrderParty;
import com.evravan.jewelflowpro.utils.DateUtil;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jfview.CustomSearchableSpinner;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BulkOrderFinalize extends AppCompatActivity {
    private JfToolbar jfToolbar;
    private NetworkCommunication net;

    private CustomSearchableSpinner spParty;
    private TextView tvDate;
    private MaterialEditText et_remark;
    /**
     * Each position here matches the spinner position, because `setParties` builds the spinner's
     * names in this same order. Position 0 is always the placeholder, whose id is "-1".
     */
    private ArrayList<BulkOrderParty> partyList = new ArrayList<>();
    /**
     * Null until `fetchParties` succeeds. After that it holds either the placeholder or the party
     * the user picked.
     */
    private BulkOrderParty selectedParty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_order_finalize);
        String title = getString(R.string.confirm_order);
        jfToolbar = new JfToolbar();
        jfToolbar.setUp(this, null, title);
        net = new NetworkCommunication(this);
        spParty = findViewById(R.id.spParty);
        tvDate = findViewById(R.id.tvDate);
        et_remark = findViewById(R.id.et_remark);


        Button btn_submit = findViewById(R.id.btn_submit);
        btn_submit.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        btn_submit.setTextColor(JfColors.get("btn_primary_foreground_color"));

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcalendar = Calendar.getInstance();
                try {
                    // The text is parsed as dd-MM-yyyy so the picker reopens on the date already
                    // chosen. If parsing throws, the catch opens the picker on today instead.
                    mcalendar.setTime(DateUtil.strToDate("dd-MM-yyyy", tvDate.getText().toString()));
                    openDatePickerDialog(tvDate, mcalendar);
                } catch (Exception e) {
                    openDatePickerDialog(tvDate, null);
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null party means the list never loaded, and id "-1" means the placeholder is
                // still selected. Either way, no request is sent.
                if(selectedParty != null&&!selectedParty.getId().equals("-1")){
                    if(tvDate.getText().toString().trim().isEmpty()){
                        JfToast.makeText(BulkOrderFinalize.this, getString(R.string.please_select_date), Toast.LENGTH_SHORT);
                    }else{
                        placeOrder();
                    }
                }else{
                    JfToast.makeText(BulkOrderFinalize.this, getString(R.string.please_select_party), Toast.LENGTH_SHORT);
                }
            }
        });

        fetchParties();
    }


    /**
     * Posts an empty map and expects a JSON array of objects, each with an "id" and a "name". If
     * parsing fails, the stack trace is printed and the spinner is left without an adapter. A
     * network error is ignored.
     */
    private void fetchParties() {
        HashMap<String, String> postData = new HashMap<>();
        String url = net.Server + net.Folder + "Bulk_order/fetch_clients";
        JfServer.request(this, url, postData, "BulkOrderItemActivity", "Bulk_order/fetch_clients", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                // Clearing at request start keeps a repeated fetch from stacking duplicate entries
                // and a second placeholder.
                partyList.clear();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    // The placeholder is added first so that it sits at spinner position 0, and
                    // `selectedParty` is reset to it so submit fails until a real choice is made.
                    BulkOrderParty devider = new BulkOrderParty();
                    devider.setId("-1");
                    devider.setName(getString(R.string.select_party));
                    partyList.add(devider);
                    selectedParty = devider;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        BulkOrderParty cat = new BulkOrderParty();
                        cat.setId(obj.getString("id"));
                        cat.setName(obj.getString("name"));
                        partyList.add(cat);

                    }
                    // The spinner is filled only after every entry has parsed. If one object lacks
                    // "id" or "name", `getString` throws and the spinner is never set, although
                    // the entries parsed so far stay in the list.
                    setParties();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    private void setParties() {
        // After a successful fetch the list always holds at least the placeholder, so this guard
        // only blocks the case where nothing has been loaded yet.
        if (partyList != null && partyList.size() > 0) {
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < partyList.size(); i++) {
                names.add(partyList.get(i).getName());
            }
            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spParty.setAdapter(dataAdapter);
            spParty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                    // The position indexes `partyList` directly, which relies on the name list
                    // having been built in the same order.
                    selectedParty = partyList.get(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }


    /**
     * Opens a date picker, starting from today when no calendar is given. The chosen date is
     * written back into `textView` as dd-MM-yyyy.
     */
    private void openDatePickerDialog(TextView textView, Calendar mcalendar) {
        if (mcalendar == null) {
            mcalendar = Calendar.getInstance();
        }
        DatePickerDialog.OnDateSetListener date_listener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                String f_date;
                Date date = null;
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "dd-MM-yyyy", Locale.getDefault());
                // `DatePicker` months are zero-based, hence the +1. Parsing this unpadded string
                // and formatting it again yields a two-digit day and month, as in 05-03-…
                String dateString = day + "-" + (month + 1) + "-" + year;
                try {
                    date = dateFormat.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat dateFormath = new SimpleDateFormat(
                        "dd-MM-yyyy", Locale.getDefault());
                f_date = dateFormath.format(date);
                textView.setText(f_date);

            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, date_listener,
                mcalendar.get(Calendar.YEAR), mcalendar.get(Calendar.MONTH),
                mcalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum date is the current moment, so days before today cannot be chosen.
        datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTime().getTime());
        datePickerDialog.show();
    }


    /**
     * Sends the order with the voucher date exactly as shown, the client id from saved login data,
     * the trimmed remark, the singleton user id and the selected party id. The remark may be
     * empty.
     */
    private void placeOrder() {
        String url = net.Server + net.Folder + "Bulk_order/confirm_bulk_order";
        HashMap<String, String> postData = new HashMap<String, String>();


        postData.put("voucher_date", tvDate.getText().toString());
        postData.put("client_id", PrefManager.getLoginData(this, "client_id"));
        postData.put("remarks", et_remark.getText().toString().trim());
        postData.put("user_id", SingletonClass.getinstance().userId);
        postData.put("party_id", selectedParty.getId());
        JfServer.request(this, url, postData, "BulkOrderItemActivity", "Bulk_order/confirm_bulk_order", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);

                    // "error" wins over "msg", so at most one toast is shown.
                    if (obj.has("error")) {
                        String error = obj.getString("error");
                        JfToast.makeText(BulkOrderFinalize.this, error, Toast.LENGTH_LONG);
                    } else if (obj.has("msg")) {
                        String message = obj.getString("msg");
                        JfToast.makeText(BulkOrderFinalize.this, message, Toast.LENGTH_LONG);
                    }
                    // "ack" is read whatever the message was. If it is missing, `getString`
                    // throws, the catch prints the trace, and the screen stays open.
                    if (obj.getString("ack").equalsIgnoreCase("1")) {
                        finish();
                        // `finish()` does not stop this method, so the flag is still set. The list
                        // screen can then see it and reload its items.
                        SingletonClass.getinstance().reload_bulk_order_item_list = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

}
