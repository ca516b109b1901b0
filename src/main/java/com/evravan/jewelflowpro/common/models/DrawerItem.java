package com.evravan.jewelflowpro.common.models;

/**
 * A row of the category lists (name and product count as text). The catalogue list reads
 * catalogueName and catalogueProductCount instead.
 */
public class DrawerItem {
    private String itemName, itemCount;
    public String catalogueName, catalogueProductCount;

    public DrawerItem(String itemName, String itemCount) {
        this.itemName = itemName;
        this.itemCount = itemCount;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemCount() {
        return itemCount;
    }
}
