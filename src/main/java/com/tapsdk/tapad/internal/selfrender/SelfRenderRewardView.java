/*
 * Builds and drives a rewarded-ad overlay that shows one of two widget families, picked by
 * RenderParams.type: a corner pill (types A and B) made of a glow, a bordered progress frame, an
 * icon and a countdown label, or a full-width bar (TOP_PROGRESS and TOP_PROGRESS_ACCELERATE) with
 * an indicator, a moving icon and an optional accelerate layer. applyState is the entry point;
 * each call positions children through FrameLayout margins, copies colours and progress into the
 * child views, and starts or tears down ValueAnimators. The fields wasActive, wasTopActive,
 * lastImageUrl and lastTopImageUrl carry the previous call's state, so animations start only when
 * active turns from false to true, and images load only when their URL changes. Taps on the active
 * container run the exit guard action, and onDetachedFromWindow cancels image loads and animators.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.tapad.group.adapter.AdapterViewSupport;
import com.tapsdk.tapad.internal.runtime.image.DefaultOptionsBuilder;
import com.tapsdk.tapad.internal.runtime.image.ImageKey;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.image.ImageOptions;
import com.tapsdk.tapad.internal.runtime.view.ExitGuardHost;

/**
 * Implements ExitGuardHost so the host can replace the tap action after construction through
 * setExitGuardClickAction.
 */
