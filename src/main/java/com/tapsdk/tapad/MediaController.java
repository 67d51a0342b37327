/*
 * Wraps a MediaPlayerHolder with prepared and released flags that guard start, pause and
 * setVolume. setListeners must run before the async prepare finishes, because only its wrapped
 * listener sets prepared. Without it, start never plays. After release, every control call is a
 * no-op.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays an ad video through a {@link MediaPlayerHolder}: sets the source and prepares it
 * asynchronously, and starts, pauses, mutes and releases it. The track data, track id and ad type
 * name tell which ad the video belongs to.
 */
public class MediaController {

    public final MediaPlayerHolder player;
    public final String trackData;
    public final String trackId;
    public final String adTypeName;
    /**
     * prepared becomes true only in the wrapped OnPreparedListener and is cleared again by
     * release.
     */
    public boolean prepared;
    public boolean released;

    public MediaController(MediaPlayerHolder holder, String trackData, String trackId, String adTypeName) {
        this.player = holder;
        this.trackData = trackData;
        this.trackId = trackId;
        this.adTypeName = adTypeName;
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        MediaPlayer mp = player.get();
        mp.setDataSource(context, uri);
        // prepareAsync returns at once; playback may start only after the prepared callback has
        // run.
        mp.prepareAsync();
    }

    public void setListeners(MediaPlayer.OnPreparedListener prepared,
                             MediaPlayer.OnErrorListener error,
                             MediaPlayer.OnVideoSizeChangedListener sizeChanged) {
        MediaPlayer mp = player.get();
        // The caller's listener is wrapped so the flag is set before it runs. A start() call
        // inside that listener will therefore play.
        mp.setOnPreparedListener(p -> {
            this.prepared = true;
            if (prepared != null) {
                prepared.onPrepared(p);
            }
        });
        mp.setOnErrorListener(error);
        mp.setOnVideoSizeChangedListener(sizeChanged);
    }

    public void start() {
        // Without these checks, calling start before preparation or after release would throw from
        // MediaPlayer.
        if (!released && prepared && !player.isPlaying()) {
            player.get().start();
        }
    }

    public void pause() {
        if (!released && player.isPlaying()) {
            // holder.isPlaying() being true means mediaPlayer is not null here.
            player.mediaPlayer.pause();
        }
    }

    public void setVolume(float left, float right) {
        // The null check keeps setVolume from creating a new player through get().
        if (!released && player.mediaPlayer != null) {
            player.mediaPlayer.setVolume(left, right);
        }
    }

    public void release() {
        // The flags are set before the player is released, so any later start, pause or setVolume
        // does nothing.
        released = true;
        prepared = false;
        player.release();
    }
}
