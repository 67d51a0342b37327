/*
 * Holds the settings one ad network is configured with. A nested builder collects identifiers,
 * permission-style flags and numeric options, and build copies them into a new MediaConfig. It
 * then derives the only two computed fields, data and the personalized-ad switch, through
 * applyMediaGlobalSettings, which always starts from the original baseData so it can be rerun
 * later. Getters return fields directly, except isPersonalServerAd, which combines two flags.
 * toMap exports most settings as a snake_case map, but first checks the call stack and returns an
 * empty map unless its caller is inside the SDK's own package.
 */
package com.tapsdk.tapad.group.config;

import android.support.annotation.Keep;

import com.tapsdk.tapad.MessageFormatter;
import com.tapsdk.tapad.MediaGlobalSettings;
import com.tapsdk.tapad.PersonalizedAdChecker;
import com.tapsdk.tapad.StringHashes;
import com.tapsdk.tapad.group.AdNetworkType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Keep
public class MediaConfig {

    AdNetworkType type;

    String mediaId;

    String mediaName;

    String mediaKey;

    String tapClientId;

    /**
     * Value given to withBaseData, kept unchanged so every applyMediaGlobalSettings call resolves
     * from the same input rather than from an earlier resolved data.
     */
    String baseData;

    /**
     * Effective data: equal to baseData unless non-null settings resolve it to something else. It
     * is volatile because applyMediaGlobalSettings can replace it after build while other threads
     * read it through getData.
     */
    volatile String data;

    /**
     * Each numeric and boolean default here matches its counterpart in MediaConfigBuilder. The
     * string fields differ, being null here but "" in the builder, and build overwrites all of
     * them.
     */
    boolean isCanUsePhoneState = true;

    boolean isCanUseWifiState = true;

    boolean isCanUseWriteExternal = true;

    boolean isCanGetInstallList = true;

    boolean isDebug = false;

    boolean isCanUseAndroidId = true;

    boolean isCanUseLocation = true;

    boolean enableShake = true;

    boolean isCanUseRecordAudio = true;

    boolean isAllowShowNotify = true;

    boolean isCanUsePhoneMacAddress = true;

    /**
     * Raw builder flag. The getter ANDs it with isPersonalizedAdEnabled, so it never reads true
     * while the derived switch is off.
     */
    boolean isPersonalServerAd = true;

    /**
     * Derived, not set by the builder: applyMediaGlobalSettings computes it from the settings or,
     * when there are none, from PersonalizedAdChecker applied to the hash of baseData.
     */
    volatile boolean isPersonalizedAdEnabled = true;

    boolean isAdxServerAd = true;

    boolean isCanListeningInstall = true;

    int theme = 0;

    int directDownloadNetworkType = 4;

    boolean isSupportMultiProcess = false;

    boolean isPreLoad = true;

    boolean isSoate = true;

    long channel = 999;

    boolean isSdkVersionNoLimited = false;

    /**
     * Null when the builder was given none; replaced on each applyMediaGlobalSettings call and
     * read by getMediaGlobalSettings.
     */
    private MediaGlobalSettings mediaGlobalSettings;

    private static final String TAPAD_PACKAGE_PREFIX = "com.tapsdk.tapad";

    /**
     * Stores the settings and recomputes data and isPersonalizedAdEnabled from baseData. With null
     * settings, data falls back to baseData unchanged; otherwise both values come from the
     * settings object given baseData. Because both branches read baseData, it must already be
     * assigned; a later call replaces the earlier results rather than layering on them.
     */
    public void applyMediaGlobalSettings(MediaGlobalSettings settings) {
        this.mediaGlobalSettings = settings;
        if (settings == null) {
            this.data = baseData;
            this.isPersonalizedAdEnabled = PersonalizedAdChecker.isEnabled(
                    StringHashes.hash(baseData));
        } else {
            this.data = settings.resolveData(baseData);
            this.isPersonalizedAdEnabled = settings.isPersonalizedAdEnabled(baseData);
        }
    }

    public long getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    public int getDirectDownloadNetworkType() {
        return directDownloadNetworkType;
    }

