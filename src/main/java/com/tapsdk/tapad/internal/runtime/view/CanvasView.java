/*
 * Draws a list of CanvasShapes into an offscreen layer on each onDraw, and animates named float
 * variables that arc angles read through resolveValue. animateVariable keeps one ValueAnimator per
 * variable name, writes each frame into variables and invalidates the view, so the next onDraw
 * picks up the new angles. Animators are cancelled and dropped when the view detaches.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.tapsdk.tapad.internal.runtime.plugin.ClickSourceHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * View that renders Canvas shapes and runs property animations.
 */
public class CanvasView extends View {
    /**
     * Shapes are drawn in list order; variables holds the current value of each animated name, and
     * animators holds the running animator of each name.
     */
    public final ArrayList<CanvasShape> shapes = new ArrayList<>();
    public final HashMap<String, Float> variables = new HashMap<>();
    public final HashMap<String, ValueAnimator> animators = new HashMap<>();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The clear paints use PorterDuff CLEAR, so anything they draw removes pixels from the layer
     * instead of adding color.
     */
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokeClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public final Path path = new Path();

    public CanvasView(Context context) {
        super(context);
        initPaints();
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CanvasView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Resolves shorthand shape values. Values in the range 0..1 are interpreted as
     * a fraction of the given size; any value outside that range is already in px.
     */
    public static float resolveSize(float value, int size) {
        // Example with a size of 200: 0.5 gives 100 px, 1.5 stays 1.5 px, and 1 gives the full 200
        // px.
        if (value < 0f || value > 1f) {
            return value;
        }
        return value * size;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Puts the view on a software layer every time it is attached.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After the map is cleared, a later animateVariable starts from the last value stored in
        // variables.
        for (ValueAnimator animator : animators.values()) {
            animator.cancel();
        }
        animators.clear();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || shapes.isEmpty()) {
            return;
        }

        // The erase shapes clear only this layer, so they cut through shapes drawn earlier in the
        // list, and shapes drawn later paint over the cut.
        int layer = canvas.saveLayer(0, 0, width, height, null);

        for (CanvasShape shape : shapes) {
            float x = resolveSize(shape.x, width);
            float y = resolveSize(shape.y, height);

            switch (shape.kind) {
                case CanvasShape.RECT_FILLED: {
                    fillPaint.setColor(shape.color);
                    float rectWidth = resolveSize(shape.width, width);
                    float rectHeight = resolveSize(shape.height, height);
                    canvas.drawRect(x, y, x + rectWidth, y + rectHeight, fillPaint);
                    break;
                }

                case CanvasShape.CIRCLE_FILLED: {
                    fillPaint.setColor(shape.color);
                    // Radii resolve against the smaller side; a 0.5 radius in a 200x100 view is 50
                    // px.
                    float radius = resolveSize(shape.radius, Math.min(width, height));
                    canvas.drawCircle(x, y, radius, fillPaint);
                    break;
                }

                case CanvasShape.RECT_STROKE: {
                    strokePaint.setColor(shape.color);
                    // Rectangle and circle outlines use strokeWidth as raw pixels, while arc and
                    // erase strokes pass it through resolveSize.
                    strokePaint.setStrokeWidth(shape.strokeWidth);
                    float strokeRectWidth = resolveSize(shape.width, width);
                    float strokeRectHeight = resolveSize(shape.height, height);
                    canvas.drawRect(x, y, x + strokeRectWidth, y + strokeRectHeight, strokePaint);
                    break;
                }

                case CanvasShape.CIRCLE_STROKE: {
                    strokePaint.setColor(shape.color);
                    strokePaint.setStrokeWidth(shape.strokeWidth);
                    float radius = resolveSize(shape.radius, Math.min(width, height));
                    canvas.drawCircle(x, y, radius, strokePaint);
                    break;
                }

                case CanvasShape.ERASE_RECT:
                    canvas.drawRect(x, y, x + resolveSize(shape.width, width), y + resolveSize(shape.height, height), clearPaint);
                    break;

                case CanvasShape.ERASE_CIRCLE:
                    canvas.drawCircle(x, y, resolveSize(shape.radius, Math.min(width, height)), clearPaint);
                    break;

                case CanvasShape.ERASE_STROKE: {
                    // Clears a ring segment; unlike ARC_STROKE, its start angle is not shifted, so
                    // 0 degrees is at three o'clock.
                    float strokeWidth = resolveSize(shape.strokeWidth, Math.min(width, height));
                    strokeClearPaint.setStrokeWidth(strokeWidth);
                    float radius = resolveSize(shape.radius, Math.min(width, height));
                    arcBounds.set(x - radius, y - radius, x + radius, y + radius);
                    float clearStart = resolveValue(shape.startAngle);
                    float clearSweep = resolveValue(shape.sweepAngle);
                    canvas.drawArc(arcBounds, clearStart, clearSweep, false, strokeClearPaint);
                    break;
                }

                case CanvasShape.ARC_FILLED: {
                    fillPaint.setColor(shape.color);

                    float radius = resolveSize(shape.radius, Math.min(width, height));
                    arcBounds.set(x - radius, y - radius, x + radius, y + radius);

                    float start = resolveValue(shape.startAngle);
                    float sweep = resolveValue(shape.sweepAngle);
                    // With useCenter set to true, the arc is filled as a pie slice that reaches
                    // the center.
                    canvas.drawArc(arcBounds, start, sweep, true, fillPaint);
                    break;
                }

                case CanvasShape.ARC_STROKE: {
                    strokePaint.setColor(shape.color);

                    float strokeWidth = resolveSize(shape.strokeWidth, Math.min(width, height));
                    strokePaint.setStrokeWidth(strokeWidth);

                    float radius = resolveSize(shape.radius, Math.min(width, height));
                    arcBounds.set(x - radius, y - radius, x + radius, y + radius);

                    float start = resolveValue(shape.startAngle);
                    float sweep = resolveValue(shape.sweepAngle);

                    // Stroked arcs start at 12 o'clock.
                    canvas.drawArc(arcBounds, start - 90.0f, sweep, false, strokePaint);
                    break;
                }

                case CanvasShape.TRIANGLE_FILLED:
                    fillPaint.setColor(shape.color);

                    path.reset();
                    path.moveTo(x, y);

                    // The second and third vertices are absolute positions, not offsets from the
                    // first vertex.
                    float x2 = resolveSize(shape.width, width);
                    float y2 = resolveSize(shape.height, height);
                    path.lineTo(x2, y2);

                    float x3 = resolveSize(shape.thirdX, width);
                    float y3 = resolveSize(shape.thirdY, height);
                    path.lineTo(x3, y3);

                    path.close();
                    canvas.drawPath(path, fillPaint);
                    break;

                default:
                    break;
            }
        }

        canvas.restoreToCount(layer);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Every listener set here is first passed through ClickSourceHelper.wrapClickListener.
        super.setOnClickListener(ClickSourceHelper.wrapClickListener(this, l));
    }

