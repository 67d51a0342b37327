/*
 * Picks one IOAID reader for the device through a chain of RomChecks tests and system properties,
 * then starts its asynchronous doGet with an OaidFetchCallback that caches, stores and returns the
 * id. The tests run in a fixed order and the first match wins, so a device passing several gets
 * the earlier branch's reader. When no reader fits, GaidSwitch.load gives null, supported throws,
 * or the PrivacyState version captured at entry goes stale, the callback receives "". getOaid
 * never starts a fetch; it only reads GaidSwitch.cachedOaid, loading stored state through the app
 * context when that cache is empty.
 */
package com.tapsdk.tapad.internal.oaid.sources;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.internal.oaid.OaidCallback;
import com.tapsdk.tapad.internal.oaid.OaidSource;
import com.tapsdk.tapad.internal.runtime.PrivacyState;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.RomChecks;
import com.tapsdk.tapad.oaid.impl.AsusImpl;
import com.tapsdk.tapad.oaid.impl.FallbackImpl;
import com.tapsdk.tapad.oaid.impl.FreemeImpl;
import com.tapsdk.tapad.oaid.impl.GaidSwitch;
import com.tapsdk.tapad.oaid.impl.GenericImpl;
import com.tapsdk.tapad.oaid.impl.GlobalImpl;
import com.tapsdk.tapad.oaid.impl.HardwareImpl;
import com.tapsdk.tapad.oaid.impl.HmsImpl;
import com.tapsdk.tapad.oaid.impl.HonorImpl;
import com.tapsdk.tapad.oaid.impl.HuaweiImpl;
import com.tapsdk.tapad.oaid.impl.LenovoImpl;
import com.tapsdk.tapad.oaid.impl.OppoImpl;
import com.tapsdk.tapad.oaid.impl.PrimaryImpl;
import com.tapsdk.tapad.oaid.impl.PrizeImpl;
import com.tapsdk.tapad.oaid.impl.SamsungOaidProvider;
import com.tapsdk.tapad.oaid.impl.UiVersionImpl;

