/*
 * Shows a rewarded video ad in landscape and reports its lifecycle back to the caller registered
 * under the intent's c_id. onCreate reads the ad, the request and c_id from the intent, picks a
 * vertical or horizontal layout from the cover's shape, then builds the AdController and a
 * RewardCountdown whose countdownListener drives the countdown text, the reward callback and the
 * switch to the end card. Pausing and resuming all go through pauseVideo and resumePlayback, which
 * hold playback while a close dialog, install dialog, reward popup or paused Lottie overlay is up,
 * using shared flags such as dialogShowing, installDialogOpen and rewardRemindDialog. Closing
 * opens either RewardCloseDialog or a PermissionDialog that can request another ad, and the reward
 * popup can shorten the countdown once through sendEvent. onDestroy releases players, banners and
 * timers and removes the registry entry unless a follow-up ad is loading.
 */
package com.tapsdk.tapad.stub.activity;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tapsdk.tapad.AccelerateTipHideTask;
import com.tapsdk.tapad.AdActivityInjector;
import com.tapsdk.tapad.AdController;
import com.tapsdk.tapad.AdEvent;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.AdShownEvent;
import com.tapsdk.tapad.AdControllerListener;
import com.tapsdk.tapad.AdTimer;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.AdViewDefaults;
import com.tapsdk.tapad.AppInstallDialogManager;
import com.tapsdk.tapad.BlurTransformation;
import com.tapsdk.tapad.ClickThrottle;
import com.tapsdk.tapad.ClickTypeCode;
import com.tapsdk.tapad.DialogEvent;
import com.tapsdk.tapad.EventHandler;
import com.tapsdk.tapad.ExposureEvent;
import com.tapsdk.tapad.ExtraConfig;
import com.tapsdk.tapad.CloseDialogRewardHint;
import com.tapsdk.tapad.LinkOpener;
import com.tapsdk.tapad.PlayAgainRequest;
import com.tapsdk.tapad.RewardAdCallback;
import com.tapsdk.tapad.MediaController;
import com.tapsdk.tapad.MediaController2;
import com.tapsdk.tapad.MediaPlayerHolder;
import com.tapsdk.tapad.NotificationClickListener;
import com.tapsdk.tapad.NotificationConfig;
import com.tapsdk.tapad.OverlayConfig;
import com.tapsdk.tapad.PermissionDialog;
import com.tapsdk.tapad.PlayableCallbackRegistry;
import com.tapsdk.tapad.PlayableEvent;
import com.tapsdk.tapad.ShortcutClickListener;
import com.tapsdk.tapad.ShortcutViewFactory;
import com.tapsdk.tapad.PopupTemplate;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.RemoteConfig;
import com.tapsdk.tapad.RewardCountDownTimer;
import com.tapsdk.tapad.RewardCountdown;
import com.tapsdk.tapad.RewardPopupData;
import com.tapsdk.tapad.RoundedOutlineProvider;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdTrackerHub;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.ViewMonitorReporter;
import com.tapsdk.tapad.ViewVisibilityTracker;
import com.tapsdk.tapad.internal.reward.views.NotificationFrameLayout;
import com.tapsdk.tapad.internal.reward.views.RewardRemindDialog;
import com.tapsdk.tapad.internal.tracker.ExposureTrackerObject;
import com.tapsdk.tapad.internal.tracker.TapADTrackerObject;
import com.tapsdk.tapad.internal.ui.overlay.LottieOverlayHost;
import com.tapsdk.tapad.internal.ui.overlay.LottieOverlayView;
import com.tapsdk.tapad.internal.ui.views.banner.NewRewardCompleteBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.NewRewardLandscapeBannerView;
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

public class Stub_Standard_Landscape_Activity extends FragmentActivity implements LottieOverlayHost.Callback {

    /**
     * Passed to setVisibility throughout; 0 equals View.VISIBLE, so every setVisibility(ZERO)
     * shows the view.
     */
    public static final int ZERO = 0;

    /**
     * Set the first time reportExposure runs, so onExposure reaches the caller at most once per
     * activity even though both the visibility tracker and the tracker object's exposure callback
     * can call it.
     */
    public boolean exposed = false;
    /**
     * Filled by bindBanners from the cached video URI or the first video's URL; an empty value
     * makes bindBanners show the cover image instead of starting playback.
     */
    public String videoUri;
    /**
     * resumePlayback resumes the countdown, and restarts the player, only while this is true; the
     * dialog continue paths set it back to true when resumeAfterPause is set.
     */
    public boolean canAdvance = true;
    /**
     * resumePlayback restarts the media player only when both this and canAdvance are true;
     * otherwise only the countdown is resumed.
     */
    public boolean resumeAfterPause = false;
    /**
     * Stays true unless the first video's cover has positive width greater than its height; it
     * selects the layout, hides the landscape footer and decides whether the landscape banner gets
     * rounded corners.
     */
    public boolean verticalMaterial = true;

    /**
     * True while a close dialog or permission dialog is up; it blocks a second close dialog, makes
     * resumePlayback return early and makes showInstallDialogIfNeeded return false.
     */
    public final AtomicBoolean dialogShowing = new AtomicBoolean(false);
    /**
     * Set after the skip button completes the countdown; from then on resumePlayback returns at
     * its first check.
     */
    public boolean closing = false;
    /**
     * True between the install dialog's onShown and onDismissed so resumePlayback keeps the video
     * paused meanwhile.
     */
    public boolean installDialogOpen = false;
    /**
     * Set by onBannerClicked and reset in onResume; while true, onPause pauses only the player and
     * leaves the countdown running.
     */
    public volatile boolean clickedBanner = false;
    /**
     * Key into PlayableCallbackRegistry.callbacks; Integer.MIN_VALUE means no key, both as the
     * intent default and after onDestroy clears it.
     */
    public int cId = Integer.MIN_VALUE;
    public AdInfo adInfo = null;
    public AdRequest adRequest;
    /**
     * Created in onCreate with the (possibly extended) play time; its state, rewarded flag and
     * remaining time are read all over the activity.
     */
    public RewardCountdown rewardCountdown;
    /**
     * Looked up once from the registry in onCreate; every callback to the caller goes through it
     * and onDestroy sets it to null.
     */
    public volatile PlayableCallbackRegistry.PlayableCallback playableCallback;
    public AdController adController;
    public ViewVisibilityTracker viewVisibilityTracker = null;
    public MediaPlayerHolder mediaPlayerHolder;
    public MediaController mediaController;
    /**
     * Built at most once, in onResume, when the ad carries Lottie overlay JSON; it owns the
     * overlay whose view is dismissed on completion and checked in resumePlayback.
     */
    public AdTimer adTimer;

    public PopupTemplate popupTemplate;
    public PermissionDialog permissionDialog = null;

    public VideoSurfaceView videoSurface;
    public ControlPausedButtonFrameLayout pausedButtonLayout;
    public PauseBubbleView pauseBubble;
    public NewRewardLandscapeBannerView landscapeBanner;

    public ImageView volumeImage;
    public ImageView newVolumeImage;

    public ImageView coverImage;
    public NewRewardCompleteBannerView rightBanner;

    public LinearLayout rewardSkipLayout;
    public FrameLayout countDownFrame;
    public TextView countDownText;
    public ImageView completeBackground;

    public TextView skipText;
    public View skipDivider;
    public RelativeLayout rewardCompleteLayout;
    /**
     * Banner interactions are routed to sendEvent.
     */
    public final EventHandler eventHandler = this::sendEvent;

    public final ClickThrottle clickThrottle = new ClickThrottle();
    /**
     * 1 means sound on and 0 muted; initSound derives it from the first video's mute flag and
     * toggleSound flips it.
     */
    public int soundState;
    /**
     * Compare-and-set guard of showRewardPopup; once set, later calls do not build a new dialog
     * until showShortcutPopup resets it.
     */
    public final AtomicBoolean rewardPopupShowing = new AtomicBoolean(false);
    /**
     * Non-null from the moment showRewardPopup builds the popup until its onDismiss;
     * resumePlayback does nothing while it is set.
     */
    public RewardRemindDialog rewardRemindDialog;

    public TextView describeText;
    public TextView privacyText;
    public TextView permissionText;
    public TextView supplierText;
    public TextView privacyVersionText;
    public RelativeLayout bannerFooter;

    /**
     * True while a play-again request is outstanding or has loaded; onDestroy then skips onGameEnd
     * and leaves the registry entry, and onPermissionDismissed does not resume playback.
     */
    public boolean loadingMoreAds = false;

    public Timer acceleratingTimer = null;
    /**
     * Makes the countdown acceleration in sendEvent run at most once per activity.
     */
    public final AtomicBoolean accelerateStarted = new AtomicBoolean(false);

