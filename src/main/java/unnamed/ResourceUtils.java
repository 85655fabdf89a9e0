/*
 * Resolves strings, colours, colour lists, drawables and dimensions, either through a caller's
 * context or through the running Application that getAppContext finds and caches. That fallback
 * applies when the context is null or not given. Every context overload passes through orApp, so a
 * null context never fails by itself; it only falls back. Many methods are aliases that forward to
 * one core lookup, so a change to a core lookup reaches all its aliases.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Reads resources through a given context (so themed values follow it), or through the
 * application when no context is at hand.
 */
public final class ResourceUtils {
    /**
     * Holds the last Application seen, so a later call still gets an answer when the platform
     * lookup returns null.
     */
    private static Context sAppContext;

    private ResourceUtils() {
    }

    /**
     * The running Application, taken from the process's main thread (read again each time, so an
     * Application started again in the same process is the one answered).
     */
    public static Context getAppContext() {
        // ActivityThread is a hidden platform class. Its currentApplication can return null, for
        // example before the process has created its Application.
        Context app = android.app.ActivityThread.currentApplication();
        if (app != null) {
            sAppContext = app;
        }
        // The cache is null only when no call has ever seen an Application. An early call
        // therefore fails here with a clear message rather than with a NullPointerException later.
        if (sAppContext == null) {
            throw new IllegalStateException("no application");
        }
        return sAppContext;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context context() {
        return getAppContext();
    }

    /**
     * This is the single fallback point for every context overload: a null context means the
     * application's resources and theme are used.
     */
    private static Context orApp(Context context) {
        return context != null ? context : getAppContext();
    }

    public static Resources resources() {
        return getAppContext().getResources();
    }

    // Strings

    public static String getString(int resId) {
        // Always reads through the application, so an activity's own configuration, such as a
        // locale override, does not apply; pass a context for that.
        return getAppContext().getString(resId);
    }

    public static String getString(Context context, int resId) {
        return orApp(context).getString(resId);
    }

    public static String n(int resId) {
        return getString(resId);
    }

    /**
     * These named variants all forward to getString(Context, int), so a null activity or context
     * also falls back to the application.
     */
    public static String getActivityString(Activity activity, int resId) {
        return getString(activity, resId);
    }

    public static String getContextString(Context context, int resId) {
        return getString(context, resId);
    }

    public static String getPrefixedString(Context context, int resId) {
        return getString(context, resId);
    }

    // Colours

    public static int getColor(int resId) {
        return ContextCompat.getColor(getAppContext(), resId);
    }

    public static int getColor(Context context, int resId) {
        // ContextCompat resolves theme attributes in colour selectors against this context's
        // theme. An activity and the application can therefore give different ints for the same
        // id.
        return ContextCompat.getColor(orApp(context), resId);
    }

    public static int e(Context context, int resId) {
        return getColor(context, resId);
    }

    public static int getActivityColor(Activity activity, int resId) {
        return getColor(activity, resId);
    }

    public static int getContextColor(Context context, int resId) {
        return getColor(context, resId);
    }

    public static int getColorValue(Context context, int resId) {
        return getColor(context, resId);
    }

    public static int getColorFromContext(Context context, int resId) {
        return getColor(context, resId);
    }

    public static int d(int resId) {
        return getColor(resId);
    }

    public static int getGlobalColor(int resId) {
        return getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return ContextCompat.getColorStateList(getAppContext(), resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(orApp(context), resId);
    }

    // Drawables

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getAppContext(), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(orApp(context), resId);
    }

    public static Drawable getAppDrawable(int resId) {
        return getDrawable(resId);
    }

    public static Drawable getActivityDrawable(Activity activity, int resId) {
        return getDrawable(activity, resId);
    }

    public static Drawable getContextDrawable(Context context, int resId) {
        return getDrawable(context, resId);
    }

    // Dimensions

    public static float getDimension(int resId) {
        // Returns the raw float, unlike getDimension(Context, int): a 10.4px dimension stays 10.4
        // here but becomes 10 there.
        return getAppContext().getResources().getDimension(resId);
    }

    /** The dimension in whole pixels, rounded the way layout sizes are. */
    public static int getDimension(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getAppContext().getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        return orApp(context).getResources().getDimensionPixelSize(resId);
    }

    public static int getDimenPixelSize(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixelSize(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    public static int getDimen(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    public static int getDimenPixel(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    public static int getDimensionInt(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    public static int dimenToPx(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    public static int dp2px(Context context, float dp) {
        // Worked example: at density 2.75, 10dp is 27.5px, and Math.round gives 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                orApp(context).getResources().getDisplayMetrics()));
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = orApp(context).getResources();
        // getIdentifier returns 0 when the platform has no such dimen, and the height is then 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Height of the activity's title bar: its theme's action bar size. */
    public static int getTitleBarHeight(Context context) {
        // Reads the attribute from the context's theme; if the theme does not set it, the default
        // of 0 is returned.
        TypedArray a = orApp(context).obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return a.getDimensionPixelSize(0, 0);
        } finally {
            // Recycled in finally, so the TypedArray goes back to the pool even when the read
            // throws.
            a.recycle();
        }
    }
}
