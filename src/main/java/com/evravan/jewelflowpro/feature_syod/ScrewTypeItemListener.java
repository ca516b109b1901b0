/*
 * Toggle-group listener that records the screw_type entry at the tapped position as the selected
 * screw type.
 */
package com.evravan.jewelflowpro.feature_syod;

import com.evravan.jewelflowpro.utils.jfview.JfTBG;

class ScrewTypeItemListener implements JfTBG.ItemListener {
    final SubmitYourOwnDesign owner;

    ScrewTypeItemListener(SubmitYourOwnDesign owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(String item, int position) {
        // A negative position never indexes the list; the selection is set to the literal "NA"
        // instead.
        if (position >= 0) {
            owner.selected_screw_type = owner.screw_type.get(position);
        } else {
            owner.selected_screw_type = "NA";
        }
    }
}
