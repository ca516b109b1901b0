/*
 * Stand-in for ExoPlayer 2's DefaultDataSourceFactory: the platform player reads the media itself,
 * so this only carries what the app passes.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        this.userAgent = userAgent;
    }
}
