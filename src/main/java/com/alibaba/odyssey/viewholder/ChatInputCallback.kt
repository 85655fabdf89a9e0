package com.alibaba.odyssey.viewholder

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState
import com.alibaba.android.dingtalkim.base.chat.input.IChatMsgInputCallback
import com.alibaba.odyssey.fragment.IFeedHost

/**
 * The chat page's input state, handed on to the feed's host: while the page's own input panel is
 * open, the host's bottom bar makes room for it; once the panel closes the bar shows again. Only
 * the selected card moves the bar.
 */
class ChatInputCallback(
    private val feedHost: IFeedHost?,
    private val holder: BaseFeedViewHolder
) : IChatMsgInputCallback {
    override fun onRichInputStateChanged(oldState: RichInputState, state: RichInputState) {
        if (!holder.isSelected) {
            return
        }
        val active = state == RichInputState.ActiveNormal || state == RichInputState.ActiveFullScreen
        feedHost?.bottomContainer?.visibility = if (active) View.GONE else View.VISIBLE
    }
}
