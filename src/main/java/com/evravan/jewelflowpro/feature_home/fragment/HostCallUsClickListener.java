/*
 * Click listener that passes a tap to the hosting MainActivity's fetchCallUs, unlike
 * CallUsClickListener, which calls the fragment's own method.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.view.View;

import com.evravan.jewelflowpro.feature_home.MainActivity;

 class HostCallUsClickListener implements View.OnClickListener
{
    final MixedHomeFragment fragment;

    HostCallUsClickListener( MixedHomeFragment fragment )
    {
        this.fragment = fragment;
    }

     /**
      * The host must be a MainActivity or the cast throws.
      */
     public void onClick( View view )
     {
         ( ( MainActivity ) this.fragment.getActivity() ).fetchCallUs();
     }
}