    /**
     * Returns an empty immutable map instead of null when no settings are attached, so callers can
     * iterate without a null check.
     */
    public Map<String, String> getMediaGlobalSettings() {
        if (mediaGlobalSettings == null) {
            return Collections.emptyMap();
        }
        return mediaGlobalSettings.asMap();
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getTapClientId() {
        return tapClientId;
    }

    public int getTheme() {
        return theme;
    }

    public AdNetworkType getType() {
        return type;
    }

    public boolean isAdxServerAd() {
        return isAdxServerAd;
    }

    public boolean isAllowShowNotify() {
        return isAllowShowNotify;
    }

    public boolean isCanGetInstallList() {
        return isCanGetInstallList;
    }

    public boolean isCanListeningInstall() {
        return isCanListeningInstall;
    }

    public boolean isCanUseAndroidId() {
        return isCanUseAndroidId;
    }

    public boolean isCanUseLocation() {
        return isCanUseLocation;
    }

    public boolean isCanUsePhoneMacAddress() {
        return isCanUsePhoneMacAddress;
    }

    public boolean isCanUsePhoneState() {
        return isCanUsePhoneState;
    }

    public boolean isCanUseRecordAudio() {
        return isCanUseRecordAudio;
    }

    public boolean isCanUseWifiState() {
        return isCanUseWifiState;
    }

    public boolean isCanUseWriteExternal() {
        return isCanUseWriteExternal;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isEnableShake() {
        return enableShake;
    }

    /**
     * True only when both the derived switch and the builder flag are true. For example,
     * withIsPersonalServerAd(true) combined with settings that disable personalization gives
     * false.
     */
    public boolean isPersonalServerAd() {
        return isPersonalizedAdEnabled && isPersonalServerAd;
    }

    public boolean isPersonalizedAdEnabled() {
        return isPersonalizedAdEnabled;
    }

    public boolean isPreLoad() {
        return isPreLoad;
    }

    public boolean isSdkVersionNoLimited() {
        return isSdkVersionNoLimited;
    }

    public boolean isSoate() {
        return isSoate;
    }

    public boolean isSupportMultiProcess() {
        return isSupportMultiProcess;
    }

    /**
     * Any exception from the caller check, including its SecurityException, yields an empty map
     * instead of propagating. Not every field gets a key: tapClientId, the data strings,
     * isCanUsePhoneMacAddress, isPersonalServerAd, isAdxServerAd, isCanListeningInstall and
     * isSdkVersionNoLimited are left out.
     */
    public Map<String, Object> toMap() {
        try {
            enforceTapadCaller("MediaConfig.toMap");
        } catch (Exception ignored) {
            return Collections.emptyMap();
        }

        Map<String, Object> params = new HashMap<>();
        // A null type is exported as -1. The builder defaults type to AD_UNKOWN, so null only
        // appears if withType(null) was used.
        params.put("network_type", null != type ? type.getValue() : -1);
        // "media_id" is the SDK session's media id, not this config's. This config's own
        // mediaId is exported as "network_media_id".
        params.put("media_id", com.tapsdk.tapad.internal.observability.FactReporter.defaultMediaId);
        params.put("media_name", mediaName);
        params.put("media_key", mediaKey);
        params.put("channel", channel);
        params.put("network_media_id", mediaId);
        params.put("direct_download_network_type", directDownloadNetworkType);
        params.put("is_allow_show_notify", isAllowShowNotify);
        params.put("is_can_use_phone_state", isCanUsePhoneState);
        params.put("is_can_use_wifi_state", isCanUseWifiState);
        params.put("is_can_use_write_external", isCanUseWriteExternal);
        params.put("is_can_get_install_list", isCanGetInstallList);
        params.put("is_debug", isDebug);
        params.put("is_can_use_android_id", isCanUseAndroidId);
        params.put("is_can_use_location", isCanUseLocation);
        params.put("is_can_use_record_audio", isCanUseRecordAudio);
        params.put("enable_shake", enableShake);
        params.put("theme", theme);
        params.put("is_support_multi_process", isSupportMultiProcess);
        params.put("is_preload", isPreLoad);
        params.put("is_soate", isSoate);
        // The derived switch is exported, not the raw isPersonalServerAd flag.
        params.put("is_personalized_ad_enabled", isPersonalizedAdEnabled);
        return params;
    }

    // The first caller outside the JDK/framework and this class must belong to the SDK package.
    private static void enforceTapadCaller(String apiName) {
        // Frames run from the innermost call outward, so the scan first meets the stack-capturing
        // frames and this class's own methods before reaching whoever called toMap. Those frames,
        // and classes under the listed framework prefixes, are skipped.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            if (className.equals(Thread.class.getName())) {
                continue;
            }
            if (className.equals(MediaConfig.class.getName())) {
                continue;
            }
            if (className.startsWith("java.")
                    || className.startsWith("android.")
                    || className.startsWith("javax.")
                    || className.startsWith("kotlin.")
                    || className.startsWith("dalvik.")
                    || className.startsWith("sun.")) {
                continue;
            }
            // The first frame that survives the skips decides the outcome: a class under the SDK
            // prefix passes, and anything else breaks out to the throw. For example, an app class
            // calling toMap directly is the first survivor and triggers a SecurityException.
            if (className.startsWith(TAPAD_PACKAGE_PREFIX)) {
                return;
            }
            break;
        }
        // Also reached when every frame was skipped, so a stack made only of framework frames and
        // this class's frames fails the check.
        throw new SecurityException(MessageFormatter.concat(apiName,
                " can only be called from package " + TAPAD_PACKAGE_PREFIX));
    }

