/*
 * A shortcut icon named by a package and a drawable resource id; both are stored unchecked, so
 * resId is not validated here.
 */
package com.tapsdk.tapad.internal.shortcut;

/** A drawable resource; a null or empty packageName means the app's own resources. */
public final class ResourceShortcutIcon extends ShortcutIcon {
    public final String packageName;
    public final int resId;

    public ResourceShortcutIcon(String packageName, int resId) {
        this.packageName = packageName;
        this.resId = resId;
    }
}
