/*
 * Shows a full-screen rewarded video ad and runs its reward countdown. onCreate reads the ad,
 * request and callback id from the intent extras, picks a portrait or landscape layout from the
 * cover's proportions, binds the views and starts the video or, with no video, the countdown. A
 * RewardCountdown drives rewardTimerCallback, which updates the countdown and skip text, opens the
 * reward remind popup after a configured delay, and finally swaps the video for the complete page.
 * pausePlayback and resumePlayback are the single path for pausing and resuming. resumePlayback
 * holds back while a close dialog, the install dialog, a remind dialog or the dismissing flag is
 * active.
 */
package com.tapsdk.tapad.stub.activity;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tapsdk.tapad.AccelerateTipHideTask;
import com.tapsdk.tapad.AdActivityInjector;
import com.tapsdk.tapad.AdController;
import com.tapsdk.tapad.AdControllerListener;
import com.tapsdk.tapad.AdEvent;
import com.tapsdk.tapad.AdHelper;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.AdShownEvent;
import com.tapsdk.tapad.AdTimer;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.AdViewDefaults;
import com.tapsdk.tapad.AppInstallDialogManager;
import com.tapsdk.tapad.BlurTransformation;
import com.tapsdk.tapad.ClickThrottle;
import com.tapsdk.tapad.ClickTypeCode;
import com.tapsdk.tapad.CloseDialogRewardHint;
import com.tapsdk.tapad.DialogEvent;
import com.tapsdk.tapad.DisplayBoundsUtils;
import com.tapsdk.tapad.EventHandler;
import com.tapsdk.tapad.ExposureEvent;
import com.tapsdk.tapad.ExtraConfig;
import com.tapsdk.tapad.MediaController;
import com.tapsdk.tapad.MediaController2;
import com.tapsdk.tapad.MediaPlayerHolder;
import com.tapsdk.tapad.NotificationClickListener;
import com.tapsdk.tapad.NotificationConfig;
import com.tapsdk.tapad.OverlayConfig;
import com.tapsdk.tapad.PermissionDialog;
import com.tapsdk.tapad.PlayAgainRequest;
import com.tapsdk.tapad.PlayableCallbackRegistry;
import com.tapsdk.tapad.PlayableEvent;
import com.tapsdk.tapad.PopupTemplate;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.RemoteConfig;
import com.tapsdk.tapad.RewardAdCallback;
import com.tapsdk.tapad.RewardCountDownTimer;
import com.tapsdk.tapad.RewardCountdown;
import com.tapsdk.tapad.RewardPopupData;
import com.tapsdk.tapad.RoundedOutlineProvider;
import com.tapsdk.tapad.ShortcutClickListener;
import com.tapsdk.tapad.ShortcutViewFactory;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdTrackerHub;
import com.tapsdk.tapad.ViewMonitorReporter;
import com.tapsdk.tapad.ViewVisibilityTracker;
import com.tapsdk.tapad.internal.reward.views.NotificationFrameLayout;
import com.tapsdk.tapad.internal.reward.views.RewardRemindDialog;
import com.tapsdk.tapad.internal.tracker.ExposureTrackerObject;
import com.tapsdk.tapad.internal.tracker.TapADTrackerObject;
import com.tapsdk.tapad.internal.ui.overlay.LottieOverlayHost;
import com.tapsdk.tapad.internal.ui.overlay.LottieOverlayView;
import com.tapsdk.tapad.internal.ui.views.banner.NewRewardCompleteBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.NewRewardPortraitBannerView;
import com.tapsdk.tapad.internal.ui.views.video.AvatarSurfaceView;
import com.tapsdk.tapad.internal.ui.views.video.ControlPausedButtonFrameLayout;
import com.tapsdk.tapad.internal.ui.views.video.PauseBubbleView;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.DynamicHeader;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.MaterialInfo;
import com.tapsdk.tapad.model.entities.TagDetail;
import com.tapsdk.tapad.model.entities.TrackBackData;
import com.tapsdk.tapad.model.entities.VideoInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Implements LottieOverlayHost.Callback so the overlay can pause and resume playback through
 * onPauseRequested and onResumeRequested. Nearly all state is in public fields, read and written
 * by the anonymous callbacks below and by helper objects that receive this activity, such as
 * NotificationClickListener, ShortcutClickListener and AccelerateTipHideTask.
 */
public class Stub_Standard_Portrait_Activity extends FragmentActivity implements LottieOverlayHost.Callback {

    /**
     * Parsed from the "request" extra; onCreate finishes when it is missing, and onReward reads
     * its rewardAmount and rewardName.
     */
    public AdRequest adRequest;

    /**
     * Assigned from the ad after bindAdInfo runs. When null, onTick opens no popup,
     * showRewardPopup returns false and showCloseDialog uses PermissionDialog instead of
     * RewardCloseDialog. Template type 5 skips the Lottie overlay and the delayed popup in onTick.
     */
    public PopupTemplate rewardPopupConfig;

    public ImageView coverImage;
    public ImageView volumeImage;
    public ImageView volumeToggle;
    public ImageView completeBackground;

    public VideoSurfaceView videoSurface;
    public MediaPlayerHolder playerHolder;
    public MediaController player;
    public ViewVisibilityTracker viewabilityTracker;
    public TextView countDownText;
    public FrameLayout countDownContainer;
    /**
     * 记录/恢复激励提示弹窗覆盖遮罩前的原始可见性，避免误把原本隐藏的控件恢复成可见。
     */
    public int savedCountDownVisibility = View.VISIBLE;
    public int savedCountDownTextVisibility = View.VISIBLE;
    public int savedSkipVisibility = View.VISIBLE;
    /** 暂停前剩余秒数（用于弹窗关闭后恢复倒计时文字）。 */
    public int remainingSeconds = 0;
    public LinearLayout skipLayout;
    public View skipDivider;
    public TextView skipText;
    public String videoUri;
    /**
     * 1 means sound on and 0 muted. setupVolumeButton derives it from the first video's muteFlag
     * (0 gives 1), and onVolumeClick flips it.
     */
    public int volumeState = 0;
    /**
     * Set by the first reportVisibility so the exposure event reaches the listener at most once,
     * even though both the visibility tracker and the tracker object's exposure callback can call
     * it.
     */
    public boolean impressionSent = false;
    /**
     * resumePlayback starts the player only while this is true; onContinue and
     * onPermissionDialogDismissed restore rewardEnabled only when it is set.
     */
    public boolean autoPlay = false;
    /**
     * Set by onSkipClick after it completes the countdown in timer state 3; resumePlayback checks
     * it before any other guard.
     */
    public boolean dismissing = false;
    /**
     * True between the install dialog's onShown and onDismissed callbacks, keeping resumePlayback
     * from restarting the video meanwhile.
     */
    public boolean installDialogOpen = false;
    /**
     * Key into PlayableCallbackRegistry.callbacks, read from the "c_id" extra. Integer.MIN_VALUE
     * marks a missing id and makes onCreate finish; onDestroy resets it to that value after
     * removing the entry.
     */
    public int requestId = Integer.MIN_VALUE;
    /**
     * 点击横幅跳转时置为 true，使 onPause 不暂停奖励倒计时；onResume 时清除。
     */
    public volatile boolean pauseSuppressed = false;
    /**
     * True while a play-again request from the permission dialog is in flight. It stops onDestroy
     * from calling onGameEnd and removing the registry entry, blocks a second request, and makes
     * onPermissionDialogDismissed return before resuming.
     */
    public boolean shortcutPending = false;

    public NewRewardPortraitBannerView portraitBanner;
    public RelativeLayout verticalRewardCompleteLayout;
    public NewRewardCompleteBannerView completeBanner;
    public RewardCountdown rewardTimer;
    public ControlPausedButtonFrameLayout pausedButtonLayout;
    public PauseBubbleView pauseBubble;

    /**
     * Gates both starting the player and starting or resuming the countdown in resumePlayback.
     */
    public boolean rewardEnabled = true;

    /**
     * Handed to both banners in bindAdInfo, so their dialog events go through reportEvent to the
     * listener and into the accelerate logic.
     */
    public final EventHandler adRewardCallback = this::reportEvent;
    /**
     * Looked up from the registry in onCreate and cleared in onDestroy; callbacks that may run
     * after destruction null-check it first.
     */
    public volatile PlayableCallbackRegistry.PlayableCallback adInteractionListener;
    public AdHelper adHelper;

    public AdController adSession;
    public AdInfo adInfo = null;
    // 横竖屏依据封面 width/height 判断 (width <= height 为竖屏)。
    public boolean portrait = true;

