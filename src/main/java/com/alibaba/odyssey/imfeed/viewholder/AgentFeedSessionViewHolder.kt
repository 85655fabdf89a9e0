/*
 * Shows a card-type feed entry as a session row. It passes the name and avatar to the avatar view,
 * sets the name text and shows or hides the red badge. A selected row gets full opacity and a
 * stroked background on the avatar container. An unselected row is dimmed to half opacity and has
 * no background.
 */
package com.alibaba.odyssey.imfeed.viewholder

import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.dingtalkui.bubble.DtRedView
import com.alibaba.odyssey.bean.BaseMsgFeedInfo
import com.alibaba.odyssey.bean.CardFeedInfo
import unnamed.DrawableIds
import unnamed.ViewIds

class AgentFeedSessionViewHolder(itemView: View) : BaseFeedSessionViewHolder(itemView) {

    /**
     * Views are looked up once at construction, and any of them may be null if the layout lacks
     * the id, so each use below is null-safe.
     */
    var avatarContainer: View? = itemView.findViewById(ViewIds.ll_avatar_container)
    var avatar: AvatarImageView? = itemView.findViewById(ViewIds.avatar)
    var nameView: TextView? = itemView.findViewById(ViewIds.tv_name)
    var redView: DtRedView? = itemView.findViewById(ViewIds.dt_red_view)

    init {
        redView?.setTextType(0)
    }

    override fun bind(info: BaseMsgFeedInfo, selected: Boolean, hideRedView: Boolean) {
        // Feed infos that are not CardFeedInfo return at once, so a recycled row keeps whatever it
        // showed before.
        val cardFeedInfo = info as? CardFeedInfo ?: return

        avatar?.n(cardFeedInfo.name, cardFeedInfo.avatar)
        nameView?.text = cardFeedInfo.name
        if (!hideRedView) {
            redView?.visibility = View.VISIBLE
        } else {
            redView?.visibility = View.GONE
        }

        // Both branches set alpha and background, so a recycled row never keeps the previous row's
        // selection look.
        if (selected) {
            itemView.alpha = 1.0f
            avatarContainer?.background = itemView.resources.getDrawable(DrawableIds.bg_avatar_circle_stroke_selected)
        } else {
            itemView.alpha = 0.5f
            avatarContainer?.background = null
        }
    }
}
