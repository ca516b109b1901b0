/*
 * Prints three slips in a row on a Sunmi built-in printer from one SlipData: an estimate priced
 * with the base rates, a final estimate priced with the change_* values, and a bill that lists
 * component totals, with a paper cut after each. printSlip stores the context and listener and
 * builds an InnerPrinterCallback whose onConnected sends the whole command sequence. It then
 * resets the command counter and binds the printer service, so printing starts only once the
 * service connects. Each command gets its own result callback tagged with an increasing number, so
 * an exception reported by the printer names the command that failed. After the last cut, or on a
 * RemoteException, the service is unbound and the listener is notified.
 */
package com.evravan.jewelflowpro.utils.jflib.printer.sunmi;

import android.content.Context;
import android.os.RemoteException;
import android.widget.Toast;

import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.evravan.jewelflowpro.common.models.SlipData;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.printer.utils.SPH;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Every printSlip call overwrites the context, listener, counter and callback fields, and the
 * connection callbacks read those fields later, when they run.
 */
public class PrintSlipSunmi{ // Print Slip using Sunmi Built in Printer

    /**
     * Used to bind and unbind the service and to show toasts and alerts; it must be set before
     * connectPrinter runs.
     */
    private Context ctx;
    private OnPrintCompleteListener listener;
    /**
     * Running count of printer commands sent in the current job. It is pre-incremented at each
     * use, so the first command is 1: setFontSize(36) is 1, BOLD is 2, CENTER is 3 and the
     * "ESTIMATE ONLY" text is 4.
     */
    private int pcn = 0;
    /**
     * The same instance must be passed to both bindService and unBindService, so it is kept in a
     * field rather than a local.
     */
    private InnerPrinterCallback innerPrinterCallback = null;

