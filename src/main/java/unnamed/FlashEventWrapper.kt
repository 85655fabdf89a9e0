package unnamed

import com.alibaba.android.flash.idl.model.PortalTaskModel

/**
 * A minutes push event as the pages receive it through FlashPushEventDispatcher: type 0 asks for a
 * reload of the list, type 1 is a change of one minutes task.
 */
open class FlashEventWrapper(val type: Int) {

    /** A minutes task changed: its new title, or another change that the home list reloads for. */
    class TaskEvent(val task: PortalTaskModel, val title: String?) : FlashEventWrapper(1) {
        fun isTitleChanged(): Boolean = title != null && title != task.title

        fun needRefreshHome(): Boolean = !isTitleChanged()
    }
}
