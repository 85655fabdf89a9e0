/*
 * Shows a robot card's button descriptions as full-width, centred text rows in a RecyclerView.
 * setData converts the descriptions to button data and redraws every row. Each bind goes through
 * the shared view holder helper, which shows the title, stores the link and attaches the one
 * listener.
 */
package com.alibaba.android.dingtalkim.common

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.wukong.im.MessageContent
import unnamed.BtnData

/** The buttons of a robot card listed one under the other; a tap goes to the row's listener. */
class RobotMarkdownExFunctionAdapter(private val listener: View.OnClickListener?) :
    RecyclerView.Adapter<RobotMarkdownExFunctionViewHolder>() {

    private var buttons: List<BtnData> = emptyList()

    fun setData(list: List<MessageContent.RobotMarkdownExContent.BtnDes?>?) {
        buttons = BtnData.fromBtnDesList(list)
        // The whole list is swapped, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RobotMarkdownExFunctionViewHolder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RobotMarkdownExFunctionViewHolder(textView)
    }

    override fun onBindViewHolder(holder: RobotMarkdownExFunctionViewHolder, position: Int) {
        RobotMarkdownExFunctionViewHolder.bindButton(holder.textView, buttons, position, listener)
    }

    override fun getItemCount(): Int = buttons.size
}
