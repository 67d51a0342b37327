/*
 * Hosts a full-screen ad in an Activity whose state lives in one shared AdSession. onCreate checks
 * the intent extras and builds an AdController2 through AdControllerFactory. It then picks an
 * opaque or transparent window, requires the controller's AdRegistry entry to exist, builds the
 * layout and starts the session. Any missing extra or setup failure finishes the activity early.
 * onPause pauses the controller and drops the pending auto-close, while onDestroy releases video,
 * loader, icon, registry entry and timer and may report display time. The overlay's
 * PlaybackListener callbacks pause and resume video through the pausedByOverlay and playWhenReady
 * flags on the same video controller.
 */
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.AdController;
import com.tapsdk.tapad.AdController2;
import com.tapsdk.tapad.AdTracker;
import com.tapsdk.tapad.AdType2;
import com.tapsdk.tapad.AdModules;
import com.tapsdk.tapad.AdRegistry;
import com.tapsdk.tapad.internal.ui.overlay.AdOverlay;
import com.tapsdk.tapad.internal.ui.views.AppIconView;
import com.tapsdk.tapad.internal.ui.views.TapAdAppIconView;
import com.tapsdk.tapad.AdVideoController;
import com.tapsdk.tapad.AnalyticsClient;
import com.tapsdk.tapad.AdSession;
import com.tapsdk.tapad.AdResourceLoader;
import com.tapsdk.tapad.MediaController;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.RenderStyles;
import com.tapsdk.tapad.DisplayTimer;
import com.tapsdk.tapad.TouchMonitor;
import com.tapsdk.tapad.AdActivityInjector;
import com.tapsdk.tapad.AdControllerFactory;
import com.tapsdk.tapad.AdTimer;
import com.tapsdk.tapad.ReportBuilder;
import com.tapsdk.tapad.AdEvent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Stub Activity 基類 — 負責廣告 Activity 的生命週期管理與事件路由。
 */
public abstract class BaseStubActivity extends Activity implements AdOverlay.PlaybackListener {

    /**
     * Created right after super.onCreate and before any extra is checked, so it is non-null even
     * when onCreate finishes early. Its controller may then be null, which is why every later
     * callback null-checks each level.
     */
    public AdSession adSession;
    /**
     * Set only for ad type 1 with non-null ad info and null otherwise; every user of it skips the
     * null case.
     */
    public TouchMonitor touchMonitor;

