/*
 * Parcelable.Creator for DirichletAdRequest whose createFromParcel leaves all field reading to the
 * request's parcel constructor, so that constructor must read fields in the order writeToParcel
 * wrote them.
 */
package com.tapsdk.tapad.group;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a DirichletAdRequest from the parcel that its writeToParcel filled. */
public final class RequestParcelCreator implements Parcelable.Creator<DirichletAdRequest> {
    @Override
    public DirichletAdRequest createFromParcel(Parcel in) {
        return new DirichletAdRequest(in);
    }

    @Override
    public DirichletAdRequest[] newArray(int size) {
        // Only allocates an array of nulls, as the Parcelable contract expects.
        return new DirichletAdRequest[size];
    }
}
