/*
 * Runs the reward-video ad screen as a support Fragment. init() stores the track id and ad info
 * and looks up the ad's resolved UI config. onCreateView builds the small and big cards, the
 * notification banner and a 30-second CountDownTimer. When the countdown finishes, or an
 * acceleration cuts it short, getRewardFinished reports the reward once, switches to the second
 * view and removes the video. A remind popup (RewardPopupWindow) is added as a child fragment
 * after the configured display delay or after a floating-layer tap; it pauses the countdown while
 * visible and resumes it on dismiss. Touch, shake, notification, icon, popup and floating-layer
 * clicks report a click type to the ad's listener and then forward to the first creative view
 * through a shared 1-second debounce.
 */
package com.tapsdk.tapad.group.views;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.config.AdUIConfig;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.config.ThreadManager;
import com.tapsdk.tapad.group.config.shake.ShakeDetector;
import com.tapsdk.tapad.group.config.shake.ShakeDetectorListener;
import com.tapsdk.tapad.BlurTransformation;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.AdViewDefaults;
import com.tapsdk.tapad.internal.reward.views.NotificationFrameLayout;
import com.tapsdk.tapad.internal.reward.views.RewardPopupWindow;
import com.tapsdk.tapad.internal.ui.lottie.DirichletLottieView;
import com.tapsdk.tapad.NotificationConfig;
import com.tapsdk.tapad.PopupAdInfo;
import com.tapsdk.tapad.ClickTypeCode;
import com.tapsdk.tapad.PopupTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import com.bumptech.glide.Glide;

/**
 * 激励视频相关数据展示
 */
@Keep
public class DirichletRewardFragment extends Fragment implements ViewDownloadListener, ShakeDetectorListener {

    Timer accelerateTip = null;
    private DirichletAdInfo dirichletAdInfo;
    /**
     * 广告 ID
     */
    private String trackId;
    /**
     * 是否触发加速
     */
    private AtomicBoolean haveAccelerate = new AtomicBoolean(false);
    /**
     * 是否已经奖励
     */
    private AtomicBoolean rewarded = new AtomicBoolean(false);
    /**
     * Starts true so that the first startTimer can flip it with compareAndSet(true, false) and
     * create a timer; pauseTimer sets it back, so at most one timer is started per pause/start
     * cycle.
     */
    private AtomicBoolean pause = new AtomicBoolean(true);
    /**
     * 剩余观看时间
     */
    private long millisInFuture = 30000L;
    /**
     * Accumulated countdown time already shown, summed from tick deltas across pauses; onTick
     * compares it with the popup delay to decide when to open the remind popup.
     */
    private long rewardDisplayMillis = 0L;
    /**
     * Never reset, so tryPopupRemindWindow builds the remind popup at most once per fragment
     * instance.
     */
    private final AtomicBoolean remindShown = new AtomicBoolean(false);
    /**
     * True between the popup's onShow and onDismiss; while set, startTimer refuses to run and
     * download events trigger acceleration.
     */
    private final AtomicBoolean remindShowing = new AtomicBoolean(false);
    /**
     * Set by a floating-layer tap on a non-app ad so that onResume can show the popup after the
     * user returns from the landing page.
     */
    private final AtomicBoolean template5LandingReturnPending = new AtomicBoolean(false);
    /**
     * Shared by performClick's 1-second debounce and onShakeTrigger's 3-second gate; performClick
     * updates it even when the lifecycle check then aborts.
     */
    private long lastClickTime;
    private ViewGroup root;

    CountDownTimer timer;
    ViewGroup complianceV2;
    NotificationFrameLayout notificationView;
    RewardPopupWindow popupWindow;

    private AdUIConfig adUIConfig;

