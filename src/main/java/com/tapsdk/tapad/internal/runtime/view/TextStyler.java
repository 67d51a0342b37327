/*
 * Applies named style attributes to text views and can draw a left icon inside the text itself.
 * applyStyle first passes each attribute to CommonAttributes.apply and handles it here only when
 * that call returns false, converting dp values to pixels with the density captured at
 * construction. A drawableLeft URI starts an async image load, and mPendingLoads tracks the newest
 * request for each view. When the bitmap arrives it is cached in a view tag and the text is
 * rebuilt with two leading zero-width characters that carry the icon and a padding span.
 * stripMarker removes those characters before each rebuild, so they never stack.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.image.DefaultOptionsBuilder;
import com.tapsdk.tapad.internal.runtime.image.ImageKey;
import com.tapsdk.tapad.internal.runtime.image.ImageLoadCallback;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.image.ImageOptions;
import com.tapsdk.tapad.internal.runtime.image.ImageRequest2;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * StyleHandler for {@link StyledTextView} — handles text formatting, colors,
 * and drawableLeft rendering via {@link #setDrawableLeft} with async image loading.
 */
public final class TextStyler extends StyleHandler {

    /**
     * Display density; dp values are multiplied by it and rounded by adding 0.5 before the int
     * cast.
     */
    public final float density;

    public TextStyler(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
    }

    @Override
    public final String getName() {
        return "text";
    }

    @Override
    public final int getKind() {
        return 1;
    }

    /**
     * Builds the default text view: start-aligned, vertically centered and without extra font
     * padding. Fallback line spacing is set only on API 28 and above, where the method exists.
     */
    public static StyledTextView createStyledTextView(Context context) {
        StyledTextView view = new StyledTextView(context);
        view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        view.setIncludeFontPadding(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setFallbackLineSpacing(true);
        }
        return view;
    }

