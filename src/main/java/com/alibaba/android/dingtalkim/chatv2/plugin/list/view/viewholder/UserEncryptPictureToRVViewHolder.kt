/*
 * Builds and drives the chat-list row for an outgoing encrypted picture message, extending
 * UserEncryptPictureRVViewHolder. The companion's create flags the init parameter as outgoing,
 * inflates the layout chosen for the bubble type and wraps it in this holder. findViews caches a
 * ChatBubbleHelper and the round progress bar, which the later progress and markRead calls use
 * through null-safe access. The progress methods share one piece of state: the bubble view's
 * clickable flag, which updateProgress clears and resetProgressState or enableClick set again.
 * setBubbleBackground picks between two styling paths depending on whether the new bubble style is
 * on.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.widgets.HollowRoundProgressBar
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.BubbleDrawables
import unnamed.DimenIds
import unnamed.DrawableIds3
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.ChatBubbleResolver
import unnamed.ResourceUtils
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils

class UserEncryptPictureToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : UserEncryptPictureRVViewHolder(initParam, itemView) {
    /**
     * Null until findViews runs, so markRead does nothing before then.
     */
    @JvmField
    var bubbleHelper: ChatBubbleHelper? = null
    /**
     * The cast to a nullable type yields null when round_progress is absent, but a view of another
     * type there would throw ClassCastException.
     */
    @JvmField
    var progressBar: HollowRoundProgressBar? = null

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_to_encrypt_picture_v2
    }

    override fun findViews(view: View) {
        this.bubbleHelper = ChatBubbleHelper.create(view, this.itemListener)
        this.progressBar = view.findViewById(IdRes5.round_progress) as HollowRoundProgressBar?
    }

    override fun setBubbleBackground(activity: Activity, message: Message) {
        // The base styling runs first, so everything below is applied on top of it.
        super.setBubbleBackground(activity, message)
        // New style: the corner radius comes from BubbleDrawables, picked by the decoration
        // helper's alternate-bubble flag and truncated to Int, and the foreground follows the same
        // flag; the return skips the legacy styling below.
        if (BubbleDrawables.isNewBubbleStyle()) {
            val bubbleBg: Boolean = decorationHelper.useAlternateBubble()
            ViewStyleUtils.applyBubble(
                getBubbleView(),
                ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_arrow_left),
                ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_image_bg),
                getCardView(),
                BubbleDrawables.getCornerRadius(bubbleBg).toInt()
            )
            ViewStyleUtils.setForegroundResource(getCardView(), BubbleDrawables.getForegroundRes(bubbleBg))
            return
        }
        // Legacy style: the corner radius is a pixel dimension resource and the card foreground is
        // a fixed drawable.
        ViewStyleUtils.applyBubble(
            getBubbleView(),
            ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_arrow_left),
            ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_image_bg),
            getCardView(),
            ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_chat_pic_corner_radius)
        )
        ViewStyleUtils.setForegroundResource(getCardView(), DrawableIds3.fg_im_chat_card_view)
    }

    /**
     * Clicks stay disabled until resetProgressState or enableClick turns them back on.
     */
    override fun updateProgress(progress: Int, total: Int) {
        val bubbleView: View? = getBubbleView()
        if (bubbleView != null) {
            bubbleView.isClickable = false
        }
        // With progress 0 or below, only clicks are disabled. For example, updateProgress(0, 100)
        // leaves the bar as it was, while updateProgress(30, 100) makes the size label INVISIBLE
        // (it keeps its space) and shows the bar at 30 of 100.
        if (progress > 0) {
            getSizeView()?.visibility = View.INVISIBLE
            this.progressBar?.visibility = View.VISIBLE
            this.progressBar?.setProgress(progress, total)
        }
    }

    override fun resetProgressState() {
        val bubbleView: View? = getBubbleView()
        if (bubbleView != null) {
            bubbleView.isClickable = true
        }
        // The size label hidden by updateProgress is not made visible again here.
        this.progressBar?.visibility = View.GONE
    }

    /**
     * This only turns clicks back on. The progress bar is hidden by resetProgressState or hideProgressBar.
     */
    override fun enableClick() {
        val bubbleView: View? = getBubbleView()
        if (bubbleView != null) {
            bubbleView.isClickable = true
        }
    }

    override fun hideProgressBar() {
        this.progressBar?.visibility = View.GONE
    }

    override fun markRead(activity: Activity?, message: Message, encryptImageContent: MessageContent.EncryptImageContent?) {
        // The activity, which may be null, is passed straight through, and encryptImageContent is
        // not used.
        this.bubbleHelper?.bind(activity, message, true)
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): UserEncryptPictureToRVViewHolder {
            // The flag is set before the holder is built, because the same initParam is handed to
            // the constructor.
            initParam.setOutgoing(true)
            val viewGroup: ViewGroup = initParam.getParent()
            // attachToRoot is false because the RecyclerView attaches item views itself.
            var inflate: View = LayoutInflater.from(viewGroup.context).inflate(getItemLayout(initParam.bubbleType), viewGroup, false)
            return UserEncryptPictureToRVViewHolder(initParam, inflate)
        }

        fun getItemLayout(chatUtils: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatUtils)
        }
    }
}
