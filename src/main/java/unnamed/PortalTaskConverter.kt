package unnamed

import android.content.Context
import android.util.Base64
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.PortalTaskModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Turns the minutes server's task into a row of the minutes list, and keeps the first page of the
 * list on the device (so the list shows at once on the next start).
 */
object PortalTaskConverter {
    private const val PREFS = "flash_minutes_home"
    private const val KEY_CACHE = "home_list_cache"

    @JvmStatic
    fun convert(task: PortalTaskModel): FlashItemData {
        return FlashItemData().apply {
            uuid = task.uuid ?: ""
            taskId = task.taskId ?: 0L
            title = task.title ?: ""
            businessType = task.businessType?.toIntOrNull() ?: -1
            cover = task.cover ?: ""
            size = task.size ?: 0L
            duration = task.duration ?: 0L
            mediaType = task.mediaType ?: "audio"
            createTimeStamp = task.startTime ?: 0L
            summary = task.fullTextSummary ?: ""
            creatorUid = task.flashUserInfo?.uid?.toString()
            creatorName = task.flashUserInfo?.nick
        }
    }

    /** Whether both lists hold the same rows in the same order. */
    @JvmStatic
    fun isSameList(old: List<FlashItemData>, new: List<FlashItemData>): Boolean = old == new

    @JvmStatic
    fun saveCache(items: ArrayList<FlashItemData>) {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(ArrayList(items)) }
        prefs().edit().putString(KEY_CACHE, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply()
    }

    /** The rows saved last, or an empty list when none are saved or they cannot be read. */
    @JvmStatic
    fun loadCache(): ArrayList<FlashItemData> {
        val saved = prefs().getString(KEY_CACHE, null) ?: return ArrayList()
        return try {
            @Suppress("UNCHECKED_CAST")
            ObjectInputStream(ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP))).use {
                it.readObject() as ArrayList<FlashItemData>
            }
        } catch (e: Exception) {
            ArrayList()
        }
    }

    private fun prefs() = AppContextHolder2.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
