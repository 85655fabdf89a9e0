/*
 * Shows a dialog whose text field holds the minutes' current title. On OK, a changed, non-blank
 * title is sent to the minutes server, and the callback gets onStart first, then the server's
 * success or failure.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleRequestModel
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel
import com.alibaba.android.flash.listener.FlashOperateCallback
import com.alibaba.android.mozisdk.utils.DDCallback

/** Asks the user for a new title of a minutes and renames it on the minutes server. */
object RenameDialogHelper {
    @JvmStatic
    fun rename(activity: Activity?, item: FlashItemData, callback: FlashOperateCallback<Any>) {
        // With no activity, no dialog is shown and the callback is never called.
        activity ?: return
        val input = EditText(activity).apply { setText(item.title) }
        AlertDialog.Builder(activity)
            .setTitle(R.string.flash_rename_title)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val title = input.text.toString().trim()
                // Blank input or an unchanged title closes the dialog with no request and no
                // callback. The input is trimmed first, so " Notes " against a title of "Notes"
                // counts as unchanged.
                if (title.isEmpty() || title == item.title) {
                    return@setPositiveButton
                }
                callback.onStart()
                val request = UpdateMinutesTitleRequestModel().apply {
                    uuid = item.uuid
                    // this.title is the request's field, and the bare title is the trimmed input.
                    this.title = title
                }
                FlashMinutesRpc.updateMinutesTitle2(request, object : DDCallback<UpdateMinutesTitleResponseModel> {
                    override fun onSuccess(result: UpdateMinutesTitleResponseModel?) {
                        callback.onSuccess(result)
                    }

                    override fun onFail(error: ApiError?) {
                        callback.onFail(error)
                    }
                })
            }
            .show()
    }
}
