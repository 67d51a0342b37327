/*
 * Runs a landscape playable (interactive HTML) reward ad. onCreate reads the ad data, the request
 * and a callback id from the launch intent, and looks the callback up in PlayableCallbackRegistry.
 * initViews then lays a loading overlay over an MRAID web view that loads the first HTML material
 * URL. Lifecycle calls from the web view (game started, skip enabled, game finished, drawer open)
 * drive flag-guarded reports to that callback and move the reward countdown along through
 * RewardCountdown events and its state field. The permission dialog, the install dialog and the
 * skip text pause, resume or complete that same countdown. onDestroy closes tracking, sends a
 * game-end event if one is still due, removes the callback from the registry and tears down the
 * web view.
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

import com.tapsdk.tapad.AdActivityInjector;
import com.tapsdk.tapad.AdController;
import com.tapsdk.tapad.AdEvent;
import com.tapsdk.tapad.AdEventTracker;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.AdShownEvent;
import com.tapsdk.tapad.RewardAdCallback;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.MediaController2;
import com.tapsdk.tapad.AppInstallDialogManager;
import com.tapsdk.tapad.DialogEvent;
import com.tapsdk.tapad.EventHandler;
import com.tapsdk.tapad.ExposureEvent;
import com.tapsdk.tapad.GameLifeCycleListener;
import com.tapsdk.tapad.PermissionDialog;
import com.tapsdk.tapad.PlayableCallbackRegistry;
import com.tapsdk.tapad.PlayableEvent;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.RewardStateChecker;
import com.tapsdk.tapad.RewardCountdown;
import com.tapsdk.tapad.RewardStateUtil;
import com.tapsdk.tapad.RewardTimerCallback;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdTrackerHub;
import com.tapsdk.tapad.ViewMonitorReporter;
import com.tapsdk.tapad.ViewVisibilityTracker;
import com.tapsdk.tapad.internal.ui.views.banner.NewRewardCompleteBannerView;
import com.tapsdk.tapad.internal.ui.views.compliance.ComplianceView;
import com.tapsdk.tapad.internal.ui.views.playable.MRAIDWebView;
import com.tapsdk.tapad.internal.ui.views.playable.PlayableCompleteView;
import com.tapsdk.tapad.internal.ui.views.playable.PlayableDrawerInteractionView;
import com.tapsdk.tapad.internal.ui.views.playable.PlayableLoadingPageView;
import com.tapsdk.tapad.internal.ui.views.video.AvatarSurfaceView;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Playable横版广告Activity
 */
public class Stub_Playable_Landscape_Activity extends Activity {

    /**
     * Index into htmlInfoList, so only the first HTML material entry is ever loaded into the web
     * view.
     */
    public static final int DEFAULT_INDEX = 0;

    // Ad data
    public AdInfo adInfo = null;
    public AdRequest adRequest;
    /**
     * Integer.MIN_VALUE means no id. onCreate finishes when the extra is absent. onDestroy removes
     * the registry entry only when an id is held, then resets it, so the removal happens at most
     * once.
     */
    public int cId = Integer.MIN_VALUE;
    /**
     * Taken from the static registry in onCreate. Every report below checks it for null before
     * calling it.
     */
    public volatile PlayableCallbackRegistry.PlayableCallback playableCallback;

    // Views
    public RelativeLayout rootLayout;
    public MRAIDWebView webView;
    public PlayableLoadingPageView loadingView;
    public PlayableDrawerInteractionView drawerView;
    public ComplianceView complianceView;

    // Controllers
    public AdController adController;
    /**
     * Its integer state field is read and written directly in this class. State 1 is moved to 2
     * when skip is enabled or the game finishes. State 3 selects the close text and the banner
     * pause and resume handling. State 0 leaves reward_state out of end events.
     */
    public RewardCountdown rewardStateManager;

    // State flags
    public boolean permissionShowing = false;
    public PermissionDialog permissionDialog = null;

    // newLandscape reward header views
    public View skipPlaceHolderView;
    public View volumePlaceHolderView;
    public TextView skipTextView;
    public View skipDividerView;
    public TextView countDownText;
    public FrameLayout countDownLayout;
    public ImageView volumeImageView;

    // complete view
    public PlayableCompleteView completeView;

    /**
     * Handed to the drawer, so that its skip button takes the same onSkipClick path as the top skip
     * text.
     */
    public final View.OnClickListener eventHandler = this::onSkipClick;

