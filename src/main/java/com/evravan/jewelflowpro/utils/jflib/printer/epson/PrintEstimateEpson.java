package com.evravan.jewelflowpro.utils.jflib.printer.epson;

import android.content.Context;

import com.evravan.jewelflowpro.common.interfaces.OnPrintReceivedListener;
import com.evravan.jewelflowpro.common.models.SlipData;

/**
 * Prints an estimate on an Epson printer: PrintSlipEpson's estimate-2 receipt, the single "ESTIMATE ONLY" slip built
 * from the edited change_* values. Printing starts in the constructor.
 */
public class PrintEstimateEpson extends PrintSlipEpson {

    public PrintEstimateEpson(Context context, String printerIP, int modelConstant, SlipData data, OnPrintReceivedListener listener) {
        super(context, printerIP, modelConstant, data, true, listener);
    }
}
