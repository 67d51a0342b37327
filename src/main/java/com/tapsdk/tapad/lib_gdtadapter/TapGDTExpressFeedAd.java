/*
 * Wraps one GDT NativeExpressADView, together with the NativeExpressAD that loaded it, as the
 * group's express feed ad. Price, extra info, bidding notices, validity and destroy all go to the
 * view. render sets the video play option on the shared loader and then asks the view to render.
 * The render outcome arrives through the loader's listener in the load runnable.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;
import com.tapsdk.tapad.group.ads.feed.FeedOption;
import com.tapsdk.tapad.group.ads.feed.VideoOption;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Map;

public class TapGDTExpressFeedAd extends DirichletExpressFeedInnerAd {

    NativeExpressADView nativeExpressADView;
    /**
     * Shared by every ad from the same load, so setting the video option in render applies to all
     * of them.
     */
    NativeExpressAD nativeExpressAD;

    TapGDTExpressFeedAd(NativeExpressAD nativeExpressAD, NativeExpressADView nativeExpressADView) {
        this.nativeExpressAD = nativeExpressAD;
        this.nativeExpressADView = nativeExpressADView;
    }

    @Override
    public void destroy() {
        super.destroy();
        nativeExpressADView.destroy();
    }

    @Override
    protected long getAAA() {
        // Returns the eCPM reported by the GDT view.
        return nativeExpressADView.getECPM();
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(nativeExpressADView.getExtraInfo());
    }

    @Override
    public void innerLoss(long price, String lossReason, String adnId) {
        nativeExpressADView.sendLossNotification(Utils.getLossMap(price, lossReason, adnId));
    }

    @Override
    public void innerWin(long winPrice, long secondPrice, String secondTag) {
        nativeExpressADView.sendWinNotification(Utils.getWinMap(winPrice, secondPrice));
    }

    @Override
    public boolean isValid() {
        return nativeExpressADView.isValid();
    }

    @Override
    public void render(FeedOption option) {
        // Only the ALWAYS policy counts as auto play; every other group policy maps to the other
        // GDT value.
        boolean wifiAutoPlay = option.videoOption.autoPlayPolicy == VideoOption.AutoPlayPolicy.ALWAYS;
        // GDT auto play policy: 1 when always playing, 0 otherwise
        nativeExpressAD.setVideoOption(new com.qq.e.ads.cfg.VideoOption.Builder()
                .setAutoPlayPolicy(wifiAutoPlay ? 1 : 0)
                .build());
        // The result arrives through onRenderSuccess or onRenderFail in the load runnable's
        // listener.
        nativeExpressADView.render();
    }

    @Override
    public void render(Activity activity, FeedOption option) {
        // The activity is not used; this takes the same path as render(option).
        render(option);
    }
}
