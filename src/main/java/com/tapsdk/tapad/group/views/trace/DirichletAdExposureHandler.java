/*
 * Watches an ad view and decides when it counts as a valid exposure against the thresholds in a
 * DirichletExposureObject. Layout and scroll callbacks mark the ad as in view and queue a delayed
 * check on a single worker thread. Each check measures the visible rectangle, tests screen share,
 * ad share, width, video time and display time in that order, and resubmits itself on failure. On
 * success the listener is told on the view's thread. On success, detach or release,
 * tryRemoveListener stops the worker, reports the last failed condition if none succeeded,
 * unregisters the observers and resets the exposure object.
 */
package com.tapsdk.tapad.group.views.trace;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.tapsdk.tapad.DisplayBoundsUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 负责处理广告曝光事件的监听处理逻辑
 */
public class DirichletAdExposureHandler implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener,
        View.OnAttachStateChangeListener {

    private final WeakReference<View> weakView;                 // 需要监听的view
    private final OnExposureHandlerListener listener;       // 回调类
    boolean isExposure = false;                              //代表进入曝光条件的判断中, view在可以见范围内
    boolean isValidExposure = false;                         // 代表满足曝光条件，可以进行曝光
    private DirichletExposureObject exposureObject;         // 广告位曝光关联的数据对象
    /**
     * Created lazily with one thread, a three-slot queue and DiscardPolicy, so submissions the
     * queue cannot take are dropped silently; it is rebuilt if found shut down.
     */
    private ExecutorService executor;                       // 轮询检测View是否满足曝光条件的线程池
    private Pair<ExposureFieldType, Object> invalidPair;    // 记录最后一次不满足曝光条件

    // 是否已经注册监听
    private boolean isLayoutListenerAdded = false;
    private boolean isScrollListenerAdded = false;

    // 是否attach
    private boolean isViewWindowAttached = false;
    /**
     * Replaced together with the executor; trySubmitTask reads it to keep at most one check
     * waiting.
     */
    private ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<>(3);
    private int adVisibleArea = 0; // 曝光时广告露出面积
    private int width = 0;         // 广告宽

    // 上次计算时view的坐标
    float lastX = -5000;
    /**
     * Starting values far off-screen, so the first needCalculate call returns true for any
     * ordinary position.
     */
    float lastY = -5000;

    /**
     * @param weakView  需要监测的View
     * @param exposureObject 需要满足的广告数据对象
     * @param listener       曝光状态监听
     */
    public DirichletAdExposureHandler(final View weakView,
                                      DirichletExposureObject exposureObject,
                                      OnExposureHandlerListener listener) {
        // Only a weak reference is held, so the handler does not keep the view alive; later steps
        // check for a cleared reference.
        this.weakView = new WeakReference<>(weakView);
        this.listener = listener;
        this.exposureObject = exposureObject;
        try {
            // If the view is already attached, observers start now; otherwise
            // onViewAttachedToWindow starts them. Any exception here is swallowed, leaving the
            // handler without observers.
            weakView.addOnAttachStateChangeListener(this);
            isViewWindowAttached = weakView.isAttachedToWindow();
            tryStartViewTreeObserver();
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns true, and records the new position, only when the view moved at least 100 px on
     * either axis since the last true result; a cleared view gives false.
     */
    private boolean needCalculate() {
        View view = weakView.get();
        if (view == null) {
            return false;
        }
        float curX = view.getX();
        float curY = view.getY();
        if (Math.abs(curX - lastX) < 100 && Math.abs(curY - lastY) < 100) {
            return false;
        }
        lastX = curX;
        lastY = curY;
        return true;
    }

    /**
     * Runs on every layout or scroll. The first call sets isExposure and notifies the exposure
     * object through canAdDisplay. Each call then asks for a delayed check, which trySubmitTask
     * drops when one is already waiting. Once exposure is valid, nothing more happens.
     */
    private void onLayoutChange() {
        if (isValidExposure) return;
        if (!isExposure) {
            isExposure = true;
            exposureObject.canAdDisplay();
        }
        if (isExposure && !isValidExposure) {
            trySubmitTask(exposureObject.intervalMilli);
        }
    }

    /**
     * 尝试注册view-tree监测
     */
    private synchronized void tryStartViewTreeObserver() {
        // Nothing starts without an exposure object, an attached window and a live view.
        if (exposureObject == null) {
            return;
        }
        if (!isViewWindowAttached) {
            return;
        }
        View view = weakView.get();
        if (view == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();

        // Each listener is added at most once, tracked by its flag, so repeated starts do not
        // register duplicates; the executor is built only once the observer is alive.
        if (null != viewTreeObserver && viewTreeObserver.isAlive()) {
            if (!isLayoutListenerAdded) {
                viewTreeObserver.addOnGlobalLayoutListener(this);
                isLayoutListenerAdded = true;
            }
            if (!isScrollListenerAdded) {
                viewTreeObserver.addOnScrollChangedListener(this);
                isScrollListenerAdded = true;
            }
            if (executor == null || executor.isShutdown()) {
                queue = new ArrayBlockingQueue<>(3);
                executor = new ThreadPoolExecutor(1, 1,
                        1000, TimeUnit.MILLISECONDS,
                        queue, new ThreadPoolExecutor.DiscardPolicy());
            }
        }
    }

    /**
     * 尝试提交任务
     */
    private synchronized void trySubmitTask(long sleepTime) {
        // Keeps at most one check waiting. A check that is already running is not in the queue, so
        // one running and one waiting is the most there can be.
        if (!queue.isEmpty()) {
            return;
        }
        try {
            if (isValidExposure || !isViewWindowAttached) {
                return;
            }
            // After shutdown, execute hands the task to DiscardPolicy, which drops it without
            // error.
            if (isExposure && weakView.get() != null) {
                executor.execute(new ExposureRunnable(sleepTime));
            }
        } catch (Exception ignore) {

        }
    }

    private synchronized void tryValidExposure(Rect mRect) {
        View view = weakView.get();
        if (view == null) {
            return;
        }
        if (!isViewWindowAttached) {
            return;
        }
        // No visible part ends this check without a resubmit; a later layout or scroll schedules a
        // new one.
        if (!view.getGlobalVisibleRect(mRect)) {
            return;
        }
        Rect screen = new Rect();
        boolean b = DisplayBoundsUtils.getBounds(view.getContext(), screen);
        // When display bounds are known, mRect is cut down to them, and no overlap ends the check;
        // if they cannot be read, the uncut rectangle is used.
        if (b && !mRect.intersect(screen)) {
            return;
        }
        // These two values feed the percent and width tests in tryValidConditionExposure.
        adVisibleArea = mRect.width() * mRect.height();
        width = mRect.width();
        // A failed check retries after intervalMilli. Success notifies once, on the main
        // thread via the view, and then tears everything down.
        if (!tryValidConditionExposure(mRect)) {
            trySubmitTask(exposureObject.intervalMilli);
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onValidExposure();
                }
                tryRemoveListener();
            }
        });
    }

    /**
     * Tests the conditions in a fixed order and stops at the first failure, recording it in
     * invalidPair for tryRemoveListener to report; only a full pass sets isValidExposure.
     */
    private synchronized boolean tryValidConditionExposure(Rect mRect) {
        View view = weakView.get();
        if (view == null) {
            return false;
        }
        long milliTime = System.currentTimeMillis();
        // 记录未满足曝光条件的字段
        Map<String, String> logArgs = new HashMap<>();
        /// 屏幕曝光
        /// 计算屏幕占比
        if (exposureObject.needScreenAreaPercent) {
            int ScreenArea = 0;
            try {
                Context context = view.getContext();
                WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(displayMetrics);
                ScreenArea = displayMetrics.widthPixels * displayMetrics.heightPixels;
            } catch (Exception ignore) {

            }
            int percent = 100; // 获取不到屏幕面积时视为全部露出
            if (ScreenArea != 0) {
                // Integer percent of the screen covered. Example: 540x400 visible on a 1080x1920
                // screen gives 216000*100/2073600 = 10, which fails a threshold of 20.
                percent = adVisibleArea * 100 / ScreenArea;
            }
            if (percent >= exposureObject.screenAreaPercent) {

            } else {
                logArgs.put("screen_area_percent", String.valueOf(percent));
                invalidPair = new Pair<>(ExposureFieldType.SCREEN_AREA_PERCENT, percent);
                return false;
            }
        }
        // 广告占比
        if (exposureObject.needAdAreaPercent) {
            int widthInt = view.getWidth();
            int heightInt = view.getHeight();
            int adArea = widthInt * heightInt;
            int percent = 100;
            if (adArea != 0) {
                // Share of the view's own size that is visible. Example: 540x400 visible in a
                // 540x800 view gives 50; a zero-sized view counts as 100.
                percent = adVisibleArea * 100 / adArea;
            }
            if (percent >= exposureObject.adAreaPercent) {

            } else {
                logArgs.put("ad_area_percent", String.valueOf(percent));
                invalidPair = new Pair<>(ExposureFieldType.AD_AREA_PERCENT, percent);
                return false;
            }
        }
        /// 宽
        if (exposureObject.needAdWidthPixel) {
            if (width >= exposureObject.adWidthPixel) {

            } else {
                logArgs.put("ad_width_pixel", String.valueOf(width));
                invalidPair = new Pair<>(ExposureFieldType.AD_WIDTH_PIXEL, width);
                return false;
            }
        }
        /// 视频播放时间
        if (exposureObject.needVideoDisplayMilliseconds) {
            long milli = exposureObject.curVideoDisplayTime;
            long distance = milliTime - milli;
            // A curVideoDisplayTime of 0 means no video start time yet and always fails; otherwise
            // the time since that start must reach videoDisplayMilliseconds.
            if (milli == 0 || distance < exposureObject.videoDisplayMilliseconds) {
                // 还未获取到视频播放时间时记录为-1
                logArgs.put("video_play_milliseconds", String.valueOf(milli == 0 ? -1 : distance));
                invalidPair = new Pair<>(ExposureFieldType.VIDEO_PLAY_MILLISECONDS, distance);
                return false;
            }
        }
        /// 广告呈现时间
        if (exposureObject.needAdDisplayMilliseconds) {
            long distance = milliTime - exposureObject.curAdDisplayTime;
            if (distance < exposureObject.adDisplayMilliseconds) {
                // Queues the next check after the full adDisplayMilliseconds. The intervalMilli
                // resubmit in tryValidExposure then finds the queue occupied and returns, so this
                // longer delay wins.
                trySubmitTask(exposureObject.adDisplayMilliseconds);
                logArgs.put("ad_display_milliseconds", String.valueOf(distance));
                invalidPair = new Pair<>(ExposureFieldType.AD_DISPLAY_MILLISECONDS, distance);
                return false;
            }
        }
        isValidExposure = true;
        return true;
    }

    //********************************************listener区域*********************************************************************

    @Override
    public void onGlobalLayout() {
        onLayoutChange();
    }

    @Override
    public void onScrollChanged() {
        onLayoutChange();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Covers a view that was not yet attached when the handler was built.
        isViewWindowAttached = true;
        tryStartViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching ends tracking, with the same teardown and invalid report as release.
        isViewWindowAttached = false;
        tryRemoveListener();
    }
    //********************************************callback 区域********************************************************************

    public interface OnExposureHandlerListener {
        /**
         * 广告已经满足曝光条件
         */
        void onValidExposure();

        /**
         * 广告还未满足曝光条件
         */
        void onInvalidExposure(ExposureFieldType invalidField, Object invalidValue);
    }

    /**
     * Tears down, then clears the weak reference, so later callbacks and queued checks find no
     * view and stop.
     */
    public void release() {
        tryRemoveListener();
        weakView.clear();
    }

    public synchronized void tryRemoveListener() {
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts a sleeping ExposureRunnable; its exception is swallowed, so
            // that check never runs.
            executor.shutdownNow();
        }
        // 返回是否满足曝光条件
        if (!isValidExposure && invalidPair != null && listener != null) {
            // Reports only the most recent failed condition, and only if no valid exposure
            // happened.
            listener.onInvalidExposure(invalidPair.first, invalidPair.second);
        }
        // 判断view节点上只是否还存在监听，如果存在就需要移除
        // view释放了外部会做弱引用处理，只要view == null则后续的调用不需要处理
        View view = weakView.get();
        if (view != null) {
            try {
                view.removeOnAttachStateChangeListener(this);
            } catch (Exception ignore) {
            }
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (null != viewTreeObserver && viewTreeObserver.isAlive()) {
                if (isLayoutListenerAdded) {
                    try {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                        isLayoutListenerAdded = false;
                    } catch (Exception ignore) {
                    }
                }
                if (isScrollListenerAdded) {
                    try {
                        viewTreeObserver.removeOnScrollChangedListener(this);
                        isScrollListenerAdded = false;
                    } catch (Exception ignore) {
                    }
                }
            }
        }
        // Reset runs on every teardown, even when the view is already gone.
        exposureObject.reset();
    }

    /**
     * Runs on the worker thread: it waits sleepTime, then checks visibility unless exposure became
     * valid in the meantime.
     */
    public class ExposureRunnable implements Runnable {
        private final long sleepTime;

        public ExposureRunnable(long sleepTime) {
            this.sleepTime = sleepTime;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(sleepTime);
                if (isExposure) {
                    final Rect mRect = new Rect();
                    if (isValidExposure) {
                        return;
                    }
                    tryValidExposure(mRect);
                }
            } catch (Exception ignore) {

            }
        }
    }
}
