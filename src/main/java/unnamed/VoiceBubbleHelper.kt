package unnamed

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.voice.BaseVoicePlayerView
import com.alibaba.android.dingtalkim.chat.theme.idl.`object`.ChatThemeObject

/** The older voice row's player helper ([VoiceHelper]); the older list has no page context. */
class VoiceBubbleHelper : VoiceHelper() {

    fun init(msgContext: MsgContext?, activity: Activity, itemView: View, contentView: View,
             playerView: BaseVoicePlayerView, isTo: Boolean) {
        setup(msgContext, activity, itemView, contentView, playerView, isTo)
        playerView.setDirection(if (isTo) BaseVoicePlayerView.Direction.RIGHT else BaseVoicePlayerView.Direction.LEFT)
    }

    /** Whether the row offers to turn the voice into text. */
    fun setTranslateEnabled(enabled: Boolean) {
        setTipShown(enabled)
    }

    /** A chat theme colours system messages only; the player keeps its colours. */
    fun applyTheme(theme: ChatThemeObject) {
    }
}
