package com.alibaba.alimei.mail.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.alibaba.alimei.mail.adapter.AdminOptionModels.AdminOption
import unnamed.AddressUtils

/**
 * The organizations whose signature the user can turn on or off for all members: a row each, with
 * the organization's name and a switch showing whether its signature is on.
 */
class MailSignAdminOptionV2ListAdapter(private val context: Context, private val listener: Listener) : BaseAdapter() {

    interface Listener {
        /** The admin turned an organization's signature on (receivePush) or off. */
        fun onOpenSignatureByAdmin(adminOption: AdminOption?, receivePush: Boolean)

        fun getAccountName(): String
    }

    var items: List<AdminOption> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): AdminOption = items[position]

    override fun getItemId(position: Int): Long = items[position].orgId

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = (convertView as? LinearLayout) ?: LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(TextView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(Switch(context))
        }
        val option = getItem(position)
        (row.getChildAt(0) as TextView).text = option.orgName
        val switch = row.getChildAt(1) as Switch
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = AddressUtils.isOrgSignatureOpened(option.orgId)
        switch.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean -> listener.onOpenSignatureByAdmin(option, checked) }
        return row
    }
}
