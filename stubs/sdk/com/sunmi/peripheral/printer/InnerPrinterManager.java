// Stand-in for the Sunmi printer library (not served by any registry): binds the built-in printer's service. A Sunmi
// device (Build.MANUFACTURER "SUNMI") has one; elsewhere bindService answers false. The stand-in printer lays out the
// text it is sent on a paper of PAPER_WIDTH characters (a column too long for its share runs on) and keeps the receipts it cut (receipts).
package com.sunmi.peripheral.printer;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class InnerPrinterManager {

    /** Characters on one line of the built-in printer's paper. */
    public static final int PAPER_WIDTH = 32;

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    private final List<String> receipts = new ArrayList<>();
    private StringBuilder paper = new StringBuilder();
    private InnerPrinterCallback bound;

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    /** Binds the printer service; the callback hears onConnected on the main thread. False when there is no printer. */
    public boolean bindService(Context context, final InnerPrinterCallback callback) throws InnerPrinterException {
        if (callback == null) throw new InnerPrinterException("callback is null");
        if (!"SUNMI".equalsIgnoreCase(Build.MANUFACTURER)) return false;
        bound = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onConnected(service);
            }
        });
        return true;
    }

    public void unBindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (callback == null || callback != bound) throw new InnerPrinterException("service not bound");
        bound = null;
        callback.onDisconnected();
    }

    /** The receipts printed so far, one per cut. */
    public synchronized List<String> receipts() {
        return new ArrayList<>(receipts);
    }

    public synchronized void clearReceipts() {
        receipts.clear();
        paper = new StringBuilder();
    }

    private final SunmiPrinterService service = new SunmiPrinterService() {
        @Override
        public void setFontSize(float fontSize, InnerResultCallback callback) throws RemoteException {
            // Font size is only acknowledged, not applied to the kept text.
            done(callback);
        }

        @Override
        public void sendRAWData(byte[] data, InnerResultCallback callback) throws RemoteException {
            // Raw bytes are dropped, so nothing they print reaches receipts.
            done(callback);
        }

        @Override
        public void setAlignment(int a, InnerResultCallback callback) throws RemoteException {
            if (a < 0 || a > 2) {
                callback.onRaiseException(-1, "alignment " + a);
                return;
            }
            // Alignment is checked but not applied; only printColumnsString aligns text.
            done(callback);
        }

        @Override
        public void printText(String text, InnerResultCallback callback) throws RemoteException {
            synchronized (InnerPrinterManager.this) {
                paper.append(text);
            }
            done(callback);
        }

        @Override
        public void lineWrap(int lines, InnerResultCallback callback) throws RemoteException {
            synchronized (InnerPrinterManager.this) {
                for (int i = 0; i < lines; i++) paper.append('\n');
            }
            done(callback);
        }

        @Override
        public void printColumnsString(String[] texts, int[] weights, int[] aligns, InnerResultCallback callback) throws RemoteException {
            if (texts.length != weights.length || texts.length != aligns.length) {
                callback.onRaiseException(-1, "column arrays differ in length");
                return;
            }
            int total = 0;
            for (int w : weights) total += w;
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < texts.length; i++) {
                // Integer division per column: weights {1,2,1} total 4 give widths 8, 16 and 8 of
                // 32; text longer than its width is kept whole, pushing later columns right.
                line.append(pad(texts[i], PAPER_WIDTH * weights[i] / total, aligns[i]));
            }
            synchronized (InnerPrinterManager.this) {
                paper.append(line).append('\n');
            }
            done(callback);
        }

        @Override
        public void cutPaper(InnerResultCallback callback) throws RemoteException {
            synchronized (InnerPrinterManager.this) {
                receipts.add(paper.toString());
                paper = new StringBuilder();
            }
            done(callback);
        }
    };

    private static void done(InnerResultCallback callback) throws RemoteException {
        // Each accepted command reports success at once, on the caller's thread.
        if (callback != null) callback.onRunResult(true);
    }

    private static String pad(String text, int width, int align) {
        if (text == null) text = "";
        if (text.length() >= width) return text;
        int space = width - text.length();
        int left = align == 2 ? space : align == 1 ? space / 2 : 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < left; i++) sb.append(' ');
        sb.append(text);
        for (int i = left + text.length(); i < width; i++) sb.append(' ');
        return sb.toString();
    }
}
