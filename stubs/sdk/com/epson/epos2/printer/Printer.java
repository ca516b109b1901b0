// Stand-in for the Epson ePOS2 SDK (not served by any registry): a receipt printer reached by a target such as
// "TCP:<address>". It takes the commands the app adds (only the text and line feeds land on the paper, one receipt per
// cut), prints them on sendData and then tells the ReceiveListener, as the device does. The printers on the network
// are the ones put there with plugIn; each keeps the receipts it printed (receipts).
package com.epson.epos2.printer;

import android.content.Context;

import com.epson.epos2.Epos2Exception;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Printer {

    public static final int FALSE = 0;
    public static final int TRUE = 1;
    public static final int UNKNOWN = -1;
    public static final int PARAM_DEFAULT = -2;

    // printer series
    public static final int TM_M30 = 0;
    public static final int TM_T20 = 1;
    public static final int TM_T82 = 2;
    public static final int TM_T88 = 3;

    public static final int MODEL_ANK = 0;

    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    public static final int CUT_FEED = 1;

    public static final int PAPER_OK = 0;
    public static final int PAPER_NEAR_END = 1;
    public static final int PAPER_EMPTY = 2;
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    public static final int NO_ERR = 0;
    public static final int MECHANICAL_ERR = 1;
    public static final int AUTOCUTTER_ERR = 2;
    public static final int UNRECOVER_ERR = 3;
    public static final int AUTORECOVER_ERR = 4;
    public static final int HEAD_OVERHEAT = 1;
    public static final int MOTOR_OVERHEAT = 2;
    public static final int BATTERY_OVERHEAT = 3;
    public static final int WRONG_PAPER = 4;
    public static final int BATTERY_LEVEL_0 = 0;
    public static final int BATTERY_LEVEL_1 = 1;

    public static final int CODE_SUCCESS = 0;

    /** The printers on the network: target -> device name. */
    private static final Map<String, String> DEVICES = new LinkedHashMap<>();
    /** What each printer has printed: target -> its receipts, one per cut. */
    private static final Map<String, List<String>> PAPER = new LinkedHashMap<>();

    /** Puts a printer on the network under target. */
    public static synchronized void plugIn(String deviceName, String target) {
        DEVICES.put(target, deviceName);
        PAPER.put(target, new ArrayList<String>());
    }

    /** Takes every printer off the network. */
    public static synchronized void unplugAll() {
        DEVICES.clear();
        PAPER.clear();
    }

    /** The printers on the network, target -> device name. */
    public static synchronized Map<String, String> devices() {
        return new LinkedHashMap<>(DEVICES);
    }

    /** The receipts the printer at target has printed (empty when there is none). */
    public static synchronized List<String> receipts(String target) {
        List<String> r = PAPER.get(target);
        return r == null ? new ArrayList<String>() : new ArrayList<>(r);
    }

    private final int series;
    private ReceiveListener listener;
    private String target;
    private boolean inTransaction;
    private final List<String> cutReceipts = new ArrayList<>();
    private StringBuilder current = new StringBuilder();
    private int jobs;

    public Printer(int series, int lang, Context context) throws Epos2Exception {
        if (series < TM_M30 || series > TM_T88 || lang != MODEL_ANK) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        this.series = series;
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        this.listener = listener;
    }

    public void addText(String text) throws Epos2Exception {
        current.append(text);
    }

    public void addFeedLine(int lines) throws Epos2Exception {
        for (int i = 0; i < lines; i++) {
            current.append('\n');
        }
    }

    public void addCut(int type) throws Epos2Exception {
        cutReceipts.add(current.toString());
        current = new StringBuilder();
    }

    public void addTextAlign(int align) throws Epos2Exception {
    }

    public void addTextSize(int width, int height) throws Epos2Exception {
    }

    public void addTextSmooth(int smooth) throws Epos2Exception {
    }

    public void addCommand(byte[] data) throws Epos2Exception {
    }

    public void clearCommandBuffer() {
        cutReceipts.clear();
        current = new StringBuilder();
    }

    public void connect(String target, int timeout) throws Epos2Exception {
        synchronized (Printer.class) {
            if (this.target != null) throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
            if (!DEVICES.containsKey(target)) throw new Epos2Exception(Epos2Exception.ERR_CONNECT);
            this.target = target;
        }
    }

    public void beginTransaction() throws Epos2Exception {
        if (target == null) throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        inTransaction = true;
    }

    public void endTransaction() throws Epos2Exception {
        if (!inTransaction) throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        inTransaction = false;
    }

    public void disconnect() throws Epos2Exception {
        if (target == null) throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        target = null;
        inTransaction = false;
    }

    public PrinterStatusInfo getStatus() {
        PrinterStatusInfo status = new PrinterStatusInfo();
        synchronized (Printer.class) {
            boolean reachable = target != null && DEVICES.containsKey(target);
            status.connection = reachable ? TRUE : FALSE;
            status.online = reachable ? TRUE : FALSE;
        }
        return status;
    }

    /** Prints the command buffer on the connected printer, then reports the job to the listener from another thread. */
    public void sendData(int timeout) throws Epos2Exception {
        final PrinterStatusInfo status = getStatus();
        if (status.getConnection() == FALSE) throw new Epos2Exception(Epos2Exception.ERR_CONNECT);
        synchronized (Printer.class) {
            List<String> paper = PAPER.get(target);
            paper.addAll(cutReceipts);
            if (current.length() > 0) paper.add(current.toString());
        }
        final String jobId = "job" + (++jobs);
        final ReceiveListener l = listener;
        if (l != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    l.onPtrReceive(Printer.this, CODE_SUCCESS, status, jobId);
                }
            }).start();
        }
    }
}
