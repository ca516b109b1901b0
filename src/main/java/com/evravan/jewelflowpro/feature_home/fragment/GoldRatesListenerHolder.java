package com.evravan.jewelflowpro.feature_home.fragment;

/**
 * The enclosing piece of GoldRatesUpdateListener (the static-rate listener that forwards to
 * setGoldRates), holding the fragment it reaches. Nothing creates it: setGoldRates writes rate views
 * (tvMetalName1, ...) that the fragment never binds.
 */
class GoldRatesListenerHolder {
    final MixedHomeFragment fragment;

    GoldRatesListenerHolder(MixedHomeFragment fragment) {
        this.fragment = fragment;
    }
}
