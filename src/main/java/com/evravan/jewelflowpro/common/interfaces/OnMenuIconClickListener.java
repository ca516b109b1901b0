/*
 * Passes the ImageButton that was clicked on to the implementer.
 */
package com.evravan.jewelflowpro.common.interfaces;

import android.widget.ImageButton;

public interface OnMenuIconClickListener {
    void menuIconClickListener(ImageButton ib);
}
