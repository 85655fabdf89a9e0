package unnamed

import android.content.Context
import com.alibaba.android.flash.detail.channel.IFlashDetailChannel
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The detail pages open now (each by the channel to its presenter, from start to release), and
 * the user's translation choice, kept for the next detail page.
 */
class EventStore(private val channel: IFlashDetailChannel) {

    fun start() {
        OPEN.addIfAbsent(this)
    }

    fun release() {
        OPEN.remove(this)
    }

    companion object {
        private const val PREFS = "flash_detail"
        private val OPEN = CopyOnWriteArrayList<EventStore>()
        private val EVENTS = Collections.synchronizedMap(HashMap<String, String?>())

        /** Keeps the latest data the minutes server pushed for an event of a minutes task. */
        @JvmStatic
        fun handleEvent(uuid: String?, nameSpace: String?, eventName: String?, data: String?) {
            EVENTS["$uuid/$nameSpace/$eventName"] = data
        }

        @JvmStatic
        fun saveTranslateSetting(selectLan: String, bilingual: Boolean) {
            AppContextHolder2.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("translate_lan", selectLan)
                .putBoolean("translate_bilingual", bilingual)
                .apply()
        }
    }
}
