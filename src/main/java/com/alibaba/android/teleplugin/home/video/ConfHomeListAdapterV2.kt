/*
 * Turns the schedule list, the history records and the load state into a flat list of typed rows.
 * Every setter rebuilds this list whole and pushes it with notifyDataSetChanged. Each row pairs a
 * view-type constant with the data its holder binds. A single click listener, shared by every
 * holder, routes taps to the history view. Holders that are bound and not yet recycled are
 * tracked, so that start and stop can switch all of them on or off together.
 */
package com.alibaba.android.teleplugin.home.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.android.teleconf.home.history.ConfHistoryInfo
import com.alibaba.android.teleplugin.home.video.history.IConfHistoryView
import com.alibaba.android.teleplugin.home.video.viewhoder.HistoryCallViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.HistoryConfViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.HistorySpinnerViewHolderV2
import com.alibaba.android.teleplugin.home.video.viewhoder.HomeBaseViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.MissedVoipViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.NoConfOrSplitViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.NotificationSettingGuideViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.OnItemClickListener
import com.alibaba.android.teleplugin.home.video.viewhoder.RunningViewHolderV2
import com.alibaba.android.teleplugin.home.video.viewhoder.ScheduleViewHolderV2
import com.alibaba.android.teleplugin.home.video.viewhoder.SectionTitleViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.SkeletonViewHolder
import unnamed.ConfHistoryPanel
import unnamed.ConferenceFlags
import unnamed.R
import unnamed.ScheduleItem

/**
 * Rows of the meeting home list: on top the history presenter's missed voice calls (a tip, and with
 * the missed-call notification guide switched on, above it the guide to turn notifications on), running and scheduled meetings (or a "no meeting" row), the
 * history filter row (kept on top while scrolling), then the history records; while the history is
 * loading and empty, a skeleton row stands in for it.
 */
