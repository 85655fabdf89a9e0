package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Small view and drawable helpers of the chat screens: shapes and gradients, margins and
 * paddings (a null side keeps its value), rounded clipping, icons beside text, and guards against
 * repeated taps.
 */
public final class DrawableFactory {
    /** Taps closer together than this count as one. */
    private static final long CLICK_INTERVAL_MS = 500;
    private static long sLastClick;
    private static long sLastLongClick;

    private DrawableFactory() {
    }

    // Drawables

    public static GradientDrawable createGradient(int[] colors, GradientDrawable.Orientation orientation) {
        return new GradientDrawable(orientation, colors);
    }

    /** A filled shape with the given top-left, top-right, bottom-right and bottom-left radii. */
    public static GradientDrawable createRoundedDrawable(int color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }

    public static GradientDrawable roundRectDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable roundRectDrawable(int color, int radius) {
        return roundRectDrawable(color, (float) radius);
    }

    public static void setTint(Drawable drawable, int color) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable.mutate(), color);
        }
    }

    /** Puts the icon glyph {@code iconRes} in {@code colorRes}, as tall as the text, before the text. */
    public static void setIcon(Context context, TextView view, int iconRes, int colorRes) {
        if (view == null) {
            return;
        }
        Context c = context != null ? context : view.getContext();
        DrawableSource icon = new DrawableSource(c.getString(iconRes), ResourceUtils.getColor(c, colorRes));
        int size = Math.round(view.getTextSize());
        icon.setWidth(size);
        icon.setHeight(size);
        view.setCompoundDrawablesRelative(icon, null, null, null);
    }

    // Views

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        updateMargins(view, left, top, right, bottom);
    }

    public static void setViewMargin(View view, int left, int top, int right, int bottom) {
        updateMargins(view, left, top, right, bottom);
    }

    /** Sets the margins that are given; a null side keeps its margin. */
    public static void updateMargins(View view, Integer left, Integer top, Integer right, Integer bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(left != null ? left : lp.leftMargin, top != null ? top : lp.topMargin,
                right != null ? right : lp.rightMargin, bottom != null ? bottom : lp.bottomMargin);
        view.setLayoutParams(lp);
    }

    /** The card's outer margins, as {@link #updateMargins}. */
    public static void setCardCorners(View cardView, Integer left, Integer top, Integer right, Integer bottom) {
        updateMargins(cardView, left, top, right, bottom);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    public static void setViewPadding(View view, int left, int top, int right, int bottom) {
        setPadding(view, left, top, right, bottom);
    }

    /** Sets the paddings that are given; a null side keeps its padding. */
    public static void updatePadding(View view, Integer left, Integer top, Integer right, Integer bottom) {
        if (view == null) {
            return;
        }
        view.setPadding(left != null ? left : view.getPaddingLeft(), top != null ? top : view.getPaddingTop(),
                right != null ? right : view.getPaddingRight(), bottom != null ? bottom : view.getPaddingBottom());
    }

    /** As {@link #updatePadding}, with start and end following the layout direction. */
    public static void setRelativePadding(View view, Integer start, Integer top, Integer end, Integer bottom) {
        if (view == null) {
            return;
        }
        view.setPaddingRelative(start != null ? start : view.getPaddingStart(), top != null ? top : view.getPaddingTop(),
                end != null ? end : view.getPaddingEnd(), bottom != null ? bottom : view.getPaddingBottom());
    }

    /** Sets only the left and right padding; the top and bottom keep theirs. */
    public static void setPaddingHorizontal(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, view.getPaddingTop(), right, view.getPaddingBottom());
        }
    }

    /** Clips the view to a rectangle with rounded corners of {@code radius} pixels. */
    public static void setCorner(View view, final int radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /** The height of a screen's title bar. */
    public static int getTopBarHeight(Context context) {
        return ResourceUtils.getTitleBarHeight(context);
    }

    /** The observer of the activity's window, or null when the context has no live activity. */
    public static ViewTreeObserver getViewTreeObserver(Context context) {
        Activity activity = ToastUtils.getActivity(context);
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
        return observer.isAlive() ? observer : null;
    }

    // Text

    /** Measures the text line by line without balancing, so a bubble keeps the width it measured. */
    public static void applyTextFix(TextView view) {
        if (view != null) {
            view.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
            view.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        }
    }

    /**
     * Shows {@code text} on one line no wider than {@code maxWidthDp}: the largest size from
     * {@code maxSizeSp} down to {@code minSizeSp} at which it fits, else the smallest, cut with an
     * ellipsis.
     */
    public static void applyTitleStyle(TextView view, String text, int maxWidthDp, int minSizeSp, int maxSizeSp) {
        if (view == null) {
            return;
        }
        int maxWidth = ToastUtils.dp2px(view.getContext(), maxWidthDp);
        Paint paint = new Paint(view.getPaint());
        float density = view.getResources().getDisplayMetrics().scaledDensity;
        int size = maxSizeSp;
        while (size > minSizeSp) {
            paint.setTextSize(size * density);
            if (text == null || paint.measureText(text) <= maxWidth) {
                break;
            }
            size--;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setMaxWidth(maxWidth);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(text);
    }

    // Repeated taps

    /** True when this tap follows the last one within the interval; the tap is recorded either way. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClick < CLICK_INTERVAL_MS;
        sLastClick = now;
        return fast;
    }

    public static boolean isClickBlocked() {
        return isFastClick();
    }

    /** True for a long press right after another one (one press can report twice). */
    public static synchronized boolean isLongClickBlocked() {
        long now = SystemClock.elapsedRealtime();
        boolean blocked = now - sLastLongClick < CLICK_INTERVAL_MS;
        sLastLongClick = now;
        return blocked;
    }

    /** Records a tap on the view, so a second tap within the interval is blocked. */
    public static synchronized void markClicked(View view) {
        sLastClick = SystemClock.elapsedRealtime();
    }

    /** Stops the view taking taps for {@code millis}. */
    public static void throttleClick(final View view, long millis) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), millis);
    }
}
