package unnamed

import com.alibaba.android.teleconf.mozi.dialog.RemoteConfigDialog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Takes the taps on described dialog buttons that its page handles itself; this base takes none.
 * A page registers its handler under its key while it shows (the page opened last of those with the
 * same key takes the place of the one before) and unregisters it when it goes; a described dialog
 * asks the registered handlers first.
 */
open class RemoteConfigButtonHandler(val key: String?) {
    open fun handleCustomButton(button: RemoteConfigDialog.ButtonConfig): Boolean = false

    companion object {
        private val HANDLERS = CopyOnWriteArrayList<RemoteConfigButtonHandler>()

        @JvmStatic
        fun register(handler: RemoteConfigButtonHandler) {
            HANDLERS.removeAll { it.key == handler.key }
            HANDLERS.add(handler)
        }

        /** Drops the handler, if it is still the one registered under its key. */
        @JvmStatic
        fun unregister(handler: RemoteConfigButtonHandler) {
            HANDLERS.remove(handler)
        }

        /** Whether a registered handler took the tap on the button. */
        @JvmStatic
        fun dispatch(button: RemoteConfigDialog.ButtonConfig): Boolean {
            return HANDLERS.any { it.handleCustomButton(button) }
        }
    }
}