    /**
     * Chainable setters fill private copies of each field, and build transfers them into a new
     * MediaConfig. Strings default to "" and type to AD_UNKOWN, so an unset identifier is empty
     * rather than null unless a setter is passed null.
     */
    public static final class MediaConfigBuilder {

        private AdNetworkType type = AdNetworkType.AD_UNKOWN;
        private String mediaId = "";
        private String mediaName = "";
        private String mediaKey = "";
        private String tapClientId = "";
        /**
         * Holds the withBaseData value; build copies it into both baseData and data.
         */
        private String data = "";

        private boolean isCanUsePhoneState = true;
        private boolean isCanUseWifiState = true;
        private boolean isCanUseWriteExternal = true;
        private boolean isCanGetInstallList = true;
        private boolean isDebug = false;
        private boolean isCanUseAndroidId = true;
        private boolean enableShake = true;
        private boolean isCanUseRecordAudio = true;
        private boolean isAllowShowNotify = true;
        private int theme = 0;
        private int directDownloadNetworkType = 4;
        private boolean isSupportMultiProcess = false;
        private boolean isCanUseLocation = true;
        private boolean isSoate = true;
        private long channel = 999;

        private boolean isPreLoad = true;

        private boolean isSdkVersionNoLimited = false;

        private boolean isCanUsePhoneMacAddress = true;

        private boolean isPersonalServerAd = true;

        private boolean isAdxServerAd = true;

        private boolean isCanListeningInstall = true;

        /**
         * Null unless withMediaGlobalSettings is called; build passes it on unchanged, and null
         * selects the baseData fallback path.
         */
        private MediaGlobalSettings mediaGlobalSettings;

        public MediaConfigBuilder withBaseData(String baseData) {
            this.data = baseData;
            return this;
        }

        public MediaConfigBuilder withType(AdNetworkType type) {
            this.type = type;
            return this;
        }

        public MediaConfigBuilder withMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public MediaConfigBuilder withMediaName(String mediaName) {
            this.mediaName = mediaName;
            return this;
        }

        public MediaConfigBuilder withMediaKey(String mediaKey) {
            this.mediaKey = mediaKey;
            return this;
        }

        public MediaConfigBuilder withTapClientId(String tapClientId) {
            this.tapClientId = tapClientId;
            return this;
        }

        public MediaConfigBuilder withIsDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public MediaConfigBuilder withIsCanUsePhoneState(boolean enable) {
            this.isCanUsePhoneState = enable;
            return this;
        }

        public MediaConfigBuilder withIsCanUseWifiState(boolean enable) {
            this.isCanUseWifiState = enable;
            return this;
        }

        public MediaConfigBuilder withIsCanUseWriteExternal(boolean enable) {
            this.isCanUseWriteExternal = enable;
            return this;
        }

        public MediaConfigBuilder withIsCanGetInstallList(boolean enable) {
            this.isCanGetInstallList = enable;
            return this;
        }

        public MediaConfigBuilder withIsCanUseAndroidId(boolean enable) {
            this.isCanUseAndroidId = enable;
            return this;
        }

        public MediaConfigBuilder withEnableShake(boolean enable) {
            this.enableShake = enable;
            return this;
        }

