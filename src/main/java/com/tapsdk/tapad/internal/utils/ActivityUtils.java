/*
 * Static helpers. The state checks treat a null Activity as both finishing and destroyed, and
 * isActivityAlive and the three synonym checks all go through isFinishingOrDestroyed.
 * getTopActivity reads the framework's private ActivityThread records by reflection and returns
 * the activity of the first record not marked paused. Any missing class, missing field or access
 * error ends in null.
 */
package com.tapsdk.tapad.internal.utils;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Checks on an Activity's state, and the process's resumed Activity.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isDestroyed(Activity activity) {
        // Null counts as destroyed, so callers can pass an Activity reference they may already
        // have lost.
        return activity == null || activity.isDestroyed();
    }

    public static boolean isFinishingOrDestroyed(Activity activity) {
        // Finishing is checked as well, so an Activity that has called finish but is not yet
        // destroyed already counts.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityAlive(Activity activity) {
        return !isFinishingOrDestroyed(activity);
    }

    // The callers name the "no usable Activity" check in several ways.
    public static boolean isInvalid(Activity activity) { return isFinishingOrDestroyed(activity); }

    public static boolean isUnavailable(Activity activity) { return isFinishingOrDestroyed(activity); }

    public static boolean isExcluded(Activity activity) { return isFinishingOrDestroyed(activity); }

    /**
     * The Activity that is not paused in the process's ActivityThread records, or null when there
     * is none or the records can't be read.
     */
    public static Activity getTopActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, hence the null receiver.
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // The values are per-Activity records. If more than one is unpaused, the one returned
            // is whichever the map yields first.
            Map<?, ?> records = (Map<?, ?>) activitiesField.get(thread);
            if (records == null) {
                return null;
            }
            for (Object record : records.values()) {
                Class<?> recordClass = record.getClass();
                // The fields are looked up on each record's own class. A record that lacks them
                // throws, and the whole lookup then yields null.
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Throwable ignored) {
            // No readable records: no top Activity.
        }
        // Reached when no record is unpaused or when reflection failed.
        return null;
    }
}
