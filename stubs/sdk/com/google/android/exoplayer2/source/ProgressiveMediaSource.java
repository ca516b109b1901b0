// Stand-in for ExoPlayer's ProgressiveMediaSource: a plain media file read from its address.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ProgressiveMediaSource extends MediaSource {

    private ProgressiveMediaSource(MediaItem mediaItem) {
        super(mediaItem);
    }

    public static final class Factory {
        /**
         * Ignores the data source factory; MediaPlayer reads the address itself.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource(mediaItem);
        }
    }
}
