/*
 * Splits only an eleven-character string into groups of 3, 4 and 4.
 */
package unnamed;

import android.text.TextUtils;

/** Shows a mobile number in groups: "13812345678" as "138 1234 5678". */
public final class PhoneMaskUtils {
    private PhoneMaskUtils() {
    }

    public static String formatMobile(String mobile) {
        // Null, empty or any other length, e.g. ten digits, is returned unchanged.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }
}
