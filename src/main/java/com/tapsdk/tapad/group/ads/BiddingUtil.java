/*
 * Reprices a pool of ads with a Lua script. setLuaArgs loads the script and stamps its load time.
 * recalculateBiddingPrice sends a snapshot of the ads and configs to the script under a timeout.
 * It then writes the returned bid, floor and settle prices back onto the matching ads by track id.
 * A success or failure tracking event is reported for each run. Once more than luaPeriod has
 * elapsed since the last load, runs are skipped and prices stay unchanged.
 */
package com.tapsdk.tapad.group.ads;

import android.os.SystemClock;

import com.tapsdk.tapad.ThrowableUtil;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdSpaceConfig;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.config.MediaConfig;
import com.tapsdk.tapad.group.config.ThreadManager;
import com.tapsdk.tapad.group.http.RequestInfo;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.group.utils.LuaScriptManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BiddingUtil {
    private static String luaName = "";
    /**
     * Milliseconds; the default is 86,400,000 (one day).
     */
    private static long luaPeriod = 1000 * 60 * 60 * 24;
    /**
     * Milliseconds allowed for one script run.
     */
    private static long luaTimeout = 100;
    /**
     * elapsedRealtime at the last setLuaArgs call.
     */
    private static long luaLoadTime = 0;

    /**
     * Only stored and returned here.
     */
    private static boolean priceEnable = false;


    public static <T extends DirichletAd<T, B>, B extends ABDirichletAd<T, B>> void recalculateBiddingPrice(RequestInfo requestInfo, AdsPool<T, B> pool, AdSpaceConfig config, List<AdCodeBitConfig> codeBitList) {
        // An empty pool returns before any event is reported.
        if (pool == null || pool.isEmpty()) {
            return;
        }

        long currentTime = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so clock changes do not affect this staleness check.
        if (currentTime - luaLoadTime > luaPeriod) {
            return;
        }

        // Ads are matched to script output by track id; ads with duplicate ids collapse to one.
        Map<String, T> trackMap = pool.parseToTrackMap();
        List<T> adsList = new ArrayList<>(trackMap.values());

        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("ad_request_id", requestInfo.getRequestId());
        errorMap.put("ad_space_id", config.getSpaceId());
        requestInfo.addSiriusTelemetryFields(errorMap);
        Map<String, Object> luaParams = makeLuaParamsMap(requestInfo, adsList, config, codeBitList);
        boolean success = false;
        boolean itemFailed = false;
        try {
            // Runs the script through ThreadManager with luaTimeout. Any exception, or a result
            // that is not a table (checktable throws), falls to the outer catch with no prices
            // changed.
            LuaValue result = ThreadManager.syncExecuteWithResult(
                    () -> LuaScriptManager.getInstance().executeScript(luaName, luaParams),
                    luaTimeout,
                    TimeUnit.MILLISECONDS
            ).checktable();

            LuaTable winLossList = result.get("win_loss_list").checktable();
            // Lua tables are 1-based
            for (int i = 1; i <= winLossList.length(); i++) {
                try {
                    LuaValue currentValue = winLossList.get(i).checktable();
                    String trackId = currentValue.get("ad_track_id").tojstring();
                    // luaj's tolong gives 0 for a missing or non-numeric field.
                    long bidPrice = currentValue.get("price").tolong();
                    boolean isWin = currentValue.get("is_win").toboolean();
                    // A winner gets fp 0 and sp from second_price; a loser gets fp from win_price
                    // and sp 0. Example: is_win true, price 500, second_price 300 gives bp 500, fp
                    // 0, sp 300. AdsPool then settles that ad at min(500, 300) = 300.
                    long floorPrice = 0;
                    long settlePrice = 0;

                    if (!isWin) {
                        floorPrice = currentValue.get("win_price").tolong();
                    } else {
                        settlePrice = currentValue.get("second_price").tolong();
                    }

                    // Track ids not in the pool are ignored without an event.
                    T target = trackMap.get(trackId);
                    if (target != null) {
                        target.bp = bidPrice;
                        target.fp = floorPrice;
                        target.sp = settlePrice;
                    }
                } catch (Exception e) {
                    // a single bad item is reported and skipped
                    itemFailed = true;
                    // Each bad item sends its own event. Its error fields overwrite earlier ones,
                    // so the final fail event carries the last failure. Items applied before it
                    // keep their new prices.
                    errorMap.put("error_code", -1);
                    errorMap.put("error_msg", e.getMessage());
                    errorMap.put("error_stack_trace", ThrowableUtil.getStackTrace(e));
                    errorMap.put("extra", winLossList.tojstring());
                    errorMap.put("index", i);
                    TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_BIDDING_LUA_AD_ITEM_FAIL, errorMap);
                }
            }

            errorMap.put("lua_debug_info", result.get("debug_info").tojstring());
            success = true;
        } catch (Exception e) {
            success = false;
            errorMap.put("error_code", -1);
            errorMap.put("error_msg", e.getMessage());
            errorMap.put("error_stack_trace", ThrowableUtil.getStackTrace(e));
        }
        // The success event needs both the script call and every item to have parsed.
        if (success && !itemFailed) {
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_BIDDING_LUA_SUCCESS, errorMap);
        } else {
            // On failure the raw win/loss list is dropped and the input parameters are attached
            // instead.
            errorMap.remove("extra");
            errorMap.put("lua_params", luaParams.toString());
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_BIDDING_LUA_FAIL, errorMap);
        }
    }

    private static <T extends DirichletAd<T, B>, B extends ABDirichletAd<T, B>> Map<String, Object> makeLuaParamsMap(RequestInfo requestInfo,
                                                                                                                   List<T> adsList,
                                                                                                                   AdSpaceConfig config,
                                                                                                                   List<AdCodeBitConfig> codeBitList) {

        // Builds the script input: all media configs, the given code-bit configs, one map per ad,
        // and the number of ads to select.
        Map<String, Object> res = new HashMap<>();
        List<Map<String, Object>> mediaConfigs = new ArrayList<>();
        for (MediaConfig mediaConfig : DirichletSdkImpl.getInstance().configHelper.getMediaConfigs()) {
            mediaConfigs.add(mediaConfig.toMap());
        }

        List<Map<String, Object>> codeBitConfigs = new ArrayList<>();
        for (AdCodeBitConfig bitConfig : codeBitList) {
            codeBitConfigs.add(bitConfig.toMap(requestInfo));
        }

        List<Map<String, Object>> adItems = new ArrayList<>();
        for (T t : adsList) {
            adItems.add(t.toMap());
        }


        res.put("media_configs", mediaConfigs);
        res.put("code_bit_configs", codeBitConfigs);
        res.put("ad_infos", adItems);
        res.put("select_count", config.getAdsCount());

        return res;
    }

    public static void setLuaArgs(String luaName0, String luaCode, long luaPeriod0, long luaTimeout0) {
        luaName = luaName0;
        // The caller passes seconds; for example, 3600 becomes 3,600,000 ms.
        luaPeriod = luaPeriod0 * 1000;
        luaTimeout = luaTimeout0;
        // The load time is stamped before the script finishes loading, so the period counts from
        // this call.
        luaLoadTime = SystemClock.elapsedRealtime();

        ThreadManager.syncExecute(() -> LuaScriptManager.getInstance().loadScript(luaName0, luaCode));

    }

    public static boolean getPriceEnable() {
        return priceEnable;
    }

    public static void setPriceEnable(boolean priceEnable) {
        BiddingUtil.priceEnable = priceEnable;
    }
}
