/*
 * Passes the clicked InviteHelper on to the implementer.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.InviteHelper;

public interface OnInviteClickListener {
    void onInviteClicked(InviteHelper inviteHelper);
}
