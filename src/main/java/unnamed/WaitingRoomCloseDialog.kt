/*
 * Shows a confirmation dialog offering to admit everyone from the waiting room, reject everyone,
 * or cancel. Each button logs its own analytics event. Admit all and reject all both call
 * ConfFloatRouter.switchWaitingRoom with false, pass the caller's callback through, and differ
 * only in the action code, which is 1 for admit and 2 for reject. Cancel only dismisses the
 * dialog.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog
import kotlin.jvm.JvmStatic

object WaitingRoomCloseDialog {


    @JvmStatic
    fun showWaitingRoomCloseDialog(context: Context?, session: IConfSession?, callback: DDCallback<Any?>?) {
        // 前提条件校验
        if (context == null || !ToastUtils.isActivitySafe(context) || session == null) {
            TeleLogger.log("WaitingRoomCloseDialog", "activity not safe for dialog")
            return
        }

        val builder: TeleCommonAlertDialog.Builder =
            DialogBuilders.create(context)
                .setTitle(R.string.dt_conf_waiting_room_close_dialog_title)
                .setMessage(R.string.dt_conf_waiting_room_close_dialog_message)
                .setPositiveButton(R.string.dt_conf_waiting_room_admit_all) { di, i -> onAdmitAllClick(session, callback, di, i) }
                .setNeutralButton(R.string.dt_conf_waiting_room_reject_all) { di, i -> onRemoveAllClick(session, callback, di, i) }
                .setNegativeButton(R.string.cancel) { di, i -> onCancelClick(di, i)}
        // Back press or touching outside cannot close it, so the user must pick one of the three
        // buttons.
        builder.setCancelable(false)
        builder.show()
        Analytics.commitEvent("Inmeeting_menu_bar_security_waiting_room_turn_off_has_people_popup_show")
    }

    @JvmStatic
    fun onAdmitAllClick(session: IConfSession, callback: DDCallback<Any?>?, di: DialogInterface, i: Int) {
        Analytics.commitEvent("Inmeeting_menu_bar_security_waiting_room_turn_off_has_people_popup_admit_all")
        handleWaitingRoomAction(session, 1, callback)
    }

    @JvmStatic
    fun onRemoveAllClick(session: IConfSession, callback: DDCallback<Any?>?, di: DialogInterface, i: Int) {
        Analytics.commitEvent("Inmeeting_menu_bar_security_waiting_room_turn_off_has_people_popup_remove_all")
        handleWaitingRoomAction(session, 2, callback)
    }

    @JvmStatic
    fun onCancelClick(di: DialogInterface, i: Int) {
        Analytics.commitEvent("Inmeeting_menu_bar_security_waiting_room_turn_off_has_people_popup_remove_cancel")
        di.dismiss()
    }

    fun handleWaitingRoomAction(session: IConfSession, action: Int, callback: DDCallback<Any?>?) {
        ConfFloatRouter.switchWaitingRoom(session, false, action, callback)
    }
}
