/*
 * Same shape as OnLiveRateListUpdateListener, except that the list holds GoldRateHelper2 entries.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.GoldRateHelper2;

import java.util.ArrayList;

public interface OnLiveRateListUpdateListener2 {
    void onLiveRateListUpdate(ArrayList<GoldRateHelper2> goldRateHelperList);
}
