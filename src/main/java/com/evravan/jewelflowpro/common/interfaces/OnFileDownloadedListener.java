/*
 * Hands a downloaded java.io.File to the implementer.
 */
package com.evravan.jewelflowpro.common.interfaces;

import java.io.File;

public interface OnFileDownloadedListener {
    void onFileDownloaded(File file);
}
