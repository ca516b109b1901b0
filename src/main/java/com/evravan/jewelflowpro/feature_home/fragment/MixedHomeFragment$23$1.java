package com.evravan.jewelflowpro.feature_home.fragment;

import com.evravan.jewelflowpro.common.interfaces.OnLiveRateListUpdateListener;
import com.evravan.jewelflowpro.common.models.GoldRateHelper;

import java.util.ArrayList;

class MixedHomeFragment$23$1 implements OnLiveRateListUpdateListener
{
    final MixedHomeFragment$23 outer;

    MixedHomeFragment$23$1( MixedHomeFragment$23 parent )
    {
        this.outer = parent;
    }

    /**
     * Forwards each updated live-rate list to the fragment reached through the enclosing listener.
     */
    public void onLiveRateListUpdate( ArrayList< GoldRateHelper > list )
    {
        outer.fragment.setGoldRates( list );
    }
}
