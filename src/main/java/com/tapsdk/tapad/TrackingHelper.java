/*
 * Fills the tracking maps of a native splash ad. createAdParams starts from the ad's extra info
 * and adds timings and view size, while buildNativeSplashParams turns the creative into string
 * values. The put helpers add view, click and shake fields to a map the caller already holds, and
 * later puts of the same key overwrite earlier ones. Both builders return an empty map for a null
 * ad, and nonNull keeps null strings out of the creative map.
 */
package com.tapsdk.tapad;

import android.text.TextUtils;
import android.view.View;

import com.tapsdk.tapad.group.ads.DirichletNativeSplashInnerAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the tracking fields of native splash ads: the ad's ids and timings, its creative, the
 * views involved, clicks and shakes.
 */
public final class TrackingHelper {

    private TrackingHelper() {
    }

    /** The ad's own ids and extras, with its render, remaining and view times. */
    public static HashMap<String, Object> createAdParams(DirichletNativeSplashInnerAd ad, View view) {
        HashMap<String, Object> params = new HashMap<>();
        if (ad == null) {
            return params;
        }
        Map<String, Object> extras = ad.getDirichletExtraInfo();
        if (extras != null) {
            // The extras go in first, so a key such as render_duration found in them is
            // overwritten by the timing values put below.
            params.putAll(extras);
        }
        params.put("render_duration", ad.getRenderDurationForTracking());
        // Negative times are clamped to zero, so -120 becomes 0 while 350 stays 350.
        params.put("remaining_time", Math.max(0L, ad.getLeftMillisForTracking()));
        params.put("view_duration", Math.max(0L, ad.getViewDurationForTracking()));
        putViewInfo(view, "view", params);
        return params;
    }

    /** The creative shown: texts, icon, interaction and image mode, and the decision tags. */
    public static Map<String, String> buildNativeSplashParams(DirichletNativeSplashInnerAd ad, View view) {
        Map<String, String> params = new HashMap<>();
        if (ad == null) {
            return params;
        }
        params.put("title", nonNull(ad.getTitle()));
        params.put("description", nonNull(ad.getDescription()));
        params.put("icon_url", nonNull(ad.getIconUrl()));
        params.put("call_to_action", nonNull(ad.getCallToActionText()));
        // Numbers are stored as text because this map holds only strings.
        params.put("interaction_type", String.valueOf(ad.getInteractionType()));
        params.put("image_mode", String.valueOf(ad.getImageMode()));
        List<String> tags = ad.getDecisionTags();
        // The tags are joined with commas, so ["a","b"] gives "a,b"; both a null list and an empty
        // list give "".
        params.put("decision_tags", tags == null ? "" : TextUtils.join(",", tags));
        // Only a String tag is copied, and any other tag object is skipped.
        if (view != null && view.getTag() instanceof String) {
            params.put("view_tag", (String) view.getTag());
        }
        return params;
    }

    /** prefix_width, prefix_height and prefix_visible of the view; nothing for no view. */
    public static void putViewInfo(View view, String prefix, Map<String, Object> map) {
        // A null map is ignored rather than failing, so callers may pass whatever they have.
        if (view == null || map == null) {
            return;
        }
        map.put(prefix + "_width", view.getWidth());
        map.put(prefix + "_height", view.getHeight());
        // True only when the view's own visibility is VISIBLE and isShown also holds, which
        // requires every ancestor to be visible and the view to be attached to a window.
        map.put(prefix + "_visible", view.getVisibility() == View.VISIBLE && view.isShown());
    }

    /** The clicked view's tag and, when known, what triggered the click. */
    public static void putClickTag(Map<String, Object> map, String tag, String clickTrigger) {
        // The map must not be null here. A null tag is stored as "", while a null trigger leaves
        // click_trigger out entirely.
        map.put("click_view_tag", tag == null ? "" : tag);
        if (clickTrigger != null) {
            map.put("click_trigger", clickTrigger);
        }
    }

    /** The click's detail code and, for a shake, its angle and duration. */
    public static void putClickDetail(Map<String, Object> map, int clickActDetailCode, double currentAngle, long shakeDuration) {
        // All three keys are written on every call, whatever the detail code, so a click that is
        // not a shake still gets shake_angle and shake_duration.
        map.put("click_act_detail_code", clickActDetailCode);
        map.put("shake_angle", currentAngle);
        map.put("shake_duration", shakeDuration);
    }

    /**
     * Records one shake sample, and a later sample overwrites the shake_ keys of an earlier one in
     * the same map.
     */
    public static void putShakeParams(Map<String, Object> map, int shakeType, double value, long timeStamp) {
        map.put("shake_type", shakeType);
        map.put("shake_value", value);
        map.put("shake_timestamp", timeStamp);
    }

    /** A view the splash layout tagged as one of its click areas (a "dirichlet_native_splash_..." tag). */
    public static boolean isTrackableClickView(View view) {
        // A null view or a tag that is not a String counts as not trackable.
        return view != null && view.getTag() instanceof String
                && ((String) view.getTag()).startsWith("dirichlet_native_splash_");
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
