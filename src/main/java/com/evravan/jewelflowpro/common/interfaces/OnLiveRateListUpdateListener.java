/*
 * Delivers an updated list of GoldRateHelper entries; OnLiveRateListUpdateListener2 has the same
 * shape for GoldRateHelper2.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.GoldRateHelper;

import java.util.ArrayList;

public interface OnLiveRateListUpdateListener {
    void onLiveRateListUpdate(ArrayList<GoldRateHelper> goldRateHelperList);
}
