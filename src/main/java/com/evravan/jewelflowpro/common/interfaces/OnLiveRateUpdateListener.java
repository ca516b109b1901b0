/*
 * Receives a GoldRateHelper2 list, the same payload as OnLiveRateListUpdateListener2 but under
 * another method name.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.GoldRateHelper2;

import java.util.ArrayList;

public interface OnLiveRateUpdateListener {
    void onLiveRateUpdate(ArrayList<GoldRateHelper2> goldRateHelper);
}
