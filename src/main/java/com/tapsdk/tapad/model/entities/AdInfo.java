/*
 * Parses one ad object from server JSON into public fields and nested entities, with a default for
 * every missing key: an empty string, zero, an empty list, or null for optional sub-objects. Extra
 * info stays a raw string and is parsed again on each accessor call. Because the receiving side
 * rebuilds the ad by running the constructor again, field edits made after construction are lost
 * in the copy, except for cachedVideoUri and offset.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.tapsdk.tapad.NotificationConfig;
import com.tapsdk.tapad.PopupTemplate;
import com.tapsdk.tapad.internal.tracker.TapADTrackerObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of the ad SDK as the server sends it (a JSON object). It travels to the ad activities as
 * the Parcelable extra "data": the parcel carries the source JSON, the cached video and the
 * offset, and the fields are read again from the JSON on the other side.
 */
public class AdInfo implements Parcelable {

    /**
     * The exact JSON text the ad was built from and the only ad data the parcel carries, so it
     * reflects construction and not later field edits.
     */
    private final String source;

    public String trackId;
    public int offset;
    public int incentiveTime;
    public String extra;
    public String cachedVideoUri;
    public TrackBackData trackBackData;
    public AppInfo appInfo;
    public MaterialInfo materialInfo;
    public InteractionInfo btnInteractionInfo;
    public RenderStyles renderStyles;
    public TapADTrackerObject tapADTrackerObject;
    public List<String> viewMonitorUrls = new ArrayList<>();
    public List<String> clickMonitorUrls = new ArrayList<>();
    public List<TagDetail> highlightTags = new ArrayList<>();
    private final List<DynamicHeader> viewMonitorHeaders;
    private final List<DynamicHeader> clickMonitorHeaders;

    /** Reads an ad object; "incentive_time" is in seconds, "extra" is the extra-info string. */
    public AdInfo(JSONObject json) {
        // Captured before any parsing, so the parcel can rebuild an equal object.
        this.source = json.toString();
        this.trackId = json.optString("track_id", "");
        this.offset = json.optInt("offset", 0);
        this.incentiveTime = json.optInt("incentive_time", 0);
        this.extra = json.optString("extra", "");
        this.cachedVideoUri = json.optString("cached_video_uri", "");
        JSONObject o = json.optJSONObject("track_back_data");
        this.trackBackData = o == null ? null : new TrackBackData(o);
        o = json.optJSONObject("app_info");
        this.appInfo = o == null ? null : new AppInfo(o);
        o = json.optJSONObject("material_info");
        // material_info is the one sub-object that is never null: a missing key yields a
        // MaterialInfo built from an empty object.
        this.materialInfo = new MaterialInfo(o == null ? new JSONObject() : o);
        o = json.optJSONObject("btn_interaction_info");
        this.btnInteractionInfo = o == null ? null : new InteractionInfo(o);
        o = json.optJSONObject("render_styles");
        this.renderStyles = o == null ? null : new RenderStyles(o);
        // Created even when "tracker" is absent, in which case it receives null.
        this.tapADTrackerObject = new TapADTrackerObject(json.optJSONObject("tracker"));
        readStrings(json.optJSONArray("view_monitor_urls"), viewMonitorUrls);
        readStrings(json.optJSONArray("click_monitor_urls"), clickMonitorUrls);
        JSONArray tags = json.optJSONArray("highlight_tags");
        // Non-object entries are skipped, so highlightTags can be shorter than the array.
        for (int i = 0; tags != null && i < tags.length(); i++) {
            JSONObject t = tags.optJSONObject(i);
            if (t != null) {
                highlightTags.add(new TagDetail(t));
            }
        }
        // These lists are final and the getters below hand them out directly.
        this.viewMonitorHeaders = readHeaders(json.optJSONArray("view_monitor_headers"));
        this.clickMonitorHeaders = readHeaders(json.optJSONArray("click_monitor_headers"));
    }

    private static void readStrings(JSONArray array, List<String> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            // Empty entries are dropped: for ["a", "", "b"] the list gains "a" and "b".
            String s = array.optString(i, "");
            if (!s.isEmpty()) {
                into.add(s);
            }
        }
    }

    /** Each header is {"name", "values": [...], "mode"}. */
    private static List<DynamicHeader> readHeaders(JSONArray array) {
        List<DynamicHeader> headers = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject h = array.optJSONObject(i);
            if (h == null) {
                continue;
            }
            List<String> values = new ArrayList<>();
            readStrings(h.optJSONArray("values"), values);
            // A header without name or mode gets "" or 0; one without a "values" array keeps an
            // empty value list.
            headers.add(new DynamicHeader(h.optString("name", ""), values, h.optInt("mode", 0)));
        }
        return headers;
    }

    /**
     * Returns null when extra does not parse as a JSON object, and the accessors then return null;
     * the text is parsed afresh on every call.
     */
    private JSONObject extraJson() {
        try {
            return new JSONObject(extra);
        } catch (Exception e) {
            return null;
        }
    }

    public List<DynamicHeader> getViewMonitorHeaderListWrapper() {
        return viewMonitorHeaders;
    }

    public List<DynamicHeader> getClickMonitorHeaderListWrapper() {
        return clickMonitorHeaders;
    }

    /** The reward popup template under "reward_popup" in the extra info; null when there is none. */
    public PopupTemplate getRewardPopupObject() {
        return PopupTemplate.parse(extra);
    }

    /** The notification bar settings under "notification" in the extra info; null when none. */
    public NotificationConfig getNotificationConfig() {
        JSONObject json = extraJson();
        JSONObject config = json == null ? null : json.optJSONObject("notification");
        return config == null ? null : NotificationConfig.parse(config);
    }

    /** The Lottie overlay animation under "lottie_overlay" in the extra info; null when none. */
    public String getLottieOverlayJson() {
        JSONObject json = extraJson();
        // opt accepts any JSON type, so an object or a string both come back as their toString
        // text.
        Object overlay = json == null ? null : json.opt("lottie_overlay");
        return overlay == null ? null : overlay.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: source, cachedVideoUri,
        // offset.
        dest.writeString(source);
        dest.writeString(cachedVideoUri);
        dest.writeInt(offset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            try {
                // The constructor re-parses the source, then the two parcelled values overwrite
                // what it read, so a cached video URI set after construction survives the
                // transfer.
                AdInfo info = new AdInfo(new JSONObject(in.readString()));
                info.cachedVideoUri = in.readString();
                info.offset = in.readInt();
                return info;
            } catch (JSONException e) {
                // A source that fails to parse yields a null element instead of an exception.
                return null;
            }
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
}
