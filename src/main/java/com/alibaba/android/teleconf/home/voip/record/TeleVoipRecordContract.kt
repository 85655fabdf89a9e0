/*
 * Declares the page side of a call record list: row events, navigation to details, feedback and
 * conversations, loading and error display, and the switches the page reports.
 */
package com.alibaba.android.teleconf.home.voip.record

import android.app.Activity
import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.android.teleconf.data.TeleConfRecordObject

/** What a page listing call records offers its rows and its presenter. */
interface TeleVoipRecordContract {
    /**
     * TeleVoipRecordAdapter calls onRecordClicked and onRecordLongClicked with the record of the
     * touched row. Because the adapter's view reference may be null, those calls are then skipped.
     */
    interface View {
        fun onRecordClicked(record: TeleConfRecordObject?)
        fun onRecordLongClicked(record: TeleConfRecordObject?)
        fun getAttachedActivity(): Activity?
        fun showInviteDialog(id: Long, meetingCode: String?)
        fun gotoRecordDetail(record: ConfRecordItem?)
        fun gotoFeedback(meetingId: String?, fromType: Long)
        fun gotoDingDetail(conversationId: String?)
        fun isActive(): Boolean
        fun setPresenter(presenter: BasePresenter?)
        fun showError(code: String, reason: String)
        fun showLoading()
        fun dismissLoading()
        fun isEnableLoadMore(): Boolean
        fun isRecordDetailEnabled(): Boolean
    }
}
