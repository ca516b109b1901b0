/*
 * Lists the signed-in user's orders from the server in a scrolling list, split into two tabs
 * selected by two buttons. Choosing a tab records it in whichTab, restyles both buttons, empties
 * the list and posts a fetch. The reply is parsed into OrderHelper objects in orderList, which the
 * inner adapter reads to build every card. Each card's lines below the number, name, date and
 * status come from bindDetails, which a subclass can override to add its own lines first. Tapping
 * a card opens OrderV3Activity with that order's id, voucher number, voucher type and cancel flag,
 * and onResume refetches the current tab when the shared reload flag is set.
 */
package com.evravan.jewelflowpro.feature_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.OrderHelper;
import com.evravan.jewelflowpro.feature_order_v3.OrderV3Activity;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.ConnectionDetector;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's past orders from the "Orders" endpoint, in two tabs (last 30 days, older). Tapping an
 * order opens OrderV3Activity. The list reloads on return when an order was cancelled
 * (SingletonClass.RELOAD_ALL_ORDER_LIST).
 */
public class AllOrders extends AppCompatActivity {

    /**
     * Shared by the response parser and the adapter. selectTab clears it before each fetch and
     * onSuccess clears it again before refilling, so the previous tab's cards vanish as soon as a
     * tab is chosen.
     */
    ArrayList<OrderHelper> orderList = new ArrayList<>();
    RecyclerView recycle;
    private NetworkCommunication net;
    private Button btnLast30days, btnPastOrders;
    private LinearLayout llNoData;
    /** Sent as date_tab_index: "0" last 30 days, "1" older orders. */
    private String whichTab = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        setContentView(R.layout.activity_all_orders);
        new JfToolbar().setUp(this, null, getString(R.string.all_orders));

        btnLast30days = findViewById(R.id.btnLast30days);
        btnPastOrders = findViewById(R.id.btnPastOrders);
        llNoData = findViewById(R.id.llNoData);
        recycle = findViewById(R.id.recycle_orders);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds no data of its own and reads orderList from this activity, so every
        // change to the list is followed by notifyDataSetChanged.
        recycle.setAdapter(new OrdersAdapter());
        net = new NetworkCommunication(this);

