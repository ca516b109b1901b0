/*
 * Passes a clicked kamCategory and its position back to the implementer.
 */
package com.evravan.jewelflowpro.common.interfaces;

import com.evravan.jewelflowpro.common.models.kamCategory;

public interface CatItemClickedListener {

    void ItemClicked(kamCategory cat,int pos);

}
