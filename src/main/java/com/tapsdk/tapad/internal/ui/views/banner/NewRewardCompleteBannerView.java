/*
 * A vertical card built in code. bind() stores the controller and event handler and hands off to
 * rebind() with a fixed type name. rebind() either applies the ad at once (icon through Glide,
 * click listener, texts through refresh()) or, when the view is detached or the host is destroyed,
 * parks host, type name and ad in the pending fields and sets needsRebind. updateProgress() feeds
 * both the progress bar and the small avatar view. release() frees the media and avatar and drops
 * the pending state.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.AdController;
import com.tapsdk.tapad.EventHandler;
import com.tapsdk.tapad.MediaController2;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.ui.views.video.AvatarSurfaceView;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.TagDetail;

import java.util.List;

/**
 * The app card of the complete page: icon, title, description, highlight tags, the video's
 * progress and an action button. Binding while detached is kept pending and done on the next
 * rebind.
 */
public class NewRewardCompleteBannerView extends LinearLayout {

    public AvatarSurfaceView avatarView;
    public MediaController2 mediaController;
    public AdController adController;
    public EventHandler eventHandler;
    public AdInfo adInfo;
    /**
     * needsRebind and the pending fields are set together by a deferred rebind and cleared
     * together by a successful one; a caller replays them by passing them back to rebind.
     */
    public boolean needsRebind;
    public Activity pendingHost;
    public String pendingTypeName;
    public AdInfo pendingData;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descView;
    public final TagsView tagsView;
    public final ProgressBar progressView;
    public final TextView actionView;

    public NewRewardCompleteBannerView(Context context) {
        this(context, null);
    }

    public NewRewardCompleteBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(dp(72), dp(72)));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleView);
        descView = new TextView(context);
        descView.setTextColor(0xFFCCCCCC);
        addView(descView);
        tagsView = new TagsView(context);
        addView(tagsView);
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 1000 gives progress in tenths of a percent; updateProgress scales 0..1 onto it.
        progressView.setMax(1000);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(4)));
        avatarView = new AvatarSurfaceView(context);
        // The avatar view gets only a 4dp square here, yet it receives every progress update.
        addView(avatarView, new LayoutParams(dp(4), dp(4)));
        actionView = new TextView(context);
        actionView.setTextColor(Color.WHITE);
        actionView.setBackgroundColor(0xFF1E88E5);
        actionView.setGravity(Gravity.CENTER);
        actionView.setPadding(pad, dp(8), pad, dp(8));
        addView(actionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int v) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 7dp at density 1.5 is
        // 10.5 + 0.5 = 11px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void bind(Activity host, AdInfo ad, AdController controller, EventHandler handler) {
        adController = controller;
        eventHandler = handler;
        // On this path the type name is always RewardedAd.
        rebind(host, "RewardedAd", ad);
    }

    /** Binds the ad now when attached, else keeps it for the next call. */
    public void rebind(Activity host, String typeName, AdInfo ad) {
        // A null host or ad returns without touching the pending state, so an earlier deferred
        // bind stays queued.
        if (host == null || ad == null) return;
        // A destroyed host is deferred too, because Glide.with rejects a destroyed activity.
        if (!isAttachedToWindow() || host.isDestroyed()) {
            needsRebind = true;
            pendingHost = host;
            pendingTypeName = typeName;
            pendingData = ad;
            return;
        }
        // Clears the pending state before binding, so a stale deferred ad is not applied later.
        needsRebind = false;
        pendingHost = null;
        pendingTypeName = null;
        pendingData = null;
        adInfo = ad;
        // Without an icon, the previous image stays in iconView.
        if (ad.appInfo != null && ad.appInfo.appIcon != null) {
            Glide.with(host).load(ad.appInfo.appIcon.imageUrl)
                    .placeholder(R.drawable.tapad_app_icon_default).into(iconView);
        }
        // The listener captures this host; it passes type 0, which handleInteraction does not use.
        actionView.setOnClickListener(v -> handleInteraction(host, 0));
        refresh();
    }

    public void refresh() {
        // Reads adInfo once into a local; nothing happens before the first successful rebind.
        AdInfo ad = adInfo;
        if (ad == null) return;
        titleView.setText(ad.materialInfo == null ? "" : ad.materialInfo.title);
        descView.setText(ad.materialInfo == null ? "" : ad.materialInfo.description);
        // Chooses the button text by interaction type 1 versus any other, the same rule as
        // NewRewardPortraitBannerView.getInteractionText.
        actionView.setText(ad.btnInteractionInfo != null && ad.btnInteractionInfo.interactionType == 1
                ? "加速领奖" : "立即下载");
    }

    public void updateProgress(float percent, int timeMs, boolean isSilent) {
        // Clamps percent to 0..1 and scales it by 1000, e.g. 0.4567 gives 456 and 1.3 gives 1000,
        // while values below 0 give 0.
        progressView.setProgress((int) (Math.max(0f, Math.min(1f, percent)) * 1000));
        // Silent playback sends 0 as the last argument, otherwise 1.
        if (avatarView != null) avatarView.updateProgress(timeMs, percent, isSilent, isSilent ? 0 : 1);
    }

    /** A click on the card's button (or the remind dialog's) goes to the screen's banner click. */
    public void handleInteraction(Activity host, int type) {
        // type is unused; the click only reaches a host that is one of the two stub activities.
        NewRewardPortraitBannerView.clickHost(host);
    }

    public void release() {
        // Nulls the media controller so a second release does not release it twice; avatarView is
        // kept and is released again on each call.
        if (mediaController != null) {
            mediaController.release();
            mediaController = null;
        }
        if (avatarView != null) {
            avatarView.release();
        }
        // Drops the deferred bind, so no parked host or ad is kept after release.
        needsRebind = false;
        pendingHost = null;
        pendingData = null;
    }

    /** A row of tag labels. */
    public static class TagsView extends LinearLayout {

        public TagsView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        /** Shows at most maxCount tags (0 for all) as labels of textSizeSp in textColor. */
        public void setTags(List<TagDetail> tags, int textSizeSp, int maxCount, int spacingDp, int textColor) {
            // Clears old labels first, so a null list leaves the row empty.
            removeAllViews();
            if (tags == null) return;
            int count = 0;
            for (TagDetail tag : tags) {
                // Counts only labels actually shown: maxCount 2 with tags [empty, A, B, C] shows A
                // and B.
                if (maxCount > 0 && count >= maxCount) break;
                if (tag == null || tag.text == null || tag.text.isEmpty()) continue;
                TextView label = new TextView(getContext());
                label.setText(tag.text);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                label.setTextColor(textColor);
                // Spacing is at least 4dp and is truncated, e.g. 2dp at density 3 gives 4 * 3 =
                // 12px on each side.
                int gap = (int) (Math.max(spacingDp, 4) * getResources().getDisplayMetrics().density);
                label.setPadding(gap, 0, gap, 0);
                addView(label);
                count++;
            }
        }
    }
}
