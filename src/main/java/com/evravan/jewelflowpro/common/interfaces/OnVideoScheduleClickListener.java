/*
 * Passes the clicked entry's position with its date and time, both as strings.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnVideoScheduleClickListener {
    void onVideoScheduleClicked(int position,String date,String time);
}
