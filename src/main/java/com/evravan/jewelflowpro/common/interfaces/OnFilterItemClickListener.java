/*
 * Passes the clicked View and its position for a filter list entry.
 */
package com.evravan.jewelflowpro.common.interfaces;

import android.view.View;

public interface OnFilterItemClickListener {
    void onFilterItemClicked(View view, int position);
}
