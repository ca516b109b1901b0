/*
 * Loads an estimate slip for one product id from the server, keeps it in slipData, and shows
 * per-category totals, subtotal, tax and grand total, then prints it to a printer picked in a
 * Wi-Fi discovery dialog. slipData holds each line's original rate and amount beside its
 * change_rate and change_amount. Every edit writes only the change fields, then calls setDataInUi,
 * which rebuilds all totals from them. Edits are a percentage on the whole estimate or on checked
 * rows, a new rate for one metal, or a new tax percent. Percentages always start from the original
 * values, so a new one replaces the last.
 */
package com.evravan.jewelflowpro.feature_printer;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnPrintReceivedListener;
import com.evravan.jewelflowpro.common.interfaces.OnPrinterSelectedListener;
import com.evravan.jewelflowpro.common.interfaces.OnSlipMetalClickListener;
import com.evravan.jewelflowpro.common.models.PrintEstimateCurrentValueModel;
import com.evravan.jewelflowpro.common.models.SlipData;
import com.evravan.jewelflowpro.databinding.ActivityPrintEstimateBinding;
import com.evravan.jewelflowpro.feature_printer.adapter.PrintEstimateMaterialAdapter;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.helper_classes.JsonHelper;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jflib.printer.epson.PrintEstimateEpson;
import com.evravan.jewelflowpro.utils.jflib.printer.utils.PrinterDiscoveryDialogWifi;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the fetched slip, the list rows and the last percentages entered; every click handler and
 * dialog callback reads and writes these fields.
 */
public class PrintEstimateActivity extends AppCompatActivity {
    private ActivityPrintEstimateBinding binding;
    private String productId;
    /**
     * Null until getEstimateData parses a response with ack 1; incDecValue returns early while it
     * is null, and the print button hands over whatever it holds at click time.
     */
    private SlipData slipData;
    /**
     * Rows shown in the RecyclerView. The adapter is given this same list, so it is filled once
     * when the adapter is built and later updated in place by name; the checked flags on its rows
     * drive the selective edits.
     */
    private ArrayList<PrintEstimateCurrentValueModel> materialList = new ArrayList<>();
    /**
     * The last accepted percentages, kept so each dialog reopens with the previous value; 0.0
     * means none is applied and its label is blank.
     */
    private Double incValue = 0.0;
    private Double decValue = 0.0;
    private Double selectiveIncValue = 0.0;
    private Double selectiveDecValue = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is inflated below.
        ViewUtil.init().adjustFontScale(this);
        super.onCreate(savedInstanceState);
        binding = ActivityPrintEstimateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a product_id extra, productId stays null and is still sent as design_master_id
        // by getEstimateData.
        if(getIntent() != null) {
            if (getIntent().hasExtra("product_id")){
                productId = getIntent().getStringExtra("product_id");
            }
        }