class ConfHomeListAdapterV2(
    private val historyView: IConfHistoryView,
    private val fromDingKit: Boolean,
    private val isPadLayout: Boolean
) : RecyclerView.Adapter<HomeBaseViewHolder<Any?>>() {

    /**
     * The type chooses the holder class in onCreateViewHolder, and the data is what bindData
     * receives.
     */
    private class Row(val type: Int, val data: Any?)

    private var scheduleList: List<ScheduleItem?> = emptyList()
    private var historyList: List<ConfRecordItem?> = emptyList()
    private var rows: List<Row> = emptyList()
    /**
     * A value of 1 marks loading. setHistoryList and handleTimeout reset it to 0, so the skeleton
     * lasts only until records or a timeout arrive.
     */
    private var adapterState = 0
    private var spinnerAnchor: View? = null
    private var running = false
    /**
     * This set is what lets start and stop reach the holders currently on screen.
     */
    private val holders = HashSet<HomeBaseViewHolder<Any?>>()
    /**
     * Read once at construction, so a later change of the flag does not add or remove the guide
     * row.
     */
    private val notificationGuide = ConferenceFlags.enableMissedNotificationSettingGuide()

    private val clickListener = object : OnItemClickListener {
        override fun onItemClick(v: View?, holder: HomeBaseViewHolder<*>?) {
            holder ?: return
            val item = holder.getItem()
            when {
                // The arrow is expanded before the spinner opens and collapsed in its dismiss
                // callback. The anchor falls back from the set anchor, to the tapped view, to the
                // row itself.
                holder is HistorySpinnerViewHolderV2 -> {
                    holder.setArrowExpanded(true)
                    historyView.showHistorySpinner(spinnerAnchor ?: v ?: holder.itemView) { holder.setArrowExpanded(false) }
                }
                // A tap on callDetailView fails this test and falls through to the next branch,
                // which opens the record's detail.
                holder is HistoryCallViewHolder && item is ConfRecordItem && v !== holder.callDetailView ->
                    historyView.gotoRecordCall(item)
                // Conference rows and all other record rows open the detail. Taps on rows that
                // hold no ConfRecordItem do nothing.
                item is ConfRecordItem -> historyView.gotoRecordDetail(item)
            }
        }

        // Long clicks are not consumed.
        override fun onItemLongClick(v: View?, holder: HomeBaseViewHolder<*>?): Boolean = false
    }

    fun setSpinnerAnchor(anchor: View?) {
        spinnerAnchor = anchor
    }

    fun setScheduleList(list: List<ScheduleItem?>, isRefreshing: Boolean) {
        scheduleList = list
        rebuild()
    }

    /**
     * New records end loading, so the skeleton row disappears.
     */
    fun setHistoryList(list: List<ConfRecordItem?>) {
        historyList = list
        adapterState = 0
        rebuild()
    }

    /**
     * 1 while the list is being loaded, 0 once it has arrived.
     */
    fun setAdapterState(status: Int) {
        adapterState = status
        rebuild()
    }

    /**
     * Ends loading the same way when the load takes too long, so the skeleton does not stay up.
     */
    fun handleTimeout() {
        adapterState = 0
        rebuild()
    }

    private fun rebuild() {
        val list = ArrayList<Row>()
        (historyView as? ConfHistoryPanel)?.presenter?.let {
            if (notificationGuide) {
                list.add(Row(TYPE_NOTIFICATION_GUIDE, it))
            }
            list.add(Row(TYPE_MISSED_VOIP, it))
        }
        // Null entries are dropped first. A list holding only nulls therefore still produces the
        // single "no meeting" row, whose data is true.
        val schedules = scheduleList.filterNotNull()
        if (schedules.isEmpty()) {
            list.add(Row(TYPE_NO_CONF, true))
        } else {
            for (s in schedules) {
                val type = when (s.type) {
                    ScheduleItem.TYPE_SECTION_TITLE -> TYPE_SECTION_TITLE
                    ScheduleItem.TYPE_RUNNING -> TYPE_RUNNING
                    else -> TYPE_SCHEDULE
                }
                list.add(Row(type, s.data))
            }
        }
        // This row is always present, even with no history and while not loading.
        list.add(Row(TYPE_HISTORY_SPINNER, historyView.getHistoryInfo()))
        val records = historyList.filterNotNull()
        // With no records and a state of 1, the skeleton follows the filter row. With a state of
        // 0, nothing follows it.
        if (records.isEmpty() && adapterState == 1) {
            list.add(Row(TYPE_SKELETON, historyView.getHistoryInfo()))
        }
        for (r in records) {
            // A callType of 0, 1, 3 or 5 makes a conference row. Any other value, such as 2 or 4,
            // makes a call row.
            list.add(Row(if (r.callType == 0 || r.callType == 1 || r.callType == 3 || r.callType == 5) TYPE_HISTORY_CONF else TYPE_HISTORY_CALL, r))
        }
        rows = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].type

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBaseViewHolder<Any?> {
        val inflater = LayoutInflater.from(parent.context)
        // The else branch covers TYPE_HISTORY_CALL and any type not listed above.
        val holder: HomeBaseViewHolder<*> = when (viewType) {
            TYPE_SECTION_TITLE -> SectionTitleViewHolder(parent, isPadLayout)
            TYPE_RUNNING -> RunningViewHolderV2(parent)
            TYPE_SCHEDULE -> ScheduleViewHolderV2(parent)
            TYPE_NO_CONF -> NoConfOrSplitViewHolder(inflater.inflate(R.layout.layout_conf_home_item_no_conf, parent, false))
            TYPE_HISTORY_SPINNER -> HistorySpinnerViewHolderV2(parent, isPadLayout)
            TYPE_SKELETON -> SkeletonViewHolder(inflater.inflate(R.layout.layout_conf_home_item_skeleton, parent, false))
            TYPE_HISTORY_CONF -> HistoryConfViewHolder(parent)
            TYPE_MISSED_VOIP -> MissedVoipViewHolder(inflater.inflate(R.layout.layout_conf_home_item_missed_voip, parent, false))
            TYPE_NOTIFICATION_GUIDE -> NotificationSettingGuideViewHolder(inflater.inflate(R.layout.layout_conf_home_item_notification_guide, parent, false))
            else -> HistoryCallViewHolder(parent)
        }
        holder.setOnItemClickListener(clickListener)
        // The cast is unchecked. It holds because each holder only ever receives the data of a Row
        // built for its own type.
        return holder as HomeBaseViewHolder<Any?>
    }

    override fun onBindViewHolder(holder: HomeBaseViewHolder<Any?>, position: Int) {
        val row = rows[position]
        // Rows with null data, such as a schedule item whose data is null, skip bindData, so the
        // holder is not rebound.
        if (row.data != null) {
            holder.bindData(row.data)
        }
        // The first two flags mark the start and end of a run of equal types. For rows [SCHEDULE,
        // SCHEDULE, HISTORY_SPINNER], position 0 gets (true, false), position 1 gets (false, true)
        // and position 2 gets (true, true).
        holder.updatePadding(position == 0 || rows[position - 1].type != row.type,
            position == rows.size - 1 || rows[position + 1].type != row.type, !fromDingKit)
        // Being a set, a rebound holder is not added twice. If the page is running, a newly bound
        // row starts at once.
        holders.add(holder)
        if (running) {
            holder.start(null)
        }
    }

    /**
     * A recycled holder is stopped and dropped, so later start and stop calls skip it.
     */
    override fun onViewRecycled(holder: HomeBaseViewHolder<Any?>) {
        holder.stop(null)
        holders.remove(holder)
    }

    /**
     * Starts the animations of the rows shown (while the page is shown).
     */
    fun start() {
        // The flag is set before the loop, so holders bound afterwards start in onBindViewHolder.
        running = true
        holders.forEach { it.start(null) }
    }

    fun stop() {
        running = false
        holders.forEach { it.stop(null) }
    }

    /**
     * suspend and resume are aliases of stop and start.
     */
    fun suspend() {
        stop()
    }

    fun resume() {
        start()
    }

    /**
     * View-type ids stored in Row.type and returned by getItemViewType.
     */
    companion object {
        const val TYPE_SECTION_TITLE = 1
        const val TYPE_RUNNING = 2
        const val TYPE_SCHEDULE = 3
        const val TYPE_NO_CONF = 5
        const val TYPE_SKELETON = 6
        const val TYPE_HISTORY_CONF = 7
        const val TYPE_HISTORY_CALL = 8
        const val TYPE_MISSED_VOIP = 9
        const val TYPE_NOTIFICATION_GUIDE = 10
        const val TYPE_HISTORY_SPINNER = 11
    }
}
