/*
 * Immutable carrier for one settlement's numbers. It is built once when a scheduler command is
 * decoded and then only read, so its public final fields need no getters and it can be passed
 * between threads without copying.
 */
package com.tapsdk.tapad.group;

/**
 * One settlement command (opcode 6 for a win, 7 for a loss) decoded from a scheduler batch: the
 * selection rank, the adjusted price, the floor, the clearing (pay) price and the winning
 * network's value. SchedulerSession.settle reports it to the core and applies it to the tracker.
 */
public final class SettlementFacts {
    /**
     * True for the win opcode and false for the loss opcode.
     */
    public final boolean won;
    public final long bidValue;
    public final long priceValue;
    public final long floorValue;
    public final long payValue;
    /**
     * An int, unlike the long price and amount fields above it.
     */
    public final int networkValue;

    public SettlementFacts(boolean won, long bidValue, long priceValue, long floorValue,
                           long payValue, int networkValue) {
        this.won = won;
        this.bidValue = bidValue;
        this.priceValue = priceValue;
        this.floorValue = floorValue;
        this.payValue = payValue;
        this.networkValue = networkValue;
    }
}
