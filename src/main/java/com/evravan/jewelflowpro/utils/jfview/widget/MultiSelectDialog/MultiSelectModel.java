package com.evravan.jewelflowpro.utils.jfview.widget.MultiSelectDialog;

/**
 * One choice of a MultiSelectDialog: an id and the name shown.
 */
public class MultiSelectModel {
    private final Integer id;
    private final String name;

    public MultiSelectModel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
