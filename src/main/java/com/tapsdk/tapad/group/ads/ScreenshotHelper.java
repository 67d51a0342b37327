/*
 * Captures the current activity's window as a small WebP screenshot and reports it, or a coded
 * failure, through MediationControl.reportFacts(52, ...). captureWhenReady asks a worker for a
 * per-track delay and schedules capture on the main thread. capture then takes pixels with
 * PixelCopy on API 26+ or by drawing the view. encodeInBackground hands the bitmap to the worker,
 * where encodeAndReport downsizes it, compresses it and sends it as Base64. Every bitmap is
 * recycled by whichever step last owns it, and the volatile released flag lets any stage abandon
 * the work from any thread.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;
import com.tapsdk.tapad.internal.utils.ActivityUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * 广告界面截图上报：延迟截取、后台线程编码。
 */
public final class ScreenshotHelper {

    /**
     * The long side is capped at MAX_SIDE, but a short side that would fall under MIN_SIDE wins
     * over the cap. For 1080x2400 the scale is 576/2400 = 0.24, giving 259x576. For 720x3200 the
     * scale 0.18 would give a short side of 129.6, so it becomes 256/720, giving 256x1138.
     */
    private static final float MAX_SIDE = 576f;
    private static final float MIN_SIDE = 256f;
    /** 5 级渐进质量。 */
    public static final int[] QUALITY_STEPS = {72, 64, 56, 48, 40};
    /**
     * 48 KiB limit on the raw compressed bytes, measured before Base64 encoding.
     */
    private static final int TARGET_BYTES = 49_152;

    /** 缩放与绘制路径统一使用 RGB_565。 */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;

    /**
     * Runs delayed captures and PixelCopy callbacks, so capture and onPixelCopyResult execute on
     * the main thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Once set, pending captures and encodes stop and failures go unreported. It is volatile
     * because the main thread and the worker both read it.
     */
    public volatile boolean released;

    public final void captureWhenReady(AbstractAdPresenter session, View rootView) {
        if (released) {
            return;
        }
        DirichletRuntime.getInstance().postToWorker(() -> {
            // The delay lookup runs on the worker. A non-positive delay means no screenshot is
            // taken for this track.
            long delayMs = NativeRequestBridge.queryDelayMs(session.getTrackId());
            if (delayMs <= 0L || released) {
                return;
            }
            MAIN_HANDLER.postDelayed(() -> capture(session, rootView), delayMs);
        }); // worker 不可用时静默跳过截图
    }

    public final void capture(AbstractAdTracker session, View rootView) {
        if (released) {
            return;
        }
        Activity activity = AppLifecycleTracker.instance.getCurrentActivity();
        if (ActivityUtils.isInvalid(activity)) {
            // Passes a delay of 0, so reportFailure adds no delay field to this report.
            reportFailure(session, rootView, activity, 1, "Activity is null or destroyed.", 0L);
            return;
        }

        long startTimeMillis = System.currentTimeMillis();
        // Bundles the session, view, activity and start time with this helper as sink, so
        // asynchronous callbacks can report or continue encoding.
        TimedAdEvent event = new TimedAdEvent(this, session, rootView, activity, startTimeMillis);

        if (activity.isFinishing() || activity.isDestroyed()) {
            event.reportEvent(1, "Activity is finishing or destroyed.");
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            event.reportEvent(1, "Activity window is null.");
            return;
        }
        View decorView = window.getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        // The decor view may not be laid out yet, so the size falls back first to its root view
        // and then to its measured size.
        if (width <= 0 || height <= 0) {
            View rv = decorView.getRootView();
            if (rv != null) {
                width = rv.getWidth();
                height = rv.getHeight();
            }
        }
        if (width <= 0 || height <= 0) {
            width = decorView.getMeasuredWidth();
            height = decorView.getMeasuredHeight();
        }
        if (width <= 0 || height <= 0) {
            event.reportEvent(2, "View size is invalid.");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // PixelCopy reads the rendered surface asynchronously. Older APIs draw the view
            // hierarchy synchronously into an already downsized bitmap.
            requestPixelCopy(window, decorView, width, height, event);
        } else {
            Bitmap bitmap = drawViewToBitmap(decorView, width, height);
            if (bitmap != null) {
                encodeInBackground(bitmap, session, rootView, activity, startTimeMillis);
            } else {
                event.reportEvent(3, "Failed to capture view.");
            }
        }
    }

