package com.alibaba.android.teleconf.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.R

/**
 * Business calls (calls from the organisation's numbers) need the organisation's call licence,
 * which none holds here: their pages only tell so.
 */
open class TeleConfBizCallRefusedPage : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            id = R.id.tele_biz_call_refused
            gravity = Gravity.CENTER
            setText(R.string.dt_conf_biz_call_no_license)
        }
}

/** The business call settings page. */
class TeleConfBizCallManageFragment : TeleConfBizCallRefusedPage() {
    companion object {
        @JvmStatic
        fun newInstance() = TeleConfBizCallManageFragment()
    }
}

/** The business call records of a conversation. */
class TeleConfHomeBizCallFragment : TeleConfBizCallRefusedPage() {
    companion object {
        @JvmStatic
        fun newInstance(conversationId: String?, extras: Bundle?) = TeleConfHomeBizCallFragment().apply {
            arguments = Bundle(extras ?: Bundle()).apply { putString("conversation_id", conversationId) }
        }
    }
}
