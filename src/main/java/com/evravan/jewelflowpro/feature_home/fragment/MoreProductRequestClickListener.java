/*
 * Click handler that builds a greeting asking to view the full range and upgrade the account, then
 * passes that text to the fragment's fetchWhatsAppNumber.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.view.View;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.SingletonClass;

class MoreProductRequestClickListener implements View.OnClickListener
{
    final MixedHomeFragment fragment;

    MoreProductRequestClickListener( MixedHomeFragment fragment )
    {
        this.fragment = fragment;
    }

    public void onClick( View view )
    {
        String whatsappText = fragment.getString( R.string.hi ) + "\n" + fragment.getString( R.string.wantview_entirerange_upgrade_account ) + "\n";
        // Only when loginFlag equals "1" (ignoring case) are the user's name, company, city and
        // mobile appended after a blank line, one per line.
        if ( SingletonClass.getinstance().loginFlag.equalsIgnoreCase( "1" ) )
        {
            whatsappText += "\n"
                            + SingletonClass.getinstance().userFullName + "\n"
                            + SingletonClass.getinstance().company_name + " \n"
                            + SingletonClass.getinstance().userCity + "\n"
                            + SingletonClass.getinstance().userMobile;
        }
        this.fragment.fetchWhatsAppNumber( whatsappText );
    }
}