    // State flags
    public boolean exposureReported = false;
    /**
     * Shared by onGameStarted and onGameFinished, so the tracker or view-monitor exposure goes out
     * once, whichever of the two runs first.
     */
    private boolean exposureTrackReported = false;
    /**
     * Starts at 0, so the volume icon starts as sound off and the loading page's isMuted returns
     * true until a toggle or the page's mute listener changes the value.
     */
    public int soundState = 0; // 1: 有声 0: 静音
    /**
     * These flags are set inside runOnUiThread bodies. shownReported also gates sendPlayableEvent,
     * so no game-end event is sent before the ad was reported as shown.
     */
    public volatile boolean skipReported = false;
    public volatile boolean endReported = false;
    public volatile boolean shownReported = false;
    /**
     * Makes onGameEnd fire once. Any later sendPlayableEvent call is dropped, including the null
     * event sent from onDestroy.
     */
    public boolean playableEventSent = false;
    public ViewVisibilityTracker viewVisibilityTracker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before the layout is set and before any extra is checked, so it happens
        // even when the activity finishes at once for missing data.
        AdActivityInjector.AdActivityInjectorHolder.inject(this);

        setContentView(R.layout.tapad_activity_playable_landscape);

        // Required inputs are checked in order: the extras bundle, "data", "request", "c_id" and
        // then a registered callback. Any missing one finishes the activity before initViews runs,
        // so views such as webView stay null, which is why onDestroy null-checks them.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }

        // Get ad info
        AdInfo adInfoValue = extras.getParcelable("data");
        if (adInfoValue == null) {
            finish();
            return;
        }
        adInfo = adInfoValue;

        adRequest = extras.getParcelable("request");
        if (adRequest == null) {
            finish();
            return;
        }

        cId = extras.getInt("c_id", Integer.MIN_VALUE);
        if (cId == Integer.MIN_VALUE) {
            finish();
            return;
        }

        // If no callback is registered, cId is already set at this point, so onDestroy still calls
        // remove on the registry for it.
        playableCallback = PlayableCallbackRegistry.callbacks.get(cId);
        if (playableCallback == null) {
            finish();
            return;
        }

