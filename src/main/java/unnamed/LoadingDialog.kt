/*
 * Shows a non-cancelable spinner with a transparent window background, but only after delayMillis
 * have passed. show() schedules the dialog on the main thread, and dismiss() either cancels that
 * pending step or closes the dialog that is already up.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar

/** A spinner shown over the screen while something loads; it appears only after the delay. */
class LoadingDialog(private val context: Context, private val delayMillis: Long) {
    /**
     * This handler is bound to the main looper, so showRunnable always builds and shows the Dialog
     * on the UI thread, whichever thread called show().
     */
    private val handler = Handler(Looper.getMainLooper())
    private var dialog: Dialog? = null
    private val showRunnable = Runnable {
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    /**
     * With delayMillis 500, a dismiss() 300 ms later means the spinner never appears.
     */
    fun show() {
        handler.postDelayed(showRunnable, delayMillis)
    }

    fun dismiss() {
        // Removing the pending callback first stops a dialog from showing after dismiss() returns.
        handler.removeCallbacks(showRunnable)
        dialog?.dismiss()
        dialog = null
    }
}
