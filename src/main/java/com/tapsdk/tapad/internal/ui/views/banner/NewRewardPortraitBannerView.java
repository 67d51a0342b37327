/*
 * A horizontal card built in code. bind() stores the ad and handler, moves its
 * AdControllerListener from any previous controller to the new one, loads the icon through Glide,
 * and routes clicks on both the card and the button to clickHost. The listener keeps the card in
 * step with the controller: a newly bound ad refreshes the texts, and destruction releases the
 * avatar view. clickHost is static, so the complete and landscape cards share the same click
 * route.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.AdController;
import com.tapsdk.tapad.AdControllerListener;
import com.tapsdk.tapad.EventHandler;
import com.tapsdk.tapad.MediaController2;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.ui.views.video.AvatarSurfaceView;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Landscape_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Portrait_Activity;

/**
 * The app card shown over the rewarded video: avatar, app icon, title, description and an action
 * button. A click on the card or the button goes to the screen's banner click.
 */
public class NewRewardPortraitBannerView extends LinearLayout {

    public AvatarSurfaceView avatarView;
    public AdController adController;
    public AdControllerListener controllerListener;
    public MediaController2 mediaController;
    public EventHandler eventHandler;
    public AdInfo adInfo;
    public String adTypeName = "RewardedAd";
    public int audioMode;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descView;
    public final TextView actionView;

    public NewRewardPortraitBannerView(Context context) {
        this(context, null);
    }

    public NewRewardPortraitBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xCC222222);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        avatarView = new AvatarSurfaceView(context);
        addView(avatarView, new LayoutParams(dp(8), dp(48)));
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(dp(48), dp(48)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        descView = new TextView(context);
        descView.setTextColor(0xFFCCCCCC);
        descView.setMaxLines(2);
        texts.addView(titleView);
        texts.addView(descView);
        // Width 0 with weight 1 lets the text column take the space left between the icon and the
        // button.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        actionView = new TextView(context);
        actionView.setTextColor(Color.WHITE);
        actionView.setBackgroundColor(0xFF1E88E5);
        actionView.setPadding(pad, dp(6), pad, dp(6));
        addView(actionView);
    }

    private int dp(int v) {
        // Rounds to the nearest pixel, e.g. 12dp at density 2.625 is 31.5 + 0.5 = 32px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void bind(Activity host, AdInfo ad, AdController controller, EventHandler handler) {
        adInfo = ad;
        eventHandler = handler;
        // Unregisters the old listener first, so binding to a new controller does not leave the
        // card reacting to two controllers.
        if (adController != null && controllerListener != null) {
            adController.listeners.remove(controllerListener);
        }
        adController = controller;
        controllerListener = new AdControllerListener() {
            @Override
            public void onAdBound(AdInfo info) {
                // Replaces the bound ad with the controller's and redraws the texts; the icon is
                // not reloaded.
                adInfo = info;
                refresh();
            }

            @Override
            public void onAdDestroyed() {
                // Runs when the controller is destroyed; the listener stays registered until the
                // next bind.
                if (avatarView != null) avatarView.release();
            }
        };
        // With a null controller, a listener is still created but registered nowhere.
        if (controller != null) {
            controller.listeners.add(controllerListener);
        }
        // Glide.with throws for a destroyed activity, so in that case the icon load is skipped and
        // the old image stays.
        if (ad != null && ad.appInfo != null && ad.appInfo.appIcon != null && !host.isDestroyed()) {
            Glide.with(host).load(ad.appInfo.appIcon.imageUrl)
                    .placeholder(R.drawable.tapad_app_icon_default).into(iconView);
        }
        // One listener shared by the whole card and the button, capturing host for the click.
        OnClickListener click = v -> clickHost(host);
        setOnClickListener(click);
        actionView.setOnClickListener(click);
        refresh();
    }

    /** A click on the card is the screen's banner click. */
    public static void clickHost(Activity host) {
        // Any other host, including null, is ignored, since instanceof is false for null.
        if (host instanceof Stub_Standard_Portrait_Activity) {
            ((Stub_Standard_Portrait_Activity) host).onBannerClicked();
        } else if (host instanceof Stub_Standard_Landscape_Activity) {
            ((Stub_Standard_Landscape_Activity) host).onBannerClicked();
        }
    }

    /** Shows the bound ad's title, description and action text. */
    public void refresh() {
        AdInfo ad = adInfo;
        // Does nothing until an ad is bound.
        if (ad == null) return;
        titleView.setText(ad.materialInfo == null ? "" : ad.materialInfo.title);
        descView.setText(ad.materialInfo == null ? "" : ad.materialInfo.description);
        actionView.setText(getInteractionText());
    }

    /** Button interaction 1 speeds up the reward; any other one opens the app. */
    public String getInteractionText() {
        AdInfo ad = adInfo;
        // Interaction type 1 picks the first text; a missing ad or btnInteractionInfo falls
        // through to the second.
        if (ad != null && ad.btnInteractionInfo != null && ad.btnInteractionInfo.interactionType == 1) {
            return "加速领奖";
        }
        return "立即下载";
    }
}
