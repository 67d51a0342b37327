/*
 * Holds an immutable Ionia request configuration copied from a ConfigBuilder, with null strings
 * made empty and empty paths and names given defaults. buildRequestBody packs a binary frame with
 * ByteWriter and toJson builds a small JSON object. Both include the OAID and its status only when
 * mask bit 1 is set and PrivacyState allows OAID use. filterPermissionMask trims a mask against
 * fixed allowed bits and the privacy state, and withDeviceIds copies the request with new
 * identifiers.
 */
package com.tapsdk.tapad.internal.ionia;

import com.tapsdk.tapad.internal.runtime.PrivacyState;

import org.json.JSONException;
import org.json.JSONObject;

public final class IoniaRequest {
    public final String appId;
    public final String sdkVersion;
    public final String channel;
    public final String oaid;
    public final String oaidStatus;
    public final String appInstallId;
    public final String adnId;
    public final String baseUrl;
    public final String resolvePath;
    public final String enrichPath;
    public final String securityPath;
    public final String securityName;
    public final boolean oaidEnabled;
    public final boolean androidIdEnabled;
    public final boolean imeiEnabled;
    public final boolean macEnabled;
    public final boolean locationEnabled;
    public final boolean appListEnabled;
    public final boolean trackingEnabled;
    public final boolean showTrackEnabled;
    public final long permissionMask;

    public IoniaRequest(ConfigBuilder builder) {
        appId = builder.appId == null ? "" : builder.appId;
        sdkVersion = builder.sdkVersion == null ? "" : builder.sdkVersion;
        channel = builder.channel == null ? "" : builder.channel;
        oaid = builder.oaid == null ? "" : builder.oaid;
        oaidStatus = builder.oaidStatus == null ? "" : builder.oaidStatus;
        appInstallId = builder.appInstallId == null ? "" : builder.appInstallId;
        adnId = builder.adnId == null ? "" : builder.adnId;
        // A null or empty value here and in each path and name below falls back to a built-in
        // default, so these fields are never empty.
        baseUrl = builder.baseUrl == null || builder.baseUrl.length() == 0 ? "https://sdk.ads.example/sdk-api/" : builder.baseUrl;
        resolvePath = builder.resolvePath == null || builder.resolvePath.length() == 0 ? "base_info/v1/resolve" : builder.resolvePath;
        enrichPath = builder.enrichPath == null || builder.enrichPath.length() == 0 ? "base_info/v1/enrich" : builder.enrichPath;
        securityPath = builder.securityPath == null || builder.securityPath.length() == 0 ? "dirichlet/security/ionia_v1.dat" : builder.securityPath;
        securityName = builder.securityName == null || builder.securityName.length() == 0 ? "ionia_security" : builder.securityName;
        oaidEnabled = builder.oaidEnabled;
        androidIdEnabled = builder.androidIdEnabled;
        imeiEnabled = builder.imeiEnabled;
        macEnabled = builder.macEnabled;
        locationEnabled = builder.locationEnabled;
        appListEnabled = builder.appListEnabled;
        trackingEnabled = builder.trackingEnabled;
        showTrackEnabled = builder.showTrackEnabled;
        permissionMask = builder.permissionMask;
    }

    /** Clears the permission bits that are not supported or not allowed by the current privacy state. */
    public static long filterPermissionMask(long mask, boolean extended) {
        // Keeps the wider allowed set when extended is true, a narrower one otherwise; each
        // privacy check then clears its bits, e.g. with only OAID denied a mask of 5 becomes 4.
        long result = 0x57fffffffL & mask;
        if (!extended) {
            result = 0x57f93ffffL & mask;
        }
        if (!PrivacyState.canUseAppList()) {
            result &= ~0x200000L;
        }
        if (!PrivacyState.canUseOaid()) {
            result &= ~1L;
        }
        if (!PrivacyState.canUseAndroidId()) {
            result &= ~4L;
        }
        if (!PrivacyState.canUseLocation()) {
            // Denied location clears bits 0x440000 on return; otherwise the result keeps whatever
            // survived the earlier checks.
            return ~0x440000L & result;
        }
        return result;
    }

