/*
 * Wraps a loaded GDT UnifiedBannerView as the group's banner ad, passing price, validity, extra
 * info, win and loss bidding notices and destroy straight to that view. Showing goes through
 * innerShow, which fetches the view via getInternalBannerView, detaches it from any current parent
 * and adds it to the activity's content FrameLayout. The banner is pinned to the top or bottom,
 * with bannerSize as the margin.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Map;

public class TapGDTBannerInnerAd extends DirichletBannerInnerAd {

    /**
     * The same view instance is reused for every show, which is why innerShow detaches it from its
     * old parent before adding it again.
     */
    UnifiedBannerView bannerView;

    TapGDTBannerInnerAd(UnifiedBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The group-side cleanup in super.destroy runs before the GDT view is released.
        bannerView.destroy();
    }

    @Override
    protected long getAAA() {
        // Returns the eCPM reported by the GDT view.
        return bannerView.getECPM();
    }

    @Override
    protected View getInternalBannerView() {
        // Reports the view to the listener each time it is fetched, so every innerShow call also
        // triggers this callback.
        getListener().codebitGetView(this, bannerView);
        return bannerView;
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(bannerView.getExtraInfo());
    }

    @Override
    public void innerLoss(long price, String lossReason, String adnId) {
        bannerView.sendLossNotification(Utils.getLossMap(price, lossReason, adnId));
    }

    @Override
    protected void innerShow(Activity activity, int position, int bannerSize) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the banner spans the full width and
        // takes its own height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // position 0 places the banner at the top, anything else at the bottom
        if (position == 0) {
            // Margins are in pixels: a bannerSize of 100 leaves a 100 px gap above a top banner.
            layoutParams.setMargins(0, bannerSize, 0, 0);
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        } else {
            layoutParams.setMargins(0, 0, 0, bannerSize);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        }

        View bannerView = getInternalBannerView();
        ViewParent viewParent = bannerView.getParent();
        // A View can have only one parent, and adding it to a second one without removing it first
        // throws IllegalStateException.
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(bannerView);
        }
        // android.R.id.content is the FrameLayout that holds the activity's content, so the banner
        // is laid over the app's own UI.
        FrameLayout containView = ((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
        containView.addView(bannerView, layoutParams);
    }

    @Override
    public void innerWin(long winPrice, long secondPrice, String secondTag) {
        bannerView.sendWinNotification(Utils.getWinMap(winPrice, secondPrice));
    }

    @Override
    public boolean isValid() {
        return bannerView.isValid();
    }
}
