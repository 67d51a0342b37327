/*
 * Captures an Activity's window into a Bitmap and reports the bitmap, or an error code, to a
 * ScreenshotCallback through ThreadManager.asyncExecute. capture checks the activity and window,
 * then takes a size from the decor view, then its root view, then the measured size. On Android O
 * and later it requests a full-size PixelCopy answered on a private HandlerThread. If that copy
 * fails or throws, it falls back to drawing the view onto a canvas; older versions draw directly.
 * Successful bitmaps pass through compressBitmap, which shrinks them within calculateScale's
 * limits and converts them to RGB_565.
 */
package com.tapsdk.tapad.group.tracking;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import com.tapsdk.tapad.group.config.ThreadManager;

public final class DirichletActivityScreenshot {

    /**
     * Codes passed to onError: 1 for a finishing or destroyed activity or a null window, 2 when no
     * positive size is found, and 3 when bitmap creation or drawing fails.
     */
    public static final int ERROR_VIEW_NOT_READY = 2;
    public static final int ERROR_CAPTURE_FAILED = 3;
    /**
     * Built during class initialization. The PixelCopy listener runs on this handler's thread, so
     * fallback drawing and the reporting that follows start there, not on the caller's thread.
     */
    private static final Handler PIXEL_COPY_HANDLER = createPixelCopyHandler();
    /**
     * The long side is capped at 720 pixels unless that would push the short side below 360;
     * calculateScale gives the short-side floor priority.
     */
    private static final int MAX_BITMAP_LONG_SIDE = 720;
    private static final int MIN_BITMAP_SHORT_SIDE = 360;
    // 使用RGB_565格式，内存占用减半
    private static final Bitmap.Config COMPRESSED_CONFIG = Bitmap.Config.RGB_565;

    public static final int ERROR_INVALID_ACTIVITY = 1;

    private DirichletActivityScreenshot() {
    }

    /**
     * Returns a factor of at most 1. For 1080x2400, the long-side factor 720/2400 = 0.3 would make
     * the short side 324, below 360, so the factor becomes 360/1080 ≈ 0.333, giving 360x800. For
     * 300x1000 the floor would need 1.2, which is capped at 1, so the size is unchanged.
     */
    private static float calculateScale(int originalWidth, int originalHeight) {
        int longerSide = Math.max(originalWidth, originalHeight);
        if (longerSide <= MAX_BITMAP_LONG_SIDE) {
            return 1f;
        }

        int shorterSide = Math.min(originalWidth, originalHeight);
        float longSideScale = MAX_BITMAP_LONG_SIDE / (float) longerSide;
        float scale = longSideScale;
        if (shorterSide > 0 && shorterSide * scale < MIN_BITMAP_SHORT_SIDE) {
            scale = MIN_BITMAP_SHORT_SIDE / (float) shorterSide;
            if (scale >= 1f) {
                scale = 1f;
            }
        }

        return scale;
    }

    /**
     * activity must be non-null. Even early rejections go through notifyError, so every outcome
     * reaches the callback through ThreadManager rather than on this call stack.
     */
    public static void capture(final Activity activity, final ScreenshotCallback callback) {
        if (activity.isFinishing() || isActivityDestroyed(activity)) {
            notifyError(callback, ERROR_INVALID_ACTIVITY, "Activity is finishing or destroyed.", null);
            return;
        }

        final Window window = activity.getWindow();
        if (window == null) {
            notifyError(callback, ERROR_INVALID_ACTIVITY, "Activity window is null.", null);
            return;
        }

        final View view = window.getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();

        // 如果 decorView 尺寸无效，尝试使用 rootView 的尺寸
        if (width <= 0 || height <= 0) {
            View rootView = view.getRootView();
            if (rootView != null) {
                width = rootView.getWidth();
                height = rootView.getHeight();
            }
        }

        // 如果 decorView 和 rootView 都无效，尝试使用 measuredWidth 和 measuredHeight
        if (width <= 0 || height <= 0) {
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }

        if (width <= 0 || height <= 0) {
            notifyError(callback, ERROR_VIEW_NOT_READY, "View size is invalid.", null);
            return;
        }

        // PixelCopy.request with a Window needs API 26; it copies what is on screen rather than
        // redrawing the views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            captureWithPixelCopy(window, view, width, height, callback);
            return;
        }

