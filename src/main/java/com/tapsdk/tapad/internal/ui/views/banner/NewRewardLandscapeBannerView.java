/*
 * A portrait-card subclass that adds only a banner interaction listener field and a popup click
 * handler; a popup click takes the same route to the host as a card click.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tapsdk.tapad.TapBannerAd;

/**
 * The app card of the landscape rewarded video. It is the portrait card, and also tells a banner
 * interaction listener, when one is set, about a click.
 */
public class NewRewardLandscapeBannerView extends NewRewardPortraitBannerView {

    /**
     * Null unless a caller assigns it.
     */
    public TapBannerAd.BannerInteractionListener bannerInteractionListener;

    public NewRewardLandscapeBannerView(Context context) {
        super(context);
    }

    public NewRewardLandscapeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A click in the reward popup counts as a click on this card. */
    public void handlePopupClick(Activity host, int type) {
        clickHost(host);
    }
}
