/*
 * Header row for the history list that shows the selected history type next to an expand or
 * collapse arrow. The layout is chosen at construction: on pads the row gets a rounded background
 * and wider side padding. bind sets the label and routes taps to the inner spinner area only.
 * Outside code calls setArrowExpanded to flip the arrow glyph.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.teleconf.home.history.ConfHistoryInfo
import com.alibaba.android.teleconf.home.history.ConfHistoryType
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.AppStringIds
import unnamed.DrawableIds
import unnamed.HomeLayoutIds
import unnamed.HomeViewIds
import unnamed.ResourceUtils
import unnamed.ToastUtils

class HistorySpinnerViewHolderV2 constructor(container: ViewGroup, @JvmField val isPadLayout: Boolean) : HomeBaseViewHolder<ConfHistoryInfo?>(
    LayoutInflater.from(container.context)
        .inflate(HomeLayoutIds.layout_conf_home_item_history_spinner_v2, container, false)
) {
    companion object {
        private val ipChange : IpChange? = null

    }
    @JvmField
    val typeView: TextView = itemView.findViewById(HomeViewIds.conf_history_type)
    @JvmField
    val arrowView: IconFontTextView = itemView.findViewById(HomeViewIds.conf_history_spinner_arrow)

    init {
        // Fixed for the holder's lifetime. The sides get 16dp each, and the top and bottom padding
        // from the layout are kept.
        if (isPadLayout) {
            itemView.setBackgroundResource(DrawableIds.bg_rect_solid_fg_z1_top_corner_20)
            val padding = ToastUtils.dpToPx(itemView.context, 16F)
            itemView.setPadding(padding, itemView.paddingTop, padding, itemView.paddingBottom)
        }
    }

    override fun bind(info: ConfHistoryInfo?) {
        if (AndroidInstantRuntime.support(ipChange,"1833602417")) {
            ipChange?.`ipc$dispatch`("1833602417",arrayOf<Any?>(this,info))
            return
        }
        super.bind(info)
        info?.run {
            // The ALL type shows the general "history records" label instead of its own title;
            // other types show their own title.
            val titleResId = if (getHistoryType() == ConfHistoryType.ALL) AppStringIds.dt_conf_home_history_records else getTitleResId()
            typeView.text = ResourceUtils.getString(titleResId)
            // Must follow super.bind. Registering a click listener there marks itemView clickable,
            // so clearing it earlier would be undone. After this, taps reach onClick only through
            // the spinner layout, with that layout as the view.
            itemView.isClickable = false
            itemView.findViewById<View>(HomeViewIds.conf_history_spinner_layout).setOnClickListener(this@HistorySpinnerViewHolderV2)
        }
    }

    /**
     * The arrow is a glyph drawn from an icon font, so changing its text changes the icon. bind
     * never resets it, so the caller keeps it in step with the dropdown.
     */
    fun setArrowExpanded(isExpanded: Boolean) {
        if (AndroidInstantRuntime.support(ipChange,"1536256095")) {
             ipChange?.`ipc$dispatch`("1536256095",arrayOf<Any?>(this,isExpanded))
            return
        }
        arrowView.text = ResourceUtils.getString(if (isExpanded) AppStringIds.ding_icons_SmallArrowUp_L_outlined else AppStringIds.ding_icons_SmallArrowDown_L_outlined)
    }
}
