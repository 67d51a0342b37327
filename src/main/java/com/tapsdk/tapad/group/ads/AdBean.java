/*
 * Abstract contract for an ad object in the group bidding code. It is generic over itself (T) and
 * its paired type B. It exposes its code-bit config, validity, ad type, listener and extra info
 * maps. It also accepts win and loss notices that carry prices.
 */
package com.tapsdk.tapad.group.ads;

import android.support.annotation.Keep;

import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;

import java.util.Map;

@Keep
public abstract class AdBean<T extends DirichletAd<T, B>, B extends ABDirichletAd<T, B>> {

    public abstract void recordId();

    public abstract void destroy();

    public abstract AdCodeBitConfig getConfig();

    public abstract boolean isValid();

    public abstract void win(long secondPrice);

    public abstract void loss(long maxPrice, String adNetworkStr, String dspId);

    /**
     * The inner variants take fuller detail than win and loss: a bid price with floor price and
     * currency, or a winning price with a loss reason and winner name.
     */
    public abstract void innerWin(long bidPrice, long floorPrice, String currency);

    public abstract void innerLoss(long winPrice, String lossReason, String winnerName);

    protected abstract Map<String, Object> getMediaExtraInfo();

    public abstract Map<String, Object> getDirichletExtraInfo();

    public abstract AdType getAdType();

    public abstract IDirichletAdListener<T, B> getListener();

    protected abstract long getAAA();
}
