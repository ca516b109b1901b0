/*
 * Pairs a printer model name with an int constant, both fixed at construction and with no setters.
 */
package com.evravan.jewelflowpro.common.models;

public class PrinterModels {
    private String modelName;
    private int modelConstant;

    public PrinterModels(String modelName, int modelConstant) {
        this.modelName = modelName;
        this.modelConstant = modelConstant;
    }

    public String getModelName() {
        return modelName;
    }
    public int getModelConstant() {
        return modelConstant;
    }
}
