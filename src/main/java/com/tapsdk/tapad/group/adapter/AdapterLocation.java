/*
 * Immutable coordinates passed to the network SDKs. No range checks are made, so values outside
 * normal latitude and longitude bounds pass through unchanged.
 */
package com.tapsdk.tapad.group.adapter;

/** A location handed to the ad network SDKs. */
public final class AdapterLocation {
    private final double latitude;
    private final double longitude;
    /**
     * Its units are not fixed here; the value goes to the SDKs as given.
     */
    private final double accuracy;

    public AdapterLocation(double latitude, double longitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }
}
