/*
 * Loads one item's print slip from the server, shows its metals, labour charges, materials, tax
 * and totals, lets the user override rates and the tax percent, and sends the resulting slip to a
 * printer. onCreate reads the intent extras, wires the print button and starts getSlipData. The
 * reply is parsed into the shared slipData field, which setDataInUi draws. Each edit dialog writes
 * a change_* field on that same SlipData, then updateAmountAndTotals recomputes the derived
 * amounts and calls setDataInUi again. The print button passes the current slipData, edits
 * included, to either the Sunmi path or the Epson path reached through Wi-Fi printer discovery.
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
import com.evravan.jewelflowpro.common.interfaces.OnSlipMaterialClickListener;
import com.evravan.jewelflowpro.common.interfaces.OnSlipMetalClickListener;
import com.evravan.jewelflowpro.common.models.SlipData;
import com.evravan.jewelflowpro.databinding.ActivityPrintSlipBinding;
import com.evravan.jewelflowpro.databinding.VaItemBinding;
import com.evravan.jewelflowpro.feature_printer.adapter.PrintSlipMaterialAdapter;
import com.evravan.jewelflowpro.feature_printer.adapter.PrintSlipMetalAdapter;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.helper_classes.JsonHelper;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.jflib.printer.epson.PrintSlipEpson;
import com.evravan.jewelflowpro.utils.jflib.printer.sunmi.PrintSlipSunmi;
import com.evravan.jewelflowpro.utils.jflib.printer.utils.PrinterDiscoveryDialogWifi;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrintSlipActivity extends AppCompatActivity {

    private ActivityPrintSlipBinding binding;
    /**
     * Sent to the server as design_master_id; it stays null when the intent has no "product_id"
     * extra, and the request is still made.
     */
    private String productId;
    /**
     * Shared by every callback: null until a reply with ack "1" is parsed, then changed in place
     * by the edit handlers and read by the print button.
     */
    private SlipData slipData;
    /**
     * Chooses the toolbar title and is passed to the Epson printer only; defaults to false when
     * the extra is absent.
     */
    private boolean is_estimate_2 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is inflated, so the views built below
        // are created after the font scale is adjusted.
        ViewUtil.init().adjustFontScale(this);
        super.onCreate(savedInstanceState);
        binding = ActivityPrintSlipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each extra is read only when present, so a missing extra leaves the field at its
        // default.
        if (getIntent() != null && getIntent().hasExtra("product_id")) {
            productId = getIntent().getStringExtra("product_id");
        }

        if (getIntent() != null && getIntent().hasExtra("is_estimate_2")) {
            is_estimate_2 = getIntent().getBooleanExtra("is_estimate_2",false);
        }



        // The estimate mode uses a literal title; the normal mode uses the string resource.
        if (is_estimate_2) {
            new JfToolbar().setUp(this, null, "Print Estimate 2 ");}
               else
               new JfToolbar().setUp(this, null, getString(R.string.print_slip));





        // Both lists get their own vertical LinearLayoutManager; a RecyclerView cannot share one
        // layout manager with another.
        binding.rvMetalRateList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvMetalRateList.setLayoutManager(linearLayoutManager);

        binding.rvMaterialList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        binding.rvMaterialList.setLayoutManager(linearLayoutManager2);

        binding.llBtn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));
        binding.btnPrint.setTextColor(JfColors.get("btn_primary_foreground_color"));
        // SRC_IN replaces the background's colour with the primary colour while keeping the
        // drawable's shape.
        binding.btnPrint.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        binding.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The singleton flag picks the printer path on each tap; the Sunmi path receives
                // slipData but not is_estimate_2.
                if (SingletonClass.getinstance().is_pos_sunmi) {
                    PrintSlipSunmi pss = new PrintSlipSunmi();
                    pss.printSlip(PrintSlipActivity.this, slipData, new PrintSlipSunmi.OnPrintCompleteListener() {
                        @Override
                        public void onPrintComplete() {
                            Toast.makeText(PrintSlipActivity.this, "Slip Printed Successfully", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Called by the discovery dialog with the chosen printer's address and port;
                    // the Epson print is built from slipData as it is at that moment, edits
                    // included.
                    OnPrinterSelectedListener listener = new OnPrinterSelectedListener() {
                        @Override
                        public void onPrinterSelect(String printerName, String ipAddress, int port) {
                            new PrintSlipEpson(PrintSlipActivity.this, ipAddress, port, slipData,is_estimate_2, new OnPrintReceivedListener() {
                                @Override
                                public void onPrintReceived(boolean isSuccess, String message) {
                                        Toast.makeText(PrintSlipActivity.this, getString(R.string.slip_printed_sucessfully), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    };
                    // Printing starts only after the user picks a printer in this dialog; nothing
                    // is printed if it is dismissed.
                    new PrinterDiscoveryDialogWifi(PrintSlipActivity.this, listener);
                }
            }
        });

        // Fetched last, after the lists and buttons are set up, so the reply can be drawn into
        // them.
        getSlipData(productId);
    }

    private void getSlipData(String productId) {
        NetworkCommunication network_call = new NetworkCommunication(this);
        // The endpoint is the server base, then folder, then the "PrintSlip" action.
        String url = network_call.Server + network_call.Folder + "PrintSlip";

        HashMap<String, String> params = new HashMap<>();
        // The item id and company code are the only request parameters.
        params.put("design_master_id", productId);
        params.put("company_code", Constants.getCompanyCode());

        JfServer.request(PrintSlipActivity.this, url, params, "PrintSlipActivity", "Estimate", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                return;
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // Only an ack of "1" builds a new SlipData; any other value leaves slipData as
                    // it was.
                    if (jsonObject.getString("ack").equalsIgnoreCase("1")) {
                        slipData = new SlipData();

                        slipData.ack = jsonObject.getString("ack");
                        slipData.category = jsonObject.getString("category");
                        slipData.stock_no = jsonObject.getString("stock_no");
                        slipData.desc = jsonObject.getString("desc");
                        slipData.gross_wt = jsonObject.getString("gross_wt");
                        slipData.net_wt = jsonObject.getString("net_wt");

                        // The change_* fields hold the editable copy that is shown and printed,
                        // while the plain fields keep the server values.
                        slipData.subtotal = jsonObject.getString("subtotal");
                        slipData.tax = jsonObject.getString("tax");
                        slipData.tax_percent = jsonObject.getString("tax_percent");
                        slipData.change_tax_percent = jsonObject.getString("change_tax_percent");
                        slipData.grand_total = jsonObject.getString("grand_total");

                        // The editable totals start equal to the server totals, so the screen
                        // shows server figures until an edit runs updateAmountAndTotals;
                        // change_tax_percent comes from its own key.
                        slipData.change_subtotal = jsonObject.getString("subtotal");
                        slipData.change_tax = jsonObject.getString("tax");
                        slipData.change_grand_total = jsonObject.getString("grand_total");

                        // Making is optional: without it slipData.making stays null, and
                        // setDataInUi and the totals skip it.
                        if (jsonObject.has("making")) {
                            SlipData.MakingDetail md = new SlipData.MakingDetail();
                            JSONObject jo_md = jsonObject.getJSONObject("making");
                            md.display_string = jo_md.getString("display_string");
                            md.rate = jo_md.getString("rate");
                            md.weight = jo_md.getString("weight");
                            md.amount = jo_md.getString("amount");
                            md.change_rate = jo_md.getString("change_rate");
                            md.change_amount = jo_md.getString("change_amount");

                            slipData.making = md;

                        }
                        // VA entries are optional; the list is cleared first so a reused SlipData
                        // never keeps old rows.
                        if (jsonObject.has("va")) {
                            JSONArray ja_va = jsonObject.getJSONArray("va");
                            slipData.vaList.clear();
                            for (int i = 0; i < ja_va.length(); i++) {
                                JSONObject jo_va = ja_va.getJSONObject(i);

                                SlipData.VA v = new SlipData.VA();
                                v.display_string = jo_va.getString("display_string");
                                v.rate = jo_va.getString("rate");
                                v.metal_rate = jo_va.getString("metal_rate");
                                v.change_metal_rate = jo_va.getString("change_metal_rate");
                                v.weight = jo_va.getString("weight");
                                v.amount = jo_va.getString("amount");
                                v.change_rate = jo_va.getString("change_rate");
                                v.change_amount = jo_va.getString("change_amount");

                                slipData.vaList.add(v);

                            }
                        }

                        // The metals array and the mats object are required: getJSONArray and
                        // getJSONObject throw when a key is missing, and the catch below then
                        // closes the screen.
                        JSONArray ja_metals = jsonObject.getJSONArray("metals");
                        slipData.metalList.clear();
                        for (int i = 0; i < ja_metals.length(); i++) {
                            JSONObject jo_metal = ja_metals.getJSONObject(i);
                            SlipData.MetalDetails md = new SlipData.MetalDetails();
                            md.label = jo_metal.getString("label");
                            md.value = jo_metal.getString("value");
                            md.rate = jo_metal.getString("rate");
                            md.weight = jo_metal.getString("weight");
                            md.total_amount = jo_metal.getString("total_amount");
                            md.change_rate = jo_metal.getString("change_rate");
                            md.change_amount = jo_metal.getString("change_amount");

                            md.va_rate = jo_metal.getString("va_rate");
                            md.va_amount = jo_metal.getString("va_amount");
                            md.change_va_rate = jo_metal.getString("change_va_rate");
                            md.change_va_amount = jo_metal.getString("change_va_amount");

                            slipData.metalList.add(md);
                        }

                        // mats maps each material name to an array of rows. Each row goes into the
                        // flat materialList, used by the adapter and the totals, and into its
                        // group's mdl list.
                        JSONObject jo_mats = jsonObject.getJSONObject("mats");
                        slipData.materialList.clear();
                        slipData.materialNameList.clear();
                        slipData.materialGroupList.clear();

                        // An empty mats object leaves all three material lists empty, which hides
                        // the material section.
                        if (jo_mats.length() > 0) {
                            slipData.materialNameList.addAll(JsonHelper.getKeyList(jo_mats));

                            for (String materialName : slipData.materialNameList) {
                                SlipData.MaterialGroup mg = new SlipData.MaterialGroup();

                                mg.name = materialName;

                                JSONArray ja_md = jo_mats.getJSONArray(materialName);
                                for (int i = 0; i < ja_md.length(); i++) {
                                    JSONObject jo_md = ja_md.getJSONObject(i);

                                    SlipData.MaterialDetails md = new SlipData.MaterialDetails();
                                    md.display_string = jo_md.getString("display_string");
                                    md.material_name = jo_md.getString("material_name");
                                    md.piece = jo_md.getString("piece");
                                    md.cts = jo_md.getString("cts");
                                    md.rate = jo_md.getString("rate");
                                    md.amount = jo_md.getString("amount");
                                    md.change_rate = jo_md.getString("change_rate");
                                    md.change_amount = jo_md.getString("change_amount");

                                    slipData.materialList.add(md);
                                    mg.mdl.add(md);
                                }
                                slipData.materialGroupList.add(mg);
                            }

                        }
                    }

                    // Runs whatever the ack was. When ack is not "1" on the first load, slipData
                    // is still null, so this call throws and the catch closes the screen.
                    setDataInUi(slipData);
                } catch (Exception e) {
                    // Any parse or drawing failure ends the activity instead of showing a partial
                    // slip.
                    e.printStackTrace();
                    PrintSlipActivity.this.finish();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // A network failure closes the screen with no message.
                PrintSlipActivity.this.finish();
            }
        });
    }

    /**
     * Draws sd and attaches every edit handler. It runs once after loading and again after each
     * edit, so each call rebuilds both adapters, replaces the VA rows and reassigns the click
     * listeners.
     */
    private void setDataInUi(SlipData sd) {

        binding.tvGrossWt.setText(sd.gross_wt);
        binding.tvNetWt.setText(sd.net_wt);

        // Without metal lines the heading and list are hidden; a later redraw with metals shows
        // them again.
        if (sd.metalList.size() == 0) {
            binding.tvMetalHeading.setVisibility(View.GONE);
            binding.rvMetalRateList.setVisibility(View.GONE);
        } else {
            binding.tvMetalHeading.setVisibility(View.VISIBLE);
            binding.rvMetalRateList.setVisibility(View.VISIBLE);

            // The position passed to the click listener indexes sd.metalList, which is the same
            // list that onMetalRateChange edits through slipData.
            binding.rvMetalRateList.setAdapter(new PrintSlipMetalAdapter(sd.metalList, new OnSlipMetalClickListener() {
                @Override
                public void slipMetalClickedListener(int position) {

                    JfAlerts.with(PrintSlipActivity.this)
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
                                    // onMetalRateChange has to run first: updateAmountAndTotals
                                    // adds the stored metal change_amount without computing it
                                    // again.
                                    if (isNonNegative(value)) {
                                        onMetalRateChange(position, pd(value));
                                        updateAmountAndTotals(sd);
                                    } else
                                        Toast.makeText(PrintSlipActivity.this, "Value should be equal to or grater then Zero", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSecondaryButtonClick(String value) {

                                }
                            })
                            .show();
                }
            }));
        }

        // The labour header is hidden only when both making and VA are absent; the two blocks
        // below turn it back on when either one exists.
        if (sd.making == null && (sd.vaList == null || sd.vaList.size() == 0)) {
            binding.tvLabourHeader.setVisibility(View.GONE);
            binding.llMaking.setVisibility(View.GONE);
            binding.llVa.setVisibility(View.GONE);
        }

        if (sd.making != null) {
            binding.tvLabourHeader.setVisibility(View.VISIBLE);
            binding.llMaking.setVisibility(View.VISIBLE);
            // The label shows the edited rate and the weight, e.g. "Making @ 500 * 10".
            binding.tvMakingLabel.setText("Making @ " + sd.making.change_rate + " * " + sd.making.weight);
            binding.tvMakingValue.setText(JfNumberFormatter.formatMoneyInr(sd.making.change_amount));
            binding.llMaking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JfAlerts.with(PrintSlipActivity.this)
                            .setTitle(true, getString(R.string.Making))
                            .setMessage(false, "")
                            .setEdittext(true, "", sd.making.change_rate)
                            .setPrimaryButton(true, getString(R.string.SUMBIT))
                            .setCancelable(false)
                            .setAlertType(JfAlerts.INPUT)
                            .setShowCancelBtn(true)
                            .setOnButtonClickForValueListener(new JfAlerts.OnButtonClickForValueListener() {
                                @Override
                                public void onPrimaryButtonClick(String value) {
                                    if (isNonNegative(value)) {
                                        // The typed text is stored as entered; pd parses it when
                                        // the totals are recomputed.
                                        sd.making.change_rate = value;
                                        updateAmountAndTotals(sd);
                                    } else {
                                        Toast.makeText(PrintSlipActivity.this, getString(R.string.vaule_gretter_equal_zero), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onSecondaryButtonClick(String value) {

                                }
                            })
                            .show();
                }
            });
        }

        // The VA block is drawn as one clickable container holding a row for each entry.
        if (sd.vaList != null && sd.vaList.size() > 0) {
            binding.tvLabourHeader.setVisibility(View.VISIBLE);
            // Old rows are removed first, because this method runs again after every edit and
            // would otherwise add duplicates.
            binding.llVa.removeAllViews();
            binding.llVa.setVisibility(View.VISIBLE);
            // A single dialog edits every VA entry. It is prefilled from the first entry's rate,
            // and the submitted rate is written to all entries.
            binding.llVa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JfAlerts.with(PrintSlipActivity.this)
                            .setTitle(true, getString(R.string.VA))
                            .setMessage(false, "")
                            .setEdittext(true, "", sd.vaList.get(0).change_rate)
                            .setPrimaryButton(true, getString(R.string.SUMBIT))
                            .setCancelable(false)
                            .setAlertType(JfAlerts.INPUT)
                            .setShowCancelBtn(true)
                            .setOnButtonClickForValueListener(new JfAlerts.OnButtonClickForValueListener() {
                                @Override
                                public void onPrimaryButtonClick(String value) {
                                    if (isNonNegative(value)) {
                                        for (SlipData.VA va : sd.vaList) {
                                            va.change_rate = value;
                                        }
                                        // The same rate is copied to each metal line's VA fields
                                        // before the totals are redrawn.
                                        onVaRateChange(pd(value));
                                        updateAmountAndTotals(sd);
                                    } else {
                                        Toast.makeText(PrintSlipActivity.this, getString(R.string.vaule_gretter_equal_zero), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onSecondaryButtonClick(String value) {

                                }
                            })
                            .show();
                }
            });
            for (SlipData.VA va : sd.vaList) {
                VaItemBinding ib = VaItemBinding.inflate(getLayoutInflater());
                // Renders, for example, "VA @ 12% * 10 * 5000" for a 12% rate on 10 g at a metal
                // rate of 5000.
                ib.tvVaLabel.setText("VA @ " + va.change_rate + "% * " + va.weight + " * " + va.change_metal_rate);
                ib.tvVaValue.setText(JfNumberFormatter.formatMoneyInr(va.change_amount));
                binding.llVa.addView(ib.llVaItem);
            }
        }

        // Materials follow the same pattern as metals: hidden when empty, otherwise a new adapter
        // on each redraw.
        if (sd.materialList.size() == 0) {
            binding.tvMaterialHeading.setVisibility(View.GONE);
            binding.rvMaterialList.setVisibility(View.GONE);
        } else {
            binding.tvMaterialHeading.setVisibility(View.VISIBLE);
            binding.rvMaterialList.setVisibility(View.VISIBLE);
            binding.rvMaterialList.setAdapter(new PrintSlipMaterialAdapter(sd.materialList, new OnSlipMaterialClickListener() {
                @Override
                public void slipMaterialClickedListener(int position) {
                    // The row is captured when clicked, so the submit handler edits that exact
                    // MaterialDetails object in the list.
                    SlipData.MaterialDetails material = sd.materialList.get(position);

                    JfAlerts.with(PrintSlipActivity.this)
                            .setTitle(true, material.material_name + " | " + material.cts + "cts")
                            .setMessage(false, "")
                            .setEdittext(true, "", material.change_rate)
                            .setPrimaryButton(true, "SUBMIT")
                            .setCancelable(false)
                            .setAlertType(JfAlerts.INPUT)
                            .setShowCancelBtn(true)
                            .setOnButtonClickForValueListener(new JfAlerts.OnButtonClickForValueListener() {
                                @Override
                                public void onPrimaryButtonClick(String value) {
                                    if (isNonNegative(value)) {
                                        material.change_rate = value;
                                        updateAmountAndTotals(sd);
                                    } else
                                        Toast.makeText(PrintSlipActivity.this, getString(R.string.vaule_gretter_equal_zero), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSecondaryButtonClick(String value) {

                                }
                            })
                            .show();
                }
            }));
        }

        // Totals always show the change_* values, which equal the server values until the first
        // edit.
        binding.tvSubtotalValue.setText(JfNumberFormatter.formatMoneyInr(sd.change_subtotal));
        // The label uses the editable percent, e.g. "TAX (3%)".
        binding.tvTaxLabel.setText("TAX (" + sd.change_tax_percent + "%)");
        binding.tvTaxValue.setText(JfNumberFormatter.formatTaxMoneyInr(sd.change_tax));

        // Editing the tax percent only changes the rate; the tax amount and grand total are
        // derived in updateAmountAndTotals.
        binding.llTax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JfAlerts.with(PrintSlipActivity.this)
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
                                if (isNonNegative(value)) {
                                    sd.change_tax_percent = value;
                                    updateAmountAndTotals(sd);
                                } else
                                    Toast.makeText(PrintSlipActivity.this, "Value should be equal to or grater then Zero", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSecondaryButtonClick(String value) {

                            }
                        })
                        .show();
            }
        });
        binding.tvGrandTotalValue.setText(JfNumberFormatter.formatGtMoneyInr(sd.change_grand_total));
    }

    /**
     * Recomputes every derived amount from the change_* inputs, writes them back into sd as
     * strings and redraws. Example: metal 50000, making 500*10 = 5000, VA 12% of 10 g at 5000 =
     * 6000, material 2000*0.5 cts = 1000, giving subtotal 62000; at 3% tax that is 1860 tax and
     * 63860 grand total.
     */
    private void updateAmountAndTotals(SlipData sd) {
        double subtotal = 0, tax = 0, grand_total = 0;

        //Calculate Metal
        if (sd.metalList.size() > 0) {
            // Metal amounts are read as stored, either from the server or from onMetalRateChange,
            // and are not recomputed here.
            for (SlipData.MetalDetails md : sd.metalList) {
                subtotal += pd(md.change_amount);
            }
        }

        //Calculate Making
        if (sd.making != null) {
            // Making amount is rate times weight, e.g. 500*10 = 5000.
            double making_amount = pd(sd.making.change_rate) * pd(sd.making.weight);
            sd.making.change_amount = making_amount + "";
            subtotal += making_amount;
        }

        //Calculate VA
        if (sd.vaList != null && sd.vaList.size() > 0) {
            for (SlipData.VA va : sd.vaList) {
                // VA is a percent of weight times metal rate, e.g. (12/100)*10*5000 = 6000.
                double va_amount = (pd(va.change_rate) / 100) * pd(va.weight) * pd(va.change_metal_rate);
                va.change_amount = va_amount + "";
                subtotal += va_amount;
            }
        }

        //Calculate Material
        if (sd.materialList.size() > 0) {
            for (SlipData.MaterialDetails md : sd.materialList) {
                // Material amount is rate per carat times carats, e.g. 2000*0.5 = 1000.
                double matAmount = pd(md.change_rate) * pd(md.cts);
                md.change_amount = matAmount + "";
                subtotal += matAmount;
            }
        }


        // Concatenating a double gives text such as "62000.0"; the formatters in setDataInUi
        // decide how it is displayed.
        sd.change_subtotal = subtotal + "";

        // Tax is a percent of the subtotal, e.g. (3/100)*62000 = 1860, so the grand total is
        // 62000+1860 = 63860.
        tax = (pd(sd.change_tax_percent) / 100) * subtotal;
        sd.change_tax = tax + "";

        grand_total = subtotal + tax;
        sd.change_grand_total = grand_total + "";

        // Redrawing also reattaches the handlers, so later edits work from the updated values.
        setDataInUi(sd);
    }

    /**
     * Reduces the text with TextUtil.getNumericString, then parses it. A result that parseDouble
     * rejects throws NumberFormatException, and the boxed Double is unboxed wherever it is used in
     * arithmetic.
     */
    private Double pd(String s) {
        return Double.parseDouble(TextUtil.getNumericString(s));
    }

    /**
     * Accepts zero and positive numbers. A negative value, or text that fails to parse, returns
     * false so the dialog shows a toast instead of saving.
     */
    private boolean isNonNegative(String s) {
        try {
            return pd(s) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Copies the VA rate onto every metal line and derives its VA amount from that line's weight
     * and edited metal rate, e.g. 12% of 10 g at 5000 = 6000. These metal-level fields are carried
     * in slipData; the subtotal takes VA from vaList.
     */
    private void onVaRateChange(double rate) {
        for (SlipData.MetalDetails md : slipData.metalList) {
            md.change_va_rate = rate + "";
            md.change_va_amount = (rate / 100) * pd(md.weight) * pd(md.change_rate) + "";
        }
    }

    /**
     * Sets the metal line's rate and its amount as weight times rate, e.g. 10*5000 = 50000, which
     * the totals then read.
     */
    private void onMetalRateChange(int position, double rate) {
        slipData.metalList.get(position).change_rate = rate + "";
        slipData.metalList.get(position).change_amount = pd(slipData.metalList.get(position).weight) * rate + "";

        // VA entries are paired with metal lines by index. When a VA entry exists at the same
        // position, its metal rate and amount, and the metal line's VA amount, are updated from
        // the new rate.
        if (slipData.vaList.size() > position) {
            double va_amount = (pd(slipData.vaList.get(position).change_rate) / 100) * pd(slipData.vaList.get(position).weight) * rate;
            slipData.vaList.get(position).change_metal_rate = rate + "";
            slipData.vaList.get(position).change_amount = va_amount + "";
            slipData.metalList.get(position).change_va_amount = va_amount + "";
        }
    }
}
