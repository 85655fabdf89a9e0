package unnamed

import com.alibaba.wukong.im.Message

/**
 * What a message encrypted with an organisation's own keys can show: it can be decrypted while
 * its organisation is still there, and decrypting it failed while its content is not readable.
 */
class OpenEncryptMsgHelper {

    fun canDecrypt(message: Message): Boolean =
        MsgUpdateDispatcher.isOrgAvailable(MsgUpdateDispatcher.getOrgId(message))

    fun isDecryptError(message: Message): Boolean = !message.isDecrypted()

    companion object {
        private val instance = OpenEncryptMsgHelper()

        @JvmStatic
        fun getInstance(): OpenEncryptMsgHelper = instance
    }
}
