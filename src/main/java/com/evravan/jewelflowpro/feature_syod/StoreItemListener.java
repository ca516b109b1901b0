/*
 * Toggle-group listener that copies the store name at the tapped position into Selected_store.
 */
package com.evravan.jewelflowpro.feature_syod;

import com.evravan.jewelflowpro.utils.jfview.JfTBG;

class StoreItemListener implements JfTBG.ItemListener {
    final SubmitYourOwnDesign owner;

    StoreItemListener(SubmitYourOwnDesign owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(String item, int position) {
        // A negative position clears the selection to an empty string instead of indexing stores.
        if (position >= 0) {
            owner.Selected_store = owner.stores.get(position);
        } else {
            owner.Selected_store = "";
        }
    }
}
