/*
 * Keeps one shared GeoInfo whose latitude, longitude and mock flag are recomputed on every
 * recordTrackingInitMap or toProto call. refresh first checks the active config's custom
 * controller. If location use is forbidden, only the position the controller supplies is taken;
 * otherwise lastKnownLocation reads the system's cached positions. Both public readers are
 * synchronized, so each refresh and the read of its results happen without another caller
 * refreshing in between.
 */
package com.tapsdk.tapad.group.http.infos;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletAdLocation;
import com.tapsdk.tapad.group.config.SdkConfigHolder;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.internal.AppContextHolder;

import java.util.Map;

/**
 * The device position for requests and the init report. When the publisher's controller forbids
 * location use, only the position it supplies itself is sent; otherwise the last fix the system
 * already holds is read (no new fix is requested), if a location permission is granted.
 */
public class GeoInfo {
    private static volatile GeoInfo geoInfo;
    /**
     * Written only by refresh and read right after it under the instance lock. A value of 0, 0
     * means no position.
     */
    double lat;
    double lng;
    boolean mockLocation;

    private GeoInfo() {
    }

    /**
     * Creates the single instance on first use; every caller shares it.
     */
    public static synchronized GeoInfo newInstance() {
        if (geoInfo == null) {
            synchronized (GeoInfo.class) {
                if (geoInfo == null) {
                    geoInfo = new GeoInfo();
                }
            }
        }
        return geoInfo;
    }

    /** Reads the position again; a missing or forbidden position leaves 0, 0. */
    private void refresh() {
        // Reset first, so a failed or forbidden lookup never leaves values from an earlier call.
        lat = 0;
        lng = 0;
        mockLocation = false;
        // Any exception ends the refresh silently. Fields keep whatever was set before it, at
        // worst the zeros from the reset.
        try {
            // The coordinator's current config is read on every refresh, so a controller from a
            // later init applies from the next call.
            DirichletAdConfig config = SdkConfigHolder.coordinator.activeConfig;
            DirichletAdCustomController controller = config != null ? config.mCustomController : null;
            // A null config or null controller means no restriction, and the code falls through to
            // the system lookup.
            if (controller != null && !controller.isCanUseLocation()) {
                DirichletAdLocation given = controller.getDirichletAdLocation();
                if (given != null) {
                    lat = given.latitude;
                    lng = given.longitude;
                }
                // Returning here skips the system lookup even when the controller supplied
                // nothing, which leaves 0, 0 and mockLocation false.
                return;
            }
            Location location = lastKnownLocation(AppContextHolder.appContext);
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                // Only system positions can be flagged as mock; a position from the controller
                // always reports false.
                mockLocation = location.isFromMockProvider();
            }
        } catch (Exception ignored) {
        }
    }

    /** The newest of the fixes the enabled providers hold, or null without permission. */
    private static Location lastKnownLocation(Context context) {
        // Either fine or coarse permission is enough. With neither, no provider is asked.
        if (context == null
                || (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // Only enabled providers are queried. Each returns its cached position, which may be null.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the newest reading by getTime. Example: readings at 1000 and 5000 ms give the
            // 5000 one, and on equal times the first one found is kept.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Writes lat and lng as boxed Double values and mock_location as a Boolean into the caller's
     * map.
     */
    public synchronized void recordTrackingInitMap(Map<String, Object> m) {
        refresh();
        m.put("lat", lat);
        m.put("lng", lng);
        m.put("mock_location", mockLocation);
    }

    public synchronized DirichletSdk.GeoObject toProto() {
        refresh();
        return DirichletSdk.GeoObject.newBuilder()
                .setLat(lat)
                .setLng(lng)
                .setMockLocation(mockLocation)
                .build();
    }
}
