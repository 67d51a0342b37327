/*
 * Creates the shared MediaPlayer on the first get() and drops it on release, so the next get()
 * makes a new one. The field is public, so a screen may set a player that already exists.
 */
package com.tapsdk.tapad;

import android.media.MediaPlayer;

/**
 * Holds the MediaPlayer of an ad video. The player is made on first use; the screen may also set
 * it when its surface comes up first.
 */
public class MediaPlayerHolder {

    public MediaPlayer mediaPlayer;

    public MediaPlayer get() {
        // Lazy creation means any get() call after release() creates a fresh, unprepared player.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public void enableLooping() {
        get().setLooping(true);
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        get().setOnCompletionListener(listener);
    }

    public void release() {
        MediaPlayer player = mediaPlayer;
        // The field is cleared before release, so isPlaying and setVolume callers see null and do
        // not touch a released player.
        mediaPlayer = null;
        if (player != null) {
            player.release();
        }
    }
}
