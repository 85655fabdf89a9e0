/*
 * Chat row for the "To" variant of the common-video message, which adds a ChatBubbleHelper on top
 * of the shared video holder. bindViews attaches the helper to the item view together with
 * itemListener. bindViewModel lets the base binding finish and then has the helper bind the
 * activity, message and special-conversation flag. bindViews has to run before bindViewModel;
 * otherwise helper is still null and the helper step is skipped. The Factory companion inflates
 * the row from a resource chosen by bubble type.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ChatBubbleResolver
import unnamed.ImFeatureSwitches
import unnamed.LayoutRes3
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class UserCommonVideoToRVViewHolder : UserCommonVideoRVViewHolder {
    /**
     * Replaced with a fresh ChatBubbleHelper.attach result on every bindViews call. It stays null
     * until the first call.
     */
    @JvmField
    var helper: ChatBubbleHelper? = null

    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView)

    override fun getLayoutId(): Int {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-986848417")) {
            return ipChange!!.`ipc$dispatch`("-986848417", arrayOf<Any?>(this)) as Int
        }
        // Returns the _v2 layout only while the split-topic-group switch is on, and the switch is
        // read on every call.
        return if (ImFeatureSwitches.isSplitTopicGroupEnabled()) LayoutRes3.chatting_item_to_common_video_v2 else LayoutRes3.chatting_item_to_common_video
    }

    override fun bindViews(view: View) {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1128734327")) {
            ipChange!!.`ipc$dispatch`("1128734327", arrayOf<Any?>(this, view))
            return
        }
        super.bindViews(view)
        helper = ChatBubbleHelper.attach(view, itemListener)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-106206223")) {
            ipChange!!.`ipc$dispatch`("-106206223", arrayOf<Any?>(this, viewModel))
            return
        }
        super.bindViewModel(viewModel)
        if (helper != null) {
            // Runs only after super.bindViewModel has returned, so the base binding is complete
            // before the helper binds.
            helper!!.bind(activity, message, isSpecialConversationFlag)
        }
    }

    /**
     * 工厂类
     */
    companion object Factory {
        @Transient
        private var `$ipChange`: IpChange? = null

        fun create(initParam: ViewHolderInitParam): UserCommonVideoToRVViewHolder {
            val ipChange: IpChange? = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "809844873")) {
                return ipChange!!.`ipc$dispatch`("809844873", arrayOf<Any?>(
                        Factory,
                        initParam)) as UserCommonVideoToRVViewHolder
            }
            val parent: ViewGroup = initParam.parentView
            // Inflated unattached; the parent only supplies layout params, and the resource id
            // comes from getBubbleLayoutRes.
            val itemView: View = LayoutInflater.from(parent.context).inflate(
                    getBubbleLayoutRes(initParam.bubbleType), parent, false)
            return UserCommonVideoToRVViewHolder(initParam, itemView)
        }

        /**
         * 获取气泡布局
         */
        fun getBubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            val ipChange: IpChange? = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "643184631")) {
                return ipChange!!.`ipc$dispatch`("643184631",
                        arrayOf<Any?>(Factory, chatBubbleType)) as Int
            }
            // The id passed to inflate in create is whatever
            // ChatBubbleResolver.resolveBubbleBackground returns for this type. A null type is
            // forwarded as is.
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }
}
