/*
 * Reports a clicked code's position together with its string id.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnCodeClickListener {
    void OnCodeClicked(int position,String id);
}
