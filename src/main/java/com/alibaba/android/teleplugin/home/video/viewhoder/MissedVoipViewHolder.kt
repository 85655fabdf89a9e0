/*
 * Row holder that forwards the presenter's conversation object and missed VoIP records to a
 * TeleVoipMissedTipView on each bind. Callers can ask it whether that tip view is currently
 * visible.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View
import com.alibaba.android.teleconf.home.voip.missed.TeleVoipMissedTipView
import com.alibaba.android.teleplugin.R
import com.alibaba.android.teleplugin.home.video.history.IConfHistoryPresenter

class MissedVoipViewHolder(itemView: View) :
    HomeBaseViewHolder<IConfHistoryPresenter>(itemView) {
    val missedTipView = itemView.findViewById<TeleVoipMissedTipView>(R.id.viop_missed_view)

    override fun bind(data: IConfHistoryPresenter) {
        missedTipView.bind(data.conversationObject, data.voipMissedRecords)
    }

    fun isMissedTipVisible(): Boolean {
        return missedTipView?.visibility == View.VISIBLE
    }
}
