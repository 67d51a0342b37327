/*
 * Routes every setOnClickListener call through ClickSourceHelper.wrapClickListener, so the
 * listener the runtime sets is always installed in wrapped form.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tapsdk.tapad.internal.runtime.plugin.ClickSourceHelper;

/**
 * Linear layout created for runtime views of type 103; clicks run a provider click source first
 * when one is tagged.
 */
public class LinearContainerView extends LinearLayout {

    public LinearContainerView(Context context) {
        super(context);
    }

    public LinearContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(ClickSourceHelper.wrapClickListener(this, l));
    }
}
