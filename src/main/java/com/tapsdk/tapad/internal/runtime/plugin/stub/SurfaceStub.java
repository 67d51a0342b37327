/*
 * Turns a JSON config into a ModuleSlot in the runtime's surface registry, and later shows that
 * slot either inside an inline host or in one of four stub activities. create() must run before
 * attach(), because attach() looks the slot up by the same surface key and reads its settings to
 * choose the activity. The registry held by the DirichletRuntime singleton is the only state the
 * two calls share. The four activity class names are the only activities attach() can start.
 */
package com.tapsdk.tapad.internal.runtime.plugin.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.ModuleSlot;
import com.tapsdk.tapad.internal.runtime.VoidCallback;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates the core's render surfaces and puts them on screen.
 * <p>
 * create() registers a {@link ModuleSlot} in the runtime's surface registry under the surface key
 * (its id and key). The key is the instance id the ad surface was registered under, so it is the
 * slot's group as well. The config is a JSON object; nothing else names its keys, so they carry the
 * names of the {@link StubEventSink} fields they fill, all optional:
 * <ul>
 * <li>"renderMode" (string, default "ad_render"): the slot name, read by BaseAdActivity as its
 * render mode ("ad_render", "ad_render_interstitial", ...);</li>
 * <li>"backgroundColor" ("#RRGGBB" / "#AARRGGBB" or an int, default opaque black);</li>
 * <li>"fullscreen", "immersive", "keepScreenOn" (booleans, default false);</li>
 * <li>"statusStyle", "navStyle", "windowStyle", "webViewTheme" (ints, default 0);</li>
 * <li>"orientationHint" (string containing "LANDSCAPE" or "PORTRAIT", default none).</li>
 * </ul>
 * attach() binds the slot to the inline host a positive container id names (InlineHostRegistry),
 * or else starts the ad activity with the "surface_id" and "instance_id" extras: the landscape one
 * when the hint (or, without one, the current configuration) is landscape, the translucent variant
 * when the background color is not opaque.
 */
public final class SurfaceStub {

    /**
     * These are full class names passed to Intent.setClassName, so each must match an activity
     * declared for the app; attach() picks one by orientation and translucency.
     */
    static final String LANDSCAPE = "com.tapsdk.tapad.internal.runtime.plugin.stub.LandscapeActivity";
    static final String LANDSCAPE_TRANSLUCENT = "com.tapsdk.tapad.internal.runtime.plugin.stub.LandscapeTranslucentActivity";
    static final String PORTRAIT = "com.tapsdk.tapad.internal.runtime.plugin.stub.PortraitActivity";
    static final String PORTRAIT_TRANSLUCENT = "com.tapsdk.tapad.internal.runtime.plugin.stub.PortraitTranslucentActivity";

    private SurfaceStub() {
    }

    /**
     * Returns 0 once the slot is registered, -3 when a slot already holds the key.
     */
    public static int create(Context context, int surfaceKey, WasmModule module, Object host,
                             BannerPlugin plugin, String config) throws JSONException {
        // A null or empty config parses as an empty object, so every setting takes its default.
        // Malformed JSON throws JSONException to the caller before any slot is registered.
        JSONObject json = TextUtils.isEmpty(config) ? new JSONObject() : new JSONObject(config);
        StubEventSink settings = new StubEventSink();
        // readColor accepts either a number or a colour string. A present but unparsable string
        // makes Color.parseColor throw IllegalArgumentException, which also stops create() before
        // registration.
        settings.backgroundColor = readColor(json.opt("backgroundColor"));
        settings.fullscreen = json.optBoolean("fullscreen", false);
        settings.immersive = json.optBoolean("immersive", false);
        settings.keepScreenOn = json.optBoolean("keepScreenOn", false);
        settings.statusStyle = json.optInt("statusStyle", 0);
        settings.navStyle = json.optInt("navStyle", 0);
        settings.windowStyle = json.optInt("windowStyle", 0);
        settings.webViewTheme = json.optInt("webViewTheme", 0);
        String hint = json.optString("orientationHint", "");
        // An empty hint is stored as null; attach() treats null and empty alike and then falls
        // back to the current configuration.
        settings.orientationHint = hint.isEmpty() ? null : hint;
        String name = json.optString("renderMode", "ad_render");

        // surfaceKey is passed for three of the constructor's arguments; attach() later sends
        // slot.groupId as the instance_id extra.
        ModuleSlot slot = new ModuleSlot(surfaceKey, surfaceKey, module, surfaceKey, name, settings, plugin);
        // A host that is not a VoidCallback is ignored, and slot.handle is not set here.
        if (host instanceof VoidCallback) {
            slot.handle = (VoidCallback) host;
        }
        return DirichletRuntime.getInstance().surfaceRegistry.registerSlot(slot) ? 0 : -3;
    }

    public static boolean isActivityUsable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Returns false when no open slot holds the key, the container id names no live inline host,
     * or that host refuses the slot.
     */
    public static boolean attach(Context context, int surfaceKey, int containerId) {
        // Only an open slot counts, so a key that create() never registered returns false without
        // starting anything.
        ModuleSlot slot = DirichletRuntime.getInstance().surfaceRegistry.findOpenSlot(surfaceKey);
        if (slot == null) {
            return false;
        }
        // A positive container id always takes the inline path. The result is the host's answer,
        // and no activity is started even when no host is registered under that id.
        if (containerId > 0) {
            InlineSplashHost inline = InlineHostRegistry.get(containerId);
            return inline != null && inline.attach(surfaceKey);
        }
        // A slot with no stubHandler falls back to a fresh StubEventSink, whose own defaults then
        // decide orientation and translucency.
        StubEventSink settings = slot.stubHandler != null ? slot.stubHandler : new StubEventSink();
        // A present hint wins and is matched case-insensitively: "sensorLandscape" upper-cases to
        // contain LANDSCAPE, while "PORTRAIT" or any other text selects portrait. Only without a
        // hint does the device orientation decide.
        boolean landscape = !TextUtils.isEmpty(settings.orientationHint)
                ? settings.orientationHint.toUpperCase(java.util.Locale.US).contains("LANDSCAPE")
                : context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Any alpha below 255 picks a translucent activity. #80000000 has alpha 128 and goes
        // translucent, while #FF000000 and readColor's black default stay opaque.
        boolean translucent = Color.alpha(settings.backgroundColor) < 0xFF;
        String target = landscape ? (translucent ? LANDSCAPE_TRANSLUCENT : LANDSCAPE)
                : (translucent ? PORTRAIT_TRANSLUCENT : PORTRAIT);
        Intent intent = new Intent().setClassName(context, target);
        intent.putExtra("surface_id", surfaceKey);
        intent.putExtra("instance_id", slot.groupId);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // true only means the intent was handed to startActivity.
        return true;
    }

    /**
     * Numbers are taken as raw ARGB ints, so a JSON 16777215 (0xFFFFFF) has alpha 0 and makes the
     * surface translucent. Strings go through Color.parseColor. Missing values, JSON null and
     * empty strings all give opaque black.
     */
    private static int readColor(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            return Color.parseColor((String) value);
        }
        return Color.BLACK;
    }
}
