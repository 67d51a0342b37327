/*
 * Singleton that gathers OAID, GAID and vendor OAID into one atomically swapped OaidResult2 and
 * runs the source chains that fill it. refresh first stores a developer-supplied OAID, then copies
 * GAID and vendor OAID into currentIds, and starts the app and fallback chain runs on background
 * threads. Each async step captures PrivacyState.version and abandons its work if the version has
 * changed. Two AtomicBoolean flags admit one run of each chain at a time. getOaid and getGaid read
 * currentIds, and getOaid falls back to asking every source.
 */
package com.tapsdk.tapad.internal.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.internal.oaid.sources.BackupOaidSource;
import com.tapsdk.tapad.internal.oaid.sources.CachedOaidSource;
import com.tapsdk.tapad.internal.oaid.sources.GmsOaidSource;
import com.tapsdk.tapad.internal.oaid.sources.LocalOaidSource;
import com.tapsdk.tapad.internal.oaid.sources.SystemOaidSource;
import com.tapsdk.tapad.internal.oaid.sources.VendorOaidSource;
import com.tapsdk.tapad.internal.runtime.PrivacyState;
import com.tapsdk.tapad.internal.runtime.ThrottledValueCache;
import com.tapsdk.tapad.internal.storage.TapCache;
import com.tapsdk.tapad.internal.utils.ThreadUtils;
import com.tapsdk.tapad.oaid.impl.GaidSwitch;
import com.tapsdk.tapad.oaid.impl.SerialCrypto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * OAID 管理器 — 汇总各来源的 OAID 并缓存。
 *
 * <ul>
 *   <li>{@link #fullChain} — 全部来源，用于同步查询
 *   <li>{@link #appChain} — {@link #primarySource} 与 {@link #secondarySource}
 *   <li>{@link #fallbackChain} — 其余来源，当前没有 OAID 时使用
 * </ul>
 */
public final class OaidManager {

    public static final OaidManager instance = new OaidManager();

    /**
     * Receives refresh through loadThrottled in scheduleRefresh, together with the canUseOaid
     * check and the privacy cache TTL.
     */
    public final ThrottledValueCache runner = new ThrottledValueCache();
    /**
     * Each flag is set while a chain run is pending. It is cleared by the run's completion
     * callback, by an abandoned stale run, or by a failed submit.
     */
    public final AtomicBoolean appOaidFetching = new AtomicBoolean(false);
    public final AtomicBoolean fallbackOaidFetching = new AtomicBoolean(false);
    /**
     * Writers build a new OaidResult2 from the previous one and swap it in with compare-and-set,
     * retrying on contention, so a concurrent update to another field is not lost. The initial
     * value is three empty strings.
     */
    public final AtomicReference currentIds = new AtomicReference(new OaidResult2("", "", ""));
    public volatile boolean trackingLimited = false;

    public final LocalOaidSource primarySource = new LocalOaidSource();
    public final VendorOaidSource secondarySource = new VendorOaidSource();

    public final OaidSourceChain fullChain;
    public final OaidSourceChain appChain;
    public final OaidSourceChain fallbackChain;

    /**
     * The source instances are shared between chains. fullChain holds all six in order, appChain
     * the first two, and fallbackChain the last four, so getOaid tries primarySource first and
     * backup last.
     */
    public OaidManager() {
        GmsOaidSource gms = new GmsOaidSource();
        SystemOaidSource androidId = new SystemOaidSource();
        CachedOaidSource cached = new CachedOaidSource();
        BackupOaidSource backup = new BackupOaidSource();

        ArrayList full = new ArrayList();
        full.add(primarySource);
        full.add(secondarySource);
        full.add(gms);
        full.add(androidId);
        full.add(cached);
        full.add(backup);
        fullChain = new OaidSourceChain(full);

        ArrayList appList = new ArrayList();
        appList.add(primarySource);
        appList.add(secondarySource);
        appChain = new OaidSourceChain(appList);

        ArrayList fallback = new ArrayList();
        fallback.add(gms);
        fallback.add(androidId);
        fallback.add(cached);
        fallback.add(backup);
        fallbackChain = new OaidSourceChain(fallback);
    }

    public final Boolean refresh(TapAdCustomController controller, Context appContext) {
        // The version is captured before calling into the developer controller, so a privacy
        // change during that call discards its result.
        long gen = PrivacyState.version.get();
        // 优先使用开发者通过 TapAdCustomController.getDevOaid() 提供的 OAID
        if (controller != null) {
            String devOaid = "";
            try {
                devOaid = controller.getDevOaid();
            } catch (Throwable ignored) {
                // getDevOaid 外部调用异常 → 视为无 OAID，流程继续，字段保持 ""
            }
            // 直接覆盖 OaidResult2.oaid 字段，不进入 SourceChain
            if (PrivacyState.isOaidVersionCurrent(gen) && PrivacyState.canUseOaid()) {
                // The cleaned developer value replaces the oaid field whatever it is, while gaid
                // and vendorOaid are kept from the previous triple.
                String cleaned = OaidUtils.clean(devOaid);
                while (true) {
                    OaidResult2 prev = (OaidResult2) currentIds.get();
                    OaidResult2 next = new OaidResult2(cleaned, prev.gaid, prev.vendorOaid);
                    if (currentIds.compareAndSet(prev, next)) {
                        break;
                    }
                }
                // A non-empty developer OAID is encrypted with a key derived from the package name
                // and saved as the device token. The cached OAID is cleared only when encryption
                // returns non-null.
                if (!TextUtils.isEmpty(cleaned)) {
                    TapCache mc = TapCache.getInstance();
                    Context app = AppContextHolder.appContext;
                    if (mc != null && app != null) {
                        String key = SerialCrypto.keyFor(app.getPackageName());
                        String encrypted = SerialCrypto.encrypt(cleaned, key);
                        if ( encrypted != null ) {
                            mc.saveDeviceToken(encrypted);
                            mc.clearOaid();
                        }
                    }
                }
            }
        }

        // A privacy change during the developer step returns FALSE without starting any chain.
        if (!PrivacyState.isOaidVersionCurrent(gen)) {
            return Boolean.FALSE;
        }

        // Cached ids are updated before the fetches start. startFallbackFetch runs last, so its
        // getOaid check already sees a stored developer OAID and skips the fallback chain.
        updateCachedIds();
        startAppFetch(appContext);
        startFallbackFetch(appContext);
        return Boolean.TRUE;
    }

    public final void startAppFetch(Context appContext) {
        // compareAndSet admits one caller while a run is pending. If the runnable cannot be
        // submitted, the flag is cleared so a later call can try again.
        if (PrivacyState.canUseOaid() && appOaidFetching.compareAndSet(false, true)) {
            long gen = PrivacyState.version.get();
            boolean submitted = ThreadUtils.runSafely(() -> {
                fetchAppOaid(gen, appContext);
            });
            if (!submitted) {
                appOaidFetching.set(false);
            }
        }
    }

    /**
     * Only gaid and vendorOaid are replaced; oaid carries over from the previous triple. A null
     * GaidSwitch.gaid is stored as "".
     */
    public final void updateCachedIds() {
        String vendorOaid = secondarySource.getOaid();
        String gaid = GaidSwitch.gaid;
        if (gaid == null) {
            gaid = "";
        }
        OaidResult2 prev;
        OaidResult2 next;
        while (true) {
            prev = (OaidResult2) currentIds.get();
            next = new OaidResult2(prev.oaid, gaid, vendorOaid);
            if (currentIds.compareAndSet(prev, next)) {
                break;
            }
        }
    }

    /**
     * Runs on the background thread. The flag is cleared on each exit path: a stale version, chain
     * completion, or a thrown error.
     */
    public final void fetchAppOaid(long gen, Context appContext) {
        try {
            if (!PrivacyState.isOaidVersionCurrent(gen)) {
                appOaidFetching.set(false);
                return;
            }
            // The completion callback runs once, either after both app sources report or after the
            // chain's 15000 ms timeout. It then copies the vendor OAID into currentIds unless the
            // privacy version changed meanwhile.
            appChain.runAll(appContext, () -> {
                try {
                    if (!PrivacyState.isOaidVersionCurrent(gen)) {
                        return;
                    }
                    updateCachedIds();
                } catch (Throwable ignored) {
                } finally {
                    appOaidFetching.set(false);
                }
            });
        } catch (Throwable ignored) {
            appOaidFetching.set(false);
        }
    }

    public final void scheduleRefresh(TapAdCustomController controller, Context appContext) {
        // Returns without scheduling when the context has no application context.
        Context appCtx = appContext.getApplicationContext();
        if (appCtx == null) {
            return;
        }
        runner.loadThrottled(PrivacyState::canUseOaid, PrivacyState.getCacheTtl(), () -> refresh(controller, appCtx));
    }

    public final String getOaid() {
        if (!PrivacyState.canUseOaid()) {
            return "";
        }

        // A stored developer OAID wins. Otherwise the first non-empty value from the six sources,
        // in fullChain order, is returned.
        String oaid = ((OaidResult2) currentIds.get()).oaid;
        if (!oaid.isEmpty()) {
            return oaid;
        }

        Iterator iterator = fullChain.getters.iterator();
        while (iterator.hasNext()) {
            OaidSource g = (OaidSource) iterator.next();
            String value = g.getOaid();
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /** The GAID held now, "" when OAID use is not allowed. */
    public final String getGaid() {
        return PrivacyState.canUseOaid() ? ((OaidResult2) currentIds.get()).gaid : "";
    }

    /** Starts both fetches with the application context, when there is one. */
    public final void startFetch() {
        Context app = AppContextHolder.appContext;
        if (app != null) {
            startAppFetch(app);
            startFallbackFetch(app);
        }
    }

    /**
     * Updates both the field and GaidSwitch.limitTracking. The static write happens under the
     * GaidSwitch class lock.
     */
    public final void setLimitTracking(boolean limited) {
        this.trackingLimited = limited;
        synchronized (GaidSwitch.class) {
            GaidSwitch.limitTracking = limited;
        }
    }

    public final void startFallbackFetch(Context appContext) {
        // The fallback chain runs only while no OAID is found, because getOaid already consults
        // every source, including the fallback ones.
        if (PrivacyState.canUseOaid() && TextUtils.isEmpty(getOaid())
                && fallbackOaidFetching.compareAndSet(false, true)) {
            long gen = PrivacyState.version.get();
            boolean submitted = ThreadUtils.runSafely(() -> {
                fetchFallbackOaid(gen, appContext);
            });
            if (!submitted) {
                fallbackOaidFetching.set(false);
            }
        }
    }

    public final void fetchFallbackOaid( long gen, Context appContext ){
        try {
            if (!PrivacyState.isOaidVersionCurrent(gen)) {
                fallbackOaidFetching.set(false);
                return;
            }
            // Completion only clears the flag. The fallback sources' values are read later through
            // getOaid rather than copied into currentIds.
            fallbackChain.runAll(appContext, () -> {
                  fallbackOaidFetching.set(false);
            });
        } catch (Throwable ignored) {
            fallbackOaidFetching.set(false);
        }
    }

}
