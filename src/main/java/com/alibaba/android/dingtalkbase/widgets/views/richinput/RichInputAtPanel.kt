package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The member list shown over the rich editor while a mention is typed: one row per member who
 * can be mentioned; a tap picks the member.
 */
class RichInputAtPanel(context: Context) : LinearLayout(context) {

    /** Told which member or role was picked. */
    interface OnAtListener {
        fun onAtUid(uid: Long)
        fun onAtRoleId(roleid: String?)
    }

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    fun show(keyword: String?, members: Map<Long, String?>?, listener: OnAtListener?) {
        removeAllViews()
        members.orEmpty().filter { keyword.isNullOrEmpty() || it.value?.contains(keyword) == true || it.key.toString().contains(keyword) }
            .forEach { (uid, role) ->
                addView(TextView(context).apply {
                    text = role ?: uid.toString()
                    setOnClickListener { if (role != null) listener?.onAtRoleId(role) else listener?.onAtUid(uid) }
                })
            }
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
