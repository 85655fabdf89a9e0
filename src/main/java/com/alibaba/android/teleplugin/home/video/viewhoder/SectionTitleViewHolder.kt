/*
 * Shows a section heading string. On pad layouts it also gets a rounded-top background and 16dp of
 * side padding, set once at creation because isPadLayout is fixed for the holder.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import unnamed.R
import unnamed.ToastUtils

class SectionTitleViewHolder(container: ViewGroup, private val isPadLayout: Boolean) :
    HomeBaseViewHolder<String>(
        LayoutInflater.from(container.context)
            .inflate(R.layout.layout_conf_home_item_section_title, container, false)
    ) {

    init {
        if (isPadLayout) {
            itemView.setBackgroundResource(R.drawable.bg_rect_solid_fg_z1_top_corner_20)
            val dp16 = ToastUtils.dpToPx(itemView.context, 16f)
            itemView.setPadding(dp16, itemView.paddingTop, dp16, itemView.paddingBottom)
        }
    }

    /**
     * The cast requires the inflated layout's root to be a TextView, or it throws.
     */
    override fun bindData(itemData: String) {
        (itemView as TextView).text = itemData
    }
}
