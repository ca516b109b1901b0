package com.evravan.jewelflowpro.common.models;

/**
 * A due-date group of the KAM dashboard with its order count. type is also read directly.
 */
public class Duedata {
    public String type;
    private String name, count;

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
