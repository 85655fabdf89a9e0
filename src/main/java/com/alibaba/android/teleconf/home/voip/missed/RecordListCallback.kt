package com.alibaba.android.teleconf.home.voip.missed

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.teleconf.data.TeleConfRecordObject

/** Told when the records of a list are loaded: the list shows them again. */
class RecordListCallback(private val recyclerView: RecyclerView) {
    fun onLoaded(records: List<TeleConfRecordObject>?) {
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
