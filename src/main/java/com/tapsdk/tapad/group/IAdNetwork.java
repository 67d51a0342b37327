/*
 * Lets any object report which ad network it belongs to.
 */
package com.tapsdk.tapad.group;

/** Something that belongs to one ad network. */
public interface IAdNetwork {
    AdNetworkType getAdNetworkType();
}
