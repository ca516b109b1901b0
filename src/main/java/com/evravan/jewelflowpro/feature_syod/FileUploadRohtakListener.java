/*
 * Upload callback that logs progress for each file. After the last file it passes the user id, the
 * remarks text and the trimmed file-name string to sendDesigns_rohtak, in the same way as the
 * plain sendDesigns path.
 */
package com.evravan.jewelflowpro.feature_syod;

import com.evravan.jewelflowpro.common.interfaces.OnMultiFileUploadListener;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.SingletonClass;

class FileUploadRohtakListener implements OnMultiFileUploadListener {
    final SubmitYourOwnDesign.SubmitClickListener outer;

    FileUploadRohtakListener(SubmitYourOwnDesign.SubmitClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFileUpload(int current, int total) {
        JfLogger.logD("syod_file_upload", current + " / " + total + " Images Uploaded");
    }

    @Override
    public void onAllFileUpload() {
        // The substring below removes the final two characters, so a null or empty string is
        // replaced with "@@" first; that yields an empty name list rather than an exception.
        if (outer.owner.fileNameString == null || outer.owner.fileNameString.length() <= 0) {
            outer.owner.fileNameString = "@@";
        }
        outer.owner.sendDesigns_rohtak(SingletonClass.getinstance().userId,
                outer.owner.etremarks.getText().toString(),
                outer.owner.fileNameString.substring(0, outer.owner.fileNameString.length() - 2));
    }
}
