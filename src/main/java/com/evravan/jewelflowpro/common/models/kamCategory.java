/*
 * Holds a KAM category's id and name, both readable and writable, plus four strings that can only
 * be set. Because it is Serializable, all six fields go with it when it is put in a Bundle.
 */
package com.evravan.jewelflowpro.common.models;

import java.io.Serializable;

/**
 * A KAM order category. Serializable, because the order form fragment receives it in its arguments.
 */
public class kamCategory implements Serializable {
    private String id, name, short_code, additional_days, minimum_days, unit_of_measurement;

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

    /**
     * short_code, the two day counts and the unit of measurement have setters but no getters in
     * this class.
     */
    public void setShort_code(String short_code) {
        this.short_code = short_code;
    }

    public void setAdditional_days(String additional_days) {
        this.additional_days = additional_days;
    }

    public void setMinimum_days(String minimum_days) {
        this.minimum_days = minimum_days;
    }

    public void setUnit_of_measurement(String unit_of_measurement) {
        this.unit_of_measurement = unit_of_measurement;
    }
}
