package unnamed

import com.alibaba.android.teleconf.mozi.dialog.RemoteConfigDialog

/**
 * Takes the taps on described dialog buttons that its page handles itself; this base takes none.
 */
open class RemoteConfigButtonHandler(val key: String?) {
    open fun handleCustomButton(button: RemoteConfigDialog.ButtonConfig): Boolean = false
}
