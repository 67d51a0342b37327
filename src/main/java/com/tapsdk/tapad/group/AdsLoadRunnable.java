/*
 * Loads ads for one ad space request. The constructor checks the Activity and captures
 * device-level experiment context. run() fetches the space config asynchronously, and either
 * listener method then calls loadAds(), which builds one adapter runnable per code bit by
 * reflection and sorts them into an RTB group, a waterfall group and at most one reveal runnable.
 * RTB runnables run on a process-wide pool, driven from a shared coordinator pool; waterfall
 * runnables run on a per-request priority pool; each group reports progress through its own
 * LoadBridge. Once both the RTB and waterfall bridges are finished, tryCallback() delivers the
 * AdsPool contents, or, when the pool is empty and a reveal runnable exists, first starts that
 * runnable on its own thread. callback() acts at most once per instance, cancels outstanding tasks
 * and posts the listener result to the main thread.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tapsdk.tapad.ThrowableUtil;
import com.tapsdk.tapad.group.ads.ABDirichletAd;
import com.tapsdk.tapad.group.ads.AdsPool;
import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdNetworkCapabilityDetector;
import com.tapsdk.tapad.group.config.AdNetworkCapabilityRegistry;
import com.tapsdk.tapad.group.config.AdSpaceConfig;
import com.tapsdk.tapad.group.config.ConfigHelper;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.config.DirichletThreadFactory;
import com.tapsdk.tapad.group.config.MediaConfig;
import com.tapsdk.tapad.group.config.MediationDynamicParamManager;
import com.tapsdk.tapad.group.config.SiriusDecisionContext;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.entities.SdkCommon;
import com.tapsdk.tapad.group.http.DirichletEventHelper;
import com.tapsdk.tapad.group.http.RequestInfo;
import com.tapsdk.tapad.group.http.SpaceConfigRequestCallback;
import com.tapsdk.tapad.group.http.infos.DeviceInfo;
import com.tapsdk.tapad.group.http.infos.DirichletRequest;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.internal.utils.ActivityUtils;
import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 *
 * 多广告位加载任务：
 *  run() 拉取广告位配置
 *  loadAds() 初始化代码位并分发 rtb / 瀑布流加载
 *  loadRTBAds() / loadWaterfallAds()
 *  tryCallback() 必要时加载保底广告
 *  callback() -> onLoadSuccess() / onLoadFail()
 */
