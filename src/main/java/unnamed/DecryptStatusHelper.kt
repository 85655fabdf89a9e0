package unnamed

import com.alibaba.wukong.im.Message

/**
 * Why an encrypted message is not readable, as the row shows it: 6 when this client has no
 * encryption function (no encryption module is in this build), else 4 (decrypting failed, retry).
 */
object DecryptStatusHelper {

    const val STATUS_DECRYPT_FAILED = 4
    const val STATUS_NO_CRYPTO_FUNCTION = 6

    @JvmStatic
    fun getDecryptStatus(message: Message): Int =
        if (message.messageType() == Message.MessageType.ENCRYPT) STATUS_NO_CRYPTO_FUNCTION else STATUS_DECRYPT_FAILED
}
