/*
 * Upload callback for the submit flow. It logs a debug line for each uploaded file. Once every
 * file is done, it calls sendDesigns with the user id, the remarks text and the owner's
 * accumulated file-name string.
 */
package com.evravan.jewelflowpro.feature_syod;

import com.evravan.jewelflowpro.common.interfaces.OnMultiFileUploadListener;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.SingletonClass;

class FileUploadListener implements OnMultiFileUploadListener {
    final SubmitYourOwnDesign.SubmitClickListener outer;

    FileUploadListener(SubmitYourOwnDesign.SubmitClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFileUpload(int current, int total) {
        JfLogger.logD("syod_file_upload", current + " / " + total + " Images Uploaded");
    }

    @Override
    public void onAllFileUpload() {
        // The last two characters of the name string are dropped below. Substituting "@@" when the
        // string is null or empty lets that strip give "" instead of throwing, e.g. "@@" becomes
        // "".
        if (outer.owner.fileNameString == null || outer.owner.fileNameString.length() <= 0) {
            outer.owner.fileNameString = "@@";
        }
        outer.owner.sendDesigns(SingletonClass.getinstance().userId, outer.owner.etremarks.getText().toString(),
                outer.owner.fileNameString.substring(0, outer.owner.fileNameString.length() - 2));
    }
}