        new JfToolbar().setUp(this,null,getString(R.string.print_estimate));
        // Only the layout manager is set here; the adapter is attached in setDataInUi after the
        // first response.
        binding.rvMaterialList.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvMaterialList.setLayoutManager(layoutManager);
        // Whole-estimate increase: the dialog opens prefilled with the current incValue, and a
        // valid submit reapplies the percentage through incDecValue(true).
        binding.llInc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JfAlerts.with(PrintEstimateActivity.this)
                        .setTitle(true, getString(R.string.Enter_increase_percentage))
                        .setMessage(false, "")
                        .setEdittext(true, getString(R.string.increase_percentage), incValue + "")
                        .setPrimaryButton(true, getString(R.string.SUMBIT))
                        .setCancelable(false)
                        .setAlertType(JfAlerts.INPUT)
                        .setShowCancelBtn(true)
                        .setOnButtonClickForValueListener(new JfAlerts.OnButtonClickForValueListener() {
                            @Override
                            public void onPrimaryButtonClick(String value) {
                                // Zero blanks the label but incDecValue still runs, which at 0%
                                // puts making and VA back to their original values and spreads
                                // what remains of the original subtotal over the materials.
                                if(isNonNegative(value)) {
                                    incValue = Double.parseDouble(TextUtil.getNumericString(value));
                                    binding.tvIncValue.setText(value + "%");
                                    if (Double.parseDouble(TextUtil.getNumericString(value)) == 0) {
                                        binding.tvIncValue.setText("");
                                        incValue = 0.0;
                                    }
                                    incDecValue(true);
                                }else {
                                    binding.tvIncValue.setText("");
                                    incValue = 0.0;
                                }
                            }

                            @Override
                            public void onSecondaryButtonClick(String value) {

                            }
                        }).show();

            }
        });

        // Mirrors the increase handler with decValue and incDecValue(false); both write the same
        // change fields, so whichever ran last decides the amounts shown.
        binding.llDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JfAlerts.with(PrintEstimateActivity.this)
                        .setTitle(true, getString(R.string.enter_decrease_percentage))
                        .setMessage(false, "")
                        .setEdittext(true,getString(R.string.decrease_percentage), decValue + "")
                        .setPrimaryButton(true, getString(R.string.SUMBIT))
                        .setCancelable(false)
                        .setAlertType(JfAlerts.INPUT)
                        .setShowCancelBtn(true)
                        .setOnButtonClickForValueListener(new JfAlerts.OnButtonClickForValueListener() {
                            @Override
                            public void onPrimaryButtonClick(String value) {
                                if(isNonNegative(value)) {
                                    decValue = Double.parseDouble(TextUtil.getNumericString(value));
                                    binding.tvDecValue.setText(value+"%");
                                    if (Double.parseDouble(TextUtil.getNumericString(value)) == 0) {
                                        binding.tvDecValue.setText("");
                                        decValue = 0.0;
                                    }
                                    incDecValue(false);
                                }else {
                                    binding.tvDecValue.setText("");
                                    decValue = 0.0;
                                }
                            }

                            @Override
                            public void onSecondaryButtonClick(String value) {

                            }
                        }).show();
            }
        });

        // Selective edits need at least one checked row; with none checked a toast is shown and no
        // dialog opens.
        binding.llSelectiveInc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSelectedCount() > 0) {
                    JfAlerts.with(PrintEstimateActivity.this)
                            .setTitle(true, getString(R.string.Enter_increase_percentage))
                            .setMessage(false, "")
                            .setEdittext(true,getString(R.string.increase_percentage), selectiveIncValue + "")
                            .setPrimaryButton(true, getString(R.string.SUMBIT))
                            .setCancelable(false)
                            .setAlertType(JfAlerts.INPUT)
                            .setShowCancelBtn(true)
                            .setOnButtonClickForValueListener(new JfAlerts.OnButtonClickForValueListener() {
                                @Override
                                public void onPrimaryButtonClick(String value) {
                                    // Same accept, zero and reject rules as the whole-estimate
                                    // handlers, but the result is applied through selectiveInc.
                                    if (isNonNegative(value)) {
                                        selectiveIncValue = Double.parseDouble(TextUtil.getNumericString(value));
                                        binding.tvSelectiveIncValue.setText(value + "%");
                                        if (Double.parseDouble(TextUtil.getNumericString(value)) == 0) {
                                            binding.tvSelectiveIncValue.setText("");
                                            selectiveIncValue = 0.0;
                                        }
                                        selectiveInc();
                                    }else {
                                        binding.tvSelectiveIncValue.setText("");
                                        selectiveIncValue = 0.0;
                                    }
                                }

                                @Override
                                public void onSecondaryButtonClick(String value) {

                                }
                            }).show();
                }else {
                    Toast.makeText(PrintEstimateActivity.this, getString(R.string.please_select_one_material), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Mirrors the selective increase above with selectiveDecValue and selectiveDec.
        binding.llSelectiveDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSelectedCount() > 0) {
                    JfAlerts.with(PrintEstimateActivity.this)
                            .setTitle(true, getString(R.string.enter_decrease_percentage))
                            .setMessage(false, "")
                            .setEdittext(true,getString(R.string.decrease_percentage), selectiveDecValue + "")
                            .setPrimaryButton(true, getString(R.string.SUMBIT))
                            .setCancelable(false)
                            .setAlertType(JfAlerts.INPUT)
                            .setShowCancelBtn(true)
                            .setOnButtonClickForValueListener(new JfAlerts.OnButtonClickForValueListener() {
                                @Override
                                public void onPrimaryButtonClick(String value) {
                                    if (isNonNegative(value)) {
                                        selectiveDecValue = Double.parseDouble(TextUtil.getNumericString(value));
                                        binding.tvSelectiveDecValue.setText(value + "%");
                                        if (Double.parseDouble(TextUtil.getNumericString(value)) == 0) {
                                            binding.tvSelectiveDecValue.setText("");
                                            selectiveDecValue = 0.0;
                                        }
                                        selectiveDec();
                                    }else {
                                        binding.tvSelectiveDecValue.setText("");
                                        selectiveDecValue = 0.0;
                                    }
                                }

                                @Override
                                public void onSecondaryButtonClick(String value) {

                                }
                            }).show();
                }else {
                    Toast.makeText(PrintEstimateActivity.this, getString(R.string.please_select_one_material), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Colours are looked up from JfColors by key; SRC_IN tints the button's background
        // drawable with the primary colour while keeping its shape.
        binding.llBtn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));
        binding.btnPrint.setTextColor(JfColors.get("btn_primary_foreground_color"));
        binding.btnPrint.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        // Printing runs in two steps: the discovery dialog reports the chosen target and port,
        // then PrintEstimateEpson is built with slipData as it stands at that moment, change
        // fields included.
        binding.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PrinterDiscoveryDialogWifi(
                        PrintEstimateActivity.this, new OnPrinterSelectedListener() {
                    @Override
                    public void onPrinterSelect(String deviceName, String target, int portNo) {
                        new PrintEstimateEpson(
                                PrintEstimateActivity.this, target, portNo, slipData, new OnPrintReceivedListener() {
                            @Override
                            public void onPrintReceived(boolean status, String message) {
                                // Shown when PrintEstimateEpson reports back through the listener.
                                Toast.makeText(PrintEstimateActivity.this, getString(R.string.estimate_printed_sucessfully), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            }
        });
        // Started after every listener is set; until the response arrives the list has no adapter
        // and slipData is null.
        getEstimateData(productId);
    }

    /**
     * Applies incValue or decValue to the whole estimate. Making and every VA line are scaled from
     * their original rate and amount, and the original subtotal is scaled the same way. Metals
     * keep their current change_amount, so a metal rate set by hand is kept. Whatever is left of
     * the scaled subtotal after metals, making and VA is spread over the materials.
     */
    private void incDecValue(boolean isIncrease) {
        if (slipData == null) {
            return;
        }
        // makingAmount keeps its scaled value after the making block because it is subtracted from
        // the new subtotal below; with no making line it stays 0.
        double makingAmount = 0;
        double vaAmount = 0;
        double actMetalTotal = 0;
        double actVaTotal = 0;
        double metalAndVaTotal;


        if (slipData.making != null) {
            Double makingRate = pd(slipData.making.rate);
            makingAmount = pd(slipData.making.amount);
            // Example with incValue 10: an amount of 5000 becomes 5000 + 10 × 5000 / 100 = 5500,
            // and a rate of 500 becomes 550.
            if (isIncrease) {
                makingAmount = (makingAmount + (incValue * makingAmount / 100));
                makingRate = (makingRate + (incValue * makingRate / 100));
            } else {
                makingAmount = (makingAmount - (decValue * makingAmount / 100));
                makingRate = (makingRate - (decValue * makingRate / 100));
            }
            slipData.making.change_rate = makingRate + "";
            slipData.making.change_amount = makingAmount + "";
        }

        if (slipData.vaList != null && slipData.vaList.size() > 0) {
            // Each VA line is scaled from its own original rate and amount in the same way as
            // making.
            for (SlipData.VA va : slipData.vaList) {
                double vaRateDouble = pd(va.rate);
                vaAmount = pd(va.amount);
                if (isIncrease) {
                    vaAmount = (vaAmount + (incValue * vaAmount / 100));
                    vaRateDouble = (vaRateDouble + (incValue * vaRateDouble / 100));
                } else {
                    vaAmount = (vaAmount - (decValue * vaAmount / 100));
                    vaRateDouble = (vaRateDouble - (decValue * vaRateDouble / 100));
                }
                va.change_rate = vaRateDouble + "";
                va.change_amount = vaAmount + "";
                // Passes each VA's new rate to every metal; with several VA lines the metals end
                // up holding the rate of the last one.
                onVaRateChange(pd(va.change_rate));
            }
        }

        // Scaled from the original subtotal, not change_subtotal, so repeated submits never
        // compound: 10% on 100000 always gives 110000.
        metalAndVaTotal = pd(slipData.subtotal);
        if (isIncrease) {
            metalAndVaTotal = (metalAndVaTotal + (incValue * metalAndVaTotal / 100));
        } else {
            metalAndVaTotal = (metalAndVaTotal - (decValue * metalAndVaTotal / 100));
        }


        // Metals are summed from change_amount, so a rate changed through onMetalRateChange counts
        // at its new value.
        if (slipData.metalList.size() > 0) {
            for (SlipData.MetalDetails m : slipData.metalList) {
                actMetalTotal += pd(m.change_amount);
            }
        }

        if (slipData.vaList != null && slipData.vaList.size() > 0) {
            for (SlipData.VA va : slipData.vaList) {
                actVaTotal += pd(va.change_amount);
            }
        }
        // Example: a subtotal of 100000 raised 10% to 110000, with metals at 80000, making at 5500
        // and VA at 11000, leaves 13500 for the materials.
        double newMatTotal = metalAndVaTotal - actMetalTotal - makingAmount - actVaTotal;
        // Summed from the original amounts, which also serve as the weights for the split below;
        // with no materials neither loop runs.
        float actMatTotal = 0;

        for (int i = 0; i < slipData.materialList.size(); i++) {
            actMatTotal += pd(slipData.materialList.get(i).amount);
        }

        // spread the remaining difference over the materials by their share of the material total
        for (int i = 0; i < slipData.materialList.size(); i++) {
            SlipData.MaterialDetails m = slipData.materialList.get(i);
            double matAmount = pd(m.amount);
            double cts = pd(m.cts);
            // Each material takes a share of the gap in proportion to its original amount. With
            // materials of 600 and 400 (total 1000) and a remainder of 1100, the gap is 100, so
            // they become 660 and 440. A decrease subtracts the same shares. The gap keeps its
            // sign, so a remainder below the material total lowers the materials on an increase.
            double ratio = (matAmount / actMatTotal) * (isIncrease ? newMatTotal - actMatTotal : actMatTotal - newMatTotal);
            // Both branches give the same result: each material ends at matAmount / actMatTotal ×
            // newMatTotal.
            if (isIncrease) {
                matAmount = (matAmount + ratio);
            } else {
                matAmount = (matAmount - ratio);
            }
            // The rate is not scaled but recomputed as the new amount divided by the cts value, so
            // 660 over 2 gives 330.
            m.change_rate = (matAmount / cts) + "";
            m.change_amount = matAmount + "";
        }
        // Redraws from the change fields and recomputes subtotal, tax and grand total.
        setDataInUi(slipData);
    }

    /**
     * Raises only the categories whose rows are checked, matched by row name. Making scales the
     * making line, Va scales every VA line and updates the metals' VA fields, and any other name
     * scales each material in a group of that name. Values start from the originals, so the last
     * percentage entered replaces an earlier one.
     */
    private void selectiveInc() {
        for (PrintEstimateCurrentValueModel model : materialList) {
            if (model.isChecked()) {
                // A checked Gold row falls to the last branch and changes something only if a
                // material group has that name.
                if (model.getMaterialName().equalsIgnoreCase("making")) {
                    if (slipData.making != null) {
                        slipData.making.change_rate = pd(slipData.making.rate) + (pd(slipData.making.rate) * (selectiveIncValue / 100)) + "";
                        slipData.making.change_amount = pd(slipData.making.amount) + (pd(slipData.making.amount) * (selectiveIncValue / 100)) + "";
                    }
                } else if (model.getMaterialName().equalsIgnoreCase("Va")) {
                    if (slipData.vaList != null && slipData.vaList.size() > 0) {
                        for (SlipData.VA va : slipData.vaList) {
                            va.change_rate = pd(va.rate) + (pd(va.rate) * (selectiveIncValue / 100)) + "";
                            va.change_amount = pd(va.amount) + (pd(va.amount) * (selectiveIncValue / 100)) + "";
                            onVaRateChange(pd(va.change_rate));
                        }
                    }
                } else {
                    // Groups share their MaterialDetails objects with the flat materialList, so
                    // amounts set here are the same ones incDecValue later overwrites when it
                    // spreads the material share.
                    if (slipData.materialGroupList.size() > 0) {
                        for (SlipData.MaterialGroup group : slipData.materialGroupList) {
                            if (group.name.equalsIgnoreCase(model.getMaterialName())) {
                                for (SlipData.MaterialDetails m : group.mdl) {
                                    // Example with selectiveIncValue 5: a rate of 200 becomes 210
                                    // and an amount of 1000 becomes 1050.
                                    m.change_rate = pd(m.rate) + (pd(m.rate) * (selectiveIncValue / 100)) + "";
                                    m.change_amount = pd(m.amount) + (pd(m.amount) * (selectiveIncValue / 100)) + "";
                                }
                            }
                        }
                    }
                }
            }
        }
        setDataInUi(slipData);
    }

    /**
     * Mirror of selectiveInc that lowers instead: at 5%, an amount of 1000 becomes 950. Both
     * methods write the same change fields, so for rows checked in both only the later result
     * remains.
     */
    private void selectiveDec() {
        for (PrintEstimateCurrentValueModel model : materialList) {
            if (model.isChecked()) {
                if (model.getMaterialName().equalsIgnoreCase("making")) {
                    if (slipData.making != null) {
                        slipData.making.change_rate = pd(slipData.making.rate) - (pd(slipData.making.rate) * (selectiveDecValue / 100)) + "";
                        slipData.making.change_amount = pd(slipData.making.amount) - (pd(slipData.making.amount) * (selectiveDecValue / 100)) + "";
                    }
                } else if (model.getMaterialName().equalsIgnoreCase("Va")) {
                    if (slipData.vaList != null && slipData.vaList.size() > 0) {
                        for (SlipData.VA va : slipData.vaList) {
                            va.change_rate = pd(va.rate) - (pd(va.rate) * (selectiveDecValue / 100)) + "";
                            va.change_amount = pd(va.amount) - (pd(va.amount) * (selectiveDecValue / 100)) + "";
                            onVaRateChange(pd(va.change_rate));
                        }
                    }
                } else {
                    if (slipData.materialGroupList.size() > 0) {
                        for (SlipData.MaterialGroup group : slipData.materialGroupList) {
                            if (group.name.equalsIgnoreCase(model.getMaterialName())) {
                                for (SlipData.MaterialDetails m : group.mdl) {
                                    m.change_rate = pd(m.rate) - (pd(m.rate) * (selectiveDecValue / 100)) + "";
                                    m.change_amount = pd(m.amount) - (pd(m.amount) * (selectiveDecValue / 100)) + "";
                                }
                            }
                        }
                    }
                }
            }
        }
        setDataInUi(slipData);
    }

    /**
     * Posts design_master_id and company_code to the PrintSlip endpoint and, on success, rebuilds
     * slipData from the JSON; a parse failure or a network error closes the activity.
     */
    private void getEstimateData(String id) {
        NetworkCommunication networkCommunication = new NetworkCommunication(this);
        final String getPrintEstimateUrl = networkCommunication.Server + networkCommunication.Folder + "PrintSlip";
        HashMap<String, String> params = new HashMap<>();
        params.put("design_master_id", id);
        params.put("company_code",Constants.getCompanyCode());
        JfServer.request(this, getPrintEstimateUrl, params, "PrintSlipActivity", "Estimate", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    final JSONObject rootObj = new JSONObject(response);
                    // Any other ack keeps the earlier slipData; on the first load that is still
                    // null, and the exception it raises in setDataInUi is caught below, which
                    // finishes the activity.
                    if (rootObj.getString("ack").equalsIgnoreCase("1")) {
                        slipData = new SlipData();
                        slipData.ack = rootObj.getString("ack");
                        slipData.category = rootObj.getString("category");
                        slipData.stock_no = rootObj.getString("stock_no");
                        slipData.desc = rootObj.getString("desc");
                        slipData.gross_wt = rootObj.getString("gross_wt");
                        slipData.net_wt = rootObj.getString("net_wt");
                        slipData.subtotal = rootObj.getString("subtotal");
                        slipData.tax = rootObj.getString("tax");
                        slipData.tax_percent = rootObj.getString("tax_percent");
                        slipData.change_tax_percent = rootObj.getString("change_tax_percent");
                        slipData.grand_total = rootObj.getString("grand_total");
                        // The change totals start equal to the server's originals; setDataInUi
                        // recomputes them right after parsing.
                        slipData.change_subtotal = rootObj.getString("subtotal");
                        slipData.change_tax = rootObj.getString("tax");
                        slipData.change_grand_total = rootObj.getString("grand_total");
                        // making and va are optional keys; metals and mats are read with
                        // getJSONArray and getJSONObject, which throw JSONException when absent
                        // and so end in finish().
                        if (rootObj.has("making")) {
                            SlipData.MakingDetail m = new SlipData.MakingDetail();
                            JSONObject makingObj = rootObj.getJSONObject("making");
                            m.display_string = makingObj.getString("display_string");
                            m.rate = makingObj.getString("rate");
                            m.weight = makingObj.getString("weight");
                            m.amount = makingObj.getString("amount");
                            // change_rate and change_amount also come from the server, and the
                            // first display sums these rather than the originals.
                            m.change_rate = makingObj.getString("change_rate");
                            m.change_amount = makingObj.getString("change_amount");
                            slipData.making = m;
                        }
                        if(rootObj.has("va")) {
                            JSONArray vaArr = rootObj.getJSONArray("va");
                            slipData.vaList.clear();
                            for(int i = 0; i < vaArr.length(); i++){
                                JSONObject tempObj = vaArr.getJSONObject(i);
                                SlipData.VA v = new SlipData.VA();
                                v.display_string = tempObj.getString("display_string");
                                v.rate = tempObj.getString("rate");
                                v.metal_rate = tempObj.getString("metal_rate");
                                v.change_metal_rate = tempObj.getString("change_metal_rate");
                                v.weight = tempObj.getString("weight");
                                v.amount =  tempObj.getString("amount");
                                v.change_rate = tempObj.getString("change_rate");
                                v.change_amount = tempObj.getString("change_amount");
                                slipData.vaList.add(v);
                            }
                        }

                        JSONArray metalArr = rootObj.getJSONArray("metals");
                        slipData.metalList.clear();
                        for (int i = 0; i < metalArr.length(); i++) {
                            JSONObject obj = metalArr.getJSONObject(i);
                            SlipData.MetalDetails m = new SlipData.MetalDetails();
                            m.label = obj.getString("label");
                            m.value = obj.getString("value");
                            m.rate = obj.getString("rate");
                            m.weight = obj.getString("weight");
                            m.total_amount = obj.getString("total_amount");
                            m.change_rate = obj.getString("change_rate");
                            m.change_amount = obj.getString("change_amount");
                            m.va_rate = obj.getString("va_rate");
                            m.va_amount = obj.getString("va_amount");
                            m.change_va_rate = obj.getString("change_va_rate");
                            m.change_va_amount = obj.getString("change_va_amount");

                            slipData.metalList.add(m);
                        }

                        // mats is an object keyed by group name, each value an array of materials;
                        // group order follows JsonHelper.getKeyList.
                        JSONObject matGroupObj = rootObj.getJSONObject("mats");
                        slipData.materialList.clear();
                        slipData.materialNameList.clear();
                        slipData.materialGroupList.clear();
                        // An empty mats object leaves all three material lists empty, so no group
                        // rows are built.
                        if (matGroupObj.length() > 0) {
                            slipData.materialNameList.addAll(JsonHelper.getKeyList(matGroupObj));
                            for (String groupName : slipData.materialNameList) {
                                SlipData.MaterialGroup group = new SlipData.MaterialGroup();
                                group.name = groupName;
                                JSONArray groupMetArr = matGroupObj.getJSONArray(groupName);
                                for (int i = 0; i < groupMetArr.length(); i++) {
                                    JSONObject obj = groupMetArr.getJSONObject(i);
                                    SlipData.MaterialDetails m = new SlipData.MaterialDetails();
                                    m.display_string = obj.getString("display_string");
                                    m.material_name = obj.getString("material_name");
                                    m.piece = obj.getString("piece");
                                    m.cts = obj.getString("cts");
                                    m.rate = obj.getString("rate");
                                    m.amount = obj.getString("amount");
                                    m.change_rate = obj.getString("change_rate");
                                    m.change_amount = obj.getString("change_amount");
                                    // The same MaterialDetails object goes into both the flat
                                    // materialList and its group's mdl, so a change made through
                                    // one is seen through the other.
                                    slipData.materialList.add(m);
                                    group.mdl.add(m);
                                }
                                slipData.materialGroupList.add(group);
                            }

                        }
                    }
                    setDataInUi(slipData);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse error ends the screen instead of showing a partly filled slip.
                    finish();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request also closes the screen.
                finish();
            }
        });
    }

    /**
     * Recomputes every total from the change fields and pushes them to the screen. The first call,
     * with no adapter yet, builds the rows and the adapter; later calls only update row values by
     * name and refresh it. It then sets the subtotal, derives tax and grand total, and rebinds the
     * tax handler. Totals are read from slipData while labels and dialogs use sd; every caller
     * here passes slipData.
     */
    private void setDataInUi(SlipData sd) {
        double metalTotal = 0.0;
        double makingTotal = 0.0;
        double vaTotal = 0.0;
        double summaryTotal = 0.0;
        // All metals are summed into one total, which is shown on the Gold row.
        if (slipData.metalList.size() > 0) {
            double gttotal = 0.0;
            for (SlipData.MetalDetails m : slipData.metalList) {
                gttotal += pd(m.change_amount);
            }
            metalTotal = gttotal;
            summaryTotal += metalTotal;
        }

        if (slipData.making != null) {
            makingTotal = pd(slipData.making.change_amount);
            summaryTotal += makingTotal;
        }

        if (slipData.vaList != null && slipData.vaList.size() > 0) {
            double vaTemp = 0.0;
            for (SlipData.VA v : slipData.vaList) {
                vaTemp += pd(v.change_amount);
            }
            vaTotal = vaTemp;
            summaryTotal += vaTotal;
        }

        if (slipData.materialGroupList.size() > 0) {
            for (SlipData.MaterialGroup group : slipData.materialGroupList) {
                double groupTotal = getMaterialListTotal(group.mdl);
                // Stored as text on the group so the rows can take it directly.
                group.groupTotal = groupTotal + "";
                summaryTotal += groupTotal;
            }
        }

        // Later calls: each row's value is replaced by matching its name, ignoring case, against
        // the fixed labels or a group name; a row with no match keeps its old value.
        if(binding.rvMaterialList.getAdapter() != null)
        {
            for (PrintEstimateCurrentValueModel model: materialList)
            {
                if(model.getMaterialName().equalsIgnoreCase("gold"))
                {
                    model.setMaterialValue(metalTotal+"");
                }else if(model.getMaterialName().equalsIgnoreCase("Making"))
                {
                    model.setMaterialValue(makingTotal+"");
                }else if(model.getMaterialName().equalsIgnoreCase("Va"))
                {
                    model.setMaterialValue(vaTotal+"");
                }else {
                    if (slipData.materialGroupList.size() > 0) {
                        for (SlipData.MaterialGroup group : slipData.materialGroupList) {
                            if(group.name.equalsIgnoreCase(model.getMaterialName()))
                            {
                                model.setMaterialValue(group.groupTotal);
                            }
                        }
                    }
                }
            }
            binding.rvMaterialList.getAdapter().notifyDataSetChanged();
        }else {
            // First call: rows are Gold always, one per material group, Making only when its total
            // is positive, and Va always. The third constructor argument is true only when that
            // row's total is positive.
            materialList.clear();
            materialList.add(new PrintEstimateCurrentValueModel("Gold", metalTotal + "",false,false));
            if (slipData.materialGroupList.size() > 0) {
                for (SlipData.MaterialGroup group : slipData.materialGroupList) {
                    materialList.add(new PrintEstimateCurrentValueModel(group.name, group.groupTotal,(pd(group.groupTotal) > 0),false));
                }
            }
            if(makingTotal > 0) {
                materialList.add(new PrintEstimateCurrentValueModel("Making", makingTotal + "",makingTotal > 0,false));
            }
            materialList.add(new PrintEstimateCurrentValueModel("Va", vaTotal + "",vaTotal > 0,false));

            // The callback's position is used directly as an index into metalList, and the dialog
            // opens prefilled with that metal's change_rate.
            PrintEstimateMaterialAdapter pmAdapter = new PrintEstimateMaterialAdapter(materialList, new OnSlipMetalClickListener() {
                @Override
                public void slipMetalClickedListener(final int position) {
                    JfAlerts.with(PrintEstimateActivity.this)
                            .setTitle(true, sd.metalList.get(position).label + " Rate")
                            .setMessage(false, "")
                            .setEdittext(true, "", sd.metalList.get(position).change_rate)
                            .setPrimaryButton(true, "SUBMIT")
                            .setCancelable(false)
                            .setAlertType(JfAlerts.INPUT)
                            .setShowCancelBtn(true)
                            .setOnButtonClickForValueListener(new JfAlerts.OnButtonClickForValueListener() {
                                @Override
                                public void onPrimaryButtonClick(String value) {
                                    // A valid rate resets that metal's amount and, if one exists,
                                    // its paired VA line, then redraws.
                                    if(isNonNegative(value)) {
                                        onMetalRateChange(position, pd(value));
                                        setDataInUi(sd);
                                    }else {
                                        Toast.makeText(PrintEstimateActivity.this, "Value should be equal to or grater then Zero", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onSecondaryButtonClick(String value) {

                                }
                            }).show();
                }
            });
            binding.rvMaterialList.setAdapter(pmAdapter);
        }
        slipData.change_subtotal = summaryTotal + "";

        // set Tax amount.
        double taxTotal = (pd(slipData.change_tax_percent) / 100) * summaryTotal;
        // Example: a subtotal of 100000 at 3% gives 3000 tax and a grand total of 103000.
        slipData.change_tax = taxTotal + "";

        // set grand total
        slipData.change_grand_total = (summaryTotal + taxTotal) + "";

        binding.tvSubtotalValue.setText(JfNumberFormatter.formatMoneyInr(sd.change_subtotal));
        // The label shows the percent text as entered, without formatting.
        binding.tvTaxLabel.setText("TAX (" + sd.change_tax_percent + "%)");
        binding.tvTaxValue.setText(JfNumberFormatter.formatTaxMoneyInr(sd.change_tax));

        // Registered again on every redraw, replacing the previous listener; the dialog opens with
        // the current change_tax_percent, and a valid entry is stored as the raw text and redrawn.
        binding.llTax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JfAlerts.with(PrintEstimateActivity.this)
                        .setTitle(true, "Tax %")
                        .setMessage(false, "")
                        .setEdittext(true, "", sd.change_tax_percent)
                        .setPrimaryButton(true, "SUBMIT")
                        .setCancelable(false)
                        .setAlertType(JfAlerts.INPUT)
                        .setShowCancelBtn(true)
                        .setOnButtonClickForValueListener(new JfAlerts.OnButtonClickForValueListener() {
                            @Override
                            public void onPrimaryButtonClick(String value) {
                                if(isNonNegative(value)) {
                                    sd.change_tax_percent = value;
                                    setDataInUi(sd);
                                }else {
                                    Toast.makeText(PrintEstimateActivity.this, "Value should be equal to or grater then Zero", Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onSecondaryButtonClick(String value) {

                            }
                        }).show();
            }
        });

        binding.tvtotalValue.setText(JfNumberFormatter.formatGtMoneyInr(sd.change_grand_total));
    }

    /**
     * Sums change_amount, not amount, so a group total reflects edits; an empty list gives 0.
     */
    private double getMaterialListTotal(ArrayList<SlipData.MaterialDetails> arr) {
        double total = 0.0;
        for (SlipData.MaterialDetails m : arr) {
            total += pd(m.change_amount);
        }
        return total;
    }

    /**
     * Sets every metal's VA rate to the given percent and its VA amount to percent / 100 × weight
     * × current metal rate. Example: 12% on a weight of 10 at a rate of 5000 gives 0.12 × 10 ×
     * 5000 = 6000.
     */
    private void onVaRateChange(double newVaRate){
        for(SlipData.MetalDetails m: slipData.metalList){
            m.change_va_rate = newVaRate + "";
            m.change_va_amount = (newVaRate / 100) * pd(m.weight) * pd(m.change_rate) + "";
        }
    }

    /**
     * Parses after TextUtil.getNumericString; text that is still not a number makes
     * Double.parseDouble throw NumberFormatException.
     */
    private Double pd(String numericString) {
        return Double.parseDouble(TextUtil.getNumericString(numericString));
    }

    /**
     * Accepts zero and positive numbers; only NumberFormatException is turned into false.
     */
    private boolean isNonNegative(String s) {
        try {
            return pd(s) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * Counts checked rows; gives 0 while the list is still empty before the first redraw.
     */
    private int getSelectedCount(){
        int count = 0;
        if(materialList != null && materialList.size() > 0){
            for (PrintEstimateCurrentValueModel model: materialList)
            {
                if(model.isChecked())
                {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Sets one metal's rate and its amount as weight × rate, e.g. 10 × 6000 = 60000. A VA line at
     * the same index, if present, is treated as its pair: the VA amount becomes its change_rate
     * percent of the VA's own weight × the new rate (12% with weight 10 gives 7200), and it is
     * copied to the metal's change_va_amount.
     */
    private void onMetalRateChange(int position, double newMetalRate){
        slipData.metalList.get(position).change_rate = newMetalRate + "";
        slipData.metalList.get(position).change_amount = pd(slipData.metalList.get(position).weight) * newMetalRate + "";
        if(slipData.vaList.size() > position){
            double vaAmount = (pd(slipData.vaList.get(position).change_rate) / 100) * pd(slipData.vaList.get(position).weight) * newMetalRate;
            slipData.vaList.get(position).change_metal_rate = newMetalRate + "";
            slipData.vaList.get(position).change_amount = vaAmount + "";
            slipData.metalList.get(position).change_va_amount = vaAmount + "";
        }
    }

}
