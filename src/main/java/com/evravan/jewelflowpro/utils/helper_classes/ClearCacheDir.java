package com.evravan.jewelflowpro.utils.helper_classes;

import java.io.File;

/**
 * Deletes cached files (e.g. the scaled images written for an upload).
 */
public class ClearCacheDir {

    /**
     * Deletes everything under dir; dir itself too when deleteDirItself. A null dir is ignored.
     */
    public static void deleteAllDir(File dir, boolean deleteDirItself) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteAllDir(child, true);
                } else {
                    child.delete();
                }
            }
        }
        if (deleteDirItself) {
            dir.delete();
        }
    }
}
