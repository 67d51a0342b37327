/*
 * Immutable position value. The coordinates and accuracy are stored without range checks, so any
 * double, NaN included, passes through.
 */
package com.tapsdk.tapad.group;

/** A position the publisher supplies through DirichletAdCustomController. */
public final class DirichletAdLocation {
    public final double latitude;
    public final double longitude;
    public final double accuracy;

    public DirichletAdLocation(double latitude, double longitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
