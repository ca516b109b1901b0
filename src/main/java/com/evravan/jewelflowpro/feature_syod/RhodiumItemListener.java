/*
 * Toggle-group listener that sets selected_rhodium to the rhodium_list entry at the tapped
 * position; the item text is not used.
 */
package com.evravan.jewelflowpro.feature_syod;

import com.evravan.jewelflowpro.utils.jfview.JfTBG;

class RhodiumItemListener implements JfTBG.ItemListener {
    final SubmitYourOwnDesign owner;

    RhodiumItemListener(SubmitYourOwnDesign owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(String item, int position) {
        owner.selected_rhodium = owner.rhodium_list.get(position);
    }
}
