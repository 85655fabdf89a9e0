package unnamed

import android.content.Context
import android.view.WindowManager

/**
 * Shared steps of the input panels.
 */
object InputPanelHelper {
    /** An active input resizes its window with the keyboard. */
    @JvmStatic
    fun onInputActive(context: Context?) {
        val activity = ToastUtils.getActivity(context) ?: return
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
