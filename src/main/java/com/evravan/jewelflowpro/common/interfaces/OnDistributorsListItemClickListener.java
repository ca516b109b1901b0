/*
 * Contact actions for a DistributorItem: WhatsApp, phone call or email, each receiving the whole
 * item.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.DistributorItem;

public interface OnDistributorsListItemClickListener {
    void openWhatsapp(DistributorItem distributorItem);

    void openCall(DistributorItem distributorItem);

    void openEmail(DistributorItem distributorItem);
}
