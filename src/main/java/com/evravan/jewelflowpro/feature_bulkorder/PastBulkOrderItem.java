package com.evravan.jewelflowpro.feature_bulkorder;

/**
 * A past bulk order of the past bulk order list. Its one user, PastBulkOrderCallBack, only passes it along.
 */
public class PastBulkOrderItem {
}
