/*
 * An abstract base that adds the kind, which LayoutRegistry uses as its key, and the name;
 * subclasses must supply both.
 */
package com.tapsdk.tapad.internal.runtime.view;

/**
 * Base of the handlers that apply runtime style attributes to one kind of view. Each handler is
 * identified by its target kind and tag name.
 */
public abstract class StyleHandler implements ViewStyleEntry {

    public abstract int getKind();

    public abstract String getName();
}
