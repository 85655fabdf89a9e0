package unnamed

import com.alibaba.android.dingtalkim.i18n.aiautotranslate.languageconfig.idl.model.TranslateLangConfig

/** The language config in use: its version and, per language code, the language's name in each locale. */
class LanguageConfig(val version: Int, val languages: Map<String, Map<String, String>>) {
    companion object {
        @JvmStatic
        fun fromResponse(response: ConfigResponse?): LanguageConfig? =
            response?.let { LanguageConfig(it.version, it.languages) }

        @JvmStatic
        fun fromLangConfig(config: TranslateLangConfig?): LanguageConfig? =
            config?.let { LanguageConfig(it.version ?: 1, it.languages.orEmpty()) }
    }
}