    /**
     * Returns as soon as the bind request is made, and the printing itself happens later in
     * onConnected. metalList, materialList and materialGroupList have size() called or are
     * iterated without a null check, so they must not be null; making and vaList may be null.
     */
    public void printSlip(final Context ctx, SlipData slipData, final OnPrintCompleteListener listener) {
        this.ctx = ctx;
        this.listener = listener;
        this.innerPrinterCallback = new InnerPrinterCallback() {
            @Override
            protected void onConnected(SunmiPrinterService service) {
                try {
                    // =========================================== ESTIMATE
                    service.setFontSize(36, getCallBack(++pcn));
                    service.sendRAWData(SPH.FontStyle.BOLD, getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    service.printText("ESTIMATE ONLY\n", getCallBack(++pcn));
                    service.lineWrap(2, getCallBack(++pcn));

                    // Body style for the detail rows: size 24, left aligned, bold turned back off.
                    service.setFontSize(24, getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));
                    service.sendRAWData(SPH.FontStyle.NON_BOLD, getCallBack(++pcn));
                    // The timestamp is taken once and reused on all three slips, so they all show
                    // the same time. The pattern gives a 12-hour clock with an AM/PM marker, in
                    // the device's default locale.
                    String time = new SimpleDateFormat("dd-MM-yyyy, hh:mm a", Locale.getDefault()).format(new Date());
                    // Detail rows split the width in a 3:7 ratio, with the label right-aligned
                    // against a left-aligned value.
                    service.printColumnsString(new String[]{"Date : ", time}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Category : ", slipData.category}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Stk No : ", slipData.stock_no}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Description : ", slipData.desc}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));

                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    // The separator is printed centered, and left alignment is restored straight
                    // afterwards for the rows that follow.
                    service.printText("-----------------------------------------------\n", getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Gross Wt. : ", slipData.gross_wt}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Net Wt. : ", slipData.net_wt}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.lineWrap(1, getCallBack(++pcn));
                    // An empty metalList prints no metal rows.
                    if (slipData.metalList.size() > 0) {
                        for (int i = 0; i < slipData.metalList.size(); i++) {
                            SlipData.MetalDetails metal = slipData.metalList.get(i);
                            // The rate is rounded to the nearest whole number and the weight is
                            // printed as given. The amount is total_amount plus va_amount, added
                            // as doubles and turned back into a string for formatMoney. For
                            // example, rate "5234.6", weight "10", total "50000" and va "1500"
                            // give "5235 * 10 = " followed by formatMoney("51500.0").
                            String rate = "" + Math.round(pd(metal.rate)) + " * " + metal.weight + " = " + JfNumberFormatter.formatMoney("" + (pd(metal.total_amount) + pd(metal.va_amount)));
                            service.printColumnsString(new String[]{metal.label + " ", rate}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                        }
                    }
                    // The making charge row is optional and is left out when making is null.
                    if (slipData.making != null) {
                        // Unlike a metal row, the making amount is passed to formatMoney as it is,
                        // with no value-added amount added to it.
                        String rate = "" + Math.round(pd(slipData.making.rate)) + " * " + slipData.making.weight + " = " + JfNumberFormatter.formatMoney(slipData.making.amount);
                        service.printColumnsString(new String[]{"M.Chg. : ", rate}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    }
                    service.lineWrap(1, getCallBack(++pcn));

                    // Material lines use a smaller size 22 and are centered.
                    service.setFontSize(22, getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    if (slipData.materialList.size() > 0) {
                        for (int i = 0; i < slipData.materialList.size(); i++) {
                            SlipData.MaterialDetails material = slipData.materialList.get(i);
                            // Each material is printed as one text line ending in "\n". For
                            // example, "Diamond", 4 pieces, "0.5" cts, rate "60000.4" and amount
                            // "30000" give "Diamond 4pcs 0.5ct @ 60000 = " followed by
                            // formatMoney("30000").
                            String style = material.material_name + " " + material.piece + "pcs " + material.cts + "ct @ " + Math.round(pd(material.rate)) + " = " + JfNumberFormatter.formatMoney(material.amount) + "\n";
                            service.printText(style, getCallBack(++pcn));
                        }
                    }

                    // Left alignment and size 24 are restored before the feed, and then the totals
                    // are switched to size 36 bold.
                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));
                    service.setFontSize(24, getCallBack(++pcn));
                    service.lineWrap(2, getCallBack(++pcn));
                    service.setFontSize(36, getCallBack(++pcn));
                    service.sendRAWData(SPH.FontStyle.BOLD, getCallBack(++pcn));
                    // Totals use equal 5:5 weights, with the label left-aligned and the amount
                    // right-aligned, so they span the full width.
                    service.printColumnsString(new String[]{"SubTotal : ", JfNumberFormatter.formatMoney(slipData.subtotal)}, new int[]{SPH.WidthWeight.FIVE, SPH.WidthWeight.FIVE}, new int[]{SPH.Alignment.LEFT, SPH.Alignment.RIGHT}, getCallBack(++pcn));
                    // tax_percent is printed as it is inside the label. Tax and grand total each
                    // go through their own formatter rather than formatMoney.
                    service.printColumnsString(new String[]{"TAX (" + slipData.tax_percent + "%) : ", JfNumberFormatter.formatTaxMoney(slipData.tax)}, new int[]{SPH.WidthWeight.FIVE, SPH.WidthWeight.FIVE}, new int[]{SPH.Alignment.LEFT, SPH.Alignment.RIGHT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Grand Total : ", JfNumberFormatter.formatGtMoney(slipData.grand_total)}, new int[]{SPH.WidthWeight.FIVE, SPH.WidthWeight.FIVE}, new int[]{SPH.Alignment.LEFT, SPH.Alignment.RIGHT}, getCallBack(++pcn));

                    // Bold and size 36 are reset before the footer, so the separator and notes
                    // print in the small plain style.
                    service.sendRAWData(SPH.FontStyle.NON_BOLD, getCallBack(++pcn));
                    service.setFontSize(24, getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    service.printText("-----------------------------------------------\n", getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));
                    // Footer notes print at size 20 and each line ends in its own newline.
                    service.setFontSize(20, getCallBack(++pcn));
                    service.printText("* For exchange bill is mandatory.\n", getCallBack(++pcn));
                    service.printText("* This slip is only estimate of the product.\n", getCallBack(++pcn));
                    service.printText("* The grand total is inclusive of taxes.\n", getCallBack(++pcn));
                    service.printText("* Our exchange/cash back policy is mentioned on the invoice.\n", getCallBack(++pcn));

                    // =========================================== FINAL ESTIMATE
                    service.lineWrap(2, getCallBack(++pcn));
                    // This cut separates the estimate from the final estimate. The second slip
                    // repeats the same layout, but reads the change_* fields.
                    service.cutPaper(getCallBack(++pcn));

                    service.setFontSize(36, getCallBack(++pcn));
                    service.sendRAWData(SPH.FontStyle.BOLD, getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    // Unlike the other headings, this text has no trailing "\n", and the lineWrap
                    // below ends the line.
                    service.printText("FINAL ESTIMATE ONLY", getCallBack(++pcn));
                    service.lineWrap(2, getCallBack(++pcn));

                    service.setFontSize(24, getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));
                    service.sendRAWData(SPH.FontStyle.NON_BOLD, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Date : ", time}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Category : ", slipData.category}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Stk No : ", slipData.stock_no}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Description : ", slipData.desc}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));

                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    service.printText("-----------------------------------------------\n", getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Gross Wt. : ", slipData.gross_wt}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Net Wt. : ", slipData.net_wt}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.lineWrap(1, getCallBack(++pcn));
                    if (slipData.metalList.size() > 0) {
                        for (int i = 0; i < slipData.metalList.size(); i++) {
                            SlipData.MetalDetails metal = slipData.metalList.get(i);
                            // Same row format as the estimate, but with change_rate, change_amount
                            // and change_va_amount. The weight field is shared between the two
                            // slips.
                            String rate = "" + Math.round(pd(metal.change_rate)) + " * " + metal.weight + " = " + JfNumberFormatter.formatMoney("" + (pd(metal.change_amount) + pd(metal.change_va_amount)));
                            service.printColumnsString(new String[]{metal.label + " ", rate}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                        }
                    }
                    if (slipData.making != null) {
                        // The making charge row here uses change_rate and change_amount.
                        String rate = "" + Math.round(pd(slipData.making.change_rate)) + " * " + slipData.making.weight + " = " + JfNumberFormatter.formatMoney(slipData.making.change_amount);
                        service.printColumnsString(new String[]{"M.Chg. : ", rate}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    }
                    service.lineWrap(1, getCallBack(++pcn));

                    service.setFontSize(22, getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    if (slipData.materialList.size() > 0) {
                        for (int i = 0; i < slipData.materialList.size(); i++) {
                            SlipData.MaterialDetails material = slipData.materialList.get(i);
                            // Material lines on the final estimate use change_rate and
                            // change_amount; pieces and carats are the same as on the estimate.
                            String style = material.material_name + " " + material.piece + "pcs " + material.cts + "ct @ " + Math.round(pd(material.change_rate)) + " = " + JfNumberFormatter.formatMoney(material.change_amount) + "\n";
                            service.printText(style, getCallBack(++pcn));
                        }
                    }

                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));
                    service.setFontSize(24, getCallBack(++pcn));
                    service.lineWrap(2, getCallBack(++pcn));
                    service.setFontSize(36, getCallBack(++pcn));
                    service.sendRAWData(SPH.FontStyle.BOLD, getCallBack(++pcn));
                    // These totals come from the change_* summary fields of slipData.
                    service.printColumnsString(new String[]{"SubTotal : ", JfNumberFormatter.formatMoney(slipData.change_subtotal)}, new int[]{SPH.WidthWeight.FIVE, SPH.WidthWeight.FIVE}, new int[]{SPH.Alignment.LEFT, SPH.Alignment.RIGHT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"TAX (" + slipData.change_tax_percent + "%) : ", JfNumberFormatter.formatTaxMoney(slipData.change_tax)}, new int[]{SPH.WidthWeight.FIVE, SPH.WidthWeight.FIVE}, new int[]{SPH.Alignment.LEFT, SPH.Alignment.RIGHT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Grand Total : ", JfNumberFormatter.formatGtMoney(slipData.change_grand_total)}, new int[]{SPH.WidthWeight.FIVE, SPH.WidthWeight.FIVE}, new int[]{SPH.Alignment.LEFT, SPH.Alignment.RIGHT}, getCallBack(++pcn));

                    service.sendRAWData(SPH.FontStyle.NON_BOLD, getCallBack(++pcn));
                    service.setFontSize(24, getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    service.printText("-----------------------------------------------\n", getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));
                    service.setFontSize(20, getCallBack(++pcn));
                    service.printText("* For exchange bill is mandatory.\n", getCallBack(++pcn));
                    service.printText("* This slip is only estimate of the product.\n", getCallBack(++pcn));
                    service.printText("* The grand total is inclusive of taxes.\n", getCallBack(++pcn));
                    service.printText("* Our exchange/cash back policy is mentioned on the invoice.\n", getCallBack(++pcn));

                    // =========================================== BILL
                    service.lineWrap(2, getCallBack(++pcn));
                    // This cut ends the final estimate. The bill slip that follows lists one total
                    // per component instead of rate calculations.
                    service.cutPaper(getCallBack(++pcn));

                    service.setFontSize(36, getCallBack(++pcn));
                    service.sendRAWData(SPH.FontStyle.BOLD, getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    service.printText("BILL DETAILS\n", getCallBack(++pcn));
                    service.lineWrap(2, getCallBack(++pcn));

                    service.setFontSize(24, getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));
                    service.sendRAWData(SPH.FontStyle.NON_BOLD, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Date : ", time}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Category : ", slipData.category}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Stk No : ", slipData.stock_no}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Description : ", slipData.desc}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT}, getCallBack(++pcn));

                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    service.printText("-----------------------------------------------\n", getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));
                    service.sendRAWData(SPH.FontStyle.NON_BOLD, getCallBack(++pcn));
                    service.setFontSize(24, getCallBack(++pcn));
                    // The gold value sums only change_amount of every metal and leaves out
                    // change_va_amount; value added appears on its own V.A. row from vaList. For
                    // example, amounts "40000" and "25000.5" give 65000.5, which is passed to
                    // formatMoney as "65000.5".
                    double goldBill = 0;
                    if (slipData.metalList.size() > 0) {
                        for (SlipData.MetalDetails metal : slipData.metalList) {
                            goldBill += pd(metal.change_amount);
                        }
                    }
                    // On the bill, both the label and the amount columns are right-aligned.
                    service.printColumnsString(new String[]{"Gold Value : ", JfNumberFormatter.formatMoney(String.valueOf(goldBill))}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.RIGHT}, getCallBack(++pcn));

                    // Each group's groupTotal is overwritten with the sum of its mdl change
                    // amounts, so printing changes slipData. For example, amounts "1200" and "800"
                    // set groupTotal to "2000.0".
                    for (SlipData.MaterialGroup mat_group : slipData.materialGroupList) {
                        mat_group.groupTotal = "" + getMaterialListTotal(mat_group.mdl);
                        service.printColumnsString(new String[]{mat_group.name + " : ", JfNumberFormatter.formatMoney(mat_group.groupTotal)}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.RIGHT}, getCallBack(++pcn));
                    }

                    // The making row shows only the making change_amount.
                    if (slipData.making != null) {
                        service.printColumnsString(new String[]{"M. Charg. : ", JfNumberFormatter.formatMoney(slipData.making.change_amount)}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.RIGHT}, getCallBack(++pcn));
                    }

