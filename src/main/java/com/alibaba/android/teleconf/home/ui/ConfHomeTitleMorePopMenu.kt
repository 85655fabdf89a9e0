/*
 * Lets the user reach conference settings or the organization usage dashboard from a more menu. As
 * a bottom dialog fragment, onCreateContentView inflates the item rows and wires each row to a
 * handler that opens its target and then dismisses the dialog. Because of this, conversationId and
 * orgId must be set before the view is created. The static show method builds an anchored
 * drop-down list with the same two targets instead, and uses no dialog instance or its fields.
 */
package com.alibaba.android.teleconf.home.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible

import com.alibaba.android.dingtalkui.dialog.DtBottomDialogFragment
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuAdapter
import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow
import com.alibaba.android.teleconf.activities.TeleConfHomeFragmentActivity
import com.alibaba.wukong.WKConstants
import com.alibaba.wukong.WKManager

import unnamed.OrgUsageHelper
import unnamed.R
import unnamed.ResourceIds
import unnamed.ResourceUtils
import unnamed.UrlNavigator

internal class ConfHomeTitleMorePopMenu : DtBottomDialogFragment() {

  /**
   * Passed to the settings screen under the conversation_id key; when it is never set, null is put
   * into the bundle.
   */
  @JvmField
  var conversationId: String? = null
  @JvmField
  var orgId: Long = 0L

  override fun onCreateContentView(context: Context, dialog: Dialog?): View {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_conf_home_more_items, null)
    view.findViewById<View>(R.id.item_cancel).setOnClickListener { onCancelClick(it) }
    view.findViewById<View>(R.id.item_conf_setting).setOnClickListener { openConfSettings(context, it) }
    view.findViewById<View>(R.id.item_org_usage).setOnClickListener { openOrgUsage(context, it) }

    // 控制用量入口的提醒标记是否显示
    view.findViewById<View>(R.id.item_org_usage_warn).isVisible = OrgUsageHelper.instance.shouldShowUsageWarning(orgId)

    return view
  }

  /**
   * Starts the fragment host activity with ManageFragmentProvider and the conversation id, then
   * closes this dialog.
   */
  private fun openConfSettings(context: Context, it: View) {
    val bundle = Bundle()
    bundle.putString("conversation_id", conversationId)
    TeleConfHomeFragmentActivity.start(context, TeleConfHomeFragmentActivity.ManageFragmentProvider::class.java, bundle)
    dismiss()
  }

  private fun openOrgUsage(context: Context, it: View) {
    // Only the prerelease environment gets the pre host; every other environment opens the
    // production dashboard page.
    UrlNavigator.openUrl(context, if (WKManager.getEnvironment() == WKConstants.Environment.PRERELEASE)
      "https://pre-n.meeting.example/conf-usage-dashboard-mobile/index.html"
    else
      "https://n.meeting.example/conf-usage-dashboard-mobile/index.html", null)
    dismiss()
  }

  private fun onCancelClick(it: View) {
    dismiss()
  }

  companion object {

    @JvmStatic
    fun show(view: View) {
      val ctx = view.context

      val popupWindow = DtListPopupWindow(ctx)
      popupWindow.setAdapter(DtDropMenuAdapter(ctx, mutableListOf<DtDropMenuAdapter.MenuItem>().apply {
        add(DtDropMenuAdapter.MenuItem(0, ResourceUtils.getString(ResourceIds.dt_conf_more_dialog_item_setting)).setIconLayoutVisible(false))
        add(DtDropMenuAdapter.MenuItem(1, ResourceUtils.getString(ResourceIds.dt_conf_more_dialog_item_org_usage)).setIconLayoutVisible(false))
      }))

      popupWindow.anchorView = view
      popupWindow.setOnItemClickListener { parent, view, position, id ->
        popupWindow.dismiss()
        // The ids compared here are the 0 and 1 given to the menu items above; any other id does
        // nothing, and the popup has already been dismissed by then.
        when (id) {
          // Unlike openConfSettings, settings open here with an empty bundle, so no conversation
          // id reaches that screen.
          0L -> TeleConfHomeFragmentActivity.start(ctx, TeleConfHomeFragmentActivity.ManageFragmentProvider::class.java, Bundle())
          1L -> UrlNavigator.openUrl(ctx, if (WKManager.getEnvironment() == WKConstants.Environment.PRERELEASE)
            "https://pre-n.meeting.example/conf-usage-dashboard-mobile/index.html"
          else
            "https://n.meeting.example/conf-usage-dashboard-mobile/index.html", null)
        }
      }
      popupWindow.show()
    }
  }
}
