/*
 * Lets a view carry an extra click listener in a tag, which a wrapped listener calls before its
 * own.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.View;

import com.tapsdk.tapad.R;

public abstract class ClickSourceHelper {
    public static void setClickSource(View view, View.OnClickListener source) {
        view.setTag(
                R.id.tapad_dirichlet_provider_click_source_tag,
                source);
    }
    
    /**
     * The tag is checked on view when wrapping, but read from the clicked view at click time; if
     * view has no tag when wrapping, the listener is returned unwrapped.
     */
    public static View.OnClickListener wrapClickListener(View view, View.OnClickListener listener) {
        if (listener == null) {
            return null;
        }
        if (view.getTag(
                R.id.tapad_dirichlet_provider_click_source_tag)
                == null) {
            return listener;
        }
        return sourceView -> {
            Object source = sourceView.getTag(
                    R.id.tapad_dirichlet_provider_click_source_tag);
            if (source instanceof View.OnClickListener) {
                ((View.OnClickListener) source).onClick(sourceView);
            }
            listener.onClick(sourceView);
        };
    }
}
