/*
 * Shows a popup menu anchored to a view with a rename entry and, when the camera flag is set and
 * the session allows camera switching, a switch-camera entry. A click dismisses the popup and
 * dispatches on the item's menu id: id 1 opens a confirm dialog whose input is prefilled with the
 * current name, and id 2 asks the session to switch camera. The dialog's confirm and cancel
 * buttons only record analytics events. The entered name reaches the caller only through the
 * input-confirm listener. The popup lives in a shared field that each showMenu call replaces, so a
 * click dismisses the popup shown most recently.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuAdapter
import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow
import com.alibaba.android.mozisdk.conf.IConfSession

object ConfMenuHelper {
    @JvmField
    var popupWindow: DtListPopupWindow? = null

    @JvmStatic
    fun showMenu(
        context: Activity?,
        v: View,
        showCam: Boolean,
        userName: String?,
        confSession: IConfSession?,
        callback: (newName: String) -> Any
    ) {
        popupWindow = DtListPopupWindow(v.context)
        val menuItems = ArrayList<DtDropMenuAdapter.MenuItem>()
        // Ids 1 and 2 are the values onMenuItemClicked matches on, so changing an id here means
        // changing it there too.
        val miEditNick = DtDropMenuAdapter.MenuItem(1, v.context.getString(ConfStringRes.dt_conf_change_name), 0)
            .setIconLayoutVisible(false)
        menuItems.add(miEditNick)
        // For example, showCam true with camera switching disabled for the session gives a menu
        // with only the rename item.
        if (showCam && !ConfSessionUtils.isCameraSwitchDisabled(confSession)) {
            val miSwitchCam = DtDropMenuAdapter.MenuItem(2, v.context.getString(ConfStringRes.dt_conf_switch_camera), 0)
                .setIconLayoutVisible(false)
            menuItems.add(miSwitchCam)
        }
        val adapter = DtDropMenuAdapter(v.context, menuItems)
        popupWindow?.setAdapter(adapter)
        popupWindow?.anchorView = v
        popupWindow?.setOnItemClickListener { parent, view, position, id ->
            onMenuItemClicked(userName, callback, confSession, parent, view, position, id)
        }
        popupWindow?.show()
    }

    private fun onMenuItemClicked(
        userName: String?,
        onChanged: (newName: String) -> Any,
        confSession: IConfSession?,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        popupWindow?.dismiss()

        // Any menu id other than 1 or 2 does nothing beyond dismissing the popup.
        val menuId = (parent.getItemAtPosition(position) as DtDropMenuAdapter.MenuItem).menuId
        if (1 == menuId) {
            showNicknameDialog(view.context, userName, onChanged)
        } else if (2 == menuId) {
            // With a null session the switch request is skipped.
            confSession?.switchCamera()
        }
    }

    fun showNicknameDialog(
        context: Context,
        userName: String?,
        onChanged: (newName: String) -> Any
    ) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        val fm = (context as FragmentActivity).supportFragmentManager
        val fg = ConfirmDialogBuilder(context, fm)
        fg.setTitle(StringRes4.dt_conf_pre_nick_tip)
            .setPositiveButton(
                context.getString(StringRes4.dt_conf_confirm),
                DialogInterface.OnClickListener { di, which ->  onRenameConfirmed(di, which)}
            )
            .setNegativeButton(
                context.getString(StringRes4.login_cancel),
                DialogInterface.OnClickListener { di, which -> onRenameCancelled(di, which)}
            )
            .setDefaultInput(userName)
            .setOnInputConfirmListener { newName ->
                deliverNickname(onChanged, newName)
            }

        fg.show()
    }

    private fun onRenameCancelled(di: DialogInterface?, which: Int) {
        Analytics.trackEvent("Inmeeting_menu_bar_paticipants_rename_cancel")
    }

    private fun onRenameConfirmed(di: DialogInterface?, which: Int) {
        Analytics.trackEvent("Inmeeting_menu_bar_paticipants_rename_confirm")
    }

    private fun deliverNickname(onChanged: (newName: String) -> Any, newName: String) {
        onChanged(newName)
    }

}
