package com.evravan.jewelflowpro.common.models;

/**
 * A party of the bulk order party spinner.
 */
public class BulkOrderParty {
    private String id, name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
