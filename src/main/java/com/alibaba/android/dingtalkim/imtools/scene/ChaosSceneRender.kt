package com.alibaba.android.dingtalkim.imtools.scene

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.android.dingtalkim.imtools.QuickPraiseController
import com.alibaba.wukong.im.Conversation
import unnamed.LikeEmotionItem

/**
 * The chat page's praise and celebrate scene: a praise sends the like to the conversation (the
 * picked like emotion, or the praise emoji). While the scene is enabled (shown), a praise and a
 * celebration also play over the page (a celebration lets emotions fall) and tell the listener that
 * an animation starts; disabled, a celebration does nothing.
 */
class ChaosSceneRender(
    val quickPraiseSceneHelper: QuickPraiseSceneHelper?,
    val celebrateSceneHelper: CelebrateSceneHelper?,
    val animationStatusListener: OnAnimationStatusListener?
) {
    fun interface OnAnimationStatusListener {
        fun onAnimationStart()
    }

    private var messageSender: ChatMessageSender? = null
    private var conversation: Conversation? = null
    var isEnabled = true
        private set
    var isGuideShowing = false
        private set

    init {
        quickPraiseSceneHelper?.setOnPraiseListener(QuickPraiseController.OnPraiseListener { onPraise(it) })
        celebrateSceneHelper?.setOnCelebrateListener(CelebrateSceneHelper.OnCelebrateListener { onCelebrate() })
    }

    fun setMessageSender(sender: ChatMessageSender?) {
        messageSender = sender
    }

    fun setConversation(conversation: Conversation?) {
        this.conversation = conversation
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
        if (!enabled) {
            hideGuide()
        }
    }

    fun hideGuide() {
        isGuideShowing = false
    }

    private fun onPraise(likeEmotion: LikeEmotionItem?) {
        val sender = messageSender ?: return
        if (isEnabled) {
            animationStatusListener?.onAnimationStart()
        }
        val text = likeEmotion?.name?.let { "[$it]" } ?: QuickPraiseController.getPraiseText()
        conversation?.let { sender.setConversation(it) }
        sender.sendText(ChatMessageSender.buildParam(text, null, null), null)
    }

    private fun onCelebrate() {
        if (!isEnabled) {
            return
        }
        animationStatusListener?.onAnimationStart()
        celebrateSceneHelper?.play()
    }
}
