package com.evravan.jewelflowpro.common.models;

/**
 * An order status of the KAM order listing; isSelected is "1" for the status the server marks.
 */
public class KamOrderStatus {
    private String id, order_status, isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
