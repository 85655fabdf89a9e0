package unnamed

import com.alibaba.android.dingtalkim.i18n.aiautotranslate.languageconfig.idl.model.TranslateLangConfig
import com.google.gson.Gson
import java.io.File

/**
 * Keeps the language config fetched from the server in the app's files, where the config loader
 * reads it back ([AssetConfigLoader]): with its version (the version the next check compares the
 * server's with) as the current config, or as the earlier format's file.
 */
class ConfigCache {
    fun put(config: TranslateLangConfig, version: Long) {
        write(PATH_V2, config)
        PreferenceStore.putLong(KEY_VERSION, version)
    }

    fun update(config: TranslateLangConfig) {
        write(PATH_LEGACY, config)
    }

    private fun write(path: String, config: TranslateLangConfig) {
        val file = AssetConfigLoader.fileOf(path)
        file.parentFile?.mkdirs()
        file.writeText(Gson().toJson(config))
    }

    companion object {
        const val KEY_VERSION = "sp_key_local_lang_config_version_v2"
        const val PATH_V2 = "/files/i18n/ai_auto_translate_supported_language_config_v2.json"
        const val PATH_LEGACY = "/files/i18n/ai_auto_translate_supported_language_config.json"
    }
}
