package com.alibaba.android.dingtalkim.base.util

import com.alibaba.wukong.im.Message

/**
 * Whether this client can open an encrypted message, by the encryption version its sender's app
 * wrote into the message's extension ("encrypt_version"): a version newer than this client knows is
 * incompatible, one older than it still reads is unsupported; a message with no version uses the
 * client's own.
 */
object OpenEncryptCompatibleUtils {

    enum class VERSION_TYPE {
        COMPATIBLE, UNSUPPORTED, INCOMPATIBLE
    }

    private const val CURRENT_VERSION = 1
    private const val OLDEST_VERSION = 1

    @JvmStatic
    fun getVersionType(message: Message?): VERSION_TYPE {
        val version = message?.extension("encrypt_version")?.trim()?.toIntOrNull() ?: return VERSION_TYPE.COMPATIBLE
        return when {
            version > CURRENT_VERSION -> VERSION_TYPE.INCOMPATIBLE
            version < OLDEST_VERSION -> VERSION_TYPE.UNSUPPORTED
            else -> VERSION_TYPE.COMPATIBLE
        }
    }
}
