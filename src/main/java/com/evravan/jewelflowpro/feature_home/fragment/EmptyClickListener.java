package com.evravan.jewelflowpro.feature_home.fragment;

import android.view.View;

/**
 * Click handler that holds a MixedHomeFragment reference but does nothing when tapped.
 */
class EmptyClickListener implements View.OnClickListener
{
    final MixedHomeFragment fragment;

    EmptyClickListener( MixedHomeFragment fragment )
    {
        this.fragment = fragment;
    }

    public void onClick( View v )
    {
    }
}
