/*
 * Stand-in for ExoPlayer 2's MediaItem (Google's Maven only, not reachable here): the address of one
 * media file, as the app's video pages build it.
 */
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
