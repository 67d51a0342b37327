/*
 * Hosts a portrait playable ad: a web view runs the game while this activity manages a loading
 * overlay, skip and volume controls, a reward countdown and a set of report-once callbacks.
 * onCreate reads the ad, the request and a callback id from the intent extras, fetches the
 * callback from a static registry, and finishes early if any of them is missing; only then does
 * setupViews build the views. The web view's game lifecycle callbacks run on the UI thread and
 * drive the shown, rendered and exposure reports and the countdown state. Skip, close and exit go
 * through onSkipClick and the resume dialog, both of which pause or resume the countdown.
 * onDestroy reports the close, removes the registry entry and tears down the web view and both
 * controllers.
 */
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.AdController;
import com.tapsdk.tapad.RewardAdCallback;
import com.tapsdk.tapad.RewardStateChecker;
import com.tapsdk.tapad.RewardTimerCallback;
import com.tapsdk.tapad.AdEventTracker;
import com.tapsdk.tapad.RewardCountdown;
import com.tapsdk.tapad.RewardStateUtil;
import com.tapsdk.tapad.DialogEvent;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.PlayableEvent;
import com.tapsdk.tapad.EventHandler;
import com.tapsdk.tapad.AdShownEvent;
import com.tapsdk.tapad.internal.tracker.ExposureTrackerObject;
import com.tapsdk.tapad.internal.ui.views.banner.NewRewardCompleteBannerView;
import com.tapsdk.tapad.internal.ui.views.compliance.ComplianceView;
import com.tapsdk.tapad.internal.ui.views.playable.MRAIDWebView;
import com.tapsdk.tapad.internal.ui.views.playable.PlayableCompleteView;
import com.tapsdk.tapad.internal.ui.views.playable.PlayableDrawerInteractionView;
import com.tapsdk.tapad.internal.ui.views.playable.PlayableLoadingPageView;
import com.tapsdk.tapad.internal.ui.views.video.AvatarSurfaceView;
import com.tapsdk.tapad.AppInstallDialogManager;
import com.tapsdk.tapad.PermissionDialog;
import com.tapsdk.tapad.ExposureEvent;
import com.tapsdk.tapad.MediaController2;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.AdActivityInjector;
import com.tapsdk.tapad.GameLifeCycleListener;
import com.tapsdk.tapad.TapAdTrackerHub;
import com.tapsdk.tapad.PlayableCallbackRegistry;
import com.tapsdk.tapad.ViewVisibilityTracker;
import com.tapsdk.tapad.AdEvent;
import com.tapsdk.tapad.ViewMonitorReporter;

import java.util.HashMap;
import java.util.Map;

public class Stub_Playable_Portrait_Activity extends Activity {

    /**
     * Starting value of soundState; 0 means muted, as isMuted shows, so the ad starts muted.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Set in onCreate before setupViews runs, so setupViews and the lifecycle callbacks read its
     * fields without checking it for null.
     */
    public AdInfo adInfo = null;

    public PlayableDrawerInteractionView drawerView;
    public MRAIDWebView webView;
    public AdController adController;

    public RelativeLayout rootLayout;

    public FrameLayout countDownLayout;
    public TextView countDownText;

    public View skipDividerView;
    public View skipPlaceHolderView;
    public View volumePlaceHolderView;
    public TextView skipTextView;
    public ComplianceView complianceView;

    public PlayableCompleteView completeView;
    /**
     * Taken from PlayableCallbackRegistry by callbackId; it receives the ready, shown, rendered,
     * exposure, skip, dialog and game-end reports.
     */
    public volatile PlayableCallbackRegistry.PlayableCallback playableCallback;
    /**
     * Integer.MIN_VALUE marks "no id": onCreate finishes when the extra is absent, and onDestroy
     * resets the field to it after removing the registry entry, so the entry is removed only once.
     */
    public int callbackId = Integer.MIN_VALUE;
    public AdRequest adRequest;

    public ImageView volumeImage;

    /**
     * Set together with resumeDialog while the resume dialog is up; it also stops
     * showAppPermissionDialog from opening the install dialog over it.
     */
    public boolean resumeDialogShown = false;
    public RewardCountdown rewardController;
    /**
     * Handed to the drawer view, so a skip from the drawer takes the same path as a tap on
     * skipTextView.
     */
    public final View.OnClickListener skipCallback = this::onSkipClick;

