/*
 * Draws a square, translucent dark overlay with a circular window that shows download progress as
 * a pie, or as a ring and pause bars when paused. setProgress stores the remaining share rather
 * than the done share and clears the pause flag, while pause sets it; both trigger onDraw through
 * invalidate. onDraw clips to a possibly rounded rectangle, paints the overlay into an offscreen
 * layer and punches transparent shapes into it with a CLEAR paint, so whatever lies beneath shows
 * through.
 */
package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.tapsdk.tapad.group.utils.UIUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class PieProgressView extends View {
    private final RectF rectF = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the undownloaded amount, max minus the reported value; the initial 100 makes the full
     * inner disc dark until progress arrives.
     */
    private int progress = 100;
    private final int max = 100;
    private final float startAngle = -90f;
    int size;
    AtomicBoolean isPause = new AtomicBoolean(false);

    public PieProgressView(Context context) {
        super(context);
    }

    public PieProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PieProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Get the center of the ProgressView
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // Get the radius of the outer circle
        float outerRadius = UIUtils.dp2px(getContext(), 56) / 2f;

        // Calculate the sweep angle based on the current progress
        float sweepAngle = (progress * 1.0f / max) * 360;

        // 获取父节点背景
        float radius = 0f;
        View parent = (View) getParent();
        // A 16 dp corner radius is used only when the parent's background is a GradientDrawable;
        // otherwise radius 0 clips to the plain view rectangle.
        if (parent != null && parent.getBackground() instanceof GradientDrawable) {
            radius = UIUtils.dp2px(getContext(), 16);
        }
        // 使用clipPath
        clipPath.reset();
        clipPath.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);

        // 设置内部绘制类
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#B3000000"));
        paint.setStyle(Paint.Style.FILL);
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The overlay and the CLEAR shapes go into their own layer so CLEAR erases only overlay
        // pixels, not what lies under this view; restoreToCount then composites the result.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Clears a 28 dp radius window; the 23 dp inner disc drawn next leaves a 5 dp transparent
        // ring around it.
        canvas.drawCircle(centerX, centerY, outerRadius, clearPaint);
        float innerRadius = UIUtils.dp2px(getContext(), 46) / 2f;
        rectF.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

        if (!isPause.get()) {
            // 绘制未下载部分
            paint.setStyle(Paint.Style.FILL);
            // A negative sweep runs counterclockwise from the top. Example: setProgress(30) stores
            // 70, giving a sweep of 252 degrees, so the dark wedge covers 70% and the 30%
            // clockwise from the top stays transparent.
            canvas.drawArc(rectF, startAngle, -0 - sweepAngle, true, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            // Paused: the whole inner disc is darkened first. The done share is then cut out as an
            // 8 dp ring stroke running clockwise from the top (108 degrees for 30%), followed by
            // two 4 by 14 dp bars with a 4 dp gap.
            canvas.drawCircle(centerX, centerY, innerRadius, paint);

            // 绘制暂停图标
            clearPaint.setStyle(Paint.Style.STROKE);
            clearPaint.setStrokeWidth(UIUtils.dp2px(getContext(), 8));
            canvas.drawArc(rectF, startAngle, 360 - sweepAngle, false, clearPaint);
            clearPaint.setStyle(Paint.Style.FILL);
            float rectW = UIUtils.dp2px(getContext(), 4);
            float rectH = UIUtils.dp2px(getContext(), 14);
            float rectDis = UIUtils.dp2px(getContext(), 4) / 2f;
            canvas.drawRect(centerX - rectDis - rectW, centerY - rectH / 2, centerX - rectDis,
                    centerY + rectH / 2, clearPaint);
            canvas.drawRect(centerX + rectDis, centerY - rectH / 2, centerX + rectDis + rectW,
                    centerY + rectH / 2, clearPaint);

        }
        // The xfermode is reset because clearPaint is reused on the next draw; the pause branch
        // also sets its style back to FILL.
        clearPaint.setXfermode(null);
        canvas.restoreToCount(saveCount);
        canvas.restore();
    }

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure modes are not consulted; the smaller of the two spec sizes becomes both sides,
        // so the view is always square.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    public void pause() {
        isPause.compareAndSet(false, true);
        invalidate();
    }

    public void setProgress(int value) {
        isPause.compareAndSet(true, false);
        // Input is clamped to 0..100 and inverted: 0 stores 100, and 150 stores 0.
        this.progress = max - Math.min(max, Math.max(0, value));
        invalidate();
    }

    Path clipPath = new Path();
}
