/*
 * Four actions on a DrawerItem entry (copy, send, open and manage), each passing only the item and
 * no position.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.DrawerItem;

public interface MyCatalogueListItemClickListener {
    void copyCatalogue(DrawerItem item);

    void sendCatalogue(DrawerItem item);

    void openCatalogue(DrawerItem item);

    void manageCatalogue(DrawerItem item);
}
