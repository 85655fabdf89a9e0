/*
 * Provides the list row for an incoming space link message, built like the incoming file holder
 * but with bubbles switched off before inflation. getLayoutResource maps the bubble type through
 * the shared bubble-layout resolver, create inflates that resource against the list parent without
 * attaching it, and getLayoutId reports the fixed incoming file layout.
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

class UserSpaceLinkFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : UserSpaceRVViewHolder(initParam, itemView) {

    override fun getLayoutId(): Int {
        if (AndroidInstantRuntime.support(ipChange, "897532382")) {
            return ipChange!!.`ipc$dispatch`("897532382", arrayOf<Any?>(this)) as Int
        }
        // Returns the same resource that UserSpaceFromRVViewHolder returns, so incoming files and
        // links report one layout id.
        return LayoutRes3.chatting_item_from_space_file_v4
    }

    companion object {
        private val ipChange: IpChange? = null

        fun getLayoutResource(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return if (AndroidInstantRuntime.support(ipChange, "-703899658")) {
                ipChange!!.`ipc$dispatch`("-703899658", arrayOf<Any?>(this, chatBubbleType)) as Int
            } else {
                ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
            }
        }

        fun create(initParam: ViewHolderInitParam): UserSpaceLinkFromRVViewHolder {
            if (AndroidInstantRuntime.support(ipChange, "-1048759989")) {
                return ipChange!!.`ipc$dispatch`("-1048759989", arrayOf<Any?>(this, initParam)) as UserSpaceLinkFromRVViewHolder
            }

            // Bubbles are disabled on initParam before the holder is constructed, so the
            // constructor receives a parameter that already carries the flag.
            initParam.setBubbleEnabled(false)
            val lstParent = initParam.getParentView()
            val convertView = LayoutInflater.from(lstParent.context).inflate(getLayoutResource(initParam.bubbleType), lstParent, false)
            return UserSpaceLinkFromRVViewHolder(initParam, convertView)
        }
    }
}
