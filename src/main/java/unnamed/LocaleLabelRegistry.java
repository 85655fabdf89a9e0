package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The string resources that name a language, by locale, for the subtitles of the language list;
 * a locale with no label registered answers -1.
 */
public final class LocaleLabelRegistry {
    private static final LocaleLabelRegistry INSTANCE = new LocaleLabelRegistry();

    private final Map<Locale, Integer> labels = new HashMap<>();

    private LocaleLabelRegistry() {
    }

    public static LocaleLabelRegistry getInstance() {
        return INSTANCE;
    }

    public int getLabelResId(Locale locale) {
        Integer resId = labels.get(locale);
        return resId == null ? -1 : resId;
    }
}