        // Below API 26 the view is drawn synchronously on the calling thread.
        Bitmap bitmap = captureFromView(view, width, height);
        if (bitmap != null) {
            notifySuccess(callback, bitmap);
        } else {
            notifyError(callback, ERROR_CAPTURE_FAILED, "Failed to capture view.", null);
        }
    }

    /**
     * Scales before drawing, so the bitmap is allocated at its final size, and Math.max keeps each
     * side at least 1 after rounding. For 1080x2400 the factor of about 0.333 gives a 360x800
     * bitmap, and the canvas transform fits the whole view into it. Returns null on out-of-memory
     * or on a drawing failure.
     */
    private static Bitmap captureFromView(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }

        float scale = calculateScale(width, height);
        final int bitmapWidth = Math.max(1, Math.round(width * scale));
        final int bitmapHeight = Math.max(1, Math.round(height * scale));

        // 创建RGB_565格式的bitmap，内存占用是ARGB_8888的一半
        final Bitmap captureBitmap;
        try {
            captureBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, COMPRESSED_CONFIG);
        } catch (OutOfMemoryError error) {
            // 内存不足
            return null;
        }

        final Canvas canvas = new Canvas(captureBitmap);
        try {
            if (scale < 1f) {
                canvas.scale(scale, scale);
            }
            view.draw(canvas);
        } catch (Exception error) {
            // 如果绘制失败，回收bitmap并返回null
            captureBitmap.recycle();
            return null;
        }

        return captureBitmap;
    }

    /**
     * Allocates a full-size ARGB_8888 target and leaves downscaling to compressBitmap inside
     * notifySuccess. pixelBitmap is recycled in every branch that does not pass it on to
     * notifySuccess.
     */
    private static void captureWithPixelCopy(
            final Window window,
            final View view,
            final int width,
            final int height,
            final ScreenshotCallback callback
    ) {
        // 创建临时bitmap用于PixelCopy（使用ARGB_8888格式）
        final Bitmap pixelBitmap;
        try {
            pixelBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError error) {
            notifyError(callback, ERROR_CAPTURE_FAILED, "Out of memory when creating bitmap.", error);
            return;
        }

        final PixelCopy.OnPixelCopyFinishedListener listener = new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int copyResult) {
                if (copyResult == PixelCopy.SUCCESS) {
                    // 直接使用捕获的bitmap
                    notifySuccess(callback, pixelBitmap);
                    return;
                }

                // PixelCopy失败，降级到View截图
                Bitmap fallbackBitmap = captureFromView(view, width, height);
                if (fallbackBitmap != null) {
                    // 回收PixelCopy创建的临时bitmap
                    pixelBitmap.recycle();
                    notifySuccess(callback, fallbackBitmap);
                } else {
                    pixelBitmap.recycle();
                    notifyError(callback, ERROR_CAPTURE_FAILED, "PixelCopy failed: " + copyResult, null);
                }
            }
        };

        try {
            PixelCopy.request(window, pixelBitmap, listener, PIXEL_COPY_HANDLER);
        } catch (Exception error) {
            // PixelCopy调用失败，降级到View截图
            Bitmap fallbackBitmap = captureFromView(view, width, height);
            // Recycled before reporting, because neither branch below passes it on.
            pixelBitmap.recycle();
            if (fallbackBitmap != null) {
                notifySuccess(callback, fallbackBitmap);
            } else {
                notifyError(callback, ERROR_CAPTURE_FAILED, "PixelCopy request failed.", error);
            }
        }
    }


    /**
     * Returns either the source itself or a new RGB_565 copy at the calculateScale size. The
     * source is recycled only when the copy succeeds; on any failure it is returned intact. A
     * 360x800 RGB_565 bitmap from captureFromView gets factor 1 and is returned as is. A 600x700
     * ARGB_8888 PixelCopy result is copied at the same size only to change its format.
     */
    private static Bitmap compressBitmap(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return source;
        }

        final int originalWidth = source.getWidth();
        final int originalHeight = source.getHeight();
        if (originalWidth <= 0 || originalHeight <= 0) {
            return source;
        }

        float scale = calculateScale(originalWidth, originalHeight);

        // 如果不需要压缩，直接返回原图
        if (scale >= 0.999f && source.getConfig() == COMPRESSED_CONFIG) {
            return source;
        }

        // Truncates instead of rounding as captureFromView does, so a side can come out one pixel
        // smaller.
        final int targetWidth = Math.max(1, (int) (originalWidth * scale));
        final int targetHeight = Math.max(1, (int) (originalHeight * scale));

        // 创建压缩后的bitmap
        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, COMPRESSED_CONFIG);

            // 绘制到新的bitmap
            Canvas canvas = new Canvas(scaledBitmap);
            // FILTER_BITMAP_FLAG enables bitmap filtering, so the shrunk image is smoothed instead
            // of sampled from the nearest pixel.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            Rect srcRect = new Rect(0, 0, originalWidth, originalHeight);
            Rect dstRect = new Rect(0, 0, targetWidth, targetHeight);
            canvas.drawBitmap(source, srcRect, dstRect, paint);

            // 回收原始bitmap释放内存
            source.recycle();

            return scaledBitmap;
        } catch (OutOfMemoryError error) {
            // 内存不足时，返回原图
            if (scaledBitmap != null) {
                scaledBitmap.recycle();
            }
            return source;
        } catch (Exception error) {
            // 压缩失败时，返回原图
            if (scaledBitmap != null) {
                scaledBitmap.recycle();
            }
            return source;
        }
    }

    /**
     * The thread is started once and never quit.
     */
    private static Handler createPixelCopyHandler() {
        HandlerThread handlerThread = new HandlerThread("dirichlet_pixel_copy");
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    private static boolean isActivityDestroyed(Activity activity) {
        return activity.isDestroyed();
    }

    private static void notifyError(final ScreenshotCallback callback, final int code, final String message, final Throwable throwable) {
        ThreadManager.asyncExecute(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, message);
            }
        });
    }

    /**
     * Compression runs inside the queued task, so scaling does not run on the thread that produced
     * the bitmap. onSuccess may receive a different object than bitmap, in which case the original
     * has been recycled.
     */
    private static void notifySuccess(final ScreenshotCallback callback, final Bitmap bitmap) {
        ThreadManager.asyncExecute(new Runnable() {
            @Override
            public void run() {
                // 在后台线程执行压缩
                final Bitmap compressedBitmap = compressBitmap(bitmap);
                callback.onSuccess(compressedBitmap);
            }
        });
    }

    public interface ScreenshotCallback {
        void onSuccess(Bitmap bitmap);

        void onError(int errorCode, String message);
    }
}
