package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The app's VideoView for banner and home videos; callers use only the VideoView API.
 */
public class JfVideoView extends VideoView {

    public JfVideoView(Context context) {
        super(context);
    }

    public JfVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JfVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
