/*
 * Click handler for the live gold rate reload control: it hides the reload icon, then asks the
 * host activity to reload rates once.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.view.View;

import com.evravan.jewelflowpro.feature_home.MainActivity;

class GoldRateReloadClickListener implements View.OnClickListener
{
    final MixedHomeFragment fragment;

    GoldRateReloadClickListener( MixedHomeFragment fragment )
    {
        this.fragment = fragment;
    }

    public void onClick( View view )
    {
        this.fragment.iv_gold_rate_reload.setVisibility( View.INVISIBLE );
        ( ( MainActivity ) this.fragment.getActivity() ).reloadLiveRateOnce();
    }
}
