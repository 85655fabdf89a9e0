package com.alibaba.android.dingtalkim.gifemotion

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.android.dingtalkim.mgr.emotion.ImEmotionManager
import unnamed.MsgContext

/**
 * The emotions a chat page offers as quick replies to a message: the animated (topic) emotions of
 * the emotion board and their search. They come from the emotion server, which this build does not
 * reach, so the board offers none and their search is off.
 */
class TopicEmotionCenter(
    val msgContext: MsgContext,
    val inputPanel: RichInputPanel?,
    val emotionFooter: IEmotionFooter?,
    val emotionManager: ImEmotionManager?
) {
    var messageSender: ChatMessageSender? = null
        private set
    var isActive = false
        private set
    var isDestroyed = false
        private set

    /** The board gets no tab of animated emotions: there are none. */
    fun initViews() {
    }

    fun setMessageSender(sender: ChatMessageSender?) {
        messageSender = sender
    }

    fun setActive(active: Boolean) {
        isActive = active
    }

    /** Opens the animated emotions of a scene; with none, the board stays where it is. */
    fun showGifTab(sceneId: Long) {
    }

    fun isSearchEnabled(): Boolean = false

    /** Opens the emotion search from its button; the search is off, so nothing opens. */
    fun openSearch(anchor: View?) {
    }

    fun destroy() {
        isDestroyed = true
        messageSender = null
    }
}
