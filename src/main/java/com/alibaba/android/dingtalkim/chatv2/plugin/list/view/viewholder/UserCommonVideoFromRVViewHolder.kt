/*
 * Chat row for the "From" variant of the common-video message. The Factory companion inflates the
 * item view from the bubble layout chosen for initParam.bubbleType, inflating it inside
 * initParam.parentView without attaching it, and then wraps it in this holder. getLayoutId
 * separately picks the content layout, using the split-topic-group switch, so the bubble resource
 * and the content layout come from two independent choices.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ChatBubbleResolver
import unnamed.ImFeatureSwitches
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

class UserCommonVideoFromRVViewHolder : UserCommonVideoRVViewHolder {
    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView)

    override fun getLayoutId(): Int {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1042679822")) {
            return ipChange!!.`ipc$dispatch`("1042679822", arrayOf<Any?>(this)) as Int
        }
        // The _v2 layout is used only while ImFeatureSwitches.isSplitTopicGroupEnabled() returns
        // true. The switch is read again on every call, so the answer can change between calls.
        return if (ImFeatureSwitches.isSplitTopicGroupEnabled()) LayoutRes3.chatting_item_from_common_video_v2 else LayoutRes3.chatting_item_from_common_video
    }

    /**
     * 工厂类
     */
    companion object Factory {
        @Transient
        private var `$ipChange`: IpChange? = null

        fun create(initParam: ViewHolderInitParam): UserCommonVideoFromRVViewHolder {
            val ipChange: IpChange? = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "1008078891")) {
                return ipChange!!.`ipc$dispatch`("1008078891", arrayOf<Any?>(
                        Factory,
                        initParam)) as UserCommonVideoFromRVViewHolder
            }
            val parent: ViewGroup = initParam.parentView
            // attachToRoot is false, so the view is returned unattached and the parent only
            // supplies its layout params.
            val itemView: View = LayoutInflater.from(parent.context).inflate(
                    getBubbleLayoutRes(initParam.bubbleType), parent, false)
            return UserCommonVideoFromRVViewHolder(initParam, itemView)
        }

        /**
         * 获取气泡布局
         */
        fun getBubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            val ipChange: IpChange? = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-1035938266")) {
                return ipChange!!.`ipc$dispatch`("-1035938266",
                        arrayOf<Any?>(Factory, chatBubbleType)) as Int
            }
            // Delegates to ChatBubbleResolver.resolveBubbleLayout. The bubble type may be null and
            // is passed through unchanged.
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }
}
