/*
 * Prints jewellery estimate slips on an Epson receipt printer over the ePOS2 SDK, starting as soon
 * as the object is built. The constructor stores the inputs and runs the print sequence: a Printer
 * is created, the whole receipt is buffered as commands, then the printer is connected, its status
 * checked, and the buffer sent. The SDK later reports the job result through onPtrReceive, which
 * shows warnings or errors and then disconnects. The mPrinter field is shared by every step;
 * disconnectPrinter and clearPrinter set it to null, after which later connect or disconnect calls
 * return early.
 */
package com.evravan.jewelflowpro.utils.jflib.printer.epson;

import android.app.Activity;
import android.content.Context;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.epson.epos2.printer.ReceiveListener;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnPrintReceivedListener;
import com.evravan.jewelflowpro.common.models.SlipData;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.printer.utils.EPH;
import com.evravan.jewelflowpro.utils.jflib.printer.utils.SPH;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as its own ReceiveListener, so the print job's result comes back to this instance through
 * onPtrReceive.
 */
public class PrintSlipEpson implements ReceiveListener {

    /**
     * Set in runPrintReceiptSequence and set to null by clearPrinter; connectPrinter,
     * disconnectPrinter and clearPrinter check it for null first.
     */
    private Printer mPrinter = null;
    /**
     * Cast to Activity in disconnectPrinter and onPtrReceive, so callers must pass an Activity or
     * those paths throw ClassCastException.
     */
    private Context mContext;
    /**
     * Gets each status or warning report from printReceivedWithWarning; it cannot be null, because
     * that method calls it without a check.
     */
    private OnPrintReceivedListener listener;
    private String printerIP;
    /**
     * Passed as the series argument of the Printer constructor to pick the printer model.
     */
    private int modelConstant;
    private SlipData slipData;
    /**
     * When false, three slips are printed (estimate at the original rates, bill details, final
     * estimate); when true, only the final-rate slip is printed, under the "ESTIMATE ONLY" title.
     */
    private boolean is_estimate_2;

    /**
     * All work, including network I/O and showing alerts, happens inside this constructor, so it
     * blocks the calling thread until the data has been sent.
     */
    public PrintSlipEpson(Context context, String printerIP,
                          int modelConstant, SlipData data, boolean is_estimate_2, OnPrintReceivedListener listener){
        this.mContext = context;
        this.printerIP = printerIP;
        this.listener = listener;
        this.modelConstant = modelConstant;
        this.slipData = data;
        this.is_estimate_2 = is_estimate_2;
        runPrintReceiptSequence();
    }

