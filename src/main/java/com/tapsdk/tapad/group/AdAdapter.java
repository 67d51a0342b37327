/*
 * A single-method contract. load receives the route being tried and the request, and reports its
 * outcome through the callback instead of returning it.
 */
package com.tapsdk.tapad.group;

import android.content.Context;

/**
 * One network's loader for one ad format, as the mediation calls it: DirichletAdHelper wraps each
 * adapter loader found by class name into this shape. Results go to the attempt's callback.
 */
public interface AdAdapter {
    void load(Context context, AdapterRoute route, DirichletAdRequest request, LoadResultCallback listener);
}
