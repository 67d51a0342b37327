/*
 * Raw comparator that casts both arguments to DirichletAd and compares getBp() in reverse. A
 * priority queue using it yields the highest bid first, and equal bids tie.
 */
package com.tapsdk.tapad.group.ads;

import java.util.Comparator;

/**
 * Orders ads by descending bid price.
 */
public final class BidPriceComparator implements Comparator {
    @Override
    public final int compare(Object ob1, Object ob2) {
        final DirichletAd ad1 = (DirichletAd) ob1;
        final DirichletAd ad2 = (DirichletAd) ob2;
        if (ad2.getBp() > ad1.getBp()) {
            return 1;
        } else if (ad2.getBp() < ad1.getBp()) {
            return -1;
        } else {
            return 0;
        }
    }
}
