/*
 * Click listener that uses the fragment it is built with only for two things: its activity as the
 * intent's context, and starting RunningStyleCatActivity.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_home.RunningStyleCatActivity;

class RunningStyleClickListener implements View.OnClickListener
{
    final MixedHomeFragment fragment;


    RunningStyleClickListener( MixedHomeFragment fragment )
    {
        this.fragment = fragment;

    }

    public void onClick( View v )
    {

        // Opens RunningStyleCatActivity with no extras, launched from the fragment's activity.
        Intent intent = new Intent( this.fragment.getActivity(), RunningStyleCatActivity.class );
        // The fragment must still be attached here, because startActivity on a detached fragment
        // throws IllegalStateException.
        this.fragment.startActivity( intent );
    }
}
