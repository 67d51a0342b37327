/*
 * When a MediaPlayer finishes preparing, switches the owning ad screen from its cover image to its
 * video surface and calls that screen's resumePlayback. Only the portrait and landscape stub
 * activities are handled; any other activity is left as it is.
 */
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * Runs when an ad screen's video is prepared: the screen may now play it, so the video surface
 * replaces the cover and playback and the countdown start unless something holds them.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final Activity activity;
    public final AdInfo adInfo;

    public VideoPreparedListener(Activity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The views of a finishing or destroyed activity are not touched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof Stub_Standard_Portrait_Activity) {
            Stub_Standard_Portrait_Activity screen = (Stub_Standard_Portrait_Activity) activity;
            screen.autoPlay = true;
            screen.videoSurface.setVisibility(View.VISIBLE);
            screen.coverImage.setVisibility(View.GONE);
            // Only the portrait screen reapplies its stored volume, the same value on both
            // channels, before playback resumes; the landscape branch sets no volume.
            if (screen.player != null) {
                screen.player.setVolume(screen.volumeState, screen.volumeState);
            }
            screen.resumePlayback();
        } else if (activity instanceof Stub_Standard_Landscape_Activity) {
            Stub_Standard_Landscape_Activity screen = (Stub_Standard_Landscape_Activity) activity;
            screen.resumeAfterPause = true;
            screen.videoSurface.setVisibility(View.VISIBLE);
            screen.coverImage.setVisibility(View.GONE);
            screen.resumePlayback();
        }
    }
}
