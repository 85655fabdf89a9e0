package unnamed;

import android.os.Build;

import com.alibaba.wukong.auth.AuthService;

/**
 * What the device keeps of sign-in by biometrics: per user key, the token and IV its key made
 * when the user turned it on, and (for the second version) one switch for the device.
 */
public final class BiometricsPrefs {
    private static final String ENABLED = "biometrics_enabled";

    private BiometricsPrefs() {
    }

    /** Whether the system has the key store that biometric sign-in needs. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void setEnabled(boolean enabled) {
        PrefUtils2.putBoolean(ENABLED, enabled);
    }

    public static boolean isEnabledGlobal() {
        return PrefUtils2.getBoolean(ENABLED, false);
    }

    /** The key of a user's entries: the given user id, or the signed-in user's when null. */
    public static String currentKey(String uid) {
        return "biometrics_" + (uid != null ? uid : String.valueOf(AuthService.getInstance().getOpenId()));
    }

    public static void saveKey(String key, String encryptToken, String ivDataStr) {
        PrefUtils2.putString(key + "_token", encryptToken);
        PrefUtils2.putString(key + "_iv", ivDataStr);
    }

    public static void resetKey(String key) {
        PrefUtils2.putString(key + "_token", null);
        PrefUtils2.putString(key + "_iv", null);
    }

    /** Whether the user of the key turned it on (a token is kept). */
    public static boolean isEnabledFor(String key) {
        return !android.text.TextUtils.isEmpty(PrefUtils2.getString(key + "_token"));
    }
}
