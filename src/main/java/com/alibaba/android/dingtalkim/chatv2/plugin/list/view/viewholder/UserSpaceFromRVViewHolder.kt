/*
 * Provides the list row for an incoming space-file message: create inflates a layout picked from
 * the row's bubble type and wraps it in this holder, while getLayoutId returns one fixed file
 * layout whatever the bubble type. Unlike the link holders, create leaves the bubble-enabled flag
 * on initParam as the caller set it.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

class UserSpaceFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : UserSpaceRVViewHolder(initParam, itemView) {

    override fun getLayoutId(): Int {
        // If the runtime reports a patch for this key, the call goes to ipChange and its result is
        // cast back; otherwise the body below runs. Each method in these holders starts this way.
        if (AndroidInstantRuntime.support(ipChange, "1927851204")) {
            return ipChange!!.`ipc$dispatch`("1927851204", arrayOf<Any?>(this)) as Int
        }
        return LayoutRes3.chatting_item_from_space_file_v4
    }

    companion object {
        private val ipChange: IpChange? = null

        fun getLayoutResource(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            if (AndroidInstantRuntime.support(ipChange, "-1344575012")) {
                return ipChange!!.`ipc$dispatch`("-1344575012", arrayOf<Any?>(this, chatBubbleType)) as Int
            } else {
                return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
            }
        }

        fun create(initParam: ViewHolderInitParam): UserSpaceFromRVViewHolder {
            if (AndroidInstantRuntime.support(ipChange, "-540104833")) {
                return ipChange!!.`ipc$dispatch`("-540104833", arrayOf<Any?>(this, initParam)) as UserSpaceFromRVViewHolder
            } else {
                val lstParent = initParam.getParentView()
                // attachToRoot is false, so the parent only supplies layout params and the list
                // attaches the row itself.
                val convertView = LayoutInflater.from(lstParent.context).inflate(getLayoutResource(initParam.bubbleType), lstParent, false)
                return UserSpaceFromRVViewHolder(initParam, convertView)
            }
        }
    }
}
