package unnamed

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.voice.BaseVoicePlayerView

/**
 * The voice row's helper as the plain voice rows call it: the player helper, with the text tip shown
 * under the player when the text can be asked for.
 */
open class VoiceHelper : VoicePlayHelper() {
    var tipShown: Boolean = false
        private set

    fun attach(msgContext: MsgContext, activity: Activity, itemView: View, contentView: View,
               playerView: BaseVoicePlayerView, selectable: Boolean) {
        setup(msgContext, activity, itemView, contentView, playerView, selectable)
    }

    fun setTranslateState(state: Int) {
        setState(state)
    }

    /** The badge module makes one when it starts; there is nothing to prepare before a row attaches it. */
    fun init() {
    }

    fun setTipShown(show: Boolean) {
        tipShown = show
    }
}
