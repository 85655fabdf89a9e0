package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.voice.BaseVoicePlayerView
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgTranslateService
import com.alibaba.wukong.im.translate.TranslateBizType

/**
 * The voice row's helper as the plain voice rows call it: the player helper, with the text tip shown
 * under the player when the text can be asked for; a tap on the tip asks the page for the text.
 */
open class VoiceHelper : VoicePlayHelper() {
    var tipShown: Boolean = false
        private set
    private var tipView: TextView? = null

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
        val tip = tipView ?: (if (show) addTip() else null) ?: return
        tip.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The tip, put in under the player; the older rows' page holds the manager itself. */
    private fun addTip(): TextView? {
        val player = playerView ?: return null
        val parent = player.parent as? ViewGroup ?: return null
        val tip = TextView(player.context)
        tip.setText(StringRes6.dt_im_audio_to_text)
        tip.setTextColor(player.context.getColor(ColorRes4.ui_common_link_color))
        tip.setOnClickListener {
            val manager = msgContext?.getService(ChatMsgTranslateService::class.java)?.voiceTranslateManager
                ?: (player.context as? ChatMsgBaseActivity)?.voiceTranslateManager
            manager?.translateVoice(message, 0, true, TranslateBizType.MANUAL_AUTO)
        }
        parent.addView(tip, parent.indexOfChild(player) + 1)
        tipView = tip
        return tip
    }
}
