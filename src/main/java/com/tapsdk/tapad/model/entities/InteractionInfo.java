/*
 * Holds the interaction type read from an ad's interaction object.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONObject;

/**
 * How an ad's button interacts; interactionType 1 is the interaction that speeds up the reward
 * countdown.
 */
public class InteractionInfo {

    public int interactionType;

    /** Reads "interaction_type". */
    public InteractionInfo(JSONObject json) {
        // A missing key gives 0, which is not the speed-up type 1.
        this.interactionType = json.optInt("interaction_type", 0);
    }
}
