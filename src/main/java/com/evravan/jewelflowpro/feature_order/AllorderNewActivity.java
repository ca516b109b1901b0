package com.evravan.jewelflowpro.feature_order;

import android.content.Context;
import android.widget.LinearLayout;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.OrderHelper;

/**
 * The "new" order list style (setting all_order_listing_style): the same list as AllOrders, each
 * card also naming the client and pieces and the finalize fields marked for the order list.
 */
public class AllorderNewActivity extends AllOrders {

    @Override
    protected void bindDetails(Context context, LinearLayout llLabelValues, OrderHelper order) {
        if (!order.client_name.isEmpty()) {
            addLine(context, llLabelValues, getString(R.string.client_label) + order.client_name);
        }
        addLine(context, llLabelValues, getString(R.string.pcs_label) + order.product_count);
        for (OrderHelper.FinalizeData fd : order.finalizeDataList) {
            if (fd.visible_allorder_list.equals("1") && !fd.value.isEmpty()) {
                addLine(context, llLabelValues, fd.key + " : " + fd.value);
            }
        }
        super.bindDetails(context, llLabelValues, order);
    }
}
