/*
 * Argument-free request for the implementer to reload, carrying no data.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnReloadListener {
    void onReload();
}
