/*
 * Runs ad videos on MediaPlayer sessions kept in a SparseArray by caller index, and ties each
 * session's prepare, start, pause, error and release steps to its VideoHostLayout and to audio
 * focus. prepareDataSource starts an async prepare guarded by a 30 s timeout, and onPrepared
 * starts playback once the session is both pending and visible. startPlayback asks for transient
 * focus when the session is audible, then runs a worker thread that samples progress every 250 ms
 * and posts each sample to the main thread. Errors and timeouts share a budget of three retries
 * through resetPlayer, after which reportError marks the session failed for good. releasePlayer
 * marks the session released, cancels its tasks, and hands its player to a single daemon thread
 * that returns it to MediaPlayerPool.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.internal.video.MediaPlayerPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** 视频播放管理器 */
public final class VideoPlayerManager {
    /**
     * One daemon thread runs player teardown in order, which keeps listener clearing and pool
     * recycling off the caller's thread; being a daemon, it does not keep the process alive.
     */
    public static final ExecutorService releaseExecutor =
            Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "DirichletVideoRelease");
                thread.setDaemon(true);
                return thread;
            });
    public final Context context;
    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Every timeout, retry and attach task, every progress update and every error report that
     * starts on another thread is posted to this main-looper handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Public per-index methods, pauseAll, setAllVolume and releaseAll lock on this array. Player
     * callbacks and handler tasks change session flags without this lock.
     */
    public final SparseArray<AdSession> players = new SparseArray<>();
    public final AtomicInteger generationCounter = new AtomicInteger(1);

    // 音频焦点状态跟踪
    public boolean hasAudioFocus = false;

    /**
     * All listeners may be null; each call site checks before use.
     */
    public CompletionListener completionListener;
    public ProgressListener progressListener;
    public ErrorListener errorListener;
    public StatusListener statusListener;
    public PreparedListener preparedListener;
    public VideoSizeListener videoSizeListener;
    public PlayStartListener playStartListener;

    public VideoPlayerManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // GAIN restores each session's volume and resumes players that pauseAll paused. A
        // permanent loss pauses and gives up focus. A transient loss pauses but keeps
        // hasAudioFocus. Ducking caps the volume at 0.2.
        this.audioFocusListener = focusChange -> {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    hasAudioFocus = true;
                    setAllVolume(1.0f);
                    resumePendingPlayers();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    hasAudioFocus = false;
                    pauseAll(true);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    pauseAll(false);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    setAllVolume(0.2f);
                    break;
            }
        };
        // 延迟预热播放器对象池
        mainHandler.postDelayed(VideoPlayerManager::prewarmPlayerPool, 1000);
    }

    /**
     * Stores the volume on the session, because setAllVolume later uses it as a ceiling. Focus is
     * requested only for a playing, audible session, so setting volume 0 never takes focus.
     */
    public void setVolume(float volume, int index) {
        synchronized (players) {
            AdSession session = players.get(index);
            if (session == null || session.released) return;
            session.volume = volume;
            session.player.setVolume(volume, volume);
            if (session.playing && volume > 0f && !hasAudioFocus) {
                hasAudioFocus = audioManager.requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
        }
    }

    /**
     * Chooses by state. Prepared, visible and idle starts now; prepared but hidden becomes a
     * pending start plus an attach retry; unprepared becomes a pending start, prepares if visible
     * and idle, and retries the attach if hidden. A session that is prepared, visible and already
     * playing is left as is.
     */
    public void updatePlaybackState(int index) {
        synchronized (players) {
            AdSession session = players.get(index);
            if (session == null || session.released || session.failed) return;
            if (session.prepared && session.visible && !session.playing) {
                startPlayback(session, index);
            } else if (session.prepared && !session.visible) {
                session.startPending = true;
                attemptStart(session, index);
            } else if (!session.prepared) {
                session.startPending = true;
                if (session.visible && !session.preparing && session.dataSource != null) {
                    prepareDataSource(session, index);
                }
                if (!session.visible) {
                    attemptStart(session, index);
                }
            }
        }
    }

    /**
     * Acts only on sessions that pauseAll flagged. Visible ones restart directly; hidden ones get
     * resumeOnFocus so resumeOrPrepare resumes them once shown. Sessions skipped as unprepared
     * keep resumePending for a later focus gain.
     */
    public void resumePendingPlayers() {
        synchronized (players) {
            for (int i = 0; i < players.size(); i++) {
                int idx = players.keyAt(i);
                AdSession session = players.valueAt(i);
                if (session == null || !session.resumePending) continue;
                if (!session.prepared || session.released || session.failed) continue;
                if (session.visible) {
                    startPlayback(session, idx);
                } else {
                    session.resumeOnFocus = true;
                    attemptStart(session, idx);
                }
                session.resumePending = false;
            }
        }
    }

    /**
     * Clearing both pending flags first stops a later prepare or visibility change from starting
     * this session again.
     */
    public void pausePlayer(int index) {
        synchronized (players) {
            AdSession session = players.get(index);
            if (session == null || session.released) return;
            session.startPending = false;
            session.resumeOnFocus = false;

            // Asks the player as well as the flag because session.playing can lag behind; pausing
            // goes ahead if either source says it is playing.
            boolean shouldPause = false;
            try {
                shouldPause = session.player.isPlaying();
            } catch (Exception ignored) {
                // 状态查询异常时回退到 session.playing
            }
            if (!session.playing && !shouldPause) return;
            try {
                session.player.pause();
            } catch (Exception ignored) {
                // 暂停失败时仍按已停止处理
            } finally {
                // The finally block runs even when pause throws, so progress tracking always
                // stops.
                session.playing = false;
                session.progressStopped = true;
                // Nulling progressThread before the interrupt makes the worker's identity check
                // fail, so a worker that misses the interrupt still exits on its next pass.
                Thread t = session.progressThread;
                session.progressThread = null;
                if (t != null) t.interrupt();
            }
        }
    }

    /**
     * Cancels the retry and prepare-timeout tasks first, so none of them can re-prepare the player
     * after the stop. reset returns the player to idle, so prepareDataSource must run again before
     * the next play.
     */
    public void stopPlayer(int index) {
        synchronized (players) {
            AdSession session = players.get(index);
            if (session == null || session.released) return;
            try {
                Runnable retryTask = session.retryTask;
                if (retryTask != null) {
                    mainHandler.removeCallbacks(retryTask);
                    session.retryTask = null;
                }
                // errored is cleared so that a later onError counts as a new failure instead of
                // being swallowed by its duplicate guard.
                session.errored = false;
                session.startPending = false;
                session.resumeOnFocus = false;
                if (session.prepareTimeoutTask != null) {
                    mainHandler.removeCallbacks(session.prepareTimeoutTask);
                    session.prepareTimeoutTask = null;
                }
                try {
                    session.player.stop();
                } catch (IllegalStateException ignored) {
                    // An idle, preparing or failed player cannot stop; reset still applies.
                }
                session.player.reset();
                session.preparing = false;
                session.prepared = false;
                resetPendingFlag(session);
            } catch (Exception ignored) {
                // 停止失败时仍按已停止处理
            } finally {
                session.playing = false;
                session.progressStopped = true;
                Thread t = session.progressThread;
                session.progressThread = null;
                if (t != null) t.interrupt();
            }
        }
    }

    /**
     * Tasks capture the host generation when they are scheduled; once the host reports a different
     * generation, or the session is released or has no host, those tasks stop.
     */
    public static boolean isCurrentGeneration(AdSession session, int generation) {
        if (session == null || session.released) return false;
        VideoHostLayout layout = session.videoHost;
        return layout != null && layout.getGeneration() == generation;
    }

    // ── MediaPlayer 生命周期管理 ──

    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Every callback captures this session and index and routes into the handlers below. Info and
     * size events are dropped once the session is released or failed.
     */
    public void bindListeners(AdSession session, int index) {
        session.player.setOnPreparedListener(mp -> onPrepared(session, index, mp));
        session.player.setOnCompletionListener(mp -> onPlaybackCompleted(session, index, mp));
        session.player.setOnErrorListener((mp, what, extra) -> onError(session, index, mp, what, extra));
        session.player.setOnInfoListener((mp, what, extra) -> {
            if (session.released || session.failed) return false;
            // The first rendered frame marks the session as rendering; returning true tells the
            // player that the event was handled.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                ensureRendering(session, index);
                return true;
            }
            return false;
        });
        session.player.setOnVideoSizeChangedListener((mp, w, h) -> {
            if (session.released || session.failed) return;
            updateVideoSize(index, session, w, h);
        });
    }

    /**
     * Any exception from setDataSource or prepareAsync fails the session for good through
     * reportError, with no retry. On success the result arrives in onPrepared, which cancels the
     * timeout.
     */
    public void prepareDataSource(AdSession session, int index) {
        if (session.released || session.failed) return;
        try {
            MediaPlayer player = session.player;
            String path = session.dataSource;
            try {
                // Tries to map the source to a local asset file; if that throws IOException, the
                // string is passed to the player as given.
                path = LocalAssetReader.toLocalAssetFile(path).getAbsolutePath();
            } catch (IOException ignored) {
                // 无法解析为本地文件时使用原始路径
            }
            player.setDataSource(path);
            session.preparing = true;
            session.prepareTimeoutTask = () -> onPrepareTimeout(session, index);
            // If onPrepared has not run after 30000 ms, onPrepareTimeout retries or fails the
            // session.
            mainHandler.postDelayed(session.prepareTimeoutTask, 30000);
            session.player.prepareAsync();
        } catch (Exception e) {
            reportError(index, session, -1, "Failed to set data source", e);
        }
    }

    /**
     * Playback starts here only when a start is pending and the host is visible. Otherwise the
     * session waits, prepared, for updatePlaybackState or resumeOrPrepare.
     */
    public void onPrepared(AdSession session, int index, MediaPlayer mp) {
        if (session.released || session.failed) return;
        if (session.prepareTimeoutTask != null) {
            mainHandler.removeCallbacks(session.prepareTimeoutTask);
            session.prepareTimeoutTask = null;
        }
        session.prepared = true;
        updateVideoSize(index, session, mp.getVideoWidth(), mp.getVideoHeight());
        if (preparedListener != null) preparedListener.onPrepared(index);
        if (session.startPending && session.visible) {
            session.startPending = false;
            startPlayback(session, index);
        }
    }

    /**
     * Returns true when the session is already rendering, released or failed, and false while it
     * cannot render yet. Surface-bound sessions count as renderable only while visible and
     * playing; others count as soon as they are prepared. Success shows the host view and resets
     * retryCount, which renews the error budget after a good start. It also fires playStart once
     * per rendering cycle, until resetPendingFlag clears rendering again.
     */
    public boolean ensureRendering(AdSession session, int index) {
        if (session.released || session.failed) return true;
        if (session.rendering) return true;
        if (!session.prepared || session.errored) return false;
        boolean renderable = !session.needsSurface || (session.visible && session.playing);
        if (!renderable) return false;
        session.rendering = true;
        VideoHostLayout layout = session.videoHost;
        if (layout != null) layout.showView();
        session.retryCount = 0;
        if (playStartListener != null) playStartListener.onPlayStart(index);
        return true;
    }

    public void startPlayback(AdSession session, int index) {
        if (session.released || session.failed) return;
        // A hidden session only records the start; resumeOrPrepare performs it when the host
        // becomes visible.
        if (!session.visible) {
            session.startPending = true;
            return;
        }
        // Focus is requested only for audible sessions, and a denied request does not stop
        // playback. For example, volume 0.5 without focus triggers a request, while volume 0 skips
        // it.
        if (session.volume > 0f && !hasAudioFocus) {
            hasAudioFocus = audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        try {
            session.player.start();
            session.playing = true;
            startProgressTracking(session, index);
        } catch (Exception e) {
            reportError(index, session, -1, "Failed to start playback", e);
        }
    }

    /**
     * Keeps startPending across the reset so the re-prepared player starts again in onPrepared. It
     * prepares only while visible; a hidden session is prepared later by resumeOrPrepare.
     */
    public void resetPlayer(AdSession session, int index) {
        if (session.released || session.failed) return;
        try {
            boolean keepPendingStart = session.startPending;
            session.player.reset();
            session.preparing = false;
            session.prepared = false;
            resetPendingFlag(session);
            session.errored = false;
            session.startPending = keepPendingStart;
            if (session.visible) {
                prepareDataSource(session, index);
            }
        } catch (Exception e) {
            session.errored = false;
            reportError(index, session, -1, "Failed to retry playback", e);
        }
    }

    public void onPlaybackCompleted(AdSession session, int index, MediaPlayer mp) {
        if (session.released || session.failed) return;
        // Looping restarts from 0 and leaves playing true, so the progress worker keeps running
        // through the wrap.
        if (session.looping) {
            try {
                mp.seekTo(0);
                mp.start();
            } catch (Exception e) {
                reportError(index, session, -1, "Failed to restart looping playback", e);
            }
            return;
        }
        session.playing = false;
        session.progressStopped = true;
        Thread t = session.progressThread;
        session.progressThread = null;
        if (t != null) t.interrupt();
        if (completionListener != null) completionListener.onIndex(index);
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener.
     */
    public boolean onError(AdSession session, int index, MediaPlayer mp, int what, int extra) {
        if (session.released || session.failed) return true;
        if (session.prepareTimeoutTask != null) {
            mainHandler.removeCallbacks(session.prepareTimeoutTask);
            session.prepareTimeoutTask = null;
        }
        // Repeated error events within one failure cycle are ignored until resetPlayer or
        // stopPlayer clears errored.
        if (session.errored) return true;
        // Records whether playback was wanted in any form; carried over in startPending, it lets
        // onPrepared after the retry restart playback.
        boolean shouldAutoResume = session.playing
                || session.startPending
                || session.resumeOnFocus
                || session.resumePending;
        session.errored = true;
        session.prepared = false;
        session.playing = false;
        resetPendingFlag(session);
        session.startPending = shouldAutoResume;
        session.resumeOnFocus = false;
        session.progressStopped = true;
        Thread t = session.progressThread;
        session.progressThread = null;
        if (t != null) t.interrupt();

        // Delay grows with the attempt: retryCount 1 waits 1000 ms, 2 waits 2000 ms, 3 waits 3000
        // ms, and a fourth error becomes a permanent failure. ensureRendering resets the count
        // after a successful start.
        if (session.retryCount < MAX_RETRY_COUNT) {
            String detail = "Error code: " + what + ", extra: " + extra;
            if (statusListener != null) statusListener.onStatus(index, what, detail);
            session.retryCount++;
            long delay = session.retryCount * 1000L;
            // Any earlier retry is cancelled so only one is pending at a time.
            if (session.retryTask != null) {
                mainHandler.removeCallbacks(session.retryTask);
                session.retryTask = null;
            }
            session.retryTask = () -> {
                // The task clears its own reference first, so later cancels do not target a task
                // that has already run.
                session.retryTask = null;
                if (!session.released && !session.failed) {
                    resetPlayer(session, index);
                }
            };
            mainHandler.postDelayed(session.retryTask, delay);
        } else {
            String detail = "Error code: " + what + ", extra: " + extra;
            reportError(index, session, what, detail, null);
        }
        return true;
    }

    /**
     * Shares retryCount with onError but retries at once, with no delay. resetPlayer discards the
     * in-flight prepare and, when visible, prepareDataSource posts a fresh timeout.
     */
    public void onPrepareTimeout(AdSession session, int index) {
        if (session.prepared || session.released || session.failed) return;
        if (session.retryCount < MAX_RETRY_COUNT) {
            if (statusListener != null) statusListener.onStatus(index, -1, "Prepare timeout");
            session.retryCount++;
            resetPlayer(session, index);
        } else {
            reportError(index, session, -1, "Prepare timeout", null);
        }
    }

    public void startProgressTracking(AdSession session, int index) {
        // Retires any earlier worker before starting a new one; the old worker also exits through
        // the identity check in its loop condition.
        session.progressStopped = true;
        Thread old = session.progressThread;
        session.progressThread = null;
        if (old != null) old.interrupt();
        if (session.released || session.failed) return;
        session.progressStopped = false;
        session.progressThread = new Thread(() -> {
            Thread thread = Thread.currentThread();
            // The loop keeps running only while this thread is still the session's current worker
            // and the session is playing, unreleased and not failed.
            while (!session.progressStopped && session.progressThread == thread
                    && session.playing && !session.released && !session.failed) {
                try {
                    if (session.prepared && !session.errored) {
                        // Milliseconds become seconds, for example 12500 ms gives 12.5.
                        float position = session.player.getCurrentPosition() / 1000f;
                        float duration = session.player.getDuration() / 1000f;
                        // For sessions that do not need a surface, reaching 0.05 s of position
                        // also counts as rendering start, alongside the rendering-start info
                        // event. For example, 40 ms (0.04) does not qualify and 50 ms does.
                        boolean shouldEnsure = !session.rendering && !session.needsSurface && position >= 0.05f;
                        mainHandler.post(() -> {
                            // The checks run again on the main thread, so a sample taken just
                            // before a pause, stop or release is dropped.
                            if (session.released || session.failed || session.progressStopped
                                    || session.progressThread != thread) return;
                            if (shouldEnsure) {
                                ensureRendering(session, index);
                            }
                            if (progressListener != null) progressListener.onProgress(index, position, duration);
                        });
                    }
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                } catch (Exception e) {
                    mainHandler.post(() -> {
                        if (!session.released && !session.failed && !session.progressStopped
                                && session.playing && session.progressThread == thread) {
                            reportError(index, session, -1, "Failed to query playback progress", e);
                        }
                    });
                    return;
                }
            }
        });
        session.progressThread.start();
    }

    // ── Surface 外层容器管理 ──

    public static void resumeOrPrepare(int index, AdSession session, VideoPlayerManager vpm) {
        // The host is visible now, so any pending attach retry and its counter are cleared.
        if (session.failed) return;
        if (session.attachRetryTask != null) {
            vpm.mainHandler.removeCallbacks(session.attachRetryTask);
            session.attachRetryTask = null;
        }
        session.attachRetries = 0;
        session.visible = true;
        // Any session not currently preparing and still holding a data source goes through
        // prepareDataSource, and onPrepared then starts it if a start is pending. Only sessions
        // with no data source reach the prepared branch below.
        if (!session.preparing && session.dataSource != null) {
            vpm.prepareDataSource(session, index);
        } else if (session.prepared) {
            if (session.startPending || session.resumeOnFocus) {
                boolean fromFocus = session.resumeOnFocus;
                session.startPending = false;
                session.resumeOnFocus = false;
                // Resuming after a focus or surface pause seeks to the current position, restarts
                // the player and starts tracking, without asking for audio focus. Other pending
                // starts go through startPlayback, which does ask.
                if (fromFocus) {
                    if (session.released || session.failed) return;
                    if (!session.visible) {
                        session.resumeOnFocus = true;
                        return;
                    }
                    try {
                        int pos = session.player.getCurrentPosition();
                        session.player.seekTo(pos);
                        session.player.start();
                        session.playing = true;
                        vpm.startProgressTracking(session, index);
                    } catch (Exception e) {
                        vpm.reportError(index, session, -1, "Failed to resume playback", e);
                    }
                    return;
                }
                vpm.startPlayback(session, index);
            }
        }
    }

    /**
     * Runs only for sessions that do not need a surface and that have a host. Resetting
     * attachRetries gives a fresh budget of three regenerations.
     */
    public void attemptStart(AdSession session, int index) {
        if (session.released || session.failed) return;
        if (session.needsSurface) return;
        VideoHostLayout layout = session.videoHost;
        if (layout == null) return;
        session.attachRetries = 0;
        scheduleAttachRetry(session, index, layout.getGeneration());
    }

    /**
     * Posts onAttachRetry after 120 ms, replacing any pending one; the captured generation is
     * checked again when the task runs.
     */
    public void scheduleAttachRetry(AdSession session, int index, int generation) {
        if (session.needsSurface
                || session.released || session.failed) return;
        // Schedules nothing unless the session is preparing, prepared, or waiting to start or
        // resume.
        if (!session.preparing && !session.prepared && !session.startPending && !session.resumeOnFocus) return;
        if (!isCurrentGeneration(session, generation)) return;
        if (!session.videoHost.isRenderable()) return;
        if (session.attachRetryTask != null) {
            mainHandler.removeCallbacks(session.attachRetryTask);
            session.attachRetryTask = null;
        }
        session.attachRetryTask = () -> onAttachRetry(session, index, generation);
        mainHandler.postDelayed(session.attachRetryTask, 120);
    }

    /**
     * Stops once the host is visible, since resumeOrPrepare has taken over, or after three
     * attempts. Each attempt regenerates the host and reschedules while the host is attached and
     * still hidden, so the most is three regenerations about 120 ms apart until attemptStart
     * resets the count.
     */
    public void onAttachRetry(AdSession session, int index, int generation) {
        session.attachRetryTask = null;
        if (session.released || session.failed) return;
        if (session.needsSurface) return;
        if (session.visible) return;
        if (!isCurrentGeneration(session, generation)) return;
        if (!session.videoHost.isRenderable()) return;
        if (session.attachRetries >= 3) {
            return;
        }
        session.attachRetries++;
        session.videoHost.regenerate();
        if (isCurrentGeneration(session, session.videoHost.getGeneration())
                && session.videoHost.isAttachedToWindow() && !session.visible) {
            scheduleAttachRetry(session, index, session.videoHost.getGeneration());
        }
    }

    /**
     * Marks the session hidden; a playing session is paused and flagged resumeOnFocus so that
     * resumeOrPrepare continues from the same position. A session that is already hidden and idle
     * only schedules an attach retry.
     */
    public static void suspendForSurface(VideoPlayerManager vpm, int index, AdSession session, int generation) {
        // Runs first on both paths: it clears rendering, so the next rendering start fires
        // playStart again, and takes a snapshot for surface-bound sessions.
        resetPendingFlag(session);
        if (!session.visible && !session.playing) {
            vpm.scheduleAttachRetry(session, index, generation);
            return;
        }
        session.visible = false;
        if (session.playing) {
            try {
                session.player.pause();
            } catch (Exception ignored) {
            }
            session.resumeOnFocus = true;
            session.playing = false;
            session.progressStopped = true;
            Thread t = session.progressThread;
            session.progressThread = null;
            if (t != null) t.interrupt();
        }
        vpm.scheduleAttachRetry(session, index, generation);
    }

    // ── VideoView 辅助方法 ──

    public void seekPlayer(float seconds, int index) {
        synchronized (players) {
            AdSession session = players.get(index);
            if (session == null || !session.prepared || session.released) return;
            // Seconds are truncated to whole milliseconds, for example 1.2345 becomes 1234.
            session.player.seekTo((int) (seconds * 1000));
        }
    }

    /**
     * Returns the size cached by updateVideoSize, which stays 0 until the player reports a
     * positive size.
     */
    public float getVideoWidth(int index) {
        synchronized (players) {
            AdSession session = players.get(index);
            if (session == null || session.released) return 0f;
            return session.videoWidth;
        }
    }

    public float getVideoHeight(int index) {
        synchronized (players) {
            AdSession session = players.get(index);
            if (session == null || session.released) return 0f;
            return session.videoHeight;
        }
    }

    /**
     * Returns 0 when the session is unprepared, errored or released, or when the player throws;
     * otherwise milliseconds become seconds, for example 90500 gives 90.5.
     */
    public float getDurationSeconds(int index) {
        synchronized (players) {
            AdSession session = players.get(index);
            if (session == null || !session.prepared || session.errored || session.released) return 0f;
            try {
                return session.player.getDuration() / 1000f;
            } catch (Exception e) {
                return 0f;
            }
        }
    }

    public void resumeAllPlayers() {
        resumePendingPlayers();
    }

    /**
     * A transient pause, so audio focus is kept.
     */
    public void onPause() {
        pauseAll(false);
    }

    /**
     * Copies the sessions and empties the map under the lock, then releases them outside it, so
     * each releasePlayer's session lock never nests inside the players lock.
     */
    public void releaseAll() {
        List<AdSession> sessions = new ArrayList<>();
        synchronized (players) {
            for (int i = 0; i < players.size(); i++) {
                AdSession session = players.valueAt(i);
                if (session != null) sessions.add(session);
            }
            players.clear();
        }
        for (AdSession session : sessions) {
            releasePlayer(session);
        }
        if (hasAudioFocus) {
            audioManager.abandonAudioFocus(audioFocusListener);
            hasAudioFocus = false;
        }
        MediaPlayerPool.getInstance().stats().toString();
    }

    // ── 内部辅助 ──

    public static void prewarmPlayerPool() {
        MediaPlayerPool pool = MediaPlayerPool.getInstance();
        final int POOL_SIZE = 2;
        // needed = min(2, 3 - idle count); for example, 2 idle gives 1, 3 idle gives 0, and a
        // negative value skips the loop. Players are created outside the lock.
        int needed;
        synchronized (pool.lock) {
            // 空闲池最多保留 3 个播放器
            needed = Math.min(POOL_SIZE, 3 - pool.idlePlayers.size());
        }
        List<MediaPlayer> created = new ArrayList<>();
        for (int i = 0; i < needed; i++) {
            try {
                created.add(new MediaPlayer());
            } catch (Exception e) {
                break;
            }
        }
        List<MediaPlayer> overflow = new ArrayList<>();
        // The cap is checked again under the lock because the pool may have filled in the
        // meantime; surplus players are handed to scheduleRelease.
        synchronized (pool.lock) {
            for (MediaPlayer mp : created) {
                if (pool.idlePlayers.size() < 3) {
                    pool.idlePlayers.offer(mp);
                } else {
                    overflow.add(mp);
                }
            }
        }
        for (MediaPlayer mp : overflow) {
            pool.scheduleRelease(mp);
        }
    }

    /**
     * Called before every reset, pause and error path: it clears rendering so the next start is
     * detected again, and captures a snapshot for surface-bound sessions that have a host.
     */
    public static void resetPendingFlag(AdSession session) {
        if (session == null) return;
        session.rendering = false;
        if (session.needsSurface && session.videoHost != null) {
            session.videoHost.captureSnapshot();
        }
    }

    public void updateVideoSize(int index, AdSession session, int width, int height) {
        // Non-positive sizes such as 0x0 are ignored. An unchanged size only re-applies the layout
        // to the host, while a new size is stored and reported; for example, 1280x720 reported
        // twice notifies the listener once.
        if (width <= 0 || height <= 0) return;
        if (session.videoWidth == width && session.videoHeight == height) {
            if (session.videoHost != null) {
                session.videoHost.videoWidth = width;
                session.videoHost.videoHeight = height;
                session.videoHost.applyVideoSize(session.videoHost.contentView);
            }
            return;
        }
        session.videoWidth = width;
        session.videoHeight = height;
        if (session.videoHost != null) {
            session.videoHost.videoWidth = width;
            session.videoHost.videoHeight = height;
            session.videoHost.applyVideoSize(session.videoHost.contentView);
        }
        if (videoSizeListener != null) videoSizeListener.onVideoSize(index, width, height);
    }

    /**
     * resumePending is set only when pause succeeds, so resumePendingPlayers does not restart
     * sessions whose pause threw. Focus is abandoned only for a permanent pause.
     */
    public void pauseAll(boolean releaseAudioFocus) {
        synchronized (players) {
            for (int i = 0; i < players.size(); i++) {
                AdSession session = players.valueAt(i);
                if (session == null || !session.playing || session.released || session.failed) continue;
                try {
                    session.player.pause();
                    session.resumePending = true;
                    players.keyAt(i);
                } catch (Exception ignored) {
                    // 暂停失败时仍按已停止处理
                } finally {
                    session.playing = false;
                    session.progressStopped = true;
                    Thread t = session.progressThread;
                    session.progressThread = null;
                    if (t != null) t.interrupt();
                }
            }
        }
        if (releaseAudioFocus && hasAudioFocus) {
            audioManager.abandonAudioFocus(audioFocusListener);
            hasAudioFocus = false;
        }
    }

    /**
     * Each session gets the lower of the requested and its own volume: ducking at 0.2 with a
     * session at 0.5 gives 0.2, a 1.0 gain gives 0.5, and a muted session stays at 0.
     */
    public void setAllVolume(float volume) {
        synchronized (players) {
            for (int i = 0; i < players.size(); i++) {
                AdSession session = players.valueAt(i);
                if (session != null && !session.released) {
                    float effective = Math.min(volume, session.volume);
                    session.player.setVolume(effective, effective);
                }
            }
        }
    }

    /**
     * Moves itself to the main thread first. Setting failed is terminal, because most methods
     * return early on it. Before the listener is told, the three pending tasks and the progress
     * worker are cancelled.
     */
    public void reportError(int index, AdSession session, int code, String message, Throwable throwable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> reportError(index, session, code, message, throwable));
            return;
        }
        if (session == null || session.released || session.failed) return;
        session.failed = true;
        session.errored = true;
        session.prepared = false;
        session.playing = false;
        resetPendingFlag(session);
        session.startPending = false;
        session.resumeOnFocus = false;
        session.resumePending = false;
        if (session.attachRetryTask != null) {
            mainHandler.removeCallbacks(session.attachRetryTask);
            session.attachRetryTask = null;
        }
        if (session.prepareTimeoutTask != null) {
            mainHandler.removeCallbacks(session.prepareTimeoutTask);
            session.prepareTimeoutTask = null;
        }
        if (session.retryTask != null) {
            mainHandler.removeCallbacks(session.retryTask);
            session.retryTask = null;
        }
        session.progressStopped = true;
        Thread t = session.progressThread;
        session.progressThread = null;
        if (t != null) t.interrupt();
        if (errorListener != null) {
            errorListener.onError(index, code, message);
        }
    }

    public void releasePlayerAsync(MediaPlayer mp) {
        releaseExecutor.execute(() -> releaseMediaPlayer(mp));
    }

    /**
     * Each step has its own try, so a throw in one does not skip the rest. Clearing the listeners
     * keeps callbacks from reaching a released session.
     */
    public void releaseMediaPlayer(MediaPlayer mp) {
        try {
            mp.setOnPreparedListener(null);
            mp.setOnCompletionListener(null);
            mp.setOnErrorListener(null);
            mp.setOnInfoListener(null);
            mp.setOnVideoSizeChangedListener(null);
            mp.setOnBufferingUpdateListener(null);
            mp.setOnSeekCompleteListener(null);
            mp.setOnTimedTextListener(null);
        } catch (Throwable ignored) {
        }
        try {
            mp.setDisplay(null);
        } catch (Throwable ignored) {
        }
        try {
            mp.setSurface(null);
        } catch (Throwable ignored) {
        }
        try {
            // If recycling throws, the player is removed from both pool lists and handed to
            // scheduleRelease instead.
            MediaPlayerPool.getInstance().recycle(mp);
        } catch (Throwable ignored) {
            MediaPlayerPool pool = MediaPlayerPool.getInstance();
            if (mp != null) {
                synchronized (pool.lock) {
                    pool.activePlayers.remove(mp);
                    pool.idlePlayers.remove(mp);
                }
                pool.scheduleRelease(mp);
            }
        }
    }

    /**
     * Locks on the session so that concurrent calls release it only once. Player, host and source
     * are nulled under the lock, then the view is removed on the main thread and the player is
     * released on the release thread.
     */
    public void releasePlayer(AdSession session) {
        if (session == null) return;
        MediaPlayer mp;
        VideoHostLayout layout;
        synchronized (session) {
            if (session.released) return;
            session.released = true;
            session.startPending = false;
            session.resumeOnFocus = false;
            session.resumePending = false;
            session.playing = false;
            if (session.retryTask != null) {
                mainHandler.removeCallbacks(session.retryTask);
                session.retryTask = null;
            }
            if (session.prepareTimeoutTask != null) {
                mainHandler.removeCallbacks(session.prepareTimeoutTask);
                session.prepareTimeoutTask = null;
            }
            if (session.attachRetryTask != null) {
                mainHandler.removeCallbacks(session.attachRetryTask);
                session.attachRetryTask = null;
            }
            session.progressStopped = true;
            Thread t = session.progressThread;
            session.progressThread = null;
            if (t != null) t.interrupt();
            mp = session.player;
            layout = session.videoHost;
            session.player = null;
            session.videoHost = null;
            session.dataSource = null;
        }
        removeViewOnMain(layout);
        if (mp != null) {
            releasePlayerAsync(mp);
        }
    }

    /**
     * Marks the host released and drops its listeners and snapshot before removing it from its
     * parent.
     */
    public static void detachView(View view) {
        if (view instanceof VideoHostLayout) {
            VideoHostLayout host = (VideoHostLayout) view;
            host.released = true;
            host.pendingAttach = false;
            host.surfaceListener = null;
            host.clearSnapshot();
            host.releaseView();
        }
        view.setOnClickListener(null);
        view.setOnTouchListener(null);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Runs inline on the main thread and otherwise posts there, because views may only be changed
     * on the main thread.
     */
    public void removeViewOnMain(View view) {
        if (view == null) return;
        Runnable detach = () -> detachView(view);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            detach.run();
        } else {
            mainHandler.post(detach);
        }
    }
}
