package unnamed

import com.alibaba.android.dingtalkim.i18n.aiautotranslate.languageconfig.idl.model.TranslateLangConfig
import com.alibaba.android.dingtalkim.models.idl.TranslateLanguageConfigModel

/** A language config as the server (or the bundled file) gives it: its version and the language names. */
class ConfigResponse(val version: Int, val languages: Map<String, Map<String, String>>) {
    companion object {
        /** The config of a model; null for none. */
        @JvmStatic
        fun fromModel(model: TranslateLanguageConfigModel?): ConfigResponse? =
            model?.let { ConfigResponse((it.version ?: 1L).toInt(), it.languages.orEmpty()) }

        /** The config as it is kept on the device. */
        @JvmStatic
        fun toLangConfig(response: ConfigResponse): TranslateLangConfig = TranslateLangConfig().apply {
            version = response.version
            languages = response.languages
        }
    }
}
