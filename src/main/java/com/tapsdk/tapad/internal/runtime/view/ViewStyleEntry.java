/*
 * Lets a registry look up a style handler by its kind number and tag name.
 */
package com.tapsdk.tapad.internal.runtime.view;

/**
 * An entry of the {@link LayoutRegistry}: a style handler known by its view kind and tag name.
 */
public interface ViewStyleEntry {

    int getKind();

    String getName();
}
