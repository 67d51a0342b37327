/*
 * Mutable rendering options. By default the ad fills the container's width and wraps its content's
 * height, and videoOption starts null.
 */
package com.tapsdk.tapad.group.ads.feed;

import android.view.ViewGroup;

/**
 * How an express feed ad is rendered: its width and height (LayoutParams values such as
 * MATCH_PARENT and WRAP_CONTENT are allowed) and its video settings.
 */
public class FeedOption {
    public int expressWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public VideoOption videoOption;
}