public final class VendorOaidSource implements OaidSource {
    /** The name of the last reader whose service the device has, "" before one is found. */
    public volatile String manufacturer = "";

    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public void requestOaid(Context context, OaidCallback callback) {
        long version = PrivacyState.version.get();
        if (!PrivacyState.isOaidVersionCurrent(version)) {
            if (callback != null) {
                callback.onResult("");
            }
            return;
        }
        // The loaded GaidSwitch supplies the storage the callback later writes to; without it the
        // request ends with "".
        GaidSwitch source = GaidSwitch.load(context);
        if (source == null) {
            if (callback != null) {
                callback.onResult("");
            }
            return;
        }
        IOAID matched;
        if (RomChecks.isLegacyHms() || RomChecks.isHmsRom()) {
            matched = new HmsImpl(context);
        } else if (RomChecks.isHuawei()) {
            matched = new HuaweiImpl(context);
        } else if (RomChecks.isHonor()) {
            matched = new HonorImpl(context);
        } else if (RomChecks.isMiui() || RomChecks.isColorOs()
                || !TextUtils.isEmpty(RomChecks.readProperty("ro.miui.ui.version.name", ""))) {
            // A non-empty first property gives false; otherwise a region of CN in any case gives
            // true, and failing that true unless the device model ends in _global. Example: no
            // first property, empty region and model x_global gives false, so matched is null and
            // the reply is "".
            boolean useGlobal;
            if (!TextUtils.isEmpty(RomChecks.readProperty("ro.com.google.gmsversion", ""))) {
                useGlobal = false;
            } else if (RomChecks.readProperty("ro.miui.region", "").equalsIgnoreCase("CN")) {
                useGlobal = true;
            } else {
                useGlobal = !RomChecks.readProperty("ro.product.mod_device", "").endsWith("_global");
            }
            matched = useGlobal ? new GlobalImpl(context) : null;
        } else if (RomChecks.isSamsung()) {
            matched = new SamsungOaidProvider(context);
        } else if (RomChecks.isLenovo()) {
            matched = new LenovoImpl(context);
        } else if (RomChecks.isAsus()) {
            matched = new AsusImpl(context);
        } else {
            matched = null;
            boolean oppoSupported = false;
            // OppoImpl is kept only if supported returns; if it throws, the search below runs and
            // replaces it.
            if (RomChecks.isOppo() && !RomChecks.isVivo()) {
                OppoImpl oppo = new OppoImpl(context);
                matched = oppo;
                try {
                    oppo.supported();
                    oppoSupported = true;
                } catch (Exception ignored) {
                }
            }
            if (!oppoSupported) {
                boolean useGeneric = true;
                // Where isVivo or isOppo holds this block is skipped and useGeneric stays true, so
                // such a device ends with GenericImpl unless OppoImpl was supported.
                if (!RomChecks.isVivo() && !RomChecks.isOppo()) {
                    boolean hasOsBrand = false;
                    try {
                        // Reflection probes for an OS brand; any Throwable, such as a missing
                        // class, leaves hasOsBrand false, and a found brand or either version
                        // property keeps GenericImpl.
                        Class<?> cls = Class.forName("com.huawei.system.BuildEx");
                        Object os = cls.getMethod("getOsBrand").invoke(cls);
                        hasOsBrand = os != null && os.toString().length() > 0;
                    } catch (Throwable ignored) {
                    }
                    if (!hasOsBrand
                            && TextUtils.isEmpty(RomChecks.readProperty("ro.build.version.emui", ""))
                            && TextUtils.isEmpty(RomChecks.readProperty("ro.build.version.magic", ""))) {
                        useGeneric = false;
                        // For these devices PrimaryImpl is used when supported returns, and
                        // FallbackImpl when it throws.
                        if (RomChecks.isZte() || RomChecks.isPixel()) {
                            PrimaryImpl primary = new PrimaryImpl(context);
                            matched = primary;
                            try {
                                primary.supported();
                            } catch (Exception ignored) {
                                matched = new FallbackImpl(context);
                            }
                        } else if (RomChecks.hasHardwareId(context)) {
                            matched = new HardwareImpl(context);
                        } else if (RomChecks.readProperty("ro.odm.manufacturer", "")
                                .equalsIgnoreCase("PRIZE")) {
                            matched = new PrizeImpl(context);
                        } else if (!TextUtils.isEmpty(RomChecks.readProperty("ro.build.freeme.label", ""))) {
                            matched = new FreemeImpl(context);
                        } else if (!TextUtils.isEmpty(RomChecks.readProperty("ro.build.uiversion", ""))) {
                            matched = new UiVersionImpl(context);
                        } else {
                            // No remaining test matched, so the request ends with "".
                            matched = null;
                        }
                    }
                }
                if (useGeneric) {
                    matched = new GenericImpl(context);
                }
            }
        }
        if (matched == null) {
            if (callback != null) {
                callback.onResult("");
            }
            return;
        }
        try {
            // Every chosen reader is checked here once more; a throw is recorded in storage and
            // answered with "".
            matched.supported();
            // Set before the version check, so the name is updated even when the reply turns out
            // to be "".
            manufacturer = matched.getName();
            if (!PrivacyState.isOaidVersionCurrent(version)) {
                if (callback != null) {
                    callback.onResult("");
                }
                return;
            }
            // The captured version is passed as both generation and startTime.
            matched.doGet(new OaidFetchCallback(this, version, version, callback, source));
        } catch (Exception e) {
            source.storage.recordFailure(e.getMessage());
            if (callback != null) {
                callback.onResult("");
            }
        }
    }

    @Override
    public String getOaid() {
        // Fast path from the cache. Otherwise the stored id is loaded and the cache re-read,
        // giving "" if it is still unset.
        String cached = GaidSwitch.cachedOaid;
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        Context context = AppContextHolder.appContext;
        if (context != null) {
            // Called for its effect on cachedOaid; the returned object is not needed here.
            GaidSwitch.load(context);
            cached = GaidSwitch.cachedOaid;
        }
        return cached != null ? cached : "";
    }
}
