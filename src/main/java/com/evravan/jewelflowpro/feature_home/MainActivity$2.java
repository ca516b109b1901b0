package com.evravan.jewelflowpro.feature_home;

import com.evravan.jewelflowpro.common.interfaces.OnCollectionLoadedListener;
import com.evravan.jewelflowpro.utils.SingletonClass;

class MainActivity$2 implements OnCollectionLoadedListener {
    final MainActivity activity;

    MainActivity$2(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Navigation categories are built for the current master first, and then the home fragment is
     * loaded.
     */
    @Override
    public void onCollectionLoaded() {
        this.activity.setupLeftNavigationCategories(SingletonClass.getinstance().whichMaster);
        this.activity.loadHomeFragment();
    }
}
