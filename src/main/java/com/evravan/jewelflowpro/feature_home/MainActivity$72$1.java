package com.evravan.jewelflowpro.feature_home;

import com.evravan.jewelflowpro.feature_home.fragment.RohtakChainHomeFragment;

import java.util.ArrayList;

class MainActivity$72$1 implements Runnable {
    final MainActivity$72 parent;
    final ArrayList newLiveRate;

    MainActivity$72$1(MainActivity$72 parent, ArrayList arrayList) {
        this.parent = parent;
        this.newLiveRate = arrayList;
    }

    @Override
    public void run() {
        // Passes the new live rates to the fragment's static listener. That listener must be set
        // before this runs, or the call throws.
        RohtakChainHomeFragment.onLiveRateUpdateListener.onLiveRateUpdate(this.newLiveRate);
    }
}
