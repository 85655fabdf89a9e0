/*
 * Chat row for the "From" variant of the encrypted-picture message; it shows download progress on
 * a round progress bar and styles its own bubble. findViews looks up progressBar, which
 * hideProgressBar, resetProgressState and updateProgress then drive. While updateProgress runs,
 * the bubble stops taking clicks, and only enableClick or resetProgressState make it clickable
 * again. markRead calls message.read() only after a chain of early-return checks all pass.
 * setBubbleBackground puts its own arrow, background, corner radius and foreground on top of the
 * base styling. The Factory turns off the pop-menu arrow on initParam before inflating the row.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.widgets.HollowRoundProgressBar
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ConversationUtils
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.AbSwitches
import unnamed.BubbleDrawables
import unnamed.ChatBubbleResolver
import unnamed.DimenIds
import unnamed.DrawableIds3
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.ResourceUtils
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils

class UserEncryptPictureFromRVViewHolder : UserEncryptPictureRVViewHolder {
    /**
     * Null until findViews runs, and also null if the layout has no round_progress view. Every
     * method that uses it checks for null first.
     */
    @JvmField
    var progressBar: HollowRoundProgressBar? = null

    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView)


    /**
     * Returns without marking anything in any of these cases: the message is already read by me,
     * the holder's conversation type is 600, the recall or shield status is 1, or read reports are
     * off and the conversation is restricted. For example, an unread message in a restricted
     * conversation with isReadReportEnabled() false stays unread.
     */
    override fun markRead(activity: Activity?, message: Message, content: MessageContent.EncryptImageContent?) {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1852397904")) {
            ipChange!!.`ipc$dispatch`("-1852397904", arrayOf<Any?>(this, activity, message, content))
            return
        }
        if (message.iHaveRead()) {
            return
        }
        // This check uses the holder's conversation, while the restriction check below uses
        // message.conversation().
        if (conversation.type() == 600) {
            return
        }
        if (message.recallStatus() == 1 || message.shieldStatus() == 1) {
            return
        }
        // Both conditions must hold for the method to return early. With read reports enabled, a
        // message in a restricted conversation is still marked read.
        if (!AbSwitches.isReadReportEnabled() && ConversationUtils.isRestrictedConversation(
                        message.conversation())) {
            return
        }
        message.read()
    }

    /**
     * Runs the base styling first, then always applies the left arrow and the image background
     * around the card view. Only the corner radius and the card foreground depend on the
     * bubble-style switch.
     */
    override fun setBubbleBackground(activity: Activity, message: Message) {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "809957804")) {
            ipChange!!.`ipc$dispatch`("809957804", arrayOf<Any?>(this, activity, message))
            return
        }
        super.setBubbleBackground(activity, message)
        if (BubbleDrawables.isNewBubbleStyle()) {
            // The alternate-bubble flag from decorationHelper selects both the corner radius and
            // the foreground from BubbleDrawables. The radius is converted with toInt() before it
            // is applied.
            val alternateBubble: Boolean = decorationHelper.useAlternateBubble()
            ViewStyleUtils.applyBubbleDrawables(getBubbleView(),
                    ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_arrow_left),
                    ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_image_bg), getCardView(),
                    BubbleDrawables.getCornerRadius(alternateBubble)
                            .toInt())


            ViewStyleUtils.setForeground(getCardView(),
                    BubbleDrawables.getForegroundRes(alternateBubble))
        } else {
            // Older style: the radius is the im_chat_pic_corner_radius dimension in pixels and the
            // foreground is fg_im_chat_card_view, whatever the alternate-bubble flag is.
            ViewStyleUtils.applyBubbleDrawables(getBubbleView(),
                    ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_arrow_left),
                    ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_image_bg), getCardView(),
                    ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_chat_pic_corner_radius))


            ViewStyleUtils.setForeground(getCardView(),
                    DrawableIds3.fg_im_chat_card_view)
        }
    }

    override fun getLayoutId(): Int {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1734441297")) {
            return ipChange!!.`ipc$dispatch`("-1734441297", arrayOf<Any?>(this)) as Int
        }
        // Always returns this single layout; unlike the video rows, there is no feature-switch
        // choice.
        return LayoutRes3.chatting_item_from_encrpt_picture_v2
    }

    override fun findViews(view: View) {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-257198508")) {
            ipChange!!.`ipc$dispatch`("-257198508", arrayOf<Any?>(this, view))
            return
        }
        // Looks up only the round_progress view. If the layout lacks it, progressBar stays null
        // and the progress methods leave the bar alone.
        progressBar = view.findViewById<HollowRoundProgressBar>(IdRes5.round_progress)
    }

    override fun hideProgressBar() {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1377567838")) {
            ipChange!!.`ipc$dispatch`("1377567838", arrayOf<Any?>(this))
            return
        }
        if (progressBar != null) {
            progressBar!!.visibility = View.GONE
        }
    }

    /**
     * Makes the bubble clickable again after updateProgress has disabled it. A null bubble view is
     * skipped.
     */
    override fun enableClick() {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1877704268")) {
            ipChange!!.`ipc$dispatch`("-1877704268", arrayOf<Any?>(this))
            return
        }
        if (getBubbleView() != null) {
            getBubbleView()!!.isClickable = true
        }
    }

    /**
     * Does the work of enableClick and hideProgressBar together. The size view that updateProgress
     * set to INVISIBLE is not made visible here.
     */
    override fun resetProgressState() {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-2095495122")) {
            ipChange!!.`ipc$dispatch`("-2095495122", arrayOf<Any?>(this))
            return
        }
        if (getBubbleView() != null) {
            getBubbleView()!!.isClickable = true
        }
        if (progressBar != null) {
            progressBar!!.visibility = View.GONE
        }
    }

    override fun updateProgress(current: Int, total: Int) {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1695281335")) {
            ipChange!!.`ipc$dispatch`("1695281335", arrayOf<Any?>(this, current, total))
            return
        }
        // The bubble stops taking clicks on every update, even when current is 0. Clicks come back
        // only through enableClick or resetProgressState.
        if (getBubbleView() != null) {
            getBubbleView()!!.isClickable = false
        }
        // When current is 0 or less, nothing beyond the click change happens. From the first
        // positive value, the size view becomes INVISIBLE (it keeps its space), the bar becomes
        // visible, and the bar gets current out of total, for example 30 of 120.
        if (current > 0) {
            if (getSizeView() != null) {
                getSizeView()!!.visibility = View.INVISIBLE
            }
            if (progressBar != null) {
                progressBar!!.visibility = View.VISIBLE
            }
            if (progressBar != null) {
                progressBar!!.setProgress(current, total)
            }
        }
    }

    /**
     * Factory
     */
    companion object Factory {
        @Transient
        private var `$ipChange`: IpChange? = null

        fun create(initParam: ViewHolderInitParam): UserEncryptPictureFromRVViewHolder {
            val ipChange: IpChange? = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-1958761019")) {
                return ipChange!!.`ipc$dispatch`("-1958761019", arrayOf<Any?>(
                        Factory,
                        initParam)) as UserEncryptPictureFromRVViewHolder
            }

            // 隐藏 pop 菜单 arrow
            initParam.setPopArrowVisible(false)
            // setPopArrowVisible(false) has already been applied to initParam, so the holder built
            // below receives it with the arrow turned off.
            val parent: ViewGroup = initParam.parentView
            // Inflated unattached into initParam.parentView, using the resource returned by
            // getBubbleLayoutRes for the bubble type.
            val itemView: View = LayoutInflater.from(parent.context).inflate(
                    getBubbleLayoutRes(initParam.bubbleType), parent, false)
            return UserEncryptPictureFromRVViewHolder(initParam, itemView)
        }

        /**
         * 获取气泡布局
         */
        fun getBubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            val ipChange: IpChange? = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-1931877561")) {
                return ipChange!!.`ipc$dispatch`("-1931877561",
                        arrayOf<Any?>(Factory, chatBubbleType)) as Int
            }
            // Resolves through ChatBubbleResolver.resolveBubbleLayout. Here the bubble type
            // parameter is non-null.
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }
}
