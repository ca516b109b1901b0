/*
 * Weight-change listener that formats a changed gross weight with the gwt_decimal_count setting
 * and shows it in the fragment's total gross weight text; every other weight type is ignored.
 */
package com.evravan.jewelflowpro.feature_fsv.fragment;

import com.evravan.jewelflowpro.common.interfaces.OnProductGrossNetWtChangeListener;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.SingletonClass;

class GrossWtTotalListener implements OnProductGrossNetWtChangeListener {
    final FullScreenFragment fragment;

    GrossWtTotalListener(FullScreenFragment fullScreenFragment) {
        this.fragment = fullScreenFragment;
    }

    public void onProductGrossNetWtChangeL(String weightType, String weight) {
        // Case is ignored, so "GROSS" also matches.
        if (weightType.equalsIgnoreCase("gross")) {
            this.fragment.tv_total_gross_wt.setText(JfNumberFormatter.decimalFormat(weight, SingletonClass.getinstance().settings.get("gwt_decimal_count")));
        }
    }
}
