/*
 * Static helpers that mostly resolve a Context, using the application context from ResourceUtils
 * when none is given, and ask a platform service or resource for one answer. Toasts go through one
 * private method that drops empty text and moves to the main thread. Error pairs go through
 * showError, which prefers the reason over the code. Many public methods only forward to one core
 * method, so a change to a core method changes every alias that calls it. The only mutable state
 * is an id counter seeded from the clock.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's everyday helpers: toasts (text, resource, error code and reason), dp/px conversion,
 * screen size, soft keyboard, whether an activity or fragment is still usable, network state,
 * clock, locale and a few device and display switches.
 */
public final class ToastUtils {
    /**
     * Starts at the clock reading when the class loads. Each nextId adds one atomically, so
     * callers on different threads never receive the same value from it.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private ToastUtils() {
    }

    /**
     * Every toast is built on this application context rather than a caller's, so a toast can
     * appear without any activity.
     */
    private static Context app() {
        return ResourceUtils.getAppContext();
    }

    // Toasts

    private static void toast(final CharSequence text, final int duration) {
        // Null or empty text shows nothing, so callers can pass unchecked strings through any of
        // the toast methods below.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app(), text, duration).show();
            }
        };
        // A Toast has to be made on a thread with a Looper. On the main thread it is shown at
        // once; from any other thread it is posted through MainHandler and appears later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MainHandler.post(show);
        }
    }

    /**
     * The string and resource forms always use the short duration. Only the three-argument form
     * picks its own.
     */
    public static void showToast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        // The resource is resolved before toast() runs, so an unknown id throws
        // Resources.NotFoundException instead of showing nothing.
        toast(app().getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * The duration goes to Toast unchanged. Toast.LENGTH_SHORT and Toast.LENGTH_LONG are the
     * values it defines.
     */
    public static void showToast(String text, int duration) {
        toast(text, duration);
    }

    /** An error from a call: its reason when there is one, else a message with its code. */
    public static void showToast(String code, String reason) {
        showError(code, reason);
    }

    /**
     * This alias and the ones after it, down to l1, only forward. Every path ends in toast(), so
     * empty text is dropped for all of them.
     */
    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showTextToast(String text) {
        showToast(text);
    }

    public static void showToastText(String text) {
        showToast(text);
    }

    public static void showText(String text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void show(String code, String reason) {
        showError(code, reason);
    }

    public static void l1(int resId) {
        showToast(resId);
    }

    public static void showError(String code, String reason) {
        // An empty or null reason falls back to the code message. For example, showError("502",
        // "") shows the dt_core_request_failed_code string with 502 filled in, while
        // showError(null, "Timeout") shows "Timeout".
        if (!TextUtils.isEmpty(reason)) {
            showToast(reason);
        } else {
            // A null code is passed as an empty string, so the formatted message never contains
            // the word null.
            showToast(app().getString(R.string.dt_core_request_failed_code, code == null ? "" : code));
        }
    }

    /**
     * This method and the four after it forward straight to showError.
     */
    public static void showErrorToast(String code, String reason) {
        showError(code, reason);
    }

    public static void showMessage(String code, String reason) {
        showError(code, reason);
    }

    public static void showException(String code, String reason) {
        showError(code, reason);
    }

    public static void showCheckFailedToast(String code, String reason) {
        showError(code, reason);
    }

    public static void showApiError(String code, String reason) {
        showError(code, reason);
    }

    /** The message, or the title when there is no message. */
    public static void showCheckFailTip(String title, String message) {
        // When both message and title are empty, toast() drops the text and nothing appears.
        showToast(TextUtils.isEmpty(message) ? title : message);
    }

    public static void showToastWithTitle(String title, String message) {
        // The text is split over two lines only when both parts are present: ("Saved", "2 files")
        // shows "Saved\n2 files", and ("", "") reaches toast() empty and shows nothing.
        if (TextUtils.isEmpty(title)) {
            showToast(message);
        } else if (TextUtils.isEmpty(message)) {
            showToast(title);
        } else {
            showToast(title + "\n" + message);
        }
    }

    // Haptics

    public static void vibrate(Context context, long millis) {
        // A null context uses the application context.
        Vibrator vibrator = (Vibrator) (context != null ? context : app()).getSystemService(Context.VIBRATOR_SERVICE);
        // A device without a vibrator returns quietly.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect arrived in API 26. Older releases only have the deprecated
        // vibrate(long).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    /** A short vibration, as feedback for a long press. */
    public static void show(Context context, long millis) {
        // This shares its name with show(int) and show(String, String), but with a Context and a
        // long it vibrates instead of showing a toast.
        vibrate(context, millis);
    }

    // Dimensions

    public static int dp2px(Context context, float dp) {
        Context c = context != null ? context : app();
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28, and 0.1 dp
        // at density 1 gives 0.
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }

    /**
     * dpToPx, j, dp and dip2px all forward to dp2px and round the same way.
     */
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int j(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dp2pxF(Context context, float dp) {
        Context c = context != null ? context : app();
        // Keeps the fraction: 10 dp at density 2.75 gives 27.5.
        return dp * c.getResources().getDisplayMetrics().density;
    }

    public static float px2dp(Context context, float px) {
        Context c = context != null ? context : app();
        // The inverse of dp2pxF, with no rounding: 27.5 px at density 2.75 gives 10.0.
        return px / c.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    /** A text size in pixels as a whole-pixel size for inline images such as emoji. */
    public static int convertTextSize(Context context, float textSizePx) {
        // Only rounds: 14.5 px becomes 15 and 14.4 px becomes 14.
        return Math.round(textSizePx);
    }

    public static int getFontSize(Context context, int dimenRes) {
        // getDimensionPixelSize rounds the dimension to a whole pixel, and any nonzero size gives
        // at least 1.
        return (context != null ? context : app()).getResources().getDimensionPixelSize(dimenRes);
    }

    public static int toTopMargin(int statusBarHeight) {
        return statusBarHeight;
    }

    // Screen

    private static DisplayMetrics metrics(Context context) {
        // Shared by the width and height getters. A null context reads the application's metrics.
        return (context != null ? context : app()).getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /** Width of the activity's window when it has one, else of the screen. */
    public static int getAvailableScreenWidth(Context context) {
        Activity activity = getActivity(context);
        // The decor view measures 0 until it has been laid out, so a window not yet drawn falls
        // back to the width from the display metrics.
        if (activity != null && activity.getWindow() != null) {
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() > 0) {
                return decor.getWidth();
            }
        }
        return getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ResourceUtils.getStatusBarHeight(context);
    }

    public static boolean isLargeScreen(Context context) {
        // smallestScreenWidthDp is the shorter side in dp and stays the same when the device
        // rotates. A device at exactly 600 dp counts as large, and one at 599 dp does not.
        return (context != null ? context : app()).getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTabletMode() {
        return DeviceModeUtils.isTablet();
    }

    public static boolean isTabletDevice() {
        return DeviceModeUtils.isTablet();
    }

    /**
     * This decides by screen size through isLargeScreen, whereas isTabletMode and isTabletDevice
     * ask DeviceModeUtils.
     */
    public static boolean isPadDevice(Context context) {
        return isLargeScreen(context);
    }

    public static boolean isPhoneLayout() {
        return !DeviceModeUtils.isTablet();
    }

    public static boolean isCompactMode() {
        return ScreenUtils.isCompact();
    }

    public static boolean isLowEndDevice() {
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager counts as not low-end.
        return am != null && am.isLowRamDevice();
    }

    // Views and keyboard

    /** The content view of the activity behind the context. */
    public static View getRootView(Context context) {
        Activity activity = getActivity(context);
        // Returns null when no activity stands behind the context, as with the application
        // context.
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }

    public static void showSoftInput(Context context, View view) {
        if (view == null) {
            return;
        }
        // The view takes focus first because showSoftInput acts only on the view the input method
        // is serving. The manager comes from the view's own context, not the context argument.
        // SHOW_IMPLICIT lets the system decline to open the keyboard.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A detached view has a null window token, and the hide request then does nothing.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    /** Puts the keyboard away once a popup has been anchored on the view. */
    public static void handleAnchorView(Context context, View anchorView) {
        hideSoftInput(context, anchorView);
    }

    // Activities and fragments

    /** The activity that the context is, or wraps; null when there is none. */
    public static Activity getActivity(Context context) {
        Context c = context;
        // Walks base contexts until it meets an Activity. The Activity test comes first because an
        // Activity is itself a ContextWrapper. Null, or an application whose base is not a
        // wrapper, ends the loop with null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Whether the context is an activity that is neither finishing nor destroyed. */
    public static boolean isActivityAlive(Context context) {
        // The instanceof check skips the unwrap walk for a plain activity. A null activity counts
        // as not alive.
        Activity activity = context instanceof Activity ? (Activity) context : getActivity(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * This method and the seven after it only forward to isActivityAlive.
     */
    public static boolean isActivityActive(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActivityValid(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActivitySafe(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActivitySafeForDialog(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isAlive(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActive(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActivityAvailable(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isSupported(Context context) {
        return isActivityAlive(context);
    }

    /** A context that is not an activity is always usable; an activity must still be alive. */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = getActivity(context);
        // A null context is the only way to get false here without an activity being involved.
        return activity == null || isActivityAlive(activity);
    }

    public static boolean isFragmentAttached(Fragment fragment) {
        return fragment != null && fragment.isAdded();
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        // The fragment must be added, not detached, and its host activity must be alive.
        // getActivity() returns null once the fragment is detached, and isActivityAlive treats
        // that as dead.
        return fragment != null && fragment.isAdded() && !fragment.isDetached()
                && isActivityAlive(fragment.getActivity());
    }

    public static boolean isFragmentActive(Fragment fragment) {
        // isRemoving is true while a remove transaction is in progress, so a fragment on its way
        // out fails here but may still pass isFragmentAlive.
        return isFragmentAlive(fragment) && !fragment.isRemoving();
    }

    /** Whether this process is in the foreground. */
    public static boolean isAppForeground(Context context) {
        // Always queries the application's ActivityManager, whatever context is passed. Only the
        // entry with this process's pid matters, and its importance must be exactly
        // IMPORTANCE_FOREGROUND, so a process that is only visible returns false.
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // A null list, or no entry for this pid, reads as background.
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Whether the device has a secure lock screen (PIN, pattern or password). */
    public static boolean isDeviceLocked(Context context) {
        KeyguardManager km = (KeyguardManager) (context != null ? context : app()).getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isDeviceSecure();
    }

    // Network

    private static NetworkCapabilities capabilities(Context context) {
        // getActiveNetwork returns the default network. A null manager, no active network or no
        // capabilities each give null, and every network check below reads null as offline.
        ConnectivityManager cm = (ConnectivityManager) (context != null ? context : app()).getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // NET_CAPABILITY_INTERNET means the network claims internet access, not that access was
        // validated, so a captive portal can still pass.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** "wifi", "mobile", "ethernet", "other", or "none" when offline. */
    public static String getNetworkType(Context context) {
        // The order of the checks decides the answer for a network with several transports: one
        // carrying both Wi-Fi and cellular reports "wifi".
        NetworkCapabilities caps = capabilities(context);
        if (caps == null) {
            return "none";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "other";
    }

    /**
     * networkType and getNetworkInfo return the same string as getNetworkType.
     */
    public static String networkType(Context context) {
        return getNetworkType(context);
    }

    public static String getNetworkInfo(Context context) {
        return getNetworkType(context);
    }

    /** Images download by themselves on Wi-Fi only. */
    public static boolean isAutoDownloadEnabled(Context context) {
        return isWifiConnected(context);
    }

    /** Whether the device is on Wi-Fi; the video player counts any other network as mobile. */
    public static boolean isEnabled() {
        // Passing null makes the check use the application context.
        return isWifiConnected(null);
    }

    // Clock and ids

    public static long currentTimeMillis() {
        // This getter and the eight after it, including the server-time ones, all read
        // System.currentTimeMillis, so they move whenever the device clock is changed.
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }

    public static long getNowMillis() {
        return System.currentTimeMillis();
    }

    /** The servers run in this process, so their clock is this device's clock. */
    public static long getServerTime() {
        return System.currentTimeMillis();
    }

    public static long getServerTimeMillis() {
        return System.currentTimeMillis();
    }

    /** A process-wide id that grows with each call. */
    public static long nextId() {
        // incrementAndGet returns the new value, so the first id is the seed plus one.
        return NEXT_ID.incrementAndGet();
    }

    /** Early in the morning the previous day's log is the one worth sending. */
    public static boolean K0(Context context) {
        // Uses the device's local time zone: at 05:59 this returns true, and at 06:00 it returns
        // false.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 6;
    }

    // Locale and system

    private static Locale locale() {
        // Uses the first locale of the application's current configuration. getLocales needs API
        // 24.
        return app().getResources().getConfiguration().getLocales().get(0);
    }

    public static String currentLanguage() {
        // toLanguageTag gives a tag such as "zh-CN", whereas getLocale uses Locale.toString and
        // gives "zh_CN".
        return locale().toLanguageTag();
    }

    public static String getLocale() {
        return locale().toString();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isZhCn() {
        Locale l = locale();
        // Any Chinese locale other than Taiwan or Hong Kong counts, including zh-MO and zh with no
        // country. Because isZhTw takes exactly TW and HK, the two checks never both hold.
        return "zh".equals(l.getLanguage()) && !"TW".equals(l.getCountry()) && !"HK".equals(l.getCountry());
    }

    public static boolean isZhTw() {
        Locale l = locale();
        return "zh".equals(l.getLanguage()) && ("TW".equals(l.getCountry()) || "HK".equals(l.getCountry()));
    }

    public static boolean isEnUs() {
        // Checks the language only, so en-GB and en-IN also count. isJaJp likewise matches any ja
        // locale.
        return "en".equals(locale().getLanguage());
    }

    public static boolean isJaJp() {
        return "ja".equals(locale().getLanguage());
    }

    public static boolean t0() {
        return isZhCn();
    }

    /**
     * True for every zh locale, so it holds exactly when isZhCn or isZhTw does.
     */
    public static boolean m0() {
        return "zh".equals(locale().getLanguage());
    }

    public static boolean isMainlandChina() {
        // Checks the country only: en-CN passes and zh-TW fails.
        return "CN".equals(locale().getCountry());
    }

    public static boolean isSdkIntAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    /** Reflective view tweaks are skipped where the platform blocks hidden members (Android 9 on). */
    public static boolean shouldSkipViewHacks() {
        // Android 9 is API 28, so every release from 28 upward returns true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /** The profile is fetched first when none is at hand. */
    public static boolean shouldLoadProfile(Object profile) {
        return profile == null;
    }

    // Entries and tips that this build offers

    public static boolean isActionTipsEnabled() {
        // Each of the ten switches in this group returns true unconditionally.
        return true;
    }

    public static boolean isTipsIndexEnabled() {
        return true;
    }

    public static boolean isMineSupported() {
        return true;
    }

    public static boolean isManagerVerifyEnabled() {
        return true;
    }

    public static boolean isManageOAEnabled() {
        return true;
    }

    public static boolean isFeatureEnabled() {
        return true;
    }

    public static boolean isDiscoverEntryEnabled() {
        return true;
    }

    public static boolean canShowExtraInvite() {
        return true;
    }

    public static boolean isAvailable() {
        return true;
    }

    public static boolean g0() {
        return true;
    }

    // Background threads

    /**
     * A background thread of the group {@code name}: tasks of one group run one after another,
     * in the order they were started.
     */
    public static com.alibaba.doraemon.threadpool.Thread newThread(String name) {
        return newThread(name, 1);
    }

    /** As {@link #newThread(String)}, with up to {@code concurrency} tasks of the group at once. */
    public static com.alibaba.doraemon.threadpool.Thread newThread(String name, int concurrency) {
        // The fetched thread is given its group and concurrency before it is returned, so callers
        // only have to start tasks on it.
        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread)
                Doraemon.getArtifact(com.alibaba.doraemon.threadpool.Thread.THREAD_ARTIFACT);
        thread.addThread2Group(name);
        thread.setGroupConcurrents(concurrency);
        return thread;
    }

    /**
     * getThread, createThread, task, newTask, g, createWorker and getExecutor(String) all forward
     * to newThread(name) with a concurrency of 1.
     */
    public static com.alibaba.doraemon.threadpool.Thread getThread(String name) {
        return newThread(name);
    }

    public static com.alibaba.doraemon.threadpool.Thread createThread(String name) {
        return newThread(name);
    }

    public static com.alibaba.doraemon.threadpool.Thread task(String name) {
        return newThread(name);
    }

    public static com.alibaba.doraemon.threadpool.Thread newTask(String name) {
        return newThread(name);
    }

    public static com.alibaba.doraemon.threadpool.Thread g(String name) {
        return newThread(name);
    }

    public static com.alibaba.doraemon.threadpool.Thread createWorker(String name) {
        return newThread(name);
    }

    public static com.alibaba.doraemon.threadpool.Thread getExecutor(String name) {
        return newThread(name);
    }

    /**
     * The two-argument forms pass the concurrency through unchanged.
     */
    public static com.alibaba.doraemon.threadpool.Thread getExecutor(String name, int concurrency) {
        return newThread(name, concurrency);
    }

    public static com.alibaba.doraemon.threadpool.Thread createTaskRunner(String name, int concurrency) {
        return newThread(name, concurrency);
    }

    /** A background thread of no group: its tasks run alongside everything else. */
    public static com.alibaba.doraemon.threadpool.Thread newParallelTask(String name) {
        // This is the same artifact as newThread, but no group or concurrency is set on it.
        return (com.alibaba.doraemon.threadpool.Thread)
                Doraemon.getArtifact(com.alibaba.doraemon.threadpool.Thread.THREAD_ARTIFACT);
    }

    // The screen on top

    /** The Activity on top of the app, or null when none is alive. */
    static Activity topActivity() {
        // A null monitor from the registry is treated as no top activity.
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact(LifecycleMonitor.LIFECYCLE_ARTIFACT);
        return monitor == null ? null : monitor.getForegroundTopActivity();
    }

    /** The page name of the screen on top (its class name unless it names its page). */
    public static String getCurrentPageName() {
        Activity top = topActivity();
        if (top == null) {
            // Returns an empty string, not null, when no activity is on top.
            return "";
        }
        // Screens built on the app's base activity report getPageName. Any other activity falls
        // back to its simple class name, such as "SettingsActivity".
        return top instanceof DingtalkBaseActivity ? ((DingtalkBaseActivity) top).getPageName() : top.getClass().getSimpleName();
    }

    // File sizes

    /** A byte count as "512 B", "1.5 KB", "2.0 MB", "1.2 GB". */
    public static String formatFileSize(long size) {
        // Below 1024 the raw count is printed with no decimals, so 0 gives "0 B". A negative size
        // also lands here.
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 at least once and stops below 1024 or at TB. For example, 1,572,864
        // bytes becomes 1536 KB and then 1.5 MB. Sizes past 1024 TB stay in TB, so 2048 TB prints
        // "2048.0 TB".
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        // Locale.US keeps the decimal point a dot whatever the device language. Because the loop
        // tests the value before it is rounded, 1,048,575 bytes stops at 1023.999 KB and prints
        // "1024.0 KB".
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * Returns the same string as formatFileSize.
     */
    public static String getFileSizeV1(long size) {
        return formatFileSize(size);
    }
}
