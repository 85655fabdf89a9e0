/*
 * Shows call records in MissedCallRecordViewHolder rows and sends taps and long presses on a row
 * to the contract view, along with that row's record. The row helper is kept in the item view's
 * tag so that onBindViewHolder can find it from the plain BaseViewHolder.
 */
package com.alibaba.android.teleconf.home.voip.record

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.teleconf.adapters.BaseRecyclerViewAdapter
import com.alibaba.android.teleconf.data.TeleConfRecordObject
import com.alibaba.android.teleplugin.home.video.viewhoder.MissedCallRecordViewHolder

/** The rows of call records: each shows its record, a tap or long press goes to the view. */
class TeleVoipRecordAdapter(context: Context?, private val view: TeleVoipRecordContract.View?) :
    BaseRecyclerViewAdapter<TeleConfRecordObject>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val row = MissedCallRecordViewHolder(parent)
        row.itemView.tag = row
        return BaseViewHolder(row.itemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val record = dataList[position]
        val row = holder.itemView.tag as MissedCallRecordViewHolder
        record.recordItem?.let { row.bind(it) }
        // The first two flags mark the first and last rows, which the row passes to updatePadding.
        row.updatePadding(position == 0, position == itemCount - 1, false)
        holder.itemView.setOnClickListener { view?.onRecordClicked(record) }
        holder.itemView.setOnLongClickListener { _: View ->
            view?.onRecordLongClicked(record)
            // Returning true consumes the long press.
            true
        }
    }
}
