/*
 * Wraps one ad's content view in a transparent frame and records the ad type, the network type and
 * an instance ID for debugging. Each setAdContent call replaces the previous child with the new
 * view. destroy detaches the frame from its parent, drops the content and clears the initialized
 * flag, after which setAdContent throws. getChildAt and getChildCount check the caller's stack
 * before returning the child or the count.
 */
package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.group.AdNetworkType;

import java.util.Arrays;

@Keep
public class DirichletAdView extends FrameLayout {
    /**
     * Public and reset to null by destroy, so readers must handle null.
     */
    public AdNetworkType adNetworkType;
    public String adType;
    private String instanceId;
    public View contentView;
    public boolean isInitialized;

    public DirichletAdView(Context context) {
        super(context);
        init();
    }

    public DirichletAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DirichletAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Turning off clipping lets the ad content draw outside this frame's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        isInitialized = true;
        // Built from the current time in milliseconds and the identity hash, e.g.
        // "dirichlet_ad_1700000000000_123456", so two frames created in the same millisecond still
        // differ by hash.
        instanceId = "dirichlet_ad_" + System.currentTimeMillis() + "_" + hashCode();
    }

    /**
     * Synchronized with the other overload so two callers cannot interleave removing and adding
     * content.
     */
    public synchronized void setAdContent(View adView, String adType, AdNetworkType adNetworkType) {
        // Set false only by destroy, so a destroyed frame cannot be reused.
        if (!isInitialized) {
            throw new IllegalStateException("DirichletAdView not initialized");
        }
        
        this.adNetworkType = adNetworkType;
        // Removes any earlier content so the frame holds at most one ad view.
        removeAllViews();
        contentView = adView;
        this.adType = adType != null ? adType : "unknown";
        if (contentView != null) {
            LayoutParams layoutParams;
            // Keeps the content's own FrameLayout params; any other params type is replaced by
            // match-parent on both axes.
            if (contentView.getLayoutParams() instanceof LayoutParams) {
                layoutParams = (LayoutParams) contentView.getLayoutParams();
            } else {
                layoutParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                );
            }
            // Android's addView throws if adView is still attached to another parent.
            addView(contentView, layoutParams);
        }
    }

    /**
     * Same as the first overload, except width and height size the content only when it has no
     * FrameLayout params of its own.
     */
    public synchronized void setAdContent(View adView, String adType, AdNetworkType adNetworkType, int width, int height) {
        if (!isInitialized) {
            throw new IllegalStateException("DirichletAdView not initialized");
        }
        
        this.adNetworkType = adNetworkType;
        removeAllViews();
        contentView = adView;
        this.adType = adType != null ? adType : "unknown";
        if (contentView != null) {
            LayoutParams layoutParams;
            if (contentView.getLayoutParams() instanceof LayoutParams) {
                layoutParams = (LayoutParams) contentView.getLayoutParams();
            } else {
                layoutParams = new LayoutParams(width, height);
            }
            addView(contentView, layoutParams);
        }
    }

    public void destroy() {
        // Removes the frame from its parent first, so it leaves the screen before its content is
        // cleared.
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (contentView != null) {
            removeAllViews();
            contentView = null;
        }
        adType = null;
        adNetworkType = null;
        // Blocks later setAdContent calls and makes hasValidContent return false.
        isInitialized = false;
    }

    public String getAdType() {
        return adType != null ? adType : "unknown";
    }

    public boolean hasValidContent() {
        return contentView != null && isInitialized;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so every touch goes on to the ad content for it to handle.
        return false;
    }

    @Override
    public String toString() {
        return "DirichletAdView{" +
                "adType='" + getAdType() + '\'' +
                ", adNetworkType=" + adNetworkType +
                ", instanceId='" + instanceId + '\'' +
                ", size=" + getWidth() + "x" + getHeight() +
                ", hasContent=" + hasValidContent() +
                '}';
    }

    /**
     * 获取调试信息
     */
    public String getDebugInfo() {
        StringBuilder info = new StringBuilder();
        info.append("DirichletAdView Debug Info:\n");
        info.append("- Instance ID: ").append(instanceId).append("\n");
        info.append("- Ad Type: ").append(getAdType()).append("\n");
        info.append("- Ad Network Type: ").append(adNetworkType).append("\n");
        info.append("- Initialized: ").append(isInitialized).append("\n");
        info.append("- Has Content: ").append(hasValidContent()).append("\n");
        info.append("- Size: ").append(getWidth()).append("x").append(getHeight()).append("\n");
        // Content size stays 0x0 until the content view has been laid out.
        info.append("- Content Size: ").append(java.util.Arrays.toString(getContentSize()));
        return info.toString();
    }

    public String getInstanceId() {
        return instanceId;
    }

    /**
     * Returns a new two-element array, width then height, and {0, 0} when there is no content.
     */
    public int[] getContentSize() {
        if (contentView != null) {
            return new int[]{contentView.getWidth(), contentView.getHeight()};
        }
        return new int[]{0, 0};
    }

    // 仅对系统、SDK 内部及测量/布局/绘制流程返回子 View，其余调用方拿到 null。
    @Override
    public View getChildAt(int index) {
        // Captures the whole current call stack on each call, so this runs on every child lookup
        // during measure, layout and draw.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stackTraceElements) {
            String className = element.getClassName();

            // The first frame whose class name or method name matches any entry decides the
            // result, and the remaining frames are not checked.
            if (className.startsWith("android.") ||
                className.startsWith("com.android.") ||
                className.contains("webkit") ||
                className.contains("WebView") ||
                className.contains("chromium") ||
                className.contains("LayoutManager") ||
                className.contains("RecyclerView") ||
                className.startsWith("com.tapsdk.tapad.") ||
                className.contains("bytedance") ||
                className.contains("qq.e") ||
                element.getMethodName().equals("onMeasure") ||
                element.getMethodName().equals("onLayout") ||
                element.getMethodName().equals("dispatchDraw") ||
                element.getMethodName().equals("draw")) {
                return super.getChildAt(index);
            }
        }
        // Reached only when no frame on the stack matches any entry.
        return null;
    }

    // 仅对系统、SDK 内部及测量/布局/绘制流程返回子 View 数量，其余调用方拿到 0。
    @Override
    public int getChildCount() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stackTraceElements) {
            String className = element.getClassName();

            if (className.startsWith("android.") ||
                className.startsWith("com.android.") ||
                className.contains("webkit") ||
                className.contains("WebView") ||
                className.contains("chromium") ||
                className.contains("LayoutManager") ||
                className.contains("RecyclerView") ||
                className.startsWith("com.tapsdk.tapad.") ||
                className.contains("bytedance") ||
                className.contains("qq.e") ||
                element.getMethodName().equals("onMeasure") ||
                element.getMethodName().equals("onLayout") ||
                element.getMethodName().equals("dispatchDraw") ||
                element.getMethodName().equals("draw")) {
                // Same frame test as getChildAt, so the two calls give consistent answers for one
                // call stack.
                return super.getChildCount();
            }
        }
        return 0;
    }
}
