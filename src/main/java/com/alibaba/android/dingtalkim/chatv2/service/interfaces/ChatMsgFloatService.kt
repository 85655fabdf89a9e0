/*
 * Manages the floating layer over the message list: unread and new-message tips, anchor tips, the
 * screenshot preview, and the views used for falling, praise and celebrate animations.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.imtools.AnchorType
import com.alibaba.android.dingtalkim.imtools.scene.FallingView
import com.alibaba.wukong.im.Message
import unnamed.AppendScreenshotHelper

/**
 * 聊天页悬浮层服务：未读与新消息提示、截图预览、点赞与庆祝动画
 */
interface ChatMsgFloatService : IChatMsgService {
    /**
     * Takes the root view that the floating views are found in.
     */
    fun initFloatView(view: View)

    /**
     * Hides the unread tip. The flag and the original count are passed through for the AI anchor.
     */
    fun hideUnreadTipView(showAiAnchor: Boolean, originUnreadCount: Int)

    /**
     * Shows a tip with the given text; the listener runs when the tip is tapped.
     */
    fun showAnchorMessageTipView(text: String, onClickListener: View.OnClickListener)

    fun showMoreProcessLaterTipView()

    fun showNewMsgTip()

    fun hideNewMsgTip()

    /**
     * Shows the unread tip for a message of the list of pageType. hasGap marks whether loaded rows
     * do not yet reach the message.
     */
    fun showUnreadTipView(text: String, msg: Message, anchorType: AnchorType?, messageId: Long,
            hasGap: Boolean, pageType: ChatMsgPageType)

    /**
     * isShareAction tells whether the preview is opened for sharing.
     */
    fun showScreenshotView(appendScreenshotHelper: AppendScreenshotHelper, isShareAction: Boolean)

    /**
     * Returns the view that plays the falling animation.
     */
    fun getFallingView(): FallingView

    fun getQuickPraiseView(): ImageView

    fun getQuickCelebrateView(): TextView
}
