package com.tapsdk.tapad;

/**
 * An event sent to an ad's controller and reward countdown. A plain AdEvent tells them the ad's
 * screen is gone, so they stop and drop what they hold; subclasses carry other steps.
 */
public class AdEvent {
}
