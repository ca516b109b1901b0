/*
 * Completion callback carrying two strings, listName and modifiedLength, the second passed as text
 * rather than a number.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnLoginCompleteListener {
    void onComplete(String listName,String modifiedLength);
}
