/*
 * One option with an id, a value string and a selected flag that defaults to false.
 */
package com.evravan.jewelflowpro.common.models;

public class OptionHelper {
    public String id;
    public String value;
    public boolean isSelected;
}
