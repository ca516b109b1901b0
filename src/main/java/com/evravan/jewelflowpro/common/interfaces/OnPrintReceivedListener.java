/*
 * Reports a print outcome as a success flag plus a message string.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnPrintReceivedListener {
    void onPrintReceived(boolean isSuccess,String message);
}
