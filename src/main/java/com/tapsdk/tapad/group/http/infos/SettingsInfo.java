/*
 * Collects system settings, locale details and an emulator guess into one lazily created shared
 * instance, exposed as a tracking map or a DirichletSdk.SettingInfo message. The constructor fills
 * fields from the shared-preferences cache, then hands initSettingsInfo to
 * ThreadManager.syncExecute, which reads live values and writes them back to the cache. The cache
 * file is the same one ExtraInfo uses, with keys prefixed "settingsInfo_". Settings reads fall
 * back to a default instead of throwing, so missing or restricted settings appear as false or
 * empty strings.
 */
package com.tapsdk.tapad.group.http.infos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tapsdk.tapad.group.config.ThreadManager;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.internal.AppContextHolder;

import java.util.Locale;
import java.util.Map;

public class SettingsInfo {
    private static final String SP_NAME = "dirichlet_device_http_infos_cache";
    private static volatile SettingsInfo settingsInfo;
    String deviceNickName = "";
    String defaultInputMethod = "";
    boolean accessibilityEnabled;
    boolean touchExplorationEnabled;
    boolean developmentSettingsEnabled;
    boolean dataRoaming;
    boolean usbDebug;
    boolean airplaneMode;
    String localeIso3Language = "";
    String localeIso3Country = "";
    String bluetoothName = "";
    String localeDisplayLanguage = "";
    boolean isSimulator;