    /**
     * Throttles onBannerClicked; a click the gate rejects returns false before anything is
     * reported.
     */
    public final ClickThrottle rewardGate = new ClickThrottle();
    /**
     * Lottie overlay that onResume creates only while this is null; onComplete dismisses its view
     * and onDestroy destroys it and clears the field.
     */
    public AdTimer overlayController;
    /**
     * Non-null while the PermissionDialog opened by showCloseDialog exists; showCloseDialog
     * returns early while it is set, and onPermissionDialogDismissed clears it.
     */
    public PermissionDialog permissionDialog = null;
    /**
     * True while a close dialog of either kind is up; resumePlayback and showInstallDialogIfNeeded
     * both back off while it is set.
     */
    public final AtomicBoolean dialogShowing = new AtomicBoolean(false);
    /**
     * Makes trackExposure report at most once, on the first call where the banner has a size or
     * the window has focus.
     */
    public boolean exposureTracked = false;
    /**
     * Set by the first showRewardPopup that creates a remind dialog; showShortcutPopup clears it
     * again so a new dialog can be built.
     */
    public final AtomicBoolean rewardPopupShown = new AtomicBoolean(false);
    /**
     * True between the remind dialog's onShown and onDismiss; reportEvent accelerates only while
     * it is set.
     */
    public final AtomicBoolean rewardPopupVisible = new AtomicBoolean(false);
    /**
     * Checked in onResume, where a pending request either opens the shortcut popup or is dropped.
     */
    public final AtomicBoolean rewardRequested = new AtomicBoolean(false);
    /**
     * Current remind dialog. Any non-null value makes resumePlayback return early, which is why
     * onDismiss clears it before resuming.
     */
    public RewardRemindDialog rewardRemindDialog;
    /**
     * Set on remind dialog dismissal when the extra config is enabled. From then on the ad counts
     * as no longer reward-eligible in onCreate, onResume and the close dialog's reward hint;
     * showShortcutPopup resets it.
     */
    public boolean rewardGranted = false;
    /** 激励提示弹窗展示期间倒计时与跳过控件处于隐藏状态。 */
    public boolean hidingOverlays = false;
    /**
     * Created by the accelerate branch of reportEvent to hide the tip after 1000 ms; onDestroy
     * cancels it.
     */
    public Timer acceleratePopupTimer = null;
    /**
     * compareAndSet in reportEvent lets acceleration run once per activity instance.
     */
    public final AtomicBoolean accelerateStarted = new AtomicBoolean(false);

