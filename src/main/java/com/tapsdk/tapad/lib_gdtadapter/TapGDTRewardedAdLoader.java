/*
 * Loads a GDT rewarded ad for the mediation layer and reports the result through an
 * AdapterLoadCallback. load first checks the shared init flag in TapGDTManagerHolder. It then
 * takes one of two paths: a self-rendered path that wraps the first native unified item in a
 * fullscreen session, or a hosted path that wraps a RewardVideoAD in a TapGDTRewardSession. On the
 * hosted path the SDK listener outlives the load, and after success it forwards exposure, click,
 * reward, completion, close and errors to whatever event sink the session holds at that moment.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterRewardLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterRewardLoader;
import com.tapsdk.tapad.group.adapter.AdapterRewardSession;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class TapGDTRewardedAdLoader implements AdapterRewardLoader {

    private void loadSelfRendered(
            Context context, AdapterRewardLoadRequest request, AdapterLoadCallback<AdapterRewardSession> callback) {
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(context, request.getCommon().getPlacementId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null list, an empty list and a null first item all count as an empty fill and
                // report code 9999. Only the first item is used, even when getAdCount asked for
                // more.
                if (Objects.isNull(list) || list.isEmpty() || Objects.isNull(list.get(0))) {
                    callback.onFailure(9999, "广告拉取为空");
                    return;
                }
                callback.onSuccess(Collections.singletonList(new TapGDTNativeFullscreenSession(list.get(0))));
            }

            @Override
            public void onNoAD(AdError adError) {
                // A null AdError is reported as code -1 with an empty message, so the callback
                // still fires.
                callback.onFailure(Objects.isNull(adError) ? -1 : adError.getErrorCode(), Objects.isNull(adError) ? "" : adError.getErrorMsg());
            }
        });
        mAdManager.loadData(request.getCommon().getAdCount());
    }

    private void loadHosted(
            Context context, AdapterRewardLoadRequest request, AdapterLoadCallback<AdapterRewardSession> callback) {
        // These holders let the anonymous listener reach the ad, which exists only after the
        // constructor returns, and the session, which exists only after the first load.
        AtomicReference<RewardVideoAD> adRef = new AtomicReference<>();
        AtomicReference<TapGDTRewardSession> sessionRef = new AtomicReference<>();
        RewardVideoAD ad = new RewardVideoAD(
                context,
                request.getCommon().getPlacementId(),
                new RewardVideoADListener() {
                    // Until a session is created, events go to AdapterAdEventSink.NONE, so
                    // callbacks that arrive early are dropped.
                    private AdapterAdEventSink eventSink() {
                        TapGDTRewardSession session = sessionRef.get();
                        return session == null ? AdapterAdEventSink.NONE : session.eventSink();
                    }

                    @Override
                    public void onADLoad() {
                        RewardVideoAD ad = adRef.get();
                        // adRef is set right after construction, so a null here means onADLoad
                        // fired before adRef.set ran.
                        if (ad == null) {
                            callback.onFailure(-1, "GDT 激励视频广告对象为空");
                            return;
                        }

                        TapGDTRewardSession session = new TapGDTRewardSession(ad);
                        // compareAndSet makes only the first onADLoad report success. A repeated
                        // load callback builds a session that is then discarded.
                        if (sessionRef.compareAndSet(null, session)) {
                            callback.onSuccess(Collections.singletonList(session));
                        }
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onADShow() {
                    }

                    @Override
                    public void onADExpose() {
                        eventSink().onShow(null);
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        // The reward is always reported as verified. It uses the amount and name
                        // from the request rather than anything in the SDK map, with 0 and an
                        // empty string as the last two arguments.
                        eventSink().onRewardVerify(true, request.getRewardAmount(), request.getRewardName(), 0, "");
                    }

                    @Override
                    public void onADClick() {
                        eventSink().onClick(null);
                    }

                    @Override
                    public void onVideoComplete() {
                        eventSink().onVideoComplete(0L);
                    }

                    @Override
                    public void onADClose() {
                        eventSink().onClose();
                    }

                    @Override
                    public void onError(AdError adError) {
                        TapGDTRewardSession session = sessionRef.get();
                        int code = Objects.isNull(adError) ? -1 : adError.getErrorCode();
                        String message = Objects.isNull(adError) ? "" : adError.getErrorMsg();
                        // An error before any session exists fails the load. Once a session has
                        // been handed out, the same error becomes a render failure on that
                        // session's sink.
                        if (session == null) {
                            callback.onFailure(code, message);
                        } else {
                            session.eventSink().onRenderFailure(null, code, message);
                        }
                    }
                });
        // This must run before loadAD so that onADLoad can find the ad.
        adRef.set(ad);
        // Server-side verification carries the request's reward extra and user id, and it is
        // attached before loading starts.
        ad.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setCustomData(request.getRewardExtra())
                .setUserId(request.getUserId())
                .build());
        ad.loadAD();
    }

    @Override
    public void load(
            Context context,
            AdapterRewardLoadRequest request,
            AdapterLoadCallback<AdapterRewardSession> callback
    ) {
        // Without a successful GDT init neither path runs, and the load fails at once with code
        // 9999.
        if (TapGDTManagerHolder.initSuccess.get()) {
            // 自渲染
            if (request.isSelfRendered()) {
                loadSelfRendered(context, request, callback);
            } else {
                // 托管
                loadHosted(context, request, callback);
            }
        } else {
            callback.onFailure(9999, "gdt sdk not init");
        }
    }
}
