/*
 * Immutable holder that keeps the activity reference exactly as it was given.
 */
package com.taptap.sdk.profile.internal.ui;

import android.app.Activity;

/** The activity a user profile dialog is shown on. */
public final class ActivityTarget {
  private final Activity activity;

  public ActivityTarget(Activity activity) {
    this.activity = activity;
  }

  public Activity getActivity() {
    return activity;
  }
}