    /**
     * Values arrive as raw strings. Numeric cases parse them directly, so a value that does not
     * parse throws from the parse call; only the two color parses catch their errors.
     */
    public final void applyStyle(TextView view, String name, String value) {
        if (!CommonAttributes.apply(view, name, value, density)) {
            switch (name) {
                case "textColor":
                    // An empty or unparseable color leaves 0, which is fully transparent, rather
                    // than keeping the previous color.
                    int color = 0;
                    if (value != null && !value.isEmpty()) {
                        try { color = Color.parseColor(value); } catch (Exception e) {}
                    }
                    view.setTextColor(color);
                    break;
                case "textAlign":
                    // Horizontal alignment always keeps vertical centering, and an unknown keyword
                    // falls back to start.
                    int gravity;
                    switch (value) {
                        case "center": gravity = Gravity.CENTER; break;
                        case "left": case "start": gravity = Gravity.START; break;
                        case "right": case "end": gravity = Gravity.END; break;
                        default: gravity = Gravity.START; break;
                    }
                    view.setGravity(gravity | Gravity.CENTER_VERTICAL);
                    break;
                case "fontSize":
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            Float.parseFloat(value));
                    break;
                case "fontWeight":
                    // The current italic state is read first so that changing the weight keeps
                    // italics; for example, bold on an italic view becomes BOLD_ITALIC. Medium
                    // uses the sans-serif-medium family because Typeface styles only offer normal,
                    // bold and their italic forms.
                    boolean italic = view.getTypeface() != null && view.getTypeface().isItalic();
                    switch (value != null ? value : "normal") {
                        case "bold":
                            view.setTypeface(android.graphics.Typeface.DEFAULT,
                                    italic ? android.graphics.Typeface.BOLD_ITALIC
                                            : android.graphics.Typeface.BOLD);
                            break;
                        case "medium":
                            view.setTypeface(android.graphics.Typeface.create(
                                    "sans-serif-medium",
                                    italic ? android.graphics.Typeface.ITALIC
                                            : android.graphics.Typeface.NORMAL));
                            break;
                        default:
                            view.setTypeface(android.graphics.Typeface.DEFAULT,
                                    italic ? android.graphics.Typeface.ITALIC
                                            : android.graphics.Typeface.NORMAL);
                            break;
                    }
                    break;
                case "maxLines":
                    int maxLines = Integer.parseInt(value);
                    // Zero or a negative count means unlimited lines with no ellipsis; any
                    // positive count truncates the last shown line with an ellipsis at the end.
                    if (maxLines <= 0) {
                        view.setSingleLine(false);
                        view.setMaxLines(Integer.MAX_VALUE);
                        view.setEllipsize(null);
                    } else {
                        view.setMaxLines(maxLines);
                        view.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    break;
                case "ellipsize":
                    // Null, empty or none removes ellipsizing; an unknown keyword is treated as
                    // end.
                    if (value == null || value.isEmpty() || "none".equals(value)) {
                        view.setEllipsize(null);
                    } else {
                        switch (value) {
                            case "end":
                                view.setEllipsize(TextUtils.TruncateAt.END);
                                break;
                            case "start":
                                view.setEllipsize(TextUtils.TruncateAt.START);
                                break;
                            case "middle":
                                view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                break;
                            case "marquee":
                                view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                break;
                            default:
                                view.setEllipsize(TextUtils.TruncateAt.END);
                                break;
                        }
                    }
                    break;
                case "textShadow":
                    // Expects dx, dy, radius and color separated by commas; with fewer than four
                    // parts the shadow is left unchanged. Each length is rounded to pixels, so
                    // 1,2,3 with a color at density 2 gives dx 2, dy 4 and radius 6.
                    String[] shadowParts = value.split(",");
                    if (shadowParts.length >= 4) {
                        float radius = (float) (int) (Float.parseFloat(shadowParts[2].trim()) * density + 0.5f);
                        float dx = (float) (int) (Float.parseFloat(shadowParts[0].trim()) * density + 0.5f);
                        float dy = (float) (int) (Float.parseFloat(shadowParts[1].trim()) * density + 0.5f);
                        int shadowColor = 0;
                        String colorValue = shadowParts[3].trim();
                        if (colorValue != null && !colorValue.isEmpty()) {
                            try { shadowColor = Color.parseColor(colorValue); } catch (Exception ignored) {}
                        }
                        view.setShadowLayer(radius, dx, dy, shadowColor);
                    }
                    break;
                case "letterSpacing":
                    float letterSpacing = Float.parseFloat(value);
                    // setLetterSpacing takes ems, so the dp value is converted to pixels and
                    // divided by the text size in pixels. For example, 1dp at density 2 with 28px
                    // text gives 2 / 28, about 0.071 em. The floor of 1 prevents division by zero
                    // when the text size is zero.
                    float sizePx = Math.max(1f, view.getTextSize());
                    view.setLetterSpacing((int) (letterSpacing * density + 0.5f) / sizePx);
                    break;
                case "lineSpacing": case "lineSpacingExtra":
                    // The value is extra spacing in dp added between lines, with the multiplier
                    // left at 1.
                    view.setLineSpacing((int) (Float.parseFloat(value) * density + 0.5f), 1f);
                    break;
                case "textDecorationLine":
                    // Both decoration flags are cleared first so a previous decoration never
                    // survives; none, empty or null leaves the text undecorated.
                    int flags = view.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG
                            | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (value != null) {
                        String decoration = value.trim().toLowerCase(Locale.US);
                        if (!decoration.isEmpty() && !"none".equals(decoration)) {
                            // The two combined keywords set both flags. Otherwise underline and
                            // line-through or strikethrough are checked independently, so a value
                            // such as underline strikethrough also sets both.
                            if ("underline line-through".equals(decoration)
                                    || "underline-line-through".equals(decoration)) {
                                flags |= Paint.UNDERLINE_TEXT_FLAG
                                        | Paint.STRIKE_THRU_TEXT_FLAG;
                            } else {
                                if (decoration.contains("underline")) {
                                    flags |= Paint.UNDERLINE_TEXT_FLAG;
                                }
                            }
                            if (decoration.contains("line-through")
                                    || decoration.contains("strikethrough")) {
                                flags |= Paint.STRIKE_THRU_TEXT_FLAG;
                            }
                        }
                    }
                    view.setPaintFlags(flags);
                    break;
                case "includeFontPadding":
                    view.setIncludeFontPadding(Boolean.parseBoolean(value));
                    break;
                case "drawableLeft":
                    setDrawableLeft(view, value);
                    break;
                case "drawableLeftSize":
                    // Size and padding are only stored as tags. The size is read when
                    // setDrawableLeft starts a load, so it must be applied before drawableLeft to
                    // take effect; the padding is read later, when the text is rebuilt.
                    view.setTag(R.id.tapad_dirichlet_drawable_left_size_tag,
                            Float.parseFloat(value));
                    break;
                case "drawableLeftPadding":
                    view.setTag(R.id.tapad_dirichlet_drawable_left_padding_tag,
                            Float.parseFloat(value));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts loading the icon for a view and replaces any load already in flight. An empty URI
     * instead clears all icon tags and strips the markers from the current text.
     */
    public final void setDrawableLeft(TextView view, String uri) {
        cancelLoad(view);

        if (uri == null || uri.isEmpty()) {
            cancelLoad(view);
            view.setTag(R.id.tapad_dirichlet_drawable_left_tag, null);
            view.setTag(R.id.tapad_dirichlet_drawable_left_size_tag, null);
            view.setTag(R.id.tapad_dirichlet_drawable_left_padding_tag, null);
            CharSequence sb = view.getText();
            if (sb != null && sb.length() > 0) {
                view.setText(stripMarker(sb));
            }
            return;
        }

        float iconDp = 20;
        Float iconDpTag = (Float) view.getTag(R.id.tapad_dirichlet_drawable_left_size_tag);
        if (iconDpTag != null) iconDp = iconDpTag;
        // The default icon is 20dp square; at density 3 that requests a 60 px bitmap.
        final int sizePx = (int) (iconDp * density + 0.5f);

        // The pending entry is registered before the request exists, so a later call or cancelLoad
        // can replace it while prefetch runs.
        final PendingLoad pending = new PendingLoad();
        synchronized (mPendingLoads) { mPendingLoads.put(view, pending); }
        watchAttachState(view);
        DefaultOptionsBuilder bars = new DefaultOptionsBuilder();
        bars.targetWidth = sizePx;
        bars.targetHeight = sizePx;
        final ImageOptions opts = new ImageOptions(bars);

        // The callback holds the view only weakly, so an outstanding request does not keep the
        // view alive.
        final WeakReference<TextView> ref = new WeakReference<>(view);

        ImageLoadCallback callback = (req, result, error) ->
                onDrawableLoaded(ref, pending, sizePx, req, result, error);

        ImageRequest2 req;
        if (uri.startsWith("asset://")) {
            String id = uri.substring(8);
            byte[] bytes = DirichletRuntime.getInstance().readBundleAsset(id);
            if (bytes != null) {
                req = ImageLoader.prefetch(view.getContext(),
                        ImageKey.forBytes("bundle:core:" + id, bytes), opts, callback);
            } else {
                // If the asset bytes are missing, no request is made: the pending entry is dropped
                // and the cached icon cleared, while the text is left as it is.
                synchronized (mPendingLoads) { mPendingLoads.remove(view); }
                view.setTag(R.id.tapad_dirichlet_drawable_left_tag, null);
                return;
            }
        } else {
            req = ImageLoader.prefetch(view.getContext(),
                    ImageKey.forUri(uri), opts, callback);
        }
        // The request is stored only now. A cancelLoad that ran during prefetch found it null and
        // could not cancel it, but it also removed the map entry, so the check below catches that
        // case as well as a newer load.
        pending.request = req;
        // Cancel if another load replaced this one while the request was being created.
        synchronized (mPendingLoads) {
            if (mPendingLoads.get(view) != pending) req.cancel();
        }
    }

    // ---- Async drawableLeft infrastructure ----

    public final WeakHashMap<View, PendingLoad> mPendingLoads = new WeakHashMap<>();
    /**
     * Records views that already have a TextDetachListener, so each view gets at most one. Like
     * mPendingLoads, it holds views weakly and is guarded by synchronizing on the map itself.
     */
    public final WeakHashMap<View, Boolean> mAttachedViews = new WeakHashMap<>();

    public final void watchAttachState(TextView tv) {
        synchronized (mAttachedViews) {
            if (mAttachedViews.containsKey(tv)) return;
            mAttachedViews.put(tv, Boolean.TRUE);
        }
        tv.addOnAttachStateChangeListener(new TextDetachListener(this));
    }

    /**
     * Applies a finished load only if the view still exists and this pending entry is still its
     * newest; superseded results are dropped. A null bitmap clears the cached icon. Otherwise the
     * bitmap is bounded to sizePx square and kept in a tag, and the text is rebuilt only when it
     * is non-empty, after stripping any earlier markers.
     */
    public final void onDrawableLoaded(WeakReference<TextView> ref, PendingLoad pending, int sizePx,
            ImageRequest2 request, Bitmap result, Exception error) {
        TextView tv2 = ref.get();
        if (tv2 == null) return;
        synchronized (mPendingLoads) {
            if (mPendingLoads.get(tv2) != pending) return;
            mPendingLoads.remove(tv2);
        }
        if (result == null) {
            tv2.setTag(R.id.tapad_dirichlet_drawable_left_tag, null);
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(tv2.getResources(), result);
        drawable.setBounds(0, 0, sizePx, sizePx);
        tv2.setTag(R.id.tapad_dirichlet_drawable_left_tag, drawable);

        CharSequence sb = tv2.getText();
        if (sb == null || sb.length() == 0) return;
        setTextWithDrawable(tv2, stripMarker(sb));
    }

    /**
     * Removing the entry turns any late callback for it into a no-op. The request is cancelled
     * only if prefetch has already returned it.
     */
    public final void cancelLoad(TextView view) {
        PendingLoad pending;
        synchronized (mPendingLoads) { pending = mPendingLoads.remove(view); }
        if (pending != null && pending.request != null) {
            pending.request.cancel();
        }
    }

    /**
     * Strips the two-character marker prefix (U+200B U+200B) if present
     * (drawableLeft placeholder), or a single leading marker.
     */
    public static String stripMarker(CharSequence text) {
        // Only leading zero-width spaces are removed: a pair is removed together, and a single one
        // is removed alone, so a zero-width space followed by Hi becomes Hi.
        String s = text.toString();
        if (s.length() >= 2 && s.charAt(0) == '\u200b' && s.charAt(1) == '\u200b') {
            return s.substring(2);
        }
        return s.length() > 0 && s.charAt(0) == '\u200b' ? s.substring(1) : s;
    }

    /**
     * Rebuilds the view's text with the cached drawableLeft drawable
     * (if any) and the given plain text.
     */
    public final void setTextWithDrawable(TextView tv, String plainText) {
        // Without a cached drawable the text is set plain, so calling this before a load finishes
        // shows no icon.
        Drawable drawable = (Drawable) tv.getTag(R.id.tapad_dirichlet_drawable_left_tag);
        if (drawable == null) {
            tv.setText(plainText);
            return;
        }

        // Builds marker, marker, text. The first zero-width space is drawn as the icon and the
        // second as a SpaceSpan of the padding in pixels; for example, the default 4dp at density
        // 1.5 gives 6 px. These two leading characters are what stripMarker removes.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("\u200b");
        sb.setSpan(new DrawableSpan(drawable), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Float padDp = (Float) tv.getTag(R.id.tapad_dirichlet_drawable_left_padding_tag);
        float paddingDp = padDp != null ? padDp : 4;
        int paddingPx = (int) (paddingDp * density + 0.5f);
        sb.append("\u200b");
        sb.setSpan(new SpaceSpan(paddingPx), 1, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(plainText);
        tv.setText(sb);
    }

}
