/*
 * Row holder that is either expanded, showing its title at a height of 34dp, or collapsed, hiding
 * the title at 25dp. bind accepts only a Boolean flag and forwards it to setExpanded.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View
import android.widget.TextView
import com.alibaba.android.teleplugin.R
import unnamed.ActivityUtils

class NoConfOrSplitViewHolder(itemView: View) : HomeBaseViewHolder<Any>(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.title)

    fun setExpanded(expanded: Boolean) {
        super.bind(expanded)

        if (expanded){
            titleView.visibility = View.VISIBLE
            itemView.layoutParams.height = ActivityUtils.dp2px(itemView.context, 34f)
        }else {
            titleView.visibility = View.GONE
            itemView.layoutParams.height = ActivityUtils.dp2px(itemView.context, 25f)
        }
    }

    override fun bind(data: Any) {
        // A non-Boolean data value throws ClassCastException at this cast.
        setExpanded(data as Boolean)
    }
}
