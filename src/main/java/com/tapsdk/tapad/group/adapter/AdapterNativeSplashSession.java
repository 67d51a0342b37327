/*
 * Contract for a native splash. The mediation calls bind with an Activity and a binding, may fetch
 * a media view for video creatives, and after bind can re-register the interaction views or change
 * muting. Both bind arguments are marked NonNull.
 */
package com.tapsdk.tapad.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A splash built from native creative data; the mediation lays it out and binds it.
 */
public interface AdapterNativeSplashSession extends AdapterSplashSession, AdapterNativeCreativeSession {
    void bind(@NonNull Activity activity, @NonNull AdapterNativeSplashBinding binding);

    /** The video view for video creatives (image mode 2), or null. */
    @Nullable
    View getMediaView(@NonNull Context context);

    /** Re-registers the interaction views after bind; false before bind or after destroy. */
    boolean updateSplashInteractionViews(@Nullable List<View> clickViews, @Nullable List<View> creativeViews,
                                         @Nullable List<View> fallbackViews);

    /** Default no-op, for sessions that cannot control muting. */
    default void setVideoMuted(boolean muted) {
    }
}
