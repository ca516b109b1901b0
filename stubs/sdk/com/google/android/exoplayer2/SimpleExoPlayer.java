/*
 * Stand-in for ExoPlayer 2's SimpleExoPlayer: plays one progressive media file with the platform's
 * MediaPlayer, shown on the surface of the PlayerView it is given to.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<Listener> listeners = new ArrayList<>();
    private MediaSource source;
    private boolean prepared;
    private boolean playWhenReady;

    private SimpleExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                for (Listener l : new ArrayList<>(listeners)) l.onPlaybackStateChanged(STATE_READY);
                if (playWhenReady) mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (Listener l : new ArrayList<>(listeners)) l.onPlaybackStateChanged(STATE_ENDED);
            }
        });
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    public void setMediaSource(MediaSource source) {
        this.source = source;
    }

    /** Starts loading the media source asynchronously; listeners hear STATE_READY once it can play. */
    public void prepare() {
        try {
            mediaPlayer.setDataSource(context, source.getMediaItem().uri);
            mediaPlayer.prepareAsync();
            for (Listener l : new ArrayList<>(listeners)) l.onPlaybackStateChanged(STATE_BUFFERING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the video on the holder's surface (PlayerView calls this). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) return;
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void release() {
        listeners.clear();
        mediaPlayer.release();
    }
}