    /**
     * Makes reportPlayableShown report once. It is set only when a callback exists, so a call made
     * while the callback is null does not use up the report.
     */
    public boolean showReported = false;

    /**
     * 0 is muted and 1 is sound on. The loading page, the volume button and the web view's mute
     * listener all write it.
     */
    public int soundState = DEFAULT_STATE;

    /**
     * Set by showSkipButton the first time the page enables skipping, so onReady fires only once.
     */
    public volatile boolean readyNotified = false;
    public volatile boolean renderedReported = false;
    /**
     * Set by whichever of finishLoading or showPlayable runs first. sendPlayableEvent also checks
     * it, so no game-end report goes out before the ad has been shown.
     */
    public volatile boolean impressionReported = false;
    /**
     * Limits the game-end report to one. Exiting through the dialog, skipping after a reward, and
     * onDestroy's null report all compete for it.
     */
    public boolean actionReported = false;
    /**
     * Shared by finishLoading and showPlayable, so only one exposure report goes out: the tracker
     * object or the view-monitor URLs.
     */
    private boolean exposureTrackReported = false;

    public PermissionDialog resumeDialog = null;

    /**
     * Built in setupViews on the content root and calls reportPlayableShown; it is told about
     * playback only once the game has started or finished.
     */
    public ViewVisibilityTracker viewTracker;

    /**
     * Sends every touch to the tracker hub with both ids before normal dispatch. It returns
     * super's result, so tracking never consumes the event.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        String trackId = getTrackId();
        String trackBackId = getTrackBackId();
        // 直接转发原始 MotionEvent
        TapAdTrackerHub.INSTANCE.trackTouch(trackId, trackBackId, ev);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only for the back key, which swallows it so back cannot close the ad. Other
     * keys return false without calling super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Builds the exposure with its thresholds (100 percent visible for 1000 ms) and fixed
     * portrait/webview parameters, and hands it to the callback once. Both the visibility tracker
     * and the tracker object's exposure callback call this method.
     */
    public final void reportPlayableShown() {
        if (playableCallback != null && !showReported) {
            showReported = true;
            ExposureEvent.Builder builder = new ExposureEvent.Builder();
            builder.minVisiblePercent = 100;
            builder.minDurationMillis = 1000L;
            ExposureEvent.Builder filledBuilder = builder
                    .put("visibility_pixels", Integer.valueOf(0))
                    .put("orientation", "portrait")
                    .put("render_type", "playable_portrait")
                    .put("material_type", "webview");
            ExposureEvent exposureEvent = new ExposureEvent(filledBuilder);

            playableCallback.onExposure(exposureEvent);
        }
    }

    /**
     * Pauses the countdown and shows the exit-or-continue dialog. If the dialog fails to show,
     * onResumeDialogDismissed puts the guards and the countdown back as they were.
     */
    public final void showResumeDialog() {
        // Either guard is enough to block a second dialog. resumeDialog stays non-null until the
        // dismiss action clears it.
        if (resumeDialogShown || resumeDialog != null) {
            // 避免重复弹出窗口
            return;
        }

        resumeDialogShown = true;
        if (rewardController != null) {
            rewardController.onEvent(new RewardCountdown.PauseEvent());
        }

        // onExit sends an abort game-end event and finishes. onContinue only resumes the
        // countdown, and onWatchAnother does nothing. The dialog gets the ad, a true flag and the
        // resume-game button label.
        resumeDialog = PermissionDialog.newInstance(new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onExit() {
                // 这里已经进行终点上报，用户点击确认时，代表用户退出了游戏

                PlayableEvent.Builder builder = new PlayableEvent.Builder()
                        .addParam("playable_type", "portrait");

                // reward_state is added only when the countdown state is not 0, using the name
                // that RewardStateUtil gives for it.
                if (rewardController != null && rewardController.state != 0) {
                    builder.addParam("reward_state", RewardStateUtil.getStateName(rewardController.state));
                }

                builder.endAction = "abort";
                builder.endReason = "abort_dialog";

                // close_entry records that the exit came from the dialog. sendPlayableEvent drops
                // the event if a game-end report already went out or if no impression was
                // reported.
                PlayableEvent event = new PlayableEvent(builder.addParam("close_entry", "abort_dialog"));
                sendPlayableEvent(event);

                // Once finish runs, onDestroy calls sendPlayableEvent(null). If this abort event
                // was sent, actionReported is already set and the null report is dropped.
                Stub_Playable_Portrait_Activity.this.finish();
            }

            @Override
            public void onContinue() {
                if (rewardController != null) {
                    rewardController.onEvent(new RewardCountdown.ResumeEvent());
                }
            }

            @Override
            public void onWatchAnother() {
            }
        }, adInfo, true, getString(R.string.tapad_btn_resume_play_game));

