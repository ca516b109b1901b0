// Stand-in for ExoPlayer's Player (ExoPlayer is served only from Google's repository, not here): the members the app calls.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ALL = 2;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }
    }

    void setPlayWhenReady(boolean playWhenReady);

    void release();
}
