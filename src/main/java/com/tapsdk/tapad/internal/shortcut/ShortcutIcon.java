package com.tapsdk.tapad.internal.shortcut;

/** Icon of a requested shortcut: a bitmap or a resource of some package. */
public abstract class ShortcutIcon {
}
