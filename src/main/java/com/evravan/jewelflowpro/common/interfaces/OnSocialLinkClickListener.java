/*
 * Passes the clicked FollowUsHelper entry on to the implementer.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.FollowUsHelper;

public interface OnSocialLinkClickListener {
    void onSocialLinkClicked(FollowUsHelper followUsHelper);
}