        initViews();
    }

    /**
     * The game lifecycle listener is registered before adController, rewardStateManager,
     * drawerView and the header views are assigned further down. Its bodies use those fields, so
     * they depend on running after this method has returned.
     */
    public final void initViews() {
        // 创建并添加 PlayableLoadingPageView 以确保它位于视图树顶层
        loadingView = new PlayableLoadingPageView(this, 1);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout = findViewById(R.id.rootRelativeLayout);
        rootLayout.addView(loadingView, layoutParams);
        // isMuted reads soundState. onCloseClick opens the same permission dialog as the skip
        // path, and onToggleSound flips soundState.
        loadingView.bind(adInfo, this, new PlayableLoadingPageView.PlayableLoadingListener() {
            @Override
            public boolean isMuted() {
                return (soundState == 0);
            }

            @Override
            public void onLoadingFinished() {
                // onGameFinished may already have removed the overlay from rootLayout, so the view
                // is detached only while it still has a parent.
                if (loadingView.getParent() != null) {
                    ((ViewGroup)loadingView.getParent()).removeView(loadingView);
                }
            }

            @Override
            public void onCloseClick() {
                showPermissionDialog();
            }

            @Override
            public void onToggleSound() {
                // Only the field is flipped here. Unlike toggleSound, no forceMuted script is run
                // and the volume icon is not redrawn.
                soundState = (soundState == 0) ? 1 : 0;
            }
        }
        );

        // playable complete view
        completeView = findViewById(R.id.playableCompleteView);

        webView = findViewById(R.id.playableMRAIDWebView);
        // The same "playable_landscape" render type is sent in buildAdShownEvent and
        // reportExposure.
        webView.setPlayableTrackingRenderType("playable_landscape");
        // The event tracker is attached only when trackBackData exists. It is built from its
        // trackData, the ad's trackId and the "Playable" label.
        if (adInfo != null && adInfo.trackBackData != null) {
            AdEventTracker adEventTracker =
                    new AdEventTracker(adInfo.trackBackData.trackData, adInfo.trackId, "Playable");
            webView.setEventTracker(adEventTracker);
        }

        // When there is no HTML material, loadUrl is never called, and the lifecycle callbacks
        // below depend on the page to fire.
        if (adInfo != null && adInfo.materialInfo != null && adInfo.materialInfo.htmlInfoList != null
                && adInfo.materialInfo.htmlInfoList.size() > 0) {
            String url = adInfo.materialInfo.htmlInfoList.get(DEFAULT_INDEX).url;
            webView.loadUrl(url);
        }

        // Playable 的生命周期回调
        webView.setGameLifeCircleInterface(new GameLifeCycleListener() {
            @Override
            public void onSkipEnabled() {
                // Reports the skip once through skipReported. It then shows the skip text and
                // divider and hides the volume placeholder, which undoes the hiding done for
                // reward style 0 in initViews.
                runOnUiThread(() -> {
                    // 跳过按钮可见
                    if (playableCallback != null && !skipReported) {
                        skipReported = true;
                        playableCallback.onAdSkipped();
                    }
                    // Only state 1 advances. For example, state 1 becomes 2 and the text reads
                    // skip, while state 3 stays 3 and the text reads close.
                    if (rewardStateManager.state == 1) {
                        rewardStateManager.state = 2;
                    }
                    if (rewardStateManager.state != 3) {
                        skipTextView.setText(R.string.tapad_btn_skip);
                    } else {
                        skipTextView.setText(R.string.tapad_btn_close);
                    }
                    skipTextView.setVisibility(View.VISIBLE);
                    skipDividerView.setVisibility(View.VISIBLE);
                    volumePlaceHolderView.setVisibility(View.GONE);});
            }

            @Override
            public void onGameFinished() {
                // If onGameStarted never ran, the shown event and trackShow are sent here first,
                // so a completion is never reported without a shown event before it.
                runOnUiThread(() -> {
                    // 播放结束
                    if (playableCallback != null && !shownReported) {
                        shownReported = true;
                        playableCallback.onAdShown(buildAdShownEvent(Stub_Playable_Landscape_Activity.this));
                        TapAdTrackerHub.INSTANCE.trackShow(getTrackId(), getTrackBackId());
                    }
                    if (playableCallback != null && !endReported) {
                        endReported = true;
                        playableCallback.onAdComplete();
                    }
                    // 曝光上报
                    // Once, shared with onGameStarted.
                    if (!exposureTrackReported) {
                        exposureTrackReported = true;
                        // The tracker object's own exposure tracker is used when it is present and
                        // enabled. Otherwise the ad's view-monitor URLs are reported with a null
                        // extra map and the header list wrapper.
                        if (adInfo.tapADTrackerObject != null
                                && adInfo.tapADTrackerObject.exposureTracker != null &&
                                adInfo.tapADTrackerObject.exposureTracker.enabled) {
                            adInfo.tapADTrackerObject.exposureTracker.report();
                        } else {
                            // 使用统一的视图监控上报接口
                            ViewMonitorReporter.report(adInfo.viewMonitorUrls, (HashMap) null,
                                    adInfo.getViewMonitorHeaderListWrapper()
                            );
                        }
                    }

                    if (viewVisibilityTracker != null) {
                        viewVisibilityTracker.onPlaybackStarted();
                    }
                    // The overlay is released and removed outright here. onGameStarted, by
                    // contrast, only finishes it once its animation is done.
                    loadingView.release();
                    rootLayout.removeView(loadingView);
                    // Binding the compliance view here as well covers a page that reports
                    // finishing without having reported a start.
                    complianceView.bind(Stub_Playable_Landscape_Activity.this, adInfo);

                    // While the install dialog is up, the countdown stays paused, and that
                    // dialog's onDismissed resumes it instead.
                    if (!AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE.isShowing(Stub_Playable_Landscape_Activity.this)) {
                        rewardStateManager.onEvent(new RewardCountdown.ResumeEvent());
                    }

                    // This replaces the listener set in onGameStarted with the same body.
                    // mute=true gives soundState 0 and forceMuted(true), mute=false gives 1 and
                    // forceMuted(false), and in both cases the icon is redrawn.
                    webView.setMuteStateListener(mute -> {
                        soundState = mute ? 0 : 1;
                        if (soundState == 1) {
                            if (webView != null) {
                                webView.evaluateJavascript("window.forceMuted(false);", null);
                            }
                        } else {
                            if (webView != null) {
                                webView.evaluateJavascript("window.forceMuted(true);", null);
                            }
                        }
                        // 更新声音图标
                        volumeImageView.setImageResource(soundState == 1 ? R.drawable.tapad_ic_sound_on : R.drawable.tapad_ic_sound_off);
                    });
                    // State 1 is raised to 2 before complete(), so complete() never sees state 1
                    // from this path.
                    if (rewardStateManager.state == 1) {
                        rewardStateManager.state = 2;
                    }
                    rewardStateManager.complete();
                });
            }

            @Override
            public void onDrawerOpen() {
                // The expansion is skipped when the button interaction type is 1 and adController
                // reports interaction state 2. Otherwise the drawer expands with argument 0.
                runOnUiThread(() -> {
                    if (drawerView != null) {
                        if (adInfo.btnInteractionInfo != null
                                && adInfo.btnInteractionInfo.interactionType == 1
                                && adController != null && adController.getInteractionState() == 2) {
                            return;
                        }
                        drawerView.expand(Stub_Playable_Landscape_Activity.this,0);
                    }});
            }

            @Override
            public void onGameStarted() {
                // onGameStarted sends the shown event and the exposure once each and starts
                // visibility tracking. It then hands the loading overlay its page-loaded mark,
                // shows and binds the drawer and resumes the countdown.
                runOnUiThread(() -> {
                    // 播放开始
                    if (playableCallback != null && !shownReported) {
                        shownReported = true;
                        playableCallback.onAdShown(buildAdShownEvent(Stub_Playable_Landscape_Activity.this));
                        TapAdTrackerHub.INSTANCE.trackShow(getTrackId(), getTrackBackId());
                    }

                    // 曝光上报
                    // Once, shared with onGameFinished.
                    if (!exposureTrackReported) {
                        exposureTrackReported = true;
                        if (adInfo.tapADTrackerObject != null
                                && adInfo.tapADTrackerObject.exposureTracker != null
                                && adInfo.tapADTrackerObject.exposureTracker.enabled) {
                            adInfo.tapADTrackerObject.exposureTracker.report();
                        } else {
                            // 使用统一的视图监控上报接口
                            ViewMonitorReporter.report(adInfo.viewMonitorUrls, (HashMap) null,
                                    adInfo.getViewMonitorHeaderListWrapper()
                            );
                        }
                    }

                    if (viewVisibilityTracker != null) {
                        viewVisibilityTracker.onPlaybackStarted();
                    }
                    loadingView.pageLoaded = true;
                    // The overlay finishes here only when it is not released and its animation has
                    // already ended. While the animation is still running, only pageLoaded is set.
                    if (!loadingView.released) {
                        if (loadingView.animationFinished) {
                            loadingView.finishLoading();
                        }
                    }
                    // 显示抽屉栏
                    drawerView.setVisibility(View.VISIBLE);
                    drawerView.bind(adInfo, Stub_Playable_Landscape_Activity.this, adController, eventHandler);
                    complianceView.bind(Stub_Playable_Landscape_Activity.this, adInfo);

                    if (!AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE
                            .isShowing(Stub_Playable_Landscape_Activity.this)) {
                        rewardStateManager.onEvent(new RewardCountdown.ResumeEvent());
                    }

                    webView.setMuteStateListener(mute -> {
                        // 播放开始自动配置静音状态
                        soundState = mute ? 0 : 1;
                        if (soundState == 1) {
                            if (webView != null) {
                                webView.evaluateJavascript("window.forceMuted(false);", null);
                            }
                        } else {
                            if (webView != null) {
                                webView.evaluateJavascript("window.forceMuted(true);", null);
                            }
                        }
                        // 更新声音图标
                        volumeImageView.setImageResource(soundState == 1 ? R.drawable.tapad_ic_sound_on : R.drawable.tapad_ic_sound_off);
                    });
                });
            }
        });

        // ad controller
        adController = new AdController(this, new RewardAdCallback(this, adInfo), null, AdType.RewardedAd);
        if (adInfo != null) {
            adController.bindAd(adInfo);
        }

        // countdown manager
        int timeMillis = adInfo.incentiveTime * 1000;
        // The countdown takes the app-wide config from TapAdManager.get() along with the request
        // and the ad. Its timer callback also gets both.
        rewardStateManager = new RewardCountdown(this,new RewardTimerCallback(this,adRequest,adInfo), timeMillis,adRequest,adInfo,TapAdManager.get().tapAdConfig);
        drawerView = findViewById(R.id.playableDrawerInteractionView);
        drawerView.setVisibility(View.GONE);
        countDownText = findViewById(R.id.rewardCountDownTimeTextView);
        countDownLayout = findViewById(R.id.rewardCountDownTimeFrameLayout);
        // The hint text embeds incentiveTime in seconds. For example, 30 shows the number 30.
        countDownText.setText("试玩 " + adInfo.incentiveTime + " 秒后可获得奖励");
        skipDividerView = findViewById(R.id.skipDividerView);
        skipPlaceHolderView = findViewById(R.id.skipPlaceHolderView);
        volumePlaceHolderView = findViewById(R.id.volumePlaceHolderView);
        skipTextView = findViewById(R.id.skipTextView);

        // 初始化底部合规View组件
        complianceView = findViewById(R.id.bottomComplianceView);

        // 奖励样式，为 0 时隐藏跳过按钮
        int style =
                adInfo.renderStyles != null ? adInfo.renderStyles.rewardStyle :
                        1;
        if (style == 0) {
            skipTextView.setVisibility(View.GONE);
            skipDividerView.setVisibility(View.GONE);
            volumePlaceHolderView.setVisibility(View.VISIBLE);
        }
        // The top skip text and the drawer's eventHandler both lead to onSkipClick.
        skipTextView.setOnClickListener(this::onSkipClick);
        completeView = findViewById(R.id.playableCompleteView);
        volumeImageView = findViewById(R.id.newVolumeImageView);
        // 静音按钮
        volumeImageView.setImageResource(
                soundState == 1 ? R.drawable.tapad_ic_sound_on : R.drawable.tapad_ic_sound_off);
        volumeImageView.setOnClickListener(this::toggleSound);

        // 初始化视图可见性检测器
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            viewVisibilityTracker = new ViewVisibilityTracker(contentView, this::reportExposure);
            if (adInfo.tapADTrackerObject != null) {
                viewVisibilityTracker.attach(adInfo.tapADTrackerObject.exposureTracker);
                adInfo.tapADTrackerObject.exposureCallback = this::reportExposure;
            }
        }
    }

    /**
     * Only in state 3 is the complete banner running. Its video is stopped and released, and
     * the avatar surface is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();

        // pause new complete view rendering
        if (rewardStateManager != null && rewardStateManager.state == 3) {
            if (completeView != null) {
                NewRewardCompleteBannerView bannerView = completeView.bannerView;
                if (bannerView != null) {
                    MediaController2 video = bannerView.mediaController;
                    if (video != null) {
                        video.pause();
                        video.release();
                    }
                    AvatarSurfaceView avatarSurfaceView = bannerView.avatarView;
                    if (avatarSurfaceView != null) {
                        avatarSurfaceView.pause();
                    }
                }
            }
        }
    }

    /**
     * Resumes the avatar surface and reruns a pending banner refresh. The video released in
     * onPause is not restarted here.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // resume new complete view rendering
        if (rewardStateManager != null && rewardStateManager.state == 3) {
            if (completeView != null) {
                NewRewardCompleteBannerView bannerView = completeView.bannerView;
                if (bannerView != null) {
                    AvatarSurfaceView avatarSurfaceView = bannerView.avatarView;
                    if (avatarSurfaceView != null) {
                        avatarSurfaceView.resume();
                    }
                    if (bannerView.needsRebind) {
                        bannerView.rebind(bannerView.pendingHost, bannerView.pendingTypeName, bannerView.pendingData);
                    }
                }
            }
        }

        // The install dialog check runs on every resume, not only the first. Whether it shows is
        // left to the manager's shouldShow and the conditions in checkInstallDialog.
        checkInstallDialog();
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        // Every touch event, moves included, goes to the tracker hub before normal dispatch. The
        // return value of normal dispatch is passed through unchanged.
        TapAdTrackerHub.INSTANCE.trackTouch(getTrackId(), getTrackBackId(), ev);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The dialog is offered only when the ad has an app package name, no permission dialog is up,
     * and the manager agrees. While it shows, both the native countdown and the page's own timer
     * are paused, and they resume in reverse order on dismissal. Its open button reports through
     * onActivationDialogClick.
     */
    public final void checkInstallDialog() {
        // 检查是否需要显示下载app的提示弹窗
        if (adInfo != null && adInfo.appInfo != null
                && adInfo.appInfo.packageName != null && !permissionShowing &&
                AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE.shouldShow(this, adInfo)) {
            AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE
                    .show(Stub_Playable_Landscape_Activity.this, adInfo,
                            new AppInstallDialogManager.InstallDialogListener() {
                                @Override
                                public void onShown() {
                                    // 暂停倒计时
                                    if (rewardStateManager != null) {
                                        rewardStateManager.onEvent(new RewardCountdown.PauseEvent());
                                    }
                                    // 暂停 H5 内部的 rewardTimer 计时器
                                    if (webView != null) {
                                        webView.onPause();
                                    }
                                }

                                @Override
                                public void onDismissed() {
                                    // 恢复 H5 内部的 rewardTimer 计时器
                                    if (webView != null) {
                                        webView.onResume();
                                    }
                                    // 恢复倒计时
                                    if (rewardStateManager != null) {
                                        rewardStateManager.onEvent(new RewardCountdown.ResumeEvent());
                                    }
                                }
                            }, this::onActivationDialogClick);
        }
    }

    /**
     * onDestroy closes tracking and sends any due game-end event, then cleans up the registry
     * entry, the loading overlay and the web view. The controller and the countdown each receive a
     * plain AdEvent.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 无论用户是否完成观看 都认为是闭环
        TapAdTrackerHub.INSTANCE.trackClose(getTrackId(), getTrackBackId());

        // 发送释放事件（播放未结束）
        sendPlayableEvent(null);

        // 清理注册表
        if (cId != Integer.MIN_VALUE) {
            PlayableCallbackRegistry.callbacks.remove(cId);
            cId = Integer.MIN_VALUE;
        }

        // 释放loadingView资源
        if (loadingView != null) {
            loadingView.release();
        }
        if (webView != null) {
            // The web view is stopped, released, cleared and destroyed, then nulled. The mute
            // listeners and toggleSound check for null before running script.
            webView.stopLoading();
            webView.release();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (adController != null) {
            adController.onEvent(new AdEvent());
        }
        if (rewardStateManager != null) {
            rewardStateManager.onEvent(new AdEvent());
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true), so it never closes the ad. Other keys return false
        // without calling the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Both style branches differ only in how state 2 is tested. In state 3 with a reward, a skip
     * end event is sent and the activity finishes without reaching onAdSkipped. In state 2,
     * complete() runs. In any other state the permission dialog opens. Both of the latter paths
     * then report onAdSkipped.
     */
    private void onSkipClick(View view) {
        final int style =
                adInfo.renderStyles != null ? adInfo.renderStyles.rewardStyle :
                        1;
        if (style == 0) {
            if (rewardStateManager.state != 2) {
                if (rewardStateManager.state == 3
                        && rewardStateManager.rewarded) {
                    // 用户点击关闭按钮结束广告
                    PlayableEvent.Builder playableEventBuilder;

                    playableEventBuilder = new PlayableEvent.Builder().addParam("playable_type",
                            "landscape");

                    // 添加抽象的奖励状态字段
                    if (this.rewardStateManager != null && this.rewardStateManager.state
                            != 0) {
                        playableEventBuilder.addParam("reward_state",
                                RewardStateUtil.getStateName(this.rewardStateManager.state));
                    }
                    playableEventBuilder.endAction = "skip";
                    playableEventBuilder.endReason = "user_initiated";
                    PlayableEvent playableEvent =
                            new PlayableEvent(playableEventBuilder);
                    // The event is sent before finish, so onDestroy's null event finds
                    // playableEventSent set and is dropped.
                    sendPlayableEvent(playableEvent);
                    finish();
                    return;
                }
                showPermissionDialog();
            } else {
                rewardStateManager.complete();
            }
        } else {
            // In non-zero styles the state-2 test is delegated to RewardStateChecker.matches
            // rather than compared directly.
            if (!RewardStateChecker.matches(2, this.rewardStateManager.state)) {
                if (rewardStateManager.state == 3
                        && rewardStateManager.rewarded) {
                    // 用户点击关闭按钮结束广告
                    PlayableEvent.Builder playableEventBuilder;

                    playableEventBuilder = new PlayableEvent.Builder().addParam("playable_type",
                            "landscape");

                    // 添加抽象的奖励状态字段
                    if (this.rewardStateManager != null && this.rewardStateManager.state
                            != 0) {
                        playableEventBuilder.addParam("reward_state",
                                RewardStateUtil.getStateName(this.rewardStateManager.state));
                    }
                    playableEventBuilder.endAction = "skip";
                    playableEventBuilder.endReason = "user_initiated";
                    PlayableEvent playableEvent =
                            new PlayableEvent(playableEventBuilder);
                    sendPlayableEvent(playableEvent);
                    finish();
                    return;
                }
                showPermissionDialog();
            } else {
                rewardStateManager.complete();
            }
        }
        // Reached only on paths that did not finish. It calls onAdSkipped on every such click,
        // independent of the skipReported flag used in onSkipEnabled.
        if (playableCallback != null) {
            playableCallback.onAdSkipped();
        }
    }


    /**
     * Reports a tap on the install dialog's open button as an activation dialog event, through
     * the same callback as other events.
     */
    private void onActivationDialogClick() {
        DialogEvent.Builder dialogEventBuilder = new DialogEvent.Builder(0);
        // The source marks where the dialog event came from. sendDialogEvent forwards it only when
        // a callback is present.
        dialogEventBuilder.source = "activation_dialog";
        DialogEvent dialogEvent = new DialogEvent(dialogEventBuilder);
        this.sendDialogEvent(dialogEvent);
    }

    /**
     * 构建 AdShownEvent，从 WebView 获取 data_missing_params
     *
     * @return AdShownEvent
     */
    public static AdShownEvent buildAdShownEvent(Stub_Playable_Landscape_Activity activity) {
        // Takes the activity as an argument so that it can read that activity's web view.
        Map<String, Object> playableParams;

        AdShownEvent.Builder builder = new AdShownEvent.Builder();
        // These three base params are always present. Params from the page are merged over them
        // afterwards, so a page-supplied key with the same name replaces the base value.
        builder.params.put("render_type", "playable_landscape");
        builder.params.put("orientation", "landscape");
        builder.params.put("material_type", "webview");

        // 从 WebView 获取 data_missing_params
        MRAIDWebView webView = activity.webView;
        playableParams = webView != null ? webView.getPlayableAdShownParams() : null;

        // 如果没有参数，使用默认值
        if (playableParams == null || playableParams.isEmpty()) {
            builder.params.put("render_type", "playable_landscape");
            return new AdShownEvent(builder);
        }

        // 添加参数
        if (!playableParams.isEmpty()) {
            for (Map.Entry<String, Object> entry : playableParams.entrySet()) {
                // Entries with a null key or a null value are dropped. For example, {a=1, b=null}
                // adds only a.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.params.put(entry.getKey(), entry.getValue());
                }
            }
        }

        return new AdShownEvent(builder);
    }

    /**
     * 发送通用事件(PlayableEvent)
     */
    public final void sendPlayableEvent(PlayableEvent event) {
        // The event may be null, as onDestroy sends it. It goes out once, only after the shown
        // report, and only while a callback is registered.
        if (!playableEventSent && shownReported && playableCallback != null) {
            playableEventSent = true;
            playableCallback.onGameEnd(event);
        }
    }

    /**
     * 弹出游戏解锁确认页
     */
    public final void showPermissionDialog() {
        // A second call while a dialog is up is ignored. The countdown is paused first and is
        // resumed by onContinue or by the dismiss handler.
        if (!permissionShowing && permissionDialog == null) {
            permissionShowing = true;

            // Pause rewarding if needed
            if (rewardStateManager != null) {
                rewardStateManager.onEvent(new RewardCountdown.PauseEvent());
            }
            PermissionDialog.PermissionDialogListener listener =
                    new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onExit() {

                    // 用户在确认页选择退出，结束广告
                    PlayableEvent.Builder playableEventBuilder;

                    playableEventBuilder = new PlayableEvent.Builder().addParam("playable_type",
                            "landscape");

                    // 添加抽象的奖励状态字段
                    if (Stub_Playable_Landscape_Activity.this.rewardStateManager != null
                            && Stub_Playable_Landscape_Activity.this.rewardStateManager.state != 0) {
                        playableEventBuilder.addParam("reward_state",
                                RewardStateUtil.getStateName(Stub_Playable_Landscape_Activity.this.rewardStateManager.state));
                    }
                    // The exit path ends with action abort and reason abort_dialog. Those values
                    // plus close_entry tell it apart from the skip path's skip and user_initiated.
                    playableEventBuilder.endAction = "abort";
                    playableEventBuilder.endReason = "abort_dialog";
                    PlayableEvent.Builder closeEntryBuilder =
                            playableEventBuilder.addParam("close_entry", "abort_dialog");
                    PlayableEvent playableEvent =
                            new PlayableEvent(closeEntryBuilder);
                    Stub_Playable_Landscape_Activity.this.sendPlayableEvent(playableEvent);
                    // finish runs after the end event is sent, so the null event from onDestroy is
                    // then dropped.
                    Stub_Playable_Landscape_Activity.this.finish();
                }

                @Override
                public void onContinue() {
                    if (rewardStateManager != null) {
                        rewardStateManager.onEvent(new RewardCountdown.ResumeEvent());
                    }
                }

                @Override
                public void onWatchAnother() {
                }
            };
            PermissionDialog dialog = permissionDialog = PermissionDialog.newInstance(listener
                    , adInfo, true,
                    getString(R.string.tapad_btn_resume_play_game)
            );
            // If show throws, the dismiss handler runs directly, clearing both guards and resuming
            // the countdown, so a later call can try again.
            try {
                dialog.onDismissAction = this::onPermissionDialogDismissed;
                permissionDialog.show(getFragmentManager(), "AdPermissions");
            } catch (Exception e) {
                // 弹窗显示失败时重置状态
                onPermissionDialogDismissed();
            }
        }
    }

    /**
     * Runs from the dialog's onDismissAction or from a failed show. Clearing both fields lets
     * checkInstallDialog and showPermissionDialog run again.
     */
    private void onPermissionDialogDismissed() {
        permissionDialog = null;
        permissionShowing = false;

        // Resume rewarding if needed
        if (rewardStateManager
                != null) {
            rewardStateManager.onEvent(new RewardCountdown.ResumeEvent());
        }
    }

    /**
     * Prefers the ad's own trackId. Otherwise it joins the trackback trackingId and the offset
     * with "#", for example "t" and 2 give "t#2". With neither, it returns an empty string.
     */
    public final String getTrackId() {
        if (adInfo != null) {
            if (!TextUtils.isEmpty(adInfo.trackId)) {
                return adInfo.trackId;
            }
            if (adInfo.trackBackData != null) {
                if (!TextUtils.isEmpty(adInfo.trackBackData.trackingId)) {
                    return adInfo.trackBackData.trackingId + "#" + adInfo.offset;
                }
            }
        }

        return "";
    }
    /**
     * Returns only the trackback trackingId, or an empty string when it is absent or empty, so it
     * differs from getTrackId when the ad has its own trackId.
     */
    public final String getTrackBackId() {
        if (adInfo != null) {
            if (adInfo.trackBackData != null) {
                if (!TextUtils.isEmpty(adInfo.trackBackData.trackingId)) {
                    return adInfo.trackBackData.trackingId;
                }
            }
        }

        return "";
    }

    /**
     * Flips soundState and pushes the result to the page. For example, 0 becomes 1, runs
     * forceMuted(false) and shows the sound-on icon.
     */
    private void toggleSound(View view) {
        soundState = (soundState == 0) ? 1 : 0;

        if (soundState == 1) {
            if (webView != null) {
                webView.evaluateJavascript("window.forceMuted(false);", null);
            }
        } else {
            if (webView != null) {
                webView.evaluateJavascript("window.forceMuted(true);", null);
            }
        }

        // 更新音量图标显示
        volumeImageView.setImageResource(soundState == 1 ? R.drawable.tapad_ic_sound_on : R.drawable.tapad_ic_sound_off);
    }

    /**
     * Called by the visibility tracker and by the tracker object's exposureCallback. The
     * exposureReported flag lets only the first call reach the callback.
     */
    public final void reportExposure() {
        if (playableCallback != null && !exposureReported) {
            exposureReported = true;
            ExposureEvent.Builder builder = new ExposureEvent.Builder();
            // The event carries thresholds of 100 percent visible for 1000 ms, a visibility_pixels
            // value of 0, and the same orientation, render and material labels used in the shown
            // event.
            builder.minVisiblePercent = 100;
            builder.minDurationMillis = 1000L;
            ExposureEvent.Builder paramsBuilder = builder
                    .put("visibility_pixels", Integer.valueOf(0))
                    .put("orientation", "landscape")
                    .put("render_type", "playable_landscape")
                    .put("material_type", "webview");
            ExposureEvent event = new ExposureEvent(paramsBuilder);
            playableCallback.onExposure(event);
        }
    }

    /**
     * Unlike the other reports, this one has no once guard, so each dialog event is forwarded.
     */
    public final void sendDialogEvent(DialogEvent dialogEvent) {
        if (playableCallback != null) {
            playableCallback.onDialogEvent(dialogEvent);
        }
    }
}
