/*
 * Keeps reusable MediaPlayer instances. acquire hands out an idle player that still answers
 * isPlaying, or else a new one, and records it as active. recycle takes a player back, strips its
 * listeners and surfaces, resets it and parks it in the idle queue. Players that fail a check, are
 * not in the active set, or exceed the idle cap of 3 go to scheduleRelease instead. Within this
 * class, both collections are only touched while holding lock, and calls on the players themselves
 * run outside it.
 */
package com.tapsdk.tapad.internal.video;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * MediaPlayer 池回收工具类
 *
 */
public final class MediaPlayerPool {


    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully built pool.
     */
    public volatile static MediaPlayerPool instance;



    // 空闲队列
    public final LinkedList<MediaPlayer> idlePlayers = new LinkedList<>();
    // 活跃集合（避免重复回收）
    public final HashSet<MediaPlayer> activePlayers = new HashSet<>();
    /**
     * Guards idlePlayers and activePlayers; it is held only for collection updates, never across
     * MediaPlayer calls or executor hand-offs.
     */
    public final Object lock = new Object();
    /**
     * 单例初始化
     */
    public static MediaPlayerPool getInstance() {
        // The outer check skips locking once the pool exists; the inner check stops two racing
        // threads from each creating one.
        if (instance == null) {
            synchronized (MediaPlayerPool.class) {
                if (instance == null) {
                    instance = new MediaPlayerPool();
                }
            }
        }
        return instance;
    }
    /**
     * Moves every idle player into a local list under the lock, then schedules their release after
     * the lock is dropped.
     */
    public void drainIdle() {
        ArrayList<MediaPlayer> drained = new ArrayList<>();
        synchronized (lock) {
            while (!idlePlayers.isEmpty()) {
                MediaPlayer p = idlePlayers.poll();
                if (p != null) {
                    drained.add(p);
                }
            }
        }
        for (MediaPlayer p : drained) {
            scheduleRelease(p);
        }
    }
    /**
     * Polls one idle candidate at a time, so a broken candidate is released and the loop simply
     * tries the next one.
     */
    public MediaPlayer acquire() {
        MediaPlayer mp = null;
        while (true) {
            synchronized (lock) {
                mp = idlePlayers.poll();
            }
            if (mp == null) {
                break;
            }

            try {
                // isPlaying serves as a liveness probe; a player in an unusable state may throw
                // here and is then released rather than handed out.
                mp.isPlaying();
            } catch (Exception e) {
                // 异常后交给后台线程释放，并继续获取下一个候选
                scheduleRelease(mp);
                continue;
            }

            synchronized (lock) {
                activePlayers.add(mp);
            }
            stats();
            return mp;
        }

        // No usable idle player is left: with 5 or more players already active, the idle queue is
        // drained before another player is created.
        boolean outreach = false;
        synchronized (lock) {
            if (activePlayers.size() >= 5) {
                outreach = true;
            }
        }
        if (outreach) {
            drainIdle();
        }

        // A failed construction returns null, so callers must handle a null player.
        try {
            mp = new MediaPlayer();
        } catch (Exception e) {
            return null;
        }
        synchronized (lock) {
            activePlayers.add(mp);
            activePlayers.size();
        }
        return mp;
    }


    /**
     * Both counts are read under one lock, so the snapshot is consistent.
     */
    public PoolStats stats() {
        synchronized (lock) {
            return new PoolStats(idlePlayers.size(), activePlayers.size());
        }
    }

    /**
     *  在后台线程运行
     *
     */
    public void scheduleRelease(MediaPlayer player) {
        if (player == null) {
            return;
        }

        // Queues a PlayerReleaseTask on ExecutorHolder.executor, wrapped in SafeRunnable so a
        // failing release cannot escape into the executor.
        PlayerReleaseTask task = new PlayerReleaseTask(this, player);
        ExecutorHolder.executor.execute(new SafeRunnable(task));
    }


    /**
     * Only a player removed from the active set is reused; a second recycle of the same player
     * finds it absent and schedules its release.
     */
    public void recycle(MediaPlayer player) {
        if (player == null) {
            return;
        }

        boolean removed;
        synchronized (lock) {
            removed = activePlayers.remove(player);
        }
        // 未在活跃集，或已被回收过，按异常处理（释放）
        if (!removed) {
            scheduleRelease(player);
            return;
        }

        // Listeners and display are cleared, the player is stopped if playing, then reset, then
        // cleared again; any exception outside the inner stop guard abandons reuse.
        try {
            clearListeners(player);
            clearDisplay(player);
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (Exception ignore) {
                // stop 可能抛异常，忽略
            }
            player.reset();

            // reset 后再清一次
            clearDisplay(player);
            clearListeners(player);
        } catch (Exception e) {
            // 清理过程中任何异常，都转线程释放
            scheduleRelease(player);
            return;
        }

        boolean exceed;
        synchronized (lock) {
            // The idle cap is 3: with three players already idle, a fourth recycled player is
            // released instead of queued.
            exceed = idlePlayers.size() >= 3;
            if (!exceed) {
                idlePlayers.offer(player);
            }
            idlePlayers.size();
        }
        if (exceed) {
            scheduleRelease(player);
        }
    }

    /**
     * Each setter has its own guard, so a failing setDisplay still lets setSurface run.
     */
    public static void clearDisplay(MediaPlayer mp) {
        try {
            mp.setDisplay(null);
        } catch (Throwable ignore) {
        }
        try {
            mp.setSurface(null);
        } catch (Throwable ignore) {
        }
    }

    /**
     * One guard covers every setter: a Throwable from any of them skips the remaining ones and is
     * swallowed.
     */
    public static void clearListeners(MediaPlayer mp) {
        try {
            mp.setOnPreparedListener(null);
            mp.setOnErrorListener(null);
            mp.setOnVideoSizeChangedListener(null);
            mp.setOnCompletionListener(null);
            mp.setOnInfoListener(null);
            mp.setOnBufferingUpdateListener(null);
            mp.setOnSeekCompleteListener(null);
            mp.setOnTimedTextListener(null);
        } catch (Throwable ignore) {
        }
    }
}
