/*
 * Multi-file upload callbacks: success and failure counts, plus separate all-failed and
 * all-uploaded signals.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnMultiFileUploadFullListener {
    void onFileUpload(int successCount, int failCount);
    void onFailedToUploadAllFile();
    void onAllFileUpload();
}
