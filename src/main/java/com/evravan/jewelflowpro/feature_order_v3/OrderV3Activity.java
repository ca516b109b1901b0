/*
 * Shows one placed order's contents grouped on the server by a chosen criterion, with weight and
 * stone totals, an optional cancel button and menu actions to view, download as PDF or reorder the
 * order. onCreate reads the order's extras, styles the summary panel, builds an empty group-by tab
 * bar and calls fetchOrderGroups with the default grouping from settings. Each fetch response
 * refills the shared lists, then setGroupBy, setAdapter and setTotals redraw the screen from them.
 * Tapping a group opens OrderV3ProductFragment in a side pane in landscape, or in an overlay on
 * the back stack in portrait. The fields orderId and type are read by every request and by each
 * product fragment created.
 */
package com.evravan.jewelflowpro.feature_order_v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.databinding.ActivityOrderV3Binding;
import com.evravan.jewelflowpro.feature_order.FinalizeOrderActivity;
import com.evravan.jewelflowpro.feature_order_v3.adapter.OrderV3GroupAdapter;
import com.evravan.jewelflowpro.feature_order_v3.fragment.OrderV3ProductFragment;
import com.evravan.jewelflowpro.feature_order_v3.interfaces.OrderV3HeadingClickListener;
import com.evravan.jewelflowpro.feature_order_v3.model.OrderV3Group;
import com.evravan.jewelflowpro.feature_order_v3.model.OrderV3GroupBy;
import com.evravan.jewelflowpro.feature_other.WebViewActivity;
import com.evravan.jewelflowpro.utils.CartTotalUtil;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jfview.JfTBG;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderV3Activity extends AppCompatActivity {
    /**
     * Holds this activity once onCreate has run; the cancel dialog and the toasts use it as their
     * context.
     */
    private Activity CONTEXT;
    private JfToolbar toolbar;
    private String title;
    /**
     * Filled from the intent extras in onCreate, except type, which holds the current group-by
     * short code and is sent with each fetch and given to every product fragment.
     */
    private String orderId, type, voucher_no, voucher_type, can_cancel_order;
    /**
     * Assigned only in onCreateOptionsMenu; until then it is null.
     */
    private Menu menu;
    private JfTBG tbg_group_by;
    private ActivityOrderV3Binding binding;
    private NetworkCommunication net;
    private OrderV3GroupAdapter orderV3GroupAdapter;
    /**
     * Both lists are cleared and refilled in place by each fetch response, so the adapter built
     * over orderGroupData keeps reading the same list instance.
     */
    private ArrayList<OrderV3Group> orderGroupData = new ArrayList<>();
    private ArrayList<OrderV3GroupBy> orderGroupBy = new ArrayList<>();
    /**
     * The three stone lists are cleared at the start of every fetch response; setTotals sums the
     * weights and amounts and averages the percentages.
     */
    private ArrayList<Double> stone_wt_list = new ArrayList<>();
    private ArrayList<Double> stone_amt_list = new ArrayList<>();
    private ArrayList<Double> stone_percentage_list = new ArrayList<>();
    /**
     * Keeps the last shown cancel dialog so the success callback of cancelOrder can dismiss it.
     */
    private AlertDialog cancelReasonBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        binding = ActivityOrderV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CONTEXT = this;
        toolbar = new JfToolbar();
        title = getString(R.string.order_no_title);
        toolbar.setUp(this, null, title);
        // getStringExtra returns null for any extra that was not sent, so these fields can be
        // null.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("order_id");
            voucher_no = getIntent().getStringExtra("voucher_no");
            voucher_type = getIntent().getStringExtra("voucher_type");
            can_cancel_order = getIntent().getStringExtra("can_cancel_order");
            toolbar.setTitleText(title + " - #" + voucher_no);
            // Tints icons and hides every item for inventory_master vouchers, but only when a menu
            // has already been assigned by onCreateOptionsMenu.
            if (menu != null) for (int index = 0; index < menu.size(); index++)
                if (menu.getItem(index).getIcon() != null) {
                    menu.getItem(index).getIcon().setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
                    menu.getItem(index).setVisible(!voucher_type.equalsIgnoreCase("inventory_master"));
                }
        }
        net = new NetworkCommunication(this);
        // In landscape the side pane holds the product fragment next to the group list; in
        // portrait it stays hidden and the mobile holder is used when a group is tapped.
        if (ViewUtil.init().isLandScapeMode(this)) {
            binding.flTabProductHolder.setBackgroundColor(JfColors.get("cart_bg_color"));
            binding.flTabProductHolder.setVisibility(View.VISIBLE);
        } else binding.flTabProductHolder.setVisibility(View.GONE);
        binding.llTotalPanel.setBackgroundColor(JfColors.get("cart_summary_section_bg_color"));
        binding.llSubTotallayout.setBackgroundColor(JfColors.get("cart_summary_section_bg_color"));
        binding.tvGrossWtLabel.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.tvNetWtLabel.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.tvPcsLabel.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.tvTotalFineWtLabel.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        // INVISIBLE rather than GONE, so the second totals column keeps its space and the first
        // column does not shift.
        if(SingletonClass.getinstance().settings.get("show_material_summary_pastorder").equalsIgnoreCase("No")){
            binding.llTotalDetailsCol2.setVisibility(View.INVISIBLE);
        }
        binding.tvCtPcs.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.tvCtNetWt.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.tvCtGrossWt.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.tvTotalFineWt.setTextColor(JfColors.get("cart_total_value_color"));
        binding.tvStoneLabel.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.tvStAmtLabel.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.tvStPercentageLabel.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.tvStoneWt.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.tvStAmt.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.tvStPercentage.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
        binding.llGroupBy.setBackgroundColor(JfColors.get("cart_group_by_bg_color"));
        // The tab bar starts with an empty list; setGroupBy fills it once a response lists the
        // group-by options.
        tbg_group_by = JfTBG.with(this)
                .setRecyclerViewHeight(50)
                .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                .setDataList(new ArrayList<>())
                .setGapInItem(12)
                .setIsItemBase(true)
                .setHasEffectOfButtonFlowStyle(false)
                .setSelectListener(new JfTBG.ItemListener() {
                    @Override
                    public void onItemClick(String selectedItem, int position) {
                        // Ignores a position beyond the current options list, which can happen
                        // while the list is refilled by a response.
                        if (orderGroupBy != null && orderGroupBy.size() > position) {
                            JfLoader.getInstance().showLoader(OrderV3Activity.this);
                            // Dropping the adapter makes setAdapter build a new one, which in
                            // landscape also reopens the first group's products under the new
                            // grouping.
                            orderV3GroupAdapter = null;
                            // type is updated before the fetch, so fragments opened later carry
                            // the new grouping.
                            type = orderGroupBy.get(position).getShort_code();
                            fetchOrderGroups(type, PrefManager.getUserId(OrderV3Activity.this));
                        }
                    }
                });
        binding.llGroupBy.addView(tbg_group_by.createView());
        binding.rvOrderGroupList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvOrderGroupList.setLayoutManager(layoutManager);
        JfLoader.getInstance().showLoader(this);
        // Initial grouping comes from the cart_group_based_on setting; an is_selected flag in the
        // response only moves the highlighted tab and does not change type.
        type = SingletonClass.getinstance().settings.get("cart_group_based_on");
        fetchOrderGroups(type, PrefManager.getUserId(this));
        // The cancel bar appears only when the extra equals "yes", ignoring case.
        if (can_cancel_order.equalsIgnoreCase("yes")) {
            binding.llBtn.setVisibility(View.VISIBLE);
            binding.llBtn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));
            binding.btnCancel.setTextColor(JfColors.get("btn_primary_foreground_color"));
            // SRC_IN replaces the button background's colour with the primary colour while keeping
            // its shape.
            binding.btnCancel.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCancelReasonDialog();

                }
            });
        } else binding.llBtn.setVisibility(View.GONE);

    }

    /**
     * Builds the cancel dialog from a layout, keeps a reference to it, sizes it for landscape,
     * opens the keyboard on the remark field and wires the close, cancel and done buttons.
     */
    private void showCancelReasonDialog() {
        View view = getLayoutInflater().inflate(R.layout.cancel_order_reason_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(CONTEXT).setView(view);
        builder.create();
        AlertDialog box = builder.show();
        // Stored so a later successful cancel can close this dialog from the network callback.
        cancelReasonBox = box;
        // In landscape the dialog is 500 dp wide, converted to pixels, and its height wraps the
        // content.
        if (ViewUtil.init().isLandScapeMode(CONTEXT))
            box.getWindow().setLayout(ViewUtil.init().getPixelsInDP(CONTEXT, 500), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the keyboard visible and pans the window instead of resizing it, so the remark
        // field stays in view.
        box.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TextView title = view.findViewById(R.id.title);
        ImageView closeButton = view.findViewById(R.id.ivClose);
        Button cancel = view.findViewById(R.id.btn_cancel);
        Button done = view.findViewById(R.id.btn_done);
        EditText et_remark = view.findViewById(R.id.et_remark);
        et_remark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Posting defers showSoftInput until the field has processed the focus change;
                // this runs on every change, gaining focus or losing it.
                et_remark.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_remark, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });
        // Requesting focus fires the listener above, so the keyboard opens as soon as the dialog
        // shows.
        et_remark.requestFocus();
        title.setTextColor(JfColors.get("nav_bar_foreground_color"));
        title.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        closeButton.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        closeButton.setColorFilter(JfColors.get("nav_bar_foreground_color"), android.graphics.PorterDuff.Mode.SRC_IN);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                box.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                box.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a reason made only of spaces counts as empty: a toast is shown and
                // the dialog stays open.
                String reason = et_remark.getText().toString().trim();
                if (reason.length() == 0) {
                    JfToast.makeText(CONTEXT, "Enter Reason for cancellation", Toast.LENGTH_LONG);
                    return;
                } else {
                    // The dialog is not dismissed here; it closes only when the server
                    // acknowledges the cancel.
                    cancelOrder(reason);
                }
            }
        });
    }

    /**
     * Posts the cancel request with the typed reason and handles the reply: ack "1" sets the
     * shared RELOAD_ALL_ORDER_LIST flag, dismisses the dialog and finishes this activity; ack "0"
     * toasts msg; any other ack toasts error. A parse failure or network error toasts the generic
     * message.
     */
    private void cancelOrder(String remark) {
        String urlCursal = net.Server + net.Folder + "Orders/cancel_order";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        // Sends the constant "0" as session id, unlike fetchOrderGroups, which sends the
        // salesperson session.
        params.put("session_id", "0");
        params.put("order_id", orderId);
        params.put("device_type", "android");
        params.put("reason", remark);
        JfServer.request(this, urlCursal, params, "OrderDetailsActivity", "cancel_order", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    // getString throws if ack is missing, which lands in the catch below and shows
                    // the generic toast.
                    if (jobj.getString("ack").equals("1")) {
                        SingletonClass.getinstance().RELOAD_ALL_ORDER_LIST = true;
                        if (cancelReasonBox != null) cancelReasonBox.dismiss();
                        OrderV3Activity.this.finish();
                    } else if (jobj.getString("ack").equals("0")) {
                        JfToast.makeText(OrderV3Activity.this, jobj.getString("msg"), Toast.LENGTH_SHORT);
                    } else {
                        JfToast.makeText(OrderV3Activity.this, jobj.getString("error"), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(OrderV3Activity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(OrderV3Activity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * Requests the order's grouped data for the given grouping and user, rebuilds the group-by
     * options and group rows from the reply, and then shows either the empty state or the list
     * with its totals.
     */
    private void fetchOrderGroups(String type, String userId) {
        String urlCursal = net.Server + net.Folder + "Orders/FetchOrderListGroupedData";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", userId);
        params.put("type", type);
        params.put("voucher_id", orderId);
        // Salesperson users send the session id stored in the singleton; every other user type
        // sends an empty string.
        if (SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
            params.put("session_id", SingletonClass.getinstance().session_id);
        } else {
            params.put("session_id", "");
        }
        JfServer.request(OrderV3Activity.this, urlCursal, params, 200000, 1, "OrderV3Activity", "Orders/FetchOrderListGroupedData", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    // All five lists are cleared first, so a repeated fetch replaces the earlier
                    // data instead of appending to it.
                    orderGroupData.clear();
                    orderGroupBy.clear();
                    stone_wt_list.clear();
                    stone_amt_list.clear();
                    stone_percentage_list.clear();
                    // A reply without group_by leaves the options empty, and setGroupBy then hides
                    // the tab row.
                    if (new JSONObject(response).has("group_by")) {
                        JSONArray groupByArray = new JSONObject(response).getJSONArray("group_by");
                        for (int i = 0; i < groupByArray.length(); i++) {
                            JSONObject g_object = groupByArray.getJSONObject(i);
                            OrderV3GroupBy groupby = new OrderV3GroupBy();
                            groupby.setCaption(g_object.getString("caption"));
                            groupby.setShort_code(g_object.getString("short_code"));
                            groupby.setIs_selected(g_object.getString("is_selected"));
                            orderGroupBy.add(groupby);
                        }
                    }
                    // Runs before cart_data is read, so the tab bar is updated even if parsing the
                    // groups fails later.
                    setGroupBy();
                    if (new JSONObject(response).has("cart_data")) {
                        JSONArray ordersArray = new JSONObject(response).getJSONArray("cart_data");
                        for (int i = 0; i < ordersArray.length(); i++) {
                            // getString throws on any missing key, which jumps to the outer catch
                            // and shows the empty state for the whole reply.
                            JSONObject order = ordersArray.getJSONObject(i);

                            OrderV3Group orderV3Group = new OrderV3Group();
                            orderV3Group.labour_type = order.getString("labour_type");
                            orderV3Group.total_gross_wt = order.getString("total_gross_wt");
                            orderV3Group.total_net_wt = order.getString("total_net_wt");
                            orderV3Group.total_fine_wt = order.getString("total_fine_wt");
                            orderV3Group.total_diamond_wt = order.getString("total_diamond_wt");
                            orderV3Group.total_quantity = order.getString("total_quantity");
                            orderV3Group.labour_type_name = order.getString("labour_type_name");
                            orderV3Group.cart_count = order.getString("cart_count");
                            orderV3Group.wastage = order.getString("wastage");
                            orderGroupData.add(orderV3Group);
                        }
                    }
                    // No groups, including a reply without cart_data, shows the error text instead
                    // of the list.
                    if (orderGroupData.size() == 0) {
                        empty_state();
                    } else {
                        double total_gross_wt = 0;
                        double total_net_wt = 0;
                        int total_quantity = 0;
                        // One try covers all three parses, so for a group with gross "12.5" and
                        // net "abc" the 12.5 is already added while that group's net weight and
                        // quantity are skipped.
                        for (OrderV3Group orderV3Group : orderGroupData) {
                            try {
                                total_gross_wt = total_gross_wt + Double.parseDouble(orderV3Group.total_gross_wt);
                                total_net_wt = total_net_wt + Double.parseDouble(orderV3Group.total_net_wt);
                                total_quantity = total_quantity + Integer.parseInt(orderV3Group.total_quantity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The list is made visible before the adapter is set, and the totals are
                        // written last from the same orderGroupData.
                        filled_state();
                        setAdapter();
                        setTotals(total_gross_wt, total_net_wt, total_quantity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    empty_state();
                }
                // Reached after both the filled and the empty path, so the loader shown before the
                // fetch is always hidden on success.
                JfLoader.getInstance().hideLoader(OrderV3Activity.this);
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request shows the empty state and hides the loader, keeping whatever
                // data the lists already held.
                empty_state();
                JfLoader.getInstance().hideLoader(OrderV3Activity.this);
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    /**
     * Creates the group adapter on first use, or after a grouping change has nulled it; otherwise
     * it only tells the existing adapter that orderGroupData changed.
     */
    private void setAdapter() {
        if (orderV3GroupAdapter == null) {
            orderV3GroupAdapter = new OrderV3GroupAdapter(OrderV3Activity.this, orderGroupData, new OrderV3HeadingClickListener() {
                @Override
                public void orderV3HeadingClicked(OrderV3Group clickedGroup) {
                    OrderV3ProductFragment orderV3ProductFragment = OrderV3ProductFragment.newInstance(clickedGroup.labour_type_name, clickedGroup.labour_type, type, orderId);
                    if (ViewUtil.init().isLandScapeMode(OrderV3Activity.this)) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fl_tab_product_holder, orderV3ProductFragment)
                                .commit();
                    } else {
                        binding.flMobileProductHolder.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_mobile_product_holder, orderV3ProductFragment)
                                .addToBackStack("order_product_" + clickedGroup.labour_type).commit();
                    }
                }
            });
            binding.rvOrderGroupList.setAdapter(orderV3GroupAdapter);
            if (ViewUtil.init().isLandScapeMode(OrderV3Activity.this)) {
                // Index 0 exists here because setAdapter is only called when orderGroupData is not
                // empty.
                OrderV3Group firstElement = orderGroupData.get(0);
                // Marks the first group as selected in the list so it matches the products shown
                // in the side pane.
                orderV3GroupAdapter.setSelectedGroupId(firstElement.labour_type);
                OrderV3ProductFragment orderV3ProductFragment = OrderV3ProductFragment.newInstance(firstElement.labour_type_name, firstElement.labour_type, type, orderId);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_tab_product_holder, orderV3ProductFragment)
                        .commit();
            }
        } else orderV3GroupAdapter.notifyDataSetChanged();
    }

    /**
     * Feeds the option captions to the tab bar in reply order and highlights the last option whose
     * is_selected is "1", or the first when none is; with three options where only the second is
     * "1" the index is 1.
     */
    private void setGroupBy() {
        if (orderGroupBy != null && orderGroupBy.size() > 0) {
            binding.llGroupBy.setVisibility(View.VISIBLE);
            ArrayList<String> dataList = new ArrayList<>();
            int selectedIndex = 0;
            for (int index = 0; index < orderGroupBy.size(); index++) {
                OrderV3GroupBy current = orderGroupBy.get(index);
                dataList.add(current.getCaption());
                if (current.getIs_selected().equalsIgnoreCase("1")) {
                    selectedIndex = index;
                }
            }
            tbg_group_by.updateItemList(dataList);
            tbg_group_by.updateSelectedIndex(selectedIndex);
        } else binding.llGroupBy.setVisibility(View.GONE);
    }

    /**
     * Writes the summary panel: gross and net weights use the decimal counts from settings, fine
     * weight uses three decimals, and the stone figures come from the stone lists.
     */
    private void setTotals(double gross_wt, double net_wt, int pcs) {
        binding.tvCtGrossWt.setText(JfNumberFormatter.decimalFormat(gross_wt, SingletonClass.getinstance().settings.get("gwt_decimal_count")) + " gms");
        binding.tvCtNetWt.setText(JfNumberFormatter.decimalFormat(net_wt, SingletonClass.getinstance().settings.get("nwt_decimal_count")) + " gms");
        binding.tvCtDiamondWt.setText(getDiamondTotal());
        binding.tvCtPcs.setText(pcs + "");
        binding.tvTotalFineWt.setText(JfNumberFormatter.decimalFormat(getFineWtTotal(), "3") + " gms");
        double stoneTotalWt = 0.0;
        double stoneTotalAmt = 0.0;
        double stonePercentage = 0.0;
        // Weights and amounts are plain sums over their lists.
        for (Double wtValue : stone_wt_list) {
            stoneTotalWt += wtValue;
        }
        for (Double amtValue : stone_amt_list) {
            stoneTotalAmt += amtValue;
        }
        for (Double percentageValue : stone_percentage_list) {
            stonePercentage += percentageValue;
        }
        // Average only when there are values, otherwise the division yields NaN
        if (!stone_percentage_list.isEmpty()) {
            // Percentages are averaged, not summed: values 10 and 20 give 30 divided by 2, shown
            // as 15 with two decimals.
            stonePercentage = stonePercentage / stone_percentage_list.size();
        }
        binding.tvStoneWt.setText(JfNumberFormatter.decimalFormat(stoneTotalWt, "3") + " gms");
        // The amount is shown with a rupee sign and no decimals.
        binding.tvStAmt.setText("₹ " + JfNumberFormatter.decimalFormat(stoneTotalAmt, "0"));
        binding.tvStPercentage.setText(JfNumberFormatter.decimalFormat(stonePercentage, "2"));
    }

    /**
     * Sums each group's diamond weight after passing it through TextUtil.getNumericString, then
     * formats it with the material decimal count and a "cts" suffix.
     */
    private String getDiamondTotal() {
        double diamondTotal = 0.0;
        for (OrderV3Group orderV3Group : orderGroupData) {
            // A value Double.parseDouble cannot read throws here; setTotals runs inside
            // fetchOrderGroups' try, so that reply ends in the empty state.
            diamondTotal = diamondTotal + Double.parseDouble(TextUtil.getNumericString(orderV3Group.total_diamond_wt));
        }
        return JfNumberFormatter.decimalFormat(diamondTotal, SingletonClass.getinstance().settings.get("material_decimal_count")) + " cts";
    }

    /**
     * Sums the fine weights of all groups and rounds the total to three decimals by formatting it
     * and parsing the text back.
     */
    private double getFineWtTotal() {
        double finewtTotal = 0.0;
        for (OrderV3Group orderV3Group : orderGroupData) {
            finewtTotal = finewtTotal + Double.parseDouble(TextUtil.getNumericString(orderV3Group.total_fine_wt));
        }
        // For example 1.2 and 2.0345 add to 3.2345, which is formatted to three decimals and then
        // parsed back into a double.
        return Double.parseDouble(JfNumberFormatter.decimalFormat(finewtTotal, "3"));
    }

    /**
     * Hides the totals, the group-by row and the list, and shows the error text.
     */
    private void empty_state() {
        binding.llTotalPanel.setVisibility(View.GONE);
        binding.llGroupBy.setVisibility(View.GONE);
        binding.rvOrderGroupList.setVisibility(View.GONE);
        binding.tvError.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the group-by row alone; setGroupBy decides its visibility from the options in the
     * reply.
     */
    private void filled_state() {
        binding.llTotalPanel.setVisibility(View.VISIBLE);
        binding.rvOrderGroupList.setVisibility(View.VISIBLE);
        binding.tvError.setVisibility(View.GONE);
    }

    private double getLessTotal() {
        return 0.0;
    }

    /**
     * Asks the server to put this order's items back into the cart; on ack "1" it toasts the key
     * field, updates the cart totals and replaces the shared in-cart id lists for designs and
     * inventory when the reply carries them, otherwise it toasts error.
     */
    private void reOrderThis() {
        String urlCursal = net.Server + net.Folder + "Cart/reorder";
        HashMap<String, String> params = new HashMap<>();
        // The user id comes from PrefManager here, while cancelOrder takes it from the singleton.
        params.put("user_id", PrefManager.getUserId(this));
        params.put("voucher_id", orderId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, urlCursal, params, "Matrix", "cart/reorder", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String cursalResp) {
                try {
                    JSONObject object = new JSONObject(cursalResp);
                    if (object.has("ack") && object.getString("ack").equalsIgnoreCase("1")) {
                        JfToast.makeText(CONTEXT, object.getString("key"), Toast.LENGTH_LONG);
                        if (object.has("cart_total")) {
                            CartTotalUtil.setCartTotalData(object.getJSONObject("cart_total"));
                        }
                        boolean dCart = object.has("in_cart_id_dm");
                        if (dCart) {
                            // Each list is cleared before refilling, so it holds exactly the ids
                            // the server returned.
                            SingletonClass.getinstance().in_cart_id_list_design.clear();
                            JSONArray jsAr = object.getJSONArray("in_cart_id_dm");
                            for (int j = 0; j < jsAr.length(); j++) {
                                SingletonClass.getinstance().in_cart_id_list_design.add(jsAr.getString(j));
                            }
                        }
                        if (object.has("in_cart_id_im")) {
                            SingletonClass.getinstance().in_cart_id_list_inventory.clear();
                            JSONArray jsArI = object.getJSONArray("in_cart_id_im");
                            for (int j = 0; j < jsArI.length(); j++) {
                                SingletonClass.getinstance().in_cart_id_list_inventory.add(jsArI.getString(j));
                            }
                        }
                    } else {
                        JfToast.makeText(CONTEXT, object.getString("error"), Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    // A malformed reply is only logged; no toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu view) {
        menu = view;
        if (voucher_type.equalsIgnoreCase("inventory_master"))
            return super.onCreateOptionsMenu(view);
        getMenuInflater().inflate(R.menu.order_detail_menu_new, view);
        menu.findItem(R.id.action_view).setVisible(true);
        menu.findItem(R.id.action_pdf).setVisible(true);
        int color = JfColors.get("nav_bar_foreground_color");
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getIcon() != null)
                menu.getItem(i).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // Hidden after the tint loop, so the reorder icon is tinted even though it is not shown.
        menu.findItem(R.id.action_reorder).setVisible(false);
        return super.onCreateOptionsMenu(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_reorder -> reOrderThis();
            case R.id.action_view -> {
                Intent i = new Intent(this, FinalizeOrderActivity.class);
                i.putExtra("from", "orders");
                i.putExtra("orderId", orderId);
                startActivity(i);
            }
            case R.id.action_pdf -> {
                Intent in = new Intent(this, WebViewActivity.class);
                in.putExtra("title", title + " - #" + voucher_no);
                // The PDF address is the order_pdf endpoint with order_id and company_code added
                // to the query string by plain concatenation.
                in.putExtra("url", net.Server + net.Folder + "Orders/order_pdf?order_id=" + orderId + "&company_code=" + Constants.getCompanyCode());
                startActivity(in);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
