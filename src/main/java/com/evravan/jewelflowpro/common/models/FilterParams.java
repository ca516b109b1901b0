package com.evravan.jewelflowpro.common.models;

import java.util.ArrayList;

/**
 * A filter of the matrix filter list; isFiltered marks one that has a value chosen. key is the
 * request field its chosen options go in, options its choices.
 */
public class FilterParams {
    public String filterName;
    public boolean isFiltered;
    public String key;
    public ArrayList<OptionHelper> options = new ArrayList<>();
}