                    // A null or empty vaList prints no V.A. row; otherwise the row shows the sum
                    // of change_amount across all entries.
                    if(slipData.vaList!=null){
                        if(slipData.vaList.size()>0){
                            double va_total = 0.0;
                            for(SlipData.VA va : slipData.vaList){
                                double add = pd(va.change_amount);
                                va_total += add;
                            }
                            service.printColumnsString(new String[]{"V.A. : ", JfNumberFormatter.formatMoney(va_total + "")}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.RIGHT}, getCallBack(++pcn));
                        }
                    }

                    // Subtotal, tax and grand total are read from slipData's stored change_*
                    // values and are not computed from the rows above, so they agree only if the
                    // caller supplied consistent figures.
                    service.printColumnsString(new String[]{"SubTotal : ", JfNumberFormatter.formatMoney(slipData.change_subtotal)}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.RIGHT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"TAX (" + slipData.change_tax_percent + "%) : ", JfNumberFormatter.formatTaxMoney(slipData.change_tax)}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.RIGHT}, getCallBack(++pcn));
                    service.printColumnsString(new String[]{"Grand Total : ", JfNumberFormatter.formatGtMoney(slipData.change_grand_total)}, new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN}, new int[]{SPH.Alignment.RIGHT, SPH.Alignment.RIGHT}, getCallBack(++pcn));

                    service.sendRAWData(SPH.FontStyle.NON_BOLD, getCallBack(++pcn));
                    service.setFontSize(24, getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    service.printText("-----------------------------------------------\n", getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));
                    service.setFontSize(20, getCallBack(++pcn));
                    service.printText("* For exchange bill is mandatory.\n", getCallBack(++pcn));
                    service.printText("* This slip is only estimate of the product.\n", getCallBack(++pcn));
                    service.printText("* The grand total is inclusive of taxes.\n", getCallBack(++pcn));
                    service.printText("* Our exchange/cash back policy is mentioned on the invoice.\n", getCallBack(++pcn));
                    // The bill also gets a closing separator under its notes.
                    service.setAlignment(SPH.Alignment.CENTER, getCallBack(++pcn));
                    service.printText("-----------------------------------------------\n", getCallBack(++pcn));
                    service.setAlignment(SPH.Alignment.LEFT, getCallBack(++pcn));

                    service.lineWrap(2, getCallBack(++pcn));
                    // This final cut ends the bill slip.
                    service.cutPaper(getCallBack(++pcn));

                    // The service is unbound and the listener notified after the last command call
                    // returns.
                    disConnectPrinter();
                    if (listener != null) {
                        listener.onPrintComplete();
                    }
                } catch (RemoteException e) {
                    // A RemoteException from any command skips every command after it. The failure
                    // still shows an alert, unbinds the service and notifies the listener, so the
                    // listener fires on both the success path and this failure path.
                    e.printStackTrace();
                    JfAlerts.with(ctx).setAlertType(JfAlerts.FAILED).setTitle(true, "PRINTING EXCEPTION").setMessage(true, e.getLocalizedMessage()).setPrimaryButton(true, "dismiss").show();
                    disConnectPrinter();
                    if (listener != null) {
                        listener.onPrintComplete();
                    }
                }
            }

            @Override
            protected void onDisconnected() {

            }
        };
        // The counter restarts at zero for each job before binding, so command numbers in error
        // alerts count from the start of this job.
        pcn = 0;
        connectPrinter();
    }

    /**
     * If bindService returns false, only a toast is shown. Because the listener is notified only
     * from onConnected, it is not called in that case, and the same holds when an
     * InnerPrinterException is caught here.
     */
    private void connectPrinter() {
        try {
            boolean ret = InnerPrinterManager.getInstance().bindService(ctx, innerPrinterCallback);
            if (!ret) {
                Toast.makeText(ctx, "SUNMI PRINTER NOT FOUND", Toast.LENGTH_LONG).show();
            }
        } catch (InnerPrinterException e) {
            JfAlerts.with(ctx).setAlertType(JfAlerts.FAILED).setTitle(true, "ERROR IN CONNECT").setMessage(true, e.getLocalizedMessage()).setPrimaryButton(true, "dismiss").show();
            e.printStackTrace();
        }
    }

    /**
     * The guard matters only if this is called before any printSlip call has created the callback.
     * A failed unbind is reported in an alert and not thrown.
     */
    private void disConnectPrinter() {
        if (innerPrinterCallback != null) {
            try {
                InnerPrinterManager.getInstance().unBindService(ctx, innerPrinterCallback);
            } catch (InnerPrinterException e) {
                JfAlerts.with(ctx).setAlertType(JfAlerts.FAILED).setTitle(true, "ERROR IN DISCONNECT").setMessage(true, e.getLocalizedMessage()).setPrimaryButton(true, "dismiss").show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Each command gets a new callback that captures its own number. Only onRaiseException acts:
     * an exception on the fourth command shows the title "Error at line (4)" with the message as
     * msg followed by the code in parentheses. The number counts commands, not source lines.
     */
    private InnerResultCallback getCallBack(final int printCommandNumber) {
        return new InnerResultCallback() {
            @Override
            public void onRunResult(boolean isSuccess) throws RemoteException {
            }

            @Override
            public void onReturnString(String result) throws RemoteException {
            }

            @Override
            public void onRaiseException(int code, String msg) throws RemoteException {
                JfAlerts.with(ctx).setAlertType(JfAlerts.FAILED).setTitle(true, "Error at line (" + printCommandNumber + ")").setMessage(true, msg + "(" + code + ")").setPrimaryButton(true, "dismiss").show();
            }

            @Override
            public void onPrintResult(int code, String msg) throws RemoteException {
            }
        };
    }

    /**
     * Text amounts are first reduced by TextUtil.getNumericString and then parsed. The boxed
     * Double is unboxed where it is used in arithmetic and in Math.round.
     */
    private Double pd(String str) {
        return Double.parseDouble(TextUtil.getNumericString(str));
    }

    /**
     * Adds up the change_amount of every entry in the list, parsed with pd; an empty list gives 0.
     */
    private double getMaterialListTotal(ArrayList<SlipData.MaterialDetails> mlist) {
        double mtotal = 0;
        for (SlipData.MaterialDetails md : mlist) {
            mtotal += pd(md.change_amount);
        }
        return mtotal;
    }

    /**
     * The callback is called once per job that reaches onConnected: after the final cut, or after
     * a RemoteException stops the sequence.
     */
    public interface OnPrintCompleteListener {
        void onPrintComplete();
    }
}
