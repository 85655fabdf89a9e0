package unnamed;

import java.util.Locale;

/**
 * The language the app shows: the default locale's language tag, e.g. "zh-CN" or "en-US".
 */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static String getCurrentLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    /** Whether the app shows Chinese: the default locale's language is "zh". */
    public static boolean isChineseLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
