/*
 * Holds one file of a multi-file upload, with status starting at -1 until something sets it.
 */
package com.evravan.jewelflowpro.common.models;

import android.net.Uri;

import java.io.File;

public class MultiFileUploadHelper {

     public File file;
     public String fileName;
     public int status = -1;
     public String awsPath;
     public Uri uri;
}
