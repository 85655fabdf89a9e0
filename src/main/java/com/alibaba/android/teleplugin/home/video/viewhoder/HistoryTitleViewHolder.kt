/*
 * Section title row: the label is bold, and bind always sets the same fixed video-history string,
 * whatever item it gets.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View
import android.widget.TextView
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.AppStringIds
import unnamed.HomeViewIds

class HistoryTitleViewHolder(itemView: View) : HomeBaseViewHolder<Any?>(itemView) {
    companion object {
        private val ipChange : IpChange? = null

    }
    @JvmField
    val titleView: TextView

    init {
        titleView = itemView.findViewById(HomeViewIds.title)
        // A failure to make the text bold is ignored, so building the row still succeeds.
        try {
            titleView?.paint?.isFakeBoldText = true
        }catch (e:Throwable){}
    }
    override fun bind(item: Any?) {
        if (AndroidInstantRuntime.support(ipChange,"196141334")) {
           ipChange?.`ipc$dispatch`("196141334",arrayOf<Any?>(this,item))
            return
        }
        super.bind(item)
        // The item's content is never read; only super.bind's stored item and listeners depend on
        // it.
        titleView.text = itemView.context.getString(AppStringIds.dt_conf_video_history)
    }
}
