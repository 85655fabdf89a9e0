/*
 * Reads, writes and removes string values in one named preference file through PrefUtils2, and
 * reports on each read whether the key held a value.
 */
package unnamed;

import androidx.core.util.Pair;

public class PrivacySentryStore {
    private static final String PRIVACY_STORE_FILENAME = "privacy_sentry";
    public static final String VALUE_NONE = "EMPTY";

    // Returns whether a value is stored, and the stored value or the given default.
    public static Pair<Boolean, String> getPrivacyValue(String key, String defaultValue) {
        // VALUE_NONE is the sentinel for a missing key, so a value actually stored as "EMPTY" also
        // reads back as not found. For example, a stored "x" gives (true, "x"), and a missing key
        // with default "d" gives (false, "d").
        String value = PrefUtils2.getString(PRIVACY_STORE_FILENAME, key, VALUE_NONE);
        boolean found = true;
        if (VALUE_NONE.equals(value)) {
            found = false;
        } else {
            defaultValue = value;
        }
        return new Pair<>(Boolean.valueOf(found), defaultValue);
    }

    public static void removePrivacyValue(String key) {
        PrefUtils2.remove(PRIVACY_STORE_FILENAME, key);
    }

    public static void setPrivacyValue(String key, String value) {
        PrefUtils2.putString(PRIVACY_STORE_FILENAME, key, value);
    }
}
