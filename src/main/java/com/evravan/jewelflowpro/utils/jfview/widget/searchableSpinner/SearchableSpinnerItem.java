package com.evravan.jewelflowpro.utils.jfview.widget.searchableSpinner;

/**
 * One row of a SearchableSpinner: the name shown and the value reported.
 */
public class SearchableSpinnerItem {
    private final String name;
    private final String value;

    public SearchableSpinnerItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
