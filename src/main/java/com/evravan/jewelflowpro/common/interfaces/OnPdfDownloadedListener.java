/*
 * Receives the Uri of a downloaded PDF.
 */
package com.evravan.jewelflowpro.common.interfaces;

import android.net.Uri;

public interface OnPdfDownloadedListener {
    void onPdfDownloaded(Uri path);
}
