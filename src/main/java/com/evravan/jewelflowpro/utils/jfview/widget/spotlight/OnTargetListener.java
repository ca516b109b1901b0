/*
 * Called by Spotlight as each target is shown and again as it is left.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.spotlight;

public interface OnTargetListener {
    void onStarted();

    void onEnded();
}
