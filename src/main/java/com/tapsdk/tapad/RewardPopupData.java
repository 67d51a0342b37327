/*
 * Holds the reward remind dialog's content, copied from a Builder whose string fields start as ""
 * rather than null. setExtraConfig lets an extra config set the reward hint and override the icon.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.DynamicHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * What the reward remind dialog shows and reports: the app's title, description and icon, the
 * ad's track data, its button interaction, and the click monitors a dialog click reports to.
 */
public final class RewardPopupData {

    public final String title;
    public final String description;
    public final String iconUrl;
    public final String trackData;
    public final boolean buttonInteraction;
    public final int interactionType;
    public final boolean rewardHint;
    public final List<String> clickMonitorUrls;
    public final List<DynamicHeader> clickMonitorHeaders;

    public RewardPopupData(Builder builder) {
        title = builder.title;
        description = builder.description;
        iconUrl = builder.iconUrl;
        trackData = builder.trackData;
        buttonInteraction = builder.buttonInteraction;
        interactionType = builder.interactionType;
        rewardHint = builder.rewardHint;
        // The URL list is copied, so later additions to the builder's list do not reach this
        // instance. The header list is kept as the same reference.
        clickMonitorUrls = new ArrayList<>(builder.clickMonitorUrls);
        clickMonitorHeaders = builder.clickMonitorHeaders;
    }

    public static final class Builder {
        public String title = "";
        public String description = "";
        public String iconUrl = "";
        public String trackData = "";
        public boolean buttonInteraction;
        public int interactionType;
        public boolean rewardHint;
        /**
         * The list is final and starts empty; callers fill it through add.
         */
        public final List<String> clickMonitorUrls = new ArrayList<>();
        public List<DynamicHeader> clickMonitorHeaders;

        /** The extra config's icon replaces the app icon when it has one, and turns on the hint. */
        public Builder setExtraConfig(ExtraConfig config) {
            if (config != null) {
                // rewardHint follows config.enabled, so a disabled config turns off a hint that
                // was set earlier.
                rewardHint = config.enabled;
                // A null or empty config icon keeps the iconUrl already set. Setting iconUrl after
                // this call overwrites the config's icon.
                if (config.iconUrl != null && !config.iconUrl.isEmpty()) {
                    iconUrl = config.iconUrl;
                }
            }
            return this;
        }
    }
}
