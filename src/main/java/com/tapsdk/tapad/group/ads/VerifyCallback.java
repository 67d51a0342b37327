/*
 * Handles each reward-verification response from the server. On a network failure or a
 * non-successful HTTP status, it decrements the shared retry counter and calls requestServerVerify
 * again while attempts remain. When none remain, it reports DIRICHLET_REWARD_VERIFY_SERVER_FAIL
 * with error details and the ad's track and request ids. A successful response triggers nothing
 * further.
 */
package com.tapsdk.tapad.group.ads;

import android.text.TextUtils;

import com.tapsdk.tapad.ThrowableUtil;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class VerifyCallback implements Callback {
        public final DirichletAdRequest adSlot;
        public final DirichletRewardVideoInnerAd.RewardVideoListener listener;
        public final DirichletRewardVideoInnerAd ad;
        /**
         * Shared across all attempts for one reward, so every retry sees the count left by the
         * previous failure.
         */
        public final AtomicInteger callbackVerifyRetry;

        public VerifyCallback(DirichletAdRequest adSlot, DirichletRewardVideoInnerAd.RewardVideoListener listener, DirichletRewardVideoInnerAd ad, AtomicInteger callbackVerifyRetry) {
            this.adSlot = adSlot;
            this.listener = listener;
            this.ad = ad;
            this.callbackVerifyRetry = callbackVerifyRetry;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Starting from 3, the first failure leaves 2 and retries, the second leaves 1 and
            // retries, and the third reaches 0 and reports.
            if (callbackVerifyRetry.decrementAndGet() > 0) {
                listener.requestServerVerify(ad, adSlot, callbackVerifyRetry);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(ad.trackId)) {
                    map.put("ad_track_id", ad.trackId);
                }
                // -1 marks a transport failure, as distinct from the HTTP status codes reported
                // below.
                map.put("error_code", -1);
                map.put("error_msg", e.getMessage());
                map.put("error_stack_trace", ThrowableUtil.getStackTrace(e));
                if (!TextUtils.isEmpty(ad.getRequestId())) {
                    map.put("ad_request_id", ad.getRequestId());
                }
                ad.addAttemptTelemetryFields(map);
                ad.addSiriusTelemetryFields(map);
                TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_REWARD_VERIFY_SERVER_FAIL, map);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Only non-successful statuses are handled; they follow the same retry countdown as
            // transport failures.
            if (!response.isSuccessful()) {
                if (callbackVerifyRetry.decrementAndGet() > 0) {
                    listener.requestServerVerify(ad, adSlot, callbackVerifyRetry);
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    if (!TextUtils.isEmpty(ad.trackId)) {
                        map.put("ad_track_id", ad.trackId);
                    }
                    map.put("error_code", response.code());
                    map.put("error_msg", response.message());
                    map.put("error_request_body", response.body());
                    if (!TextUtils.isEmpty(ad.getRequestId())) {
                        map.put("ad_request_id", ad.getRequestId());
                    }
                    ad.addAttemptTelemetryFields(map);
                    ad.addSiriusTelemetryFields(map);
                    TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_REWARD_VERIFY_SERVER_FAIL, map);
                }
            }
        }
    }
