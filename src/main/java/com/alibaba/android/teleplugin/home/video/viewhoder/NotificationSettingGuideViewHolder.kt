/*
 * Row holder that hands the presenter's conversation object and missed VoIP records to a
 * NotificationSettingGuideView on each bind. The guide view is looked up once, when the holder is
 * built.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View
import com.alibaba.android.teleconf.home.voip.missed.NotificationSettingGuideView
import com.alibaba.android.teleplugin.R
import com.alibaba.android.teleplugin.home.video.history.IConfHistoryPresenter

class NotificationSettingGuideViewHolder(itemView: View) : HomeBaseViewHolder<IConfHistoryPresenter>(itemView) {
    private val guideView = itemView.findViewById<NotificationSettingGuideView>(R.id.notification_guide)
    override fun bind(presenter: IConfHistoryPresenter) {
        guideView.bind(presenter.conversationObject, presenter.voipMissedRecords)
    }
}
