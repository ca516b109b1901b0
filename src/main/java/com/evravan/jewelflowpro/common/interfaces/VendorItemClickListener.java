/*
 * Same five actions as KamItemClickListener (open, delete, WhatsApp, call and email), but for
 * KamVendorItem, each receiving the item without a position.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.KamVendorItem;

public interface VendorItemClickListener {

    void itemClicked(KamVendorItem item);
    void deleteItem(KamVendorItem item);

    void openWhatsapp(KamVendorItem list);

    void openCall(KamVendorItem list);

    void openEmail(KamVendorItem list);
}
