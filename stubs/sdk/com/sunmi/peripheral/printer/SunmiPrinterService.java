// Stand-in for the Sunmi printer library (not served by any registry): the built-in printer's service, the commands
// the app sends to it. InnerPrinterManager hands out the one the device has.
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

public interface SunmiPrinterService {

    void setFontSize(float fontSize, InnerResultCallback callback) throws RemoteException;

    void sendRAWData(byte[] data, InnerResultCallback callback) throws RemoteException;

    /** 0 left, 1 centre, 2 right. */
    void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException;

    void printText(String text, InnerResultCallback callback) throws RemoteException;

    void lineWrap(int lines, InnerResultCallback callback) throws RemoteException;

    /** One line of columns: each takes its weight's share of the paper width, aligned 0 left, 1 centre, 2 right. */
    void printColumnsString(String[] texts, int[] weights, int[] aligns, InnerResultCallback callback) throws RemoteException;

    void cutPaper(InnerResultCallback callback) throws RemoteException;
}