    /**
     * Reports click type 0 on finger lift only; returning false leaves the button's own click
     * handling intact.
     */
    View.OnTouchListener touchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (TextUtils.isEmpty(trackId)) return false;
            DirichletAd ad = DirichletAd.searchForTrackId(trackId);
            if (ad instanceof DirichletRewardVideoInnerAd) {
                ((DirichletRewardVideoInnerAd) ad).getListener()
                        .selfNativeClick((DirichletRewardVideoInnerAd) ad, getActivity(), v, event, ClickTypeCode.of(0), null);
            }
        }
        return false;
    };

    /**
     * Set by onShown; onTick will not open the remind popup until the ad has been reported as
     * shown.
     */
    private AtomicBoolean isOnShown = new AtomicBoolean(false);

    /**
     * Filled by initMainView and then initSecondView, so the small card's view comes first and is
     * the one performClick targets.
     */
    List<DirichletInteractionView> interactionViews = new ArrayList<>();
    List<DirichletInteractionIcon> interactionIcons = new ArrayList<>();

    /**
     * 触发加速
     */
    private void accelerateReward() {
        // Makes acceleration one-shot, whichever of the click, download or floating-layer paths
        // triggers it first.
        if (!haveAccelerate.compareAndSet(false, true)) {
            return;
        }
        root.findViewById(R.id.tapad_accelerate_tip).setVisibility(View.VISIBLE);
        if (popupWindow != null) {
            popupWindow.dismissAllowingStateLoss();
        }
        // Example: with accelerateSeconds 5 and 20000 ms left, the remaining time becomes 5000 ms
        // and the timer is rebuilt from it (pauseTimer must run first so that startTimer's gate
        // passes). With 4000 ms left, nothing can be shortened, so the reward is granted at once
        // and the popup's own countdown is stopped and refreshed to its rewarded state.
        if (millisInFuture > adUIConfig.getRewardPopupObject().accelerateSeconds * 1000L) {
            millisInFuture = adUIConfig.getRewardPopupObject().accelerateSeconds * 1000L;
            pauseTimer();
            startTimer();
        } else {
            getRewardFinished();
            if (popupWindow != null) {
                popupWindow.rewarded = true;
                popupWindow.counting.set(false);
                if (popupWindow.countDownTimer != null) {
                    popupWindow.countDownTimer.cancel();
                }
                popupWindow.refreshRewardState();
            }
        }
        // Hides the tip after one second, skipping it if the fragment has been detached meanwhile.
        root.postDelayed(() -> {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            root.findViewById(R.id.tapad_accelerate_tip).setVisibility(View.GONE);
        }, 1000);
    }

    /**
     * Runs only when the UI config carries a notification config. It binds the ad icon, title and
     * description into the banner, applies the configured top margin and wires a click that
     * reports type 16 before forwarding through performClick.
     */
    public void initNotification() {
        if (adUIConfig != null && adUIConfig.getNotification() != null) {
            NotificationConfig config = adUIConfig.getNotification();
            NotificationFrameLayout notifyLayout = root.findViewById(R.id.dirichlet_reward_notification_container);
            notificationView = notifyLayout;
            List<String> items = new ArrayList<>();
            List<String> explains = new ArrayList<>();
            String title = dirichletAdInfo.getTitle();
            String icon = dirichletAdInfo.getAdIconUrl();
            String desc = dirichletAdInfo.getDescription();
            dirichletAdInfo.isAppAd();
            new ArrayList<>(items);
            new ArrayList<>(explains);
            NotificationFrameLayout.OnNotificationClickListener clickListener = () -> {
                if (!TextUtils.isEmpty(trackId)) {
                    DirichletAd ad = DirichletAd.searchForTrackId(trackId);
                    if (ad instanceof DirichletRewardVideoInnerAd) {
                        ((DirichletRewardVideoInnerAd) ad).getListener()
                                .selfNativeClick((DirichletRewardVideoInnerAd) ad, getActivity(), null, null, ClickTypeCode.of(16), null);
                    }
                }
                performClick();
            };
            notifyLayout.config = config;
            notifyLayout.clickListener = clickListener;
            ImageView iconView = notifyLayout.findViewById(R.id.tapad_reward_popup_notification_icon);
            // Converts 18 dp to pixels for the icon's rounded-corner radius.
            int iconRadius = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    18,
                    iconView.getResources().getDisplayMetrics()
            );
            Glide.with(iconView).load(icon).placeholder(R.drawable.tapad_app_icon_default).error(R.drawable.tapad_app_icon_default)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(iconRadius))).into(iconView);
            ((TextView) notifyLayout.findViewById(R.id.tapad_reward_popup_notification_title)).setText(title);
            ((TextView) notifyLayout.findViewById(R.id.tapad_reward_popup_notification_desc)).setText(desc);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) notifyLayout.getLayoutParams();
            layoutParams.topMargin = AdViewDefaults.dpToPx(config.topMarginDp);
            notifyLayout.setLayoutParams(layoutParams);
            // The banner is hidden first, and start() is called only after its config and click
            // listener are set.
            notificationView.setVisibility(View.GONE);
            notificationView.start();
        }

    }

    /**
     * Ignores shakes within 3 seconds of the last click. Because 3 seconds exceeds performClick's
     * 1-second debounce, performClick always passes its debounce and refreshes lastClickTime here,
     * so repeated shakes inside that window are dropped.
     */
    @Override
    public void onShakeTrigger(int type, double value, long normalTimes) {
        if (System.currentTimeMillis() - lastClickTime > 3000) {
            // Resets the detector's shake parameters from the UI config before the click is
            // forwarded.
            ShakeDetector.getInstance().resetShakeParms(adUIConfig);
            performClick();
            if (!TextUtils.isEmpty(trackId)) {
                DirichletAd ad = DirichletAd.searchForTrackId(trackId);
                if (ad instanceof DirichletRewardVideoInnerAd) {
                    ((DirichletRewardVideoInnerAd) ad).getListener()
                            .selfNativeClick((DirichletRewardVideoInnerAd) ad, getActivity(), null, null, type, value, normalTimes);
                }
            }
        }
    }

    /**
     * Does nothing without a popup template or once a popup has already been created. Otherwise it
     * builds the popup's ad info from the fragment's ad data and adds the popup as a child
     * fragment.
     */
    public void tryPopupRemindWindow() {
        PopupTemplate rewardPopupObject = adUIConfig == null ? null : adUIConfig.getRewardPopupObject();
        if (rewardPopupObject == null) {
            return;
        }
        if (!remindShown.compareAndSet(false, true)) {
            return;
        }
        popupWindow = new RewardPopupWindow();
        PopupAdInfo.Builder builder = new PopupAdInfo.Builder();
        builder.title = dirichletAdInfo.getTitle();
        builder.iconUrl = dirichletAdInfo.getAdIconUrl();
        builder.description = dirichletAdInfo.getDescription();
        builder.appAd = dirichletAdInfo.isAppAd();
        popupWindow.trackId = trackId;
        popupWindow.adInfo = new PopupAdInfo(builder);
        popupWindow.template = rewardPopupObject;
        // Shortcut-style popups get no countdown; others use countdownSeconds clamped at zero,
        // e.g. 5 gives 5000 ms and -2 gives 0.
        popupWindow.countdownMillis = popupWindow.isShortcutStyle() ? 0L : Math.max(rewardPopupObject.countdownSeconds, 0) * 1000L;
        popupWindow.rewardMode = true;
        popupWindow.listener = new RewardPopupWindow.Listener() {
            @Override
            public void onShow() {
                // While the popup is up, the timing text and close button are hidden and the main
                // countdown is paused, so that the two countdowns do not run at the same time.
                remindShowing.set(true);
                root.findViewById(R.id.dirichlet_reward_timing_txt).setVisibility(View.GONE);
                root.findViewById(R.id.dirichlet_close_view).setVisibility(View.GONE);
                if (rewarded.get()) {
                    ((TextView) root.findViewById(R.id.dirichlet_reward_timing_txt)).setText("已获得奖励");
                }
                pauseTimer();
            }

            @Override
            public void onClick(int zone) {
                if (!TextUtils.isEmpty(trackId)) {
                    DirichletAd ad = DirichletAd.searchForTrackId(trackId);
                    if (ad instanceof DirichletRewardVideoInnerAd) {
                        ((DirichletRewardVideoInnerAd) ad).getListener()
                                .selfNativeClick((DirichletRewardVideoInnerAd) ad, getActivity(), null, null, ClickTypeCode.of(zone), null);
                    }
                }
                performClick();
            }

            @Override
            public void onRewardFinished() {
                // Lets the popup's own countdown grant the reward through the same one-shot path
                // as the main timer.
                getRewardFinished();
            }

            @Override
            public void onDismiss() {
                // Restores the timing text and close button. If no reward has been given, it
                // resumes counting from the remaining time, e.g. 12000 ms shows "12 " plus the
                // timing suffix. Clearing popupWindow keeps later download and click events from
                // acting on the dismissed popup.
                remindShowing.set(false);
                root.findViewById(R.id.dirichlet_reward_timing_txt).setVisibility(View.VISIBLE);
                root.findViewById(R.id.dirichlet_close_view).setVisibility(View.VISIBLE);
                if (isAdded()) {
                    if (!rewarded.get()) {
                        ((TextView) root.findViewById(R.id.dirichlet_reward_timing_txt)).setText(millisInFuture / 1000 + " " + getResources().getString(R.string.dirichlet_reward_timing_txt));
                        startTimer();
                    } else {
                        ((TextView) root.findViewById(R.id.dirichlet_reward_timing_txt)).setText("已获得奖励");
                    }
                }
                popupWindow = null;
            }

            @Override
            public void onCloseRequested() {
                // A close request from the popup goes through the same confirm-or-finish logic as
                // the close button.
                tryCloseRewardActivity();
            }

            @Override
            public void onRefresh() {
                // Only rewrites the label once the reward is granted and the fragment is still
                // attached.
                if (isAdded() && rewarded.get()) {
                    ((TextView) root.findViewById(R.id.dirichlet_reward_timing_txt)).setText("已获得奖励");
                }
            }
        };
        // Added through the child fragment manager under a fixed tag, so the popup's lifetime is
        // tied to this fragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(popupWindow, "dirichlet_reward_remind");
        transaction.commit();
    }

    /**
     * Untyped overload: non-numeric values become NaN and normalTimes is passed as 0.
     */
    public void onShakeTrigger(int type, Object value) {
        double dValue = value instanceof Number ? ((Number) value).doubleValue() : Double.NaN; // 如果传入的不是数字则返回 NaN
        onShakeTrigger(type, dValue, 0);
    }

    /**
     * 初始装载参数
     */
    private void initDirichletAdConfig() {
        // Has to run after initView has collected the interaction views; onCreateView keeps that
        // order.
        if (adUIConfig != null) {
            for (DirichletInteractionView interactionView : interactionViews) {
                interactionView.initShakeDrawable(adUIConfig.isShake(), adUIConfig);
            }
        }

    }

    /**
     * 初始化控件
     */
    private void initMainView() {
        // The card background is replaced only when a popup template exists; landscape uses the
        // variant rounded on all corners.
        DirichletSmallComplianceCard smallCard = root.findViewById(R.id.dirichlet_reward_bottom_small_card);
        smallCard.initView(dirichletAdInfo, adUIConfig);
        if (adUIConfig != null && adUIConfig.getRewardPopupObject() != null) {
            int resId;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                resId = R.drawable.tapad_reward_component_template_bg_all_radius;
            } else {
                resId = R.drawable.tapad_reward_component_template_bg;
            }
            smallCard.setBackgroundResource(resId);
        }
        // The button lookup sits in a try so that a card layout without the button leaves the view
        // without the touch listener instead of failing view creation.
        if (smallCard.getInteractionView() != null) {
            interactionViews.add(smallCard.getInteractionView());
            try {
                smallCard.getInteractionView().findViewById(R.id.dirichlet_interaction_btn).setOnTouchListener(touchListener);
            } catch (Exception e) {
            }
        }
        if (smallCard.getInteractionIcon() != null) {
            interactionIcons.add(smallCard.getInteractionIcon());
        }
    }

    /**
     * Applies only in landscape with a context. It inflates a 240 dp wide compliance panel at the
     * bottom start with 10 dp margins and hides the layout's built-in compliance container in its
     * place.
     */
    private void initOrientation() {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE || getContext() == null) {
            return;
        }
        complianceV2 = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dirichlet_compliance_info_v2, null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(getContext(), 240), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        int padding = UIUtils.dp2px(getContext(), 10);
        layoutParams.setMargins(padding, 0, 0, padding);
        ((RelativeLayout) root.findViewById(R.id.dirichlet_reward_main_view)).addView(complianceV2, layoutParams);
        root.findViewById(R.id.dirichlet_reward_main_view).findViewById(R.id.dirichlet_compliance_info_container).setVisibility(View.GONE);

        ((TextView) complianceV2.findViewById(R.id.dirichlet_app_version)).setText(dirichletAdInfo.getAppVersion());
        ((TextView) complianceV2.findViewById(R.id.dirichlet_app_company)).setText(dirichletAdInfo.getDeveloperName());
        // Each link opens its URL through startScheme, which swallows failures such as a null URL.
        complianceV2.findViewById(R.id.dirichlet_app_desc).setOnClickListener(v -> startScheme(dirichletAdInfo.getFunctionDescUrl()));
        complianceV2.findViewById(R.id.dirichlet_app_privacy).setOnClickListener(v -> startScheme(dirichletAdInfo.getPrivacyUrl()));
        complianceV2.findViewById(R.id.dirichlet_app_permission).setOnClickListener(v -> startScheme(dirichletAdInfo.getPermissionUrl()));

    }

    /**
     * 第二页展示
     */
    private void initSecondView() {
        // Binds the big card shown in the second view after the reward; its interaction view and
        // icon are appended after the small card's.
        DirichletBigComplianceCard bigCard = root.findViewById(R.id.dirichlet_reward_second_big_card);
        bigCard.initView(dirichletAdInfo, adUIConfig);
        if (bigCard.getInteractionView() != null) {
            interactionViews.add(bigCard.getInteractionView());
            try {
                bigCard.getInteractionView().findViewById(R.id.dirichlet_interaction_btn).setOnTouchListener(touchListener);
            } catch (Exception e) {
            }
        }
        if (bigCard.getInteractionIcon() != null) {
            interactionIcons.add(bigCard.getInteractionIcon());
        }

    }

    /**
     * The countdown starts as soon as the views are built, before onShown is called.
     */
    private void initView() {
        initMainView();
        initSecondView();
        initNotification();
        startTimer();
        root.findViewById(R.id.dirichlet_close_view).setOnClickListener(v -> tryCloseRewardActivity());
    }

    /**
     * The landing-return popup flow applies only to template type 5 with a non-app ad.
     */
    private boolean isTemplate5LandingPopupFlow() {
        PopupTemplate template = adUIConfig == null ? null : adUIConfig.getRewardPopupObject();
        return template != null && template.templateType == 5 && dirichletAdInfo != null && !dirichletAdInfo.isAppAd();
    }

    /**
     * 暂停计时
     */
    private void pauseTimer() {
        // Marks the timer paused so that the next startTimer builds a fresh CountDownTimer from
        // the remaining millisInFuture.
        pause.set(true);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Drops clicks within 1 second of the previous one. It then forwards only while resumed and
     * the activity is alive, and requires at least one collected interaction view because it
     * clicks the first creative view.
     */
    private void performClick() {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (!isResumed() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        getCreativeViews().get(0).performClick();
    }

    /**
     * Called from onDownloadStart: each icon enters its downloading state and gets a listener that
     * reports type 14; complete and installed events remove that listener.
     */
    private void performIconsClick() {
        for (DirichletInteractionIcon icon : interactionIcons) {
            icon.onDownloadStart();
            icon.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(trackId)) {
                    DirichletAd ad = DirichletAd.searchForTrackId(trackId);
                    if (ad instanceof DirichletRewardVideoInnerAd) {
                        ((DirichletRewardVideoInnerAd) ad).getListener()
                                .selfNativeClick((DirichletRewardVideoInnerAd) ad, getActivity(), v, null, ClickTypeCode.of(14), null);
                    }
                }
                performClick();
            });
        }
    }

    /**
     * Runs from onResume after a floating-layer tap. If no popup exists, the flag stays set and
     * the next resume tries again; it is cleared only after the popup has been marked as clicked,
     * or when the template-5 flow no longer applies.
     */
    private void showTemplate5LandingReturnPopupIfNeeded() {
        if (!template5LandingReturnPending.get()) {
            return;
        }
        if (isTemplate5LandingPopupFlow()) {
            tryPopupRemindWindow();
            if (popupWindow == null) {
                return;
            }
            popupWindow.onAdClicked();
        }
        template5LandingReturnPending.set(false);
    }

    /**
     * Opens the URL with ACTION_VIEW in a new task. Parse errors, a missing context or a missing
     * handler activity are caught and printed rather than thrown.
     */
    private void startScheme(String url) {

        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Objects.requireNonNull(getContext()).startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Keep
    public List<View> getClickViews() {
        // Only the small bottom card is reported as the clickable area.
        return Collections.singletonList(root.findViewById(R.id.dirichlet_reward_bottom_small_card));
    }

    @Keep
    public List<View> getCreativeViews() {
        // Returns each interaction view's click view in collection order; the list is empty before
        // initView runs.
        List<View> creativeViews = new ArrayList<>();
        for (DirichletInteractionView interactionView : interactionViews) {
            creativeViews.add(interactionView.getClickView());
        }
        return creativeViews;
    }

    /**
     * 下载状态不同的交互视图
     */
    public List<View> getInteractionIcons() {
        // Returns a copy, so callers cannot change the fragment's icon list.
        return new ArrayList<>(interactionIcons);
    }

    /**
     * compareAndSet makes the reward callback fire once with the ad slot's amount and name. When
     * the fragment is detached, the return skips the UI switch and the trailing pauseTimer as
     * well. Every later call only pauses the timer.
     */
    public void getRewardFinished() {
        if (rewarded.compareAndSet(false, true)) {
            DirichletAd ad = DirichletAd.searchForTrackId(trackId);
            if (ad instanceof DirichletRewardVideoInnerAd) {
                ((DirichletRewardVideoInnerAd) ad).getListener().onRewardVerify((DirichletRewardVideoInnerAd) ad, true, ad.getAdSlot().rewardAmount, ad.getAdSlot().rewardName, 0, "");
            }
            if (!isAdded()) {
                return;
            }
            ((TextView) root.findViewById(R.id.dirichlet_reward_timing_txt)).setText("奖励已获得");
            root.findViewById(R.id.dirichlet_reward_main_view).setVisibility(View.GONE);
            root.findViewById(R.id.dirichlet_reward_second_view).setVisibility(View.VISIBLE);

            ImageView view = root.findViewById(R.id.dirichlet_ad_second_img_back);
            if (dirichletAdInfo != null && view != null) {
                Glide.with(view).load(dirichletAdInfo.getAdIconUrl()).into(view);
                // Blurs the second view's background image off the main thread, only if the
                // ImageView currently holds a BitmapDrawable, and posts the result back to the
                // view.
                ThreadManager.asyncExecute(() -> {
                    Drawable drawable = view.getDrawable();
                    if (!(drawable instanceof BitmapDrawable)) {
                        return;
                    }
                    Bitmap bitmap = new BlurTransformation(25, 4, view.getContext()).transform(view.getContext(), BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), Glide.get(view.getContext()).getBitmapPool()), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    view.post(() -> view.setImageBitmap(bitmap));
                });
            }
            // Removing the video after switching views stops media playback once the reward is
            // granted.
            removeVideo();
        }

        // 获得奖励停止计时
        pauseTimer();
    }

    /**
     * Must be called before onCreateView. If no ad is registered under trackId, adUIConfig stays
     * null and onCreateView finishes the activity.
     */
    @Keep
    public void init(String trackId, DirichletAdInfo dirichletAdInfo) {
        this.trackId = trackId;
        this.dirichletAdInfo = dirichletAdInfo;
        DirichletAd ad = DirichletAd.searchForTrackId(trackId);
        if (ad != null) {
            adUIConfig = ad.getResolvedAdUIConfig();
        }
    }

    /**
     * 显示浮层
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initFloatingLayer() {
        // Called from onShown for template type 5. It picks the floating image by app versus
        // non-app ad and loops a hand animation over it.
        ImageView floatingAdImg = root.findViewById(R.id.tapad_install_floating_img);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = AdViewDefaults.dpToPx(80f);
        if (dirichletAdInfo.isAppAd()) {
            Glide.with(floatingAdImg).load("https://assets.example/sdk/image/img_v3.png").into(floatingAdImg);
        } else {
            Glide.with(floatingAdImg).load("https://assets.example/sdk/image/reward_pic1.png").into(floatingAdImg);
        }

        DirichletLottieView gifView = root.findViewById(R.id.tapad_install_floating_lottie);
        gifView.setAutoScaleToFill(true);
        gifView.setLoop(true);
        gifView.setAutoPlay(true);
        gifView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifView.setAnimationFromUrl("https://assets.example/sdk_json/hand_motion1.json");
        root.findViewById(R.id.tapad_install_floating_layer).setVisibility(View.VISIBLE);

        root.findViewById(R.id.tapad_install_floating_layer).setOnClickListener(new View.OnClickListener() {

            // A per-listener debounce; it starts at 0, so the first tap always passes.
            private long lastClickMillis = 0;

            @Override
            public void onClick(View v) {
                // Example: a tap 500 ms after the previous one is ignored, but it still becomes
                // the new reference time, so steady rapid tapping stays blocked.
                long now = lastClickMillis;
                lastClickMillis = System.currentTimeMillis();
                if (lastClickMillis - now < 1000){
                    return;
                }
                root.findViewById(R.id.tapad_install_floating_layer).setVisibility(View.GONE);
                // App ads accelerate the reward. Non-app ads mark a landing return pending and
                // open the popup 300 ms later. The pending flag is cleared only if this screen
                // still has window focus; otherwise onResume shows the popup when the user
                // returns.
                if (dirichletAdInfo.isAppAd()) {
                    accelerateReward();
                } else {
                    template5LandingReturnPending.set(true);
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tryPopupRemindWindow();
                            if (popupWindow == null) {
                                return;
                            }
                            popupWindow.onAdClicked();
                            if (root != null && root.hasWindowFocus()) {
                                template5LandingReturnPending.set(false);
                            }
                        }
                    }, 300);
                }
                // Every accepted floating-layer tap also forwards the click and reports type 15.
                performClick();
                if (!TextUtils.isEmpty(trackId)) {
                    DirichletAd ad = DirichletAd.searchForTrackId(trackId);
                    if (ad instanceof DirichletRewardVideoInnerAd) {
                        ((DirichletRewardVideoInnerAd) ad).getListener()
                                .selfNativeClick((DirichletRewardVideoInnerAd) ad, getActivity(), null, null, ClickTypeCode.of(15), null);
                    }
                }
            }
        });

    }

    /**
     * 外部传入的点击事件
     */
    @Keep
    public void onClick() {
        // Acts only once a popup exists: it marks the popup clicked if its dialog is showing, and
        // app ads also accelerate the reward.
        if (popupWindow != null) {
            if (popupWindow.getDialog() != null && popupWindow.getDialog().isShowing()) {
                popupWindow.onAdClicked();
            }
            if (dirichletAdInfo.isAppAd()) {
                accelerateReward();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without init data the activity is finished, but a view must still be returned, so the
        // bare layout is inflated with nothing initialized.
        if (dirichletAdInfo == null || adUIConfig == null || trackId == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            root = (ViewGroup) inflater.inflate(R.layout.dirichlet_reward_fragment, container, false);
            return root;
        }
        root = (ViewGroup) inflater.inflate(R.layout.dirichlet_reward_fragment, container, false);
        // Reset on each view creation, so a recreated view starts a fresh 30-second countdown with
        // no reward.
        pause = new AtomicBoolean(true);
        rewarded = new AtomicBoolean(false);
        millisInFuture = 30000L;
        initView();
        initDirichletAdConfig();
        initOrientation();
        return root;
    }

    @Override
    public void onDestroy() {
        // Cancels both timers and clears the shake detector. The ad is destroyed only when the
        // activity is gone or is not being recreated for a configuration change.
        super.onDestroy();
        // 复位定时器
        if (accelerateTip != null)
            accelerateTip.cancel();
        if (timer != null) {
            timer.cancel();
        }
        ShakeDetector.getInstance().clearShakeDetector();
        // The fragment destroys the ad registered under trackId when it goes away, unless its
        // screen is recreated for a configuration change.
        DirichletAd ad = DirichletAd.searchForTrackId(trackId);
        if (ad != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            ad.destroy();
        }
        if (notificationView != null) {
            notificationView.release();
        }
    }

    @Override
    public void onDestroyView() {
        // Pausing here re-arms the pause flag so that a recreated view's startTimer can build a
        // new timer.
        super.onDestroyView();
        pauseTimer();
    }

    @Override
    public void onDownloadComplete() {
        // Download events accelerate the reward only while the remind popup is visible.
        if (popupWindow != null && remindShowing.get()) {
            accelerateReward();
        }
        for (DirichletInteractionView interactionView : interactionViews) {
            interactionView.setVisibility(View.VISIBLE);
            interactionView.onDownloadComplete();
        }
        // Completed downloads drop the icons' click listeners, leaving the interaction views as
        // the click targets again.
        for (DirichletInteractionIcon interactionIcon : interactionIcons) {
            interactionIcon.onDownloadComplete();
            interactionIcon.setOnClickListener(null);
        }

    }

    @Override
    public void onDownloadPause() {
        // Paused downloads bring the interaction views back alongside the icons' paused state.
        for (DirichletInteractionView interactionView : interactionViews) {
            interactionView.setVisibility(View.VISIBLE);
            interactionView.onDownloadPause();
        }
        for (DirichletInteractionIcon interactionIcon : interactionIcons) {
            interactionIcon.onDownloadPause();
        }
    }

    @Override
    public void onDownloadStart() {
        // Starting a download hides the interaction views and hands clicks to the icons through
        // performIconsClick.
        if (popupWindow != null && remindShowing.get()) {
            accelerateReward();
        }
        for (DirichletInteractionView interactionView : interactionViews) {
            interactionView.onDownloadStart();
            interactionView.setVisibility(View.GONE);
        }
        performIconsClick();
    }

    @Override
    public void onInstalled() {
        // Installation restores the interaction views and removes the icon listeners, as
        // completion does.
        if (popupWindow != null && remindShowing.get()) {
            accelerateReward();
        }
        for (DirichletInteractionView interactionView : interactionViews) {
            interactionView.setVisibility(View.VISIBLE);
            interactionView.onInstalled();
        }
        for (DirichletInteractionIcon interactionIcon : interactionIcons) {
            interactionIcon.onInstalled();
            interactionIcon.setOnClickListener(null);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        ShakeDetector.getInstance().unregisterShakeDetector();
    }

    @Override
    public void onProgress(int percentage) {
        // Progress keeps the interaction views hidden and passes the percentage to each icon.
        for (DirichletInteractionView interactionView : interactionViews) {
            interactionView.onProgress(percentage);
            interactionView.setVisibility(View.GONE);
        }
        for (DirichletInteractionIcon interactionIcon : interactionIcons) {
            interactionIcon.onProgress(percentage);
        }
    }

    @Override
    public void onResume() {
        // The return-popup check is posted so that it runs after resume has finished.
        super.onResume();
        ShakeDetector.getInstance().registerShakeDetector(adUIConfig, this);
        if (root != null) {
            root.post(new Runnable() {
                @Override
                public void run() {
                    showTemplate5LandingReturnPopupIfNeeded();
                }
            });
        }
    }

    @Keep
    public void onShown() {
        // Enables the delayed popup in onTick. Template type 5 is excluded there and gets the
        // floating layer here instead.
        isOnShown.set(true);
        root.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && adUIConfig != null && adUIConfig.getRewardPopupObject() != null
                        && adUIConfig.getRewardPopupObject().templateType == 5) {
                    initFloatingLayer();
                }
            }
        });
    }

    /**
     * 移除视频组件
     */
    @Keep
    public void removeVideo() {
        ((ViewGroup) root.findViewById(R.id.dirichlet_media_container)).removeAllViews();
        // Clearing and hiding the media container happens after the reward view switch in
        // getRewardFinished.
        root.findViewById(R.id.dirichlet_media_container).setVisibility(View.GONE);
    }

    @Keep
    public void setBackImageView(String url) {
        // Loads the given URL into the main view's background image.
        ImageView view = root.findViewById(R.id.dirichlet_ad_img_back);
        Glide.with(view).load(url).into(view);
    }

    /**
     * 显示视频组件
     */
    @Keep
    public void setMediaView(@NonNull View view) {
        // Replaces any earlier media child. Errors such as a null root before view creation are
        // caught and printed.
        try {
            View container = root.findViewById(R.id.dirichlet_media_container);
            if (container instanceof ViewGroup) {
                ((ViewGroup) container).removeAllViews();
                ((ViewGroup) container).addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        // Refuses to run while the popup is showing or after the reward. The pause flag stops a
        // second timer from being created while one is running.
        if (remindShowing.get() || rewarded.get()) {
            return;
        }
        if (pause.compareAndSet(true, false)) {
            timer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long l) {
                    // The first tick arrives almost at once, e.g. l = 29990 from 30000 adds 10 ms,
                    // and later ticks add about 1000 ms. Storing l as millisInFuture lets a
                    // restarted timer continue from where it stopped.
                    rewardDisplayMillis += millisInFuture - l;
                    millisInFuture = l;
                    if (!isAdded()) {
                        return;
                    }
                    ((TextView) root.findViewById(R.id.dirichlet_reward_timing_txt)).setText((l / 1000) + " " + getResources().getString(R.string.dirichlet_reward_timing_txt));
                    // Example: with popupDelaySeconds 10, the popup is requested once about 10000
                    // ms have been displayed, provided the template is not type 5 and onShown has
                    // run; tryPopupRemindWindow itself stops repeats.
                    if (adUIConfig != null && adUIConfig.getRewardPopupObject() != null && adUIConfig.getRewardPopupObject().templateType != 5 && rewardDisplayMillis >= adUIConfig.getRewardPopupObject().popupDelaySeconds * 1000L && isOnShown.get()) {
                        tryPopupRemindWindow();
                    }
                }

                @Override
                public void onFinish() {
                    // The countdown reaching zero grants the reward through the same one-shot path
                    // as acceleration.
                    getRewardFinished();
                }
            };
            timer.start();
        }
    }

    /**
     * Before the reward, or without an activity, this shows a confirm dialog that pauses the timer
     * while it is shown and resumes it on cancel; after the reward it finishes the activity
     * directly.
     */
    public void tryCloseRewardActivity() {
        if (!rewarded.get() || getActivity() == null) {
            if (getContext() != null) {
                RewardCloseDialog dialog = new RewardCloseDialog(getContext());
                dialog.setOnShowListener(dialog1 -> pauseTimer());
                dialog.setOnCancelListener(dialog1 -> startTimer());
                // The window background is made transparent so the layout's own shape defines the
                // dialog's look.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * An inner class, so it reads the fragment's UI config and ad info and controls the fragment's
     * timer and host activity.
     */
    public final class RewardCloseDialog extends Dialog {

        /**
         * Closing before the reward finishes the host activity without granting it.
         */
        private void onCloseClick(View view) {
            dismiss();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        /**
         * Continuing resumes the countdown; the dialog's cancel listener does the same for back
         * presses.
         */
        private void onContinueClick(View view) {
            dismiss();
            startTimer();
        }

        /**
         * Without a popup template, the default layout is used. Types 2 and 3 get their own
         * layouts, and every other type uses the last layout, top-centered in portrait.
         */
        public void initView() {
            PopupTemplate rewardPopupObject = adUIConfig == null ? null : adUIConfig.getRewardPopupObject();
            int templateType = rewardPopupObject == null ? 1 : rewardPopupObject.templateType;
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.4F);
                // Hides the system bars so the dialog matches the full-screen ad.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (adUIConfig == null || adUIConfig.getRewardPopupObject() == null) {
                setContentView(R.layout.tapad_reward_close_dialog);
            } else if (templateType == 2) {
                setContentView(R.layout.tapad_reward_close_dialog_ylh_a);
            } else if (templateType == 3) {
                setContentView(R.layout.tapad_reward_close_dialog_ylh_b);
            } else {
                setContentView(R.layout.tapad_reward_close_dialog_csj);
                if (window != null) {
                    try {
                        // requireContext belongs to the fragment and throws once it is detached;
                        // the catch then keeps the centered gravity.
                        if (requireContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            //vertical gravity top
                            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            // Each of the four layouts must define the close and continue button ids.
            findViewById(R.id.tapad_reward_dialog_close).setOnClickListener(v -> onCloseClick(v));
            findViewById(R.id.tapad_reward_dialog_continue).setOnClickListener(v -> onContinueClick(v));
            ImageView imageView = findViewById(R.id.tapad_reward_dialog_close_icon);
            if (imageView != null) {
                int roundRadius = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        imageView.getResources().getDisplayMetrics()
                );
                // Shows the ad icon with 16 dp rounded corners when the layout has an icon view.
                Glide.with(imageView).load(dirichletAdInfo.getAdIconUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(roundRadius))).into(imageView);
            }
        }

        /**
         * The content is built in the constructor, so it is ready before show() and before the
         * fragment's listeners are attached.
         */
        public RewardCloseDialog(@NonNull Context context) {
            super(context);
            initView();
        }
    }
}
