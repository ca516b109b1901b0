/*
 * Like OnMultiFileUploadFullListener, except that it has no callback for the case where every file
 * failed.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnMultiFileUploadListener {
    void onFileUpload(int successCount, int failCount);
    void onAllFileUpload();
}