    /**
     * Commands are buffered before the connection is opened, so the send step only pushes the
     * finished buffer. Each failure path calls clearPrinter, directly or through
     * disconnectPrinter, and that also detaches the receive listener.
     */
    private void runPrintReceiptSequence() {
        try {
            mPrinter = new Printer(modelConstant, Printer.MODEL_ANK, mContext);
            // Registered before sending, so the SDK's completion callback can reach onPtrReceive.
            mPrinter.setReceiveEventListener(this);
            createReceiptData();
            // connectPrinter has already shown its own alert on failure, so this path only
            // releases the printer object.
            if (!connectPrinter()) {
                clearPrinter();
                return;
            }
            // The status is read once here and used both for the early warning report and for the
            // printable check.
            PrinterStatusInfo status = mPrinter.getStatus();
            // Reports paper-near-end or low-battery warnings before printing. It also calls the
            // listener when there are no warnings, passing an empty message.
            printReceivedWithWarning(status);
            // A null status, a lost connection or an offline printer stops the job here. Nothing
            // is sent and the transaction is closed.
            if (!isPrintable(status)) {
                try {
                    disconnectPrinter();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                // The job result arrives asynchronously in onPtrReceive, which performs the
                // disconnect after a successful send.
                mPrinter.sendData(Printer.PARAM_DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                disconnectPrinter();
            }
        } catch (Exception e) {
            e.printStackTrace();
            disconnectPrinter();
            clearPrinter();
            // The alert text is the exception's own message, which may be null for some exception
            // types.
            throughErrorMessage(mContext, "Printer error", e.getMessage());
        }
    }

    /**
     * Any exception in building the buffer, such as a NumberFormatException from pd, is caught
     * here and shown as a "Printing Error" alert. Each slip ends with addCut(CUT_FEED), so the
     * slips come out as separate pieces of paper.
     */
    private void createReceiptData(){
        try {
            // Formatted once, so every slip in this job shows the same timestamp: day-month-year,
            // then 12-hour time with an am/pm marker.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy, hh:mm a", Locale.getDefault());
            String date = sdf.format(new Date());

            if(!is_estimate_2){
                //estimate only
                mPrinter.addTextAlign(Printer.ALIGN_CENTER);
                mPrinter.addTextSize(2, 2);
                mPrinter.addCommand(EPH.FontStyle.BOLD);
                mPrinter.addTextSmooth(Printer.TRUE);
                mPrinter.addText("ESTIMATE ONLY\n");
                mPrinter.addFeedLine(2);
                mPrinter.addTextSize(1, 1);
                mPrinter.addTextAlign(Printer.ALIGN_LEFT);
                mPrinter.addCommand(EPH.FontStyle.NON_BOLD);

                // Label and value rows split the width 3:7, with the label right-aligned against
                // its value.
                EPH.printColumnsString(mPrinter,
                        new String[]{"Date : ", date},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

                EPH.printColumnsString(mPrinter,
                        new String[]{"Category : ", slipData.category},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

                EPH.printColumnsString(mPrinter,
                        new String[]{"", slipData.stock_no},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

                EPH.printColumnsString(mPrinter,
                        new String[]{"Description : ", slipData.desc},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

                mPrinter.addTextAlign(EPH.Alignment.CENTER);
                mPrinter.addText("");
                mPrinter.addTextAlign(EPH.Alignment.LEFT);


                EPH.printColumnsString(mPrinter,
                        new String[]{"Gross Wt. : ", slipData.gross_wt},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

                EPH.printColumnsString(mPrinter,
                        new String[]{"Net Wt. : ", slipData.net_wt},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

                mPrinter.addFeedLine(1);
                // Each metal row shows the rounded original rate times the weight, and the amount
                // plus its VA amount. For example, rate "5432.6", weight "10.5", total 57000 and
                // VA 2000 give "5433 * 10.5 = " followed by formatMoney("59000.0").
                if(slipData.metalList.size() > 0){
                    for (int i = 0; i < slipData.metalList.size(); i++) {
                        SlipData.MetalDetails md = slipData.metalList.get(i);
                        // Math.round on a Double returns a long, so fractional rates print as
                        // whole numbers.
                        String ses = (Math.round(pd(md.rate)) + " * " + md.weight +
                                " = " + JfNumberFormatter.formatMoney((pd(md.total_amount)+pd(md.va_amount))+""));
                        EPH.printColumnsString(mPrinter,
                                new String[]{md.label + " ", ses},
                                new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN},
                                new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT},
                                new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});
                    }
                }
                // The making-charge row has a blank label and uses the original rate and amount.
                // The final slip uses the change_ fields instead.
                if(slipData.making != null){
                    String ses = (Math.round(pd(slipData.making.rate))+ " * "+ slipData.making.weight + " = " + JfNumberFormatter.formatMoney(slipData.making.amount));
                    EPH.printColumnsString(mPrinter,
                            new String[]{ "", ses},
                            new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                            new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                            new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});
                }
                mPrinter.addFeedLine(1);
                mPrinter.addCommand(new byte[]{});
                mPrinter.addTextAlign(EPH.Alignment.CENTER);
                // Material lines are centred and use addText, not columns. Each line ends in "\n",
                // giving text such as "Diamond 3pcs 0.5ct @ 40000 = " plus the formatted amount.
                if(slipData.materialList.size() > 0){
                    for (int i = 0; i < slipData.materialList.size(); i++) {
                        SlipData.MaterialDetails md = slipData.materialList.get(i);
                        String ses = (md.material_name + " " +
                                md.piece + "pcs " +
                                md.cts + "ct @ " +
                                        Math.round(pd(md.rate))+
                                        " = " + JfNumberFormatter.formatMoney(md.amount) + "\n"
                        );
                        mPrinter.addText(ses);
                    }
                }
                mPrinter.addCommand(new byte[]{});
                mPrinter.addTextAlign(EPH.Alignment.LEFT);
                mPrinter.addFeedLine(2);

                mPrinter.addTextSize(1, 1);

                // The totals block uses an even 5:5 split, with the label on the left and the
                // amount on the right, in bold. The figures on this first slip come from the
                // original subtotal, tax and grand total.
                EPH.printColumnsString(mPrinter,
                        new String[]{"SubTotal : ", JfNumberFormatter.formatMoney(slipData.subtotal)},
                        new int[]{EPH.WidthWeight.FIVE, EPH.WidthWeight.FIVE},
                        new int[]{EPH.Alignment.LEFT, EPH.Alignment.RIGHT},
                        new int[]{EPH.FontType.BOLD, EPH.FontType.BOLD});

                EPH.printColumnsString(mPrinter,
                        new String[]{slipData.tax_percent + "%) : ", JfNumberFormatter.formatTaxMoney(slipData.tax)},
                        new int[]{EPH.WidthWeight.FIVE, EPH.WidthWeight.FIVE},
                        new int[]{EPH.Alignment.LEFT, EPH.Alignment.RIGHT},
                        new int[]{EPH.FontType.BOLD, EPH.FontType.BOLD});

                EPH.printColumnsString(mPrinter,
                        new String[]{"Grand Total : ", JfNumberFormatter.formatGtMoney(slipData.grand_total)},
                        new int[]{EPH.WidthWeight.FIVE, EPH.WidthWeight.FIVE},
                        new int[]{EPH.Alignment.LEFT, EPH.Alignment.RIGHT},
                        new int[]{EPH.FontType.BOLD, EPH.FontType.BOLD});


                mPrinter.addTextSize(1, 1);
                mPrinter.addTextAlign(EPH.Alignment.CENTER);
                mPrinter.addText("");
                mPrinter.addTextAlign(EPH.Alignment.LEFT);
                mPrinter.addText("* For exchange bill is mandatory.\n");
                mPrinter.addText("* This slip is only estimate of the product.\n");
                mPrinter.addText("* The grand total is inclusive of taxes.\n");
                mPrinter.addText("* Our exchange/cash back policy is mentioned on the invoice.\n");
                mPrinter.addFeedLine(2);

                // Feeds and cuts so the estimate slip separates before the bill-details slip
                // starts.
                mPrinter.addCut(Printer.CUT_FEED);

                //bill detail
                mPrinter.addTextAlign(Printer.ALIGN_CENTER);
                mPrinter.addTextSize(2, 2);
                mPrinter.addCommand(EPH.FontStyle.BOLD);
                mPrinter.addTextSmooth(Printer.TRUE);
                mPrinter.addText("BILL DETAILS\n");
                mPrinter.addFeedLine(2);

                mPrinter.addTextSize(1, 1);
                mPrinter.addTextAlign(Printer.ALIGN_LEFT);
                mPrinter.addCommand(EPH.FontStyle.NON_BOLD);
                EPH.printColumnsString(mPrinter,
                        new String[]{"Date : ", date},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

                EPH.printColumnsString(mPrinter,
                        new String[]{"Category : ", slipData.category},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

                EPH.printColumnsString(mPrinter,
                        new String[]{"", slipData.stock_no},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

                EPH.printColumnsString(mPrinter,
                        new String[]{"Description : ", slipData.desc},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

                mPrinter.addTextAlign(EPH.Alignment.CENTER);
                mPrinter.addText("");
                mPrinter.addTextAlign(EPH.Alignment.LEFT);

                mPrinter.addTextSize(1, 1);

                // The "Gold Value" row sums change_amount over every metal entry, not only gold
                // ones. For example, 57000 and 3000 give 60000.0, and this is passed to
                // formatMoney as "60000.0". An empty list prints 0.0.
                double part_2_metal_total = 0;
                if(slipData.metalList.size() > 0){
                    for(SlipData.MetalDetails md: slipData.metalList){
                        part_2_metal_total += pd(md.change_amount);
                    }
                }

                EPH.printColumnsString(mPrinter,
                        new String[]{"Gold Value : ", JfNumberFormatter.formatMoney(part_2_metal_total+"")},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.RIGHT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

                // Writes each group's recomputed total back into mg.groupTotal, which changes the
                // caller's SlipData as a side effect. That total is the sum of change_amount over
                // the group's materials.
                for (SlipData.MaterialGroup mg: slipData.materialGroupList){
                    mg.groupTotal = getMaterialListTotal(mg.mdl)+ "";
                    EPH.printColumnsString(mPrinter,
                            new String[]{mg.name + " : ", JfNumberFormatter.formatMoney(mg.groupTotal)},
                            new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                            new int[]{EPH.Alignment.RIGHT, EPH.Alignment.RIGHT},
                            new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});
                }

                if(slipData.making != null){
                    EPH.printColumnsString(mPrinter,
                            new String[]{"M. Charg. : ", JfNumberFormatter.formatMoney(slipData.making.change_amount)},
                            new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                            new int[]{EPH.Alignment.RIGHT, EPH.Alignment.RIGHT},
                            new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});
                }
                // The VA change amounts are summed into one unlabelled row, and the row is skipped
                // when the list is null or empty.
                if(slipData.vaList != null && slipData.vaList.size() > 0){
                    double total = 0.0;
                    for(SlipData.VA va: slipData.vaList){
                        total += pd(va.change_amount);
                    }
                    EPH.printColumnsString(mPrinter,
                            new String[]{"", JfNumberFormatter.formatMoney(total+"")},
                            new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                            new int[]{EPH.Alignment.RIGHT, EPH.Alignment.RIGHT},
                            new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});
                }


                // Bill-detail totals use the changed figures, set out 3:7 with both columns
                // right-aligned, unlike the 5:5 split on the estimate slips.
                EPH.printColumnsString(mPrinter,
                        new String[]{"SubTotal : ", JfNumberFormatter.formatMoney(slipData.change_subtotal)},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.RIGHT},
                        new int[]{EPH.FontType.BOLD, EPH.FontType.BOLD});
                EPH.printColumnsString(mPrinter,
                        new String[]{slipData.change_tax_percent + "%) : ", JfNumberFormatter.formatTaxMoney(slipData.change_tax)},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.RIGHT},
                        new int[]{EPH.FontType.BOLD, EPH.FontType.BOLD});
                EPH.printColumnsString(mPrinter,
                        new String[]{"Grand Total : ", JfNumberFormatter.formatGtMoney(slipData.change_grand_total)},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.RIGHT},
                        new int[]{EPH.FontType.BOLD, EPH.FontType.BOLD});


                mPrinter.addTextSize(1, 1);
                mPrinter.addTextAlign(EPH.Alignment.CENTER);
                mPrinter.addText("");
                mPrinter.addTextAlign(EPH.Alignment.LEFT);
                mPrinter.addText("* For exchange bill is mandatory.\n");
                mPrinter.addText("* This slip is only estimate of the product.\n");
                mPrinter.addText("* The grand total is inclusive of taxes.\n");
                mPrinter.addText("* Our exchange/cash back policy is mentioned on the invoice.\n");


                mPrinter.addTextAlign(EPH.Alignment.CENTER);
                mPrinter.addText("");
                mPrinter.addTextAlign(EPH.Alignment.LEFT);

                mPrinter.addFeedLine(2);
                // Cuts after the bill-details slip so the final estimate prints on its own piece.
                mPrinter.addCut(Printer.CUT_FEED);
            }

            //final estimate, printed with the changed rates and amounts
            mPrinter.addTextAlign(Printer.ALIGN_CENTER);
            mPrinter.addTextSize(2, 2);
            mPrinter.addCommand(EPH.FontStyle.BOLD);
            mPrinter.addTextSmooth(Printer.TRUE);
            if(is_estimate_2){
                mPrinter.addText("ESTIMATE ONLY\n");
            } else {
                mPrinter.addText("FINAL ESTIMATE ONLY\n");
            }
            mPrinter.addFeedLine(2);
            mPrinter.addTextSize(1, 1);
            mPrinter.addTextAlign(Printer.ALIGN_LEFT);
            mPrinter.addCommand(EPH.FontStyle.NON_BOLD);

            EPH.printColumnsString(mPrinter,
                    new String[]{"Date : ", date},
                    new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                    new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                    new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

            EPH.printColumnsString(mPrinter,
                    new String[]{"Category : ", slipData.category},
                    new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                    new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                    new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

            EPH.printColumnsString(mPrinter,
                    new String[]{"", slipData.stock_no},
                    new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                    new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                    new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

            EPH.printColumnsString(mPrinter,
                    new String[]{"Description : ", slipData.desc},
                    new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                    new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                    new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

            mPrinter.addTextAlign(EPH.Alignment.CENTER);
            mPrinter.addText("");
            mPrinter.addTextAlign(EPH.Alignment.LEFT);


            EPH.printColumnsString(mPrinter,
                    new String[]{"Gross Wt. : ", slipData.gross_wt},
                    new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                    new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                    new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

            EPH.printColumnsString(mPrinter,
                    new String[]{"Net Wt. : ", slipData.net_wt},
                    new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                    new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                    new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});

            mPrinter.addFeedLine(1);
            if(slipData.metalList.size() > 0){
                for (int i = 0; i < slipData.metalList.size(); i++) {
                    SlipData.MetalDetails md = slipData.metalList.get(i);
                    // Same layout as the original-rate metal row, built from change_rate,
                    // change_amount and change_va_amount. For example, change_rate 5500, weight
                    // 10.5, change_amount 57750 and change_va_amount 2250 give "5500 * 10.5 = "
                    // followed by formatMoney("60000.0").
                    String ses = (Math.round(pd(md.change_rate)) + " * " + md.weight +
                            " = " + JfNumberFormatter.formatMoney((pd(md.change_amount)+pd(md.change_va_amount))+""));
                    EPH.printColumnsString(mPrinter,
                            new String[]{md.label + " ", ses},
                            new int[]{SPH.WidthWeight.THREE, SPH.WidthWeight.SEVEN},
                            new int[]{SPH.Alignment.RIGHT, SPH.Alignment.LEFT},
                            new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});
                }
            }
            if(slipData.making != null){
                // Uses the making entry's change_rate and change_amount, but keeps the same weight
                // as the original.
                String ses = (Math.round(pd(slipData.making.change_rate))+ " * "+ slipData.making.weight + " = " + JfNumberFormatter.formatMoney(slipData.making.change_amount));
                EPH.printColumnsString(mPrinter,
                        new String[]{ "", ses},
                        new int[]{EPH.WidthWeight.THREE, EPH.WidthWeight.SEVEN},
                        new int[]{EPH.Alignment.RIGHT, EPH.Alignment.LEFT},
                        new int[]{EPH.FontType.NON_BOLD, EPH.FontType.NON_BOLD});
            }
            mPrinter.addFeedLine(1);
            mPrinter.addCommand(new byte[]{});
            mPrinter.addTextAlign(EPH.Alignment.CENTER);
            if(slipData.materialList.size() > 0){
                for (int i = 0; i < slipData.materialList.size(); i++) {
                    SlipData.MaterialDetails md = slipData.materialList.get(i);
                    // Built like the original material line, with change_rate and change_amount in
                    // place of the original rate and amount.
                    String ses = (md.material_name + " " +
                            md.piece + "pcs " +
                            md.cts + "ct @ " +
                                    Math.round(pd(md.change_rate))+
                                    " = " + JfNumberFormatter.formatMoney(md.change_amount) + "\n"
                    );
                    mPrinter.addText(ses);
                }
            }
            mPrinter.addCommand(new byte[]{});
            mPrinter.addTextAlign(EPH.Alignment.LEFT);
            mPrinter.addFeedLine(2);

            mPrinter.addTextSize(1, 1);

            // These changed totals match the bill-details slip, so both slips show the same final
            // figures.
            EPH.printColumnsString(mPrinter,
                    new String[]{"SubTotal : ", JfNumberFormatter.formatMoney(slipData.change_subtotal)},
                    new int[]{EPH.WidthWeight.FIVE, EPH.WidthWeight.FIVE},
                    new int[]{EPH.Alignment.LEFT, EPH.Alignment.RIGHT},
                    new int[]{EPH.FontType.BOLD, EPH.FontType.BOLD});

            EPH.printColumnsString(mPrinter,
                    new String[]{slipData.change_tax_percent + "%) : ", JfNumberFormatter.formatTaxMoney(slipData.change_tax)},
                    new int[]{EPH.WidthWeight.FIVE, EPH.WidthWeight.FIVE},
                    new int[]{EPH.Alignment.LEFT, EPH.Alignment.RIGHT},
                    new int[]{EPH.FontType.BOLD, EPH.FontType.BOLD});

            EPH.printColumnsString(mPrinter,
                    new String[]{"Grand Total : ", JfNumberFormatter.formatGtMoney(slipData.change_grand_total)},
                    new int[]{EPH.WidthWeight.FIVE, EPH.WidthWeight.FIVE},
                    new int[]{EPH.Alignment.LEFT, EPH.Alignment.RIGHT},
                    new int[]{EPH.FontType.BOLD, EPH.FontType.BOLD});


            mPrinter.addTextSize(1, 1);
            mPrinter.addTextAlign(EPH.Alignment.CENTER);
            mPrinter.addText("");
            mPrinter.addTextAlign(EPH.Alignment.LEFT);
            mPrinter.addText("* For exchange bill is mandatory.\n");
            mPrinter.addText("* This slip is only estimate of the product.\n");
            mPrinter.addText("* The grand total is inclusive of taxes.\n");
            mPrinter.addText("* Our exchange/cash back policy is mentioned on the invoice.\n");
            mPrinter.addFeedLine(2);

            // Last command in the buffer; runPrintReceiptSequence sends the whole buffer in one
            // sendData call.
            mPrinter.addCut(Printer.CUT_FEED);
        } catch (Exception e) {
            e.printStackTrace();
            throughErrorMessage(mContext, "Printing Error", e.getLocalizedMessage());
        }
    }

    /**
     * Clears buffered commands and detaches the listener, so no further callbacks reach this
     * instance. A second call does nothing because of the null check.
     */
    private void clearPrinter(){
        if(mPrinter == null){ return; }
        mPrinter.clearCommandBuffer();
        mPrinter.setReceiveEventListener(null);
        mPrinter = null;
    }

    /**
     * Opens the connection to printerIP and then starts a transaction. Each failure shows a
     * "Printer not connected" alert with the exception message.
     */
    private boolean connectPrinter(){
        if (mPrinter == null)return false;

        try {
            // With PARAM_DEFAULT the connect call uses the SDK's default timeout.
            mPrinter.connect(printerIP, Printer.PARAM_DEFAULT);
        } catch (Exception e) {
            throughErrorMessage(mContext, "Printer not connected", e.getMessage());
            e.printStackTrace();
            return false;
        }

        // If beginTransaction fails, the open connection is closed in the block below so the
        // socket is not left open.
        boolean isBeginTransaction = false;
        try {
            mPrinter.beginTransaction();
            isBeginTransaction = true;
        } catch (Exception e) {
            throughErrorMessage(mContext, "Printer not connected", e.getMessage());
            e.printStackTrace();
        }

        if (!isBeginTransaction) {
            try {
                mPrinter.disconnect();
            } catch (Epos2Exception e) {
                e.printStackTrace();
                throughErrorMessage(mContext, "Printer not connected", e.getMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * Ends the transaction, then disconnects, catching each step on its own so a failed
     * endTransaction still lets disconnect run. The printer object is released afterwards either
     * way.
     */
    private void disconnectPrinter() {
        if (mPrinter == null){ return; }
        try {
            mPrinter.endTransaction();
        } catch (final Exception e) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public synchronized void run() {
                    e.printStackTrace();
                }
            });
        }

        try {
            mPrinter.disconnect();
        } catch (final Exception e) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public synchronized void run() {
                    e.printStackTrace();
                }
            });
        }
        // Runs after both attempts, so the listener is detached and mPrinter is set to null even
        // when disconnect threw.
        clearPrinter();
    }

    /**
     * The printer is treated as printable only when a status exists and reports both a connection
     * and online state. Paper, cover and error fields are not checked here.
     */
    private boolean isPrintable(PrinterStatusInfo status) {
        if (status == null) {
            return false;
        }
        if (status.getConnection() == Printer.FALSE) {
            return false;
        }
        if (status.getOnline() == Printer.FALSE) {
            return false;
        }
        return true;
    }

    @Override
    public void onPtrReceive(final Printer printerObj, final int code, final PrinterStatusInfo status, final String printJobId) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public synchronized void run() {
                // 0 is the success callback code
                if (code == 0) {
                    printReceivedWithWarning(status);
                }
                else {
                    throughErrorMessage(mContext, status);
                }
                // The disconnect runs on a new thread, which keeps its network calls off the UI
                // thread after the alert is shown.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        disconnectPrinter();
                    }
                };
                new Thread(runnable).start();
            }
        });
    }

    /**
     * Builds one message by appending a text for each failing status field, in the order checked,
     * with no separator. For example, an offline printer with its cover open gives the offline
     * text followed directly by the cover-open text. The status must be non-null.
     */
    private void throughErrorMessage(Context c, PrinterStatusInfo status) {
        String msg = "";
        if (status.getOnline() == Printer.FALSE) {
            // Strings are read through the mContext field, while the alert is built on the c
            // parameter.
            msg += mContext.getString(R.string.handlingmsg_err_offline);
        }
        if (status.getConnection() == Printer.FALSE) {
            msg += mContext.getString(R.string.handlingmsg_err_no_response);
        }
        if (status.getCoverOpen() == Printer.TRUE) {
            msg += mContext.getString(R.string.handlingmsg_err_cover_open);
        }
        if (status.getPaper() == Printer.PAPER_EMPTY) {
            msg += mContext.getString(R.string.handlingmsg_err_receipt_end);
        }
        if (status.getPaperFeed() == Printer.TRUE || status.getPanelSwitch() == Printer.SWITCH_ON) {
            msg += mContext.getString(R.string.handlingmsg_err_paper_feed);
        }
        // A mechanical error and an autocutter error both add the autocutter text plus the
        // recovery-needed text.
        if (status.getErrorStatus() == Printer.MECHANICAL_ERR || status.getErrorStatus() == Printer.AUTOCUTTER_ERR) {
            msg += mContext.getString(R.string.handlingmsg_err_autocutter);
            msg += mContext.getString(R.string.handlingmsg_err_need_recover);
        }
        if (status.getErrorStatus() == Printer.UNRECOVER_ERR) {
            msg += mContext.getString(R.string.handlingmsg_err_unrecover);
        }
        // Auto-recover errors are broken down by subtype. Each overheat subtype adds the general
        // overheat text followed by the part that overheated.
        if (status.getErrorStatus() == Printer.AUTORECOVER_ERR) {
            if (status.getAutoRecoverError() == Printer.HEAD_OVERHEAT) {
                msg += mContext.getString(R.string.handlingmsg_err_overheat);
                msg += mContext.getString(R.string.handlingmsg_err_head);
            }
            if (status.getAutoRecoverError() == Printer.MOTOR_OVERHEAT) {
                msg += mContext.getString(R.string.handlingmsg_err_overheat);
                msg += mContext.getString(R.string.handlingmsg_err_motor);
            }
            if (status.getAutoRecoverError() == Printer.BATTERY_OVERHEAT) {
                msg += mContext.getString(R.string.handlingmsg_err_overheat);
                msg += mContext.getString(R.string.handlingmsg_err_battery);
            }
            if (status.getAutoRecoverError() == Printer.WRONG_PAPER) {
                msg += mContext.getString(R.string.handlingmsg_err_wrong_paper);
            }
        }
        // Only an empty battery is reported here; a low battery is handled as a warning in
        // printReceivedWithWarning.
        if (status.getBatteryLevel() == Printer.BATTERY_LEVEL_0) {
            msg += mContext.getString(R.string.handlingmsg_err_battery_real_end);
        }
        JfAlerts.with(c).setAlertType(JfAlerts.FAILED).setTitle(true, "PRINTER ERROR")
                .setMessage(true, msg)
                .setPrimaryButton(true,"dismiss").show();
    }

    /**
     * The mContext parameter hides the field of the same name; both are the same object at every
     * call site in this class.
     */
    private void throughErrorMessage(Context mContext, String title, String message){
        JfAlerts.with(mContext).setAlertType(JfAlerts.FAILED).setTitle(true, title)
                .setMessage(true, message)
                .setPrimaryButton(true,"dismiss").show();

    }

    /**
     * Collects non-fatal conditions into one string and always passes it to the listener with
     * false as the first argument. The string is empty when nothing applies. If the paper is near
     * its end and the battery is at level 1, the two texts are joined with no space.
     */
    private void printReceivedWithWarning(PrinterStatusInfo status) {

        if (status == null) {
            return;
        }

        String warningsMsg = "";
        if (status.getPaper() == Printer.PAPER_NEAR_END) {
            warningsMsg += ("Paper going to be end");
        }
        if (status.getBatteryLevel() == Printer.BATTERY_LEVEL_1) {
            warningsMsg += ("please connect charger battery is low");
        }
        listener.onPrintReceived(false, warningsMsg);
    }

    /**
     * Strips the input through TextUtil.getNumericString, then parses it. Double.parseDouble
     * throws NumberFormatException for text it cannot parse, which reaches the catch block in
     * createReceiptData.
     */
    private Double pd(String str){
        return Double.parseDouble(TextUtil.getNumericString(str));
    }

    /**
     * Adds the change_amount of every material in the group, so an empty list returns 0. For
     * example, "12000" and "3500.5" give 15500.5. The result is used for the per-group rows on the
     * bill-details slip.
     */
    private double getMaterialListTotal(ArrayList<SlipData.MaterialDetails> mdl) {
        double total = 0;
        for(SlipData.MaterialDetails md: mdl){
            total += pd(md.change_amount);
        }
        return total;
    }
}
