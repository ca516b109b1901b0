/*
 * onCreate reads the order from the intent, wires every button, then calls showOrder, which
 * renders all views from that one KamOrderDetail. Confirmed actions and the choices made in the
 * status sheet or the karigar list all end in updateOrder. updateOrder patches the order in memory
 * from the server's reply, appends the returned log line, flags the order list for reload and
 * calls showOrder again. This screen never refetches the whole order, so what it shows is the
 * intent's copy plus the updates applied since then.
 */
package com.evravan.jewelflowpro.feature_kam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.ItemClickedListener;
import com.evravan.jewelflowpro.common.models.KamOrderDetail;
import com.evravan.jewelflowpro.common.models.KamOrderStatus;
import com.evravan.jewelflowpro.databinding.ActivityCustomOrderTrackingBinding;
import com.evravan.jewelflowpro.feature_kam.adapter.KamOrderStatusAdapter;
import com.evravan.jewelflowpro.feature_other.ZoomImage;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One KAM order in detail, opened from the order list and from a scanned order code with the order
 * ("order", KamOrderDetail) and the status tab it came from ("statusID"). Karigar users accept,
 * decline or complete the order; the others change its status, assign a karigar, cancel it, repeat
 * it, edit it (KamOrderEditActivity) or share it. Every change goes to update_order_status, and the list reloads when shown again.
 */
public class KamOrderTrackingActivity extends AppCompatActivity {

    private ActivityCustomOrderTrackingBinding binding;
    /**
     * Required: the "order" extra must be present, since every method reads this field without a
     * null check. updateOrder changes it in place.
     */
    private KamOrderDetail order;
    private String statusID = "";
    private NetworkCommunication net;
    /**
     * Fixed once in onCreate; showOrder uses it to choose between the karigar buttons and the
     * manager buttons.
     */
    private boolean isKarigar;
    /**
     * A new dialog is created each time the status sheet opens; its item and close handlers
     * dismiss whichever dialog this field holds.
     */
    private BottomSheetDialog statusBsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomOrderTrackingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        net = new NetworkCommunication(this);

        order = getIntent().getParcelableExtra("order");
        // The null check keeps an extra that is present but null from replacing the empty default.
        if (getIntent().hasExtra("statusID") && getIntent().getStringExtra("statusID") != null)
            statusID = getIntent().getStringExtra("statusID");

        new JfToolbar().setUp(this, null, getString(R.string.order) + " " + orderNo());

