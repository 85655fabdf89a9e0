/*
 * Shows ready button data as wrap-content, centred bubbles in a RecyclerView. setData takes the
 * list as given, with null becoming empty, and redraws every row. Binding shares the view holder
 * helper with the list adapter, then sets the bubble_btn tag on each view.
 */
package com.alibaba.android.dingtalkim.common

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.BtnData
import unnamed.IdRes5

/**
 * The buttons shown as bubbles under a robot card; each is marked (tag bubble_btn) so a tap also
 * answers the card.
 */
class RobotMarkdownExFunctionBubbleBtnAdapter(private val listener: View.OnClickListener?) :
    RecyclerView.Adapter<RobotMarkdownExFunctionViewHolder>() {

    private var buttons: List<BtnData> = emptyList()

    fun setData(list: List<BtnData>?) {
        buttons = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RobotMarkdownExFunctionViewHolder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RobotMarkdownExFunctionViewHolder(textView)
    }

    override fun onBindViewHolder(holder: RobotMarkdownExFunctionViewHolder, position: Int) {
        RobotMarkdownExFunctionViewHolder.bindButton(holder.textView, buttons, position, listener)
        // Set after bindButton on every bound view; the helper itself touches only tag_url,
        // visibility, text and the listener.
        holder.textView.setTag(IdRes5.bubble_btn, true)
    }

    override fun getItemCount(): Int = buttons.size
}