        public MediaConfigBuilder withIsCanUseRecordAudio(boolean enable) {
            this.isCanUseRecordAudio = enable;
            return this;
        }

        public MediaConfigBuilder withIsAllowShowNotify(boolean enable) {
            this.isAllowShowNotify = enable;
            return this;
        }

        public MediaConfigBuilder withTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public MediaConfigBuilder withDirectDownloadNetworkType(int directDownloadNetwork) {
            this.directDownloadNetworkType = directDownloadNetwork;
            return this;
        }

        public MediaConfigBuilder withIsSupportMultiProcess(boolean support) {
            this.isSupportMultiProcess = support;
            return this;
        }

        public MediaConfigBuilder withIsCanUseLocation(boolean enable) {
            this.isCanUseLocation = enable;
            return this;
        }

        public MediaConfigBuilder withIsSoate(boolean enable) {
            this.isSoate = enable;
            return this;
        }

        public MediaConfigBuilder withChannel(long channel) {
            this.channel = channel;
            return this;
        }

        public MediaConfigBuilder withIsPreLoad(boolean enable) {
            this.isPreLoad = enable;
            return this;
        }

        public MediaConfigBuilder withIsSdkVersionNoLimited(boolean enable) {
            this.isSdkVersionNoLimited = enable;
            return this;
        }

        public MediaConfigBuilder withIsCanUsePhoneMacAddress(boolean enable) {
            this.isCanUsePhoneMacAddress = enable;
            return this;
        }

        public MediaConfigBuilder withIsPersonalServerAd(boolean is) {
            this.isPersonalServerAd = is;
            return this;
        }

        public MediaConfigBuilder withIsAdxServerAd(boolean is) {
            this.isAdxServerAd = is;
            return this;
        }

        public MediaConfigBuilder withIsCanListeningInstall(boolean enable) {
            this.isCanListeningInstall = enable;
            return this;
        }

        public MediaConfigBuilder withMediaGlobalSettings(MediaGlobalSettings settings) {
            this.mediaGlobalSettings = settings;
            return this;
        }

        /**
         * Each call creates a fresh MediaConfig, so one builder can produce several configs, all
         * sharing the same MediaGlobalSettings reference.
         */
        public MediaConfig build() {
            MediaConfig mediaConfig = new MediaConfig();

            mediaConfig.mediaId = this.mediaId;
            mediaConfig.isCanUseRecordAudio = this.isCanUseRecordAudio;
            mediaConfig.directDownloadNetworkType = this.directDownloadNetworkType;
            mediaConfig.type = this.type;
            mediaConfig.isCanUseWifiState = this.isCanUseWifiState;
            mediaConfig.theme = this.theme;
            mediaConfig.enableShake = this.enableShake;
            mediaConfig.isDebug = this.isDebug;
            mediaConfig.isSupportMultiProcess = this.isSupportMultiProcess;
            mediaConfig.isCanGetInstallList = this.isCanGetInstallList;
            mediaConfig.isCanUseAndroidId = this.isCanUseAndroidId;
            mediaConfig.isAllowShowNotify = this.isAllowShowNotify;

            mediaConfig.mediaName = this.mediaName;
            mediaConfig.mediaKey = this.mediaKey;
            mediaConfig.tapClientId = this.tapClientId;
            mediaConfig.baseData = this.data;
            mediaConfig.data = this.data;

            mediaConfig.isCanUsePhoneState = this.isCanUsePhoneState;
            mediaConfig.isCanUseWriteExternal = this.isCanUseWriteExternal;
            mediaConfig.isCanUseLocation = this.isCanUseLocation;

            mediaConfig.channel = channel;
            mediaConfig.isPreLoad = isPreLoad;
            mediaConfig.isSoate = isSoate;
            mediaConfig.isSdkVersionNoLimited = isSdkVersionNoLimited;
            mediaConfig.isCanUsePhoneMacAddress = isCanUsePhoneMacAddress;

            mediaConfig.isPersonalServerAd = isPersonalServerAd;
            mediaConfig.isAdxServerAd = isAdxServerAd;
            mediaConfig.isCanListeningInstall = isCanListeningInstall;
            // Must stay after the baseData assignment above, because it reads baseData and may
            // overwrite the data value copied there.
            mediaConfig.applyMediaGlobalSettings(mediaGlobalSettings);

            return mediaConfig;
        }
    }
}
