/*
 * Shows a scheduled conference row from its own inflated layout: the title, a start–end time
 * range, and a mark for recurring rooms. Tapping the row opens the room's detail URL.
 * updatePadding also sets the bottom padding from the row's position. bindData stores the item,
 * and onClick later reads it back through item.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel
import com.alibaba.android.mozisdk.utils.DDLog
import unnamed.ConfItemData
import unnamed.HomeItemData
import unnamed.R
import unnamed.StringUtils
import unnamed.TimeFormats
import unnamed.ToastUtils
import unnamed.UrlRouter
import java.util.Date

class ScheduleViewHolderV2(container: ViewGroup) :
    HomeBaseViewHolder<HomeItemData>(
        LayoutInflater.from(container.context)
            .inflate(R.layout.layout_conf_home_item_schedule_v2, container, false)
    ) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    private val markView: TextView = itemView.findViewById(R.id.mark)

    /**
     * The last row or a pad layout gets 24dp of bottom padding, and every other row gets 12dp.
     * Left, top and right padding are kept as they are.
     */
    override fun updatePadding(isFirst: Boolean, isLast: Boolean, isPad: Boolean) {
        val bottom = ToastUtils.dpToPx(itemView.context, if (isLast || isPad) 24f else 12f)
        itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, bottom)
    }

    override fun bindData(itemData: HomeItemData) {
        super.bindData(itemData)
        titleView.text = itemData.getTitle()
        // Resets the mark and subtitle on every bind so a reused holder does not show the previous
        // item's state.
        markView.visibility = View.GONE
        subtitleView.text = ""

        val startTime: Long? = itemData.getStartTime()
        val endTime: Long? = itemData.getEndTime()
        // Both times must be non-null. If one is missing, the subtitle stays empty and no mark is
        // shown, whatever the recurrence flag says.
        if (startTime != null && endTime != null) {
            subtitleView.text =
                TimeFormats.getTimeFormat().format(Date(startTime)).toString() + " - " + TimeFormats.getTimeFormat()
                    .format(Date(endTime))
            val data = itemData.data
            if (data is MoziQueryRoomInfoModel) {
                // A null recurrenceRoomFlag counts as false.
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
            // Opens detailUrl only for a room model with a non-empty URL; otherwise it just logs.
            // Items that are not ConfItemData ignore the click.
            if (data is MoziQueryRoomInfoModel && StringUtils.isNotEmpty(data.detailUrl)) {
                UrlRouter.openUrl(itemView.context, data.detailUrl, null)
            } else {
                DDLog.log("onClick", "not MoziQueryRoomInfoModel or detailUrl null")
            }
        }
    }
}
