package com.evravan.jewelflowpro.common.models;

/**
 * A filter of the matrix filter list; isFiltered marks one that has a value chosen.
 */
public class FilterParams {
    public String filterName;
    public boolean isFiltered;
}
