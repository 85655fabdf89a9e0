package unnamed

import com.alibaba.android.dingtalkim.i18n.aiautotranslate.languageconfig.idl.model.TranslateLangConfig
import com.google.gson.Gson
import java.io.File
import java.lang.reflect.Type

/**
 * Reads the language config files kept in the app's data directory (a path such as
 * "/files/i18n/…", written by [ConfigCache]); a missing or unreadable file gives null. No config
 * file is bundled with this build, so until the server's config was kept there is none.
 */
class AssetConfigLoader {
    fun load(path: String, type: Type): Any? {
        val file = fileOf(path)
        if (!file.isFile) {
            return null
        }
        return try {
            file.bufferedReader().use { Gson().fromJson<Any>(it, type) }
        } catch (e: Exception) {
            Logger.e("TranslateLanguageConfig", "unreadable config $path: ${e.message}")
            null
        }
    }

    /** The config of the earlier format. */
    fun loadDefault(): TranslateLangConfig? =
        load(ConfigCache.PATH_LEGACY, TranslateLangConfig::class.java) as TranslateLangConfig?

    companion object {
        /** The file of a path under the app's data directory. */
        @JvmStatic
        fun fileOf(path: String): File {
            val filesDir = AppContextHolder2.getInstance().context.filesDir
            return File(filesDir.parentFile, path.removePrefix("/"))
        }
    }
}
