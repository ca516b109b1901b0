package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Tile that holds a participant's video in the video-call tray (video_call_tray_item).
 */
public class JfVcView extends FrameLayout {

    public JfVcView(Context context) {
        super(context);
    }

    public JfVcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JfVcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