        try {
            // 显示权限对话框
            resumeDialog.onDismissAction = this::onResumeDialogDismissed;
            resumeDialog.show(getFragmentManager(), "AdPermissions");
        } catch (Exception e) {
            // The dialog never showed: clear the guards and resume the countdown.
            onResumeDialogDismissed();
        }
    }

    /**
     * Clears both guards and resumes the countdown. It runs both after a normal dismiss and when
     * show throws.
     */
    private void onResumeDialogDismissed() {
        resumeDialog = null;
        resumeDialogShown = false;
        if (rewardController != null) {
            rewardController.onEvent(new RewardCountdown.ResumeEvent());
        }
    }

    /**
     * Runs on every onResume. It does nothing without app details or while the resume dialog is
     * up, and the install dialog manager then decides whether to show.
     */
    public final void showAppPermissionDialog() {
        if (adInfo == null || (adInfo.appInfo == null || adInfo.appInfo.appDetails == null) || resumeDialogShown) {
            return;
        }

        AppInstallDialogManager manager = AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE;
        if (manager.shouldShow(this, adInfo)) {
            // While the install dialog is showing, the countdown and the web view are paused; on
            // dismiss the web view resumes first and then the countdown.
            manager.show(this, adInfo, new AppInstallDialogManager.InstallDialogListener() {
                @Override
                public void onShown() {
                    if (rewardController != null) {
                        rewardController.onEvent(new RewardCountdown.PauseEvent());
                    }
                    if (webView != null) {
                        webView.onPause();
                    }
                }

                @Override
                public void onDismissed() {
                    if (webView != null) {
                        webView.onResume();
                    }
                    if (rewardController != null) {
                        rewardController.onEvent(new RewardCountdown.ResumeEvent());
                    }
                }
            }, this::onActivationDialogClick);
        }
    }

    /**
     * Click handler for the install dialog: it reports a DialogEvent of type 0 with source
     * activation_dialog to the callback.
     */
    private void onActivationDialogClick() {
        DialogEvent.Builder builder = new DialogEvent.Builder(0);
        builder.source = "activation_dialog";
        DialogEvent event = new DialogEvent(builder);
        sendDialogEvent(event);
    }

    /* -------------------- 生命周期 -------------------- */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Each required extra is checked in turn, and a missing one ends with finish and return
        // before setupViews. onDestroy null-checks the fields that setupViews would have set.
        super.onCreate(savedInstanceState);

        // Injection runs before setContentView and before any extra is read.
        AdActivityInjector.AdActivityInjectorHolder.inject(this);

        setContentView(R.layout.tapad_activity_playable_portrait);

        Bundle mExtraBundle = getIntent().getExtras();
        if (mExtraBundle == null) {
            finish();
            return;
        }

        AdInfo adInfo = (AdInfo) mExtraBundle.getParcelable("data");
        if (adInfo == null) {
            finish();
            return;
        }
        this.adInfo = adInfo;

        adRequest = (AdRequest) mExtraBundle.getParcelable("request");
        if (adRequest == null) {
            finish();
            return;
        }

        // With no c_id extra, getInt returns the sentinel, so that case is treated like a missing
        // callback.
        callbackId = mExtraBundle.getInt("c_id", Integer.MIN_VALUE);
        if (callbackId == Integer.MIN_VALUE) {
            finish();
            return;
        }

        Integer key = callbackId;
        // The id is boxed to an Integer key; if the registry holds nothing for it, the activity
        // finishes.
        playableCallback = PlayableCallbackRegistry.callbacks.get(key);
        if (playableCallback == null) {
            finish();
            return;
        }
        setupViews(this);

    }

    @Override
    public final void onDestroy() {
        // Order: report the close, send a null game-end report if none went out and the ad was
        // shown, drop the registry entry, tear down the web view, release the banner, then send an
        // AdEvent to both controllers.
        super.onDestroy();

        String trackId = getTrackId();
        String trackBackId = getTrackBackId();

        TapAdTrackerHub io = TapAdTrackerHub.INSTANCE;
        io.trackClose(trackId, trackBackId);

        // Does nothing if an end report already went out or if the ad was never shown.
        sendPlayableEvent(null);

        // Removing the entry lets the registry drop the callback. Resetting the id keeps a second
        // pass from removing it again.
        if (callbackId != Integer.MIN_VALUE) {
            Integer key = callbackId;
            PlayableCallbackRegistry.callbacks.remove(key);
            callbackId = Integer.MIN_VALUE;
        }

        // The web view stops loading and runs its own release before it is cleared and destroyed.
        // It is then set to null, so later callbacks that check it skip it.
        if (webView != null) {
            webView.stopLoading();
            webView.release();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        // The complete-view banner is released only in countdown state 3, the state in which
        // showSkipButton labels the button close.
        if (rewardController != null && rewardController.state == 3) {
            if (completeView != null && completeView.bannerView != null) {
                completeView.bannerView.release();
            }
        }

        // Each controller receives a new AdEvent through onEvent, the same entry point that
        // carries pause and resume events.
        if (adController != null) {
            AdEvent event = new AdEvent();

            adController.onEvent(event);
        }

        if (rewardController != null) {
            AdEvent event = new AdEvent();
            rewardController.onEvent(event);
        }
    }

    /**
     * Only in countdown state 3 with a banner present: the banner's media controller is paused and
     * released, and its avatar view is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();

        if (rewardController != null && rewardController.state == 3) {
            if (completeView != null && completeView.bannerView != null) {
                NewRewardCompleteBannerView bannerView = completeView.bannerView;
                MediaController2 mediaController = bannerView.mediaController;
                if (mediaController != null) {
                    mediaController.pause();
                    mediaController.release();
                }
                AvatarSurfaceView avatarView = bannerView.avatarView;
                if (avatarView != null) {
                    avatarView.pause();
                }
            }
        }
    }

    /**
     * In state 3 the avatar resumes, and the banner rebinds from its pending host, type name and
     * data when needsRebind is set. Every resume also tries the install dialog.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (rewardController != null && rewardController.state == 3) {
            if (completeView != null && completeView.bannerView != null) {
                NewRewardCompleteBannerView bannerView = completeView.bannerView;
                AvatarSurfaceView avatarView = bannerView.avatarView;
                if (avatarView != null) {
                    avatarView.resume();
                }
                if (bannerView.needsRebind) {
                    bannerView.rebind(bannerView.pendingHost, bannerView.pendingTypeName, bannerView.pendingData);
                }
            }
        }

        // 展示权限弹窗
        showAppPermissionDialog();
    }


    /* ------------------- 初始化控件与状态 ------------------- */

    public final void setupViews(Activity activity) {
        // A full-screen loading overlay is added to the root layout, so it sits above the web view
        // until it is removed.
        PlayableLoadingPageView loadingView = new PlayableLoadingPageView(this, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        rootLayout = (RelativeLayout) findViewById(R.id.rootRelativeLayout);
        rootLayout.addView(loadingView, params);

        // The listener reports mute from soundState, sends the close button to the resume dialog,
        // flips soundState on toggle, and detaches the overlay when its loading ends.
        loadingView.bind(adInfo, this, new PlayableLoadingPageView.PlayableLoadingListener() {
            @Override
            public boolean isMuted() {
                // soundState 为 0 时表示静音
                return soundState == 0;
            }

            @Override
            public void onCloseClick() {
                showResumeDialog();
            }

            @Override
            public void onToggleSound() {
                // Flips only the stored state, for example 0 to 1. Unlike toggleSound, it neither
                // runs the page's forceMuted nor changes the volume icon.
                soundState = soundState == 0 ? 1 : 0;
            }

            @Override
            public void onLoadingFinished() {
                // The parent check matters because finishLoading may already have taken the
                // overlay off the root layout.
                if (loadingView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) loadingView.getParent();
                    parent.removeView(loadingView);
                }
            }
        });


        // 拿到 WebView 的引用
        completeView = (PlayableCompleteView) findViewById(R.id.playableCompleteView);

        // The web view uses a hardware layer and tags its tracking with the playable_portrait
        // render type.
        webView = (MRAIDWebView) findViewById(R.id.playableMRAIDWebView);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setPlayableTrackingRenderType("playable_portrait");

        // Page events are tracked with the ad's trackback data and track id under the "Playable"
        // label.
        if (adInfo != null && adInfo.trackBackData != null) {
            AdEventTracker iAdEventTracker = new AdEventTracker(adInfo.trackBackData.trackData, adInfo.trackId, "Playable");
            webView.setEventTracker(iAdEventTracker);
        }

        // Only the first HTML material URL is loaded; with an empty list the web view loads
        // nothing.
        if (adInfo != null && adInfo.materialInfo != null && adInfo.materialInfo.htmlInfoList != null) {
            if (adInfo.materialInfo.htmlInfoList.size() > 0) {
                String url = adInfo.materialInfo.htmlInfoList.get(0).url;
                webView.loadUrl(url);
            }
        }

        // Each game callback runs its work through runOnUiThread, so the view changes below happen
        // on the UI thread whatever thread the web view calls from.
        webView.setGameLifeCircleInterface(new GameLifeCycleListener() {
            @Override
            public void onSkipEnabled() {
                runOnUiThread(this::showSkipButton);
            }

            @Override
            public void onGameFinished() {
                runOnUiThread(() -> finishLoading(loadingView));
            }

            @Override
            public void onDrawerOpen() {
                runOnUiThread(() -> showDrawer(activity));
            }

            @Override
            public void onGameStarted() {
                runOnUiThread(() -> showPlayable(loadingView));
            }

            // Notifies ready once, moves the countdown from state 1 to 2, labels the button skip
            // (close in state 3), and shows it even when skipStyle 0 hid it at setup.
            private void showSkipButton() {
                if (playableCallback != null && !readyNotified) {
                    readyNotified = true;
                    playableCallback.onReady();
                }

                if (rewardController != null) {
                    if (rewardController.state == 1) {
                        rewardController.state = 2;
                    }
                    if (rewardController.state != 3) {
                        skipTextView.setText(R.string.tapad_btn_skip);
                    } else {
                        skipTextView.setText(R.string.tapad_btn_close);
                    }
                    skipTextView.setVisibility(View.VISIBLE);
                    skipDividerView.setVisibility(View.VISIBLE);
                    volumePlaceHolderView.setVisibility(View.GONE);
                }
            }

            // Expands the drawer unless the button interaction type is 1 and the ad controller's
            // interaction state is 2.
            private void showDrawer(Activity activity) {
                if (drawerView != null) {
                    InteractionInfo btnInteractionInfo = adInfo.btnInteractionInfo;
                    if (btnInteractionInfo != null && btnInteractionInfo.interactionType == 1) {
                        if (adController != null && adController.getInteractionState() == 2) {
                            return;
                        }
                    }
                    drawerView.expand(activity, 0);
                }
            }

            // Runs when the game finishes. It sends the shown and rendered reports and the
            // exposure once each, starts the visibility tracker, drops the overlay, and finally
            // completes the countdown.
            private void finishLoading(PlayableLoadingPageView loadingView) {
                if (playableCallback != null && !impressionReported) {
                    impressionReported = true;
                    playableCallback.onAdShown(buildShownParams(Stub_Playable_Portrait_Activity.this));

                    TapAdTrackerHub.INSTANCE.trackShow(getTrackId(), getTrackBackId());
                }

                if (playableCallback != null && !renderedReported) {
                    renderedReported = true;
                    playableCallback.onRendered();
                }

                // If an exposure tracker exists and is enabled it reports, otherwise the view
                // monitor URLs are hit. This step runs once, shared with showPlayable.
                if (!exposureTrackReported) {
                    exposureTrackReported = true;
                    if (adInfo.tapADTrackerObject != null && adInfo.tapADTrackerObject.exposureTracker != null
                            && adInfo.tapADTrackerObject.exposureTracker.enabled) {

                        ExposureTrackerObject exposureTrackerObject = adInfo.tapADTrackerObject.exposureTracker;
                        exposureTrackerObject.report();
                    } else {
                        ViewMonitorReporter.report(adInfo.viewMonitorUrls, (HashMap) null, adInfo.getViewMonitorHeaderListWrapper());
                    }
                }

                // The game is playing: the tracker may now report the exposure once the view is
                // on screen.
                if (viewTracker != null) {
                    viewTracker.onPlaybackStarted();
                }

                // The overlay is released and removed directly; the parent check in
                // onLoadingFinished keeps a later removal from failing.
                loadingView.release();
                rootLayout.removeView(loadingView);

                // The countdown resumes only if the install dialog is not showing. A state of 1
                // becomes 2 before complete is called.
                if (rewardController != null) {
                    AppInstallDialogManager manager = AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE;
                    if (!manager.isShowing(Stub_Playable_Portrait_Activity.this)) {
                        rewardController.onEvent(new RewardCountdown.ResumeEvent());
                    }

                    if (rewardController.state == 1) {
                        rewardController.state = 2;
                    }
                    rewardController.complete();
                }
            }

            // Runs when the game starts. It reports shown and exposure if finishLoading has not,
            // reveals and binds the drawer and the compliance bar, resumes the countdown, and
            // begins listening for mute changes from the page.
            private void showPlayable(PlayableLoadingPageView loadingView) {
                if (playableCallback != null && !impressionReported) {
                    impressionReported = true;
                    playableCallback.onAdShown(buildShownParams(Stub_Playable_Portrait_Activity.this));

                    TapAdTrackerHub.INSTANCE.trackShow(getTrackId(), getTrackBackId());
                }

                if (!exposureTrackReported) {
                    exposureTrackReported = true;
                    if (adInfo.tapADTrackerObject != null && adInfo.tapADTrackerObject.exposureTracker != null
                            && adInfo.tapADTrackerObject.exposureTracker.enabled) {

                        ExposureTrackerObject exposureTrackerObject = adInfo.tapADTrackerObject.exposureTracker;
                        exposureTrackerObject.report();
                    } else {
                        ViewMonitorReporter.report(adInfo.viewMonitorUrls, (HashMap) null, adInfo.getViewMonitorHeaderListWrapper());
                    }
                }

                if (viewTracker != null) {
                    viewTracker.onPlaybackStarted();
                }

                // The overlay is marked loaded; its finishLoading is called here only if its
                // animation has already ended and it has not been released.
                loadingView.pageLoaded = true;
                if (!loadingView.released) {
                    if (loadingView.animationFinished) {
                        // 重置计时器
                        loadingView.finishLoading();
                    }
                }
                // The drawer, hidden at setup, becomes visible and is bound with skipCallback, so
                // its skip runs onSkipClick.
                drawerView.setVisibility(View.VISIBLE);
                drawerView.bind(adInfo, Stub_Playable_Portrait_Activity.this, adController, skipCallback);

                complianceView.bind(Stub_Playable_Portrait_Activity.this, adInfo);

                if (rewardController != null) {
                    AppInstallDialogManager manager = AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE;
                    // As in finishLoading, the countdown is not resumed while the install dialog
                    // is on screen.
                    if (!manager.isShowing(Stub_Playable_Portrait_Activity.this)) {
                        rewardController.onEvent(new RewardCountdown.ResumeEvent());
                    }
                }

                // The mute listener is registered only after the game starts, so mute reports from
                // the page before that do not reach soundState.
                webView.setMuteStateListener(mute -> onSoundChanged(mute));
            }

            // Maps the page's mute flag to soundState (true gives 0), sends the matching
            // forceMuted call back to the page, and updates the icon.
            private void onSoundChanged(boolean mute) {
                soundState = mute ? 0 : 1;
                if (soundState == 1) {
                    if (webView != null) {
                        webView.evaluateJavascript("window.forceMuted(false);", null);
                    }
                } else if (webView != null) {
                    webView.evaluateJavascript("window.forceMuted(true);", null);
                }

                volumeImage.setImageResource(soundState == 1 ? R.drawable.tapad_ic_sound_on : R.drawable.tapad_ic_sound_off);
            }
        });

        // 激励广告 Controller
        adController = new AdController(this, new RewardAdCallback(this, adInfo), null, AdType.RewardedAd);
        // The rewarded-ad controller is bound only when adInfo is present; it is later passed to
        // the drawer and checked in showDrawer.
        if (adInfo != null) {
            adController.bindAd(adInfo);
        }

        // The countdown length is incentiveTime seconds turned into milliseconds, so 30 gives
        // 30000.
        rewardController = new RewardCountdown(this, new RewardTimerCallback(this, adRequest, adInfo),
                adInfo.incentiveTime * 1000, adRequest, adInfo, TapAdManager.get().tapAdConfig
        );

        // The drawer stays hidden until showPlayable reveals it.
        drawerView = (PlayableDrawerInteractionView) findViewById(R.id.playableDrawerInteractionView);
        // 默认隐藏
        drawerView.setVisibility(View.GONE);

        countDownText = (TextView) findViewById(R.id.rewardCountDownTimeTextView);
        countDownLayout = (FrameLayout) findViewById(R.id.rewardCountDownTimeFrameLayout);
        // The countdown label shows incentiveTime in whole seconds.
        countDownText.setText("试玩 " + adInfo.incentiveTime + " 秒后可获得奖励");

        skipDividerView = findViewById(R.id.skipDividerView);
        skipPlaceHolderView = findViewById(R.id.skipPlaceHolderView);
        volumePlaceHolderView = findViewById(R.id.volumePlaceHolderView);
        skipTextView = (TextView) findViewById(R.id.skipTextView);
        complianceView = (ComplianceView) findViewById(R.id.bottomComplianceView);

        // skipStyle defaults to 1 without render styles. A value of 0 hides the skip button and
        // divider and shows the volume placeholder in their place.
        int skipType = adInfo.renderStyles != null ? adInfo.renderStyles.skipStyle : 1;

        if (skipType == 0) {
            skipTextView.setVisibility(View.GONE);
            skipDividerView.setVisibility(View.GONE);
            volumePlaceHolderView.setVisibility(View.VISIBLE);
        }

        skipTextView.setOnClickListener(view -> onSkipClick(view));
        completeView = (PlayableCompleteView) findViewById(R.id.playableCompleteView);

        // 音量
        volumeImage = (ImageView) findViewById(R.id.newVolumeImageView);
        // soundState starts at 0, so the off icon shows first.
        volumeImage.setImageResource(soundState == 1 ? R.drawable.tapad_ic_sound_on : R.drawable.tapad_ic_sound_off);
        volumeImage.setOnClickListener(view -> toggleSound(view));

        // The visibility tracker watches the content root. When an exposure tracker object exists,
        // the tracker attaches to it and its exposure callback also points at reportPlayableShown;
        // showReported keeps that to one report.
        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            viewTracker = new ViewVisibilityTracker(rootView, this::reportPlayableShown);
            if (adInfo.tapADTrackerObject != null) {
                ExposureTrackerObject exposureTrackerObject = adInfo.tapADTrackerObject.exposureTracker;

                viewTracker.attach(exposureTrackerObject);
                adInfo.tapADTrackerObject.exposureCallback = this::reportPlayableShown;
            }

        }
    }

    /* ------------------- 事件回调 ------------------- */

    private void onSkipClick(View view) {
        // Both skip styles follow the same rules and differ only in the state-2 test (== or
        // RewardStateChecker). In state 2 the countdown completes. In state 3 with a reward, the
        // game ends with a skip event and the method returns. Every other case, including a null
        // countdown, opens the resume dialog.
        int skipStyle = adInfo.renderStyles != null ? adInfo.renderStyles.skipStyle : 1;
        if (skipStyle == 0) {
            if (rewardController != null && rewardController.state == 2) {
                rewardController.complete();
            } else if (rewardController != null && rewardController.state == 3) {
                if (rewardController.rewarded) {
                    PlayableEvent.Builder builder = new PlayableEvent.Builder()
                            .addParam("playable_type", "portrait");

                    // The state here is 3, so reward_state is always added.
                    if (rewardController != null && rewardController.state != 0) {
                        builder.addParam("reward_state", RewardStateUtil.getStateName(rewardController.state));
                    }

                    String endAction = "skip";
                    String endReason = "user_initiated";
                    builder.endAction = endAction;
                    builder.endReason = endReason;

                    PlayableEvent event = new PlayableEvent(builder);
                    sendPlayableEvent(event);

                    finish();

                    return;
                }
                showResumeDialog();
            } else {
                showResumeDialog();
            }
        } else {
            if (rewardController != null && RewardStateChecker.matches(2, rewardController.state)) {
                rewardController.complete();
            } else if (rewardController != null && rewardController.state == 3) {
                if (rewardController.rewarded) {
                    PlayableEvent.Builder builder = new PlayableEvent.Builder()
                            .addParam("playable_type", "portrait");

                    if (rewardController != null && rewardController.state != 0) {
                        builder.addParam("reward_state", RewardStateUtil.getStateName(rewardController.state));
                    }

                    String endAction = "skip";
                    String endReason = "user_initiated";
                    builder.endAction = endAction;
                    builder.endReason = endReason;

                    PlayableEvent event = new PlayableEvent(builder);
                    sendPlayableEvent(event);

                    finish();

                    return;
                }
                showResumeDialog();
            } else {
                showResumeDialog();
            }
        }
        // Reached by every path except the rewarded finish. For example, a tap in state 1 opens
        // the dialog and still reports onAdSkipped.
        if (playableCallback != null) {
            playableCallback.onAdSkipped();
        }
    }

    /**
     * Sends at most one game-end report, never before the impression. If the callback is null,
     * actionReported stays false and a later call can still report.
     */
    public final void sendPlayableEvent(PlayableEvent playableEvent) {
        if (actionReported) {
            return;
        }

        if (!impressionReported) {
            return;
        }

        if (playableCallback != null) {
            actionReported = true;
            playableCallback.onGameEnd(playableEvent);
        }
    }

    /**
     * Passes the dialog event to the callback when one is registered.
     */
    public final void sendDialogEvent(DialogEvent dialogEvent) {
        if (playableCallback != null) {
            int type = dialogEvent.type;
            playableCallback.onDialogEvent(dialogEvent);
        }
    }

    /**
     * Starts with render_type, orientation and material_type, then lets non-null web-view entries
     * override them by key. For example, a page value of render_type "x" replaces
     * playable_portrait. With no web params, the base values stay.
     */
    public static AdShownEvent buildShownParams(Stub_Playable_Portrait_Activity activity) {
        AdShownEvent.Builder builder = new AdShownEvent.Builder();
        builder.params.put("render_type", "playable_portrait");
        builder.params.put("orientation", "portrait");
        builder.params.put("material_type", "webview");

        Map<String, Object> webParams = activity.webView != null
                ? activity.webView.getPlayableAdShownParams() : null;
        if (webParams != null && !webParams.isEmpty()) {
            for (Map.Entry<String, Object> entry : webParams.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.params.put(entry.getKey(), entry.getValue());
                }
            }
        } else {
            builder.params.put("render_type", "playable_portrait");
        }

        return new AdShownEvent(builder);
    }

    /**
     * Flips soundState, for example 1 to 0, sends forceMuted(true) to the page, and sets the off
     * icon.
     */
    private void toggleSound(View view) {
        soundState = soundState == 0 ? 1 : 0;
        if (soundState == 1) {
            if (webView != null) {
                webView.evaluateJavascript("window.forceMuted(false);", null);
            }
        } else {
            if (webView != null) {
                webView.evaluateJavascript("window.forceMuted(true);", null);
            }
        }
        volumeImage.setImageResource(soundState == 1 ? R.drawable.tapad_ic_sound_on : R.drawable.tapad_ic_sound_off);
    }

    /**
     * Uses trackId if it is non-empty, otherwise trackingId plus "#" and the offset (for example
     * "abc" and 2 give "abc#2"), and otherwise an empty string.
     */
    public final String getTrackId() {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.trackId)) {
            return adInfo.trackId;
        }
        if (adInfo != null && adInfo.trackBackData != null
                && !TextUtils.isEmpty(adInfo.trackBackData.trackingId)) {
            return adInfo.trackBackData.trackingId + "#" + adInfo.offset;
        }
        return "";
    }

    /**
     * Returns the trackback trackingId, or an empty string when there is no ad, no trackback data
     * or an empty id.
     */
    public final String getTrackBackId() {
        if (adInfo != null && adInfo.trackBackData != null
                && !TextUtils.isEmpty(adInfo.trackBackData.trackingId)) {
            return adInfo.trackBackData.trackingId;
        }
        return "";
    }
}
