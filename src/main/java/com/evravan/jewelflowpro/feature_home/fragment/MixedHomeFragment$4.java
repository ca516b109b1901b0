package com.evravan.jewelflowpro.feature_home.fragment;

import android.view.View;

class MixedHomeFragment$4 implements View.OnClickListener
{
    final MixedHomeFragment fragment;

    MixedHomeFragment$4( MixedHomeFragment fragment )
    {
        this.fragment = fragment;
    }

    public void onClick( View view )
    {
        // Uses the fragment's own fetchCallUs, not the host activity's.
        this.fragment.fetchCallUs();
    }
}
