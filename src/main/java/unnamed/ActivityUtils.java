package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.view.View;

/**
 * Helpers around activities: whether one is still usable, its screen and window size, its soft
 * keyboard, and toasts shown on its behalf.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isActivityAlive(Context context) {
        return ToastUtils.isActivityAlive(context);
    }

    public static boolean isActivityValid(Context context) {
        return ToastUtils.isActivityAlive(context);
    }

    public static boolean isActive(Context context) {
        return ToastUtils.isActivityAlive(context);
    }

    public static boolean isContextValid(Context context) {
        return ToastUtils.isContextValid(context);
    }

    public static Activity getActivity(Context context) {
        return ToastUtils.getActivity(context);
    }

    public static int dp2px(Context context, float dp) {
        return ToastUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ToastUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ToastUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ToastUtils.getScreenHeight(context);
    }

    /** Size of the activity's window (the whole screen when the context has no activity). */
    public static Point getScreenSize(Context context) {
        Activity activity = ToastUtils.getActivity(context);
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.graphics.Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
            return new Point(bounds.width(), bounds.height());
        }
        return new Point(ToastUtils.getScreenWidth(context), ToastUtils.getScreenHeight(context));
    }

    public static int getStatusBarHeight(Context context) {
        return ToastUtils.getStatusBarHeight(context);
    }

    public static void showToast(String text) {
        ToastUtils.showToast(text);
    }

    public static void showToast(int resId) {
        ToastUtils.showToast(resId);
    }

    public static void showToast(Context context, String text) {
        ToastUtils.showToast(text);
    }

    public static void showToastRes(int resId) {
        ToastUtils.showToast(resId);
    }

    /** A search box with the hint, for an action bar. */
    public static android.widget.SearchView createSearchView(Context context, int hintRes) {
        android.widget.SearchView searchView = new android.widget.SearchView(context);
        searchView.setQueryHint(context.getString(hintRes));
        searchView.setIconifiedByDefault(false);
        return searchView;
    }

    public static void showSoftInput(Context context, View view) {
        ToastUtils.showSoftInput(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        ToastUtils.hideSoftInput(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        ToastUtils.hideSoftInput(context, view);
    }

    public static boolean isNetworkAvailable(Context context) {
        return ToastUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return ToastUtils.isNetworkAvailable(context);
    }

    public static boolean shouldAutoDownload(Context context) {
        return ToastUtils.isAutoDownloadEnabled(context);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Whether a phone call is ringing or under way (null: ask through the application). */
    public static boolean hasPhoneCall(Context context) {
        AudioManager am = (AudioManager) (context != null ? context : ResourceUtils.getAppContext())
                .getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        int mode = am.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_RINGTONE;
    }

    /** The features behind this check need Android 7 or later. */
    public static boolean isUnsupported(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    /** The Activity on top of the app, or null when none is alive. */
    public static Activity getTopActivity() {
        return ToastUtils.topActivity();
    }

    public static Activity getCurrentActivity() {
        return ToastUtils.topActivity();
    }

    public static Activity d() {
        return ToastUtils.topActivity();
    }

    /** Whether the activity (the one on top, when null is given) is gone or going. */
    public static boolean isActivityDestroyed(Activity activity) {
        Activity target = activity != null ? activity : ToastUtils.topActivity();
        return !ToastUtils.isActivityAlive(target);
    }

    public static com.alibaba.doraemon.threadpool.Thread newTask(String name) {
        return ToastUtils.newThread(name);
    }

    public static com.alibaba.doraemon.threadpool.Thread createThread(String name) {
        return ToastUtils.newThread(name);
    }

    public static boolean isFeatureAvailable() {
        return true;
    }

    /** A text size in pixels as scaled pixels (sp) for this context's screen and font scale. */
    public static float convertTextSize(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
