package com.alibaba.android.teleplugin.home.video

import android.app.Activity
import com.alibaba.android.teleconf.data.ConfRecordItem
import unnamed.ScheduleItem

/**
 * The meeting list of the meeting home, as its history panel drives it.
 */
interface IConfHomeView {
    fun getActivity(): Activity?

    fun changeListState(status: Int)

    fun handleTimeout()

    fun requestConfList()

    fun refreshHistoryList(list: List<ConfRecordItem?>?): Boolean

    fun refreshScheduleList(res: List<ScheduleItem?>?): Boolean
}
