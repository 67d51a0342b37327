/*
 * Draws a pill-shaped button background with one semicircular side and one flat side, in one of
 * two modes. When showProgress is set and active is not, it draws a full circular track and a
 * clockwise arc that starts at the top and covers the progress fraction. Otherwise it fills the
 * pill, paints a clipped progress band over the inactive fill, and draws a border by subtracting
 * an inset pill from the full one with EVEN_ODD. The public colour and state fields are read only
 * inside onDraw. rightToLeft chooses which side is rounded and which way progress grows.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.tapsdk.tapad.group.adapter.AdapterViewSupport;

/**
 * 自渲染 CTA 按钮中的圆角填充、进度条与状态描边。
 */
public final class RoundedProgressView extends View {

    // 用于绘制静止状态下的主填充区域。
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 仅用于进度条样式下被裁剪的已完成部分。
    public final Paint progressFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 用于填充外框区域（EVEN_ODD 路径）。
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 用于圆环样式的轨道与进度环。
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws the completed arc in ring style; the round cap gives the arc rounded ends.
     */
    public final Paint progressRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path fillPath = new Path();
    public final Path progressPath = new Path();
    // 外框路径：EVEN_ODD 下外层形状与内层形状相减得到边框。
    public final Path outlinePath = new Path();
    public final RectF bounds = new RectF();
    // innerBounds 是填充区域，ringBounds 是圆环样式的绘制区域，bounds 为整个视图区域。
    public final RectF innerBounds = new RectF();
    public final RectF ringBounds = new RectF();

    /**
     * When true, the fill covers the whole view in activeColor, no progress is drawn, and ring
     * style is turned off even if showProgress is set.
     */
    public boolean active;
    /**
     * False rounds the left corners and keeps the right edge flat; true rounds the right corners
     * instead, and progress then starts from the flat left edge.
     */
    public boolean rightToLeft;
    /**
     * Read as a fraction of 1: 0.25 gives a 90-degree arc in ring style, or a band a quarter of
     * innerBounds wide in pill style; 0 or less draws no progress.
     */
    public float progress;
    public int activeColor;
    public int inactiveColor;
    public int outlineColor;
    public int progressColor;
    public int trackColor;
    /** 为 true 且非 active 时以圆环样式绘制进度。*/
    public boolean showProgress;

    public RoundedProgressView(Context context) {
        super(context);
        // 使用软件图层绘制。
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // 圆环画笔使用描边样式。
        trackPaint.setStyle(Paint.Style.STROKE);
        progressRingPaint.setStyle(Paint.Style.STROKE);
        progressRingPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** 向 path 中追加一个单侧为半圆形的圆角形状。*/
    public final void addPillPath(Path path, RectF rect) {
        // Half the height makes the rounded side a full semicircle; max keeps the radius at zero
        // when the rect's height is negative.
        final float radius = Math.max(0f, rect.height() / 2f);
        path.addRoundRect(rect, rightToLeft ? new float[]{0, 0, radius, radius, radius, radius, 0, 0}
                : new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, Path.Direction.CW);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // 圆环样式。
        if (showProgress && !active) {
            // Example at density 2: the stroke is 4.8px, and the inset is 2.4 + 4 = 6.4px, so the
            // whole stroke stays inside the view with a 2dp margin.
            final float strokeWidth = AdapterViewSupport.dpToPx(getContext(), 2.4f);
            final float inset = strokeWidth / 2f + AdapterViewSupport.dpToPx(getContext(), 2f);
            // ringBounds follows the view's aspect ratio, so a view that is not square gets an
            // oval ring.
            ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            trackPaint.setColor(trackColor);
            trackPaint.setStrokeWidth(strokeWidth);
            progressRingPaint.setColor(progressColor);
            progressRingPaint.setStrokeWidth(strokeWidth);
            // -90 degrees is the 12 o'clock position, and the 360-degree sweep draws the full
            // track under the progress arc.
            canvas.drawArc(ringBounds, -90f, 360f, false, trackPaint);
            if (progress > 0f) {
                canvas.drawArc(ringBounds, -90f, 360f * progress, false, progressRingPaint);
            }
            return;
        }

        bounds.set(0f, 0f, getWidth(), getHeight());
        // This 2dp value sets both the fill's inset and the border's thickness, so the fill meets
        // the border with no gap.
        final float strokeInset = AdapterViewSupport.dpToPx(getContext(), 2f);
        // active 时填充整个区域，否则在圆角一侧及上下方向内缩描边宽度。
        if (active) {
            innerBounds.set(bounds);
            fillPaint.setColor(activeColor);
        } else {
            // Only the top, bottom and rounded side are inset; the flat side stays at the view
            // edge, where the border leaves no line.
            innerBounds.set(rightToLeft ? bounds.left : bounds.left + strokeInset, bounds.top + strokeInset,
                    rightToLeft ? bounds.right - strokeInset : bounds.right, bounds.bottom - strokeInset);
            fillPaint.setColor(inactiveColor);
        }

        fillPaint.setStyle(Paint.Style.FILL);
        fillPath.reset();
        addPillPath(fillPath, innerBounds);
        canvas.drawPath(fillPath, fillPaint);

        // The progress band appears only in the inactive pill state; active hides any progress.
        if (!active && progress > 0f) {
            // 裁剪到填充形状内，只在已完成部分上涂一层进度色。
            progressPath.reset();
            addPillPath(progressPath, innerBounds);
            // The clip is saved and restored so that it trims only the band and does not cut into
            // the border drawn afterwards.
            final int save = canvas.save();
            canvas.clipPath(progressPath);
            progressFillPaint.setColor(progressColor);
            progressFillPaint.setStyle(Paint.Style.FILL);
            // Example: innerBounds is 200px wide and progress is 0.3, so a 60px band is drawn from
            // the flat end toward the rounded end, and the clip shapes it where it reaches the
            // curve.
            final float width = innerBounds.width() * progress;
            if (rightToLeft) {
                canvas.drawRect(innerBounds.left, innerBounds.top, innerBounds.left + width, innerBounds.bottom,
                        progressFillPaint);
            } else {
                canvas.drawRect(innerBounds.right - width, innerBounds.top, innerBounds.right, innerBounds.bottom,
                        progressFillPaint);
            }
            canvas.restoreToCount(save);
        }

        // 外框：外层形状与内缩（并越过平直一侧）的内层形状按 EVEN_ODD 相减。
        outlinePath.reset();
        outlinePath.setFillType(Path.FillType.EVEN_ODD);
        addPillPath(outlinePath, bounds);
        // The inner rect reaches 4dp past the flat side, so the EVEN_ODD subtraction leaves a
        // strokeInset-thick border on the top, bottom and rounded side only.
        final RectF outlineInnerBounds = rightToLeft ? new RectF(bounds.left - AdapterViewSupport.dpToPx(getContext()
                , 4f), bounds.top + strokeInset, bounds.right - strokeInset, bounds.bottom - strokeInset) : new RectF
                (bounds.left + strokeInset, bounds.top + strokeInset, bounds.right + AdapterViewSupport.dpToPx
                (getContext(), 4f), bounds.bottom - strokeInset);
        addPillPath(outlinePath, outlineInnerBounds);
        outlinePaint.setColor(outlineColor);
        outlinePaint.setStyle(Paint.Style.FILL);
        // The border is drawn last so it sits on top of the fill and the progress band.
        canvas.drawPath(outlinePath, outlinePaint);
    }
}
