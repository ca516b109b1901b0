/*
 * Actions on one KamClientItem: open, delete, or contact by WhatsApp, call or email. Each method
 * receives the item and no position.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.KamClientItem;

public interface KamItemClickListener {

    void itemClicked(KamClientItem item);
    void deleteItem(KamClientItem item);

    void openWhatsapp(KamClientItem list);

    void openCall(KamClientItem list);

    void openEmail(KamClientItem list);
}
