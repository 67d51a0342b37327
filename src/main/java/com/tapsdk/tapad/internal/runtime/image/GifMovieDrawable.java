/*
 * Plays DecodedImage.movie as a Drawable stretched to its bounds. start() sets playing and
 * schedules run() about 16 ms ahead. run() invalidates, which leads to draw(); draw() picks the
 * frame from elapsed time and schedules the next run while playing, so frames come roughly every
 * 16 ms, about 62 per second. stop() clears the flag and unschedules, and a runtime or memory
 * failure while drawing also stops playback.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class GifMovieDrawable extends Drawable implements Animatable, Runnable {
    public final DecodedImage image;
    public boolean playing;
    /**
     * Zero means not started yet. draw() sets it on the first frame when the drawable is drawn
     * without start().
     */
    public long startTimeMs;

    public GifMovieDrawable(DecodedImage image) {
        this.image = image;
    }

    @Override
    public void draw(Canvas canvas) {
        Movie movie = image.movie;
        if (movie == null) {
            return;
        }
        int saved = -1;
        try {
            long now = SystemClock.uptimeMillis();
            if (startTimeMs == 0L) {
                startTimeMs = now;
            }
            // Frame time wraps at the movie duration, and a non-positive duration falls back to
            // 1000 ms. For example, 2500 ms after start with a 1000 ms duration shows the frame at
            // 500 ms.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            movie.setTime((int) ((now - startTimeMs) % duration));
            Rect bounds = getBounds();
            // Clamping to 1 keeps the scale factors finite. A 100x50 movie in 200x200 bounds
            // scales by 2 and 4, so the aspect ratio is not kept.
            int sourceWidth = Math.max(1, movie.width());
            int sourceHeight = Math.max(1, movie.height());
            // saved stays -1 if save() throws, so the finally block only restores a save that
            // actually happened.
            saved = canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.scale(
                    bounds.width() / (float) sourceWidth,
                    bounds.height() / (float) sourceHeight);
            movie.draw(canvas, 0f, 0f);
            if (playing) {
                scheduleSelf(this, now + 16L);
            }
        } catch (RuntimeException | OutOfMemoryError e) {
            stop();
        } finally {
            if (saved >= 0) {
                try {
                    canvas.restoreToCount(saved);
                } catch (RuntimeException ignore) {
                }
            }
        }
    }

    /**
     * -1 tells the Drawable framework that there is no intrinsic size, which is the case while no
     * movie is present.
     */
    @Override
    public int getIntrinsicWidth() {
        try {
            Movie movie = image.movie;
            return movie == null ? -1 : movie.width();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    @Override
    public int getIntrinsicHeight() {
        try {
            Movie movie = image.movie;
            return movie == null ? -1 : movie.height();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * Alpha and color filter requests have no effect on the drawn frames.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        // Resetting the start time makes each start replay from the first frame. If scheduling
        // throws, playing is reverted.
        startTimeMs = SystemClock.uptimeMillis();
        try {
            scheduleSelf(this, startTimeMs + 16L);
        } catch (RuntimeException e) {
            playing = false;
        }
    }

    @Override
    public void stop() {
        playing = false;
        try {
            unscheduleSelf(this);
        } catch (RuntimeException ignore) {
        }
    }

    @Override
    public boolean isRunning() {
        return playing;
    }

    @Override
    public void run() {
        // A callback that arrives after stop() does nothing, so the draw-and-reschedule loop ends.
        if (!playing) {
            return;
        }
        try {
            invalidateSelf();
        } catch (RuntimeException e) {
            playing = false;
        }
    }
}
