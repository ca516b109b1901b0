package com.evravan.jewelflowpro.feature_kam.category;

/**
 * An order field of a KAM category (or a general order field) and its control type.
 */
public class CategoryFieldData {
    private String id, field_name, control_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getControl_type() {
        return control_type;
    }

    public void setControl_type(String control_type) {
        this.control_type = control_type;
    }
}