    public final void encodeAndReport(Bitmap bitmap, AbstractAdTracker session, View rootView,
                                      Activity activity, long startTimeMillis) {
        if (released) {
            recycleBitmap(bitmap);
            return;
        }
        Bitmap exportBitmap = bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            if (srcWidth > 0 && srcHeight > 0) {
                float scale = 1f;
                int longSide = Math.max(srcWidth, srcHeight);
                if (longSide > MAX_SIDE) {
                    scale = MAX_SIDE / longSide;
                    int shortSide = Math.min(srcWidth, srcHeight);
                    if (shortSide > 0 && shortSide * scale < MIN_SIDE) {
                        scale = Math.min(1f, MIN_SIDE / shortSide);
                    }
                }
                // 已经是 RGB_565 且无需缩放时直接透传，省一次大 Bitmap 的复制
                if (scale < 0.999f || bitmap.getConfig() != BITMAP_CONFIG) {
                    Bitmap scaled = null;
                    try {
                        int targetW = Math.max(1, Math.round(srcWidth * scale));
                        int targetH = Math.max(1, Math.round(srcHeight * scale));
                        scaled = Bitmap.createBitmap(targetW, targetH, BITMAP_CONFIG);
                        Canvas scaleCanvas = new Canvas(scaled);
                        Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                        scaleCanvas.drawBitmap(bitmap, new Rect(0, 0, srcWidth, srcHeight),
                                new Rect(0, 0, targetW, targetH), scalePaint);
                        exportBitmap = scaled;
                        // The source is freed only after the copy succeeds. If creating or drawing
                        // the copy fails, the original is encoded unscaled.
                        recycleBitmap(bitmap);
                    } catch (OutOfMemoryError | Exception e) {
                        recycleBitmap(scaled);
                        exportBitmap = bitmap;
                    }
                }
            }
        }

