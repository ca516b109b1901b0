/*
 * Reads the CompanyUpdateHelper passed in the intent, fills the toolbar title, date and
 * description from it, and streams its video in a VideoView with a MediaController. The video
 * address is the "cdn" setting with the update's video_name appended.
 */
package com.evravan.jewelflowpro.feature_other;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.CompanyUpdateHelper;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

/**
 * Plays the video of a news update (extra "updateItem", a CompanyUpdateHelper): its video_name under
 * the "cdn" setting, with play/pause controls, below the update's date and text.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Cast from the serializable extra; every later line uses this object without a null
        // check.
        CompanyUpdateHelper updateItem = (CompanyUpdateHelper) getIntent().getSerializableExtra("updateItem");
        new JfToolbar().setUp(this, null, updateItem.getTitle());
        findViewById(R.id.llParent).setBackgroundColor(JfColors.get("body_background"));

        TextView tv_date = findViewById(R.id.tv_date);
        tv_date.setText(updateItem.getNews_date());
        // An empty news date hides the date row entirely instead of leaving a blank gap.
        tv_date.setVisibility(updateItem.getNews_date().isEmpty() ? View.GONE : View.VISIBLE);
        TextView tv_description = findViewById(R.id.tv_description);
        tv_description.setText(updateItem.getDescription());

        VideoView videoView = findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        // The controller's play and pause bar is positioned relative to the video view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Plain string concatenation: the cdn value must end where video_name begins, for example
        // with a trailing slash.
        videoView.setVideoURI(Uri.parse(SingletonClass.getinstance().settings.get("cdn") + updateItem.getVideo_name()));
        // Called before the stream is prepared; VideoView records the request and begins playback
        // once preparation completes.
        videoView.start();
    }
}
