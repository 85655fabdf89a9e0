package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

/**
 * Picks the text of the device's language from a JSON map of texts by language ("zh", "en",
 * "en_US", ...): the language with its country first, then the language alone; null when neither
 * is there or the JSON can't be read.
 */
public final class I18nTextUtils {
    private I18nTextUtils() {
    }

    public static String getLocalizedText(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject texts;
        try {
            texts = JSON.parseObject(json);
        } catch (RuntimeException e) {
            return null;
        }
        if (texts == null) {
            return null;
        }
        Locale locale = Locale.getDefault();
        String text = texts.getString(locale.getLanguage() + "_" + locale.getCountry());
        return TextUtils.isEmpty(text) ? texts.getString(locale.getLanguage()) : text;
    }
}