        try {
            byte[] bytes = compressToBytes(exportBitmap);
            String base64 = bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
            // Base64 output is ASCII, so this equals base64.length(), about 4/3 of the compressed
            // byte count.
            int wireSize = base64.isEmpty() ? 0 : base64.getBytes(StandardCharsets.UTF_8).length;
            if (!base64.isEmpty()) {
                HashMap<String, Object> params = AdEventTracker.buildParams(session, 0, "", activity, rootView);
                params.put("ss_base64", base64);
                params.put("width", exportBitmap.getWidth());
                params.put("height", exportBitmap.getHeight());
                // Measured from capture start, so it includes the PixelCopy and worker queue time
                // as well as the encoding.
                params.put("delay", Math.max(0L, System.currentTimeMillis() - startTimeMillis));
                params.put("ss_size", wireSize);
                MediationControl.reportFacts(52, params);
                return;
            }
            reportFailure(session, rootView, activity, 3, "Screenshot encode failed.",
                    Math.max(0L, System.currentTimeMillis() - startTimeMillis));
        } catch (OutOfMemoryError | Exception e) {
            reportFailure(session, rootView, activity, 3, "Screenshot encode failed.",
                    Math.max(0L, System.currentTimeMillis() - startTimeMillis));
        } finally {
            // The caller gives up the bitmap on entry, so it is recycled here on success, on
            // failure and on exception alike.
            recycleBitmap(exportBitmap);
        }
    }

    /**
     * Called on MAIN_HANDLER when the copy completes. On any result other than SUCCESS it recycles
     * the copy target and retries by drawing rootView at the same size before reporting error 3.
     */
    public static void onPixelCopyResult(TimedAdEvent event, Bitmap bitmap, View rootView, int width, int height,
                                         int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            event.sink.encodeInBackground(bitmap, event.session, event.view, event.activity, event.startTimeMillis);
        } else {
            Bitmap bitmap2 = drawViewToBitmap(rootView, width, height);
            recycleBitmap(bitmap);
            if (bitmap2 != null) {
                event.sink.encodeInBackground(bitmap2, event.session, event.view, event.activity, event.startTimeMillis);
            } else {
                event.reportEvent(3, "PixelCopy failed: " + copyResult);
            }
        }
    }

    public final void encodeInBackground(Bitmap bitmap, AbstractAdTracker session, View rootView,
                                         Activity activity, long startTimeMillis) {
        // postToWorker returning false means encodeAndReport will never run, so the bitmap is
        // freed here and the failure reported at once.
        if (!DirichletRuntime.getInstance().postToWorker(() -> encodeAndReport(bitmap, session, rootView,
                activity, startTimeMillis))) {
            recycleBitmap(bitmap);
            reportFailure(session, rootView, activity, 3, "Screenshot worker unavailable.",
                    Math.max(0L, System.currentTimeMillis() - startTimeMillis));
        }
    }

    public final void reportFailure(AbstractAdTracker session, View rootView,
                                    Activity activity, int errorCode, String errorMsg, long delayMs) {
        if (released) {
            return;
        }
        HashMap<String, Object> params = AdEventTracker.buildParams(session, errorCode, errorMsg, activity, rootView);
        // A zero delay leaves the field out entirely.
        if (delayMs > 0L) {
            params.put("delay", delayMs);
        }
        MediationControl.reportFacts(52, params);
    }

    public static void requestPixelCopy(Window window, View rootView, int width, int height, TimedAdEvent event) {
        Bitmap bitmap;
        try {
            // The copy target is full window size in ARGB_8888. Downscaling happens later in
            // encodeAndReport.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            event.reportEvent(3, "Out of memory when creating bitmap.");
            return;
        }

        try {
            // The lambda captures bitmap, so the callback receives the same instance to encode or
            // recycle.
            PixelCopy.request(window, bitmap, (result) -> onPixelCopyResult(event, bitmap, rootView, width, height, result),
                    MAIN_HANDLER);
        } catch (Exception e) {
            Bitmap fallback = drawViewToBitmap(rootView, width, height);
            recycleBitmap(bitmap);
            if (fallback != null) {
                event.sink.encodeInBackground(fallback, event.session, event.view, event.activity, event.startTimeMillis);
            } else {
                event.reportEvent(3, "PixelCopy request failed.");
            }
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Returns a new RGB_565 bitmap already scaled by the same MAX_SIDE/MIN_SIDE rule, or null on
     * bad input or allocation or draw failure. The caller owns the result.
     */
    public static Bitmap drawViewToBitmap(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        float scale = 1f;
        int longSide = Math.max(width, height);
        if (longSide > MAX_SIDE) {
            scale = MAX_SIDE / longSide;
            int shortSide = Math.min(width, height);
            if (shortSide > 0 && shortSide * scale < MIN_SIDE) {
                scale = Math.min(1f, MIN_SIDE / shortSide);
            }
        }
        int targetW = Math.max(1, Math.round(width * scale));
        int targetH = Math.max(1, Math.round(height * scale));
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(targetW, targetH, BITMAP_CONFIG);
            Canvas canvas = new Canvas(bitmap);
            if (scale < 1f) {
                // Scaling the canvas makes view.draw render at full layout size into the smaller
                // bitmap.
                canvas.scale(scale, scale);
            }
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError | Exception e) {
            recycleBitmap(bitmap);
            return null;
        }
    }

    public static byte[] compressToBytes(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // API 30+ 使用 WEBP_LOSSY 明确走有损编码
        final Bitmap.CompressFormat format = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Bitmap.CompressFormat.WEBP_LOSSY
                : Bitmap.CompressFormat.WEBP;
        // 依次降低质量压缩，返回首个不超过目标大小的结果，否则返回其中最小的结果
        byte[] lastBytes = null;
        // Quality drops from 72 to 40. Failed or empty compressions are skipped, and if every step
        // fails the result is null.
        for (int i = 0; i < QUALITY_STEPS.length; i++) {
            final int quality = QUALITY_STEPS[i];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            boolean ok = bitmap.compress(format, quality, outputStream);
            byte[] bytes = ok ? outputStream.toByteArray() : null;
            if (bytes == null || bytes.length == 0) {
                continue;
            }
            // Tracks the smallest output seen, which is returned if no step fits under
            // TARGET_BYTES.
            if (lastBytes == null || bytes.length < lastBytes.length) {
                lastBytes = bytes;
            }
            if (bytes.length <= TARGET_BYTES) {
                return bytes;
            }
        }
        return lastBytes;
    }
}
