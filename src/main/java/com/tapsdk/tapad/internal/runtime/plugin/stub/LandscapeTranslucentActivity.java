package com.tapsdk.tapad.internal.runtime.plugin.stub;

/**
 * Hosts an ad surface locked to landscape over a translucent window; the manifest entry sets the orientation and theme.
 * BaseAdActivity accepts only landscape viewports here when the slot gives no orientation hint.
 */
public final class LandscapeTranslucentActivity extends BaseAdActivity {
}