    /**
     * Returns def when the key is absent or the lookup throws.
     */
    public int getSettingsGlobalInt(String key, int def) {
        try {
            return Settings.Global.getInt(AppContextHolder.appContext.getContentResolver(), key, def);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * A null setting becomes "", so the fields and cache never hold null from this path.
     */
    public String getSettingsGlobalString(String key) {
        try {
            String value = Settings.Global.getString(AppContextHolder.appContext.getContentResolver(), key);
            return value != null ? value : "";
        } catch (Exception e) {
            return "";
        }
    }

    public int getSettingsSecureInt(String key, int def) {
        try {
            return Settings.Secure.getInt(AppContextHolder.appContext.getContentResolver(), key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public String getSettingsSecureString(String key) {
        try {
            String value = Settings.Secure.getString(AppContextHolder.appContext.getContentResolver(), key);
            return value != null ? value : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The live read replaces almost every cached field even on failure, since the helpers return
     * defaults; only the locale ISO3 fields keep cached values if their lookup throws.
     */
    private SettingsInfo() {
        loadFromCache();
        ThreadManager.syncExecute(this::initSettingsInfo);
    }

    private void initSettingsInfo() {
        deviceNickName = getSettingsGlobalString(Settings.Global.DEVICE_NAME);
        defaultInputMethod = getSettingsSecureString(Settings.Secure.DEFAULT_INPUT_METHOD);
        // Each flag is true only when the setting is exactly 1; a missing setting reads as 0 and
        // so false.
        accessibilityEnabled = getSettingsSecureInt(Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
        touchExplorationEnabled = getSettingsSecureInt(Settings.Secure.TOUCH_EXPLORATION_ENABLED, 0) == 1;
        developmentSettingsEnabled = getSettingsGlobalInt(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
        dataRoaming = getSettingsGlobalInt(Settings.Global.DATA_ROAMING, 0) == 1;
        usbDebug = getSettingsGlobalInt(Settings.Global.ADB_ENABLED, 0) == 1;
        airplaneMode = getSettingsGlobalInt(Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
        // Read by literal key from the Secure table.
        bluetoothName = getSettingsSecureString("bluetooth_name");
        // getISO3Language throws MissingResourceException when no three-letter code exists; the
        // country line is then skipped and both fields keep their cached values.
        try {
            localeIso3Language = AppContextHolder.appContext.getResources().getConfiguration().locale.getISO3Language();
            localeIso3Country = AppContextHolder.appContext.getResources().getConfiguration().locale.getISO3Country();
        } catch (Exception e) {
        }
        // Uses the JVM default locale rather than the resource configuration locale, and names the
        // language in that locale, for example "English".
        localeDisplayLanguage = Locale.getDefault().getDisplayLanguage();
        // saveToCache comes after every field is set so the cache holds one complete snapshot.
        isSimulator = isSimulator(AppContextHolder.appContext);
        saveToCache();
    }

    /**
     * Returns true when any Build heuristic matches, the network operator name equals "android",
     * or no activity can handle a dial intent; any exception, such as a null TelephonyManager,
     * gives false.
     */
    private static boolean isSimulator(Context context) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("tel:123456"));
            intent.setAction(Intent.ACTION_DIAL);
            // A device with no activity for a dial intent makes this false, and that alone counts
            // as a simulator in the result below.
            boolean notSimulator = intent.resolveActivity(context.getPackageManager()) != null;
            // This prefix check is case-sensitive, while the next two fingerprint checks compare
            // in lower case.
            boolean qemuKernel = Build.FINGERPRINT.startsWith("generic");
            boolean vbox = Build.FINGERPRINT.toLowerCase().contains("vbox");
            boolean testKey = Build.FINGERPRINT.toLowerCase().contains("test-keys");
            boolean googleSdk = Build.MODEL.contains("google_sdk");
            boolean emulatorModel = Build.MODEL.contains("Emulator");
            boolean simulator = Build.MODEL.contains("MuMu");
            boolean android = Build.MODEL.contains("virtual");
            boolean emulator = Build.SERIAL.equalsIgnoreCase("android");
            boolean genymotion = Build.MANUFACTURER.contains("Genymotion");
            // Both brand and device must start with "generic" for this check to match.
            boolean genymotion2 = Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic");
            boolean google = "google_sdk".equals(Build.PRODUCT);
            // the operator name is only queried when no other check matched
            return qemuKernel
                    || vbox
                    || testKey
                    || googleSdk
                    || emulatorModel
                    || simulator
                    || android
                    || emulator
                    || genymotion
                    || genymotion2
                    || google
                    || ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().equalsIgnoreCase("android")
                    || !notSimulator;
        } catch (Exception e) {
            return false;
        }
    }

    private void loadFromCache() {
        try {
            SharedPreferences sp = AppContextHolder.appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            deviceNickName = sp.getString("settingsInfo_deviceNickName", "");
            defaultInputMethod = sp.getString("settingsInfo_defaultInputMethod", "");
            accessibilityEnabled = sp.getBoolean("settingsInfo_accessibilityEnabled", false);
            touchExplorationEnabled = sp.getBoolean("settingsInfo_touchExplorationEnabled", false);
            developmentSettingsEnabled = sp.getBoolean("settingsInfo_developmentSettingsEnabled", false);
            dataRoaming = sp.getBoolean("settingsInfo_dataRoaming", false);
            usbDebug = sp.getBoolean("settingsInfo_usbDebug", false);
            airplaneMode = sp.getBoolean("settingsInfo_airplaneMode", false);
            localeIso3Language = sp.getString("settingsInfo_localeIso3Language", "");
            localeIso3Country = sp.getString("settingsInfo_localeIso3Country", "");
            bluetoothName = sp.getString("settingsInfo_bluetoothName", "");
            localeDisplayLanguage = sp.getString("settingsInfo_localeDisplayLanguage", "");
            isSimulator = sp.getBoolean("settingsInfo_isSimulator", false);
        } catch (Exception e) {
        }
    }

    /**
     * Only the first call runs the constructor and its settings read; later calls return the same
     * object.
     */
    public static synchronized SettingsInfo newInstance() {
        if (settingsInfo == null) {
            synchronized (SettingsInfo.class) {
                if (settingsInfo == null) {
                    settingsInfo = new SettingsInfo();
                }
            }
        }
        return settingsInfo;
    }

    /**
     * Writes all thirteen fields; apply queues the disk write without waiting for it.
     */
    private void saveToCache() {
        try {
            SharedPreferences.Editor editor = AppContextHolder.appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString("settingsInfo_deviceNickName", deviceNickName);
            editor.putString("settingsInfo_defaultInputMethod", defaultInputMethod);
            editor.putBoolean("settingsInfo_accessibilityEnabled", accessibilityEnabled);
            editor.putBoolean("settingsInfo_touchExplorationEnabled", touchExplorationEnabled);
            editor.putBoolean("settingsInfo_developmentSettingsEnabled", developmentSettingsEnabled);
            editor.putBoolean("settingsInfo_dataRoaming", dataRoaming);
            editor.putBoolean("settingsInfo_usbDebug", usbDebug);
            editor.putBoolean("settingsInfo_airplaneMode", airplaneMode);
            editor.putString("settingsInfo_localeIso3Language", localeIso3Language);
            editor.putString("settingsInfo_localeIso3Country", localeIso3Country);
            editor.putString("settingsInfo_bluetoothName", bluetoothName);
            editor.putString("settingsInfo_localeDisplayLanguage", localeDisplayLanguage);
            editor.putBoolean("settingsInfo_isSimulator", isSimulator);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Adds thirteen snake_case entries to the caller's map, replacing existing values under the
     * same keys.
     */
    public void recordTrackingInitMap(Map<String, Object> m) {
        m.put("device_nick_name", deviceNickName);
        m.put("default_input_method", defaultInputMethod);
        m.put("accessibility_enabled", accessibilityEnabled);
        m.put("touch_exploration_enabled", touchExplorationEnabled);
        m.put("development_settings_enabled", developmentSettingsEnabled);
        m.put("data_roaming", dataRoaming);
        m.put("usb_debug", usbDebug);
        m.put("airplane_mode", airplaneMode);
        m.put("locale_iso3_language", localeIso3Language);
        m.put("locale_iso3_country", localeIso3Country);
        m.put("bluetooth_name", bluetoothName);
        m.put("locale_display_language", localeDisplayLanguage);
        m.put("is_simulator", isSimulator);
    }

    /**
     * deviceNickName is left out of the message, and elapsed realtime is read fresh on each call
     * rather than cached; null strings become "".
     */
    public DirichletSdk.SettingInfo toProto() {
        return DirichletSdk.SettingInfo.newBuilder()
                .setDefaultInputMethod(defaultInputMethod != null ? defaultInputMethod : "")
                .setLocalIso3Language(localeIso3Language != null ? localeIso3Language : "")
                .setDevelopmentSettingsEnabled(developmentSettingsEnabled)
                .setUseDebug(usbDebug)
                .setElapeseRealTime(SystemClock.elapsedRealtime())
                .setAirplaneMode(airplaneMode)
                .setLocalIso3Country(localeIso3Country != null ? localeIso3Country : "")
                .setTouchExplorationEnabled(touchExplorationEnabled)
                .setBluetoothName(bluetoothName != null ? bluetoothName : "")
                .setLocaleDisplayLanguage(localeDisplayLanguage != null ? localeDisplayLanguage : "")
                .setIsSimulator(isSimulator)
                .setDataRoaming(dataRoaming)
                .setAccessibilityEnabled(accessibilityEnabled)
                .build();
    }
}