    /**
     * True between the reward popup's onShown and onDismiss; sendEvent only accelerates while it
     * is true.
     */
    public final AtomicBoolean popupVisible = new AtomicBoolean(false);
    /**
     * Read in onResume: when set and no install dialog is shown, the popup is either reopened for
     * a pending shortcut action or the flag is simply cleared.
     */
    public final AtomicBoolean pendingRewardPopup = new AtomicBoolean(false);
    /**
     * This and the next two fields keep the countdown and skip views' visibility from before the
     * popup hid them, so onDismiss can put each back exactly as it was.
     */
    public int savedCountdownVisibility = 0;
    public int savedCountDownTextVisibility = 0;
    public int savedSkipVisibility = 0;
    /**
     * Last whole-second value shown before the reward, kept so the popup's onDismiss can write the
     * same text back.
     */
    public int countdownSeconds = 0;
    /**
     * Set when the popup is dismissed before the reward in install mode; while true, the install
     * hint in the close dialog and the install-style shortcut are turned off until
     * showShortcutPopup clears it.
     */
    public boolean interactionDone = false;
    /**
     * Keeps onShown from saving visibilities a second time, which would record GONE and lose the
     * originals.
     */
    public boolean savedVisibilitySet = false;

    /**
     * Callbacks from RewardCountdown; onTick updates the text and may open the popup, onReward and
     * onVideoComplete reach the caller, and onComplete switches to the end card.
     */
    public final RewardCountdown.Callback countdownListener = new RewardCountdown.Callback() {
        @Override
        public final void onReward() {
            // Switches the label to the reward-obtained text, then passes the reward amount and
            // name from the original AdRequest to the caller.
            TextView text = Stub_Standard_Landscape_Activity.this.countDownText;
            if (text != null) {
                text.setText("已获得奖励");
            }
            if (Stub_Standard_Landscape_Activity.this.playableCallback != null) {
                PlayableCallbackRegistry.PlayableCallback callback = Stub_Standard_Landscape_Activity.this.playableCallback;
                AdRequest request = Stub_Standard_Landscape_Activity.this.adRequest;
                callback.onRewardVerify(request.rewardAmount, request.rewardName);
            }
        }

        @Override
        public final void onComplete() {
            // Any overlay still on screen is dismissed with AUTO_DISMISS so it cannot outlive the
            // video it sat over.
            AdTimer timer = adTimer;
            if (timer != null) {
                LottieOverlayView.DismissReason reason = LottieOverlayView.DismissReason.AUTO_DISMISS;
                LottieOverlayHost overlay = timer.overlay;
                if (overlay != null) {
                    LottieOverlayView lottieView = overlay.view;
                    if (lottieView != null) {
                        lottieView.dismiss(reason);
                    }
                }
            }

            // Releasing and nulling both references makes later pauseVideo and resumePlayback
            // calls skip the player entirely.
            if (mediaController != null) {
                mediaController.release();
                mediaController = null;
                mediaPlayerHolder = null;
            }

            if (landscapeBanner != null) {
                landscapeBanner.setVisibility(View.GONE);
            }
            videoSurface.setVisibility(View.GONE);
            countDownFrame.setVisibility(ZERO);
            Activity activity = Stub_Standard_Landscape_Activity.this;
            // Glide refuses to start a load for a destroyed activity, so the blurred end-card
            // background is only requested while the activity is alive; a missing app icon loads
            // an empty URL and leaves the placeholder.
            if (!activity.isDestroyed()) {
                AppInfo completeAppInfo = adInfo.appInfo;
                String completeIconUrl = completeAppInfo != null && completeAppInfo.appIcon != null ? completeAppInfo.appIcon.imageUrl : "";
                ((RequestBuilder) Glide.with(activity).load(completeIconUrl)
                        .placeholder(R.drawable.tapad_app_icon_default))
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 4, activity)))
                        .into(completeBackground);
            }

            if (Stub_Standard_Landscape_Activity.this.skipText != null) {
                Stub_Standard_Landscape_Activity.this.skipText.setVisibility(ZERO);
                Stub_Standard_Landscape_Activity.this.skipText.setText(R.string.tapad_btn_close);
            }

            if (Stub_Standard_Landscape_Activity.this.skipDivider != null) {
                Stub_Standard_Landscape_Activity.this.skipDivider.setVisibility(ZERO);
            }

            if (coverImage != null) {
                coverImage.setVisibility(View.GONE);
            }

            if (rewardCompleteLayout != null) {
                rewardCompleteLayout.setVisibility(ZERO);
            }

            if (volumeImage != null) {
                volumeImage.setVisibility(View.GONE);
            }
            if (Stub_Standard_Landscape_Activity.this.skipDivider != null) {
                Stub_Standard_Landscape_Activity.this.skipDivider.setVisibility(ZERO);
            }
            if (Stub_Standard_Landscape_Activity.this.newVolumeImage != null) {
                Stub_Standard_Landscape_Activity.this.newVolumeImage.setVisibility(ZERO);
            }

            if (Stub_Standard_Landscape_Activity.this.landscapeBanner != null) {
                Stub_Standard_Landscape_Activity.this.landscapeBanner.refresh();
            }

            // The right banner becomes the end card: it is shown, refreshed and given the ad's
            // highlight tags.
            if (Stub_Standard_Landscape_Activity.this.rightBanner != null) {
                Stub_Standard_Landscape_Activity.this.rightBanner.setVisibility(View.VISIBLE);
                rightBanner.refresh();
                List<TagDetail> highlightTags = adInfo.highlightTags;
                rightBanner.tagsView.setTags(highlightTags, 10, 1, 0, -1);
            }

            // Footer, pause button and pause bubble belong to the video phase and are hidden on
            // the end card.
            if (bannerFooter != null) {
                bannerFooter.setVisibility(View.GONE);
            }

            if (pausedButtonLayout != null) {
                pausedButtonLayout.setVisibility(View.GONE);
            }

            if (pauseBubble != null) {
                pauseBubble.setVisibility(View.GONE);
            }

            if (landscapeBanner != null && landscapeBanner.getVisibility() == View.VISIBLE) {
                landscapeBanner.refresh();
                if (landscapeBanner.avatarView != null) {
                    landscapeBanner.avatarView.resume();
                }
            }
            if (rightBanner != null && rightBanner.getVisibility() == View.VISIBLE) {
                rightBanner.refresh();
                if (landscapeBanner.avatarView != null) {
                    landscapeBanner.avatarView.resume();
                }
            }
        }

        @Override
        public final void onVideoComplete() {
            if (Stub_Standard_Landscape_Activity.this.playableCallback != null) {
                Stub_Standard_Landscape_Activity.this.playableCallback.onAdComplete();
            }
        }

        @Override
        @SuppressLint("DefaultLocale")
        public final void onTick(long millisUntilFinished) {
            // Runs on every timer tick while the countdown is not in state 5 and time remains.
            // Seconds round up, so 20001 ms shows 21 and 20000 ms shows 20.
            if (Stub_Standard_Landscape_Activity.this.rewardCountdown.state != 5 && millisUntilFinished > 0L) {
                Stub_Standard_Landscape_Activity.this.countDownFrame.setVisibility(ZERO);
                int seconds = (int) Math.ceil(millisUntilFinished / 1000.0);
                // Before the reward the remaining seconds are stored in countdownSeconds so the
                // popup's onDismiss can restore the same text.
                if (!rewardCountdown.rewarded) {
                    countdownSeconds = seconds;
                    countDownText.setText(seconds + " 秒后可获得奖励");
                } else {
                    countDownText.setText("已获得奖励");
                }
                // Elapsed time is measured against the ad's incentive time. With incentiveTime 30
                // and 20000 ms left, 10000 ms have passed, and the popup appears if
                // popupDelaySeconds is 10 or less. Style 5 is excluded because onCreate sets that
                // template up as a banner instead.
                long elapsed = adInfo.incentiveTime * 1000L - millisUntilFinished;
                PopupTemplate pt = popupTemplate;
                if (pt != null && pt.templateType != 5 && elapsed >= pt.popupDelaySeconds * 1000L) {
                    Stub_Standard_Landscape_Activity.this.showRewardPopup();
                }
                return;
            }
            // Reached when time is up or the countdown is in state 5: the label shows the reward
            // text, and the skip button appears with the skip label unless the state is 5, where
            // it reads close.
            Stub_Standard_Landscape_Activity.this.countDownFrame.setVisibility(ZERO);
            Stub_Standard_Landscape_Activity.this.countDownText.setText("奖励已获得");
            if (Stub_Standard_Landscape_Activity.this.rewardCountdown.state != 5) {
                Stub_Standard_Landscape_Activity.this.skipText.setVisibility(ZERO);
                Stub_Standard_Landscape_Activity.this.skipDivider.setVisibility(ZERO);
                Stub_Standard_Landscape_Activity.this.skipText.setText(R.string.tapad_btn_skip);
                return;
            }
            Stub_Standard_Landscape_Activity.this.skipText.setText(R.string.tapad_btn_close);
        }
    };

    /**
     * Prefers the icon from the extra config when that config is enabled and has one, then the
     * app's own icon, and otherwise returns an empty string rather than null. A null adInfo
     * reaches only the empty string, unless ExtraConfig.DEFAULT itself is enabled with an icon.
     */
    public static String getAppIconUrl(AdInfo adInfo) {
        ExtraConfig config = getExtraConfig(adInfo);
        if (config.enabled && !TextUtils.isEmpty(config.iconUrl)) {
            return config.iconUrl;
        }
        String defaultUrl = "";
        if (adInfo != null && adInfo.appInfo != null
                && adInfo.appInfo.appIcon != null
                && !TextUtils.isEmpty(adInfo.appInfo.appIcon.imageUrl)) {
            return adInfo.appInfo.appIcon.imageUrl;
        }
        return defaultUrl;
    }

    // 屏蔽返回键
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Consumes key code 4 by returning true; every other key returns false without reaching
        // the superclass handler.
        return keyCode == 4;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is handed to the tracker hub with the track id and tracking id, or empty
        // strings, before normal dispatch, so tracking sees events that views later consume.
        TapAdTrackerHub.INSTANCE.trackTouch(getTrackId(), adInfo != null && adInfo.trackBackData != null && !TextUtils.isEmpty(adInfo.trackBackData.trackingId)
                ? adInfo.trackBackData.trackingId : "", event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Click handler for the landscape banner and the Lottie overlay. After the throttle and
     * lifecycle checks it sets clickedBanner, so the coming onPause leaves the countdown running,
     * reports the click, sends a DialogEvent through the banner's handler (eventHandler, so
     * sendEvent), notifies the banner listener and stops the banner video. The result of
     * ClickTypeCode.handleClick is returned.
     */
    public final boolean onBannerClicked() {
        if (!clickThrottle.allow()) return false;

        if (!isFinishing() && !isDestroyed()) {
            NewRewardLandscapeBannerView banner = landscapeBanner;
            if (banner == null) {
                return false;
            }
            clickedBanner = true;
            ClickTypeCode.reportClick(this, banner.adInfo, banner.adController, 0, true, false, null);
            if (banner.eventHandler != null) {
                DialogEvent.Builder builder = new DialogEvent.Builder(0);
                builder.source = "landscape_banner";
                builder.position = "overlay";
                builder.action = "interaction";
                banner.eventHandler.onEvent(new DialogEvent(builder));
            }
            TapBannerAd.BannerInteractionListener listener = banner.bannerInteractionListener;
            if (listener != null) {
                listener.onAdClick();
            }
            MediaController2 video = banner.mediaController;
            if (video != null) {
                video.pause();
                video.release();
            }
            AdInfo info = adInfo;
            return ClickTypeCode.handleClick(this, adController, info);
        }
        return false;
    }

    private void openPermission(View view) {
        // The three link handlers are only attached in findCTAView after adInfo.appInfo has
        // already been read there, so appInfo is present when they run.
        LinkOpener.open(this, adInfo.appInfo.permissionsUrl, adInfo);
    }

    private void openDescribe(View view) {
        LinkOpener.open(this, adInfo.appInfo.descriptionUrl, adInfo);
    }

    private void openPrivacy(View view) {
        LinkOpener.open(this, adInfo.appInfo.privacyPolicyUrl, adInfo);
    }

    /**
     * Behaviour by countdown state: 2 opens the close dialog, 3 completes the countdown and sets
     * closing, 5 finishes the activity without reporting a skip; any other state ignores the
     * click. onAdSkipped is reported for states 2 and 3 only, even if the user then continues from
     * the dialog.
     */
    private void onSkipClick(View view) {
        if (rewardCountdown.state == 2) {
            showCloseDialog();
        } else if (rewardCountdown.state == 3) {
            rewardCountdown.complete();
            closing = true;
        } else if (rewardCountdown.state == 5) {
            finish();
            return;
        } else {
            return;
        }
        if (playableCallback != null) {
            playableCallback.onAdSkipped();
        }
    }

    /**
     * Flips soundState, sets full or zero volume on the player when one exists, and always updates
     * the icon; in cover-only mode or after completion only the icon changes.
     */
    private void toggleSound(View view) {
        soundState = (soundState == 0) ? 1 : 0;
        if (soundState == 1) {
            if (mediaController != null) {
                mediaController.setVolume(1.0f, 1.0f);
            }
        } else {
            if (mediaController != null) {
                mediaController.setVolume(0, 0);
            }
        }
        newVolumeImage.setImageResource(soundState == 1
            ? R.drawable.tapad_ic_sound_on
            : R.drawable.tapad_ic_sound_off);
    }

    /**
     * A null AdInfo yields ExtraConfig.DEFAULT, so callers can read enabled without a null check.
     */
    public static ExtraConfig getExtraConfig(AdInfo adInfo) {
        if (adInfo == null) return ExtraConfig.DEFAULT;
        return ExtraConfig.parse(adInfo.extra);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate and before any intent checks, so it happens
        // even when the activity finishes at once.
        AdActivityInjector.AdActivityInjectorHolder.inject(this);

        // Each missing input (extras, ad, request, c_id) finishes the activity and returns before
        // setContentView, so none of the view fields are set on those paths.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }

        AdInfo incomingAd = (AdInfo) extras.getParcelable("data");
        if (incomingAd == null) {
            finish();
            return;
        }
        this.adInfo = incomingAd;

        AdRequest req = (AdRequest) extras.getParcelable("request");
        adRequest = req;
        if (req == null) {
            finish();
            return;
        }

        cId = extras.getInt("c_id", Integer.MIN_VALUE);
        if (cId == Integer.MIN_VALUE) {
            finish();
            return;
        }

        // Decides the layout from the first video's cover: a 1080x1920 cover keeps
        // verticalMaterial true, 1920x1080 makes it false, and a missing cover or a zero size
        // keeps the default true.
        MaterialInfo materialInfo = adInfo.materialInfo;
        if (materialInfo != null && materialInfo.videoInfoList != null && materialInfo.videoInfoList.size() > 0) {
            ImageInfo image = materialInfo.videoInfoList.get(0).cover;
            if (image != null){
                int width = image.width;
                int height = image.height;
                if (width > 0 && height > 0) {
                    verticalMaterial = width <= height;
                }
            }
        }

        setContentView(verticalMaterial ? R.layout.tapad_activity_new_reward_landscape_material_vertical:R.layout.tapad_activity_new_reward_landscape_material_horizontal);

        canAdvance = true;
        // The registry maps c_id to the caller's callback; with no entry there is nobody to report
        // to, so the activity finishes.
        playableCallback = PlayableCallbackRegistry.callbacks.get(cId);
        if (playableCallback == null) {
            finish();
            return;
        }

        boolean noVideo = adInfo.materialInfo.videoInfoList.size() == 0;
        if (noVideo) {
            finish();
            return;
        }

        // findCTAView must run before initSound and bindBanners, which use the views it looks up,
        // and it also creates viewVisibilityTracker, which bindBanners' cover listener calls.
        findCTAView();
        adController = new AdController(this, new RewardAdCallback(this, adInfo), null, AdType.RewardedAd);
        adController.bindAd(adInfo);

        // With the remote switch on and incentiveTime under 30 s, the time is multiplied up to at
        // least 30 s: incentiveTime 10 gives ceil(3.0) = 3 and 30000 ms, incentiveTime 7 gives
        // ceil(4.29) = 5 and 35000 ms. The same switch makes startVideo loop the video and its
        // completion listener return early.
        int playTime = adInfo.incentiveTime * 1000;
        if (RemoteConfig.get("custom_playtime_switch", Integer.class, -1).intValue() == 1
                && adInfo.incentiveTime < 30) {
            int time = (int) Math.ceil(30.0F / adInfo.incentiveTime);
            if (time > 0) {
                playTime = (playTime * time);
            }
        }

        //激励倒计时
        rewardCountdown = new RewardCountdown(this,
            countdownListener,
            playTime,
            adRequest,
            adInfo,
            TapAdManager.get().tapAdConfig);

        // Runs after findCTAView because it sets the icon on newVolumeImage.
        initSound(adInfo);

        //通知栏通知
        if (adInfo.getNotificationConfig() != null) {
            // The notification strip takes its title and text from the material, gets a rounded
            // app icon and a top margin from the config, and starts hidden until scheduleShow
            // reveals it.
            NotificationConfig notificationConfig = adInfo.getNotificationConfig();
            NotificationFrameLayout notificationContainer = findViewById(R.id.tapad_reward_notification_container);
            String backDesc = materialInfo == null ? "" : materialInfo.title;
            String contentDesc = materialInfo == null ? "" : materialInfo.description;
            String appIconUrl = getAppIconUrl(adInfo);
            NotificationClickListener clickListener = new NotificationClickListener(this);
            notificationContainer.config = notificationConfig;
            notificationContainer.clickListener = clickListener;
            ImageView iconView = notificationContainer.findViewById(R.id.tapad_reward_popup_notification_icon);
            int iconRadius = (int) TypedValue.applyDimension(1, 18.0F, iconView.getResources().getDisplayMetrics());
            ((RequestBuilder) ((RequestBuilder) Glide.with(iconView).load(appIconUrl).placeholder(R.drawable.tapad_app_icon_default))
                    .error(R.drawable.tapad_app_icon_default)).apply(RequestOptions.bitmapTransform(new RoundedCorners(iconRadius))).into(iconView);
            ((TextView) notificationContainer.findViewById(R.id.tapad_reward_popup_notification_title)).setText(backDesc);
            ((TextView) notificationContainer.findViewById(R.id.tapad_reward_popup_notification_desc)).setText(contentDesc);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    notificationContainer.getLayoutParams();
            layoutParams.topMargin = AdViewDefaults.dpToPx(notificationConfig.topMarginDp);
            notificationContainer.setLayoutParams(layoutParams);
            notificationContainer.setVisibility(View.GONE);
            notificationContainer.scheduleShow();
        }

        // Binds both banners and starts the video or cover; it needs adController, which was bound
        // just above.
        bindBanners(adInfo);

        // Template type 5 is set up here as a shortcut view instead of a timed popup, so onTick
        // never opens it. Install mode (showInstall) applies while not yet rewarded, with an
        // enabled extra config and no earlier popup interaction.
        popupTemplate = adInfo.getRewardPopupObject();
        if (popupTemplate != null && popupTemplate.templateType == 5 && adInfo != null) {
            boolean fromBanner = rewardCountdown == null || !rewardCountdown.rewarded;
            boolean showInstall = fromBanner && getExtraConfig(adInfo).enabled && !interactionDone;
            if (showInstall || adInfo.btnInteractionInfo != null) {
                View bannerView = ShortcutViewFactory.create(this, adInfo, showInstall);
                if (bannerView != null) {
                    bannerView.setOnClickListener(new ShortcutClickListener(this, bannerView, showInstall));
                }
            }
        }

        // In countdown state 1 the skip button and divider start hidden.
        if (rewardCountdown.state == 1) {
            skipText.setVisibility(View.GONE);
            skipDivider.setVisibility(View.GONE);
        }

        // The shown event carries render type and orientation in both maps, plus material type in
        // the extra map.
        PlayableCallbackRegistry.PlayableCallback callback = playableCallback;
        AdShownEvent.Builder shownBuilder = new AdShownEvent.Builder();
        shownBuilder.params.put("render_type", "standard_landscape");
        shownBuilder.params.put("orientation", "landscape");
        shownBuilder.extraParams.put("render_type", "standard_landscape");
        shownBuilder.extraParams.put("orientation", "landscape");
        shownBuilder.extraParams.put("material_type", "video");
        callback.onAdShown(new AdShownEvent(shownBuilder));
        TapAdTrackerHub.INSTANCE.trackShow(getTrackId(), adInfo != null && adInfo.trackBackData != null&& !TextUtils.isEmpty(adInfo.trackBackData.trackingId)
                ? adInfo.trackBackData.trackingId :"");

        // 服务端曝光 / 第三方曝光
        TapADTrackerObject tapADTrackerObject = incomingAd.tapADTrackerObject;
        // Exposure is reported one way only: an enabled exposure tracker reports and returns,
        // otherwise the view monitor URLs are hit with the ad's headers.
        if (tapADTrackerObject != null) {
            ExposureTrackerObject exposureTracker = tapADTrackerObject.exposureTracker;
            if (exposureTracker != null && exposureTracker.enabled) {
                exposureTracker.report();
                return;
            }
        }
        ViewMonitorReporter.report(incomingAd.viewMonitorUrls, (HashMap) null, incomingAd.getViewMonitorHeaderListWrapper());
    }

    /**
     * Called by the visibility tracker and by the tracker object's exposure callback; the exposed
     * flag lets only the first call through. The event asks for full visibility for at least 1000
     * ms.
     */
    public final void reportExposure() {
        if (playableCallback != null && !exposed) {
            exposed = true;
            ExposureEvent.Builder builder = new ExposureEvent.Builder();
            builder.minVisiblePercent = 100;
            builder.minDurationMillis = 1000L;
            ExposureEvent.Builder filled = builder.put("visibility_pixels", Integer.valueOf(0))
                    .put("orientation", "landscape")
                    .put("render_type", "standard_landscape")
                    .put("material_type", "video");
            ExposureEvent event = new ExposureEvent(filled);
            playableCallback.onExposure(event);
        }
    }

    /**
     * Looks up the views of whichever layout was inflated, hides the pause controls and keeps the
     * video surface invisible until playback starts.
     */
    public final void findCTAView() {
        pausedButtonLayout = findViewById(R.id.adsControlPausedButtonFrameLayout);
        pausedButtonLayout.setVisibility(View.GONE);

        pauseBubble = findViewById(R.id.adsPopupBubbleView);
        pauseBubble.setVisibility(View.GONE);
        pausedButtonLayout.setBubbleView(pauseBubble);

        landscapeBanner = findViewById(R.id.landscapeBannerView);
        volumeImage = findViewById(R.id.volumeImageView);
        newVolumeImage = findViewById(R.id.newVolumeImageView);
        coverImage = findViewById(R.id.coverImageView);
        videoSurface = findViewById(R.id.adsSurfaceView);
        videoSurface.setVisibility(View.INVISIBLE);
        rewardCompleteLayout = findViewById(R.id.horizontalRewardCompleteRelativeLayout);
        rightBanner = findViewById(R.id.rightBannerView);
        rewardSkipLayout = findViewById(R.id.rewardSkipLinearLayout);
        countDownText = findViewById(R.id.rewardCountDownTimeTextView);
        countDownFrame = findViewById(R.id.rewardCountDownTimeFrameLayout);
        skipDivider = findViewById(R.id.skipDividerView);
        skipText = findViewById(R.id.skipTextView);
        completeBackground = findViewById(R.id.completePageBackgroundImageView);

        // 创建 ViewVisibilityTracker 并绑定 ExposureTrackerObject
        View contentRoot = findViewById(android.R.id.content);
        if (contentRoot != null) {
            // The tracker must exist before bindBanners, whose cover load calls onMediaReady on
            // it.
            viewVisibilityTracker = new ViewVisibilityTracker(contentRoot, this::reportExposure);
            // The tracker object is bound only when adInfo carries one.
            if (adInfo.tapADTrackerObject != null) {
                viewVisibilityTracker.attach(adInfo.tapADTrackerObject.exposureTracker);
                adInfo.tapADTrackerObject.exposureCallback = this::reportExposure;
            }
        }

        bannerFooter = findViewById(R.id.landscapeBannerFooterRelativeLayout);
        if (bannerFooter != null) {
            // The footer with the legal links is shown only for interaction type 1 on horizontal
            // material; in every other case it is hidden but still wired.
            if (adInfo.btnInteractionInfo != null
                    && 1 == adInfo.btnInteractionInfo.interactionType
                    && !verticalMaterial) {
                bannerFooter.setVisibility(ZERO);
            } else {
                bannerFooter.setVisibility(View.GONE);
            }
            // 拦截点击，避免穿透到下层视图
            bannerFooter.setOnClickListener(view -> {});
            privacyVersionText = findViewById(R.id.landscapeOuterPrivacyVersionTextView);
            describeText = findViewById(R.id.landscapeOuterDescribeTextView);
            privacyText = findViewById(R.id.landscapeOuterPrivacyTextView);
            permissionText = findViewById(R.id.landscapeOuterPermissionTextView);
            supplierText = findViewById(R.id.landscapeOuterSupplierTextView);

            // Each link is hidden when its URL is empty, so a click always has a URL to open.
            describeText.setVisibility(android.text.TextUtils.isEmpty(adInfo.appInfo.descriptionUrl) ? View.GONE : View.VISIBLE);
            describeText.setOnClickListener(view -> openDescribe(view));
            privacyText.setVisibility(android.text.TextUtils.isEmpty(adInfo.appInfo.privacyPolicyUrl) ? View.GONE : View.VISIBLE);
            privacyText.setOnClickListener(view -> openPrivacy(view));
            permissionText.setVisibility(android.text.TextUtils.isEmpty(adInfo.appInfo.permissionsUrl) ? View.GONE : View.VISIBLE);
            permissionText.setOnClickListener(view -> openPermission(view));

            // A non-empty version is formatted into the version title string; otherwise the text
            // is cleared so no stale value stays.
            if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
                String versionText = String.format(getResources().getString(R.string.tapad_ad_version_title), adInfo.appInfo.appVersion);
                privacyVersionText.setText(versionText);
            } else {
                privacyVersionText.setText("");
            }

            if (adInfo.appInfo.supplier != null && adInfo.appInfo.supplier.length() > 0) {
                supplierText.setText(adInfo.appInfo.supplier);
            } else {
                supplierText.setText("");
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Close tracking is sent first, while adInfo is still available, and timers are stopped
        // before callbacks are dropped.
        TapAdTrackerHub.INSTANCE.trackClose(getTrackId(), adInfo != null && adInfo.trackBackData != null && !TextUtils.isEmpty(adInfo.trackBackData.trackingId)
            ? adInfo.trackBackData.trackingId :"");
        if (acceleratingTimer != null) {
            acceleratingTimer.cancel();
        }
        if (adTimer != null) {
            adTimer.destroy();
            adTimer = null;
        }
        // While loadingMoreAds is set, the game-end callback and the registry entry are left in
        // place because the caller uses the same callback for the next ad.
        if (playableCallback != null && !loadingMoreAds) {
            playableCallback.onGameEnd((PlayableEvent) null);
        }
        if (cId != Integer.MIN_VALUE && !loadingMoreAds) {
            PlayableCallbackRegistry.callbacks.remove(Integer.valueOf(cId));
        }
        cId = Integer.MIN_VALUE;
        playableCallback = null;
        if (mediaController != null) {
            mediaController.release();
            mediaController = null;
            mediaPlayerHolder = null;
        }

        // The banner's listener is taken off its AdController so the controller no longer points
        // at this banner once the activity is gone.
        if (landscapeBanner != null) {
            AvatarSurfaceView avatar = landscapeBanner.avatarView;
            if (avatar != null) {
                avatar.release();
                landscapeBanner.avatarView = null;
            }
            AdController bannerController = landscapeBanner.adController;
            if (bannerController != null) {
                AdControllerListener listener = landscapeBanner.controllerListener;
                if (listener != null) {
                    bannerController.listeners.remove(listener);
                    landscapeBanner.controllerListener = null;
                }
            }
            landscapeBanner = null;
        }
        if (rightBanner != null) {
            rightBanner.release();
            rightBanner = null;
        }

        // Both the controller and the countdown get an AdEvent at the very end, after every player
        // and view has been released.
        if (adController != null) {
            adController.onEvent(new AdEvent());
        }
        if (rewardCountdown != null) {
            rewardCountdown.onEvent(new AdEvent());
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The overlay is built at most once, and only when no install dialog is about to appear,
        // or a dialog is already showing. Template type 5 gets no overlay. The first time, the
        // container comes from inflating the ViewStub; later lookups find the inflated container
        // directly. Any exception leaves adTimer null, so the next onResume tries again.
        if (adTimer == null && adInfo != null
                && (dialogShowing.get()
                || !AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE.shouldShow(this, adInfo))) {
            final boolean shortcutAsCTA = popupTemplate != null && popupTemplate.templateType == 5;
            if (!shortcutAsCTA) {
                try {
                    if (adInfo.getLottieOverlayJson() != null) {
                        ViewGroup overlay = null;
                        View container = findViewById(R.id.tapad_overlay_container);
                        if (container instanceof ViewGroup) {
                            overlay = (ViewGroup) container;
                        } else {
                            View stub = findViewById(R.id.tapad_overlay_stub);
                            if (stub instanceof ViewStub) {
                                ViewStub vs = (ViewStub) stub;
                                View inflated = vs.inflate();
                                if (inflated instanceof ViewGroup) {
                                    overlay = (ViewGroup) inflated;
                                }
                            }
                        }
                        AdTimer.Builder builder = new AdTimer.Builder(this);
                        builder.source = "rewarded";
                        AdTimer.Builder adBuilder = builder.withAd(adInfo);
                        adBuilder.clickHandler = this::onBannerClicked;
                        if (overlay != null) {
                            adBuilder.container = overlay;
                        }
                        adTimer = adBuilder.build().show();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        // Cleared so that a later onPause pauses the countdown again unless a new banner click
        // happens first.
        clickedBanner = false;
        // When the install dialog is shown, playback stays paused here; its onDismissed listener
        // resumes it instead.
        boolean shouldShowInstall = showInstallDialogIfNeeded();

        if (!shouldShowInstall && pendingRewardPopup.get()) {
            PopupTemplate popupTemplateInfo = popupTemplate;
            // A pending popup is reopened only for a type 5 template with a non-type-1 button
            // interaction outside install mode; the pending action is handed to the dialog and the
            // flag is cleared only once a dialog exists. In every other case the flag is just
            // cleared.
            boolean directShortcut = popupTemplateInfo != null
                    && popupTemplateInfo.templateType == 5
                    && adInfo != null
                    && adInfo.btnInteractionInfo != null
                    && adInfo.btnInteractionInfo.interactionType != 1
                    && !((rewardCountdown == null || !rewardCountdown.rewarded)
                    && getExtraConfig(adInfo).enabled && !interactionDone);
            if (directShortcut) {
                if (showRewardPopup()) {
                    RewardRemindDialog dialog = rewardRemindDialog;
                    if (dialog != null) {
                        dialog.resumePendingAction();
                        pendingRewardPopup.set(false);
                    }
                }
            } else {
                pendingRewardPopup.set(false);
            }
        }
        if (!shouldShowInstall) {
            resumePlayback();
        }
        // Both banners are refreshed on every resume, whether or not playback restarted.
        if (rightBanner != null) {
            rightBanner.refresh();
        }
        if (landscapeBanner != null) {
            landscapeBanner.refresh();
        }
    }

    /**
     * Returns true once it has asked the manager to show the install dialog; false when a dialog
     * is already up or the manager says not to show one. The listener pauses both video and
     * countdown while the dialog is open.
     */
    public final boolean showInstallDialogIfNeeded() {
        if (dialogShowing.get() || !AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE.shouldShow(this, adInfo)) {
            return false;
        }
        AppInstallDialogManager manager = AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE;
        AdInfo info = adInfo;
        AppInstallDialogManager.InstallDialogListener listener = new AppInstallDialogManager.InstallDialogListener() {
            @Override
            public void onShown() {
                installDialogOpen = true;
                pauseVideo(true);
            }

            @Override
            public void onDismissed() {
                installDialogOpen = false;
                resumePlayback();
            }
        };
        Runnable runnable = () -> onActivationDialogClick();
        // show is called while holding the manager's monitor.
        synchronized (manager) {
            manager.show(this, info, listener, runnable);
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // After a banner click the countdown keeps running in the background and only the video is
        // paused; any other pause stops both.
        pauseVideo(!clickedBanner);

        // Banner videos are released, not just paused, and avatar views are paused.
        if (landscapeBanner != null) {
            MediaController2 video = landscapeBanner.mediaController;
            if (video != null) {
                video.pause();
                video.release();
            }
            if (landscapeBanner.avatarView != null) {
                landscapeBanner.avatarView.pause();
            }
        }
        if (rightBanner != null) {
            MediaController2 video = rightBanner.mediaController;
            if (video != null) {
                video.pause();
                video.release();
            }
            if (rightBanner.avatarView != null) {
                rightBanner.avatarView.pause();
            }
        }
    }

    @Override
    public final void onResumeRequested() {
        resumePlayback();
    }

    @Override
    public final void onPauseRequested() {
        pauseVideo(true);
    }

    // 视频出错时通知回调
    private boolean onVideoError(MediaPlayer mp, int what, int extra){
        // Any error thrown by the caller's callback is swallowed so the player's error path
        // continues; false is returned to the listener.
        try {
            if (playableCallback != null) {
                playableCallback.onVideoError();
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Builds a fresh player holder and controller, sets the data source, attaches the surface and
     * registers prepared, error and size listeners. A failed data source does not stop the rest of
     * the setup.
     */
    public final void startVideo(AdInfo adInfo) {
        try {
            MediaPlayerHolder holder = new MediaPlayerHolder();
            mediaController = new MediaController(holder, adInfo.trackBackData != null ? adInfo.trackBackData.trackData : null, adInfo.trackId, "RewardedAd");
            mediaPlayerHolder = holder;
            Uri uri = Uri.parse(videoUri);
            try {
                mediaController.setDataSource(this, uri);
            } catch (Exception e) {
                e.getMessage();
            }
            if (RemoteConfig.get("custom_playtime_switch", Integer.class, -1).intValue() == 1) {
                mediaController.player.enableLooping();
            }
            MediaPlayer.OnCompletionListener completion = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // With the remote switch on the video loops, so completion is ignored here.
                    // Otherwise it marks the video complete and ends the countdown only if enough
                    // time has elapsed: durationMs 30000, remainingMillis 5000 and requiredMs
                    // 25000 give 25000 >= 25000, so it completes.
                    if (Stub_Standard_Landscape_Activity.this.rewardCountdown != null) {
                        if (RemoteConfig.get("custom_playtime_switch", Integer.class, -1).intValue() == 1) {
                            return;
                        }
                        RewardCountdown countdown = Stub_Standard_Landscape_Activity.this.rewardCountdown;
                        countdown.videoCompleted = true;
                        if (countdown.durationMs - countdown.remainingMillis >= countdown.requiredMs && !countdown.completed) {
                            countdown.complete();
                        }
                    }
                }
            };
            mediaController.player.setOnCompletionListener(completion);
            videoSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The surface can be created before the holder has a player, so one is created
                    // on demand and given the display.
                    if (mediaPlayerHolder != null) {
                        if (mediaPlayerHolder.mediaPlayer == null) {
                            try {
                                mediaPlayerHolder.mediaPlayer = new MediaPlayer();
                            } catch (Exception ignored) {}
                        }
                        mediaPlayerHolder.mediaPlayer.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    try {
                        if (mediaController != null) {
                            mediaController.pause();
                        }
                    } catch (Throwable ignored) {}
                }
            });
            mediaController.setListeners(new VideoPreparedListener(this, adInfo),
                    (mp, what, extra) -> onVideoError(mp, what, extra),
                    (mp, width, height) -> updateVideoSize(mp, width, height));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void updateVideoSize(MediaPlayer mp, int width, int height) {
        // Reads the size from the player itself rather than the callback arguments and only
        // applies it when both sides are positive.
        if (mp != null && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            videoSurface.setVideoSize(videoWidth, videoHeight);
        }
    }

    public final void initSound(AdInfo adInfo) {
        List<VideoInfo> videos = adInfo.materialInfo.videoInfoList;
        if (videos != null && videos.size() > 0) {
            // A mute flag of 0 starts with sound on; with no video entries soundState keeps its
            // current value, which starts as 0 (muted).
            int state = (videos.get(0).muteFlag == 0) ? 1 : 0;
            soundState = state;
        }
        newVolumeImage.setImageResource(soundState == 1 ? R.drawable.tapad_ic_sound_on : R.drawable.tapad_ic_sound_off);
        newVolumeImage.setOnClickListener(view -> toggleSound(view));
    }

    /**
     * 获取当前广告的 trackId
     * <br>优先返回 {@code trackId}，若为空则尝试从 {@code trackBackData} 中获取 {@code requestId#offset}
     *
     * @return 当前广告的 trackId 或其变体字符串，若不存在则返回空字符串
     */
    public final String getTrackId() {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.trackId)) {
            return adInfo.trackId;
        }
        if (adInfo != null
        && adInfo.trackBackData != null
        && !TextUtils.isEmpty(adInfo.trackBackData.trackingId)) {
            // With trackingId "abc" and offset 2 this returns "abc#2".
            return adInfo.trackBackData.trackingId + '#' + adInfo.offset;
        }
        return "";
    }

    // 当继续播放时，执行倒计时和视频播放。
    public final void resumePlayback() {
        // Any open dialog, an install dialog or a finished skip keeps playback paused and hides
        // the pause bubble.
        if (closing || dialogShowing.get()
                || installDialogOpen
                || rewardRemindDialog != null) {
            if (pauseBubble != null) {
                pauseBubble.setVisibility(View.GONE);
            }
            return;
        }
        AdTimer timer = adTimer;
        if (timer != null) {
            LottieOverlayHost overlay = timer.overlay;
            if (overlay != null) {
                LottieOverlayView lottieView = overlay.view;
                // While a shown overlay whose config keeps the video paused is still up, only the
                // countdown resumes and the player stays paused.
                if (lottieView != null && lottieView.shown && !lottieView.dismissed) {
                    OverlayConfig interaction = timer.config;
                    if (interaction != null && interaction.keepsVideoPaused) {
                        if (canAdvance) {
                            if (rewardCountdown != null) {
                                rewardCountdown.onEvent(new RewardCountdown.ResumeEvent());
                            }
                        }
                        return;
                    }
                }
            }
        }
        // The player restarts only if it exists and is not already playing, and the visibility
        // tracker is told when it does.
        if (resumeAfterPause && canAdvance) {
            if (mediaController != null && !mediaController.player.isPlaying()) {
                mediaController.start();
                if (viewVisibilityTracker != null) {
                    viewVisibilityTracker.onPlaybackStarted();
                }
            }
        }
        if (canAdvance) {
            RewardCountdown.ResumeEvent callback = new RewardCountdown.ResumeEvent();
            rewardCountdown.onEvent(callback);
        }
    }

    // 暂停视频播放；countdownPaused 为 true 时同时暂停倒计时。
    public final void pauseVideo(boolean countdownPaused) {
        // Pausing the player is harmless when no player exists; the countdown is paused only when
        // asked, which onPause skips after a banner click.
        if (mediaController != null  && mediaController.player.isPlaying()) {
            mediaController.pause();
        }
        if (countdownPaused && rewardCountdown != null) {
            RewardCountdown.PauseEvent callback = new RewardCountdown.PauseEvent();
            rewardCountdown.onEvent(callback);
        }
    }

    public final void showCloseDialog() {

        // Once rewarded, closing just finishes; before that a close dialog is shown, at most one
        // at a time.
        if (rewardCountdown != null && rewardCountdown.rewarded) {
            finish();
        } else {
            if (isFinishing() || isDestroyed()) return;
            if (!dialogShowing.get() && permissionDialog == null) {
                // Set before either dialog is built so a second tap cannot open another one.
                dialogShowing.set(true);

                PopupTemplate tmpl = popupTemplate;
                if (tmpl != null) {
                    // With a popup template, RewardCloseDialog is used: showing it pauses video
                    // and countdown, and dismissing it clears dialogShowing and resumes.
                    RewardCloseDialog rcd = new RewardCloseDialog(this);
                    rcd.setOnShowListener(dialog -> onShowDialog(dialog));
                    rcd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dialogShowing.set(false);
                            resumePlayback();
                        }
                    });
                    Window win = rcd.getWindow();
                    Objects.requireNonNull(win);
                    // A transparent window background so only the layout's own shape is visible.
                    win.setBackgroundDrawable(new ColorDrawable(0));
                    rcd.show();
                    return;
                }

                // Without a template, the permission dialog is used, and playback is paused before
                // it appears.
                pauseVideo(true);
                PermissionDialog dlg = PermissionDialog.newInstance(new PermissionDialog.PermissionDialogListener() {
                    @Override
                    public void onContinue() {
                        // Continue clears the paused look of the pause button and resumes through
                        // the usual path.
                        if (pausedButtonLayout != null) {
                            pausedButtonLayout.setPausedState(false);
                        }
                        if (resumeAfterPause) {
                            canAdvance = true;
                        }
                        resumePlayback();
                    }

                    @Override
                    public void onWatchAnother() {
                        // Ignored while a request is outstanding; without a caller callback the
                        // user only sees the no-more-ads toast.
                        if (loadingMoreAds) return;

                        if (playableCallback == null) {
                            Toast.makeText(Stub_Standard_Landscape_Activity.this, "没有更多广告", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Set before the request so a second tap is ignored and so that onDestroy,
                        // if the request loads, keeps the registry entry and skips onGameEnd.
                        loadingMoreAds = true;
                        PlayAgainRequest request = new PlayAgainRequest();
                        request.listener = new PlayAgainRequest.Listener() {
                            @Override
                            public void onNoAd() {
                                // No ad: the flag is cleared so the user can retry, and the
                                // dialog's shortcut button is hidden.
                                Toast.makeText(Stub_Standard_Landscape_Activity.this, "没有更多广告", Toast.LENGTH_SHORT).show();
                                loadingMoreAds = false;
                                PermissionDialog shownDialog = permissionDialog;
                                if (shownDialog != null) {
                                    shownDialog.shortcutUnavailable = true;
                                    shownDialog.shortcutButton.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onLoaded() {
                                // Loaded: the player and both banners are released at once, and
                                // the activity finishes after 300 ms; loadingMoreAds stays true.
                                if (mediaController != null) {
                                    mediaController.release();
                                    mediaController = null;
                                    mediaPlayerHolder = null;
                                }

                                NewRewardLandscapeBannerView banner = landscapeBanner;
                                if (banner != null) {
                                    AvatarSurfaceView avatar = banner.avatarView;
                                    if (avatar != null) {
                                        avatar.release();
                                        banner.avatarView = null;
                                    }
                                    AdController bannerController = banner.adController;
                                    if (bannerController != null) {
                                        AdControllerListener listener = banner.controllerListener;
                                        if (listener != null) {
                                            bannerController.listeners.remove(listener);
                                            banner.controllerListener = null;
                                        }
                                    }
                                    landscapeBanner = null;
                                }
                                if (rightBanner != null) {
                                    rightBanner.release();
                                    rightBanner = null;
                                }
                                new Handler(Looper.getMainLooper()).postDelayed(() -> closeActivity(), 300L);
                            }

                            private void closeActivity() {
                                Stub_Standard_Landscape_Activity.this.finish();
                            }
                        };
                        // If the request itself throws, the flag is cleared and the no-more-ads
                        // toast is shown.
                        try {
                            playableCallback.requestPlayAgain(request);
                        } catch (Throwable e) {
                            loadingMoreAds = false;
                            Toast.makeText(Stub_Standard_Landscape_Activity.this, "没有更多广告", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onExit() {
                        finish();
                    }
                }, adInfo, false, "");
                permissionDialog = dlg;
                try {
                    // The dismiss action clears permissionDialog and dialogShowing; if show
                    // throws, the same action runs directly so the guards do not stay set.
                    dlg.onDismissAction = () -> onPermissionDismissed();
                    permissionDialog.show(Stub_Standard_Landscape_Activity.this.getFragmentManager(), "AdPermissions");
                } catch (Exception e) {
                    // The dialog never showed: clear the guards and resume playback.
                    onPermissionDismissed();
                }
            }
        }
    }

    /**
     * While another ad is loading, the dialog's dismissal leaves playback paused because the
     * activity is about to finish.
     */
    private void onPermissionDismissed() {
        permissionDialog = null;
        dialogShowing.set(false);
        if (loadingMoreAds) {
            return;
        }
        if (pausedButtonLayout != null) {
            pausedButtonLayout.setPausedState(false);
        }
        if (resumeAfterPause) {
            canAdvance = true;
        }
        resumePlayback();
    }

    /**
     * Returns true when it builds the popup, and otherwise whether a popup is visible or still
     * exists; false with no template or while finishing.
     */
    public final boolean showRewardPopup() {
        PopupTemplate template = popupTemplate;
        if (template == null) {
            return false;
        }

        if (isFinishing()) return false;

        // Only the first caller gets through the compare-and-set and builds the dialog. onTick
        // calls this on every tick past the threshold; later calls fall through and only report
        // whether a popup is up. Only showShortcutPopup clears the flag again.
        if (rewardPopupShowing.compareAndSet(false, true)) {
            // The popup data takes the title and description from the material, the icon from
            // getAppIconUrl and the click monitor URLs from the ad; buttonInteraction is true only
            // for interaction type 1.
            String appIconUrl = getAppIconUrl(adInfo);
            ExtraConfig extra = getExtraConfig(adInfo);

            RewardRemindDialog dlg = new RewardRemindDialog();
            rewardRemindDialog = dlg;
            String trackIdLocal = adInfo.trackId;
            RewardPopupData.Builder builder = new RewardPopupData.Builder();
            MaterialInfo materialInfo = adInfo.materialInfo;
            builder.title = materialInfo == null ? "" : materialInfo.title;
            builder.description = materialInfo == null ? "" : materialInfo.description;
            builder.iconUrl = appIconUrl;
            TrackBackData trackBackData = adInfo.trackBackData;
            builder.trackData = trackBackData != null ? trackBackData.trackData : "";
            InteractionInfo btnInteractionInfo = adInfo.btnInteractionInfo;
            builder.buttonInteraction = btnInteractionInfo != null && btnInteractionInfo.interactionType == 1;
            builder.setExtraConfig(extra);
            builder.interactionType = btnInteractionInfo == null ? 0 : btnInteractionInfo.interactionType;
            List<String> clickMonitorUrls = adInfo.clickMonitorUrls;
            List<DynamicHeader> clickMonitorHeaders = adInfo.getClickMonitorHeaderListWrapper();
            builder.clickMonitorUrls.clear();
            if (clickMonitorUrls != null) {
                builder.clickMonitorUrls.addAll(clickMonitorUrls);
            }
            builder.clickMonitorHeaders = clickMonitorHeaders;
            RewardPopupData adData = new RewardPopupData(builder);

            dlg.trackId = trackIdLocal;
            dlg.popupData = adData;
            dlg.template = template;
            // Shortcut-style popups can be closed at once; otherwise the delay is
            // closeDelaySeconds in ms, with negatives clamped: 3 gives 3000 and -2 gives 0.
            dlg.closeDelayMs = dlg.isShortcutStyle() ? 0L : Math.max(template.closeDelaySeconds, 0) * 1000L;
            rewardRemindDialog.listener = new RewardRemindDialog.Listener() {
                @Override
                public void onSkipCountdown() {
                    // Skipping from the popup moves the countdown straight to its end.
                    rewardCountdown.skipToEnd();
                }

                @Override
                public void onInteraction(int type) {
                    landscapeBanner.handlePopupClick(Stub_Standard_Landscape_Activity.this, type);
                }

                @Override
                public void onDismiss() {
                    popupVisible.set(false);
                    RewardCountdown rc = rewardCountdown;
                    if (rc != null && rc.rewarded) {
                        if (countDownText != null) {
                            countDownText.setText("已获得奖励");
                        }
                    } else {
                        if (getExtraConfig(adInfo).enabled) {
                            interactionDone = true;
                        }
                        int seconds = countdownSeconds;
                        if (seconds > 0) {
                            countdownSeconds = seconds;
                            countDownText.setText(seconds + " 秒后可获得奖励");
                        }
                    }
                    if (countDownFrame != null) {
                        countDownFrame.setVisibility(savedCountdownVisibility);
                    }
                    if (countDownText != null) {
                        countDownText.setVisibility(savedCountDownTextVisibility);
                    }
                    if (rewardSkipLayout != null) {
                        rewardSkipLayout.setVisibility(savedSkipVisibility);
                    }
                    savedVisibilitySet = false;
                    if (countDownFrame != null) {
                        countDownFrame.setPressed(false);
                        countDownFrame.setSelected(false);
                        countDownFrame.clearFocus();
                    }
                    if (countDownText != null) {
                        countDownText.setPressed(false);
                        countDownText.setSelected(false);
                        countDownText.clearFocus();
                    }
                    if (rewardSkipLayout != null) {
                        rewardSkipLayout.setPressed(false);
                        rewardSkipLayout.setSelected(false);
                        rewardSkipLayout.clearFocus();
                    }
                    if (newVolumeImage != null) {
                        newVolumeImage.setPressed(false);
                        newVolumeImage.setSelected(false);
                        newVolumeImage.clearFocus();
                    }
                    if (skipText != null) {
                        skipText.setPressed(false);
                        skipText.setSelected(false);
                        skipText.clearFocus();
                    }

                    if (pausedButtonLayout != null) {
                        View control = pausedButtonLayout.pauseButton;
                        if (control != null) {
                            control.setVisibility(View.GONE);
                            pausedButtonLayout.pauseButton.invalidate();
                        }
                        pausedButtonLayout.paused = false;
                        pausedButtonLayout.setPressed(false);
                        pausedButtonLayout.setSelected(false);
                    }
                    if (pauseBubble != null) {
                        pauseBubble.setVisibility(View.GONE);
                    }
                    // rewardRemindDialog must be cleared before resumePlayback, which returns
                    // early while it is non-null.
                    rewardRemindDialog = null;
                    resumePlayback();
                }

                @Override
                public void onCloseRequested() {
                    // After the reward the close request finishes the activity; before it the
                    // normal close dialog is shown.
                    if (rewardCountdown.rewarded) {
                        finish();
                        return;
                    }
                    showCloseDialog();
                }

                @Override
                public void onRefreshRewardText() {
                    // Refreshes the label with the reward text only in countdown state 5.
                    if (Stub_Standard_Landscape_Activity.this.rewardCountdown.state == 5) {
                        TextView tv = Stub_Standard_Landscape_Activity.this.findViewById(R.id.rewardCountDownTimeTextView);
                        tv.setText("已获得奖励");
                    }
                }

                @Override
                public void onShortcutClick(int clickType) {
                    // A shortcut click reaches the caller as a DialogEvent whose action params
                    // mark it as a shortcut click from the popup.
                    if (playableCallback != null) {
                        DialogEvent.Builder eventBuilder = new DialogEvent.Builder(clickType);
                        eventBuilder.source = "shortcut_popup";
                        Boolean clicked = Boolean.TRUE;
                        if (eventBuilder.actionParams == null) {
                            eventBuilder.actionParams = new HashMap<>();
                        }
                        eventBuilder.actionParams.put("shortcut_click", clicked);
                        if (eventBuilder.actionParams == null) {
                            eventBuilder.actionParams = new HashMap<>();
                        }
                        eventBuilder.actionParams.put("shortcut_click_source", "shortcut_popup");
                        playableCallback.onDialogEvent(new DialogEvent(eventBuilder));
                    }
                }

                @Override
                public void onShown() {
                    // Visibilities are saved and the views hidden only on the first show, then
                    // video and countdown are paused every time.
                    popupVisible.set(true);
                    if (!savedVisibilitySet) {
                        savedVisibilitySet = true;
                        if (countDownFrame != null) {
                            savedCountdownVisibility = countDownFrame.getVisibility();
                            countDownFrame.setVisibility(View.GONE);
                        }
                        if (countDownText != null) {
                            savedCountDownTextVisibility = countDownText.getVisibility();
                            countDownText.setVisibility(View.GONE);
                        }
                        if (rewardSkipLayout != null) {
                            savedSkipVisibility = rewardSkipLayout.getVisibility();
                            rewardSkipLayout.setVisibility(View.GONE);
                        }
                        if (countDownFrame != null) {
                            countDownFrame.setPressed(false);
                            countDownFrame.setSelected(false);
                            countDownFrame.clearFocus();
                        }
                        if (countDownText != null) {
                            countDownText.setPressed(false);
                            countDownText.setSelected(false);
                            countDownText.clearFocus();
                        }
                        if (rewardSkipLayout != null) {
                            rewardSkipLayout.setPressed(false);
                            rewardSkipLayout.setSelected(false);
                            rewardSkipLayout.clearFocus();
                        }
                        if (newVolumeImage != null) {
                            newVolumeImage.setPressed(false);
                            newVolumeImage.setSelected(false);
                            newVolumeImage.clearFocus();
                        }
                        if (skipText != null) {
                            skipText.setPressed(false);
                            skipText.setSelected(false);
                            skipText.clearFocus();
                        }

                        if (pausedButtonLayout != null) {
                            View control = pausedButtonLayout.pauseButton;
                            if (control != null) {
                                control.setVisibility(View.GONE);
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
                    pauseVideo(true);
                    if (rewardCountdown.state == 5) {
                        TextView tv = Stub_Standard_Landscape_Activity.this.findViewById(R.id.rewardCountDownTimeTextView);
                        tv.setText("已获得奖励");
                    }
                }
            };
            // The dialog is added through a fragment transaction under a fixed tag.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(rewardRemindDialog, "dirichlet_reward_remind");
            ft.commit();
            return true;
        }
        return popupVisible.get() || rewardRemindDialog != null;
    }

    /**
     * Not offered after the reward. In install mode with no popup up, interactionDone and the
     * compare-and-set guard are reset so showRewardPopup can build a new dialog.
     */
    public final boolean showShortcutPopup(String source) {
        if (rewardCountdown != null && rewardCountdown.rewarded) return false;
        if (getExtraConfig(adInfo).enabled && !popupVisible.get() && rewardRemindDialog == null) {
            interactionDone = false;
            rewardPopupShowing.set(false);
        }
        boolean shown = showRewardPopup();
        if (shown) {
            RewardRemindDialog dialog = rewardRemindDialog;
            if (dialog != null && dialog.isShortcutStyle()) {
                // In install mode the click is stored first. If the dialog view already exists,
                // the click is handled at once; otherwise it stays in pendingShortcut.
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
     * The activation dialog's click is reported to the caller as a DialogEvent with code 0 from
     * "activation_dialog".
     */
    private void onActivationDialogClick() {
        DialogEvent.Builder builder = new DialogEvent.Builder(0);
        builder.source = "activation_dialog";
        sendEvent(new DialogEvent(builder));
    }

    /**
     * Every event is forwarded to the caller. Then, only once, for interaction type 1 while the
     * popup is visible, the remaining time is cut to accelerateSeconds: with 5 s and 20000 ms left
     * it becomes 5000 ms and a new timer starts, while with 3000 ms left the countdown skips to
     * its end.
     */
    public final void sendEvent(DialogEvent event) {
        if (playableCallback != null) {
            playableCallback.onDialogEvent(event);
        }

        InteractionInfo btnInteractionInfo = adInfo.btnInteractionInfo;
        if (btnInteractionInfo != null && btnInteractionInfo.interactionType == 1 && rewardRemindDialog != null
                && popupVisible.get() && accelerateStarted.compareAndSet(false, true)) {
            PopupTemplate tmpl = adInfo.getRewardPopupObject();
            int speed = tmpl.accelerateSeconds;
            RewardCountdown countdown = rewardCountdown;
            long defMs = speed * 1000L;
            if (defMs < countdown.remainingMillis) {
                countdown.remainingMillis = defMs;
                CountDownTimer timer = countdown.countDownTimer;
                if (timer != null) {
                    timer.cancel();
                    countdown.countDownTimer = null;
                }
                if (countdown.countDownTimer == null) {
                    RewardCountdown.Callback listener = countdown.callback;
                    if (listener != null) {
                        // A tick of incentiveTime*1000 ms refreshes the countdown UI before the
                        // replacement timer starts from the shortened remaining time.
                        listener.onTick(countdown.adInfo.incentiveTime * 1000L);
                        countdown.countDownTimer = new RewardCountDownTimer(
                                countdown,
                                countdown.remainingMillis
                        );
                        countdown.countDownTimer.start();
                    }
                }
            } else {
                countdown.skipToEnd();
            }
            // The popup is closed, and the accelerate tip is shown for 1000 ms until
            // AccelerateTipHideTask runs.
            DialogFragment dlg = rewardRemindDialog;
            if (dlg != null) {
                dlg.dismissAllowingStateLoss();
            }
            findViewById(R.id.tapad_accelerate_tip).setVisibility(View.VISIBLE);
            acceleratingTimer = new Timer();
            acceleratingTimer.schedule(new AccelerateTipHideTask(this), 1000L);
        }
    }

    /**
     * Shared with the close dialog's show listener: pauses video and countdown together.
     */
    private void onShowDialog(DialogInterface dialog) {
        pauseVideo(true);
    }

    /**
     * Needs findCTAView's views and a bound adController. The corner radius is 12 dp rounded to
     * the nearest pixel: density 2.75 gives 33.5, cast to 33.
     */
    public final void bindBanners(AdInfo adInfo) {
        landscapeBanner.setVisibility(ZERO);
        landscapeBanner.bind(this, adInfo, adController, eventHandler);

        int px = (int) (getResources().getDisplayMetrics().density * 12.0F + 0.5f);
        if (!verticalMaterial) {
            landscapeBanner.setOutlineProvider(new RoundedOutlineProvider(px));
            landscapeBanner.setClipToOutline(true);
        }

        // The right banner is bound now but stays hidden with the complete layout until onComplete
        // shows it.
        rightBanner.bind(this, adInfo, adController, eventHandler);

        rewardCompleteLayout.setVisibility(View.GONE);
        rightBanner.setVisibility(View.GONE);

        if (landscapeBanner != null && landscapeBanner.getVisibility() == View.VISIBLE) {
            landscapeBanner.refresh();
            if (landscapeBanner.avatarView != null) {
                landscapeBanner.avatarView.resume();
            }
        }
        if (rightBanner != null && rightBanner.getVisibility() == View.VISIBLE) {
            rightBanner.refresh();
            if (landscapeBanner.avatarView != null) {
                landscapeBanner.avatarView.resume();
            }
        }

        videoUri = "";
        // A cached local URI is preferred over the first video's remote URL; with neither,
        // videoUri stays empty.
        String cachedVideoUri = adInfo.cachedVideoUri;
        if (cachedVideoUri != null && cachedVideoUri.length() > 0) {
            videoUri = adInfo.cachedVideoUri;
        } else {
            List<VideoInfo> videoInfos = adInfo.materialInfo.videoInfoList;

            if (videoInfos != null && videoInfos.size() > 0) {
                videoUri = videoInfos.get(0).url;
            }
        }

        List<VideoInfo> videoInfos = adInfo.materialInfo.videoInfoList;
        if (videoInfos != null && videoInfos.size() > 0
                && videoInfos.get(0).cover != null && videoInfos.get(0).cover.imageUrl != null) {
            String imageUrl = videoInfos.get(0).cover.imageUrl;
            // The cover fades in over 500 ms; once the image is ready the visibility tracker is
            // told the media is ready.
            Glide.with(this).load(videoInfos.get(0).cover.imageUrl).listener(new RequestListener() {
                @Override
                public final boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    Drawable drawable = (Drawable) resource;
                    viewVisibilityTracker.onMediaReady();
                    return false;
                }
            })
                    .into(coverImage);

            coverImage.setAlpha(0f);
            coverImage.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setListener(new CoverAnimatorListener());
        }

        // With no usable video URI the cover stands in for the video: the surface is hidden, the
        // countdown starts at once and the tracker is told the media is ready.
        if (videoUri == null || videoUri.length() <= 0) {
            videoSurface.setVisibility(View.GONE);
            coverImage.setVisibility(ZERO);
            if (rewardCountdown != null) {
                RewardCountdown.ResumeEvent callback = new RewardCountdown.ResumeEvent();
                rewardCountdown.onEvent(callback);
            }
            ViewVisibilityTracker tracker = viewVisibilityTracker;
            if (tracker != null) {
                tracker.onMediaReady();
            }
        } else {
            startVideo(adInfo);
        }

        // The skip area's handler depends on the countdown state read at click time.
        rewardSkipLayout.setOnClickListener(view -> onSkipClick(view));
    }

    /**
     * Close confirmation used when a popup template exists; its layout follows the template type.
     */
    public final class RewardCloseDialog extends Dialog {
        public RewardCloseDialog(Context context) {
            super(context);
            setupContent();
        }

        public final void setupContent() {
            PopupTemplate tmpl = Stub_Standard_Landscape_Activity.this.popupTemplate;
            // A missing template counts as type 1. Type 2 and type 3 each get their own layout;
            // every other type gets the remaining layout, moved to the top when the device is in
            // portrait.
            int tmplType = tmpl == null ? 1 : tmpl.templateType;
            RewardCountdown rc = rewardCountdown;
            // The install hint is applied only before the reward, with an enabled extra config and
            // no earlier popup interaction.
            boolean showInstall = !(rc != null && rc.rewarded) && getExtraConfig(adInfo).enabled && !interactionDone;

            Window dlgWin = getWindow();
            if (dlgWin != null) {
                dlgWin.setGravity(17);
                dlgWin.addFlags(2);
                dlgWin.setDimAmount(0.4f);
                dlgWin.getDecorView().setSystemUiVisibility(5894);
            }

            if (tmplType == 2) {
                setContentView(R.layout.tapad_reward_close_dialog_ylh_a);
            } else if (tmplType != 3) {
                setContentView(R.layout.tapad_reward_close_dialog_csj);
                if (dlgWin != null) {
                    try {
                        Configuration conf = getContext().getResources().getConfiguration();
                        if (conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            dlgWin.setGravity(49);
                        }
                    } catch (Exception ignore) {}
                }
            } else {
                setContentView(R.layout.tapad_reward_close_dialog_ylh_b);
            }

            if (showInstall) {
                CloseDialogRewardHint.apply(this, tmplType);
            }

            // Close dismisses the dialog and finishes the activity; continue only dismisses, so
            // the dismiss listener clears dialogShowing and resumes.
            findViewById(R.id.tapad_reward_dialog_close)
                .setOnClickListener(v -> onCloseClicked(v));
            findViewById(R.id.tapad_reward_dialog_continue)
                .setOnClickListener(v -> onContinueClicked(v));

            // The icon is optional in the layout; a missing app icon loads an empty URL.
            ImageView iconView = findViewById(R.id.tapad_reward_dialog_close_icon);
            if (iconView != null) {
                float dp = 16.0f;
                int iconPx = (int) TypedValue.applyDimension(1, dp, iconView.getResources().getDisplayMetrics());
                com.bumptech.glide.RequestManager requestManager = Glide.with(iconView);
                String url = "";
                AppInfo info = adInfo.appInfo;
                if (info != null && info.appIcon != null) {
                    url = info.appIcon.imageUrl;
                }
                requestManager.load(url)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(iconPx)))
                    .into(iconView);
            }
        }

        private void onCloseClicked(View view) {
            dismiss();
            Stub_Standard_Landscape_Activity.this.finish();
        }

        private void onContinueClicked(View view) {
            dismiss();
        }
    }

}