public class AdsLoadRunnable<T extends DirichletAd<T, B>, B extends ABDirichletAd<T, B>> implements Runnable{
    /**
     * Clamps the CPU count into 4..16 RTB workers: 2 cores give 4, 8 cores give 8, 32 cores give
     * 16.
     */
    static final int MAX_RTB_THREADS = Math.max(4, Math.min(Runtime.getRuntime().availableProcessors(), 16));
    /**
     * Same clamp into 2..8 for the pool that runs the blocking loadRTBAds/loadWaterfallAds
     * drivers: 1 core gives 2, 12 cores give 8.
     */
    static final int MAX_COORDINATOR_THREADS = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors(), 8));
    /**
     * Queue bound for both shared pools. When all workers are busy and this many tasks are queued,
     * AbortPolicy makes execute/submit throw RejectedExecutionException, which the dispatch
     * helpers turn into reject events.
     */
    static final int MAX_RTB_QUEUE_CAPACITY = 64;
    /**
     * Created once when the class loads and shared by every AdsLoadRunnable, so concurrent
     * requests compete for the same workers and queue slots.
     */
    private static final ThreadPoolExecutor SHARED_RTB_EXECUTOR = createRtbExecutor();
    /**
     * Each request puts at most two tasks here, the RTB driver and the waterfall driver, and each
     * blocks its worker for up to its group's timeout.
     */
    private static final ThreadPoolExecutor SHARED_COORDINATOR_EXECUTOR = createCoordinatorExecutor();

    /**
     * Weak so a pending load does not keep the Activity alive; both dispatch helpers check it
     * before scheduling and stop handing out work once it is cleared.
     */
    WeakReference<Context> contextRef;  //context
    private final IAdIpc.IAdsLoadListener<T> listener;   //广告加载监听回调 callback
    /**
     * Read from the SDK singleton when the object is built; the constructor fails the load if it
     * or its config is null.
     */
    ConfigHelper configHelper = DirichletSdkImpl.getInstance().configHelper;   //拉取helper 与config
    private final AdType adType; //广告位类型 信息流/banner/开屏等
    private final DirichletAdRequest adRequest;   //sdk广告请求
    /**
     * Assigned in the config-request callbacks before loadAds() runs; loadAds, needRun and
     * tryFinishWaterfall read it without a null check, so they depend on the callbacks' non-null
     * check.
     */
    AdSpaceConfig adSpaceConfig;  //广告位配置
    /**
     * Replaced by the list from configHelper in both callbacks; its order drives attempt ids and
     * the code id list in requestInfo.
     */
    List<AdCodeBitConfig> codeBitConfigs = new ArrayList<>();  //广告位内具体的代码位配置
    /**
     * Built by initRequestInfo() at the start of loadAds(); initAdsRunnable adds its telemetry to
     * every status map and passes it to every runnable, so it must exist first.
     */
    RequestInfo requestInfo;
    /**
     * Either the caller's preRequestId or a newly generated id; tags every event and keys the
     * experiment registration in TrackingManager.
     */
    String requestId = "";
    /**
     * Volatile because the config callback rewrites it while pool and main threads read it through
     * getLogMap(). It starts empty, so logging during an early constructor failure still works.
     */
    private volatile SiriusDecisionContext siriusDecisionContext = SiriusDecisionContext.empty();
    /**
     * Device-level decisions captured at construction; the base that request contexts are merged
     * onto and the fallback when a merge is invalid.
     */
    private SiriusDecisionContext siriusDeviceSnapshot = SiriusDecisionContext.empty();
    /**
     * Device snapshot merged with the dynamic params known before the request; restored when the
     * config request fails.
     */
    private SiriusDecisionContext siriusPreRequestContext = SiriusDecisionContext.empty();
    /**
     * Lower-priority layer of dynamic params; response params with the same key override it in
     * onSuccess.
     */
    private Map<String, String> siriusDeviceFallbackParams = Collections.emptyMap();
    /**
     * Captured once at construction so every event of this request carries the same media id.
     */
    private String originMediaId = "";
    /**
     * Empty when the device info lookup throws, in which case getLogMap leaves adn_did out.
     */
    private String originAdnDid = "";
    /**
     * 线程池 实时竞价线程池
     */
    final ThreadPoolExecutor executor = SHARED_RTB_EXECUTOR;
    /**
     * Runs the blocking group drivers; see MAX_COORDINATOR_THREADS.
     */
    final ThreadPoolExecutor coordinatorExecutor = SHARED_COORDINATOR_EXECUTOR;
    //非 实时竞价
    ThreadPoolExecutor waterfall_executor;

    //收到竞价任务 futrue
    private final List<Future<?>> rtbTaskFutures =
            Collections.synchronizedList(new ArrayList<Future<?>>());

    /**
     * Result of checking one ad network before its code bits are built: either a non-null
     * mediaConfig with a null skipReason, or a null mediaConfig with the reason put into the skip
     * event.
     */
    public static final class NetworkGateResult {
        public final MediaConfig mediaConfig;
        public final String skipReason;

        public NetworkGateResult(MediaConfig mediaConfig, String skipReason) {
            this.mediaConfig = mediaConfig;
            this.skipReason = skipReason;
        }
    }

    /**
     * Returns the single shared RTB pool, the same instance every AdsLoadRunnable uses, so tests
     * can inspect it.
     */
    public static ThreadPoolExecutor sharedRtbExecutorForTest() {
        return SHARED_RTB_EXECUTOR;
    }

    /**
     * Returns the single shared coordinator pool for the same use.
     */
    public static ThreadPoolExecutor sharedCoordinatorExecutorForTest() {
        return SHARED_COORDINATOR_EXECUTOR;
    }

    /**
     * 非常重要的状态标志变量
     */
    boolean valid = true;  //是否继续执行run,
    /**
     * Taken from the foreground-only clock, so time spent in the background does not count toward
     * the delays and latency reported later.
     */
    private final long startTime = foregroundElapsedTime(); //加载开始时间
    //LoadBridge 控制加载流程 状态 桥接 异步回调
    LoadBridge rtb_loadBridge = new LoadBridge(BiddingType.RTB); //实时竞价
    /**
     * Can finish before every waterfall task ends, through tryFinishWaterfall or needRun, once the
     * pool already holds enough ads priced at or above the next waterfall code bit.
     */
    LoadBridge waterfall_loadBridge = new LoadBridge(BiddingType.WATERFALL); //瀑布流
    //所有广告位 的竞价列表
    List<AdLoadRunnable<T,B>> rtb_list = new ArrayList<>();
    /**
     * Sorted in loadAds() by AdLoadRunnable's own ordering; tryFinishWaterfall walks it in that
     * order.
     */
    List<AdLoadRunnable<T,B>> waterfall_list = new ArrayList<>();
    /**
     * tryCallback reads its finished flag to choose between delivering right away and starting the
     * reveal load.
     */
    AdsLoadRunnable<T,B>.LoadBridge assureBridge = new LoadBridge(BiddingType.REVEAL); //保底状态管理
    /**
     * Holds one reveal runnable; if several code bits are REVEAL, each assignment overwrites the
     * previous one and only the last is kept.
     */
    AdLoadRunnable<T, B> assureRunnable;  //保底加载任务
    /**
     * Shared by every runnable of this request; callback reads the ads to deliver from it and
     * tryCallback checks whether it is empty.
     */
    AdsPool<T, B> adsPool;  //加载到的广告缓存池子

    //回调相关
    AtomicBoolean isCallback = new AtomicBoolean(false);
    /**
     * Lets reportTerminalExperimentOutcome report one load_result per instance, even if onLoadFail
     * or onLoadSuccess runs more than once.
     */
    private final AtomicBoolean experimentTerminalOutcomeReported = new AtomicBoolean(false);
    /**
     * Together with the checks in trySendRequestFillEvent, lets the fill event go out at most
     * once.
     */
    AtomicBoolean sendFillEvent = new AtomicBoolean(false);  //是否发送填充事件

    /**
     * Passes an empty preRequestId, so the main constructor generates a new request id.
     */
    public AdsLoadRunnable(Context context, AdType adType, final DirichletAdRequest adRequest, final IAdIpc.IAdsLoadListener<T> listener, AdsPool<T,B> adsPool) {
        this(context, adType, adRequest, listener, adsPool, "");
    }

    // 回调加载成功失败回调
    private void callback() {
        // The CAS lets only the first caller through: tryCallback can be reached from several
        // bridges and threads, and later callers return here. The winner then cancels tracked RTB
        // futures and shuts down the waterfall pool so no more runnables start once the result is
        // chosen.
        if (!isCallback.compareAndSet(false, true)) {
            return;
        }
        //请求线程加载池提前取消
        shutDownRequestTasks();

        // tryCallback only calls callback after both RTB and waterfall bridges are finished and
        // isCallback is now true, so this sends the fill event unless it was already sent.
        trySendRequestFillEvent();

        // All three empty means initAdsRunnable built nothing, because every code bit was skipped
        // or failed; this is reported as no-fill code 200002.
        if (rtb_list.isEmpty() && waterfall_list.isEmpty() && assureRunnable == null) {
            //没有可以加载的代码位
            onLoadFail(200002, TrackingManager.getInstance().getSessionId() + ","+requestId + ", 无合理代码位");
            return;
        }
        // The pool picks the ads to deliver using this request's configs; an empty pick is also
        // reported as no-fill 200002.
        List<T> ads = adsPool.pollAdsFromLua(requestInfo, adSpaceConfig, codeBitConfigs);
        if (ads.isEmpty()) {
            onLoadFail(200002, TrackingManager.getInstance().getSessionId() + ","+requestId + ", 无填充广告");
        } else {
            onLoadSuccess(ads);
        }
    }

    /**
     * 初始化广告请求
     */
    private void initAdsRunnable() {
        //context
        Context context = contextRef.get();
        // With the Activity collected nothing is built; loadAds then finishes all bridges with
        // empty lists and the request ends with the no-valid-code-bit failure.
        if (context == null) {
            return;
        }
        // One capability snapshot per request, so all code bits of a network see the same
        // availability even if the registry changes during the loop.
        AdNetworkCapabilityRegistry.Snapshot capabilitySnapshot = AdNetworkCapabilityRegistry.getInstance().snapshot();
        // Caches the gate per network: with three code bits of one network,
        // buildNetworkGateSnapshot runs once and the other two reuse its result.
        Map<AdNetworkType, NetworkGateResult> networkGateCache = new EnumMap<>(AdNetworkType.class);
        // Starts at 1 and counts every code bit, skipped ones included; stored as attempt_id and
        // passed to init.
        long attemptSeq = 0;
        //广告下各个代码位配置初始化 createAdsRunnable
        for(AdCodeBitConfig adCodeBitConfig: codeBitConfigs){
            attemptSeq++;
            AdNetworkType adNetworkType = adCodeBitConfig.getAdNetworkType(); //adn信息
            //根据 adn信息 生成类名
            String pkg = configHelper.getAdNetworkPackageMap().get(adNetworkType);
            // Adapter class name built by convention: with package p, network name N and ad type
            // name F it is p.TapNFLoadRunnable. A network missing from the package map gives a
            // "null." prefix, which ends in ClassNotFoundException and an AD_TYPE_UNSUPPORTED
            // skip.
            String loadRunnableClass = pkg + ".Tap" + adNetworkType.getName() + adType.getName() + "LoadRunnable";
            // One status map per code bit, reused by its skip, build-success and build-fail
            // events.
            Map<String, Object> status = new HashMap<>();
            status.put("ad_type", adCodeBitConfig.getAdType().getName());
            status.put("ad_request_id", requestId);
            status.put("ad_space_id", adRequest.spaceId);
            status.put("ad_codebit_id", adCodeBitConfig.getNetworkSpaceId());
            status.put("ad_network_type", adNetworkType.getValue());
            status.put("price", adCodeBitConfig.getAfterRebatePrice());
            status.put("bidding_type", adCodeBitConfig.getBiddingType().name());
            status.put("ad_space_type", adType.name());
            status.put("attempt_id", attemptSeq);
            // Reads requestInfo, which initRequestInfo must already have built.
            requestInfo.addSiriusTelemetryFields(status);
            NetworkGateResult gate = networkGateCache.get(adNetworkType);
            if (gate == null) {
                gate = buildNetworkGateSnapshot(adNetworkType, capabilitySnapshot);
                networkGateCache.put(adNetworkType, gate);
            }
            // A skipped code bit is added to no list, so it never counts toward any bridge's
            // loadSize.
            if (gate.skipReason != null) {
                reportCodebitSkipped(status, gate.skipReason);
                continue;
            }
            // Only code bits that passed the gate have the network's media config bound.
            adCodeBitConfig.bindMediaConfig(gate.mediaConfig);
            try {
                // newInstance needs an accessible no-arg constructor; InstantiationException or
                // IllegalAccessException from it falls into the generic catch and is reported as
                // build failure 3006.
                Class runnableCls = Class.forName(loadRunnableClass);
                Object object = runnableCls.newInstance();
                // A class with the expected name that is not an AdLoadRunnable is treated as
                // unsupported instead of being cast.
                if (!(object instanceof AdLoadRunnable)) {
                    reportCodebitSkipped(status, "AD_TYPE_UNSUPPORTED");
                    continue;
                }
                AdLoadRunnable<T,B> adRunnable = (AdLoadRunnable<T,B>)object;
                //加载runnable 进行准备
                if (adCodeBitConfig.getBiddingType() == BiddingType.REVEAL) {
                    //保底 加载codebit 为保底类型
                    assureRunnable = adRunnable;
                    // The reveal runnable gets assureBridge and is not started here; only
                    // tryCallback starts it, once RTB and waterfall have ended with an empty pool.
                    assureRunnable.init(context, adCodeBitConfig, assureBridge, adsPool, adRequest, requestInfo, attemptSeq);
                } else if(adCodeBitConfig.getBiddingType() == BiddingType.WATERFALL) {
                    adRunnable.init(context, adCodeBitConfig, waterfall_loadBridge, adsPool, adRequest, requestInfo, attemptSeq);
                    waterfall_list.add(adRunnable);
                } else {
                    // Every bidding type other than REVEAL and WATERFALL goes into the RTB group.
                    adRunnable.init(context, adCodeBitConfig, rtb_loadBridge, adsPool, adRequest, requestInfo, attemptSeq);
                    rtb_list.add(adRunnable);
                }
                // Reached only when init returned without throwing.
                TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_CODEBIT_BUILD_SUCCESS, status);
            } catch (ClassNotFoundException e) {
                // Must come before the Exception catch, since ClassNotFoundException is an
                // Exception; a missing adapter class counts as a skip, not a build failure.
                reportCodebitSkipped(status, "AD_TYPE_UNSUPPORTED");
            } catch (Exception e) {
                // Other exceptions from newInstance or init are reported as build failure 3006
                // with the stack trace; the code bit stays out of all lists.
                e.printStackTrace();
                status.put("error_code", 3006);
                status.put("error_msg", e.getMessage());
                status.put("error_stack_trace", ThrowableUtil.stackTraceOf(e));
                TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_CODEBIT_BUILD_FAIL, status);
            } catch (LinkageError le) {
                //适配器类无法链接时跳过该代码位
                adNetworkType.toString(); le.toString();
                // LinkageError is an Error, so the Exception catch does not see it; for example
                // NoClassDefFoundError when a class the adapter links against cannot be loaded.
                reportCodebitSkipped(status, "ADAPTER_NOT_INTEGRATED");
            }
        }
    }

    /**
     * Checks in a fixed order and returns the first failing reason: no media config, adapter not
     * available in the snapshot, network not initialized. The media config is returned only when
     * all three pass.
     */
    private NetworkGateResult buildNetworkGateSnapshot(AdNetworkType adNetworkType,
                                                       AdNetworkCapabilityRegistry.Snapshot capabilitySnapshot) {
        MediaConfig mediaConfig = configHelper.getMediaConfig(adNetworkType);
        if (mediaConfig == null) {
            return new NetworkGateResult(null, "MEDIA_CONFIG_MISSING");
        }
        AdNetworkCapabilityDetector.Capability capability = capabilitySnapshot.get(adNetworkType);
        if (capability == null || !capability.isAvailable()) {
            return new NetworkGateResult(null, "ADAPTER_NOT_INTEGRATED");
        }
        if (!configHelper.isAdNetworkInitialized(adNetworkType)) {
            return new NetworkGateResult(null, "INIT_FAILED");
        }
        return new NetworkGateResult(mediaConfig, null);
    }

    /**
     * Writes the reason into the caller's status map, which it changes, then reports the skipped
     * event.
     */
    private void reportCodebitSkipped(Map<String, Object> status, String skipReason) {
        status.put("skip_reason", skipReason);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_CODEBIT_SKIPPED, status);
    }

    /**
     * 加载 rtb、瀑布流与保底广告
     */
    private void loadAds() {
        //代码位组
        adSpaceConfig.getSpaceId();
        // Must run before initAdsRunnable, which reads requestInfo for telemetry and passes it to
        // every runnable.
        initRequestInfo();
        initAdsRunnable();
//        加载 rtb 与 瀑布流 配置
        Collections.sort(waterfall_list);
        // Empty groups finish right away. Each setFinish calls tryCallback, which acts only when
        // both RTB and waterfall are finished, so an empty load reaches callback and its
        // no-valid-code-bit failure as soon as the second of them finishes.
        if (rtb_list.isEmpty()) {
            rtb_loadBridge.setFinish();
        }
        if (waterfall_list.isEmpty()) {
            waterfall_loadBridge.setFinish();
        }
        if (assureRunnable == null) {
            assureBridge.setFinish();
        }
        // Nothing to dispatch; the setFinish calls above have already driven the callback.
        if (rtb_list.isEmpty() && waterfall_list.isEmpty() && assureRunnable == null) {
            return;
        }
        if (!rtb_list.isEmpty()){
            // The RTB driver runs on the coordinator pool because it blocks for up to the RTB
            // timeout. handled == true means it was not scheduled (context collected or pool
            // full), so the bridge is finished here, or tryCallback would wait forever.
            boolean handled = executeExecutorTaskAndHandleRejection(coordinatorExecutor,
                    new Runnable() {
                        @Override
                        public final void run() {
                            AdsLoadRunnable.this.loadRTBAds();
                        }
                    }, "加载实时竞价广告", 0);
            if (handled) {
                this.rtb_loadBridge.setFinish();
            }
        }
        // Same treatment for the waterfall driver: if it cannot be scheduled, the waterfall bridge
        // is finished at once.
        if (!waterfall_list.isEmpty()){
            boolean handled = executeExecutorTaskAndHandleRejection(coordinatorExecutor,
                    new Runnable() {
                        @Override
                        public final void run() {
                            AdsLoadRunnable.this.loadWaterfallAds();
                        }
                    }, "加载瀑布流广告", 0);
            if (handled) {
                waterfall_loadBridge.setFinish();
            }
        }
    }

    //实时竞价任务
    private void loadRTBAds() {
        //开始加载
        rtb_loadBridge.start();
        // A task that cannot be scheduled is counted as done by decrementing loadSize, so the
        // bridge still finishes when every submission fails. For example, three code bits with two
        // rejected leave loadSize at 1 for the accepted one.
        for (int i = 0; i < rtb_list.size(); i++) {
            Future<?> future = submitRtbTaskAndHandleRejection(rtb_list.get(i), i);
            if (future == null) {
                if (rtb_loadBridge.loadSize.decrementAndGet() == 0) {
                    rtb_loadBridge.setFinish();
                }
                continue;
            }
            // Recorded so callback can cancel it; if callback has already run, trackRtbTask
            // cancels it at once.
            trackRtbTask(future);
        }

        long rtbTimeout = adSpaceConfig.getRtbTimeout();
        try {
            // Blocks this coordinator thread until the RTB bridge finishes or the RTB timeout
            // passes; a negative timeout is clamped to zero and returns at once.
            boolean rtbFinished = rtb_loadBridge.awaitFinish(rtbTimeout);
            if (!rtbFinished) {
                rtbTimeout = adSpaceConfig.getRtbTimeout();
            }
        } catch (InterruptedException ignored) {
            // Restores the interrupt flag after finishing the bridge, so the pool thread still
            // sees the interruption.
            rtb_loadBridge.setFinish();
            Thread.currentThread().interrupt();
        } finally {
            // Runs on every path, so after the timeout RTB counts as finished even if tasks are
            // still running; setFinish does nothing when the bridge is already finished.
            rtb_loadBridge.setFinish();
        }
    }

    //瀑布流竞价任务
    private void loadWaterfallAds() {
        //开始加载
        waterfall_loadBridge.start();

        //优先级阻塞队列
        waterfall_executor = new ThreadPoolExecutor(adSpaceConfig.getConcurrentCount(), adSpaceConfig.getConcurrentCount(), 60L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new DirichletThreadFactory("dirichlet_waterfall"), new ThreadPoolExecutor.AbortPolicy());

        for (int i = 0; i < waterfall_list.size(); i++) {
            AdLoadRunnable<T, B> adRunnable = waterfall_list.get(i);
            // execute, not submit, puts the AdLoadRunnable itself into the PriorityBlockingQueue,
            // where it is ordered by its own comparison; submit would wrap it in a FutureTask the
            // queue cannot compare. The first concurrentCount tasks go straight to workers and the
            // rest wait in priority order.
            boolean handled = executeExecutorTaskAndHandleRejection(this.waterfall_executor,
                    adRunnable, "2", i);
            // Accepted tasks are counted down later by their own loadEnd calls; rejected ones are
            // counted down here so loadSize can still reach zero.
            if (!handled) {
                continue;
            }
            if (waterfall_loadBridge.loadSize.decrementAndGet() == 0) {
                waterfall_loadBridge.setFinish();
            }
        }

        // shutdown still lets queued tasks run but refuses new ones, so awaitTermination below
        // returns once the queue has drained and the workers are idle.
        waterfall_executor.shutdown();
        boolean error = false;
        long timeout = adSpaceConfig.getWaterfallTimeout();
        long start = System.currentTimeMillis();
        // Waits up to the waterfall timeout in total. When the pool terminates early, the elapsed
        // time is subtracted and start moves to now: a 3000 ms timeout with termination after 1200
        // ms leaves 1800, and the loop checks the finished flag again.
        while (timeout > 0) {
            try {
                if (waterfall_loadBridge.isFinish.get()) {
                    break;
                }
                if (waterfall_executor.awaitTermination(timeout, TimeUnit.MILLISECONDS)) {
                    //timeout前所有task 结束 扣除阻塞时间
                    long wait = System.currentTimeMillis() - start;
                    timeout -= wait;
                    start += wait;
                } else {
                    //timeout倒计时时间走完
                    adSpaceConfig.getWaterfallTimeout();
                    // The timeout ran out while tasks were still running.
                    break;
                }
            } catch (InterruptedException e) {
                //线程异常中断 记录后继续等待
                error = true;
                // An interrupt does not end the wait: the remaining timeout is not reduced, and
                // the flag is set again after the loop.
                continue;
            } catch (Throwable t) {
                // Any other failure finishes the bridge before rethrowing, so tryCallback is not
                // left waiting on this group.
                waterfall_loadBridge.setFinish();
                if (error) {
                    Thread.currentThread().interrupt();
                }
                throw t;
            }
        }
        // The bridge finishes after the wait on every normal exit, timeout included; runnables
        // still running no longer hold up the callback.
        waterfall_loadBridge.setFinish();
        // Sets the interrupt flag again if an interrupt was swallowed while waiting.
        if (error) {
            Thread.currentThread().interrupt();
        }
    }
    // 回调加载失败
    private void onLoadFail(final int errorcode, final String errormsg) {
        //event
        Map<String, Object> status = getLogMap();
        status.put("error_code", errorcode);
        status.put("error_msg", errormsg);
        status.put("delay", elapsedForegroundTime(startTime));
        // 200002 is reported as "no_fill" and any other code, including 200001 and -1, as "error".
        reportTerminalExperimentOutcome(canonicalLoadResultForErrorCode(errorcode), errorcode, status);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ADS_ON_LOAD_FAIL, status);
        // The listener is called on the main looper, whichever pool or callback thread reached
        // this failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadFail(errorcode, errormsg);
            }
        });
    }
    // 回调加载成功
    private void onLoadSuccess(final List<T> ads) {
        Map<String, Object> status = getLogMap();
        status.put("delay", elapsedForegroundTime(startTime));
        // A success is always reported as "filled", without an error code.
        reportTerminalExperimentOutcome("filled", null, status);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ADS_ON_LOAD_SUCCESS, status);
        // Posts to the main looper like onLoadFail, so the listener always runs on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadSuccess(ads);
            }
        });
    }

    // 每个请求只上报一次最终加载结果
    private void reportTerminalExperimentOutcome(String result, Integer errorCode, Map<String, Object> status) {
        // The first outcome wins; any later success or failure on this instance is not reported
        // again as an experiment outcome.
        if (!experimentTerminalOutcomeReported.compareAndSet(false, true)) {
            return;
        }
        Map<String, Object> outcome;
        // A null status gets a fresh base map; otherwise it is copied, so the added result fields
        // do not end up in the caller's map, which is reported separately.
        if (status == null) {
            outcome = getLogMap();
        } else {
            outcome = new HashMap<>(status);
        }
        outcome.put("result", result);
        // Latency is read again here, so it can be slightly later than the caller's delay field.
        outcome.put("load_latency_ms", elapsedForegroundTime(startTime));
        if (errorCode != null) {
            outcome.put("error_code", errorCode);
        }
        TrackingManager.getInstance().reportExperimentOutcome("load_result", outcome);
    }

    /**
     * @param context 必须是 Activity
     * @param adType 广告类型
     * @param adRequest AD IPC 请求
     * @param listener 广告加载监听
     * @param adsPool 广告缓存池
     * @param preRequestId 为空时生成新的 requestId
     */
    public AdsLoadRunnable(final Context context, final AdType adType, final DirichletAdRequest adRequest,
                           final IAdIpc.IAdsLoadListener<T> listener, final AdsPool<T, B> adsPool, final String preRequestId) {
        // These fields are set before the checks so getLogMap and onLoadFail can log the ad type,
        // space id and request id even when the constructor stops early.
        this.listener = listener;
        this.adType = adType;
        this.adRequest = adRequest;
        //mediaId
        originMediaId = String.valueOf(DirichletSdkImpl.getInstance().mMediaId);
        requestId = TextUtils.isEmpty(preRequestId)
                ? DirichletRequest.createRequestId(DirichletSdkImpl.getInstance().mMediaId, adRequest.spaceId + "")
                : preRequestId;
        // On each early failure valid becomes false and run() does nothing; contextRef and adsPool
        // stay unset on these paths.
        if (configHelper == null || configHelper.config == null) {
            onLoadFail(-1, "请初始化 sdk");
            valid = false;
            return;
        }
        // the context object should be activity
        if (!(context instanceof Activity)) {
            onLoadFail(-1, "context 必须是 Activity");
            valid = false;
            return;
        }
        // The Activity must be live when the load is built; a finishing or destroyed one fails at
        // once.
        if (ActivityUtils.isFinishingOrDestroyed((Activity) context)) {
            onLoadFail(-1, "activity已被销毁");
            valid = false;
            return;
        }
        // Static field on the SDK implementation, overwritten by every new request.
        DirichletSdkImpl.minaId = adRequest.minaId;
        contextRef = new WeakReference<>(context);
        this.adsPool = adsPool;
        try {
            // A throw here leaves the id empty, so events omit adn_did instead of failing the
            // load.
            this.originAdnDid = DeviceInfo.newInstance().getAdnDid();
        } catch (Throwable t) {
            this.originAdnDid = "";
        }
        this.siriusDeviceSnapshot = TrackingManager.getInstance().snapshotSiriusDeviceDecisions();
        // An unmodifiable, insertion-ordered copy, so later changes in the param manager do not
        // reach this request.
        this.siriusDeviceFallbackParams = Collections.unmodifiableMap(
                new LinkedHashMap<String, String>(
                        MediationDynamicParamManager.getInstance().getAllParams()));
        // Device snapshot merged with the fallback params; if the merge is invalid, only the
        // device snapshot is used.
        this.siriusPreRequestContext = siriusDeviceSnapshot.merge(
                SiriusDecisionContext.fromParams(
                        new LinkedHashMap<String, String>(siriusDeviceFallbackParams)));
        if (!siriusPreRequestContext.isValid()) {
            siriusPreRequestContext = siriusDeviceSnapshot;
        }
        this.siriusDecisionContext = siriusPreRequestContext;
        // Registers the pre-request context under requestId; onSuccess registers again with the
        // merged context.
        TrackingManager.getInstance().registerSiriusDecisions(requestId, siriusDecisionContext);
        long mediaId = DirichletSdkImpl.getInstance().mMediaId;
        // The load-start event also carries the accepted express view width and height.
        Map<String, Object> status = getLogMap();
        status.put("width", adRequest.expressViewAcceptedWidth);
        status.put("height", adRequest.expressViewAcceptedHeight);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_LOAD, status);
    }

    /**
     * Does nothing if the constructor failed. Otherwise it requests the config for this single
     * space; the result arrives in one of the two listener methods, on whatever thread
     * configHelper uses, and each ends in loadAds() or onLoadFail().
     */
    @Override
    public void run() {
        if (!valid) {
            return;
        }
        /**
         * 获取广告位的配置
         */
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_SDK_SPACE_CONFIG_REQUEST, getLogMap());
        configHelper.requestSpaceConfig(
                Collections.singletonList(adRequest.spaceId),
                adRequest.minaId, requestId, new SpaceConfigRequestCallback.SpaceConfigListener() {
                    /**
                     * 开始请求configs拉取时间
                     */
                    public final long startElapsed = foregroundElapsedTime();

                    @Override
                    public void onSuccess(DirichletSdk.SpaceConfigResponse response) {
                        // Response params, or an empty map when the response has none.
                        Map<String, String> responseDynamicParams = response.hasSdkDynamicParams()
                                ? response.getSdkDynamicParams().getParamsMap()
                                : Collections.<String, String>emptyMap();
                        // Fallback params go in first and response params on top, so the response
                        // wins per key: fallback {a:1,b:2} with response {b:3} gives {a:1,b:3}.
                        Map<String, String> mergedDynamicParams =
                                new LinkedHashMap<String, String>(siriusDeviceFallbackParams);
                        mergedDynamicParams.putAll(responseDynamicParams);
                        Map<String, String> responseScopedParams =
                                new HashMap<String, String>(responseDynamicParams);
                        // Looks for any response param whose value is a JSON object with a
                        // top-level "_sirius" key; the first match ends the scan.
                        boolean hasSiriusPayload = false;
                        for (Map.Entry<String, String> entry : responseScopedParams.entrySet()) {
                            String value = entry.getValue();
                            if (value == null) {
                                continue;
                            }
                            // Values that do not start with "{" after trimming are skipped without
                            // parsing.
                            String normalized = value.trim();
                            if (!normalized.startsWith("{")) {
                                continue;
                            }
                            try {
                                if (new JSONObject(normalized).has("_sirius")) {
                                    hasSiriusPayload = true;
                                    break;
                                }
                            } catch (Exception ignored) {
                                // A value that fails to parse still counts when it contains the
                                // quoted key text.
                                if (normalized.contains("\"_sirius\"")) {
                                    hasSiriusPayload = true;
                                    break;
                                }
                            }
                        }
                        // The request is experiment-scoped when a payload was found or
                        // configHelper already marks this space as request-scoped.
                        boolean experimentRequestScoped = hasSiriusPayload
                                || configHelper.isRequestScopedSpaceConfig(adRequest.spaceId);
                        SiriusDecisionContext requestContext =
                                SiriusDecisionContext.fromParams(mergedDynamicParams);
                        SiriusDecisionContext responseContext =
                                SiriusDecisionContext.fromParams(responseScopedParams);
                        String siriusContextDropReason = "";
                        // An invalid merged context falls back to the pre-request context and
                        // records why, for the success event.
                        if (!requestContext.isValid()) {
                            requestContext = siriusPreRequestContext;
                            siriusContextDropReason = "invalid_or_oversized_response_context";
                        }
                        // An invalid response context is replaced by an empty one rather than
                        // failing the load.
                        if (!responseContext.isValid()) {
                            responseContext = SiriusDecisionContext.empty();
                        }
                        SdkCommon.AdnDevice adnDevice = response.getAdnDevice();
                        // Caches a non-empty adn did from the response through DeviceInfo.
                        if (adnDevice != null && !TextUtils.isEmpty(adnDevice.getAdnDid())) {
                            DeviceInfo.newInstance().cachedAdnDid(adnDevice.getAdnDid());
                        }
                        boolean currentSlotConfigPresent = false;
                        // Looks for this space's entry in the response, comparing the space id as
                        // a string.
                        for (DirichletSdk.AdSpaceBitConfig adSpaceBitConfig : response.getConfigListList()) {
                            if ((adRequest.spaceId+"").equals(adSpaceBitConfig.getSpaceId())) {
                                currentSlotConfigPresent = true;
                                break;
                            }
                        }
                        // A request-scoped experiment must use this response's own config; without
                        // it the load fails with 200001 instead of reading config cached from an
                        // earlier request.
                        if (!currentSlotConfigPresent
                                && (responseContext.isRequestScoped() || experimentRequestScoped)) {
                            onLoadFail(
                                    200001,
                                    TrackingManager.getInstance().getSessionId()
                                            + "," + requestId
                                            + ", request-scoped experiment response has no current space config"
                            );
                            return;
                        }
                        // A conflict or overflow in this merge falls back to the device snapshot
                        // and overwrites any earlier drop reason.
                        siriusDecisionContext =
                                siriusDeviceSnapshot.merge(requestContext);
                        if (!siriusDecisionContext.isValid()) {
                            siriusDecisionContext = siriusDeviceSnapshot;
                            SiriusDecisionContext.empty();
                            siriusContextDropReason =
                                    "device_request_context_conflict_or_overflow";
                        }
                        // Replaces the registration made in the constructor with the merged
                        // context.
                        TrackingManager.getInstance().registerSiriusDecisions(
                                requestId, siriusDecisionContext);
                        // Stored with withRequestScopedIsolation() when the request is
                        // experiment-scoped, otherwise as the plain response context.
                        SiriusDecisionContext cacheContext = experimentRequestScoped
                                ? responseContext.withRequestScopedIsolation()
                                : responseContext;
                        // The config is stored first and then read back through the getters, so
                        // the fields hold what configHelper kept for this space.
                        configHelper.updateSpaceConfig(response, adRequest.minaId, adType, cacheContext);
                        /**
                         * 更新后的 adspace配置
                         */
                        adSpaceConfig = configHelper.getAdSpaceConfig(adRequest.spaceId);
                        /**
                         * 获取代码位配置
                         */
                        codeBitConfigs =  configHelper.getAdCodeBitConfigs(adRequest.spaceId);
                        // No code bits or no space config after the update fails the load with
                        // 200001 before anything is dispatched.
                        if (codeBitConfigs.isEmpty() || adSpaceConfig == null) {
                            onLoadFail(
                                    200001,
                                    TrackingManager.getInstance().getSessionId()
                                                    + "," + requestId
                                                    + ", 广告位配置为空，无子代码位"
                            );
                            return;
                        }

                        //event
                        Map<String, Object> status = getLogMap();
                        status.put("code_bit_count", codeBitConfigs.size());
                        status.put("delay", elapsedForegroundTime(startElapsed));
                        // The drop flag and reason appear in the event only when a context fell
                        // back.
                        if (!siriusContextDropReason.isEmpty()) {
                            status.put("sirius_context_dropped", Boolean.TRUE);
                            status.put("sirius_context_drop_reason", siriusContextDropReason);
                        }
                        // Reported before loadAds() starts dispatching.
                        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_SDK_SPACE_CONFIG_REQUEST_SUCCESS, status);
                        /**
                         * 加载 loadAds()
                         */
                        loadAds();
                    }

                    @Override
                    public void onFail(Exception ex) {
                        // A request-scoped space cannot fall back to config from an earlier
                        // request, so a failed fetch fails the load.
                        boolean requestScopedConfig =
                                configHelper.isRequestScopedSpaceConfig(adRequest.spaceId);
                        if (requestScopedConfig) {
                            onLoadFail(
                                    200001,
                                    TrackingManager.getInstance().getSessionId()
                                            + "," + requestId
                                            + ", request-scoped experiment config cannot reuse a previous request");
                            return;
                        }
                        // Without a response, the request goes back to the pre-request context.
                        siriusDecisionContext = siriusPreRequestContext;
                        /**
                         * 获取已缓存的代码位配置:
                         */
                        codeBitConfigs =  configHelper.getAdCodeBitConfigs(
                                adRequest.spaceId);
                        // Falls back to configs cached by earlier successful requests; if there
                        // are none, the load fails with the exception message.
                        adSpaceConfig =  configHelper.getAdSpaceConfig(adRequest.spaceId);
                        ex.getMessage();
                        //event
                        Map<String, Object> status = getLogMap();
                        // The fetch failure is reported with code 3006 whether or not cached
                        // config can be used.
                        status.put("error_code", 3006);
                        status.put("error_msg", ex.getMessage());
                        status.put("error_stack_trace", ThrowableUtil.stackTraceOf(ex));
                        status.put("delay", elapsedForegroundTime(startElapsed));
                        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_SDK_SPACE_CONFIG_REQUEST_FAIL, status);
                        if (codeBitConfigs.isEmpty() || adSpaceConfig == null) {
                            onLoadFail(
                                    200001,
                                    TrackingManager.getInstance().getSessionId()
                                                    + "," + requestId
                                                    + "," + ex.getMessage());
                            return;
                        }
                        // Loads with the cached configs.
                        loadAds();

                    }
                });
    }

     /**
      * Fixed-size pool (core == max) with a bounded FIFO queue and AbortPolicy;
      * allowCoreThreadTimeOut lets idle workers exit after 60 s, so the static pool keeps no
      * threads while idle.
      */
     public static ThreadPoolExecutor createRtbExecutor() {
         int workers = MAX_RTB_THREADS;
         ThreadPoolExecutor pool = new ThreadPoolExecutor(
                 workers,
                 workers,
                 60L, TimeUnit.SECONDS,
                 new LinkedBlockingQueue<Runnable>(MAX_RTB_QUEUE_CAPACITY),
                 new DirichletThreadFactory("dirichlet_rtb"),
                 new ThreadPoolExecutor.AbortPolicy()
         );
         pool.allowCoreThreadTimeOut(true);
         return pool;
     }

     /**
      * Same construction as the RTB pool, with the coordinator thread count and its own thread
      * name prefix.
      */
     public static ThreadPoolExecutor createCoordinatorExecutor() {
         int workers = MAX_COORDINATOR_THREADS;
         ThreadPoolExecutor pool = new ThreadPoolExecutor(
                 workers,
                 workers,
                 60L, TimeUnit.SECONDS,
                 new LinkedBlockingQueue<Runnable>(MAX_RTB_QUEUE_CAPACITY),
                 new DirichletThreadFactory("dirichlet_load_coordinator"),
                 new ThreadPoolExecutor.AbortPolicy()
         );
         pool.allowCoreThreadTimeOut(true);
         return pool;
     }

     /**
      * Foreground-only clock shared by all delay and latency fields.
      */
     private static long foregroundElapsedTime() {
         return AppLifecycleTracker.instance.getForegroundElapsedTimeMillis();
     }

     /**
      * Clamped at zero: a start later than the current reading gives 0 rather than a negative
      * delay.
      */
     private static long elapsedForegroundTime(long startElapsed) {
         return Math.max(0L, foregroundElapsedTime() - startElapsed);
     }

     /**
      * 200002 maps to "no_fill"; every other code maps to "error".
      */
     public static String canonicalLoadResultForErrorCode(int errorCode) {
         if (errorCode == 200002) {
             return "no_fill";
         }
         return "error";
     }

     /**
      * Iterating a synchronizedList requires holding its lock, and synchronizedList uses the list
      * itself as that lock. trackRtbTask takes the same lock, so each future is either in the list
      * when this runs or is cancelled by trackRtbTask afterwards. cancel(true) interrupts running
      * tasks.
      */
     public static void cancelRequestTasks(List<Future<?>> tasks, ThreadPoolExecutor waterfallExecutor) {
         synchronized (tasks) {
             for (Future<?> task : tasks) {
                 task.cancel(true);
             }
             tasks.clear();
         }
         //竞价、瀑布流线程池提前取消，终止运行任务
         if (waterfallExecutor != null) {
             // Null while loadWaterfallAds has not created the pool; otherwise shutdownNow
             // interrupts running waterfall tasks and drops queued ones.
             waterfallExecutor.shutdownNow();
         }
     }

     /**
      * Runs only from callback, after isCallback has been set.
      */
     private void shutDownRequestTasks() {
         cancelRequestTasks(rtbTaskFutures, waterfall_executor);
     }

     /**
      * Base fields for every event; an empty request id, media id or adn did is left out.
      */
     private Map<String, Object> getLogMap() {
        Map<String, Object> status = new HashMap<>();
        //广告位类型 信息流/开屏/banner
        status.put("ad_space_type", adType.getName());
        if (!TextUtils.isEmpty(requestId)) {
            status.put("ad_request_id", requestId);
        }
        //广告位id
        status.put("ad_space_id", adRequest.spaceId);
        if (!TextUtils.isEmpty(originMediaId)) {
            status.put("media_id", originMediaId);
        }
        if (!TextUtils.isEmpty(originAdnDid)) {
            status.put("adn_did", originAdnDid);
        }
        // Uses the current volatile context, so events after onSuccess carry the merged decisions.
        siriusDecisionContext.addOriginTelemetryFields(status);
        return status;
    }

    /**
     * One code id and network type per code bit, in config order, including code bits that
     * initAdsRunnable will later skip.
     */
    private void initRequestInfo() {
        List<String> codeIds = new ArrayList<>();
        List<AdNetworkType> types = new ArrayList<>();
        for (AdCodeBitConfig codeBitConfig: codeBitConfigs) {
            codeIds.add(codeBitConfig.getNetworkSpaceId());
            types.add(codeBitConfig.getAdNetworkType());
        }
        // originMediaId came from String.valueOf of the numeric media id, so parseLong turns it
        // back into that number.
        requestInfo = new RequestInfo.Builder()
                .withMediaId(Long.parseLong(originMediaId))
                .withAdnDid(originAdnDid)
                .withSpaceId(adSpaceConfig.getSpaceId())
                .withRequestId(requestId)
                .withGroupId(adSpaceConfig.getGroupId())
                .withCodeIdList(codeIds)
                .withTypeList(types)
                .withAdType(this.adType)
                .withSiriusDecisionContext(siriusDecisionContext)
                .build();
    }

    /**
     * Returns true when the task did not run (context collected or pool rejected) and false when
     * it was accepted; on true the caller must count the task as done itself. codebitId is only
     * logged, as offset.
     */
    private boolean executeExecutorTaskAndHandleRejection(ThreadPoolExecutor executor,
                                                          Runnable runnable,
                                                          String logTag,
                                                          int codebitId) {
        Map<String, Object> status = getLogMap();
        // The collected-context case is reported as a reject with error -1 and nothing is
        // scheduled.
        if (contextRef.get() == null) {
            status.put("error_code", -1);
            status.put("error_msg", "context 已被回收，无法继续加载广告");
            TrackingManager.getInstance().reportStatusEvent(
                    SdkStatusEvent.DIRICHLET_ADS_LOAD_REJECT, status);
            return true;
        }
        try {
            executor.execute(runnable);
            return false;
        } catch (RejectedExecutionException ree) {
            reportRejectedTask(status, runnable, logTag, codebitId, ree);
            return true;
        }
    }

    /**
     * Same contract as the method above, except it returns the Future for tracking, or null when
     * nothing was scheduled.
     */
    private Future<?> submitRtbTaskAndHandleRejection(Runnable runnable, int codebitId) {
        Map<String, Object> status = getLogMap();
        if (contextRef.get() == null) {
            status.put("error_code", -1);
            status.put("error_msg", "context 已被回收，无法继续加载广告");
            TrackingManager.getInstance().reportStatusEvent(
                    SdkStatusEvent.DIRICHLET_ADS_LOAD_REJECT, status);
            return null;
        }
        try {
            // submit wraps the runnable in a FutureTask, so callback can later interrupt it
            // through cancel(true); the shared pool's queue is FIFO.
            return executor.submit(runnable);
        } catch (RejectedExecutionException ree) {
            reportRejectedTask(status, runnable, "1", codebitId, ree);
            return null;
        }
    }

    private void trackRtbTask(Future<?> future) {
        synchronized (rtbTaskFutures) {
            // callback has already cancelled the tracked futures, so a late future is cancelled
            // here instead of being added.
            if (isCallback.get()) {
                future.cancel(true);
                return;
            }
            rtbTaskFutures.add(future);
        }
    }

    /**
     * Adds the exception, the caller's tag and the index to the status map, plus the code bit's
     * identifiers when the task is an AdLoadRunnable.
     */
    private void reportRejectedTask(Map<String, Object> status,
                                    Runnable runnable,
                                    String logTag,
                                    int codebitId,
                                    RejectedExecutionException ree) {
        ree.printStackTrace();
        status.put("error_code", -1);
        status.put("error_msg", ree.getMessage());
        status.put("error_stack_trace", ThrowableUtil.stackTraceOf(ree));
        status.put("extra", logTag);
        status.put("offset", codebitId);
        // A failure while reading the runnable's details is ignored, so the reject event is still
        // reported.
        try {
            if (runnable instanceof AdLoadRunnable) {
                AdLoadRunnable<?, ?> adLoadRunnable = (AdLoadRunnable<?, ?>) runnable;
                status.put("ad_network_type", adLoadRunnable.getAdNetworkType());
                status.put("ad_codebit_id", adLoadRunnable.getConfig().getNetworkSpaceId());
                status.put("bidding_type", adLoadRunnable.getConfig().getBiddingType().name());
                status.put("attempt_id", adLoadRunnable.getAttemptId());
            }
        } catch (Exception ignored) {

        }
        TrackingManager.getInstance().reportStatusEvent(
                SdkStatusEvent.DIRICHLET_ADS_LOAD_REJECT, status);
    }

    //回调后且 rtb、瀑布流都结束时发送一次填充事件
    public void trySendRequestFillEvent() {
        // Proceeds only after callback and after both RTB and waterfall bridges have finished; the
        // CAS then allows a single send, so calls from callback and from loadComplete, in either
        // order, send at most one event.
        if (!isCallback.get()) {
            return;
        }
        if (!rtb_loadBridge.isFinish.get()) {
            return;
        }
        if (!waterfall_loadBridge.isFinish.get()) {
            return;
        }
        if (!sendFillEvent.compareAndSet(false, true)) {
            return;
        }
        DirichletEventHelper.getInstance().sendRequestFillEvent(adRequest,
                requestInfo, adSpaceConfig.getAdsCount(), adSpaceConfig.getMinaId());
    }

    //保底逻辑 实时竞价 与 瀑布流状态 控制回调保底策略、失败回调
    private synchronized void tryCallback() {
        // Synchronized on this instance and called from every bridge's setFinish and from loadEnd.
        // Nothing happens until both RTB and waterfall are finished, so the reveal bridge
        // finishing alone never triggers a callback.
        if (!rtb_loadBridge.isFinish.get() || !waterfall_loadBridge.isFinish.get()) {
            return;
        }
        //保底线程加载完成 callback回调
        if (assureBridge.isFinish.get()) {
            // The reveal bridge is already finished, either never needed (finished in loadAds) or
            // done loading, so the result is delivered.
            callback();
        } else { //保底线程加载状态未完成 callback保底策略
            // Reveal loading happens only when the pool is empty and a reveal runnable exists.
            // assureBridge.start sets loadSize to 1, and when that bridge finishes, its setFinish
            // calls tryCallback again, which then takes the delivery branch.
            if (adsPool.isEmpty() && assureRunnable != null) {
                //池子 拿不到数据 进行保底加载
                assureBridge.start();
                // A plain thread rather than a pool, so the reveal load cannot be rejected by a
                // full queue.
                Thread assureThread = new Thread(assureRunnable);
                assureThread.start();
            } else {
                //池子可拿到数据  发生填充回调
                callback();
            }
        }
    }

    /**
     * Progress tracker for one bidding group. loadSize counts loads still outstanding, and
     * reaching zero finishes the group; sign counts needRun calls that loadEnd has not yet counted
     * down; completeSign is counted down by loadComplete. isFinish and finishLatch are set
     * together, only by the first setFinish.
     */
    public class LoadBridge {
        AdsPool<T, B> curAds = new AdsPool<>();
        //AtomicInteger 原子性操作自增
        AtomicInteger sign = new AtomicInteger(0);  //标志
        /**
         * Set by start(); counted down by loadEnd and by the dispatchers when a task cannot be
         * scheduled.
         */
        AtomicInteger loadSize = new AtomicInteger(0);
        //loadComplete 计数
        AtomicInteger completeSign = new AtomicInteger(0);

        /**
         * Stays 0 for a group that never started, which suppresses its completion event.
         */
        private long startTime = 0;

        private final AtomicBoolean isFinish = new AtomicBoolean(false);
        /**
         * Released by the first setFinish, so awaitFinish in loadRTBAds wakes as soon as the group
         * finishes instead of waiting out the timeout.
         */
        private final CountDownLatch finishLatch = new CountDownLatch(1);

        private final BiddingType biddingType;

        private LoadBridge(BiddingType biddingType) {
            this.biddingType = biddingType;
        }

        /**
         * Returns true if the group finished within the wait, false on timeout; negative timeouts
         * become zero.
         */
        private boolean awaitFinish(long timeoutMillis) throws InterruptedException {
            return finishLatch.await(Math.max(0L, timeoutMillis), TimeUnit.MILLISECONDS);
        }

        /**
         * The CAS makes only the first call act. Then, in order: release the latch, try the
         * callback, report the completion event if the group started, and for RTB check whether
         * the waterfall can stop.
         */
        private void setFinish() {
            if (!isFinish.compareAndSet(false, true)) {
                return;
            }
            finishLatch.countDown();
            tryCallback();
            //未开始加载则不上报完成事件
            if (startTime == 0) {
                // A group finished without starting reports no completion event.
                return;
            }
            Map<String, Object> status = getLogMap();
            status.put("delay", elapsedForegroundTime(startTime));// ms
            if (this.biddingType == BiddingType.RTB) {
                TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_RTB_COMPLETE, status);
            } else if (this.biddingType == BiddingType.WATERFALL) {
                TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_WATERFALL_COMPLETE, status);
            } else if (this.biddingType == BiddingType.REVEAL) {
                TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_REVEAL_COMPLETE, status);
            }
            // RTB results may already beat the remaining waterfall prices, so the waterfall may be
            // cut short here.
            if (this.biddingType == BiddingType.RTB) {
                tryFinishWaterfall();
            }
        }

        //load状态开始
        private void start() {
            //初始化 loadSize 实时竞价、瀑布流、保底  accept 加载后数量
            if (this.biddingType == BiddingType.RTB) {
                // loadSize comes from the group's list size; REVEAL gets 1 only when a reveal
                // runnable exists, otherwise it stays 0.
                this.loadSize.set(AdsLoadRunnable.this.rtb_list.size());
            } else if (this.biddingType == BiddingType.WATERFALL) {
                this.loadSize.set(AdsLoadRunnable.this.waterfall_list.size());
            } else if (this.biddingType == BiddingType.REVEAL && AdsLoadRunnable.this.assureRunnable != null) {
                this.loadSize.set(1);
            }
            // A group with nothing to load finishes at once, without a start event, since
            // startTime is still 0.
            if (this.loadSize.get() == 0) {
                this.setFinish();
                return;
            }
            this.startTime = foregroundElapsedTime();
            if (this.biddingType == BiddingType.RTB) {
                TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_RTB_START, getLogMap());
            } else if (this.biddingType == BiddingType.REVEAL) {
                TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_REVEAL_START, getLogMap());
            } else if (this.biddingType == BiddingType.WATERFALL) {
                TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_WATERFALL_START, getLogMap());
            }
        }


        /**
         * Stops the waterfall once RTB results already fill the space at a price no lower than the
         * next pending waterfall code bit.
         */
        private void tryFinishWaterfall() {
            //竞价填充广告的最后一个 其中一条的价格 大于 瀑布流的子代码位price 不再加载下个瀑布流广告
            int adsCount = AdsLoadRunnable.this.adSpaceConfig.getAdsCount();
            List<T> curAds = AdsLoadRunnable.this.adsPool.getAds(adsCount);
            // Fewer ads than adsCount in the pool means the waterfall must go on.
            if (curAds.size() < adsCount) {
                return;
            }
            // The price of the last ad returned is the bar that waterfall prices are compared
            // against.
            long bp = curAds.get(curAds.size() - 1).getBp();
            // Only the first incomplete runnable in sorted order decides. With adsCount 1 and bp
            // 500, a next price of 800 keeps the waterfall going, while 500 or 300 finishes it. If
            // every runnable is complete, nothing happens.
            for (AdLoadRunnable<T,B> runnable : AdsLoadRunnable.this.waterfall_list) {
                if (runnable.complete.get()) {
                    continue;
                }
                if (runnable.getConfig().getAfterRebatePrice() > bp) {
                    return;
                }
                AdsLoadRunnable.this.waterfall_loadBridge.setFinish();
                break;
            }
        }

        //填充成功回调
        public synchronized void loadComplete() {
            // When the last completion arrives after the group has finished, a fill event is
            // attempted.
            if (this.completeSign.decrementAndGet() == 0) {
                if (this.isFinish.get()) {
                    trySendRequestFillEvent();
                }
            }
        }

        public synchronized void loadEnd() {
            // The last outstanding load finishes the group.
            if (this.loadSize.decrementAndGet() == 0) {
                this.setFinish();
            }
            // Once every load that called needRun has ended and the group is finished, the
            // callback is tried again.
            if (this.sign.decrementAndGet() == 0) {
                if (this.isFinish.get()) {
                    tryCallback();
                }
            }
        }
        //准备之前 再次过滤条件 返回执行状态
        public synchronized boolean needRun(AdCodeBitConfig config) {
            // Counted before the checks, so declined calls are included too; loadEnd counts sign
            // down.
            sign.addAndGet(1);  //数量+1
            // A finished group declines every new load.
            if (this.isFinish.get()) {
                return false;
            }
            int adsCount = AdsLoadRunnable.this.adSpaceConfig.getAdsCount();
            List<T> curAds = AdsLoadRunnable.this.adsPool.getAds(adsCount);
            // Waterfall code bits only: if the pool holds adsCount ads and the last one's bp is at
            // least this code bit's price, the group finishes and this load is skipped. With bp
            // 500, a price of 500 is skipped and 600 runs; RTB code bits skip this check.
            if (config.getBiddingType() == BiddingType.WATERFALL && curAds.size() >= adsCount) {
                long bp = curAds.get(curAds.size() - 1).getBp();
                if (bp >= config.getAfterRebatePrice()) {
                    this.setFinish();
                    return false;
                }
            }
            return true;
        }
    }
}
