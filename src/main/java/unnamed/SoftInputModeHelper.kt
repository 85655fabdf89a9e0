package unnamed

import android.app.Activity
import android.content.Context
import android.view.WindowManager

/**
 * Sets the window's soft input mode for the rich input: resize with the keyboard normally,
 * leave the layout alone (the panel covers the page) in full screen.
 */
object SoftInputModeHelper {
    @JvmStatic
    fun applyNormalMode(context: Context?) {
        apply(context, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @JvmStatic
    fun applyFullScreenMode(context: Context?) {
        apply(context, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    private fun apply(context: Context?, mode: Int) {
        val activity = ToastUtils.getActivity(context) ?: return
        activity.window?.setSoftInputMode(mode or WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
    }
}
