package unnamed

import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.idl.sync.MinutesNotifyClientEvent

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

    /** The translation of a minutes task moved on; done when it ended. */
    class TranslateEvent(val task: PortalTaskModel, private val ended: Boolean) : FlashEventWrapper(3) {
        fun isTranslateEnd(): Boolean = ended
    }

    /** An export of a minutes task finished: the exported document's address, none when it failed. */
    class ExportEvent(val task: PortalTaskModel, val exportUrl: String?) : FlashEventWrapper(4)

    /** The keywords of a minutes task were made (generated) or changed. */
    class KeywordEvent(val data: PortalTaskModel, private val generated: Boolean) : FlashEventWrapper(6) {
        fun isGenerated(): Boolean = generated
    }

    /** Minutes were deleted: the lists reload (type 0). */
    class DeleteEvent : FlashEventWrapper(0)

    /** The speakers of a minutes task were recognised by their voice prints. */
    open class VoicePrintEvent(private val taskUuid: String?) : FlashEventWrapper(5) {
        open fun isSameTask(uuid: String?): Boolean = uuid != null && uuid == taskUuid
    }

    /** A notice the minutes server pushed about the voice prints of one minutes task. */
    class NotifyEvent : VoicePrintEvent(null) {
        var event: MinutesNotifyClientEvent? = null

        override fun isSameTask(uuid: String?): Boolean = uuid != null && uuid == event?.uuid
    }
}
