/*
 * Upload callback that logs progress for each file. Once all files are uploaded, it sends the user
 * id, the remarks and the file-name string without its last two characters to sendDesigns_veera.
 */
package com.evravan.jewelflowpro.feature_syod;

import com.evravan.jewelflowpro.common.interfaces.OnMultiFileUploadListener;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.SingletonClass;

class FileUploadVeeraListener implements OnMultiFileUploadListener {
    final SubmitYourOwnDesign.SubmitClickListener outer;

    FileUploadVeeraListener(SubmitYourOwnDesign.SubmitClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFileUpload(int current, int total) {
        JfLogger.logD("syod_file_upload", current + " / " + total + " Images Uploaded");
    }

    @Override
    public void onAllFileUpload() {
        // Replacing a null or empty string with "@@" keeps the two-character strip below in range,
        // so "@@" becomes "" instead of the substring call throwing.
        if (outer.owner.fileNameString == null || outer.owner.fileNameString.length() <= 0) {
            outer.owner.fileNameString = "@@";
        }
        outer.owner.sendDesigns_veera(SingletonClass.getinstance().userId,
                outer.owner.etremarks.getText().toString(),
                outer.owner.fileNameString.substring(0, outer.owner.fileNameString.length() - 2));
    }
}