    /**
     * Callbacks driven by the RewardCountdown built in onCreate. They update the countdown and
     * skip views, open the remind popup, and switch the screen to the complete page.
     */
    public final RewardCountdown.Callback rewardTimerCallback = new RewardCountdown.Callback() {
        // Shows the reward-earned text and forwards the request's reward amount and name to the
        // listener. It reads adRequest without a null check, which holds because onCreate finishes
        // whenever the request extra is missing.
        @Override
        public void onReward() {
            TextView text = countDownText;
            if (text != null) {
                text.setText("已获得奖励");
            }
            if (adInteractionListener != null) {
                PlayableCallbackRegistry.PlayableCallback listener = adInteractionListener;
                AdRequest request = adRequest;
                listener.onRewardVerify(request.rewardAmount, request.rewardName);
            }
        }

        // Timer state 5 or a non-positive remaining time shows the final text. In state 5 the skip
        // label reads close; otherwise the skip text and its divider are made visible with the
        // skip label.
        @Override
        @SuppressLint("DefaultLocale")
        public void onTick(long remainingTime) {
            if (rewardTimer.state == 5 || remainingTime <= 0) {
                countDownContainer.setVisibility(View.VISIBLE);
                countDownText.setText("奖励已获得");
                if (rewardTimer.state != 5) {
                    skipText.setVisibility(View.VISIBLE);
                    skipDivider.setVisibility(View.VISIBLE);
                    skipText.setText(R.string.tapad_btn_skip);
                } else {
                    skipText.setText(R.string.tapad_btn_close);
                }
                return;
            }
            countDownContainer.setVisibility(View.VISIBLE);
            // Rounds up so a partial second still counts: 4200 ms shows 5, and exactly 1000 ms
            // shows 1.
            int seconds = (int) Math.ceil(remainingTime / 1000.0);

            if (rewardTimer.rewarded) {
                countDownText.setText("已获得奖励");
            } else {
                remainingSeconds = seconds;
                countDownText.setText(seconds + " 秒后可获得奖励");
            }

            // Show the reward popup once the elapsed time reaches the configured delay
            long elapsed = (adInfo.incentiveTime * 1000L) - remainingTime;
            // Elapsed is incentiveTime in ms minus the remaining time. With incentiveTime 15,
            // 10000 ms left and popupDelaySeconds 5, elapsed is 5000 and the popup opens.
            // showRewardPopup builds a dialog only on its first call, so later ticks do not stack
            // dialogs.
            if (rewardPopupConfig != null
                    && rewardPopupConfig.templateType != 5
                    && elapsed >= (rewardPopupConfig.popupDelaySeconds * 1000L)) {
                showRewardPopup();
            }
        }

        // Switches from the video to the complete page. It dismisses any Lottie overlay with
        // AUTO_DISMISS, releases the player, hides the portrait banner, shows the complete layout
        // and banner, labels the skip text as close, and loads a blurred app icon as the
        // background.
        @Override
        public void onComplete() {
            AdTimer overlay = overlayController;
            if (overlay != null) {
                LottieOverlayView.DismissReason reason = LottieOverlayView.DismissReason.AUTO_DISMISS;
                LottieOverlayHost host = overlay.overlay;
                if (host != null) {
                    LottieOverlayView overlayView = host.view;
                    if (overlayView != null) {
                        overlayView.dismiss(reason);
                    }
                }
            }

            // After release, player is null, so later pausePlayback, resumePlayback and onDestroy
            // calls skip the player.
            if (player != null) {
                player.release();
                player = null;
                playerHolder = null;
            }

            if (portraitBanner != null) {
                portraitBanner.setVisibility(View.GONE);
                portraitBanner.refresh();
            }

            verticalRewardCompleteLayout.setVisibility(View.VISIBLE);
            videoSurface.setVisibility(View.GONE);
            pausedButtonLayout.setVisibility(View.GONE);
            pauseBubble.setVisibility(View.GONE);
            completeBanner.setVisibility(View.VISIBLE);
            countDownContainer.setVisibility(View.VISIBLE);
            if (skipText != null) {
                skipText.setVisibility(View.VISIBLE);
                skipText.setText(R.string.tapad_btn_close);
            }
            skipDivider.setVisibility(View.VISIBLE);
            completeBackground.setBackgroundColor(0xFF000000);
            // Blurred app icon as the complete page background.
            Activity ctx = Stub_Standard_Portrait_Activity.this;
            // The blurred background is loaded only while the activity is alive; the icon URL
            // falls back to an empty string when appInfo or its icon is missing.
            if (ctx != null && !ctx.isDestroyed()) {
                AppInfo completeAppInfo = adInfo.appInfo;
                String completeIconUrl = completeAppInfo != null && completeAppInfo.appIcon != null ? completeAppInfo.appIcon.imageUrl : "";
                Glide.with(ctx)
                        .load(completeIconUrl)
                        .placeholder(R.drawable.tapad_app_icon_default)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 4, ctx)))
                        .into(completeBackground);

            }
            coverImage.setVisibility(View.GONE);

            completeBanner.refresh();
            volumeImage.setVisibility(View.GONE);
            volumeToggle.setVisibility(View.VISIBLE);
            skipDivider.setVisibility(View.VISIBLE);
            // 显示完成页标签列表
            List<TagDetail> highlightTags = adInfo.highlightTags;
            completeBanner.tagsView.setTags(highlightTags, 10, 1, 0, 0xFFFFFFFF);
            // The complete banner is visible by now, so resumeBanners refreshes it, resumes its
            // avatar and runs any pending rebind.
            resumeBanners();
            // 关闭仍悬挂的关闭确认弹窗。
            try {
                // Uses the framework FragmentManager and the tag "alert_close", unlike the remind
                // dialog, which goes through the support manager. Any failure is swallowed so
                // completion itself is not interrupted.
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    Fragment f = fm.findFragmentByTag("alert_close");
                    if (f instanceof DialogFragment && f.isAdded()) {
                        ((DialogFragment) f).dismissAllowingStateLoss();
                    }
                }
            } catch (Throwable ignore) {}
        }

        // Only forwards onAdComplete to the listener; the screen change happens in onComplete.
        @Override
        public void onVideoComplete() {
            if (adInteractionListener != null) {
                adInteractionListener.onAdComplete();
            }
        }
    };

    public PermissionDialog permissionDialogUnused;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdActivityInjector.AdActivityInjectorHolder.inject(this);

        Bundle source = getIntent().getExtras();
        if (source == null) {
            finish();
            return;
        }

        adInfo = source.getParcelable("data");
        if (adInfo == null) {
            finish();
            return;
        }

        adRequest = source.getParcelable("request");
        if (adRequest == null) {
            finish();
            return;
        }

        requestId = source.getInt("c_id", Integer.MIN_VALUE);
        if (requestId == Integer.MIN_VALUE) {
            finish();
            return;
        }

        {
            // Falls back to portrait unless the first video's cover has positive dimensions with
            // width greater than height: 1080x1920 and 0x0 stay portrait, and 1920x1080 picks the
            // horizontal layout.
            MaterialInfo mi = adInfo.materialInfo;
            if (mi != null && mi.videoInfoList != null && mi.videoInfoList.size() > 0) {
                ImageInfo cov = mi.videoInfoList.get(0).cover;
                if (cov != null) {
                    int width = cov.width, height = cov.height;
                    portrait = (!(width > 0 && height > 0)) || (width <= height);
                }
            }
        }
        setContentView(portrait ? R.layout.tapad_activity_new_reward_portrait_material_vertical : R.layout.tapad_activity_new_reward_portrait_material_horizontal);

        rewardEnabled = true;

        adInteractionListener = PlayableCallbackRegistry.callbacks.get(requestId);
        if (adInteractionListener == null) {
            finish();
            return;
        }

        if (adInfo.materialInfo.videoInfoList.size() == 0) {
            finish();
            return;
        }

        if (!bindViews(adInfo)) {
            finish();
            return;
        }

        adSession =
                new AdController(
                        this,
                        new RewardAdCallback(this, adInfo),
                        null,
                        AdType.RewardedAd);
        adHelper = new AdHelper(this, adSession, adInfo);
        adSession.bindAd(adInfo);

        // With custom_playtime_switch set to 1 and incentiveTime under 30 s, the countdown is
        // stretched to a whole multiple that reaches 30 s. For example, 12 gives ceil(2.5)=3, so
        // 36 s, and 7 gives 5, so 35 s. A non-positive multiplier, as from a negative
        // incentiveTime, leaves the value unchanged before conversion to milliseconds.
        int countdown = adInfo.incentiveTime;
        if (RemoteConfig.get("custom_playtime_switch", Integer.class, -1) == 1 && countdown < 30) {
            int multiplier = (int) Math.ceil(30.0F / countdown);
            if (multiplier > 0) {
                countdown *= multiplier;
            }
        }
        countdown *= 1000;
        rewardTimer = new RewardCountdown(this, rewardTimerCallback, countdown, adRequest, adInfo, TapAdManager.get().tapAdConfig);
        // Needs volumeToggle, which bindViews has just found.
        setupVolumeButton(adInfo);

        // 通知条初始化
        if (adInfo.getNotificationConfig() != null) {
            NotificationConfig config = adInfo.getNotificationConfig();

            NotificationFrameLayout notifContainer =
                    findViewById(R.id.tapad_reward_notification_container);
            // The notification bar is configured and hidden, and scheduleShow reveals it later.
            // Its top margin is the config's dp value converted to px, and its icon uses
            // getAppIconUrl with an 18 dp corner radius and the default icon as placeholder and
            // error image. The layout params must be MarginLayoutParams for the cast to succeed.
            if (notifContainer != null) {
                String title =
                        adInfo.materialInfo == null ? "" : adInfo.materialInfo.title;
                String desc =
                        adInfo.materialInfo == null ? "" : adInfo.materialInfo.description;
                String appIconUrl = getAppIconUrl(adInfo);

                NotificationClickListener callback =
                        new NotificationClickListener(this);

                notifContainer.config = config;
                notifContainer.clickListener = callback;
                ImageView iconView = notifContainer.findViewById(R.id.tapad_reward_popup_notification_icon);
                int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F,
                        iconView.getResources().getDisplayMetrics());
                Glide.with(iconView)
                        .load(appIconUrl)
                        .placeholder(R.drawable.tapad_app_icon_default)
                        .error(R.drawable.tapad_app_icon_default)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                        .into(iconView);
                ((TextView) notifContainer.findViewById(R.id.tapad_reward_popup_notification_title)).setText(title);
                ((TextView) notifContainer.findViewById(R.id.tapad_reward_popup_notification_desc)).setText(desc);
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) notifContainer.getLayoutParams();
                layoutParams.topMargin = AdViewDefaults.dpToPx(config.topMarginDp);
                notifContainer.setLayoutParams(layoutParams);
                notifContainer.setVisibility(View.GONE);
                notifContainer.scheduleShow();
            }
        }

        // Binds the banners, cover and video; with no video URI it starts the countdown here
        // instead.
        bindAdInfo(adInfo);
        // Read only after bindAdInfo, so any tick delivered earlier sees null and skips the popup
        // check.
        rewardPopupConfig = adInfo.getRewardPopupObject();

        // State 1 hides the skip button.
        if (rewardTimer != null && rewardTimer.state == 1) {
            skipText.setVisibility(View.GONE);
            skipDivider.setVisibility(View.GONE);
        }

        // Reports the show to the listener with fixed render, orientation and material parameters
        // in both parameter maps.
        PlayableCallbackRegistry.PlayableCallback playableCallback = adInteractionListener;
        AdShownEvent.Builder shownBuilder = new AdShownEvent.Builder();
        shownBuilder.params.put("render_type", "standard_portrait");
        shownBuilder.params.put("orientation", "portrait");
        shownBuilder.extraParams.put("render_type", "standard_portrait");
        shownBuilder.extraParams.put("orientation", "portrait");
        shownBuilder.extraParams.put("material_type", "video");
        playableCallback.onAdShown(new AdShownEvent(shownBuilder));

        // The tracker hub gets the track id and, when present, the trackBackData tracking id,
        // otherwise an empty string; onDestroy and dispatchTouchEvent pass the same pair.
        TapAdTrackerHub.INSTANCE.trackShow(getTrackId(), (adInfo != null && adInfo.trackBackData != null && !TextUtils.isEmpty(adInfo.trackBackData.trackingId)) ? adInfo.trackBackData.trackingId : "");

        // For template type 5, a shortcut view is created when the ad is still reward-eligible
        // (not rewarded, extra config enabled, reward not granted) or has button interaction info.
        // showReward goes to both the factory and the click listener.
        PopupTemplate earlyConfig = rewardPopupConfig;
        if (earlyConfig != null && earlyConfig.templateType == 5) {
            AdInfo info = adInfo;
            if (info != null) {
                boolean noRewardEligible = rewardTimer == null || !rewardTimer.rewarded;
                boolean showReward = noRewardEligible && getExtraConfig(info).enabled && !rewardGranted;
                if (showReward || adInfo.btnInteractionInfo != null) {
                    View shortcut = ShortcutViewFactory.create(this, adInfo, showReward);
                    if (shortcut != null) {
                        shortcut.setOnClickListener(new ShortcutClickListener(this, shortcut, showReward));

                    }
                }
            }
        }

        // First exposure attempt. If the banner has no size yet and the window lacks focus it
        // returns early, and onWindowFocusChanged tries again.
        trackExposure();
    }

    /**
     * Tears down in order. It reports close, cancels the tip timer and overlay, and unless a
     * play-again request is pending ends the game and unregisters the callback. It then releases
     * the player, the banner avatar and controller listener, and the complete banner, and finally
     * sends an AdEvent to the session and the countdown.
     */
    @Override
    public final void onDestroy() {
        TapAdTrackerHub.INSTANCE.trackClose(getTrackId(), (adInfo != null && adInfo.trackBackData != null && !TextUtils.isEmpty(adInfo.trackBackData.trackingId)) ? adInfo.trackBackData.trackingId : "");
        if (acceleratePopupTimer != null) {
            acceleratePopupTimer.cancel();
        }
        if (overlayController != null) {
            overlayController.destroy();
            overlayController = null;
        }
        if (adInteractionListener != null && !shortcutPending) {
            adInteractionListener.onGameEnd((PlayableEvent) null);
        }

        if (requestId != Integer.MIN_VALUE && !shortcutPending) {
            PlayableCallbackRegistry.callbacks.remove(requestId);
        }

        // After this, callbacks that null-check the listener do nothing, and the id no longer
        // points at the registry.
        requestId = Integer.MIN_VALUE;
        adInteractionListener = null;

        if (player != null) {
            player.release();
            player = null;
            playerHolder = null;
        }

        NewRewardPortraitBannerView banner = portraitBanner;
        if (banner != null) {
            AvatarSurfaceView avatarView = banner.avatarView;
            if (avatarView != null) {
                avatarView.release();
                banner.avatarView = null;
            }
            AdController controller = banner.adController;
            if (controller != null) {
                AdControllerListener listener = banner.controllerListener;
                if (listener != null) {
                    controller.listeners.remove(listener);
                    banner.controllerListener = null;
                }
            }
        }

        if (completeBanner != null) {
            completeBanner.release();
        }

        if (adSession != null) {
            adSession.onEvent(new AdEvent());
        }
        if (rewardTimer != null) {
            rewardTimer.onEvent(new AdEvent());
        }

        super.onDestroy();
    }

    /**
     * Once a banner click has set pauseSuppressed, the video pauses but the countdown keeps
     * running while the user is away. Both banners' media controllers are paused and released, and
     * their avatars paused; resumeBanners resumes the avatars.
     */
    @Override
    public final void onPause() {
        pausePlayback(!pauseSuppressed);
        if (portraitBanner != null) {
            MediaController2 controller = portraitBanner.mediaController;
            if (controller != null) {
                controller.pause();
                controller.release();
            }
            AvatarSurfaceView avatarView = portraitBanner.avatarView;
            if (avatarView != null) {
                avatarView.pause();
            }
        }
        if (completeBanner != null) {
            MediaController2 controller = completeBanner.mediaController;
            if (controller != null) {
                controller.pause();
                controller.release();
            }
            AvatarSurfaceView avatarView = completeBanner.avatarView;
            if (avatarView != null) {
                avatarView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Creates the overlay if needed, lets the install dialog take over, handles a pending reward
     * request, resumes playback unless the install dialog is up, and resumes visible banners.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The overlay is built only when none exists and either a close dialog is up or the
        // install dialog manager declines to show.
        if (overlayController == null && adInfo != null
                && (dialogShowing.get()
                || !AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE.shouldShow(this, adInfo))) {
            // Shortcut style popups skip the Lottie overlay.
            PopupTemplate pre = rewardPopupConfig;
            if (pre == null || pre.templateType != 5) {
                try {
                    String lottieJson = adInfo.getLottieOverlayJson();
                    if (lottieJson != null) {
                        // Uses the overlay container if it is already in the layout, otherwise
                        // inflates the ViewStub. When neither gives a ViewGroup, builder.container
                        // is left unset.
                        View stub = findViewById(R.id.tapad_overlay_container);
                        ViewGroup container = null;
                        if (stub instanceof ViewGroup) {
                            container = (ViewGroup) stub;
                        } else {
                            View inflated = findViewById(R.id.tapad_overlay_stub);
                            if (inflated instanceof ViewStub) {
                                View real = ((ViewStub) inflated).inflate();
                                if (real instanceof ViewGroup) {
                                    container = (ViewGroup) real;
                                }
                            }
                        }

                        AdTimer.Builder builder = new AdTimer.Builder(this);
                        builder.source = "rewarded";
                        builder.withAd(adInfo);
                        // Taps on the overlay go through onBannerClicked, so they share its
                        // throttle and the countdown keeps running during the next onPause.
                        builder.clickHandler = this::onBannerClicked;
                        if (container != null) {
                            builder.container = container;
                        }
                        overlayController = builder.build().show();
                    }
                } catch (Exception e) {
                    // Any failure in overlay setup is swallowed. overlayController stays null, so
                    // the next onResume tries again.
                    e.getMessage();
                }
            }
        }
        // Cleared only after onPause has used it, so the next ordinary pause stops the countdown
        // again.
        pauseSuppressed = false;
        boolean deferred = showInstallDialogIfNeeded();
        if (!deferred && rewardRequested.get()) {
            // A pending shortcut request shows the popup only when the ad is not reward-eligible.
            PopupTemplate cfg = rewardPopupConfig;
            // A pending request opens the popup only for template type 5 with non-null button
            // interaction whose type is not 1, and only when the ad is no longer reward-eligible:
            // rewarded, extra config disabled, or reward already granted.
            boolean isShortcut = cfg != null && cfg.templateType == 5
                    && adInfo != null
                    && adInfo.btnInteractionInfo != null
                    && adInfo.btnInteractionInfo.interactionType != 1
                    && ((rewardTimer != null && rewardTimer.rewarded)
                    || !getExtraConfig(adInfo).enabled
                    || rewardGranted);
            if (isShortcut) {
                // The pending action resumes and the request clears only when the dialog object
                // exists; otherwise rewardRequested stays set for the next onResume.
                boolean popupShown = showRewardPopup();
                if (popupShown) {
                    RewardRemindDialog dialog = rewardRemindDialog;
                    if (dialog != null) {
                        dialog.resumePendingAction();
                        rewardRequested.set(false);
                    }
                }
            } else {
                rewardRequested.set(false);
            }
        }
        // When the install dialog was shown, its onDismissed listener calls resumePlayback later
        // instead.
        if (!deferred) {
            resumePlayback();
        }
        resumeBanners();
    }

    /**
     * Every touch is reported to the tracker hub before normal dispatch, and the dispatch result
     * is returned unchanged.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        TapAdTrackerHub.INSTANCE.trackTouch(getTrackId(), (adInfo != null && adInfo.trackBackData != null && !TextUtils.isEmpty(adInfo.trackBackData.trackingId)) ? adInfo.trackBackData.trackingId : "", event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Prefers adInfo.trackId. Otherwise it joins the tracking id and offset with '#', so "abc" and
     * 2 give "abc#2"; with neither it returns an empty string.
     */
    public final String getTrackId() {
        AdInfo info = adInfo;
        if (info != null && !TextUtils.isEmpty(info.trackId)) {
            return adInfo.trackId;
        }
        if (info != null) {
            TrackBackData trackBackData = info.trackBackData;
            if (trackBackData != null && !TextUtils.isEmpty(trackBackData.trackingId)) {
                return adInfo.trackBackData.trackingId + "#" + adInfo.offset;
            }
        }
        return "";
    }

    /**
     * Forwards every dialog event to the listener, then accelerates the countdown once for ads
     * with interactionType 1 while the remind popup is visible.
     */
    public final void reportEvent(DialogEvent event) {
        if (adInteractionListener != null) {
            adInteractionListener.onDialogEvent(event);
        }

        // 按钮交互式激励加速展示逻辑
        InteractionInfo btnInteractionInfo = adInfo.btnInteractionInfo;
        if (btnInteractionInfo != null
                && btnInteractionInfo.interactionType == 1
                && rewardRemindDialog != null
                && rewardPopupVisible.get()
                && accelerateStarted.compareAndSet(false, true)) {
            // With accelerateSeconds 3 and 10000 ms left, remainingMillis becomes 3000 and a new
            // RewardCountDownTimer starts from it. With accelerateSeconds 20 and 10000 ms left,
            // the countdown skips to its end instead.
            PopupTemplate template = adInfo.getRewardPopupObject();
            int acceleratedSeconds = template.accelerateSeconds;
            RewardCountdown timer = rewardTimer;
            long acceleratedMs = acceleratedSeconds * 1000L;
            if (acceleratedMs < timer.remainingMillis) {
                timer.remainingMillis = acceleratedMs;
                CountDownTimer running = timer.countDownTimer;
                if (running != null) {
                    running.cancel();
                    timer.countDownTimer = null;
                }
                // The running timer was just cancelled and nulled, so this runs whenever the
                // callback exists. It pushes one tick at the full incentive time, then starts the
                // replacement timer from the shortened remaining time.
                if (timer.countDownTimer == null && timer.callback != null) {
                    timer.callback.onTick(timer.adInfo.incentiveTime * 1000L);
                    timer.countDownTimer = new RewardCountDownTimer(timer, timer.remainingMillis);
                    timer.countDownTimer.start();
                }
            } else {
                timer.skipToEnd();
            }
            // Acceleration closes the remind dialog and shows the accelerate tip.
            android.support.v4.app.DialogFragment remindDialog = rewardRemindDialog;
            if (remindDialog != null) {
                remindDialog.dismissAllowingStateLoss();
            }
            View tip = findViewById(R.id.tapad_accelerate_tip);
            tip.setVisibility(View.VISIBLE);

            // java.util.Timer runs the hide task on its own background thread after 1000 ms.
            acceleratePopupTimer = new Timer();
            acceleratePopupTimer.schedule(new AccelerateTipHideTask(this), 1000L);
        }
    }

    /**
     * Reads the first video's muteFlag only when the list is non-empty; otherwise volumeState
     * keeps its current value. The icon is set to match before the click handler is attached.
     */
    public final void setupVolumeButton(AdInfo ad) {
        List<VideoInfo> videos = ad.materialInfo.videoInfoList;
        if (videos != null && videos.size() > 0) {
            volumeState = ad.materialInfo.videoInfoList.get(0).muteFlag == 0 ? 1 : 0;
        }

        volumeToggle.setImageResource(
                volumeState == 1 ? R.drawable.tapad_ic_sound_on : R.drawable.tapad_ic_sound_off);

        volumeToggle.setOnClickListener(this::onVolumeClick);
    }

    /**
     * Toggles the state and applies full or zero volume to the main player only; with no player,
     * only the state and the icon change.
     */
    private void onVolumeClick(View v) {
        volumeState = volumeState == 0 ? 1 : 0;

        if (volumeState == 1) {
            if (player != null) {
                player.setVolume(1.0f, 1.0f);
            }
        } else {
            if (player != null) {
                player.setVolume(0.0f, 0.0f);
            }
        }

        volumeToggle.setImageResource(
                volumeState == 1
                        ? R.drawable.tapad_ic_sound_on
                        : R.drawable.tapad_ic_sound_off);
    }

    /**
     * Returns false when any required view is missing from the chosen layout, which makes onCreate
     * finish. On success it hides the pause controls, links the bubble to the pause layout and
     * sets up visibility tracking on the portrait banner.
     */
    public final boolean bindViews(AdInfo ad) {
        portraitBanner = findViewById(R.id.portraitBannerView);
        pausedButtonLayout = findViewById(R.id.adsControlPausedButtonFrameLayout);
        pauseBubble = findViewById(R.id.adsPopupBubbleView);
        volumeImage = findViewById(R.id.volumeImageView);
        volumeToggle = findViewById(R.id.newVolumeImageView);
        coverImage = findViewById(R.id.coverImageView);
        videoSurface = findViewById(R.id.adsSurfaceView);
        verticalRewardCompleteLayout = findViewById(R.id.verticalRewardCompleteRelativeLayout);
        completeBanner = findViewById(R.id.bottomBannerView);
        skipLayout = findViewById(R.id.rewardSkipLinearLayout);
        countDownText = findViewById(R.id.rewardCountDownTimeTextView);
        countDownContainer = findViewById(R.id.rewardCountDownTimeFrameLayout);
        skipDivider = findViewById(R.id.skipDividerView);
        skipText = findViewById(R.id.skipTextView);
        completeBackground = findViewById(R.id.completePageBackgroundImageView);

        if (portraitBanner == null
                || pausedButtonLayout == null
                || pauseBubble == null
                || volumeImage == null
                || volumeToggle == null
                || coverImage == null
                || videoSurface == null
                || verticalRewardCompleteLayout == null
                || completeBanner == null
                || skipLayout == null
                || countDownText == null
                || countDownContainer == null
                || skipDivider == null
                || skipText == null
                || completeBackground == null) {
            return false;
        }

        pausedButtonLayout.setVisibility(View.GONE);
        pauseBubble.setVisibility(View.GONE);
        pausedButtonLayout.setBubbleView(pauseBubble);
        videoSurface.setVisibility(View.INVISIBLE);
        // Both the tracker and the ad's exposure callback lead to reportVisibility, which
        // deduplicates through impressionSent.
        viewabilityTracker =
                new ViewVisibilityTracker(portraitBanner, this::reportVisibility);
        viewabilityTracker.attach(ad.tapADTrackerObject.exposureTracker);
        ad.tapADTrackerObject.exposureCallback = this::reportVisibility;

        return true;
    }

    public final void bindAdInfo(AdInfo ad) {
        portraitBanner.setVisibility(View.VISIBLE);
        portraitBanner.bind(this, ad, adSession, adRewardCallback);

        // Rounded clipping of 12dp for the banner card.
        int radiusPx = (int)(12 * getResources().getDisplayMetrics().density + 0.5f);
        // The +0.5 rounds to the nearest pixel: at density 3.0, 12 dp gives 36.5 and so 36 px.
        portraitBanner.setOutlineProvider(new RoundedOutlineProvider(radiusPx));
        portraitBanner.setClipToOutline(true);

        completeBanner.bind(this, ad, adSession, adRewardCallback);
        if (verticalRewardCompleteLayout != null) verticalRewardCompleteLayout.setVisibility(View.GONE);
        if (completeBanner != null) completeBanner.setVisibility(View.GONE);
        resumeBanners();

        // Prefers the cached file URI, then the first video's URL; with neither, videoUri stays
        // empty and the no-video path below runs.
        videoUri = "";
        if (ad.cachedVideoUri != null && ad.cachedVideoUri.length() > 0) {
            videoUri = ad.cachedVideoUri;
        } else if (ad.materialInfo.videoInfoList != null && ad.materialInfo.videoInfoList.size() > 0) {
            videoUri = ad.materialInfo.videoInfoList.get(0).url;
        }

        // The cover loads only when the first video has a cover with a URL.
        if (ad.materialInfo.videoInfoList != null
                && ad.materialInfo.videoInfoList.size() > 0
                && ad.materialInfo.videoInfoList.get(0).cover != null
                && ad.materialInfo.videoInfoList.get(0).cover.imageUrl != null) {
            // The listener returns false from both callbacks, so Glide still handles the result
            // itself; a ready image also tells the tracker the media is ready.
            RequestBuilder request =
                    Glide.with(this)
                            .load(ad.materialInfo.videoInfoList.get(0).cover.imageUrl)
                            .listener(
                                    new RequestListener() {
                                        @Override
                                        public boolean onLoadFailed(
                                                GlideException e,
                                                Object model,
                                                com.bumptech.glide.request.target.Target target,
                                                boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(
                                                Object resource,
                                                Object model,
                                                com.bumptech.glide.request.target.Target target,
                                                com.bumptech.glide.load.DataSource dataSource,
                                                boolean isFirstResource) {
                                            viewabilityTracker.onMediaReady();
                                            return false;
                                        }
                                    });

            request.into(coverImage);
            // The cover fades from alpha 0 to 1 over 500 ms.
            coverImage.setAlpha(0f);
            coverImage.animate()
                    .alpha(1f)
                    .setDuration(500L)
                    .setListener(new CoverAnimatorListener());
        }

        // With no video the cover stays visible, the countdown starts at once and the tracker is
        // told the media is ready, since no prepare callback will come.
        if (videoUri != null && videoUri.length() > 0) {
            playVideo(ad);
        } else {
            videoSurface.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            if (rewardTimer != null) {
                rewardTimer.onEvent(new RewardCountdown.StartEvent());
            }
            if (viewabilityTracker != null) {
                viewabilityTracker.onMediaReady();
            }
        }

        skipLayout.setOnClickListener(this::onSkipClick);
    }

    /**
     * Refreshes and resumes whichever banners are visible, and rebinds the complete banner if it
     * needs a rebind. Hidden banners are left untouched.
     */
    public final void resumeBanners() {
        // Called from bindAdInfo, onResume and the countdown's onComplete. Visibility decides
        // which banner is handled, so after onComplete only the complete banner is.
        if (portraitBanner != null && portraitBanner.getVisibility() == View.VISIBLE) {
            portraitBanner.refresh();
            AvatarSurfaceView pt = portraitBanner.avatarView;
            if (pt != null) pt.resume();
        }
        if (completeBanner != null && completeBanner.getVisibility() == View.VISIBLE) {
            completeBanner.refresh();
            NewRewardCompleteBannerView banner = completeBanner;
            AvatarSurfaceView pt = banner.avatarView;
            if (pt != null) pt.resume();
            if (banner.needsRebind) {
                banner.rebind(banner.pendingHost, banner.pendingTypeName, banner.pendingData);
            }
        }
    }

    /**
     * Builds a MediaController for videoUri and wires looping, completion, surface, prepared,
     * error and size listeners. Any exception is swallowed, leaving the activity up without video.
     */
    public final void playVideo(AdInfo ad) {
        try {
            MediaPlayerHolder holder = new MediaPlayerHolder();
            String extraData = ad.trackBackData != null ? ad.trackBackData.trackData : null;
            player = new MediaController(holder, extraData, ad.trackId, "RewardedAd");
            playerHolder = holder;
            Uri uri = Uri.parse(videoUri);
            try {
                // A data source failure is swallowed here, so the listeners below are still
                // attached.
                player.setDataSource(this, uri);
            } catch (Exception e) {
                e.getMessage();
            }

            // Play-time based reward: the video loops instead of completing.
            if (RemoteConfig.get("custom_playtime_switch", Integer.class, -1) == 1) {
                player.player.enableLooping();
            }

            // In play-time mode the video loops and completion returns early. Otherwise it marks
            // the video completed and completes the countdown when enough time has passed: with
            // durationMs 30000 and remainingMillis 12000, elapsed is 18000, so a requiredMs of
            // 15000 completes it if not already completed.
            MediaPlayer.OnCompletionListener stopTrackingListener = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (rewardTimer != null) {
                        if (RemoteConfig.get("custom_playtime_switch", Integer.class, -1) == 1) {
                            return;
                        }
                        RewardCountdown timer = rewardTimer;
                        timer.videoCompleted = true;
                        if ((timer.durationMs - timer.remainingMillis) >= timer.requiredMs
                                && !timer.completed) {
                            timer.complete();
                        }
                    }
                }
            };
            player.player.setOnCompletionListener(stopTrackingListener);

            videoSurface
                    .getHolder()
                    .addCallback(
                            new SurfaceHolder.Callback() {
                                @Override
                                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                                    // Attaches the surface to the holder's MediaPlayer, creating
                                    // one if the holder has none. After onComplete or onDestroy,
                                    // playerHolder is null and nothing is attached.
                                    MediaPlayerHolder current = playerHolder;
                                    if (current != null) {
                                        if (current.mediaPlayer == null) {
                                            try {
                                                current.mediaPlayer = new MediaPlayer();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                        current.mediaPlayer.setDisplay(surfaceHolder);
                                    }
                                }

                                @Override
                                public void surfaceChanged(
                                        SurfaceHolder surfaceHolder, int format, int width, int height) {}

                                @Override
                                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                                    // Pauses when the surface goes away; errors are swallowed
                                    // because the player may already be released.
                                    try {
                                        if (player != null) player.pause();
                                    } catch (Throwable ignored) {
                                    }
                                }
                            });

            // Prepared handling goes to VideoPreparedListener with the ad, errors to onVideoError,
            // and size changes to onVideoSizeChanged.
            player.setListeners(
                    new VideoPreparedListener(this, ad),
                    (mp, what, extra) -> onVideoError(mp, what, extra),
                    (mp, width, height) -> onVideoSizeChanged(mp, width, height));

            DisplayBoundsUtils.apply(this);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Tells the listener about the error, swallowing any failure from it, and returns false to
     * report the error as not handled.
     */
    private boolean onVideoError(MediaPlayer mp, int what, int extra) {
        try {
            if (adInteractionListener != null) {
                adInteractionListener.onVideoError();
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Uses the player's own video dimensions rather than the arguments, and ignores non-positive
     * sizes.
     */
    private void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mp == null || mp.getVideoWidth() <= 0 || mp.getVideoHeight() <= 0) return;
        int videoW = mp.getVideoWidth();
        int videoH = mp.getVideoHeight();
        videoSurface.setVideoSize(videoW, videoH);
    }

    /**
     * Handles a tap on the portrait banner or the overlay. It returns false when throttled, when
     * the activity is finishing or destroyed, or when the banner is missing; otherwise it returns
     * the result of ClickTypeCode.handleClick.
     */
    public final boolean onBannerClicked() {
        if (!rewardGate.allow()) return false;
        if (!isFinishing() && !isDestroyed()) {
            NewRewardPortraitBannerView banner = portraitBanner;
            if (banner == null) return false;
            // Set before the click opens anything, so the onPause that may follow keeps the
            // countdown running.
            pauseSuppressed = true;
            String materialTypeName = banner.adTypeName;
            // The click is reported with AdType.NativeFeedAd only when the banner's type name
            // equals "NativeFeedAd"; otherwise with a null type.
            AdType eventAdType = TextUtils.equals(materialTypeName, "NativeFeedAd") ? AdType.NativeFeedAd : null;
            ClickTypeCode.reportClick(this, banner.adInfo, banner.adController, 0, true, false, eventAdType);
            if (banner.eventHandler != null) {
                DialogEvent.Builder builder = new DialogEvent.Builder(0);
                builder.source = "portrait_banner";
                builder.position = "overlay";
                builder.action = "interaction";
                DialogEvent evt = new DialogEvent(builder);
                banner.eventHandler.onEvent(evt);
            }

            MediaController2 controller = banner.mediaController;
            if (controller != null) {
                controller.pause();
                controller.release();
            }
            // The banner's own media is paused and released before handleClick runs.
            return ClickTypeCode.handleClick(this, adSession, adInfo);
        }
        return false;
    }


    /**
     * Shows the app install dialog when needed; returns true if it was shown.
     */
    public final boolean showInstallDialogIfNeeded() {
        // Returns false while a close dialog is up or the manager declines. Otherwise it shows the
        // dialog, synchronized on the manager, and returns true so onResume leaves resuming to
        // onDismissed.
        if (dialogShowing.get()) return false;
        if (!AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE.shouldShow(this, adInfo)) {
            return false;
        }
        AppInstallDialogManager manager = AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE;
        AdInfo info = adInfo;
        AppInstallDialogManager.InstallDialogListener listener =
                new AppInstallDialogManager.InstallDialogListener() {
                    @Override
                    public void onShown() {
                        installDialogOpen = true;
                        // Pauses the countdown as well as the video while the install dialog is
                        // up.
                        pausePlayback(true);
                    }

                    @Override
                    public void onDismissed() {
                        installDialogOpen = false;
                        resumePlayback();
                    }
                };
        // A click in the activation dialog goes through reportEvent, so the accelerate logic can
        // run for it too.
        Runnable activationAction = this::onActivationDialogClick;
        synchronized (manager) {
            manager.show(this, info, listener, activationAction);
        }
        return true;
    }

    /**
     * On-show listener of RewardCloseDialog; pauses video and countdown once the dialog appears.
     */
    private void onDialogShown(DialogInterface dialog) {
        pausePlayback(true);
    }

    /**
     * Clears both close dialog guards. With a play-again request pending it stops there and leaves
     * playback paused; otherwise it clears the paused state, restores rewardEnabled when autoPlay
     * is set, and resumes.
     */
    private void onPermissionDialogDismissed() {
        permissionDialog = null;
        dialogShowing.set(false);
        if (shortcutPending) {
            return;
        }
        if (pausedButtonLayout != null) {
            pausedButtonLayout.setPausedState(false);
        }
        if (autoPlay) {
            rewardEnabled = true;
        }
        resumePlayback();
    }

    /**
     * Reports a DialogEvent with type 0 and source "activation_dialog" through reportEvent.
     */
    private void onActivationDialogClick() {
        DialogEvent.Builder builder = new DialogEvent.Builder(0);
        builder.source = "activation_dialog";
        reportEvent(new DialogEvent(builder));
    }

    /**
     * Called through LottieOverlayHost.Callback; pauses the video and the countdown.
     */
    @Override
    public final void onPauseRequested() {
        pausePlayback(true);
    }

    /**
     * Called through LottieOverlayHost.Callback; goes through the same guards as every other
     * resume.
     */
    @Override
    public final void onResumeRequested() {
        resumePlayback();
    }

    /**
     * Any of the four guards hides the pause bubble and returns, so a dialog closing has to clear
     * its own guard before calling here.
     */
    public final void resumePlayback() {
        if (dismissing || dialogShowing.get() || installDialogOpen || rewardRemindDialog != null) {
            if (pauseBubble != null) pauseBubble.setVisibility(View.GONE);
            return;
        }

        // An overlay that keeps the video paused: only the countdown resumes.
        AdTimer overlay = overlayController;
        if (overlay != null) {
            LottieOverlayHost host = overlay.overlay;
            if (host != null) {
                LottieOverlayView overlayView = host.view;
                if (overlayView != null && overlayView.shown && !overlayView.dismissed) {
                    OverlayConfig config = overlay.config;
                    if (config != null && config.keepsVideoPaused) {
                        if (rewardEnabled && rewardTimer != null) {
                            rewardTimer.onEvent(new RewardCountdown.ResumeEvent());
                        }
                        return;
                    }
                }
            }
        }

        // The player starts only with autoPlay, rewardEnabled, a player present and not already
        // playing. The countdown then gets StartEvent whenever rewardEnabled is true, even with no
        // player, as after onComplete.
        if (autoPlay && rewardEnabled && player != null && !player.player.isPlaying()) {
            player.start();
            if (viewabilityTracker != null) {
                viewabilityTracker.onPlaybackStarted();
            }
        }

        if (rewardEnabled) {
            rewardTimer.onEvent(new RewardCountdown.StartEvent());
        }
    }

    public final void trackExposure() {
        // Returns early when the banner is missing or has zero width or height while the window
        // lacks focus; exposureTracked stays false so a later call can still report.
        if (exposureTracked) return;
        if (portraitBanner == null) return;
        if ((portraitBanner.getWidth() == 0 || portraitBanner.getHeight() == 0) && !hasWindowFocus()) return;

        exposureTracked = true;

        TapADTrackerObject trackerObject = adInfo.tapADTrackerObject;
        // Prefers the ad's enabled exposure tracker; otherwise it reports the view monitor URLs
        // with their dynamic headers and no extra parameters.
        if (trackerObject != null
                && trackerObject.exposureTracker != null
                && trackerObject.exposureTracker.enabled) {
            ExposureTrackerObject exposureObj = trackerObject.exposureTracker;
            exposureObj.report();
        } else {
            List<DynamicHeader> headers = adInfo.getViewMonitorHeaderListWrapper();
            ViewMonitorReporter.report(
                    adInfo.viewMonitorUrls, (HashMap) null, headers);
        }
    }

    /**
     * Gaining focus retries trackExposure, which does nothing after its first report.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            trackExposure();
        }
    }

    /**
     * Sends a single exposure event to the listener with a 100 percent visible, 1000 ms threshold
     * and fixed render parameters; nothing is sent while the listener is null.
     */
    public final void reportVisibility() {
        if (adInteractionListener == null) return;
        if (impressionSent) return;
        impressionSent = true;

        ExposureEvent.Builder builder = new ExposureEvent.Builder();
        builder.minVisiblePercent = 100;
        builder.minDurationMillis = 1000L;
        builder
                .put("visibility_pixels", 0)
                .put("orientation", "portrait")
                .put("render_type", "standard_portrait")
                .put("material_type", "video");

        ExposureEvent event = new ExposureEvent(builder);
        adInteractionListener.onExposure(event);
    }

    /**
     * Pauses the video only if it is playing, and the countdown only when pauseCountdown is true;
     * onPause passes false after a banner click.
     */
    public final void pausePlayback(boolean pauseCountdown) {
        if (player != null) {
            player.player.isPlaying();
        }
        if (player != null && player.player.isPlaying()) {
            player.pause();
        }
        if (pauseCountdown && rewardTimer != null) {
            rewardTimer.onEvent(new RewardCountdown.PauseEvent());
        }
    }

    /**
     * Synchronized, and guarded by dialogShowing and permissionDialog, so at most one close dialog
     * opens. Once the reward is earned it finishes instead of asking.
     */
    public final synchronized void showCloseDialog() {
        if (rewardTimer != null && rewardTimer.rewarded) {
            finish();
            return;
        }
        if (isFinishing() || isDestroyed()) return;
        if (dialogShowing.get() || permissionDialog != null) return;

        // Set before either dialog is built, so resumePlayback holds back until a dismiss path
        // clears it.
        dialogShowing.compareAndSet(false, true);
        // With a popup template the RewardCloseDialog is used; it pauses through its show listener
        // and on dismiss clears the guard and resumes.
        if (rewardPopupConfig != null) {
            RewardCloseDialog dialog = new RewardCloseDialog(this);
            dialog.setOnShowListener(this::onDialogShown);
            dialog.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(
                                DialogInterface dialog) {
                            dialogShowing.set(false);
                            resumePlayback();
                        }
                    });

            Window win = dialog.getWindow();
            // ColorDrawable(0) is fully transparent, so only the dialog layout and the dim behind
            // it show.
            Objects.requireNonNull(win)
                    .setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
        } else {
            // The PermissionDialog path pauses video and countdown up front.
            pausePlayback(true);

            permissionDialog = PermissionDialog.newInstance(
                    new PermissionDialog.PermissionDialogListener() {
                // Leaving from the permission dialog finishes the activity without a reward.
                @Override
                public void onExit() {
                    finish();
                }
                // Continuing clears the paused state, restores rewardEnabled when autoPlay is set,
                // and goes through resumePlayback's guards.
                @Override
                public void onContinue() {
                    ControlPausedButtonFrameLayout layout = pausedButtonLayout;
                    if (layout != null) {
                        layout.setPausedState(false);
                    }
                    if (autoPlay) {
                        rewardEnabled = true;
                    }
                    resumePlayback();
                }
                // Asks the listener for another ad. shortcutPending blocks repeat requests and
                // keeps onDestroy from unregistering the callback; a missing listener or a thrown
                // request shows the no-more-ads toast, and a throw also resets the flag.
                @Override
                public void onWatchAnother() {
                    if (shortcutPending) return;
                    if (adInteractionListener == null) {
                        Toast.makeText(Stub_Standard_Portrait_Activity.this, "没有更多广告", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    shortcutPending = true;
                    PlayAgainRequest request =
                            new PlayAgainRequest();
                    request.listener = new PlayAgainRequest.Listener() {
                        // With no ad available the flag resets and the dialog's watch-another
                        // button is hidden for good.
                        @Override
                        public void onNoAd() {
                            Toast.makeText(Stub_Standard_Portrait_Activity.this, "没有更多广告", Toast.LENGTH_SHORT)
                                    .show();
                            shortcutPending = false;
                            if (permissionDialog != null) {
                                permissionDialog.shortcutUnavailable = true;
                                permissionDialog.shortcutButton.setVisibility(View.GONE);
                            }
                        }

                        // Releases the player, banner avatar, controller listener and complete
                        // banner, then finishes 300 ms later on the main looper.
                        @Override
                        public void onLoaded() {
                            if (player != null) {
                                player.release();
                                player = null;
                                playerHolder = null;
                            }
                            NewRewardPortraitBannerView banner = portraitBanner;
                            AvatarSurfaceView avatarView = banner.avatarView;
                            if (avatarView != null) {
                                avatarView.release();
                                banner.avatarView = null;
                            }
                            AdController controller = banner.adController;
                            if (controller != null) {
                                AdControllerListener listener = banner.controllerListener;
                                if (listener != null) {
                                    controller.listeners.remove(listener);
                                    banner.controllerListener = null;
                                }
                            }
                            completeBanner.release();
                            // Finish shortly after the next ad has been requested.
                            new Handler(Looper.getMainLooper()).postDelayed(this::finishHost, 300L);
                        }

                        private void finishHost() {
                            Stub_Standard_Portrait_Activity.this.finish();
                        }
                    };
                    try {
                        adInteractionListener.requestPlayAgain(request);
                    } catch (Throwable t) {
                        shortcutPending = false;
                        Toast.makeText(Stub_Standard_Portrait_Activity.this, "没有更多广告", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }, adInfo, false, "");
            try {
                // The dismiss action clears both guards and, unless a play-again request is
                // pending, resumes playback.
                permissionDialog.onDismissAction = () -> onPermissionDialogDismissed();

                // Shown through the framework FragmentManager under the tag "AdPermissions".
                permissionDialog.show(getFragmentManager(), "AdPermissions");
            } catch (Exception e) {
                // The dialog never showed: clear the guards and resume playback.
                onPermissionDialogDismissed();
            }
        }
    }

    /**
     * Consumes the back key, so the ad can be left only through its own controls; other keys
     * return false without reaching super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Prefers the extra config's icon URL when the config is enabled and the URL is non-empty,
     * then the app info icon URL, then an empty string.
     */
    public static String getAppIconUrl(AdInfo adInfo) {
        ExtraConfig ec = Stub_Standard_Portrait_Activity.getExtraConfig(adInfo);
        if (ec.enabled && !TextUtils.isEmpty(ec.iconUrl)) return ec.iconUrl;
        if (adInfo != null && adInfo.appInfo != null && adInfo.appInfo.appIcon != null
                && !TextUtils.isEmpty(adInfo.appInfo.appIcon.imageUrl))
            return adInfo.appInfo.appIcon.imageUrl;
        return "";
    }

    /**
     * Static helper that refreshes both banners on the given activity, whatever their visibility.
     */
    public static void refreshBanners(Stub_Standard_Portrait_Activity act) {
        if (act.portraitBanner != null) act.portraitBanner.refresh();
        if (act.completeBanner != null) act.completeBanner.refresh();
    }

    /**
     * Passes playback progress to the portrait banner's avatar, mapping audioMode 0 to 0 and any
     * other value to 1, and to the complete banner.
     */
    public static void onVideoProgressUpdate(Stub_Standard_Portrait_Activity act, int timeMs, float percent, boolean isSilent) {
        if (act.portraitBanner != null) {
            AvatarSurfaceView pt = act.portraitBanner.avatarView;
            if (pt != null) pt.updateProgress(timeMs, percent, isSilent,
                    act.portraitBanner.audioMode == 0 ? 0 : 1);
        }
        if (act.completeBanner != null) {
            act.completeBanner.updateProgress(percent, timeMs, isSilent);
        }
    }

    /**
     * Copies the portrait banner's interaction text onto the paused-button layout when both exist.
     */
    public static void refreshInteractionText(Stub_Standard_Portrait_Activity act) {
        ControlPausedButtonFrameLayout pb = act.pausedButtonLayout;
        if (pb != null && act.portraitBanner != null) {
            pb.setInteractionText(act.portraitBanner.getInteractionText());
        }
    }

    /**
     * A null ad gives ExtraConfig.DEFAULT; otherwise the ad's extra field is parsed.
     */
    public static ExtraConfig getExtraConfig(AdInfo info) {
        return (info == null) ? ExtraConfig.DEFAULT : ExtraConfig.parse(info.extra);
    }

    /**
     * Timer state 2 opens the close dialog, state 3 completes the countdown, and state 5 finishes
     * with no skip report. Every other path, including unlisted states, reports onAdSkipped.
     */
    private void onSkipClick(View v) {
        if (rewardTimer.state == 2) {
            showCloseDialog();
        } else if (rewardTimer.state == 3) {
            rewardTimer.complete();
            // Once dismissing is true, resumePlayback no longer resumes anything.
            dismissing = true;
        } else if (rewardTimer.state == 5) {
            finish();
            return;
        }
        if (adInteractionListener != null) {
            adInteractionListener.onAdSkipped();
        }
    }

    /**
     * Returns false once the reward is earned. With the extra config enabled and no popup up, it
     * resets rewardGranted and the once flag so a new dialog can be built. A shortcut-style dialog
     * with its content view ready is clicked at once; otherwise pendingShortcut stays set for
     * later.
     */
    public final boolean showShortcutPopup(String source) {
        RewardCountdown timer = rewardTimer;
        if (timer != null && timer.rewarded) {
            return false;
        }
        if (getExtraConfig(adInfo).enabled && !rewardPopupVisible.get() && rewardRemindDialog == null) {
            rewardGranted = false;
            rewardPopupShown.set(false);
        }
        boolean shown = showRewardPopup();
        if (shown) {
            RewardRemindDialog dialog = rewardRemindDialog;
            if (dialog != null && dialog.isShortcutStyle()) {
                dialog.pendingShortcut = true;
                dialog.pendingSource = source;
                if (dialog.isShortcutStyle() && dialog.contentView != null) {
                    dialog.pendingShortcut = false;
                    dialog.performShortcutClick(dialog.pendingSource);
                }
            }
        }
        return shown;
    }

    /**
     * Shows the reward remind dialog once; returns whether it is showing.
     */
    public final boolean showRewardPopup() {
        // Returns false with no template or while finishing, before touching the once flag.
        if (rewardPopupConfig == null) return false;
        if (isFinishing()) return false;
        // Only the first caller after the flag is reset builds the dialog; later calls just report
        // whether one is visible or still referenced.
        if (rewardPopupShown.compareAndSet(false, true)) {
            String appIconUrl = getAppIconUrl(adInfo);
            ExtraConfig ec = getExtraConfig(adInfo);

            RewardRemindDialog dialog = new RewardRemindDialog();
            rewardRemindDialog = dialog;
            String trackId = adInfo.trackId;
            RewardPopupData.Builder builder = new RewardPopupData.Builder();
            MaterialInfo materialInfo = adInfo.materialInfo;
            builder.title = materialInfo == null ? "" : materialInfo.title;
            builder.description = materialInfo == null ? "" : materialInfo.description;
            builder.iconUrl = appIconUrl;
            TrackBackData trackBackData = adInfo.trackBackData;
            builder.trackData = trackBackData != null ? trackBackData.trackData : "";
            InteractionInfo btnInteractionInfo = adInfo.btnInteractionInfo;
            // The same interactionType 1 check makes reportEvent accelerate the countdown.
            builder.buttonInteraction = btnInteractionInfo != null && btnInteractionInfo.interactionType == 1;
            builder.setExtraConfig(ec);
            builder.interactionType = btnInteractionInfo == null ? 0 : btnInteractionInfo.interactionType;
            List<String> clickMonitorUrls = adInfo.clickMonitorUrls;
            List<DynamicHeader> clickMonitorHeaders = adInfo.getClickMonitorHeaderListWrapper();
            // The click monitor URLs are copied into the builder's own list rather than shared.
            builder.clickMonitorUrls.clear();
            if (clickMonitorUrls != null) {
                builder.clickMonitorUrls.addAll(clickMonitorUrls);
            }
            builder.clickMonitorHeaders = clickMonitorHeaders;
            RewardPopupData popupData = new RewardPopupData(builder);
            PopupTemplate template = rewardPopupConfig;
            dialog.trackId = trackId;
            dialog.popupData = popupData;
            dialog.template = template;
            // Shortcut-style dialogs get no close delay. Otherwise negative seconds clamp to zero:
            // -2 gives 0 ms, and 3 gives 3000 ms.
            dialog.closeDelayMs = dialog.isShortcutStyle() ? 0L : Math.max(template.closeDelaySeconds, 0) * 1000L;
            rewardRemindDialog.listener = new RewardRemindDialog.Listener() {
                // Reports a shortcut click with the given type, source "shortcut_popup" and two
                // action parameters.
                @Override
                public void onShortcutClick(int clickType) {
                    if (adInteractionListener != null) {
                        DialogEvent.Builder eventBuilder = new DialogEvent.Builder(clickType);
                        eventBuilder.source = "shortcut_popup";
                        if (eventBuilder.actionParams == null) {
                            eventBuilder.actionParams = new HashMap<>();
                        }
                        eventBuilder.actionParams.put("shortcut_click", Boolean.TRUE);
                        if (eventBuilder.actionParams == null) {
                            eventBuilder.actionParams = new HashMap<>();
                        }
                        eventBuilder.actionParams.put("shortcut_click_source", "shortcut_popup");
                        DialogEvent evt = new DialogEvent(eventBuilder);
                        adInteractionListener.onDialogEvent(evt);
                    }
                }

                // Passes the interaction type to the complete banner with this activity.
                @Override
                public void onInteraction(int type) {
                    completeBanner.handleInteraction(Stub_Standard_Portrait_Activity.this, type);
                }

                // Ends the countdown at once at the dialog's request.
                @Override
                public void onSkipCountdown() {
                    rewardTimer.skipToEnd();
                }

                // Hides the countdown and skip controls and pauses video and countdown. The
                // hidingOverlays check saves visibilities only on the first call, so a repeated
                // onShown does not overwrite them with GONE.
                @Override
                public void onShown() {
                    rewardPopupVisible.set(true);

                    if (!hidingOverlays) {
                        hidingOverlays = true;

                        if (countDownContainer != null) {
                            savedCountDownVisibility = countDownContainer.getVisibility();
                            countDownContainer.setVisibility(View.GONE);
                        }
                        if (countDownText != null) {
                            savedCountDownTextVisibility = countDownText.getVisibility();
                            countDownText.setVisibility(View.GONE);
                        }
                        if (skipLayout != null) {
                            savedSkipVisibility = skipLayout.getVisibility();
                            skipLayout.setVisibility(View.GONE);
                        }
                        if (countDownContainer != null) {
                            countDownContainer.setPressed(false);
                            countDownContainer.setSelected(false);
                            countDownContainer.clearFocus();
                        }
                        if (countDownText != null) {
                            countDownText.setPressed(false);
                            countDownText.setSelected(false);
                            countDownText.clearFocus();
                        }
                        if (skipLayout != null) {
                            skipLayout.setPressed(false);
                            skipLayout.setSelected(false);
                            skipLayout.clearFocus();
                        }
                        if (volumeToggle != null) {
                            volumeToggle.setPressed(false);
                            volumeToggle.setSelected(false);
                            volumeToggle.clearFocus();
                        }
                        if (skipText != null) {
                            skipText.setPressed(false);
                            skipText.setSelected(false);
                            skipText.clearFocus();
                        }
                        if (pausedButtonLayout != null) {
                            if (pausedButtonLayout.pauseButton != null) {
                                pausedButtonLayout.pauseButton.setVisibility(View.GONE);
                                pausedButtonLayout.pauseButton.invalidate();
                            }
                            pausedButtonLayout.paused = false;
                            pausedButtonLayout.setPressed(false);
                            pausedButtonLayout.setSelected(false);
                        }
                        if (pauseBubble != null) {
                            pauseBubble.setVisibility(View.GONE);
                        }
                    }
                    pausePlayback(true);
                    if (rewardTimer.state == 5) {
                        TextView ctText = (TextView)findViewById(R.id.rewardCountDownTimeTextView);
                        ctText.setText("已获得奖励");
                    }
                }

                // Restores the saved visibilities and countdown text, marks the reward granted
                // when the extra config is enabled and the reward is not yet earned, and resets
                // the pressed, selected and focus states.
                @Override
                public void onDismiss() {
                    rewardPopupVisible.set(false);

                    if (rewardTimer != null && rewardTimer.rewarded) {
                        if (countDownText != null) {
                            countDownText.setText("已获得奖励");
                        }
                    } else {
                        ExtraConfig cfg =
                                getExtraConfig(adInfo);
                        if (cfg.enabled) {
                            rewardGranted = true;
                        }

                        // 恢复倒计时文字。
                        if (remainingSeconds > 0) {
                            remainingSeconds = remainingSeconds;
                            countDownText.setText(remainingSeconds + " 秒后可获得奖励");
                        }
                    }

                    // Restores the values saved in onShown, so a control that was already hidden
                    // stays hidden.
                    if (countDownContainer != null) {
                        countDownContainer.setVisibility(savedCountDownVisibility);
                    }
                    if (countDownText != null) {
                        countDownText.setVisibility(savedCountDownTextVisibility);
                    }
                    if (skipLayout != null) {
                        skipLayout.setVisibility(savedSkipVisibility);
                    }
                    hidingOverlays = false;
                    if (countDownContainer != null) {
                        countDownContainer.setPressed(false);
                        countDownContainer.setSelected(false);
                        countDownContainer.clearFocus();
                    }
                    if (countDownText != null) {
                        countDownText.setPressed(false);
                        countDownText.setSelected(false);
                        countDownText.clearFocus();
                    }
                    if (skipLayout != null) {
                        skipLayout.setPressed(false);
                        skipLayout.setSelected(false);
                        skipLayout.clearFocus();
                    }
                    if (volumeToggle != null) {
                        volumeToggle.setPressed(false);
                        volumeToggle.setSelected(false);
                        volumeToggle.clearFocus();
                    }
                    if (skipText != null) {
                        skipText.setPressed(false);
                        skipText.setSelected(false);
                        skipText.clearFocus();
                    }
                    if (pausedButtonLayout != null) {
                        if (pausedButtonLayout.pauseButton != null) {
                            pausedButtonLayout.pauseButton.setVisibility(View.GONE);
                            pausedButtonLayout.pauseButton.invalidate();
                        }
                        pausedButtonLayout.paused = false;
                        pausedButtonLayout.setPressed(false);
                        pausedButtonLayout.setSelected(false);
                    }
                    if (pauseBubble != null) {
                        pauseBubble.setVisibility(View.GONE);
                    }

                    // rewardRemindDialog must be cleared before resumePlayback, because
                    // resumePlayback returns early while a remind dialog is still referenced, and
                    // the video and countdown would never resume.
                    rewardRemindDialog = null;
                    resumePlayback();
                }

                // A close request finishes once the reward is earned; otherwise it opens the close
                // confirmation dialog.
                @Override
                public void onCloseRequested() {
                    if (rewardTimer.rewarded) {
                        finish();
                    } else {
                        showCloseDialog();
                    }
                }

                // Rewrites the countdown text to the earned text when the timer is in state 5.
                @Override
                public void onRefreshRewardText() {
                    if (rewardTimer.state == 5) {
                        TextView ctText = (TextView)findViewById(R.id.rewardCountDownTimeTextView);
                        ctText.setText("已获得奖励");
                    }
                }
            };
            // Added through the support FragmentManager with an ordinary commit, which Android
            // rejects with IllegalStateException after the activity's state has been saved.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(rewardRemindDialog, "dirichlet_reward_remind");
            ft.commit();
            return true;
        }
        // Reached when the once flag was already set: true while a dialog is visible or still
        // referenced.
        return rewardPopupVisible.get() || rewardRemindDialog != null;
    }


    /**
     * Inner dialog that asks whether to leave before the reward is earned; it reads the activity's
     * template, timer and ad directly.
     */
    public final class RewardCloseDialog extends Dialog {
        /**
         * Builds its whole content in the constructor, so a new instance is needed for each
         * showing.
         */
        public RewardCloseDialog(Context context) {
            super(context);
            setupContent();
        }

        /**
         * Picks the layout from the template type (1 with no template), dims and centres the
         * window in immersive mode, adds the reward hint when the ad is still reward-eligible,
         * wires both buttons and loads the app icon.
         */
        public final void setupContent() {
            PopupTemplate tpl = rewardPopupConfig;
            int style = tpl == null ? 1 : tpl.templateType;
            RewardCountdown timer = rewardTimer;
            boolean shouldLogShow =
                    (timer == null || !timer.rewarded)
                            && getExtraConfig(adInfo).enabled
                            && !rewardGranted;

            Window win = getWindow();
            if (win != null) {
                win.setGravity(android.view.Gravity.CENTER);
                win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                win.setDimAmount(0.4f);

                // Hides the status and navigation bars on the dialog's own window, which does not
                // inherit the activity's flags.
                win.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }

            // Type 2 and type 3 have their own layouts; any other type uses the default layout,
            // pinned to the top of the screen in portrait.
            if (style == 2) {
                setContentView(R.layout.tapad_reward_close_dialog_ylh_a);
            } else if (style == 3) {
                setContentView(R.layout.tapad_reward_close_dialog_ylh_b);
            } else {
                setContentView(R.layout.tapad_reward_close_dialog_csj);
                if (win != null) {
                    try {
                        int orientation = getContext().getResources().getConfiguration().orientation;

                        if (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                            win.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            if (shouldLogShow) {
                CloseDialogRewardHint.apply(this, style);
            }

            // Both ids must exist in every layout chosen above; a missing one throws here.
            findViewById(R.id.tapad_reward_dialog_close).setOnClickListener(this::onCloseClicked);
            findViewById(R.id.tapad_reward_dialog_continue).setOnClickListener(this::onContinueClicked);

            // The icon gets 16 dp corners and falls back to an empty URL when appInfo or its icon
            // is missing.
            ImageView iconView =  findViewById(R.id.tapad_reward_dialog_close_icon);
            if (iconView != null) {
                int radius = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16,
                    iconView.getResources().getDisplayMetrics());
                com.bumptech.glide.RequestManager requestManager = Glide.with(iconView);
                AppInfo appInfo = adInfo.appInfo;
                String iconUrl = appInfo != null && appInfo.appIcon != null ? appInfo.appIcon.imageUrl : "";
                requestManager.load(iconUrl)
                 .apply(RequestOptions.bitmapTransform(
                     new RoundedCorners(radius)))
                 .into(iconView);
            }
        }

        /**
         * Dismissing runs the dismiss listener set in showCloseDialog; the activity then finishes
         * without a reward.
         */
        private void onCloseClicked(View v) {
            dismiss();
            Stub_Standard_Portrait_Activity.this.finish();
        }

        /**
         * Only dismisses; the dismiss listener clears dialogShowing and resumes playback.
         */
        private void onContinueClicked(View v) {
            dismiss();
        }
    }

}
