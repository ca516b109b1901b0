/*
 * Receives each live rate list update and passes the list to setGoldRates on the fragment held by
 * the GoldRatesListenerHolder it was built with.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import com.evravan.jewelflowpro.common.interfaces.OnLiveRateListUpdateListener;
import com.evravan.jewelflowpro.common.models.GoldRateHelper;

import java.util.ArrayList;

class GoldRatesUpdateListener implements OnLiveRateListUpdateListener
{
    final GoldRatesListenerHolder outer;

    GoldRatesUpdateListener( GoldRatesListenerHolder parent )
    {
        this.outer = parent;
    }

    public void onLiveRateListUpdate( ArrayList< GoldRateHelper > list )
    {
        outer.fragment.setGoldRates( list );
    }
}
