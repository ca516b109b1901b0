/*
 * Callback run when the collection finishes loading: it rebuilds the left navigation categories
 * for the singleton's current whichMaster value, then loads the home fragment into MainActivity.
 */
package com.evravan.jewelflowpro.feature_home;

import com.evravan.jewelflowpro.common.interfaces.OnCollectionLoadedListener;
import com.evravan.jewelflowpro.utils.SingletonClass;

class HomeCollectionLoadedListener implements OnCollectionLoadedListener {
    final MainActivity activity;

    HomeCollectionLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCollectionLoaded() {
        this.activity.setupLeftNavigationCategories(SingletonClass.getinstance().whichMaster);
        this.activity.loadHomeFragment();
    }
}
