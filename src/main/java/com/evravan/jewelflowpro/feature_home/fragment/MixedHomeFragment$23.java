package com.evravan.jewelflowpro.feature_home.fragment;

/**
 * The enclosing piece of MixedHomeFragment$23$1 (the static-rate listener that forwards to
 * setGoldRates), holding the fragment it reaches. Nothing creates it: setGoldRates writes rate views
 * (tvMetalName1, ...) that the fragment never binds.
 */
class MixedHomeFragment$23 {
    final MixedHomeFragment fragment;

    MixedHomeFragment$23(MixedHomeFragment fragment) {
        this.fragment = fragment;
    }
}
