/*
 * Shows a scheduled conference row with its title, a start–end time range and a recurrence mark,
 * and opens the room's detail URL when tapped. bindData stores the item, and onClick reads it back
 * through item.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View
import android.widget.TextView
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel
import com.alibaba.android.mozisdk.utils.DDLog
import unnamed.ConfItemData
import unnamed.HomeItemData
import unnamed.R
import unnamed.StringUtils
import unnamed.TimeFormats
import unnamed.UrlRouter
import java.util.Date

class ScheduleViewHolder(itemView: View) : HomeBaseViewHolder<HomeItemData>(
    itemView
) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    private val markView: TextView = itemView.findViewById(R.id.mark)

    override fun bindData(itemData: HomeItemData) {
        super.bindData(itemData)
        titleView.text = itemData.getTitle()
        // Resets the mark and subtitle first because the holder is reused; without this, a
        // recycled row could keep a stale mark or time.
        markView.visibility = View.GONE
        subtitleView.text = ""

        val startTime: Long? = itemData.getStartTime()
        val endTime: Long? = itemData.getEndTime()
        // Both times are required. If either is null, the subtitle stays empty and the mark stays
        // hidden, even for a recurring room.
        if (startTime != null && endTime != null) {
            subtitleView.text =
                TimeFormats.getTimeFormat().format(Date(startTime)).toString() + " - " + TimeFormats.getTimeFormat()
                    .format(Date(endTime))
            val data = itemData.data
            if (data is MoziQueryRoomInfoModel) {
                // Comparing with true treats a null flag as not recurring.
                if (data.recurrenceRoomFlag == true) {
                    markView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onClick(view: View?) {
        val itemData = item
        if (itemData is ConfItemData) {
            val data: MoziQueryRoomInfoModel? =
                itemData.data as? MoziQueryRoomInfoModel
            // Clicks on non-ConfItemData items are ignored, and a missing room model or empty
            // detailUrl is only logged.
            if (data is MoziQueryRoomInfoModel && StringUtils.isNotEmpty(data.detailUrl)) {
                UrlRouter.openUrl(itemView.context, data.detailUrl, null)
            } else {
                DDLog.log("onClick", "not MoziQueryRoomInfoModel or detailUrl null")
            }
        }
    }
}
