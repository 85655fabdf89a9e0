package unnamed;

import android.app.Activity;

/** The language messages are turned into, as the older voice row asks ({@link TranslateHelper}). */
public final class TranslateLanguageHelper {
    private TranslateLanguageHelper() {
    }

    /** The chosen language, "" when none is chosen. */
    public static String getTargetLanguage() {
        return TranslateHelper.getTranslateLanguage();
    }

    /** Opens the page where the user picks the language. */
    public static void openLanguageSelector(Activity activity) {
        TranslateHelper.openTranslateEntrance(activity);
    }
}