        // equalsIgnoreCase returns false for a null argument, so a missing
        // user_role_id_for_karigar setting makes every user a non-karigar.
        isKarigar = SingletonClass.getinstance().userType.equalsIgnoreCase(SingletonClass.getinstance().settings.get("user_role_id_for_karigar"));
        binding.rvPhotoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        binding.btnOrderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logs list starts in whatever visibility the layout gives it; each tap flips
                // it between shown and gone.
                binding.llOrderLogs.setVisibility(binding.llOrderLogs.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        binding.btnChangeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchStatusList();
            }
        });
        binding.btnAssignKarigar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchKarigarList();
            }
        });
        // All four actions share one confirmation dialog; only the action key sent to the server
        // and the verb in the message differ.
        binding.btnAccept.setOnClickListener(confirmAction("accept", getString(R.string.accept)));
        binding.btnDecline.setOnClickListener(confirmAction("decline", getString(R.string.decline)));
        binding.btnComplete.setOnClickListener(confirmAction("complete", getString(R.string.complete)));
        binding.btnCancel.setOnClickListener(confirmAction("cancel", getString(R.string.cancel)));
        binding.btnRepeatOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens kamOrder in REPEAT_ORDER mode with this order's id and category id; this
                // screen stays open underneath.
                Intent intent = new Intent(KamOrderTrackingActivity.this, kamOrder.class);
                intent.putExtra("mode", "REPEAT_ORDER");
                intent.putExtra("kam_order_id", order.getId());
                intent.putExtra("kam_cat_id", order.getCat_id());
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_edit_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KamOrderTrackingActivity.this, KamOrderEditActivity.class);
                intent.putExtra("orderId", order.getId());
                intent.putExtra("catId", order.getCat_id());
                intent.putExtra("orderNo", orderNo());
                // The edit screen must finish with result code 3540; onActivityResult checks only
                // the result code, not this request code.
                startActivityForResult(intent, 3540);
            }
        });
        // One listener instance is shared by both share buttons, so both send the same text.
        View.OnClickListener shareDetails = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(orderText());
            }
        };
        binding.btnShare.setOnClickListener(shareDetails);
        binding.ibShareJobCard.setOnClickListener(shareDetails);
        binding.ibShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For order "KO-105" with images a.jpg and b.jpg this builds the order label, then
                // one line per image: the KAM image path followed by "a.jpg", then the path
                // followed by "b.jpg".
                StringBuilder links = new StringBuilder(getString(R.string.order) + " " + orderNo());
                for (String image : order.images) {
                    links.append("\n").append(Common.init().getKamImagePath()).append(image);
                }
                share(links.toString());
            }
        });

        // Runs after every listener is in place; showOrder only sets text and visibility and does
        // not attach handlers.
        showOrder();
    }

    /** An edited order (KamOrderEditActivity answers 3540) is shown again from the reloaded list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful edit, this screen flags the list for reload and closes, instead of
        // showing the order data it still holds in memory.
        if (resultCode == 3540) {
            SingletonClass.getinstance().reload_kam_order_list = true;
            finish();
        }
    }

    private String orderNo() {
        // Each part becomes "" when null: prefix "KO-", number "105" and a null suffix give
        // "KO-105".
        return text(order.getOrder_no_prefix()) + text(order.getOrder_no()) + text(order.getOrder_no_suffix());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** Fills every row from the order; a row without a value is hidden. */
    private void showOrder() {
        binding.tvStatusTitle.setText(text(order.getOrder_status_name()));
        // An empty or null color leaves the current color as it is, which may be one applied by an
        // earlier showOrder call.
        if (order.getStatusBgColor() != null && !order.getStatusBgColor().isEmpty()) {
            binding.cardStatus.setCardBackgroundColor(JfColors.getColorFromRgbStr(order.getStatusBgColor()));
        }
        if (order.getStatusFgColor() != null && !order.getStatusFgColor().isEmpty()) {
            binding.tvStatusTitle.setTextColor(JfColors.getColorFromRgbStr(order.getStatusFgColor()));
        }

        setRow(binding.llOrderNo, binding.tvOrderValue, orderNo());
        setRow(binding.llRefNo, binding.tvReferenceNoValue, order.getReference_no());
        setRow(binding.llOrderDate, binding.tvOrderDateValue, order.getOrder_date());
        // The client details' company name is preferred; the order's own company_name is used when
        // the details or their name are null.
        String client = order.getClientDetails() != null && order.getClientDetails().getCompanyName() != null
                ? order.getClientDetails().getCompanyName() : order.getCompany_name();
        setRow(binding.llClientName, binding.tvClientNameValue, client);
        setRow(binding.llClientDueDate, binding.tvClientDueDateValue, order.getClient_due_date());
        setRow(binding.llDueDay, binding.tvDueDayValue, order.getClient_due_date_days_left());
        setRow(binding.llPlacedBy, binding.tvPlacedbyValue, order.getPlace_by_whom());
        String qty = text(order.getQuantity());
        // Quantity "2" with unit "pcs" shows "2 pcs"; an empty quantity hides the row even when a
        // unit is set.
        setRow(binding.llQty, binding.tvQtyValue, qty.isEmpty() ? "" : qty + " " + text(order.getUnit_of_measurement()));
        String weight = text(order.getFrom_wt());
        // From "10" and to "12" give "10 - 12"; when to_wt is empty, only the from value is shown.
        if (!text(order.getTo_wt()).isEmpty()) weight = weight + " - " + order.getTo_wt();
        setRow(binding.llWeight, binding.tvWeightValue, weight);

        // This row is always visible, unlike setRow rows. No karigar name shows "-"; name "K1"
        // with status "Accepted" shows "K1 (Accepted)".
        binding.tvKarigarValue.setText(text(order.getKarigarName()).isEmpty() ? "-" : order.getKarigarName()
                + (text(order.getKarigar_status_name()).isEmpty() ? "" : " (" + order.getKarigar_status_name() + ")"));
        setRow(binding.llKarigarDueDate, binding.tvKarigarDueDateValue, order.getKarigar_due_date());
        setRow(binding.llKarigarCompletationDate, binding.tvKarigarcompletationDateValue, order.getKarigar_completion_date());

        // Clearing first lets showOrder run again after an update without duplicating lines; the
        // same holds for the logs below.
        binding.llOtherDetail.removeAllViews();
        for (KamOrderDetail.selectedValues value : order.selectedValuesList) {
            if (!text(value.getField_value()).isEmpty()) {
                binding.llOtherDetail.addView(line(value.getField_name() + ": " + value.getField_value()));
            }
        }
        binding.llOrderLogs.removeAllViews();
        for (KamOrderDetail.statusLog log : order.logList) {
            // Each log becomes "status   date", with three spaces between them, in list order, so
            // the log added last appears at the bottom.
            binding.llOrderLogs.addView(line(text(log.getOrder_status()) + "   " + text(log.getCreated_date())));
        }

        // A new adapter on each call reads order.images directly, so its count is whatever the
        // list holds at bind time.
        binding.rvPhotoList.setAdapter(new PhotoAdapter());
        binding.ibShareImage.setVisibility(order.images.size() > 0 ? View.VISIBLE : View.GONE);

        // Karigar users act on the order assigned to them; the others manage it.
        if (isKarigar) {
            // Pending means the flag is exactly "1": accept and decline are shown and complete is
            // hidden; any other value shows only complete.
            boolean pending = "1".equals(order.getIs_in_karigar_Default_status());
            binding.llKarigarActionBtn.setVisibility(View.VISIBLE);
            binding.btnAccept.setVisibility(pending ? View.VISIBLE : View.GONE);
            binding.btnDecline.setVisibility(pending ? View.VISIBLE : View.GONE);
            binding.btnComplete.setVisibility(pending ? View.GONE : View.VISIBLE);
            binding.btnAssignKarigar.setVisibility(View.GONE);
            binding.btnChangeStatus.setVisibility(View.GONE);
            binding.lljewelkamonlybottom.setVisibility(View.GONE);
        } else {
            binding.llKarigarActionBtn.setVisibility(View.GONE);
            binding.btnAssignKarigar.setVisibility(View.VISIBLE);
            binding.btnChangeStatus.setVisibility(View.VISIBLE);
            binding.lljewelkamonlybottom.setVisibility(View.VISIBLE);
            String showShare = text(order.getShow_share_button());
            // Share is shown for "1" or for "yes" in any letter case; any other value, including
            // empty, hides it.
            binding.btnShare.setVisibility(showShare.equals("1") || showShare.equalsIgnoreCase("yes") ? View.VISIBLE : View.GONE);
        }
    }

    private void setRow(LinearLayout row, TextView value, String s) {
        value.setText(text(s));
        // A null value and an empty string both hide the row.
        row.setVisibility(text(s).isEmpty() ? View.GONE : View.VISIBLE);
    }

    private TextView line(String s) {
        TextView tv = new TextView(this);
        tv.setText(s);
        tv.setTextColor(JfColors.get("kam_cell_title_fg_color"));
        // setPadding takes raw pixels, so this spacing is not scaled by screen density.
        tv.setPadding(0, 4, 0, 4);
        return tv;
    }

    private String orderText() {
        StringBuilder sb = new StringBuilder(getString(R.string.order) + ": " + orderNo());
        // Each pair is a label and a value; pairs with a null or empty value are left out, so the
        // text has one line per filled field after the order line.
        String[][] rows = {{getString(R.string.order_date), order.getOrder_date()},
                {getString(R.string.reference_no), order.getReference_no()},
                {getString(R.string.client_due_date), order.getClient_due_date()},
                {getString(R.string.qty), order.getQuantity()},
                {getString(R.string.status), order.getOrder_status_name()}};
        for (String[] row : rows) {
            if (!text(row[1]).isEmpty()) sb.append("\n").append(row[0]).append(": ").append(row[1]);
        }
        for (KamOrderDetail.selectedValues value : order.selectedValuesList) {
            if (!text(value.getField_value()).isEmpty())
                sb.append("\n").append(value.getField_name()).append(": ").append(value.getField_value());
        }
        return sb.toString();
    }

    private void share(String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser makes the user pick the receiving app on every share.
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * The returned listener closes over action and label; YES runs updateOrder with empty status
     * and vendor ids, and NO does nothing.
     */
    private View.OnClickListener confirmAction(final String action, final String label) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JfAlerts.with(KamOrderTrackingActivity.this)
                        .setTitle(true, getString(R.string.Alert))
                        .setMessage(true, label + " " + getString(R.string.order) + " " + orderNo() + "?")
                        .setPrimaryButton(true, getString(R.string.YES))
                        .setSecondaryButton(true, getString(R.string.NO))
                        .setShowCancelBtn(false)
                        .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                        .setAlertType(JfAlerts.NOTICE)
                        .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                            @Override
                            public void onPrimaryButtonClick() {
                                updateOrder(action, "", "");
                            }

                            @Override
                            public void onSecondaryButtonClick() {
                            }
                        })
                        .show();
            }
        };
    }

    private String kamUrl(String name) {
        // Server, folder, the append_kam_path_folder setting and "/" are joined in front of the
        // endpoint name; no other separator is added.
        return net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/" + name;
    }

    private HashMap<String, String> baseParams() {
        // A fresh map on each call lets callers add keys, as updateOrder does, without affecting
        // any other request.
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("order_id", order.getId());
        return params;
    }

    /** The statuses the order can be set to, chosen from a bottom sheet. */
    private void fetchStatusList() {
        // Sends company, user and order id; the sheet opens only after a reply with ack "1" parses
        // in full.
        JfServer.request(this, kamUrl("kam_order_status_list"), baseParams(), "KamOrderTrackingActivity", "kam_order_status_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (!object.optString("ack").equals("1")) {
                        // A missing msg falls back to the generic error text.
                        JfToast.makeText(KamOrderTrackingActivity.this, object.optString("msg", getString(R.string.someting_went_wrong)), Toast.LENGTH_SHORT);
                        return;
                    }
                    final ArrayList<KamOrderStatus> statuses = new ArrayList<>();
                    // Every entry needs id and order_status; a missing key throws, and the sheet
                    // does not open.
                    JSONArray list = object.getJSONArray("status_list");
                    for (int i = 0; i < list.length(); i++) {
                        KamOrderStatus status = new KamOrderStatus();
                        status.setId(list.getJSONObject(i).getString("id"));
                        status.setOrder_status(list.getJSONObject(i).getString("order_status"));
                        statuses.add(status);
                    }
                    openStatusBottomSheet(statuses);
                } catch (JSONException e) {
                    JfToast.makeText(KamOrderTrackingActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(KamOrderTrackingActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    private void openStatusBottomSheet(final ArrayList<KamOrderStatus> statuses) {
        View bsLayout = getLayoutInflater().inflate(R.layout.selection_bottomsheet, null);
        TextView tvTitle = bsLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.change_status));
        RecyclerView recyclerView = bsLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The order's current status id is passed to the adapter, or "" when it is null.
        recyclerView.setAdapter(new KamOrderStatusAdapter(this, statuses, text(order.getOrder_status_id()), new ItemClickedListener() {
            @Override
            public void ItemClicked(int position) {
                statusBsDialog.dismiss();
                // The tapped position indexes the same statuses list the adapter shows, so it maps
                // to the status id sent to the server.
                updateOrder("change_status", statuses.get(position).getId(), "");
            }
        }));
        ImageView ivClose = bsLayout.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusBsDialog.dismiss();
            }
        });
        statusBsDialog = new BottomSheetDialog(this);
        statusBsDialog.setContentView(bsLayout);
        statusBsDialog.show();
    }

    /** The karigars (vendors) of the company, one of which is assigned to the order. */
    private void fetchKarigarList() {
        HashMap<String, String> params = new HashMap<>();
        // Unlike baseParams, this sends no order_id, only company and user.
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        JfServer.request(this, kamUrl("get_karigar_details"), params, "KamOrderTrackingActivity", "get_karigar_details", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // This reply has no ack check: a missing karigar_details array or missing
                    // entry key throws, and only the generic error is shown.
                    JSONArray list = new JSONObject(response).getJSONArray("karigar_details");
                    final String[] ids = new String[list.length()];
                    String[] names = new String[list.length()];
                    for (int i = 0; i < list.length(); i++) {
                        ids[i] = list.getJSONObject(i).getString("id");
                        // Each choice reads "vendor_name (vendor_company_name)", with ids kept in
                        // the same order.
                        names[i] = list.getJSONObject(i).getString("vendor_name") + " (" + list.getJSONObject(i).getString("vendor_company_name") + ")";
                    }
                    new AlertDialog.Builder(KamOrderTrackingActivity.this)
                            .setTitle(getString(R.string.assign_karigar))
                            .setItems(names, (dialog, which) -> updateOrder("assign_karigar", "", ids[which]))
                            .show();
                } catch (JSONException e) {
                    JfToast.makeText(KamOrderTrackingActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(KamOrderTrackingActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * update_order_status with action accept, decline, complete, cancel, change_status (status_id)
     * or assign_karigar (vendor_id). The reply carries the order's new status and karigar, and one
     * new log line.
     */
    private void updateOrder(String action, String statusId, String vendorId) {
        HashMap<String, String> params = baseParams();
        params.put("action", action);
        // Both ids are always sent, as empty strings when the action does not use them.
        params.put("status_id", statusId);
        params.put("vendor_id", vendorId);
        JfServer.request(this, kamUrl("update_order_status"), params, "KamOrderTrackingActivity", "update_order_status", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The toast is shown before the ack check, using msg, then error, then an
                    // empty string, so a refusal also shows the server's text.
                    JfToast.makeText(KamOrderTrackingActivity.this, object.optString("msg", object.optString("error")), Toast.LENGTH_SHORT);
                    // On a refusal nothing else changes: the order, the log and the reload flag
                    // stay as they were.
                    if (!object.optString("ack").equals("1")) return;
                    JSONObject o = object.getJSONObject("order");
                    // Each key is read with getString. A missing key throws partway through, so
                    // setters before it stay applied, and the log, the flag and the redraw are
                    // skipped.
                    order.setOrder_status_id(o.getString("order_status_id"));
                    order.setOrder_status_name(o.getString("order_status_name"));
                    order.setStatusBgColor(o.getString("status_bg_color"));
                    order.setStatusFgColor(o.getString("status_fg_color"));
                    order.setVendorId(o.getString("vendor_id"));
                    order.setKarigarName(o.getString("karigar_name"));
                    order.setKarigar_status_name(o.getString("karigar_status_name"));
                    order.setIs_in_karigar_Default_status(o.getString("is_in_karigar_Default_status"));
                    order.setKarigar_completion_date(o.getString("karigar_completion_date"));
                    JSONObject log = object.getJSONObject("log");
                    KamOrderDetail.statusLog statusLog = new KamOrderDetail.statusLog();
                    statusLog.setCreated_date(log.getString("created_date"));
                    statusLog.setStatus_id(log.getString("status_id"));
                    statusLog.setType(log.getString("type"));
                    statusLog.setOrder_status(log.getString("order_status"));
                    // The new log goes to the end, so showOrder lists it last.
                    order.logList.add(statusLog);
                    SingletonClass.getinstance().reload_kam_order_list = true;
                    // Redrawing also recomputes which buttons show, from the updated
                    // is_in_karigar_Default_status.
                    showOrder();
                } catch (JSONException e) {
                    JfToast.makeText(KamOrderTrackingActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(KamOrderTrackingActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    /** The order's photos; a tap opens them full screen. */
    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView iv = new ImageView(parent.getContext());
            // 96 is in dp and is converted to pixels: at density 2.0 each photo is 192 by 192
            // pixels.
            int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
            // These margins are raw pixels, not dp.
            lp.setMargins(4, 4, 4, 4);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // ImageView.
            return new RecyclerView.ViewHolder(iv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position is copied at bind time; the click opens the viewer at this index, with
            // the full image list passed along.
            final int index = position;
            GlideApp.with(KamOrderTrackingActivity.this)
                    .load(Common.init().getKamImagePath() + order.images.get(position))
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(KamOrderTrackingActivity.this, ZoomImage.class);
                    intent.putExtra("img_names", order.images);
                    intent.putExtra("mode", "kamOrder");
                    intent.putExtra("position_vp", index);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows order.images, which updateOrder does not change.
            return order.images.size();
        }
    }
}
