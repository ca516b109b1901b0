/*
 * Groups a response string, a clicked index and a quantity with a CartStyle1Helper.
 */
package com.evravan.jewelflowpro.common.models;

public class SubjectQtyData {
    public String resp;
    public int clickIndex;
    public int qty;
    public CartStyle1Helper ach;
}
