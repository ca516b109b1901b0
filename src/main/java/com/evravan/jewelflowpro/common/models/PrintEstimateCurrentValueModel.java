/*
 * One material row for a print estimate: a name and a value plus two flags, clickable and checked.
 */
package com.evravan.jewelflowpro.common.models;

public class PrintEstimateCurrentValueModel {
    private String materialName;
    private String materialValue;
    /**
     * An instance from the no-argument constructor is clickable and unchecked, and the
     * four-argument constructor sets both flags explicitly.
     */
    private boolean isClickable = true;
    private boolean isChecked = false;

    public PrintEstimateCurrentValueModel() {
    }

    public PrintEstimateCurrentValueModel(String materialName, String materialValue, boolean isClickable, boolean isChecked) {
        this.materialName = materialName;
        this.materialValue = materialValue;
        this.isClickable = isClickable;
        this.isChecked = isChecked;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialValue() {
        return materialValue;
    }

    public void setMaterialValue(String materialValue) {
        this.materialValue = materialValue;
    }

    public boolean isClickable() {
        return isClickable;
    }

    /**
     * The setters drop the is prefix, so setClickable and setChecked pair with isClickable and
     * isChecked in the usual bean style for booleans.
     */
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