        btnLast30days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab("0");
            }
        });
        btnPastOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab("1");
            }
        });
        // When offline, only an alert is shown and no tab is selected, so neither button is styled
        // and the list stays empty until a tab is tapped.
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            AlertUtil.init().showAlertDialog(this, getString(R.string.internet_connection), getString(R.string.internetConn_message));
        } else {
            selectTab("0");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the refetch, so one setting causes one reload; the reload is
        // for whichTab, the tab last shown, not always the first tab.
        if (SingletonClass.getinstance().RELOAD_ALL_ORDER_LIST) {
            SingletonClass.getinstance().RELOAD_ALL_ORDER_LIST = false;
            selectTab(whichTab);
        }
    }

    /**
     * Only "0" selects btnLast30days; any other value is treated as the older-orders tab. For
     * selectTab("1"), btnPastOrders gets the nav-bar foreground colour as background and the
     * nav-bar background colour as text, while btnLast30days gets the nav-bar background with
     * white text.
     */
    private void selectTab(String tab) {
        whichTab = tab;
        Button selected = tab.equals("0") ? btnLast30days : btnPastOrders;
        Button other = tab.equals("0") ? btnPastOrders : btnLast30days;
        selected.setBackgroundColor(JfColors.get("nav_bar_foreground_color"));
        selected.setTextColor(JfColors.get("nav_bar_bg_color"));
        other.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        other.setTextColor(Color.WHITE);
        // Emptying the list and redrawing before the request goes out keeps the old tab's cards
        // from showing while the new request runs.
        orderList.clear();
        recycle.getAdapter().notifyDataSetChanged();
        fetchOrdersList();
    }

    /** Posts user_id, date_tab_index and company_code; the reply is a JSON array of orders or {error}. */
    public void fetchOrdersList() {
        String methodName = "Orders";
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", SingletonClass.getinstance().userId);
        requestParams.put("date_tab_index", whichTab);
        requestParams.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, net.Server + net.Folder + methodName, requestParams, true, "AllOrders", methodName, new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                orderList.clear();
                try {
                    // An error reply is a JSON object, not an array, so this constructor throws
                    // and control goes to the catch, which looks for the error message.
                    JSONArray jsArr = new JSONArray(response);
                    for (int i = 0; i < jsArr.length(); i++) {
                        JSONObject jsObj = jsArr.getJSONObject(i);
                        OrderHelper er = new OrderHelper();
                        // id, voucher_no, order_date and product_count use getString, so an order
                        // missing any of them throws and ends the loop; orders parsed before it
                        // stay in orderList. The remaining fields use optString and become empty
                        // strings when absent.
                        er.id = jsObj.getString("id");
                        er.voucher_no = jsObj.getString("voucher_no");
                        er.order_date = jsObj.getString("order_date");
                        er.product_count = jsObj.getString("product_count");
                        er.client_id = jsObj.optString("client_id");
                        er.client_name = jsObj.optString("client_name");
                        er.order_name = jsObj.optString("order_name");
                        er.person_name = jsObj.optString("person_name");
                        er.status_id = jsObj.optString("status_id");
                        er.status_name = jsObj.optString("status_name");
                        // can_cancel_order falls back to "no"; voucher_type keeps the value
                        // OrderHelper starts with when the key is absent.
                        er.can_cancel_order = jsObj.optString("can_cancel_order", "no");
                        er.voucher_type = jsObj.optString("voucher_type", er.voucher_type);
                        er.finalizeDataList = new ArrayList<>();
                        JSONArray finalizeArr = jsObj.optJSONArray("finalize_fields_data");
                        // The null check in the loop condition lets an order without
                        // finalize_fields_data keep an empty list.
                        for (int j = 0; finalizeArr != null && j < finalizeArr.length(); j++) {
                            OrderHelper.FinalizeData fd = new OrderHelper.FinalizeData();
                            fd.key = finalizeArr.getJSONObject(j).getString("key");
                            fd.value = finalizeArr.getJSONObject(j).getString("value");
                            fd.visible_allorder_list = finalizeArr.getJSONObject(j).optString("visible_allorder_list");
                            er.finalizeDataList.add(fd);
                        }
                        er.labels = new ArrayList<>();
                        er.values = new ArrayList<>();
                        JSONObject totalObj = jsObj.optJSONObject("total");
                        // label and values are parallel arrays read by the same index, so values
                        // needs at least as many entries as label. For label ["Gross","Net"] and
                        // values ["10.5","9.8"], labels becomes [Gross, Net] and values [10.5,
                        // 9.8], and bindDetails later shows "Gross : 10.5" and "Net : 9.8".
                        if (totalObj != null && totalObj.has("label")) {
                            for (int l = 0; l < totalObj.getJSONArray("label").length(); l++) {
                                er.labels.add(totalObj.getJSONArray("label").get(l).toString());
                                er.values.add(totalObj.getJSONArray("values").get(l).toString());
                            }
                        }
                        orderList.add(er);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        // Reparses the same reply as an object; when it carries "error", that text
                        // is shown as a toast.
                        JSONObject errorJson = new JSONObject(response);
                        if (errorJson.has("error")) {
                            JfToast.makeText(AllOrders.this, errorJson.getString("error"), Toast.LENGTH_LONG);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                // Runs after both the parse and its fallback, so an error reply leaves an empty
                // list and shows llNoData instead of the list.
                recycle.getAdapter().notifyDataSetChanged();
                llNoData.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
                recycle.setVisibility(orderList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request shows the empty state; orderList is already empty from
                // selectTab.
                llNoData.setVisibility(View.VISIBLE);
                recycle.setVisibility(View.GONE);
            }
        });
    }

    /** Adds the lines under an order's number, name, date and status: the order's totals. */
    protected void bindDetails(Context context, LinearLayout llLabelValues, OrderHelper order) {
        // Adds one line per total. labels and values always have the same size because the parser
        // adds to them in pairs.
        for (int index = 0; index < order.labels.size(); index++) {
            addLine(context, llLabelValues, order.labels.get(index) + " : " + order.values.get(index));
        }
    }

    /**
     * Each line is appended at the end of the holder, so the order of addLine calls sets the order
     * of lines on the card.
     */
    protected void addLine(Context context, LinearLayout holder, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(14.0f);
        textView.setTextColor(JfColors.get("all_order_cell_title_fg_color"));
        holder.addView(textView);
    }

    class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemcard_orders, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            OrderHelper order = orderList.get(position);
            Context context = holder.itemView.getContext();
            holder.card.setCardBackgroundColor(JfColors.get("all_order_cell_bg_color"));
            holder.orderNumber.setText(getString(R.string.order_nolabel) + order.voucher_no);
            holder.orderName.setText(order.order_name);
            // Hides the name row when order_name is empty, which includes an order whose reply had
            // no order_name.
            holder.orderName.setVisibility(order.order_name.isEmpty() ? View.GONE : View.VISIBLE);
            holder.date.setText(getString(R.string.date_label) + " " + order.order_date);
            holder.status.setText(order.status_name);
            // Holders are recycled, so the previous order's lines must be removed first; without
            // this, lines would pile up on reused cards.
            holder.llLabelValues.removeAllViews();
            bindDetails(context, holder.llLabelValues, order);
        }

        @Override
        public int getItemCount() {
            return orderList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            final TextView orderNumber, orderName, date, status;
            final CardView card;
            final LinearLayout llLabelValues;

            ViewHolder(View view) {
                super(view);
                card = view.findViewById(R.id.item_card);
                orderNumber = view.findViewById(R.id.order_no);
                orderName = view.findViewById(R.id.order_name);
                date = view.findViewById(R.id.order_date);
                status = view.findViewById(R.id.order_status);
                llLabelValues = view.findViewById(R.id.llLabelValues);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The position is NO_POSITION when the list changed and has not been laid out
                // again, for example a tap just after selectTab cleared the list; reading
                // orderList then would fail.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                OrderHelper order = orderList.get(getBindingAdapterPosition());
                Intent intent = new Intent(AllOrders.this, OrderV3Activity.class);
                intent.putExtra("order_id", order.id);
                intent.putExtra("voucher_no", order.voucher_no);
                intent.putExtra("voucher_type", order.voucher_type);
                intent.putExtra("can_cancel_order", order.can_cancel_order);
                startActivity(intent);
            }
        }
    }
}
