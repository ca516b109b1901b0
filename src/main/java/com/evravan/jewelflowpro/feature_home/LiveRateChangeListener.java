package com.evravan.jewelflowpro.feature_home;

import com.evravan.jewelflowpro.common.models.GoldRateHelper;
import com.evravan.jewelflowpro.common.models.GoldRateHelper2;
import com.evravan.jewelflowpro.feature_home.fragment.MixedHomeFragment;
import com.evravan.jewelflowpro.feature_home.fragment.RohtakChainHomeFragment;
import com.evravan.jewelflowpro.utils.DateUtil;
import com.evravan.jewelflowpro.utils.jflib.JfLiveRates;

import java.util.ArrayList;

/**
 * Live-rate listener of the home screen. Each new list is kept as the static rate cards' list
 * (liveRateList, day-first 24-hour times as the home screen parses them) and handed to whichever
 * home section listens: the static cards, the live-rate bar or section, and the Rohtak home.
 */
class LiveRateChangeListener implements JfLiveRates.OnChangeListener {
    final MainActivity activity;

    LiveRateChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged(ArrayList<GoldRateHelper2> list, int errorCode, String errorMessage) {
        if (errorCode != JfLiveRates.ERROR_NONE) {
            // The last list is handed on again, so a waiting screen stops its reload spinner.
            if (RohtakChainHomeFragment.onLiveRateUpdateListener != null) {
                this.activity.runOnUiThread(new RohtakLastLiveRateRunnable(this, this.activity.liveRates.getLiveRateList()));
            }
            return;
        }
        ArrayList<GoldRateHelper> rateList = new ArrayList<>();
        for (GoldRateHelper2 rate2 : list) {
            GoldRateHelper rate = new GoldRateHelper();
            rate.setDisplay_name(rate2.getDisplay_name());
            rate.setShort_code(rate2.getShort_code());
            rate.setRate(rate2.getAsk_rate());
            rate.setDesc(rate2.getDesc());
            rate.setStatic_rate_icon_text(rate2.getShort_code());
            rate.setTime(DateUtil.getFormattedDate("MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy HH:mm:ss", rate2.getTime_stamp()));
            rateList.add(rate);
        }
        this.activity.liveRateList.clear();
        this.activity.liveRateList.addAll(rateList);
        if (MixedHomeFragment.rateListListener != null && rateList.size() > 0) {
            MixedHomeFragment.rateListListener.onLiveRateListUpdate(rateList);
        }
        if (MixedHomeFragment.rateListListener2 != null && list.size() > 0) {
            MixedHomeFragment.rateListListener2.onLiveRateListUpdate(list);
        }
        if (RohtakChainHomeFragment.onLiveRateUpdateListener != null) {
            this.activity.runOnUiThread(new RohtakLiveRateRunnable(this, list));
        }
    }
}
