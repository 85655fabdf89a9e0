/*
 * Provides the list row for an incoming space picture. create enables bubbles and inflates a
 * bubble-type layout through ChatMsgItemViewFactory, getLayoutId picks a v3 or v2 picture layout
 * from the split-topic-group switch, and bindViewModel lets the parent class load the image before
 * restyling the picture and card. The restyle depends on whether the new bubble style is on and on
 * whether the decoration helper reports bubble style.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.BubbleDrawables
import unnamed.ChatBubbleResolver
import unnamed.ChatMsgItemViewFactory
import unnamed.DimenIds
import unnamed.DrawableIds3
import unnamed.ImFeatureSwitches
import unnamed.LayoutRes3
import unnamed.ResourceUtils
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils

class UserSpacePictureFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : UserSpacePictureRVViewHolder(initParam, itemView) {

    companion object {
        private val ipChange: IpChange? = null

        fun getLayoutResource(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            if (AndroidInstantRuntime.support(ipChange, "-428239098")) {
                return ipChange!!.`ipc$dispatch`("-428239098", arrayOf<Any?>(this, chatBubbleType)) as Int
            } else {
                return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
            }
        }

        fun create(initParam: ViewHolderInitParam): UserSpacePictureFromRVViewHolder {
            if (AndroidInstantRuntime.support(ipChange, "-867565147")) {
                return ipChange!!.`ipc$dispatch`("-867565147", arrayOf<Any?>(this, initParam)) as UserSpacePictureFromRVViewHolder
            } else {
                initParam.setBubbleEnabled(true)
                val lstParent = initParam.getParentView()
                // Inflation goes through ChatMsgItemViewFactory instead of LayoutInflater, unlike
                // the file and link holders here.
                val convertView = ChatMsgItemViewFactory.inflateView(lstParent.context, getLayoutResource(initParam.bubbleType), lstParent)
                return UserSpacePictureFromRVViewHolder(initParam, convertView)
            }
        }
    }

    override fun getLayoutId(): Int {
        if (AndroidInstantRuntime.support(ipChange, "-1194845970")) {
            return ipChange!!.`ipc$dispatch`("-1194845970", arrayOf<Any?>(this)) as Int
        }

        // The switch is read at each call rather than stored in the holder.
        return if (ImFeatureSwitches.isSplitTopicGroupEnabled()) {
            LayoutRes3.chatting_item_from_space_picture_v3
        } else {
            LayoutRes3.chatting_item_from_space_picture_v2
        }
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        if (AndroidInstantRuntime.support(ipChange, "33607170")) {
            ipChange!!.`ipc$dispatch`("33607170", arrayOf<Any?>(this, viewModel))
            return
        }

        // The parent class loads the image and sets click handling first; the styling below is
        // applied over that.
        super.bindViewModel(viewModel)

        if (BubbleDrawables.isNewBubbleStyle()) {
            // Bubble style serves as the tail flag here, and it decides both the corner radius and
            // the card foreground below.
            val hasTail = decorationHelper.isBubbleStyle()
            // The float corner radius is truncated by toInt, so for example 7.8 becomes 7 pixels.
            ViewStyleUtils.applyImageStyle(pictureView,
                    ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_arrow_left),
                    ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_image_bg),
                    cardView, BubbleDrawables.cornerRadius(hasTail).toInt())
            ViewStyleUtils.setCardForeground(cardView, BubbleDrawables.cardForeground(hasTail))
        } else {
            // Old style: the radius comes from a dimension resource and the card gets a fixed
            // foreground drawable, whether or not bubble style is on.
            ViewStyleUtils.applyImageStyle(pictureView,
                    ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_arrow_left),
                    ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_image_bg),
                    cardView, ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_chat_pic_corner_radius))
            ViewStyleUtils.setCardForeground(cardView, DrawableIds3.fg_im_chat_card_view)
        }
    }
}
