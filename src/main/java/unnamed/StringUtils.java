/*
 * Forwards each call unchanged to the dingtalkbase StringUtils, so how null, empty or long input
 * is handled is decided by that class. Several names share one target: eight methods call concat,
 * three call isEmpty and two call truncate.
 */
package unnamed;

/**
 * The string helpers under this package's name: each hands on to
 * {@link com.alibaba.android.dingtalkbase.utils.StringUtils}.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * This method and the seven after it pass the varargs array through as it is; a call with zero
     * arguments arrives as an empty array.
     */
    public static String concat(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concat(parts);
    }

    public static String getAppendString(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concat(parts);
    }

    public static String j(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concat(parts);
    }

    public static String i(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concat(parts);
    }

    public static String join(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concat(parts);
    }

    public static String joinObjects(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concat(parts);
    }

    public static String concatObjects(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concat(parts);
    }

    public static String concatValue(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concat(parts);
    }

    /**
     * C, isEmpty and isNullOrEmpty give identical results, and isNotEmpty below returns exactly
     * their negation.
     */
    public static boolean C(CharSequence text) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.isEmpty(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !com.alibaba.android.dingtalkbase.utils.StringUtils.isEmpty(text);
    }

    /**
     * V and truncate both hand text and maxLength to the library's truncate without checking
     * either value.
     */
    public static String V(String text, int maxLength) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.truncate(text, maxLength);
    }

    public static String truncate(String text, int maxLength) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.truncate(text, maxLength);
    }

    /**
     * fallback is passed along as well; the library decides which value comes back for an empty or
     * unusual pinyin string.
     */
    public static char getFirstLetter(String pinyin, char fallback) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.getFirstLetter(pinyin, fallback);
    }
}
