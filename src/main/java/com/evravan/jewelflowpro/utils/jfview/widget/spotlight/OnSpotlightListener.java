/*
 * Called by Spotlight when start() begins and when finish()'s fade-out ends.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.spotlight;

public interface OnSpotlightListener {
    void onStarted();

    void onEnded();
}
