package com.evravan.jewelflowpro.common.models;

/**
 * A status group of the KAM dashboard with its order count. id is also read directly.
 */
public class Dashboard {
    public String id;
    private String associated_status_id, order_status, count;

    public void setId(String id) {
        this.id = id;
    }

    public void setAssociated_status_id(String associated_status_id) {
        this.associated_status_id = associated_status_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
