package com.alibaba.android.teleconf.utils;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

/**
 * Phone numbers of the call history: comparing and formatting them.
 */
public final class PhoneNumberUtil {
    private PhoneNumberUtil() {
    }

    /**
     * Whether two texts are the same phone number, ignoring separators.
     */
    public static boolean isSameNumber(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        return PhoneNumberUtils.compare(a, b);
    }

    public static boolean matchesPhoneNumber(String a, String b) {
        return isSameNumber(a, b);
    }

    /**
     * The number in groups (e.g. "138 0000 0000" for a mobile number); other numbers as given.
     */
    public static String formatNumber(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^0-9+]", "");
        if (digits.length() == 11 && digits.startsWith("1")) {
            return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
        }
        return number;
    }

    public static String formatPhoneNumber(String number) {
        return formatNumber(number);
    }
}
