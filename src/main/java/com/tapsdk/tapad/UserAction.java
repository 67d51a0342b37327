/*
 * Holds one reported player action in public fields that the constructor sets, with no validation
 * of any value.
 */
package com.tapsdk.tapad;

/**
 * One action of the player that the media reports (sent as action_type, action_time, amount and
 * is_win).
 */
public class UserAction {
    public int actionType;
    public long actionTime;
    public long amount;
    public int winStatus;

    public UserAction(int actionType, long actionTime, long amount, int winStatus) {
        this.actionType = actionType;
        this.actionTime = actionTime;
        this.amount = amount;
        this.winStatus = winStatus;
    }
}
