package com.evravan.jewelflowpro.common.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product category chosen for a video call, with its subcategories (null for a subcategory).
 * Serializable, because the chosen list goes on to the next step of the schedule form.
 */
public class DesiredProductHelper implements Serializable {
    public String id, value;
    public boolean isSelected;
    public ArrayList<DesiredProductHelper> subCat;
}
