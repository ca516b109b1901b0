/*
 * Argument-free signal that a collection has loaded, with no data passed along.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnCollectionLoadedListener {
    void onCollectionLoaded();
}
