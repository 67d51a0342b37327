/*
 * Links each public ad to its optional inner ad in both directions: the one-argument constructor
 * stores the inner ad and registers this object as its outer ad.
 */
package com.tapsdk.tapad.group.ads;

/**
 * Base of the public ad classes. An ad made by the older loaders wraps its inner ad (T), which
 * then points back at this public ad; an ad of the current path has none.
 */
public abstract class ABDirichletAd<T extends DirichletAd<T, B>, B extends ABDirichletAd<T, B>> {

    /** The older path's ad, or null. */
    protected final T innerAd;

    protected ABDirichletAd() {
        this.innerAd = null;
    }

    @SuppressWarnings("unchecked")
    protected ABDirichletAd(T innerAd) {
        this.innerAd = innerAd;
        // The cast to B holds only when the subclass is the B it declares. setOuterAd runs before
        // the subclass constructor body, so the inner ad receives a partly built outer ad.
        innerAd.setOuterAd((B) this);
    }
}
