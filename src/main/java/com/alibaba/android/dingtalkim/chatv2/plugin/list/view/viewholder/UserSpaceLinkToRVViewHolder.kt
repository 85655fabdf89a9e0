/*
 * Provides the list row for an outgoing space link message. create switches bubbles on and
 * inflates a resource from the bubble-background resolver, bindViews adds a ChatBubbleHelper over
 * the bound view, and bindSpaceExtras then passes the activity, message and special-conversation
 * flag to that helper after the base class has bound its own extras. Interaction is turned off for
 * these rows.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.wukong.im.Message
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ChatBubbleResolver
import unnamed.InteractionParams
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

class UserSpaceLinkToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : UserSpaceRVViewHolder(initParam, itemView) {

    /**
     * This stays null until bindViews runs, and bindSpaceExtras skips it while null.
     */
    var linkHelper: ChatBubbleHelper? = null

    companion object {
        private val ipChange: IpChange? = null

        /**
         * Unlike the incoming holders, this uses resolveBubbleBackground rather than
         * resolveBubbleLayout to pick the inflated resource.
         */
        fun getLayoutResource(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return if (AndroidInstantRuntime.support(ipChange, "-8983097")) {
                ipChange!!.`ipc$dispatch`("-8983097", arrayOf<Any?>(this, chatBubbleType)) as Int
            } else {
                ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
            }
        }

        fun create(initParam: ViewHolderInitParam): UserSpaceLinkToRVViewHolder {
            if (AndroidInstantRuntime.support(ipChange, "492838249")) {
                return ipChange!!.`ipc$dispatch`("492838249", arrayOf<Any?>(this, initParam)) as UserSpaceLinkToRVViewHolder
            }
            // Bubbles are enabled on initParam before it reaches the constructor.
            initParam.setBubbleEnabled(true)
            val lstParent = initParam.getParentView()
            val convertView = LayoutInflater.from(lstParent.context).inflate(getLayoutResource(initParam.bubbleType), lstParent, false)
            return UserSpaceLinkToRVViewHolder(initParam, convertView)
        }
    }

    override fun bindSpaceExtras(activity: Activity, message: Message?) {
        if (AndroidInstantRuntime.support(ipChange, "483144954")) {
            ipChange!!.`ipc$dispatch`("483144954", arrayOf<Any?>(this, activity, message))
            return
        }

        // The base bind runs first, so the helper's binding is applied on top of what the base
        // class set.
        super.bindSpaceExtras(activity, message)
        linkHelper?.bind(activity, message, isSpecialConversationFlag)
    }

    override fun bindViews(view: View) {
        if (AndroidInstantRuntime.support(ipChange, "-769541049")) {
            ipChange!!.`ipc$dispatch`("-769541049", arrayOf<Any?>(this, view))
            return
        }

        // The helper is created only after the base class has bound its views, and is given the
        // holder's itemListener.
        super.bindViews(view)
        linkHelper = ChatBubbleHelper.create(view, itemListener)
    }

    override fun getLayoutId(): Int {
        if (AndroidInstantRuntime.support(ipChange, "103502127")) {
            return ipChange!!.`ipc$dispatch`("103502127", arrayOf<Any?>(this)) as Int
        }
        return LayoutRes3.chatting_item_to_space_file_v4
    }

    /**
     * Does not call super: only interactionEnabled is written, set to false, and every other field
     * of params keeps whatever value it already held.
     */
    override fun fillInteractionParams(params: InteractionParams) {
        if (AndroidInstantRuntime.support(ipChange, "-503890035")) {
            ipChange!!.`ipc$dispatch`("-503890035", arrayOf<Any?>(this, params))
            return
        }
        params.interactionEnabled = false
    }
}
