/*
 * Runnable that passes the live-rate list given to its constructor to the static
 * onLiveRateUpdateListener of RohtakChainHomeFragment. Its run() needs that listener to be
 * assigned first, or it fails.
 */
package com.evravan.jewelflowpro.feature_home;

import com.evravan.jewelflowpro.feature_home.fragment.RohtakChainHomeFragment;

import java.util.ArrayList;

class RohtakLiveRateRunnable implements Runnable {
    final LiveRateChangeListener parent;
    final ArrayList newLiveRate;

    RohtakLiveRateRunnable(LiveRateChangeListener parent, ArrayList arrayList) {
        this.parent = parent;
        this.newLiveRate = arrayList;
    }

    @Override
    public void run() {
        RohtakChainHomeFragment.onLiveRateUpdateListener.onLiveRateUpdate(this.newLiveRate);
    }
}