    // ── 生命週期 ─────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android 8.0 方向修復（ActivityInfo UNSPECIFIED workaround）
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // On API 26 only, the platform's private ActivityInfo is reached by reflection and any
            // fixed screenOrientation is reset to unspecified before super.onCreate runs. A
            // reflection failure is swallowed and creation continues with the declared
            // orientation.
            try {
                Field mActivityInfo = Activity.class.getDeclaredField("mActivityInfo");
                mActivityInfo.setAccessible(true);
                ActivityInfo info = (ActivityInfo) mActivityInfo.get(this);
                if (info != null && info.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                }
                mActivityInfo.setAccessible(false);
            } catch (Exception ignored) {}
        }

        super.onCreate(savedInstanceState);
        adSession = new AdSession(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }

        // The ad info is stored in the session before its null check, so a null value stays in the
        // session when the activity finishes.
        AdInfo adInfo = bundle.getParcelable("data");
        adSession.adInfo = adInfo;
        if (adInfo == null) {
            finish();
            return;
        }
        AdRequest request = bundle.getParcelable("request");
        if (request == null) {
            finish();
            return;
        }

        // Integer.MIN_VALUE marks an absent c_id and finishes the activity; any real value,
        // including 0 or a negative number, passes.
        int cId = bundle.getInt("c_id", Integer.MIN_VALUE);
        adSession.cId = cId;
        if (cId == Integer.MIN_VALUE) {
            finish();
            return;
        }

        // A missing ad_type defaults to 1, which is also the only type that gets a TouchMonitor
        // below.
        int adType = bundle.getInt("ad_type", 1);
        adSession.adType = adType;

        AdController2 controller;
        // The controller is assigned to both the local and the session in one step; any factory
        // exception finishes the activity before a window style is set.
        try {
            controller = adSession.controller =
                    AdControllerFactory.create(this, adSession.adInfo, adSession.cId, adType);
        } catch (Exception e) {
            e.getMessage();
            finish();
            return;
        }

        // 依 renderStyles 決定使用不透明黑底或透明背景
        try {
            // A backgroundStyle of 0 gives an opaque black window; any other value, null
            // renderStyles or null controller ad info gives a transparent one. If applying either
            // style throws, the catch falls back to opaque black.
            AdInfo controllerAdInfo = controller.adInfo;
            if (controllerAdInfo != null) {
                RenderStyles renderStyles = controllerAdInfo.renderStyles;
                if (renderStyles != null && renderStyles.backgroundStyle == 0) {
                    AdActivityInjector.WindowStyle.applyOpaque(this);
                    getWindow().setBackgroundDrawableResource(android.R.color.black);
                } else {
                    AdActivityInjector.WindowStyle.applyTransparent(this);
                    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
            } else {
                AdActivityInjector.WindowStyle.applyTransparent(this);
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        } catch (Exception e) {
            AdActivityInjector.WindowStyle.applyOpaque(adSession.activity);
            adSession.activity.getWindow().setBackgroundDrawableResource(android.R.color.black);
        }

        // The controller's registryKey must already map to an entry in AdRegistry.entries. The
        // found value is kept as controller.registration, and onDestroy removes the key only when
        // that field is non-null, so finishing here leaves the registry untouched.
        Integer key = controller.registryKey;
        if ((controller.registration = AdRegistry.entries.get(key)) == null) {
            finish();
            return;
        }

        // The layout is built and handed to the session before the keep time is read. A keep time
        // of 5000, for example, is passed unchanged to scheduleClose, while 0, a negative value or
        // null ad info schedules no auto-close. Any exception in this block finishes the activity
        // without setting content.
        try {
            AdSession session = adSession;
            RelativeLayout layout = session.controller.createLayout();
            session.setupLayout(layout);
            AdInfo sessionAdInfo = session.controller.adInfo;
            long keepTime;
            if (sessionAdInfo != null) {
                keepTime = sessionAdInfo.interstitialAdKeepTime;
            } else {
                keepTime = 0L;
            }
            if (keepTime > 0L) {
                session.scheduleClose(keepTime);
            }
            session.start();

            // Touch tracking is limited to ad type 1 with ad info present; for any other type the
            // touch hooks below do nothing.
            touchMonitor = (adSession.adType == 1 && adSession.adInfo != null)
                    ? TouchMonitor.create(adSession.adInfo)
                    : null;
            setContentView(layout);
        } catch (Exception ignored) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        // The touch monitor starts before the session resumes, and both calls are skipped when
        // onCreate bailed out before creating them.
        super.onResume();
        if (touchMonitor != null) {
            touchMonitor.start();
        }
        if (adSession != null) {
            adSession.resume();
        }
    }

    @Override
    public final void onPause() {
        // Besides pausing the controller, this cancels the pending keep-time close and clears the
        // handler and runnable, so the close cannot fire while paused. With both fields null,
        // onDestroy then has nothing left to cancel.
        if (touchMonitor != null) {
            touchMonitor.stop();
        }
        super.onPause();
        AdSession session = adSession;
        if (session != null) {
            AdController2 controller = session.controller;
            if (controller != null) {
                controller.pause();
            }
            Handler handler = session.handler;
            if (handler != null) {
                Runnable closeRunnable = session.closeRunnable;
                if (closeRunnable != null) {
                    handler.removeCallbacks(closeRunnable);
                }
            }
            session.handler = null;
            session.closeRunnable = null;
        }
    }

    @Override
    public final void onDestroy() {
        // Teardown order matters: the close callback is dropped first, then the controller modules
        // are released, then the registry entry is removed and the session timer cancelled.
        if (touchMonitor != null) {
            touchMonitor.stop();
        }
        super.onDestroy();
        AdSession session = adSession;
        if (session != null) {
            Handler handler = session.handler;
            if (handler != null) {
                Runnable closeRunnable = session.closeRunnable;
                if (closeRunnable != null) {
                    handler.removeCallbacks(closeRunnable);
                }
            }
            session.handler = null;
            session.closeRunnable = null;

            AdController2 controller = session.controller;
            if (controller != null) {
                AdModules modules = controller.modules;
                if (modules != null) {
                    AdVideoController videoController = modules.videoController;
                    if (videoController != null) {
                        // Under the video controller's lock, the media controller field is cleared
                        // and playWhenReady set false before pausing and releasing it. A later
                        // resumeAd therefore cannot restart a released player.
                        synchronized (videoController) {
                            MediaController mediaController = videoController.mediaController;
                            videoController.mediaController = null;
                            videoController.playerListener = null;
                            videoController.playWhenReady = false;
                            if (mediaController != null) {
                                mediaController.pause();
                                mediaController.release();
                            }
                        }
                    }

                    // The loader is cancelled before its listener, task and target are cleared, so
                    // no completion callback reaches this destroyed activity.
                    AdResourceLoader resourceLoader = modules.resourceLoader;
                    if (resourceLoader != null) {
                        resourceLoader.cancel();
                        resourceLoader.listener = null;
                        resourceLoader.task = null;
                        resourceLoader.target = null;
                    }

                    // A final AdEvent is dispatched to the tracker's controller; any Throwable is
                    // swallowed so teardown continues.
                    AdTracker tracker = modules.tracker;
                    if (tracker != null) {
                        AdController adController = tracker.controller;
                        if (adController != null) {
                            try {
                                adController.dispatch(new AdEvent());
                            } catch (Throwable ignored) {}
                        }
                    }

                    // 尚未回報時，補報插屏廣告因 Activity 銷毀而關閉的展示時長
                    DisplayTimer displayTimer = modules.displayTimer;
                    // Sends the interstitial display time only when track-back data exists and
                    // nothing was reported yet. The reported flag is set first, so it stays set
                    // even when the client is disabled or the report throws, and no second report
                    // follows. Duration is now minus startTime; for example, a start of 1000 and a
                    // now of 4500 report 3500.
                    if (displayTimer != null) {
                        AdInfo timerAdInfo = displayTimer.adInfo;
                        if (timerAdInfo != null && timerAdInfo.trackBackData != null && !displayTimer.reported) {
                            displayTimer.reported = true;
                            long duration = System.currentTimeMillis() - displayTimer.startTime;
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("orientation", displayTimer.getOrientation());
                            params.put("render_type", "interstitial_graphic");
                            params.put("close_reason", "activity_destroy");
                            AnalyticsClient client = AnalyticsClient.getInstance();
                            AdInfo reportAdInfo = displayTimer.adInfo;
                            String trackBackPayload = reportAdInfo.trackBackData.trackData;
                            String trackId = reportAdInfo.trackId;
                            AdType2 reportAdType = AdType2.InterstitialAd;
                            // The report goes out only when the analytics client is enabled. The
                            // builder's track-back data, track id and ad type are combined with
                            // display_duration and the three extra params, and any exception is
                            // ignored.
                            if (client.enabled) {
                                try {
                                    client.report("cc205b35",
                                            (Map) new ReportBuilder().setTrackBackData(trackBackPayload)
                                                    .setTrackId(trackId).setAdType(reportAdType)
                                                    .put("display_duration", Long.valueOf(duration))
                                                    .putAll(params).build());
                                } catch (Exception ignored) {}
                            }
                        }
                    }

                    // The app icon's inner view is recycled only when both views exist; this
                    // assumes modules.views itself is non-null.
                    TapAdAppIconView appIconView = modules.views.appIconView;
                    if (appIconView != null) {
                        AppIconView iconView = appIconView.iconView;
                        if (iconView != null) {
                            iconView.recycle();
                        }
                    }
                }

                // The registry key is removed and registration cleared, so a repeated teardown
                // skips this step.
                if (controller.registration != null) {
                    try {
                        Integer key = controller.registryKey;
                        AdRegistry.entries.remove(key);
                    } catch (Throwable ignored) {}
                    controller.registration = null;
                }
            }

            // The session timer is cancelled and dropped, and the time record's timestamp is reset
            // to 0.
            AdTimer adTimer = session.adTimer;
            if (adTimer != null) {
                adTimer.cancel();
                session.adTimer = null;
            }
            session.timeRecord.timestamp = 0L;
        }
    }

    /**
     * The back key is swallowed without calling super, so it never closes the ad; closing has to
     * come from the ad UI or the keep-time timer.
     */
    @Override
    public final void onBackPressed() {
        // 禁止使用者以返回鍵關閉廣告
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is fed to the monitor before normal dispatch, and the view hierarchy's result
        // is returned unchanged.
        if (touchMonitor != null) {
            touchMonitor.handleEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // ── PlaybackListener ─────────────────────────────────────────────────────

    @Override
    public final void pauseAd() {
        // pausedByOverlay is set true even when no media controller exists, and the player is
        // paused only if it is currently playing.
        AdSession session = adSession;
        if (session != null) {
            AdController2 controller = session.controller;
            if (controller != null) {
                AdModules modules = controller.modules;
                if (modules != null) {
                    AdVideoController videoController = modules.videoController;
                    if (videoController != null) {
                        MediaController mediaController = videoController.mediaController;
                        if (mediaController != null) {
                            mediaController.player.isPlaying();
                        }
                        videoController.pausedByOverlay = true;
                        MediaController current = videoController.mediaController;
                        if (current != null && current.player.isPlaying()) {
                            videoController.mediaController.pause();
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing pausedByOverlay always happens, but playback restarts only when playWhenReady is
     * still true and a media controller exists. After onDestroy both conditions fail.
     */
    @Override
    public final void resumeAd() {
        AdSession session = adSession;
        if (session != null) {
            AdController2 controller = session.controller;
            if (controller != null) {
                AdModules modules = controller.modules;
                if (modules != null) {
                    AdVideoController videoController = modules.videoController;
                    if (videoController != null) {
                        videoController.pausedByOverlay = false;
                        if (videoController.playWhenReady) {
                            MediaController mediaController = videoController.mediaController;
                            if (mediaController != null) {
                                mediaController.start();
                            }
                        }
                    }
                }
            }
        }
    }
}
