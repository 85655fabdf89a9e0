package com.alibaba.android.dingtalkim.imtools.scene

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.android.dingtalkim.imtools.QuickPraiseController
import com.alibaba.wukong.im.Conversation
import unnamed.LikeEmotionItem

/**
 * The chat page's praise and celebrate scene: while enabled, a praise sends the like to the
 * conversation (the picked like emotion, or the praise emoji) and a celebration lets emotions fall;
 * each tells the listener that an animation starts. Disabled, taps do nothing.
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
        if (!isEnabled) {
            return
        }
        val sender = messageSender ?: return
        animationStatusListener?.onAnimationStart()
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
