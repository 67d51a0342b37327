/*
 * Names the Canvas target (kind 6, tag "Canvas") and supplies static parsers that turn raw
 * attribute strings into DynamicValues for arc angles and into ARGB colors.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.graphics.Color;

/**
 * Canvas style handler.
 */
public final class CanvasStyleHandler extends StyleHandler {

    /**
     * Returns the runtime Canvas target kind.
     *
     * @return target kind
     */
    @Override
    public final int getKind() {
        return 6;
    }

    /**
     * Returns the runtime tag name for this target.
     *
     * @return tag name
     */
    @Override
    public final String getName() {
        return "Canvas";
    }

    /**
     * Accepts "var:name*factor" (a variable and a multiplier), "var:name" (a variable only) or a
     * plain number (a constant). Example: "var:progress*3.6" gives variable "progress" with
     * multiplier 3.6. A malformed number throws NumberFormatException. A '*' at position 0 is not
     * treated as a multiplier, so "var:*2" names a variable "*2".
     */
    public static DynamicValue parseValue(String raw) {
        String trimmed = raw.trim();

        if (trimmed.startsWith("var:")) {
            String varPart = trimmed.substring(4);

            int starIndex = varPart.indexOf('*');
            if (starIndex > 0) {
                String variable = varPart.substring(0, starIndex).trim();
                float multiplier = Float.parseFloat(varPart.substring(starIndex + 1).trim());
                DynamicValue value = new DynamicValue();
                value.variable = variable;
                value.multiplier = multiplier;
                return value;
            }

            DynamicValue value = new DynamicValue();
            value.variable = varPart;
            return value;
        }

        float constant = Float.parseFloat(trimmed);
        DynamicValue value = new DynamicValue();
        value.constant = constant;
        return value;
    }

    /**
     * Color.parseColor handles the trimmed string; a null, empty or unparseable value falls back
     * to white.
     */
    public static int parseColor(String value) {
        if (value == null || value.isEmpty()) {
            return Color.WHITE;
        }
        try {
            return Color.parseColor(value.trim());
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

}