public final class SelfRenderRewardView extends FrameLayout implements ExitGuardHost {
    /**
     * Zero, used as the reset value for the glow's animProgress and the bar indicator's
     * fillProgress.
     */
    public static final int INITIAL_FLAG = 0;
    /**
     * Holds the pill. Its layout params hold the pill's current size and position, and
     * showEnterAnimation, setContainerScale and applyState read them back.
     */
    public final FrameLayout contentFrame;
    public final FrameLayout hiddenContainer;
    public final FrameLayout topProgressContainer;
    /**
     * Laid out by layoutViews 32 dp larger than contentFrame on every side. The pulse and bounce
     * updates write its animState and animProgress fields.
     */
    public final ProgressView glowView;
    public final RoundedProgressView borderView;
    public final HintIconView leftIcon;
    public final ImageView mainIcon;
    public final TextView countdownText;
    public final IndicatorView topProgressView;
    public final ImageView topIcon;
    public final AccelerateProgressView accelerateView;
    /**
     * Cubic Bézier curves: standard shapes the enter animation and the bar squash, overshoot
     * shapes the bounce, pulse shapes the looping breath, and fade shapes the B label's alpha.
     */
    public final PathInterpolator standardInterpolator = new PathInterpolator(0f, 0f, 0.58f, 1f);
    public final PathInterpolator overshootInterpolator = new PathInterpolator(0.18f, 0.9f, 0.28f, 1f);
    public final PathInterpolator pulseInterpolator = new PathInterpolator(0.42f, 0f, 0.58f, 1f);
    public final PathInterpolator fadeInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);

    /**
     * Copied from the last applied params; decides which edge layoutViews and setContainerScale
     * use as the scale pivot.
     */
    public boolean leftAligned;
    /**
     * Active flags from the previous applyState for the pill and the bar; a false-to-true change
     * is what starts their entry animations.
     */
    public boolean wasActive;
    public boolean wasTopActive;
    /**
     * Empty means nothing is loaded. Comparing against it stops repeated applyState calls with the
     * same URL from reloading the image.
     */
    public String lastImageUrl = "";
    public String lastTopImageUrl = "";
    /**
     * Each animator field is null when not running. resetAnimators nulls the first three, and
     * startLoopAnimation returns early if loopAnimator is already set.
     */
    public ValueAnimator enterAnimator;
    public ValueAnimator fadeAnimator;
    public ValueAnimator loopAnimator;
    public ValueAnimator topScaleAnimator;
    public ValueAnimator topScaleAlphaAnimator;
    /**
     * May be null; both click handlers then do nothing.
     */
    public Runnable exitGuardAction;
    /**
     * The container that is tappable in the active state, or null; recomputed at the end of every
     * applyState and cleared on detach.
     */
    public FrameLayout currentTarget;

    public SelfRenderRewardView(Context context) {
        this(context, null);
    }

    public SelfRenderRewardView(Context context, Runnable exitAction) {
        super(context);
        exitGuardAction = exitAction;
        // The glow sits at negative margins and the pill is scaled past its bounds, so clipping is
        // off at each level to keep those pixels visible.
        setClipChildren(false);
        setClipToPadding(false);
        // The root does not take clicks, so touches outside the two containers are not consumed by
        // this overlay.
        setClickable(false);

        contentFrame = new FrameLayout(context);
        contentFrame.setClickable(false);
        contentFrame.setFocusable(false);
        // applyState sets clickability per call, enabling it only while the pill is active.
        contentFrame.setOnClickListener(this::onExitClick);
        contentFrame.setClipChildren(false);
        contentFrame.setClipToPadding(false);
        glowView = new ProgressView(context);
        contentFrame.addView(glowView);
        borderView = new RoundedProgressView(context);
        // -1 is MATCH_PARENT, so the border always fills the pill.
        contentFrame.addView(borderView, new FrameLayout.LayoutParams(
                -1, -1
        ));
        leftIcon = new HintIconView(context);
        contentFrame.addView(leftIcon);
        mainIcon = new ImageView(context);
        mainIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        contentFrame.addView(mainIcon);
        // Single line, centred and without font padding so the label sits in the middle of the 30
        // to 32 dp pill.
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(10f);
        textView.setSingleLine(true);
        textView.setIncludeFontPadding(false);
        countdownText = textView;
        contentFrame.addView(countdownText);
        // Insertion order fixes drawing order: glow at the back, then border, icons and label on
        // top.
        addView(contentFrame);

        topProgressContainer = new FrameLayout(context);
        topProgressContainer.setClickable(false);
        topProgressContainer.setFocusable(false);
        topProgressContainer.setOnClickListener(this::onTopClick);
        topProgressContainer.setClipChildren(false);
        topProgressView = new IndicatorView(context);
        // The indicator fills the bar container; topIcon is positioned over it by margins in
        // applyState.
        topProgressContainer.addView(topProgressView, new FrameLayout.LayoutParams(
                -1, -1
        ));
        topIcon = new ImageView(context);
        topIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        topProgressContainer.addView(topIcon);
        addView(topProgressContainer);

        // Added after the bar so it draws above it; applyState sizes it to the whole overlay.
        accelerateView = new AccelerateProgressView(context);
        addView(accelerateView);

        hiddenContainer = new FrameLayout(context);
        hiddenContainer.setVisibility(View.GONE);
        addView(hiddenContainer, new FrameLayout.LayoutParams(
                -1, -1
        ));

        // Everything starts hidden until the first applyState picks a type.
        contentFrame.setVisibility(View.GONE);
        topProgressContainer.setVisibility(View.GONE);
        accelerateView.setVisibility(View.GONE);
    }

    /**
     * Both handlers run the same guard action; a null action is ignored.
     */
    public final void onExitClick(View v) {
        if (exitGuardAction != null) exitGuardAction.run();
    }

    public final void onTopClick(View v) {
        if (exitGuardAction != null) exitGuardAction.run();
    }

    /**
     * Squash-and-stretch of the bar over 420 ms. The first 58% of progress grows each axis to a
     * peak, and the rest settles back to exactly 1. The Y axis swings more (0.94 to 1.08) than X
     * (0.985 to 1.012). Example: progress 0.29 gives fraction 0.29 / 0.58 = 0.5 before the curve;
     * progress 0.79 gives (0.79 - 0.58) / 0.42 = 0.5 in the second phase.
     */
    public final void onTopScaleUpdate(ValueAnimator animator) {
        float progress = (float) animator.getAnimatedValue();
        float scaleX;
        float scaleY;
        if (progress <= 0.58f) {
            float fraction = Math.max(0f, Math.min(1f,progress / 0.58f));
            float t = standardInterpolator.getInterpolation(fraction);
            scaleX = SelfRenderManager.lerp(0.985f, 1.012f, t);
        } else {
            // 0.42000002f is 1 - 0.58 in float arithmetic, so the second phase still maps onto
            // 0..1.
            float fraction = Math.max(0f, Math.min(1f,(progress - 0.58f) / 0.42000002f));
            float t = standardInterpolator.getInterpolation(fraction);
            scaleX = SelfRenderManager.lerp(1.012f, 1.0f, t);
        }
        topProgressContainer.setScaleX(scaleX);
        if (progress <= 0.58f) {
            float fraction = Math.max(0f, Math.min(1f,progress / 0.58f));
            float t = standardInterpolator.getInterpolation(fraction);
            scaleY = SelfRenderManager.lerp(0.94f, 1.08f, t);
        } else {
            float fraction = Math.max(0f, Math.min(1f,(progress - 0.58f) / 0.42000002f));
            float t = standardInterpolator.getInterpolation(fraction);
            scaleY = SelfRenderManager.lerp(1.08f, 1.0f, t);
        }
        topProgressContainer.setScaleY(scaleY);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Pending loads are cancelled and drawables dropped so a finished load cannot write into a
        // detached view.
        ImageLoader.cancelView(mainIcon);
        mainIcon.setImageDrawable(null);
        ImageLoader.cancelView(topIcon);
        topIcon.setImageDrawable(null);
        // Emptied so that, after reattaching, the next applyState reloads the images instead of
        // skipping them as unchanged.
        lastImageUrl = "";
        lastTopImageUrl = "";
        resetAnimators();
        if (topScaleAnimator != null) {
            // Listeners are removed before cancel, because ValueAnimator.cancel also fires
            // onAnimationEnd and the end listeners would otherwise run.
            topScaleAnimator.removeAllListeners();
            topScaleAnimator.removeAllUpdateListeners();
            topScaleAnimator.cancel();
        }
        topScaleAnimator = null;
        if (topScaleAlphaAnimator != null) {
            topScaleAlphaAnimator.removeAllListeners();
            topScaleAlphaAnimator.removeAllUpdateListeners();
            topScaleAlphaAnimator.cancel();
        }
        topScaleAlphaAnimator = null;
        topProgressContainer.setScaleX(1f);
        topProgressContainer.setScaleY(1f);
        currentTarget = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void setExitGuardClickAction(Runnable action) {
        this.exitGuardAction = action;
    }

    /**
     * Endless 3200 ms breathing loop on the pill. The null check keeps a second call from stacking
     * another loop.
     */
    public final void startLoopAnimation() {
        if (loopAnimator != null) return;
        loopAnimator = ValueAnimator.ofFloat(0f, 1f);
        loopAnimator.setDuration(3200L);
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimator.setInterpolator(new LinearInterpolator());
        loopAnimator.addUpdateListener(this::onPulseUpdate);
        loopAnimator.start();
    }

    /**
     * Turns the linear 0..1 value into a triangle wave that rises over the first half and falls
     * over the second. Example: value 0.75 gives t 0.25 and fraction 0.5, the same as value 0.25.
     * The result scales the pill between 1.0 and 1.02 and drives glow state 2 with the same curved
     * value.
     */
    public final void onPulseUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        float t;
        if (value <= 0.5f) {
            t = value;
        } else {
            t = 1.0f - value;
        }
        float fraction = Math.max(0f, Math.min(1f,t / 0.5f));
        float curved = pulseInterpolator.getInterpolation(fraction);
        float scale = SelfRenderManager.lerp(1.0f, 1.02f, curved);
        setContainerScale(scale, scale);
        glowView.animState = 2;
        glowView.animProgress = Math.max(0f, Math.min(1f,curved));
        glowView.invalidate();
    }

    /**
     * Runs the 560 ms bounce through onBounceUpdate and then hands off to ProgressAnimEndListener.
     * There is no null check here, because showEnterAnimation clears earlier animators with
     * resetAnimators before calling it.
     */
    public final void startFadeAnimation() {
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeAnimator.setDuration(560L);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.addUpdateListener(this::onBounceUpdate);
        fadeAnimator.addListener(new ProgressAnimEndListener(this));
        fadeAnimator.start();
    }

    /**
     * Clamps the animated value to 0..1 before storing it as the bar's fill.
     */
    public final void onTopProgressUpdate(ValueAnimator animator) {
        IndicatorView topProgressView = this.topProgressView;
        float value = (float) animator.getAnimatedValue();
        float clamped = Math.max(0f, Math.min(1f,value));
        topProgressView.fillProgress = clamped;
        topProgressView.invalidate();
    }

    /**
     * The first 45% of progress scales the pill up to 1.075, and the remaining 55% brings it back
     * to 1.0. Example: progress 0.225 gives fraction 0.5 of the rise, and 0.725 gives fraction 0.5
     * of the fall. Glow state 1 receives the raw linear progress, not the curved value.
     */
    public final void onBounceUpdate(ValueAnimator animator) {
        float progress = (float) animator.getAnimatedValue();
        float value;
        if (progress <= 0.45f) {
            float fraction = Math.max(0f, Math.min(1f,progress / 0.45f));
            value = SelfRenderManager.lerp(1.0f, 1.075f, overshootInterpolator.getInterpolation(fraction));
        } else {
            float fraction = Math.max(0f, Math.min(1f,(progress - 0.45f) / 0.55f));
            value = SelfRenderManager.lerp(1.075f, 1.0f, overshootInterpolator.getInterpolation(fraction));
        }
        setContainerScale(value, value);
        glowView.animState = 1;
        glowView.animProgress = Math.max(0f, Math.min(1f,progress));
        glowView.invalidate();
    }

    /**
     * Restarts the bar's entry: cancels both bar animators, resets scale to 1 and fill to 0, then
     * runs a 360 ms fill and a 420 ms squash at the same time, each with its own end listener.
     */
    public final void startScaleAnimations() {
        if (topScaleAnimator != null) {
            topScaleAnimator.removeAllListeners();
            topScaleAnimator.removeAllUpdateListeners();
            topScaleAnimator.cancel();
        }
        topScaleAnimator = null;
        if (topScaleAlphaAnimator != null) {
            topScaleAlphaAnimator.removeAllListeners();
            topScaleAlphaAnimator.removeAllUpdateListeners();
            topScaleAlphaAnimator.cancel();
        }
        topScaleAlphaAnimator = null;
        topProgressContainer.setScaleX(1f);
        topProgressContainer.setScaleY(1f);
        IndicatorView topProgressView = this.topProgressView;
        // INITIAL_FLAG clamps to 0, so the fill always starts empty.
        float clamped0 = Math.max(0f, Math.min(1f,INITIAL_FLAG));
        topProgressView.fillProgress = clamped0;
        topProgressView.invalidate();
        topScaleAnimator = ValueAnimator.ofFloat(0f, 1f);
        topScaleAnimator.setDuration(360L);
        topScaleAnimator.setInterpolator(new LinearInterpolator());
        topScaleAnimator.addUpdateListener(this::onTopProgressUpdate);
        topScaleAnimator.addListener(new IndicatorAnimEndListener(this));
        topScaleAnimator.start();
        topScaleAlphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        topScaleAlphaAnimator.setDuration(420L);
        topScaleAlphaAnimator.setInterpolator(new LinearInterpolator());
        topScaleAlphaAnimator.addUpdateListener(this::onTopScaleUpdate);
        topScaleAlphaAnimator.addListener(new ScaleAnimEndListener(this));
        topScaleAlphaAnimator.start();
    }

    public final void applyState(RenderParams p) {
        // Before the first layout pass the width and height are 0, so the display size is used
        // instead.
        final int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        final int h = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        // Type matching ignores case. Any other type hides both containers and skips both layout
        // branches below.
        final boolean showContent = "A".equalsIgnoreCase(p.type) || "B".equalsIgnoreCase(p.type);
        final boolean showTop = "TOP_PROGRESS".equalsIgnoreCase(p.type) || "TOP_PROGRESS_ACCELERATE".equalsIgnoreCase(p.type);
        contentFrame.setVisibility(showContent ? View.VISIBLE : View.GONE);
        topProgressContainer.setVisibility(showTop ? View.VISIBLE : View.GONE);
        contentFrame.setClickable(showContent && p.active);
        contentFrame.setFocusable(showContent && p.active);
        topProgressContainer.setClickable(showTop && p.active);
        topProgressContainer.setFocusable(showTop && p.active);
        // The accelerate layer shows only for the accelerate bar type, with acceleration enabled,
        // while not yet active.
        accelerateView.setVisibility(showTop && "TOP_PROGRESS_ACCELERATE".equalsIgnoreCase(p.type) && p.accelerateEnabled && !p.active ? View.VISIBLE : View.GONE);

        if ("A".equalsIgnoreCase(p.type) || "B".equalsIgnoreCase(p.type)) {
            final boolean isB = "B".equalsIgnoreCase(p.type);
            // Active pills are 108 x 32 dp, inactive B is 30 x 30 dp and inactive A is 93 x 30 dp.
            final float mainSize = p.active ? 108f : (isB ? 30f : 93f);
            final int containerW = AdapterViewSupport.dpToPx(getContext(), mainSize);
            final int containerH = AdapterViewSupport.dpToPx(getContext(), p.active ? 32f : 30f);
            final int padding = !p.active && isB ? AdapterViewSupport.dpToPx(getContext(), 10f) : 0;
            // Example: on a 1080 px wide view, if 108 dp comes to 324 px, a right-aligned active
            // pill gets left = 1080 - 324 - 0 = 756. Only the inactive B pill adds the 10 dp edge
            // padding.
            final int left = p.leftAligned ? padding : (w - containerW - padding);
            // The vertical position is the status bar height plus offsetPercent of the height; for
            // example, h = 2000 and offsetPercent = 10 adds 200 px.
            final int topY = com.tapsdk.tapad.internal.selfrender.SelfRenderManager.getStatusBarHeight(getContext() instanceof Activity ? (Activity) getContext() : null) + Math.round(h * p.offsetPercent / 100f);
            // Negative positions are clamped to 0 so the pill never starts off-screen at the top
            // or left.
            final int finalLeft = Math.max(0, left);
            final int finalTop = Math.max(0, topY);
            // Computed before wasActive is overwritten on the next lines; otherwise the transition
            // could never be seen.
            final boolean becameActive = p.active && !wasActive;
            leftAligned = p.leftAligned;
            wasActive = p.active;
            borderView.active = p.active;
            borderView.showProgress = "B".equalsIgnoreCase(p.type);
            borderView.rightToLeft = p.leftAligned;
            borderView.progress = Math.max(0f, Math.min(1f,p.progress));
            borderView.inactiveColor = p.inactiveColor;
            borderView.progressColor = p.progressColor;
            borderView.activeColor = p.activeColor;
            borderView.trackColor = p.trackColor;
            borderView.outlineColor = p.outlineColor;
            borderView.invalidate();
            // Read before glowView.active is overwritten, so the glow animation state is reset only
            // when the glow is not staying active from one call to the next.
            final boolean wasGlowActive = glowView.active;
            glowView.active = p.active;
            glowView.leftAligned = p.leftAligned;
            glowView.glowColor = p.glowColor;
            if (glowView.active && wasGlowActive) {
                // stays active: keep the running glow state
            } else {
                glowView.animState = 0;
                glowView.animProgress = INITIAL_FLAG;
                glowView.invalidate();
            }
            glowView.setVisibility(glowView.active ? View.VISIBLE : View.GONE);
            glowView.invalidate();
            // Inactive: stop animations and snap to the small size. Newly active: animate from the
            // current frame to the large one. Already active with no enter animation running: snap
            // to the target. While the enter animation runs, its updates own the layout and this
            // call leaves it alone.
            if (!p.active) {
                resetAnimators();
                layoutViews(containerW, containerH, finalLeft, finalTop);
                countdownText.setAlpha(1f);
            } else if (becameActive) {
                showEnterAnimation(p, isB, containerW, containerH, finalLeft, finalTop);
            } else if (enterAnimator == null) {
                layoutViews(containerW, containerH, finalLeft, finalTop);
                countdownText.setAlpha(1f);
            }
            final boolean hasImage = !TextUtils.isEmpty(p.imageUrl);
            if (hasImage) {
                // Only a changed URL triggers a load, at a 20 dp target size.
                if (!p.imageUrl.equals(lastImageUrl)) {
                    lastImageUrl = p.imageUrl;
                    DefaultOptionsBuilder builder = new DefaultOptionsBuilder();
                    builder.targetWidth = AdapterViewSupport.dpToPx(getContext(), 20f);
                    builder.targetHeight = AdapterViewSupport.dpToPx(getContext(), 20f);
                    ImageLoader.displayImage(
                            mainIcon,
                            ImageKey.forUri(lastImageUrl),
                            new ImageOptions(builder),
                            null
                    );
                }
            } else if (!TextUtils.isEmpty(lastImageUrl)) {
                // The URL went away, so the in-flight load is cancelled and the key is cleared;
                // mainIcon is hidden just below.
                ImageLoader.cancelView(mainIcon);
                lastImageUrl = "";
            }
            // Exactly one of mainIcon and leftIcon is visible.
            mainIcon.setVisibility(hasImage ? View.VISIBLE : View.GONE);
            leftIcon.setVisibility(hasImage ? View.GONE : View.VISIBLE);
            // The active state shows the exit label; otherwise the countdown is floored at 1, so
            // it never shows 0 or a negative number.
            countdownText.setText(p.active ? "退出并领奖" : (Math.max(1, p.countdownSeconds) + " 秒后领奖"));
            countdownText.setTextSize(p.active ? 12f : 10f);
            // Reads the frame's current size, which may still be the starting size while an enter
            // animation runs; onEnterUpdate lays out the icons again on each frame.
            final ViewGroup.LayoutParams clp = contentFrame.getLayoutParams();
            final int layoutW = clp != null && clp.width > 0 ? clp.width : Math.max(0, containerW);
            final int layoutH = clp != null && clp.height > 0 ? clp.height : Math.max(0, containerH);
            layoutIcons(p, isB, layoutW, layoutH);
        }

        if ("TOP_PROGRESS".equalsIgnoreCase(p.type) || "TOP_PROGRESS_ACCELERATE".equalsIgnoreCase(p.type)) {
            // The offset is a percentage of the view height; for example, h = 2000 and
            // topOffsetPercent = 5 gives 100 px.
            final int topOffsetPx = Math.round(h * p.topOffsetPercent / 100f);
            final int topW = w;
            final int topH = AdapterViewSupport.dpToPx(getContext(), 48f);
            // Equals 24 dp. For a bottom bar it moves the 48 dp container down, so its lower half
            // extends past the offset line. Example at 3 px per dp: 2000 - 100 - 144 + 72 = 1828.
            final int topPadding = AdapterViewSupport.dpToPx(getContext(), 48f) - AdapterViewSupport.dpToPx(getContext(), 24f);
            final int topLeft = 0;
            final int topY = p.bottomAligned ? (h - topOffsetPx - topH + topPadding) : (com.tapsdk.tapad.internal.selfrender.SelfRenderManager.getStatusBarHeight(getContext() instanceof Activity ? (Activity) getContext() : null) + topOffsetPx);
            setFrameParams(topProgressContainer, topW, topH, topLeft, Math.max(0, topY));
            topProgressContainer.setPivotX(topW / 2f);
            topProgressContainer.setPivotY(p.bottomAligned ? AdapterViewSupport.dpToPx(getContext(), 24f) : 0f);
            topProgressView.active = p.active;
            topProgressView.progress = Math.max(0f, Math.min(1f,p.progress));
            topProgressView.showTrack = p.showTrack;
            topProgressView.trackWidth = p.trackWidth;
            topProgressView.dotCount = p.dotCount;
            topProgressView.activeIndex = p.activeIndex;
            topProgressView.invalidate();
            // Computed before wasTopActive is overwritten, as with the pill.
            final boolean topActiveChanged = p.active && !wasTopActive;
            wasTopActive = p.active;
            // Newly active: animate the fill from 0. Already active with no animation: show it
            // full. Inactive: cancel both bar animators and reset scale and fill.
            if (p.active) {
                if (topActiveChanged) {
                    startScaleAnimations();
                } else if (topScaleAnimator == null) {
                    // Clamping 1 gives 1, so the fill is shown complete.
                    float clamped1 = Math.max(0f, Math.min(1f,1f));
                    topProgressView.fillProgress = clamped1;
                    topProgressView.invalidate();
                }
            } else {
                if (topScaleAnimator != null) {
                    topScaleAnimator.removeAllListeners();
                    topScaleAnimator.removeAllUpdateListeners();
                    topScaleAnimator.cancel();
                }
                topScaleAnimator = null;
                if (topScaleAlphaAnimator != null) {
                    topScaleAlphaAnimator.removeAllListeners();
                    topScaleAlphaAnimator.removeAllUpdateListeners();
                    topScaleAlphaAnimator.cancel();
                }
                topScaleAlphaAnimator = null;
                topProgressContainer.setScaleX(1f);
                topProgressContainer.setScaleY(1f);
                float clamped2 = Math.max(0f, Math.min(1f,INITIAL_FLAG));
                topProgressView.fillProgress = clamped2;
                topProgressView.invalidate();
            }
            // The moving icon appears only while inactive and only when a URL is given.
            final boolean showTopIcon = !p.active && !TextUtils.isEmpty(p.imageUrl);
            topIcon.setVisibility(showTopIcon ? View.VISIBLE : View.GONE);
            if (showTopIcon) {
                final int iconMarginLeft = AdapterViewSupport.dpToPx(getContext(), 10f);
                // The icon can travel the bar width minus 34 dp, starting 10 dp in. Example at 3
                // px per dp on 1080 px: maxMove = 1080 - 102 = 978, and progress 0.5 puts it at
                // 489 + 30 = 519.
                final int iconMaxMove = Math.max(0, topW - AdapterViewSupport.dpToPx(getContext(), 34f));
                // the icon follows the progress along the bar
                final int iconLeft = Math.round(iconMaxMove * p.progress) + iconMarginLeft;
                setFrameParams(topIcon, AdapterViewSupport.dpToPx(getContext(), 14f), AdapterViewSupport.dpToPx(getContext(), 14f), iconLeft, AdapterViewSupport.dpToPx(getContext(), 5f));
                if (!p.imageUrl.equals(lastTopImageUrl)) {
                    lastTopImageUrl = p.imageUrl;
                    DefaultOptionsBuilder builder = new DefaultOptionsBuilder();
                    builder.targetWidth = AdapterViewSupport.dpToPx(getContext(), 14f);
                    builder.targetHeight = AdapterViewSupport.dpToPx(getContext(), 14f);
                    ImageLoader.displayImage(
                            topIcon,
                            ImageKey.forUri(lastTopImageUrl),
                            new ImageOptions(builder),
                            null
                    );
                }
            } else if (!TextUtils.isEmpty(lastTopImageUrl)) {
                ImageLoader.cancelView(topIcon);
                lastTopImageUrl = "";
            }
        }

        if ("TOP_PROGRESS_ACCELERATE".equalsIgnoreCase(p.type)) {
            // The accelerate layer covers the whole overlay and receives the same params object to
            // draw from.
            setFrameParams(accelerateView, w, h, 0, 0);
            accelerateView.params = p;
            accelerateView.invalidate();
        }
        // The two type families are exclusive, so at most one container is the target, and none
        // while inactive.
        currentTarget = p.active
                ? (showTop ? topProgressContainer : (showContent ? contentFrame : null))
                : null;
    }

    /**
     * Places the 20 dp icon and the label inside a pill of the given pixel size. Both
     * onEnterUpdate and applyState call it, so it must work for sizes between the small and large
     * pills.
     */
    public final void layoutIcons(RenderParams p, boolean isB, int w, int h) {
        final float iconSize = 20f;
        // Left-aligned pills put the icon at their right end (w - 25 dp); others put it 5 dp from
        // the left.
        final int iconLeft = p.leftAligned
                ? Math.max(0, w - AdapterViewSupport.dpToPx(getContext(), (iconSize + 5)))
                : AdapterViewSupport.dpToPx(getContext(), 5f);
        final float iconTopDp = p.active ? 6f : 5f;
        final int iconTop = AdapterViewSupport.dpToPx(getContext(), iconTopDp);
        setFrameParams(leftIcon, AdapterViewSupport.dpToPx(getContext(), iconSize), AdapterViewSupport.dpToPx(getContext(), iconSize), iconLeft, iconTop);
        setFrameParams(mainIcon, AdapterViewSupport.dpToPx(getContext(), iconSize), AdapterViewSupport.dpToPx(getContext(), iconSize), iconLeft, iconTop);
        // The inactive B pill is too small for the label, so the label is hidden there.
        final boolean countdownVisible = p.active || !isB;
        countdownText.setVisibility(countdownVisible ? View.VISIBLE : View.GONE);
        // The label is w - 40 dp wide and offset 10 or 30 dp, leaving room for the icon on its
        // side. Example: w = 324 px at 3 px per dp gives textW = 324 - 120 = 204.
        final int textLeft = p.leftAligned ? AdapterViewSupport.dpToPx(getContext(), 10f) : AdapterViewSupport.dpToPx(getContext(), 30f);
        final int textW = Math.max(0, w - AdapterViewSupport.dpToPx(getContext(), 40f));
        setFrameParams(countdownText, textW, h, textLeft, 0);
    }

    /**
     * Grows the pill from its current frame to the active frame over 220 ms while the 560 ms
     * bounce runs alongside on the scale properties. The end geometry is also passed to
     * AlphaAnimEndListener.
     */
    public final void showEnterAnimation(RenderParams p, boolean isB, int endW, int endH, int endLeft, int endTop) {
        resetAnimators();
        final FrameLayout.LayoutParams currentLp = (contentFrame.getLayoutParams() instanceof FrameLayout.LayoutParams)
                ? (FrameLayout.LayoutParams) contentFrame.getLayoutParams() : null;
        // Without usable layout params, the start size falls back to the inactive pill size and
        // the start position to the end position, so only the size animates.
        final int startW = currentLp != null && currentLp.width > 0 ? currentLp.width : AdapterViewSupport.dpToPx(getContext(), isB ? 30f : 93f);
        final int startH = currentLp != null && currentLp.height > 0 ? currentLp.height : AdapterViewSupport.dpToPx(getContext(), 30f);
        final int startLeft = currentLp == null ? endLeft : currentLp.leftMargin;
        final int startTop = currentLp == null ? endTop : currentLp.topMargin;
        // The B label starts transparent because it was hidden while inactive; onEnterUpdate fades
        // it in.
        countdownText.setAlpha(isB ? 0f : 1f);
        enterAnimator = ValueAnimator.ofFloat(0f, 1f);
        enterAnimator.setDuration(220L);
        enterAnimator.setInterpolator(new LinearInterpolator());
        enterAnimator.addUpdateListener(animator -> onEnterUpdate(startW, endW, startH, endH, startLeft, endLeft,
                startTop, endTop, p, isB, animator));
        enterAnimator.addListener(new AlphaAnimEndListener(this, endW, endH, endLeft, endTop, p, isB));
        enterAnimator.start();
        startFadeAnimation();
    }

    /**
     * Interpolates size and position with the same eased t, so they arrive together, then lays out
     * the frame, glow and icons for that frame.
     */
    public final void onEnterUpdate(int startW, int endW, int startH, int endH, int startLeft, int endLeft,
            int startTop, int endTop, RenderParams p, boolean isB, ValueAnimator animator) {
        float progress = (float) animator.getAnimatedValue();
        float t = standardInterpolator.getInterpolation(progress);
        final int newW = Math.round(SelfRenderManager.lerp(startW, endW, t));
        final int newH = Math.round(SelfRenderManager.lerp(startH, endH, t));
        final int newLeft = Math.round(SelfRenderManager.lerp(startLeft, endLeft, t));
        final int newTop = Math.round(SelfRenderManager.lerp(startTop, endTop, t));
        layoutViews(newW, newH, newLeft, newTop);
        layoutIcons(p, isB, newW, newH);
        if (isB) {
            // The label alpha applies fadeInterpolator on top of the already eased t.
            countdownText.setAlpha(fadeInterpolator.getInterpolation(t));
        }
    }

    /**
     * Applies one frame and keeps the glow 32 dp larger on every side through negative margins.
     * Example: at 3 px per dp and w = 324, the glow is 516 px wide at margin -96.
     */
    public final void layoutViews(int w, int h, int left, int top) {
        setFrameParams(contentFrame, w, h, left, top);
        final int glowExtra = AdapterViewSupport.dpToPx(getContext(), 32f);
        setFrameParams(glowView, w + glowExtra * 2, h + glowExtra * 2, -glowExtra, -glowExtra);
        // Pivot on the left edge for left-aligned pills, otherwise on the right edge, so scaling
        // grows away from the pinned side.
        contentFrame.setPivotX(leftAligned ? 0f : w);
        contentFrame.setPivotY(h / 2f);
    }

    /**
     * Prefers the layout-params size over getWidth/getHeight, since the measured size lags until
     * the next layout pass; the measured size is used only when the params give no positive value.
     */
    public final void setContainerScale(float scaleX, float scaleY) {
        final int measuredW = contentFrame.getWidth();
        final ViewGroup.LayoutParams lp = contentFrame.getLayoutParams();
        final int w = lp != null && lp.width > 0 ? lp.width : Math.max(0, measuredW);
        final int measuredH = contentFrame.getHeight();
        final ViewGroup.LayoutParams lp1 = contentFrame.getLayoutParams();
        final int h = lp1 != null && lp1.height > 0 ? lp1.height : Math.max(0, measuredH);
        contentFrame.setPivotX(leftAligned ? 0f : w);
        contentFrame.setPivotY(h / 2f);
        contentFrame.setScaleX(scaleX);
        contentFrame.setScaleY(scaleY);
    }

    /**
     * Stops the pill's enter, bounce and loop animators (not the bar's), with listeners removed
     * first so no end callbacks fire, then restores scale 1 and glow state 0.
     */
    public final void resetAnimators() {
        if (enterAnimator != null) {
            enterAnimator.removeAllListeners();
            enterAnimator.removeAllUpdateListeners();
            enterAnimator.cancel();
        }
        enterAnimator = null;
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator.cancel();
        }
        fadeAnimator = null;
        if (loopAnimator != null) {
            loopAnimator.removeAllListeners();
            loopAnimator.removeAllUpdateListeners();
            loopAnimator.cancel();
        }
        loopAnimator = null;
        contentFrame.setScaleX(1f);
        contentFrame.setScaleY(1f);
        glowView.animState = 0;
        glowView.animProgress = INITIAL_FLAG;
        glowView.invalidate();
    }

    /**
     * Reuses FrameLayout params when present and otherwise replaces the view's params.
     * setLayoutParams, and so a layout request, runs only when a value changed, which keeps
     * per-frame calls from the animators cheap when nothing moves.
     */
    public static void setFrameParams(View v, int w, int h, int left, int top) {
        FrameLayout.LayoutParams lp = v.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) v.getLayoutParams()
                : new FrameLayout.LayoutParams(w, h);
        if (lp.width != w || lp.height != h || lp.leftMargin != left || lp.topMargin != top) {
            lp.width = w;
            lp.height = h;
            lp.leftMargin = left;
            lp.topMargin = top;
            v.setLayoutParams(lp);
        }
    }
}
