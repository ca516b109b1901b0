package com.evravan.jewelflowpro.feature_home.fragment;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_order.AllOrders;
import com.evravan.jewelflowpro.feature_order.AllorderNewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;

/**
 * Click handler that opens the order listing in "recently_selected" mode, choosing the listing
 * screen from a stored setting.
 */
class RecentlySelectedClickListener implements View.OnClickListener
{
    final MixedHomeFragment fragment;


    RecentlySelectedClickListener( MixedHomeFragment fragment )
    {
        this.fragment = fragment;

    }

    public void onClick( View v )
    {
        Intent intent = new Intent( this.fragment.getActivity(), AllOrders.class );
        // The "all_order_listing_style" setting must exist or this call throws; only "new" (any
        // case) picks AllorderNewActivity, any other value keeps AllOrders.
        if ( SingletonClass.getinstance().settings.get( "all_order_listing_style" ).equalsIgnoreCase( "new" ) )
        {
            intent = new Intent( fragment.getContext(), AllorderNewActivity.class );
        }
        intent.putExtra( "mode", "recently_selected" );
        this.fragment.startActivity( intent );
    }
}
