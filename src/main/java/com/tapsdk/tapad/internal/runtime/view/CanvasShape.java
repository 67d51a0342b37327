/*
 * Holds one draw command for CanvasView.onDraw, which chooses how to draw it by kind. Position and
 * size values from 0 to 1 become fractions of the view size there, and arc angles stay
 * DynamicValues that are evaluated against animated variables.
 */
package com.tapsdk.tapad.internal.runtime.view;

/**
 * Canvas draw command metadata. Numeric geometry is pre-parsed; dynamic values
 * are still resolved at render time by {@link CanvasView}.
 */
public final class CanvasShape {
    /**
     * Kind codes matched in CanvasView.onDraw; the ERASE kinds clear pixels instead of painting,
     * and any other code draws nothing.
     */
    static final int RECT_FILLED = 1;
    static final int CIRCLE_FILLED = 3;
    static final int RECT_STROKE = 6;
    static final int CIRCLE_STROKE = 7;
    static final int ARC_STROKE = 4;
    static final int ARC_FILLED = 5;
    static final int TRIANGLE_FILLED = 8;
    static final int ERASE_RECT = 9;
    static final int ERASE_CIRCLE = 2;
    static final int ERASE_STROKE = 10;

    public final int kind;
    public final float x;
    public final float y;
    public final float radius;
    public final float width;
    public final float height;
    public final int color;
    public final float strokeWidth;

    /**
     * Read only by the arc and erase-stroke kinds; a null value resolves to 0 degrees.
     */
    public DynamicValue startAngle;
    public DynamicValue sweepAngle;

    /**
     * Third triangle vertex; for TRIANGLE_FILLED, width and height hold the second vertex, not a
     * size.
     */
    public float thirdX;
    public float thirdY;

    public CanvasShape(int kind, float x, float y, float radius, float width, float height,
                int color, float strokeWidth) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.width = width;
        this.height = height;
        this.color = color;
        this.strokeWidth = strokeWidth;
    }
}
