/*
 * Finds views by id with the caller choosing the view type, converts dp to pixels, reads the
 * screen height, and measures the full height a ListView needs to show every row. It also takes a
 * web view out of its parent and destroys it, and tells whether the current thread is the main
 * thread. All members are static and share no state, so they can be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Finds views by id, and measures screens and lists.
 */
public final class ViewFinder {

    /**
     * Only static helpers, so no instances are made.
     */
    private ViewFinder() {
    }

    /**
     * The cast is unchecked because of erasure, so a wrong T fails with ClassCastException where
     * the caller assigns the result, not here; a null parent gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return parent == null ? null : (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        // Same as the View version, searching the activity's window; a null activity gives null.
        return activity == null ? null : (T) activity.findViewById(id);
    }

    /**
     * Alias of findView(View, int).
     */
    public static <T extends View> T findViewById(View parent, int id) {
        return findView(parent, id);
    }

    /**
     * Alias of findView(Activity, int).
     */
    public static <T extends View> T findById(Activity activity, int id) {
        return findView(activity, id);
    }

    /**
     * Alias of findView(View, int).
     */
    public static <T extends View> T findInView(View parent, int id) {
        return findView(parent, id);
    }

    /**
     * applyDimension multiplies dp by the display density, then Math.round rounds to the nearest
     * pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenHeight(Activity activity) {
        // Taken from the activity's resources, in pixels.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The height the list needs to show all its rows (rows, dividers and padding). */
    public static int getListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int height = 0;
        // Rows may be at most as wide as the list is now; before the list is laid out, getWidth()
        // is 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for each position, so
            // the list's own rows are not touched.
            View item = adapter.getView(i, null, listView);
            // UNSPECIFIED height lets each row report its natural height.
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        // One divider between each pair of rows: 3 rows of 50 px with 2 px dividers give 150 + 4 =
        // 154 before padding; an empty adapter adds no dividers, only padding.
        height += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        return height + listView.getPaddingTop() + listView.getPaddingBottom();
    }

    /** Detaches the web view from its parent and frees it. */
    public static void releaseWebView(com.alibaba.alimei.cmail.widget.webview.APWebView webView) {
        if (webView == null) {
            return;
        }
        // The view is detached from its parent before it is destroyed, so the view tree no longer
        // holds it.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    public static boolean isMainThread() {
        // myLooper() is null on a thread without a looper, which gives false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
