package com.evravan.jewelflowpro.feature_home.fragment;

import androidx.fragment.app.Fragment;

import com.evravan.jewelflowpro.common.interfaces.OnLiveRateUpdateListener;

/**
 * The Rohtak Chain home screen variant. MainActivity hands it every new live-rate list through
 * this listener while it is set.
 */
public class RohtakChainHomeFragment extends Fragment {
    public static OnLiveRateUpdateListener onLiveRateUpdateListener;
}
