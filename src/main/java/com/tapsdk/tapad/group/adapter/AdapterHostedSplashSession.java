/*
 * The caller supplies the container at show time, and the network draws the splash inside it.
 */
package com.tapsdk.tapad.group.adapter;

import android.view.ViewGroup;

/**
 * A splash that the network renders itself into the given container.
 */
public interface AdapterHostedSplashSession extends AdapterSplashSession {
    void show(ViewGroup container);
}