    public byte[] buildRequestBody(
            int type,
            int version,
            long sequence,
            byte[] payload,
            String processToken,
            long timestamp,
            String eventId
    ) {
        // A null payload is sent as a zero-length block: its length field is 0 and no bytes
        // follow.
        byte[] safePayload = payload == null ? new byte[0] : payload;
        boolean authorizedOaid = (permissionMask & 1L) == 1L
                && PrivacyState.canUseOaid();
        String requestOaid = authorizedOaid ? oaid : "";
        String requestOaidStatus = authorizedOaid ? oaidStatus : "";
        // Fixed field order, strings as a 4-byte length plus UTF-8: an empty leading string, type,
        // version, sequence, OAID, OAID status, install id, adn id, then payload length.
        ByteWriter prefixWriter = new ByteWriter()
                .writeString("")
                .writeInt(type)
                .writeInt(version)
                .writeLong(sequence)
                .writeString(requestOaid)
                .writeString(requestOaidStatus)
                .writeString(appInstallId)
                .writeString(adnId)
                .writeInt(safePayload.length);
        ByteWriter writer = prefixWriter;
        // The payload is copied in raw after its length, growing the writer first, because
        // ByteWriter has no raw-bytes method.
        writer.ensureCapacity(safePayload.length);
        System.arraycopy(safePayload, 0, writer.buffer, writer.position, safePayload.length);
        writer.position += safePayload.length;
        // The frame ends with process token, timestamp, enrich path and event id; a null token or
        // event id is written as an empty string.
        return writer
                .writeString(processToken)
                .writeLong(timestamp)
                .writeString(enrichPath)
                .writeString(eventId)
                .toByteArray();
    }

    public String toJson() {
        JSONObject data = new JSONObject();
        try {
            boolean authorizedOaid = (permissionMask & 1L) == 1L
                    && PrivacyState.canUseOaid();
            // Empty values are left out rather than written as empty strings; with nothing added
            // the result is {}.
            if (authorizedOaid && oaid.length() != 0) {
                data.put("oaid", oaid);
            }
            if (authorizedOaid && oaidStatus.length() != 0) {
                data.put("oaid_status", oaidStatus);
            }
            if (appInstallId.length() != 0) {
                data.put("app_install_id", appInstallId);
            }
            if (adnId.length() != 0) {
                data.put("adn_id", adnId);
            }
            if (resolvePath != null && resolvePath.length() != 0) {
                data.put("ionia_request_path", resolvePath);
            }
        } catch (JSONException ex) {
            return "{}";
        }
        return data.toString();
    }


    /**
     * Copies every setting and the permission mask unchanged and replaces only the four
     * identifiers; nulls among them become empty strings in the constructor.
     */
    public IoniaRequest withDeviceIds(String oaid, String oaidStatus, String appInstallId, String adnId) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.appId = this.appId;
        builder.sdkVersion = this.sdkVersion;
        builder.channel = this.channel;
        builder.oaid = oaid;
        builder.oaidStatus = oaidStatus;
        builder.appInstallId = appInstallId;
        builder.adnId = adnId;
        builder.baseUrl = this.baseUrl;
        builder.resolvePath = this.resolvePath;
        builder.enrichPath = this.enrichPath;
        builder.securityPath = this.securityPath;
        builder.securityName = this.securityName;
        builder.oaidEnabled = this.oaidEnabled;
        builder.androidIdEnabled = this.androidIdEnabled;
        builder.imeiEnabled = this.imeiEnabled;
        builder.macEnabled = this.macEnabled;
        builder.locationEnabled = this.locationEnabled;
        builder.appListEnabled = this.appListEnabled;
        builder.trackingEnabled = this.trackingEnabled;
        builder.showTrackEnabled = this.showTrackEnabled;
        builder.permissionMask = this.permissionMask;
        return new IoniaRequest(builder);
    }
}
