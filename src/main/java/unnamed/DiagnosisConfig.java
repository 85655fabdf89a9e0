/*
 * Keeps process-wide boolean switches in a concurrent map and reads them with a caller-supplied
 * fallback. The diagnosis switch reads as on until something stores false under its key.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class DiagnosisConfig {

    public final static String KEY__Diagnosis_ENABLE = "diagnosis_enable_android";

    public static ConcurrentHashMap<String, Boolean> switches = new ConcurrentHashMap<String, Boolean>();


    public static boolean getSwitch(String switchKey, boolean defaultValue) {
        // A missing key gives the default. A null from get, such as when the key is removed
        // between containsKey and get, also gives the default.
        if (switches.containsKey(switchKey)) {
            Boolean b = switches.get(switchKey);
            return b == null ? defaultValue : b;
        } else {
            return defaultValue;
        }
    }

    public static boolean isDiagnosisEnabled() {
        return getSwitch(KEY__Diagnosis_ENABLE, true);
    }

    public static void setDiagnosisEnabled(boolean enabled) {
        switches.put(KEY__Diagnosis_ENABLE, enabled);
    }
}
