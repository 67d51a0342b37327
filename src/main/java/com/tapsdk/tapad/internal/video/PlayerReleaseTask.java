/*
 * Tears down a single MediaPlayer as a Runnable, touching the pool's shared collections only under
 * the pool's own lock.
 */
package com.tapsdk.tapad.internal.video;

import android.media.MediaPlayer;

/**
 * Releases one MediaPlayer for good, off the main thread: the pool forgets it, its listeners and
 * display are cleared, then it is stopped and released.
 */
public final class PlayerReleaseTask implements Runnable {
    public final MediaPlayerPool pool;
    public final MediaPlayer player;

    public PlayerReleaseTask(MediaPlayerPool pool, MediaPlayer player) {
        this.pool = pool;
        this.player = player;
    }

    @Override
    public void run() {
        // Removed from both collections, whichever one holds it, before any teardown starts; the
        // lock covers only these two removals, not the slower stop and release.
        synchronized (pool.lock) {
            pool.activePlayers.remove(player);
            pool.idlePlayers.remove(player);
        }
        MediaPlayerPool.clearListeners(player);
        MediaPlayerPool.clearDisplay(player);
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (Exception ignore) {
            // A player in an error state cannot be stopped; release still frees it.
        }
        // Runs even when stop threw.
        player.release();
    }
}
