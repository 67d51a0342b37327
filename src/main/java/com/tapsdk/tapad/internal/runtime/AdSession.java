/*
 * Holds no logic of its own. The flags track where one handle stands in preparing, playing and
 * releasing, and the Runnable fields keep references to tasks posted for it.
 */
package com.tapsdk.tapad.internal.runtime;

import android.media.MediaPlayer;

/**
 * The state of one runtime video handle in {@link VideoPlayerManager}: its player, host view,
 * source and playback flags, plus the tasks pending on the main thread. Fields are changed by the
 * manager, under the session's own lock where it says so.
 */
public final class AdSession {
    public MediaPlayer player;
    public VideoHostLayout videoHost;
    /** Path or URL the player reads. */
    public String dataSource;
    public boolean autoPlay;
    public boolean looping;
    /**
     * 1 is full volume and 0 is silent.
     */
    public float volume = 1f;

    public boolean preparing;
    public boolean prepared;
    public boolean playing;
    public boolean visible;
    public boolean rendering;
    /** True while playback may not start before a surface is attached. */
    public boolean needsSurface;
    public boolean errored;
    public boolean failed;
    public boolean released;
    public boolean startPending;
    public boolean resumeOnFocus;
    public boolean resumePending;

    public int retryCount;
    public int attachRetries;
    public int videoWidth;
    public int videoHeight;

    public Runnable retryTask;
    public Runnable prepareTimeoutTask;
    public Runnable attachRetryTask;
    /**
     * volatile, unlike the other fields, so a stop written on one thread is seen on others without
     * the lock.
     */
    public volatile boolean progressStopped;
    public Thread progressThread;
}
