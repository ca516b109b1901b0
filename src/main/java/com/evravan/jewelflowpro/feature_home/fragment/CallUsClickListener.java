/*
 * Click handler that passes every tap to the owning MixedHomeFragment's fetchCallUs, ignoring the
 * tapped view.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.view.View;

class CallUsClickListener implements View.OnClickListener
{
    final MixedHomeFragment fragment;

    CallUsClickListener( MixedHomeFragment fragment )
    {
        this.fragment = fragment;
    }

    public void onClick( View view )
    {
        this.fragment.fetchCallUs();
    }
}
