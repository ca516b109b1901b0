package com.evravan.jewelflowpro.feature_home;

import com.evravan.jewelflowpro.feature_home.fragment.RohtakChainHomeFragment;

import java.util.ArrayList;

class MainActivity$72$2 implements Runnable {
    final MainActivity$72 parent;
    final ArrayList newLiveRate;

    MainActivity$72$2(MainActivity$72 parent, ArrayList arrayList) {
        this.parent = parent;
        this.newLiveRate = arrayList;
    }

    @Override
    public void run() {
        // Same delivery as the other live-rate runnable. A null static listener at run time
        // throws.
        RohtakChainHomeFragment.onLiveRateUpdateListener.onLiveRateUpdate(this.newLiveRate);
    }
}
