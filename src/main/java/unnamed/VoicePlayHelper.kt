package unnamed

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.voice.BaseVoicePlayerView
import com.alibaba.wukong.im.Message

/**
 * Keeps what a voice row's player shows besides the recording: the bound message, the state of its
 * text (-1 unknown, 0 none, 1 being made, 2 done, 3 failed) and whether the player waits for its file.
 */
open class VoicePlayHelper {
    var msgContext: MsgContext? = null
        private set
    var playerView: BaseVoicePlayerView? = null
        private set
    var message: Message? = null
        private set
    var state: Int = -1
        private set
    var loading: Boolean = false
        private set
    var selectable: Boolean = false
        private set

    fun setup(msgContext: MsgContext?, activity: Activity, itemView: View, contentView: View,
              playerView: BaseVoicePlayerView, selectable: Boolean) {
        this.msgContext = msgContext
        this.playerView = playerView
        this.selectable = selectable
    }

    fun bindMessage(message: Message?) {
        this.message = message
    }

    fun setState(state: Int) {
        this.state = state
    }

    /** While loading the player is dimmed and does not take taps. */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        playerView?.let {
            it.isEnabled = !loading
            it.alpha = if (loading) 0.5f else 1f
        }
    }
}
