/*
 * Static helpers for cache keys, the foreground activity, network state, and call-state and
 * app-state listeners. Network and telephony lookups go through ResourceUtils.getContext(), while
 * activity and app-state calls go through Doraemon's LIFECYCLE artifact. The network and
 * phone-listener helpers catch failures instead of throwing. They log each one with the same
 * message through logMessage, Log3 and ErrorReporter, except a SecurityException from listen,
 * which is dropped silently.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.utils.CommonUtils;

public class SystemStateUtils {

    /**
     * 将String降维
     */
    public static String toCacheKey(String url) {
        // Returns null for a null or empty URL. Otherwise it returns the HashUtils digest, or the
        // decimal String.hashCode when the digest is empty; for example, "ab" gives 97*31+98 =
        // 3105 and so the key "3105".
        String result = null;
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        result = HashUtils.digest(url);
        if (TextUtils.isEmpty(result)) {
            return String.valueOf(url.hashCode());
        }
        return result;
    }

    public static Activity getForegroundActivity() {
        // Returns null when the LIFECYCLE artifact is unavailable. Unlike
        // registerAppStateListener, this does not call Doraemon.init first.
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (lifecycleMonitor != null) {
            return lifecycleMonitor.getForegroundTopActivity();
        }
        return null;
    }

    public static boolean isNetworkAvailable() {
        try {
            // Any Throwable from the context lookup or the service calls lands in the catch and
            // yields false.
            ConnectivityManager connectivityManager = (ConnectivityManager) ResourceUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
            // True only when an active network exists and reports isAvailable. A missing
            // connectivity service or no active network both give false.
            return activeNetworkInfo.isAvailable();
        } catch (Throwable throwable) {
            // The failure is recorded three ways: in the local log, in Log3, and in ErrorReporter
            // with code "-1". It then falls through to false.
            logMessage("isNetworkAvailable exception:", CommonUtils.getStackMsg(throwable));
            Log3.log("VideoFeedUtils", StringUtils.concat("isNetworkAvailable exception:", CommonUtils.getStackMsg(throwable)));
            ErrorReporter.report("isNetworkAvailable exception", "-1", CommonUtils.getStackMsg(throwable));
        }
        return false;
    }

    public static boolean isWifiConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ResourceUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
            // Compares only the active network's type with TYPE_WIFI, so mobile, ethernet or any
            // other type gives false.
            return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable throwable) {
            // Logged as isNetworkWifi rather than under the method's name, so log searches must
            // use that text.
            logMessage("isNetworkWifi exception:", CommonUtils.getStackMsg(throwable));
            Log3.log("VideoFeedUtils", StringUtils.concat("isNetworkWifi exception:", CommonUtils.getStackMsg(throwable)));
            ErrorReporter.report("isNetworkWifi exception", "-1", CommonUtils.getStackMsg(throwable));
        }
        return false;
    }

    /**
     * 注册phoneStateListener监听
     */
    public static void registerPhoneStateListener(PhoneStateListener phoneStateListener) {
        // The service is fetched before the null-listener check, so a null listener still costs
        // one system-service lookup but does nothing else.
        TelephonyManager telephonyManager = (TelephonyManager) ResourceUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        if (phoneStateListener == null) {
            return;
        }
        try {
            // Goes through the aopsdk wrapper's static listen with the TelephonyManager as its
            // first argument. LISTEN_CALL_STATE subscribes the listener to call-state changes
            // only.
            com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.listen(telephonyManager, phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            // ignore such exceptions, permission denied!
        } catch (Exception e) {
            logMessage("registerPhoneStateListener exception:", CommonUtils.getStackMsg(e));
            Log3.log("VideoFeedUtils", StringUtils.concat("registerPhoneStateListener exception:", CommonUtils.getStackMsg(e)));
            ErrorReporter.report("registerPhoneStateListener exception", "-1", CommonUtils.getStackMsg(e));
        }
    }

    /**
     * 释放phoneStateListener监听
     */
    public static void unregisterPhoneStateListener(PhoneStateListener phoneStateListener) {
        TelephonyManager telephonyManager = (TelephonyManager) ResourceUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        if (phoneStateListener == null) {
            return;
        }
        try {
            // LISTEN_NONE stops all updates to this listener, so the caller must pass the same
            // instance it gave registerPhoneStateListener.
            com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.listen(telephonyManager, phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (SecurityException e) {
            // ignore such exceptions, permission denied!
        } catch (Exception e) {
            logMessage("unregisterPhoneStateListener exception:", CommonUtils.getStackMsg(e));
            Log3.log("VideoFeedUtils", StringUtils.concat("unregisterPhoneStateListener exception:", CommonUtils.getStackMsg(e)));
            ErrorReporter.report("unregisterPhoneStateListener exception", "-1", CommonUtils.getStackMsg(e));
        }
    }

    /**
     * 注册appStateListener监听
     */
    public static void registerAppStateListener(APPStateListener appStateListener) {
        // Initialises Doraemon with the app context before looking up the LIFECYCLE artifact.
        // unregisterAppStateListener skips this step and simply returns if the artifact is
        // missing.
        Doraemon.init(ResourceUtils.getContext());
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (lifecycleMonitor == null) {
            return;
        }
        if (appStateListener == null) {
            return;
        }
        // A null monitor or a null listener returns silently, so callers get no signal that
        // registration did not happen.
        lifecycleMonitor.registerAppStateListener(appStateListener);
    }

    /**
     * 解除appStateListener监听
     */
    public static void unregisterAppStateListener(APPStateListener appStateListener) {
        // Checks the listener before the artifact, the reverse of the register order. Either one
        // being null makes this a no-op.
        if (appStateListener == null) {
            return;
        }
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (lifecycleMonitor == null) {
            return;
        }
        lifecycleMonitor.unregisterAppStateListener(appStateListener);
    }

    /**
     * 打印日志的方法
     */
    public static void logMessage(String ... obj) {
        // Prefixes every message with the [VideoFeedUtils] tag and passes the varargs array to
        // Logger8 as is.
        Logger8.log("[VideoFeedUtils]", obj);
    }

}
