package com.evravan.jewelflowpro.feature_video_calling;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_video_calling.fragment.ScheduleVideoCallFromFragment;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

/**
 * Schedules a video call: hosts the form (ScheduleVideoCallFromFragment), then the price-range step
 * and the confirmation, in frag_holder. The bottom button belongs to this screen; each step sets
 * what it does.
 */
public class ScheduleVideoCall extends AppCompatActivity {

    public Button schedule_submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_video_call);
        new JfToolbar().setUp(this, null, getString(R.string.schedule_video_call));
        findViewById(R.id.frag_holder).setBackgroundColor(JfColors.get("body_background"));
        schedule_submit_btn = findViewById(R.id.schedule_submit_btn);
        schedule_submit_btn.setBackgroundColor(JfColors.get("btn_primary_color"));
        schedule_submit_btn.setTextColor(JfColors.get("btn_primary_foreground_color"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frag_holder, new ScheduleVideoCallFromFragment()).commit();
        }
    }
}
