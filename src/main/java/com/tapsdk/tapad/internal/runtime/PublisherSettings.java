/*
 * Stores a signed publisher settings bundle through DirichletRuntime and forwards the stored
 * snapshot to the core module. installBundleAndSync is synchronized and turns null arguments into
 * empty strings. After a successful store it pushes at once if core is ready, or queues the push
 * until it is. readSettingsJson falls back to an empty object on any error.
 */
package com.tapsdk.tapad.internal.runtime;

import org.json.JSONObject;

public abstract class PublisherSettings {

    public static synchronized boolean installBundleAndSync(
        String bundleJson, String signature) {
        boolean ok;
        try {
            ok = DirichletRuntime.putPublisherSetting(
                bundleJson == null ? "" : bundleJson,
                signature == null ? "" : signature);
        } catch (Throwable e) {
            // Any Throwable from storing counts as a failure and skips the push.
            return false;
        }
        if (!ok) return false;

        DirichletRuntime runtime = DirichletRuntime.getInstance();
        if (runtime.isCoreReady()) {
            pushSettingsToCore();
        } else {
            runtime.runWhenReady(PublisherSettings::pushSettingsToCore);
        }
        return true;
    }

    public static JSONObject readSettingsJson() {
        try {
            String json = DirichletRuntime.getPublisherSettingsSnapshot();
            return new JSONObject(json == null ? "{}" : json);
        } catch (Throwable e) {
            return new JSONObject();
        }
    }

    /**
     * Returns without effect when core isn't cached or lacks the replace export; errors from the
     * invoke are swallowed.
     */
    public static void pushSettingsToCore() {
        try {
            WasmModule core = DirichletRuntime.getInstance().getCachedModule("core");
            if (core == null
                || !core.hasExport("adn_publisher_settings_replace_v1")) return;
            core.invoke("adn_publisher_settings_replace_v1",
                readSettingsJson().toString());
        } catch (Throwable ignored) {
        }
    }
}
