/*
 * Immutable value holding the four settled prices of one ad.
 */
package com.tapsdk.tapad.group.ads;

/**
 * The prices one ad holds after the scheduler settled it: its own price, the second (floor)
 * price, and the pay value, kept as the loss price for a loss or the first price for a win.
 * Immutable, so a tracker swaps the whole state at once.
 */
public final class PriceState {

    /** Nothing settled yet: every price is 0. */
    public static final PriceState DEFAULT = new PriceState(0L, 0L, 0L, 0L);

    public final long price;
    public final long secondPrice;
    public final long lossPrice;
    public final long firstPrice;

    /**
     * The four longs are stored unchecked, in the order price, secondPrice, lossPrice, firstPrice.
     */
    public PriceState(long price, long secondPrice, long lossPrice, long firstPrice) {
        this.price = price;
        this.secondPrice = secondPrice;
        this.lossPrice = lossPrice;
        this.firstPrice = firstPrice;
    }
}
