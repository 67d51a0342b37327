/*
 * Extends MediaController for a banner video that can be prepared again after release. Setting a
 * new data source clears the released flag, and the holder makes a fresh player on get().
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/**
 * The small looping, muted video of an ad banner. Unlike the screen's {@link MediaController} it
 * can be reset and prepared again after a pause released it.
 */
public class MediaController2 extends MediaController {

    /**
     * source keeps the last URI, so the video can be set up again after a release.
     */
    public Uri source;

    public MediaController2(MediaPlayerHolder holder, String trackData, String trackId, String adTypeName) {
        super(holder, trackData, trackId, adTypeName);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        source = uri;
        // released must be cleared before super.setDataSource; otherwise start() would stay a
        // no-op after a release and re-prepare.
        released = false;
        super.setDataSource(context, uri);
    }
}
