// Stand-in for ExoPlayer 2.11's SimpleExoPlayer: decodes nothing, so there is no position to seek;
// keeps play-when-ready, state and listeners, and reports buffering then (on the main looper)
// ready after prepare.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer(Context context) {
    }

    /**
     * Ignores the source and both flags, reporting buffering at once and ready one main-looper
     * turn later, whatever the media; ExoPlayer's state follows the actual loading.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        handler.removeCallbacksAndMessages(null);
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                setState(STATE_READY);
            }
        });
    }

    private void setState(int state) {
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            setState(playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Does nothing here, whereas ExoPlayer moves the playback position and reports the seek to
     * listeners.
     */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = STATE_IDLE;
    }
}
