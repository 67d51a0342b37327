/*
 * A text view whose click listeners are always installed wrapped by
 * ClickSourceHelper.wrapClickListener; all its styling is applied from outside.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tapsdk.tapad.internal.runtime.plugin.ClickSourceHelper;

/**
 * Text view created for runtime views of type 1 and styled by {@link TextStyler}; clicks run a
 * provider click source first when one is tagged.
 */
public class StyledTextView extends TextView {

    public StyledTextView(Context context) {
        super(context);
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(ClickSourceHelper.wrapClickListener(this, l));
    }
}
