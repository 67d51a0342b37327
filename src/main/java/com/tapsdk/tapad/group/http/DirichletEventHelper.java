/*
 * Collects and sends bidding telemetry for ad requests through one shared instance, whose
 * synchronized methods guard two caches keyed by RequestInfo. reportRequestFlag records each
 * network slot a request tried, and reportFillEvent and reportUnFillEvent cache per-slot fill
 * results. updateFillWinEvent later patches win and price data into cached events by track id, and
 * sendRequestFillEvent joins flags with cached events into one SdkFillRequest. reportEvent
 * bypasses the caches and sends one event at once. Sending clears neither cache; the weak keys let
 * entries vanish once a RequestInfo is no longer strongly referenced.
 */
package com.tapsdk.tapad.group.http;

import android.util.Pair;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.ABDirichletAd;
import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.ConfigHelper;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.http.infos.DeviceInfo;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 监控上报辅助类
 */
public class DirichletEventHelper {
    /**
     * volatile so that the double-checked locking in getInstance never publishes a partly built
     * object.
     */
    private static volatile DirichletEventHelper instance;

    /**
     * 中间事件，缓存，等到出现 fill 的时候做上报
     */
    WeakHashMap<RequestInfo, List<DirichletEvent>> fillMap = new WeakHashMap<>();

    /**
     * 请求的广告打点
     */
    WeakHashMap<RequestInfo, List<Pair<String, AdNetworkType>>> requestFlag = new WeakHashMap<>();

