/*
 * Builds the sheet's content from a layout and wires three rows. Cancel only dismisses. Settings
 * opens the manage page in the home activity. Usage opens a web dashboard chosen by environment,
 * and the sheet is dismissed after each of these actions. The visibility of the usage warning
 * badge is decided once, when the view is built. show3 is the static entry point for Java callers.
 */
package com.alibaba.android.teleconf.home.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkui.dialog.DtBottomDialogFragment
import com.alibaba.android.teleconf.activities.TeleConfHomeFragmentActivity
import com.alibaba.wukong.WKConstants
import com.alibaba.wukong.WKManager
import unnamed.OrgUsageHelper
import unnamed.R
import unnamed.WebNavigator

/**
 * Bottom sheet with settings, org usage and cancel items. orgId only drives the warning badge;
 * conversationId is only forwarded to the manage page. Both are kept in the arguments, so a
 * sheet that the framework makes again after a recreate keeps them.
 */
class ConfHomeTitleMoreDialog(
    orgId: Long = 0L,
    conversationId: String? = null
) : DtBottomDialogFragment() {

    /**
     * With every parameter defaulted, Kotlin also makes a no-argument constructor, which writes 0L
     * and a null id here.
     */
    init {
        arguments = Bundle().apply {
            putLong("org_id", orgId)
            putString("conversation_id", conversationId)
        }
    }

    /**
     * These getters read the arguments on every access, and requireArguments throws if no
     * arguments are set.
     */
    private val orgId: Long get() = requireArguments().getLong("org_id")
    private val conversationId: String? get() = requireArguments().getString("conversation_id")

    override fun onCreateContentView(context: Context, dialog: Dialog?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_conf_home_more_items, null)
        view.findViewById<View>(R.id.item_cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.item_conf_setting).setOnClickListener {
            val data = Bundle().apply {
                // Only the conversation id is forwarded to the manage page; orgId is not.
                putString("conversation_id", conversationId)
            }
            TeleConfHomeFragmentActivity.start(context,
                TeleConfHomeFragmentActivity.ManageFragmentProvider::class.java,
                data)
            dismiss()
        }
        view.findViewById<View>(R.id.item_org_usage).setOnClickListener {
            WebNavigator.openUrl(
                context,
                if (WKManager.getEnvironment() == WKConstants.Environment.PRERELEASE) {
                    "https://pre-n.meeting.example/portal/conf-usage-dashboard-mobile/index.html"
                } else {
                    "https://n.meeting.example/portal/conf-usage-dashboard-mobile/index.html"
                },
               null
            )
            dismiss()
        }
        // The badge reflects the helper's answer for orgId when the sheet is built and does not
        // refresh while the sheet is open.
        view.findViewById<View>(R.id.item_org_usage_warn).visibility = if (
            !OrgUsageHelper.instance.shouldShowUsageWarning(orgId)
        ) View.GONE else View.VISIBLE
        return view
    }

    companion object {
        @JvmStatic
        fun show3(fragmentManager: FragmentManager, orgId: Long, conversationId: String?) {
            // The sheet is shown with a fixed tag.
            ConfHomeTitleMoreDialog(orgId, conversationId).show(fragmentManager, "conf_home_title_more")
        }
    }
}
