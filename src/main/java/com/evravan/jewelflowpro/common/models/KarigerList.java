/*
 * Holds one id and karigar_name pair as private strings behind plain getters and setters, both
 * null until set.
 */
package com.evravan.jewelflowpro.common.models;

public class KarigerList {
    private String id,karigar_name;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getKarigar_name() {
        return karigar_name;
    }
    public void setKarigar_name(String karigar_name) {
        this.karigar_name = karigar_name;
    }
}
