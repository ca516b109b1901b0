// Stand-in for ExoPlayer's MediaSource: the media item a player prepares.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public class MediaSource {
    public final MediaItem mediaItem;

    MediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
