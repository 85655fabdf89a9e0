/*
 * Shows the header row of the history list, reading its title from a ConfHistoryInfo. Each time a
 * non-null info is bound, it posts a "spinner shown" event on SimpleEventBus. The start and stop
 * hooks just pass through to HomeBaseViewHolder.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkbase.utils.SimpleEventBus
import com.alibaba.android.teleconf.home.history.ConfHistoryInfo
import com.alibaba.android.teleconf.moban.interfaces.IStartContext
import com.alibaba.android.teleconf.moban.interfaces.IStopContext
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ConferenceFlags
import unnamed.HomeViewIds
import unnamed.ResourceUtils

class HistorySpinnerViewHolder(itemView: View) : HomeBaseViewHolder<ConfHistoryInfo?>(itemView) {
    companion object {
        private val ipChange : IpChange? = null

    }
    @JvmField
    val titleView: TextView
    init {
        // Bold text is faked only when the flagged UI style is off. Any error from the flag check
        // or the paint is swallowed, so building the holder never fails because of styling.
        titleView = itemView.findViewById(HomeViewIds.conf_history_type)
        try {
            if (!ConferenceFlags.isUiStyleActive()){
                titleView.paint?.isFakeBoldText = true
            }

        }catch (e:Throwable){}
    }

    override fun bind(info: ConfHistoryInfo?) {
        if (AndroidInstantRuntime.support(ipChange,"1550222421")) {
            ipChange?.`ipc$dispatch`("1550222421",arrayOf<Any?>(this,info))
            return
        }
        super.bind(info)
        // A null info keeps whatever title was set before and posts no event. A non-null info
        // posts the event again on every bind, rebinds included.
        info?.run {
            titleView.text = ResourceUtils.getString(getTitleResId())
            SimpleEventBus.getDefault().postEvent("key_tele_history_spinner_show",true)
        }
    }

    /**
     * Adds nothing beyond the base behavior, which is a no-op.
     */
    override fun start(context: IStartContext?) {
        if (AndroidInstantRuntime.support(ipChange,"1634972396")) {
            ipChange?.`ipc$dispatch`("1634972396",arrayOf<Any?>(this,context))
            return
        }
        super.start(context)
    }

    override fun stop(context: IStopContext?) {
        if (AndroidInstantRuntime.support(ipChange,"-257895476")) {
            ipChange?.`ipc$dispatch`("-257895476",arrayOf<Any?>(this,context))
            return
        }
        super.stop(context)
    }
}
