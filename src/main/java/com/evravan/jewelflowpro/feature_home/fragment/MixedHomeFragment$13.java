package com.evravan.jewelflowpro.feature_home.fragment;

import android.view.View;

class MixedHomeFragment$13 implements View.OnClickListener
{
    final MixedHomeFragment fragment;

    /**
     * Keeps the owning fragment for this click listener.
     */
    MixedHomeFragment$13( MixedHomeFragment fragment )
    {
        this.fragment = fragment;
    }

    public void onClick( View v )
    {
    }
}
