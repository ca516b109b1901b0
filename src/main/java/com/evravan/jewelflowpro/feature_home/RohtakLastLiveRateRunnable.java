/*
 * Runnable that, when run, delivers the live-rate list captured at construction to
 * RohtakChainHomeFragment's static onLiveRateUpdateListener. That static field must be set before
 * run() is called, or the call fails.
 */
package com.evravan.jewelflowpro.feature_home;

import com.evravan.jewelflowpro.feature_home.fragment.RohtakChainHomeFragment;

import java.util.ArrayList;

class RohtakLastLiveRateRunnable implements Runnable {
    final LiveRateChangeListener parent;
    final ArrayList newLiveRate;

    RohtakLastLiveRateRunnable(LiveRateChangeListener parent, ArrayList arrayList) {
        this.parent = parent;
        this.newLiveRate = arrayList;
    }

    @Override
    public void run() {
        RohtakChainHomeFragment.onLiveRateUpdateListener.onLiveRateUpdate(this.newLiveRate);
    }
}
