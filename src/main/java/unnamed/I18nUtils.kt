package unnamed

import java.util.Locale

/** Picks the text of the app's language from texts by language tag. */
object I18nUtils {
    /**
     * The text for the default locale: its full tag ("zh-CN" or "zh_CN"), else its language
     * ("zh"), else English, else any text there is; null for no texts.
     */
    @JvmStatic
    fun getLocalizedString(texts: Map<String, String>?): String? {
        if (texts.isNullOrEmpty()) return null
        val locale = Locale.getDefault()
        val candidates = listOf(
            locale.toLanguageTag(),
            locale.language + "_" + locale.country,
            locale.language,
            "en_US",
            "en"
        )
        for (key in candidates) {
            val text = texts[key]
            if (!text.isNullOrEmpty()) return text
        }
        return texts.values.firstOrNull { it.isNotEmpty() }
    }

    @JvmStatic
    fun getLocalizedName(names: Map<String, String>?): String? = getLocalizedString(names)

    @JvmStatic
    fun getText(texts: Map<String, String>?): String? = getLocalizedString(texts)

    @JvmStatic
    fun getLocalizedText(texts: Map<String, String>?): String? = getLocalizedString(texts)
}
