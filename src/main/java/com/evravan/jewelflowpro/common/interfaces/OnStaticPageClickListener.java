/*
 * Reports the position of a clicked static page entry.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnStaticPageClickListener {
    void onStaticPageClicked(int position);
}
