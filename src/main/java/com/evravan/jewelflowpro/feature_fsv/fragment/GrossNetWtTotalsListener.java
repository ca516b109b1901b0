/*
 * Weight-change listener that writes the changed total into the fragment's gross or net weight
 * text, formatted with the decimal count setting for that weight type.
 */
package com.evravan.jewelflowpro.feature_fsv.fragment;

import com.evravan.jewelflowpro.common.interfaces.OnProductGrossNetWtChangeListener;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.SingletonClass;

class GrossNetWtTotalsListener implements OnProductGrossNetWtChangeListener {
    final FullScreenFragment fragment;

    GrossNetWtTotalsListener(FullScreenFragment fullScreenFragment) {
        this.fragment = fullScreenFragment;
    }

    public void onProductGrossNetWtChangeL(String weightType, String weight) {
        // Any type other than "gross", ignoring case, goes to net weight; weightType must not be
        // null.
        if (weightType.equalsIgnoreCase("gross")) {
            this.fragment.tv_total_gross_wt.setText(JfNumberFormatter.decimalFormat(weight, SingletonClass.getinstance().settings.get("gwt_decimal_count")));
        } else {
            this.fragment.tv_total_net_wt.setText(JfNumberFormatter.decimalFormat(weight, SingletonClass.getinstance().settings.get("nwt_decimal_count")));
        }
    }
}
