package unnamed;

import android.app.Activity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

/** The message translation settings: the language chosen to translate into, and the page to choose it. */
public final class TranslateHelper {
    /** The page where the user picks the language messages are translated into. */
    public static final String ROUTE = "https://qr.app.example/im/translate_language";

    private static final String KEY_LANGUAGE = "pref_key_translate_language";

    private TranslateHelper() {
    }

    /** The chosen language, "" when none is chosen. */
    public static String getTranslateLanguage() {
        return PrefUtils2.getString(KEY_LANGUAGE, "");
    }

    public static void openTranslateEntrance(Activity activity) {
        Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
        if (navigator != null && activity != null) {
            navigator.from(activity).to(ROUTE);
        }
    }
}
