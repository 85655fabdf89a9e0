package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.wukong.im.Conversation

/**
 * The chat input's settings: the text prediction and input pilot switches (off in this build),
 * and the voice-or-text mode last used in each conversation.
 */
object ChatInputSettings {
    private const val KEY_VOICE_MODE = "chat_input_voice_mode_"

    @JvmStatic
    fun isPredictEnabled(): Boolean = false

    @JvmStatic
    fun isInputPilotSupported(context: Context?, conversation: Conversation?): Boolean = false

    @JvmStatic
    fun saveVoiceInputMode(conversation: Conversation?, isVoice: Boolean) {
        val cid = conversation?.conversationId() ?: return
        PreferenceStore.putBoolean(KEY_VOICE_MODE + cid, isVoice)
    }

    /** Opens the picture viewer on one image of the input. */
    @JvmStatic
    fun previewImage(activity: Activity?, url: String?) {
        if (activity == null || url.isNullOrEmpty()) {
            return
        }
        MainModuleInterface.getInstance().openUri(activity, android.net.Uri.parse(url), null)
    }
}
