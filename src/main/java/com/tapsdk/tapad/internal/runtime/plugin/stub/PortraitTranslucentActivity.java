package com.tapsdk.tapad.internal.runtime.plugin.stub;

/**
 * Hosts an ad surface locked to portrait over a translucent window; the manifest entry sets the orientation and theme.
 * BaseAdActivity accepts only portrait viewports here when the slot gives no orientation hint.
 */
public final class PortraitTranslucentActivity extends BaseAdActivity {
}
