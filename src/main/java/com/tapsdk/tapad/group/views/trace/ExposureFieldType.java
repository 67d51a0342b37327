/*
 * One value for each exposure condition, in check order.
 */
package com.tapsdk.tapad.group.views.trace;

/**
 * The exposure condition that a view failed last, in the order DirichletAdExposureHandler checks
 * them; its name is reported as the invalid-show reason.
 */
public enum ExposureFieldType {
    SCREEN_AREA_PERCENT,
    AD_AREA_PERCENT,
    AD_WIDTH_PIXEL,
    VIDEO_PLAY_MILLISECONDS,
    AD_DISPLAY_MILLISECONDS
}
