/*
 * A plain field holder with no logic, and every field is public and mutable. Fields default to
 * zero, false and null, except the four per-corner radii and the four image event ids. Those start
 * at -1, so they read as unset until written.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

/**
 * Style and event state of one runtime view, kept by {@link DirichletViewHost} per handle. The
 * background is rebuilt from these fields on every change. Corner radii and event ids below 0 are
 * unset.
 */
public final class RequestState {
    public int backgroundColor;
    public int[] gradientColors;
    /** 0 top-to-bottom, 1 left-to-right, 2 bottom-left to top-right. */
    public int gradientOrientation;
    public float cornerRadius;
    public float cornerRadiusTopLeft = -1f;
    public float cornerRadiusTopRight = -1f;
    public float cornerRadiusBottomRight = -1f;
    public float cornerRadiusBottomLeft = -1f;
    public int borderColor;
    public float borderWidth;
    public float blurRadius;
    public boolean clipChildren;
    public boolean inputBarrier;
    public boolean modalLayer;
    public String scaleType;
    public boolean preloadImage;
    public int imageOnReleased = -1;
    public int imageOnFailure = -1;
    public int imageOnLoaded = -1;
    public int imageOnReady = -1;
}