    public static DirichletEventHelper getInstance() {
        if (instance == null) {
            // The lock is taken only while the instance is still null; the second check stops two
            // racing threads from each creating one.
            synchronized (DirichletEventHelper.class) {
                if (instance == null) {
                    instance = new DirichletEventHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Copies one event into a fresh SdkEventsRequest builder. trackId and groupId fall back to ""
     * because protobuf setters reject null; the other fields are passed as they stand. Device info
     * comes from a new DeviceInfo on every call.
     */
    private DirichletSdk.SdkEventsRequest.Builder makeCommonEventBuilder(DirichletEvent dirichletEvent) {
        DirichletSdk.SdkEventsRequest.Builder requestBuilder = DirichletSdk.SdkEventsRequest.newBuilder()
                .setEventType(dirichletEvent.eventType)
                .setTrackId(dirichletEvent.trackId != null ? dirichletEvent.trackId : "")
                .setEventTime(dirichletEvent.eventTime)
                .setMediaId(dirichletEvent.mediaId)
                .setSpaceId(dirichletEvent.spaceId)
                .setOffset(dirichletEvent.winOffset) //获取中标排名
                .setAdCodeSpaceId(dirichletEvent.networkSpaceId)
                .setNetworkType(dirichletEvent.networkType.transferToPb())
                .setRebate(dirichletEvent.rebate)
                .setPrice(dirichletEvent.price)
                .setRequestTime(dirichletEvent.startRequestTime)
                .setAdnTrackId(dirichletEvent.adnTrackId)
                .setWinPrice(dirichletEvent.luaPrice)
                .setMinaId(dirichletEvent.minaId)
                .setExtraInfo(dirichletEvent.extraInfo)
                .setGroupId(dirichletEvent.groupId != null ? dirichletEvent.groupId : "")
                .setAdnDevice(DeviceInfo.newInstance().toAdnDeviceProto());
        return requestBuilder;
    }

    public synchronized void reportEvent(DirichletEvent dirichletEvent) {
        String eventName = dirichletEvent.getEventType().name();
        HashMap<String, Object> props = new HashMap<>();
        props.put("event_type", eventName);
        // Track and request ids are added only when non-empty, and the request id goes under both
        // request_id and ad_request_id.
        if (dirichletEvent.getTrackId() != null && !dirichletEvent.getTrackId().isEmpty()) {
            props.put("ad_track_id", dirichletEvent.getTrackId());
        }
        if (dirichletEvent.getRequestId() != null && !dirichletEvent.getRequestId().isEmpty()) {
            props.put("request_id", dirichletEvent.getRequestId());
            props.put("ad_request_id", dirichletEvent.getRequestId());
        }

        dirichletEvent.addAttemptTelemetryFields(props);
        dirichletEvent.addSiriusTelemetryFields(props);

        // The status event is tracked first, whether or not the network report below runs.
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_EVENT_REPORT, props);

        DirichletSdkImpl instance = DirichletSdkImpl.getInstance();
        ConfigHelper configHelper = instance.configHelper;
        if (configHelper != null) {
            // The same props map travels with the network report, and each call gets its own
            // AtomicInteger starting at 3.
            configHelper.request.makeReportEventRequest(makeCommonEventBuilder(dirichletEvent), new AtomicInteger(3), props);
        }
    }

    /**
     * 缓存填充上报信息（中间信息）
     */
    public synchronized void reportFillEvent(RequestInfo requestInfo, DirichletEvent dirichletEvent) {
        // Get-or-create: the first event for a request starts its list, and later ones append in
        // arrival order, duplicates included.
        if (!fillMap.containsKey(requestInfo)) {
            fillMap.put(requestInfo, new ArrayList<>());
        }
        fillMap.get(requestInfo).add(dirichletEvent);
    }

    /**
     * 缓存广告请求信息 requestSpaceId -> networkSpaceId
     * <p>
     * 用于发送多广告请求 fill 上报
     */
    public synchronized void reportRequestFlag(RequestInfo requestInfo, String networkSpaceId, AdNetworkType adNetworkType) {
        if (!requestFlag.containsKey(requestInfo)) {
            requestFlag.put(requestInfo, new ArrayList<>());
        }
        // The order of this list sets the order of fill messages in sendRequestFillEvent, and a
        // slot flagged twice makes its events appear twice.
        requestFlag.get(requestInfo).add(new Pair<>(networkSpaceId, adNetworkType));
    }

    /**
     * 构造并缓存未填充事件
     */
    public synchronized void reportUnFillEvent(RequestInfo requestInfo, AdCodeBitConfig config, long fillTime, long minaId, int position) {
        // The track id is empty, so updateFillWinEvent matches this record only for an ad whose
        // track id is also empty. The rebate is narrowed to int by the cast.
        DirichletEvent event = new DirichletEvent.Builder()
                .withRequestId(requestInfo.requestId)
                .withTrackId("") //此次广告填充ID
                .withRequestTime(requestInfo.requestTime)
                .withAttemptId(minaId)
                .withRequestOffset(position)
                .withGroupId(requestInfo.groupId)
                .withMediaId(requestInfo.mediaId)
                .withSpaceId(requestInfo.spaceId)
                .withNetworkSpaceId(config.getNetworkSpaceId())
                .withEventType(DirichletSdk.EventType.EventType_fill)
                .withIsFill(false)
                .withPrice(config.getPrice())
                .withFillTime(fillTime)
                .withNetworkType(config.getAdNetworkType())
                .withRebate((int) config.getRebate())
                .withSiriusDecisionContext(requestInfo.getSiriusDecisionContext())
                .build();

        if (!fillMap.containsKey(requestInfo)) {
            fillMap.put(requestInfo, new ArrayList<>());
        }
        fillMap.get(requestInfo).add(event);
    }

    /**
     * 上报填充事件
     */
    public synchronized void sendRequestFillEvent(DirichletAdRequest request, RequestInfo requestInfo, int attempt, long minaId) {
        // Nothing is sent unless reportRequestFlag recorded at least one slot for this request.
        if (requestInfo == null) {
            return;
        }
        if (!requestFlag.containsKey(requestInfo)) {
            return;
        }

        List<Pair<String, AdNetworkType>> mdList = requestFlag.get(requestInfo);
        if (mdList == null || mdList.isEmpty()) {
            return;
        }

        DirichletSdk.SdkFillRequest.Builder fillRequestBuilder = DirichletSdk.SdkFillRequest.newBuilder();
        fillRequestBuilder.setRequestId(requestInfo.getRequestId())
                .setRequestTime(requestInfo.getRequestTime())
                .setGroupId(requestInfo.getGroupId())
                .setMediaId(requestInfo.getMediaId())
                .setAdnDevice(DeviceInfo.newInstance().toAdnDeviceProto())
                .setSpaceId(requestInfo.getSpaceId());

        // A request with flags but no cached events still sends a fill request, with an empty fill
        // list.
        List<DirichletEvent> dirichletEventList = new ArrayList<>();
        if (fillMap.containsKey(requestInfo)) {
            dirichletEventList.addAll(fillMap.get(requestInfo));
        }

        ArrayList<DirichletSdk.FillMessage> fillMessageList = new ArrayList<>();

        // Example: flags [(a,X),(b,Y)] and cached events e1(b,Y), e2(a,X), e3(a,Z) give the fill
        // list [e2, e1]; e3 is dropped because no flag has (a,Z).
        for (Pair<String, AdNetworkType> fMd : mdList) {
            String networkSpaceId = fMd.first;
            AdNetworkType adNetworkType = fMd.second;
            // Slots of unknown network type never produce fill messages, even when matching events
            // are cached.
            if (adNetworkType == AdNetworkType.AD_UNKOWN) {
                continue;
            }

            ArrayList<DirichletEvent> needFillEvents = new ArrayList<>();
            for (DirichletEvent event : dirichletEventList) {
                // Cached events need a non-null networkSpaceId; network types are compared by
                // reference.
                if (event.networkSpaceId.equals(networkSpaceId) && event.networkType == adNetworkType) {
                    needFillEvents.add(event);
                }
            }

            for (DirichletEvent event : needFillEvents) {
                DirichletSdk.FillMessage fillMessage = DirichletSdk.FillMessage.newBuilder()
                        .setCodeSpaceId(event.networkSpaceId)
                        .setNetworkType(event.networkType.transferToPb())
                        .setOffset(event.requestOffset)
                        .setPrice(event.price)
                        .setFillTime(event.fillTime)
                        .setTrackId(event.trackId)
                        .setRebate(event.rebate)
                        .setAdnTrackId(event.adnTrackId)
                        .setIsWin(event.isWin ? 1 : 0)
                        .setFirstPrice(event.firstPrice)
                        .setSecondPrice(event.secondPrice)
                        .setLuaPrice(event.luaPrice)
                        .build();

                fillMessageList.add(fillMessage);
            }
        }
        fillRequestBuilder.addAllFillList(fillMessageList);
        fillRequestBuilder.setAdNum(attempt);
        fillRequestBuilder.setMinaId(minaId);
        // If building the JSON throws, for instance because request is null, extraInfo stays ""
        // and the fill request is still sent.
        String extraInfo = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("media_global_settings", DirichletSdkImpl.getInstance().getMediaGlobalSettingsJson());
            jsonObject.put("query", request.query);
            extraInfo = jsonObject.toString();
        } catch (Exception ignored) {
        }

        fillRequestBuilder.setExtraInfo(extraInfo);
        // Each fill report also gets its own AtomicInteger starting at 3.
        DirichletSdkImpl.getInstance().configHelper.request.makeReportFillRequest(
                fillRequestBuilder, new AtomicInteger(3)
        );

        TrackingManager.getInstance().sendRequestFillEvent(requestInfo, attempt);
    }


    /**
     * 更新竞价获胜信息
     */
    public synchronized <T extends DirichletAd<T, B>, B extends ABDirichletAd<T, B>> void updateFillWinEvent(RequestInfo requestInfo, T ad) {
        // Patches cached events in place, so it must run before sendRequestFillEvent for win and
        // price fields to reach the fill request. A request with no cached events is ignored.
        if (!fillMap.containsKey(requestInfo)) {
            return;
        }
        List<DirichletEvent> dirichletEventList = fillMap.get(requestInfo);
        if (dirichletEventList == null) {
            return;
        }
        for (DirichletEvent event : dirichletEventList) {
            // Every cached event carrying the ad's track id is updated, not only the first.
            if (ad.getTrackId().equals(event.trackId)) {
                event.isWin = ad.isWin();
                event.firstPrice = ad.getFp();
                event.secondPrice = ad.getSp();
                event.luaPrice = ad.getBp();
            }
        }
    }
}
