package com.evravan.jewelflowpro.feature_home.fragment;

/**
 * The enclosing piece of SectionCollapseEndListener (the end of a category section's collapse
 * animation), holding the fragment it reaches. Nothing creates it: with
 * Constants.home_screen_category_expand "no_accordion" a section heading's tap does nothing.
 */
class SectionCollapseListenerHolder {
    final MixedHomeFragment fragment;

    SectionCollapseListenerHolder(MixedHomeFragment fragment) {
        this.fragment = fragment;
    }
}
