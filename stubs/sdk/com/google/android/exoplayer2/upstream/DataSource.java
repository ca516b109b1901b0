// Stand-in for ExoPlayer's DataSource: the stand-in player reads media through Android's MediaPlayer.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
