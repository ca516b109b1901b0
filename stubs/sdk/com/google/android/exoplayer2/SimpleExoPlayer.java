// Stand-in for ExoPlayer's SimpleExoPlayer, playing through Android's MediaPlayer: prepares the media source, loops
// in REPEAT_MODE_ALL, plays while playWhenReady, and tells its listeners when it is ready or has ended.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays through Android's MediaPlayer. Unlike ExoPlayer, whose released player cannot be reused,
 * prepare here releases any earlier MediaPlayer and builds a new one, so prepare works again after
 * release.
 */
public class SimpleExoPlayer implements Player {

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    private final Context context;
    private final List<Listener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private MediaSource source;
    private boolean playWhenReady;
    private boolean prepared;
    private int repeatMode = REPEAT_MODE_OFF;
    private SurfaceHolder surfaceHolder;

    private SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void setMediaSource(MediaSource mediaSource) {
        source = mediaSource;
    }

    public void prepare() {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        if (surfaceHolder != null) mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            notifyState(STATE_READY);
            if (playWhenReady) mp.start();
        });
        mediaPlayer.setOnCompletionListener(mp -> notifyState(STATE_ENDED));
        try {
            mediaPlayer.setDataSource(context, source.mediaItem.uri);
            notifyState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure here only reports STATE_IDLE; no player error reaches listeners, unlike
            // ExoPlayer.
            notifyState(STATE_IDLE);
        }
    }

    public void setRepeatMode(int mode) {
        repeatMode = mode;
        if (mediaPlayer != null) mediaPlayer.setLooping(mode != REPEAT_MODE_OFF);
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        if (mediaPlayer == null || !prepared) return;
        if (play) mediaPlayer.start();
        else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** The surface of the PlayerView that shows this player. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    private void notifyState(int state) {
        for (Listener l : new ArrayList<>(listeners)) l.onPlaybackStateChanged(state);
    }
}
