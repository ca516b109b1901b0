/*
 * Final step of the scheduling flow: shows the confirmation and repoints the host's shared bottom
 * button to Done, which closes ScheduleVideoCall. A back-press callback tied to this fragment's
 * view lifecycle makes Back close the whole screen as well, rather than return to an earlier step.
 */
package com.evravan.jewelflowpro.feature_video_calling.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_video_calling.ScheduleVideoCall;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

/**
 * The call is scheduled: says so; the screen's bottom button and Back close the screen (the
 * steps before it are done).
 */
public class ScheduleVideoCallSuccessFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_schedule_video_call_success, container, false);
        ((TextView) rootView.findViewById(R.id.tv_success_title)).setTextColor(JfColors.get("order_placed_title_fg_color"));
        ((TextView) rootView.findViewById(R.id.tv_success_subtitle)).setTextColor(JfColors.get("order_placed_subtitle_fg_color"));
        Button btn_done = ((ScheduleVideoCall) getActivity()).schedule_submit_btn;
        // The previous step may have left the shared button disabled, so it is enabled explicitly
        // here.
        ViewUtil.init().enableDisableBtn(btn_done, true);
        btn_done.setText(getString(R.string.done));
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Registered against the view lifecycle owner, so the callback is removed when this
        // fragment's view is destroyed and does not outlive it.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getActivity().finish();
            }
        });
        return rootView;
    }
}
