package com.alibaba.android.dingtalkim.common

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.BtnData
import unnamed.IdRes5

/**
 * One button of a robot card: its title, and its link kept in the view's tag_url for the row's
 * click listener.
 */
class RobotMarkdownExFunctionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {

    companion object {
        /** Shows button index of the list in the view; false (and hidden) when there is none. */
        @JvmStatic
        fun bindButton(view: TextView?, buttons: List<BtnData>?, index: Int, listener: View.OnClickListener?): Boolean {
            if (view == null) {
                return false
            }
            val button = buttons?.getOrNull(index)
            if (button == null) {
                view.visibility = View.GONE
                view.setTag(IdRes5.tag_url, null)
                view.setOnClickListener(null)
                return false
            }
            view.visibility = View.VISIBLE
            view.text = button.title
            view.setTag(IdRes5.tag_url, button.actionUrl)
            view.setOnClickListener(listener)
            return true
        }
    }
}
