/*
 * Receives updates on a transfer-utility upload: TransferState changes, current-of-total progress
 * per id, success, or an Exception.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

public interface AwsFileUploadCallBacks {
    public void onSuccess();
    public void onUploadStateChange(TransferState state);
    public void onProgressChange(int id, long current,long total);
    public void onError(Exception e);
}
