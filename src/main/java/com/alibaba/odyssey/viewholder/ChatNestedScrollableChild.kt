package com.alibaba.odyssey.viewholder

import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.odyssey.view.NestedScrollableChild

/**
 * Lets the IM card's scroll host ask the embedded chat page whether it can still scroll, so the
 * feed pager only takes the gesture once the message list is at its end.
 */
class ChatNestedScrollableChild(private val page: IChatMsgPage) : NestedScrollableChild {
    override fun canScrollHorizontally(direction: Int): Boolean {
        return page.view?.canScrollHorizontally(direction) ?: false
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return page.canScrollVertically(direction)
    }
}
