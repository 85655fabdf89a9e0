/*
 * Adapts the home list of minutes to a RecyclerView, with a full-span footer for the row whose
 * uuid is NO_MORE_UUID. setData keeps the given list object itself and redraws every row.
 * Multi-select state lives in two flags and in each item's selectState and selected fields. A long
 * press turns the mode on, taps then toggle items, and exitMultiSelect clears every item. Mode
 * changes and selection counts go out through IAdapterCallback.
 */
package com.alibaba.android.flash.home.item

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.flash.detail.FlashDetailActivity
import com.alibaba.android.flash.home.present.FlashItemData
import unnamed.R

/**
 * The minutes of the home list: a card for each record (audio or video) and the "no more" footer
 * the presenter appends. The list itself is the presenter's, which tells this adapter of its
 * changes. With multi-select enabled, a long press selects records and a tap toggles one.
 */
class FlashDataListAdapter(
    private var activity: Activity?,
    private val callback: IAdapterCallback,
    private val from: String?,
    private val isDingHome: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private var data: ArrayList<FlashItemData> = ArrayList()
    private var style = -1
    /**
     * multiSelectEnabled allows entering the mode, while multiSelect says whether it is on now.
     */
    private var multiSelectEnabled = false
    private var multiSelect = false

    class ItemHolder(val itemView2: FlashDataItemView) : RecyclerView.ViewHolder(itemView2)

    class FooterHolder(view: TextView) : RecyclerView.ViewHolder(view)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<FlashItemData>) {
        data = list
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStyle(style: Int) {
        this.style = style
        notifyDataSetChanged()
    }

    fun setMultiSelectEnabled(enable: Boolean) {
        multiSelectEnabled = enable
        // Disabling while the mode is on drops it and clears every selection, but does not call
        // onMultiSelect. reset does make that call.
        if (!enable && multiSelect) {
            exitMultiSelect()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun exitMultiSelect() {
        multiSelect = false
        // Clears both flags on every item, footer included, so all cards bind back to their normal
        // look.
        data.forEach {
            it.selectState = false
            it.selected = false
        }
        notifyDataSetChanged()
    }

    /** After a reload the selection counts only the records still listed. */
    fun onRefreshFinish() {
        if (multiSelect) {
            callback.updateSelectedCount(data.count { it.selected })
        }
    }

    fun reset() {
        if (multiSelect) {
            exitMultiSelect()
            // Unlike setMultiSelectEnabled(false), this path also tells the callback that the mode
            // ended.
            callback.onMultiSelect(false)
        }
    }

    fun onDestroy() {
        // Once this is null, taps fall back to the tapped view's context to open the detail page.
        activity = null
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when {
            // The footer check comes first, so the footer row never counts as video or audio,
            // whatever its mediaType.
            item.uuid == NO_MORE_UUID -> TYPE_FOOTER
            // Any mediaType other than exactly "video", null included, gets an audio card.
            item.mediaType == "video" -> TYPE_VIDEO
            else -> TYPE_AUDIO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        if (viewType == TYPE_FOOTER) {
            val footer = TextView(context)
            footer.gravity = Gravity.CENTER
            footer.setText(R.string.flash_minutes_no_more)
            footer.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return FooterHolder(footer)
        }
        val view = if (viewType == TYPE_VIDEO) FlashStaggeredVideoItemView(context) else FlashStaggeredAudioItemView(context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ItemHolder) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            return
        }
        val item = data[position]
        holder.itemView2.setData(item)
        // The listener captures this item. notifyItemChanged uses bindingAdapterPosition so it
        // targets the holder's current position.
        holder.itemView2.setOnClickListener {
            if (multiSelect) {
                item.selected = !item.selected
                notifyItemChanged(holder.bindingAdapterPosition)
                // The whole count is recomputed on each tap. For example, with three selected,
                // untoggling one reports two.
                callback.updateSelectedCount(data.count { it.selected })
            } else {
                // a tap opens the minutes' detail page
                FlashDetailActivity.start(activity ?: it.context, Bundle().apply {
                    putString("minutesId", item.uuid)
                    putString("from", from)
                })
            }
        }
        holder.itemView2.setOnLongClickListener {
            // A long press only starts the mode. It returns false, leaving the press unconsumed,
            // when the mode is not allowed or is already on.
            if (!multiSelectEnabled || multiSelect) {
                return@setOnLongClickListener false
            }
            multiSelect = true
            // Every record becomes selectable, the footer excepted. The pressed record is the
            // first one selected, which is why the count reported is 1.
            data.forEach { it.selectState = it.uuid != NO_MORE_UUID }
            item.selected = true
            notifyDataSetChanged()
            callback.onMultiSelect(true)
            callback.updateSelectedCount(1)
            true
        }
    }

    companion object {
        private const val TYPE_AUDIO = 0
        private const val TYPE_VIDEO = 1
        private const val TYPE_FOOTER = 2
        /** The uuid of the footer row the presenter appends once the server has no more. */
        private const val NO_MORE_UUID = "-1"
    }
}
