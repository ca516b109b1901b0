/*
 * Receives multi-select clicks from a JfTBG group and stores the result on the scheduling
 * fragment. On each click it overwrites the fragment's purity_selected with all currently selected
 * values joined by commas; the clicked index and the selected flag are ignored.
 */
package com.evravan.jewelflowpro.feature_video_calling.fragment;

import android.text.TextUtils;

import com.evravan.jewelflowpro.utils.jfview.JfTBG;

import java.util.ArrayList;

class PurityMultiSelectListener implements JfTBG.MultiSelectItemListener {
    final ScheduleVideoCallFromFragment fragment;

    PurityMultiSelectListener(ScheduleVideoCallFromFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMultiSelectItemClick(ArrayList<String> selected_value, int clicked_btn_index, boolean isSelected) {
        fragment.purity_selected= TextUtils.join(",", selected_value);
    }
}