    /**
     * Called by each constructor so the four paints have their style and transfer mode before the
     * first draw.
     */
    public final void initPaints() {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokeClearPaint.setStyle(Paint.Style.STROKE);
        strokeClearPaint.setStrokeCap(Paint.Cap.BUTT);
        strokeClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Animates the variable from its current value, or 0 if none is stored, to target; a second
     * call for the same name cancels the first. Example: "p" at 0.2 with target 1 runs from 0.2 to
     * 1. Unknown or null easing names are linear.
     */
    public final void animateVariable(final String name, float target, int durationMs, String easing) {
        ValueAnimator existing = animators.get(name);
        if (existing != null) {
            existing.cancel();
        }

        Float currentValue = variables.get(name);
        float startValue = currentValue != null ? currentValue : 0f;

        ValueAnimator animator = ValueAnimator.ofFloat(startValue, target);
        animator.setDuration(durationMs);

        if (easing == null) {
            easing = "linear";
        }

        switch (easing) {
            case "ease_in":
                animator.setInterpolator(new AccelerateInterpolator());
                break;
            case "ease_out":
                animator.setInterpolator(new DecelerateInterpolator());
                break;
            case "ease_in_out":
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            default:
                animator.setInterpolator(new LinearInterpolator());
                break;
        }

        animator.addUpdateListener(animation -> {
            // Each frame stores the value and invalidates, so onDraw resolves angles against the
            // new value.
            variables.put(name, (Float) animation.getAnimatedValue());
            invalidate();
        });

        animators.put(name, animator);
        animator.start();
    }

    /**
     * A variable missing from the map counts as 0. Example: "progress" at 0.5 with multiplier 360
     * gives 180.
     */
    public final float resolveValue(DynamicValue dynamic) {
        if (dynamic == null) {
            return 0f;
        }
        if (dynamic.variable != null) {
            Float value = variables.get(dynamic.variable);
            float baseValue = value != null ? value : 0f;
            return baseValue * dynamic.multiplier;
        }
        return dynamic.constant;
    }
}
