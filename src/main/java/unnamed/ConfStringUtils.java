/*
 * Thin null-tolerant wrappers over Android's TextUtils for empty checks, equality and
 * concatenation.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Text helpers of the conference code.
 */
public final class ConfStringUtils {
    private ConfStringUtils() {
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * Compares case-insensitively and treats two nulls as equal. For example, ("Abc","aBC") gives
     * true and (null,"") gives false.
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Appends each part via String.valueOf, so a null part adds "null", and a null array gives "".
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
