package com.evravan.jewelflowpro.common.models;

import com.evravan.jewelflowpro.feature_order_v3.model.OrderV3GroupBy;

/**
 * A group-by option of the cart. It has the same shape as the order screen's option.
 */
public class CartGroupBy extends OrderV3GroupBy {
}
