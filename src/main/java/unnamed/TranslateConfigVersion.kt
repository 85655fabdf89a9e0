/*
 * Holds the translation language config version read from an IDL model; the factory returns null
 * for a null model and otherwise stores the version through NumberUtils2.toLongOrZero.
 */
package unnamed

import com.alibaba.android.dingtalkim.models.idl.TranslateLanguageConfigVersionModel

/**
 * 支持的翻译语言
 */
class TranslateConfigVersion {
    /**
     * 翻译语言版本
     */
    var version: Long = 0

    companion object{
        fun fromModel(model: TranslateLanguageConfigVersionModel?): TranslateConfigVersion? {
            if (model == null) {
                return null
            }
            val config = TranslateConfigVersion()
            config.version = NumberUtils2.toLongOrZero(model.version)
            return config
        }
    }
}
