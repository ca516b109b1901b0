/*
 * Toggle-group listener that stores the entry at the tapped position of the owner's enamel_list as
 * selected_enamel; the item text is not used.
 */
package com.evravan.jewelflowpro.feature_syod;

import com.evravan.jewelflowpro.utils.jfview.JfTBG;

class EnamelItemListener implements JfTBG.ItemListener {
    final SubmitYourOwnDesign owner;

    EnamelItemListener(SubmitYourOwnDesign owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(String item, int position) {
        owner.selected_enamel = owner.enamel_list.get(position);
    }
}
