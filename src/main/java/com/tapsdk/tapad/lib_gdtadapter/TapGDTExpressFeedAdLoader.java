/*
 * Loads GDT native express feed ads and hands each returned ad view back as a session. load fails
 * at once with code 9999 while the shared init flag is unset; otherwise it builds a LoadAttempt
 * and starts it. The attempt's listener turns the first onADLoaded into sessions registered in a
 * view-keyed map. Each later per-view callback (click, close, exposure, render) is routed to the
 * matching session by lookup in that map. A session's destroy removes its entry, so callbacks for
 * destroyed views are dropped, and the loadFinished flag lets only the first of onADLoaded or
 * onNoAD reach the caller's callback.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;
import android.util.Log;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedLoader;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterViewSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TapGDTExpressFeedAdLoader implements AdapterExpressFeedLoader {

    @Override
    public void load(Context context, AdapterLoadRequest request, AdapterLoadCallback<AdapterExpressFeedSession> callback) {
        // initSuccess is set by TapGDTManagerHolder when GDTAdSdk.start succeeds; before that, or
        // after a start failure, no SDK call is made here.
        if (!TapGDTManagerHolder.initSuccess.get()) {
            callback.onFailure(9999, "gdt sdk not init");
            return;
        }
        // Each call gets its own LoadAttempt, so its session map and finish flag are never shared
        // with other loads.
        new LoadAttempt(context, request, callback).start();
    }

    /**
     * One load attempt: hosts the SDK call and its {@code NativeExpressADListener}. Each session
     * is registered in {@link #sessions} keyed by its view so the SDK callbacks can be routed to it.
     */
    static final class LoadAttempt {

        private final AdapterLoadCallback<AdapterExpressFeedSession> callback;
        private final int adCount;
        /**
         * Flipped once by whichever of onADLoaded or onNoAD arrives first; the later one is
         * ignored or only logged.
         */
        private final AtomicBoolean loadFinished = new AtomicBoolean(false);
        /**
         * Read by the per-view callbacks and written in onADLoaded and by each session's destroy
         * runnable; a view missing here has no live session.
         */
        final ConcurrentHashMap<NativeExpressADView, TapGDTExpressFeedSession> sessions = new ConcurrentHashMap<>();
        final NativeExpressAD nativeExpressAd;


        LoadAttempt(Context context, AdapterLoadRequest request, AdapterLoadCallback<AdapterExpressFeedSession> callback) {
            this.callback = callback;
            this.adCount = request.getAdCount();
            // The accepted size goes through AdapterViewSupport.pxToDp and is truncated by the int
            // cast, so a converted value below 1 becomes 0.
            int expressWidthPixels = (int) AdapterViewSupport.pxToDp(context, request.getAcceptedWidthPx());
            int expressHeightPixels = (int) AdapterViewSupport.pxToDp(context, request.getAcceptedHeightPx());
            // A zero size is replaced before building ADSize: zero height becomes -2 and zero
            // width becomes -1, e.g. a truncated width 0 and height 150 give ADSize(-1, 150).
            if (expressHeightPixels == 0) {
                expressHeightPixels = -2;
            }
            if (expressWidthPixels == 0) {
                expressWidthPixels = -1;
            }
            this.nativeExpressAd = new NativeExpressAD(context, new ADSize(expressWidthPixels, expressHeightPixels),
                    request.getPlacementId(),
                    new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onADClicked(NativeExpressADView nativeExpressADView) {
                            // Null when the view was never registered or its session has been
                            // destroyed; the event is then dropped.
                            TapGDTExpressFeedSession session = sessions.get(nativeExpressADView);
                            if (session != null) {
                                session.onClick();
                            }
                        }

                        @Override
                        public void onADClosed(NativeExpressADView nativeExpressADView) {
                            TapGDTExpressFeedSession session = sessions.get(nativeExpressADView);
                            if (session != null) {
                                session.onClose();
                            }
                        }

                        @Override
                        public void onADExposure(NativeExpressADView nativeExpressADView) {
                            TapGDTExpressFeedSession session = sessions.get(nativeExpressADView);
                            if (session != null) {
                                session.onShow();
                            }
                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> nativeExpressADViewList) {
                            // Only the first load result is delivered; a repeat onADLoaded, or one
                            // after onNoAD, returns without creating sessions.
                            if (!loadFinished.compareAndSet(false, true)) {
                                return;
                            }
                            List<AdapterExpressFeedSession> out = new ArrayList<>();
                            if (nativeExpressADViewList != null) {
                                for (NativeExpressADView view : nativeExpressADViewList) {
                                    // Null entries are skipped, so the list can be shorter than
                                    // adCount, and a null or all-null list still yields onSuccess
                                    // with an empty list.
                                    if (view == null) {
                                        continue;
                                    }
                                    // Every session shares this attempt's NativeExpressAD; the
                                    // runnable unregisters the view so later callbacks for it are
                                    // dropped.
                                    TapGDTExpressFeedSession session = new TapGDTExpressFeedSession(nativeExpressAd, view, () -> sessions.remove(view));
                                    // Registration happens before onSuccess, so the session can
                                    // already be found when the caller starts rendering.
                                    sessions.put(view, session);
                                    out.add(session);
                                }
                            }
                            callback.onSuccess(out);
                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                            // Not forwarded to the event sink.
                        }

                        @Override
                        public void onNoAD(AdError error) {
                            // If loading already finished, a later onNoAD is only logged and the
                            // caller hears nothing.
                            if (loadFinished.compareAndSet(false, true)) {
                                callback.onFailure(error.getErrorCode(), error.getErrorMsg());
                            } else {
                                Log.i("TapADN", "广告渲染失败，失败原因" + error.getErrorCode() + "," + error.getErrorMsg());
                            }
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {
                            TapGDTExpressFeedSession session = sessions.get(nativeExpressADView);
                            if (session != null) {
                                session.onRenderFailure();
                            }
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                            TapGDTExpressFeedSession session = sessions.get(nativeExpressADView);
                            if (session != null) {
                                session.onRenderSuccess();
                            }
                        }
                    });
        }

        void start() {
            // Requests adCount ads; results arrive through the listener built in the constructor.
            nativeExpressAd.loadAD(adCount);
        }
    }
}
