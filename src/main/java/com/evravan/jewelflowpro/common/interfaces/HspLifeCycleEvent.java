/*
 * Two argument-free hooks, onResume and onPause, for the implementer to mirror lifecycle changes.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface HspLifeCycleEvent {
    void onResume();
    void onPause();
}
