/*
 * Holds one status row: a status id, a name, an order id and a count, all as strings.
 */
package com.evravan.jewelflowpro.common.models;

public class OrderStatus {

    public String statusId;
    public String name;
    public String orderId;
    public String count;
}
