/*
 * Shows a system AlertDialog built from an Options holder: title, an optional message and an
 * optional positive button.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.view.View

/**
 * A short notice with an icon and one action.
 */
object DtAlertDialog {
    class Options {
        var title: CharSequence? = null
        var showIcon = false
        var actionText: CharSequence? = null
        var onActionClick: View.OnClickListener? = null
        var iconText: CharSequence? = null
        var iconColor = 0
    }

    @JvmStatic
    fun show(activity: Activity?, options: Options) {
        // A null or finishing activity gets no dialog, and the call returns quietly.
        if (activity == null || activity.isFinishing) {
            return
        }
        val builder = AlertDialog.Builder(activity).setTitle(options.title)
        // iconText appears as the dialog's message, and only when showIcon is also true.
        if (options.showIcon && options.iconText != null) {
            builder.setMessage(options.iconText)
        }
        if (options.actionText != null) {
            // The listener is passed a null view, so it must not use its argument.
            builder.setPositiveButton(options.actionText) { _, _ -> options.onActionClick?.onClick(null) }
        }
        builder.show()
    }
}
