package unnamed

import com.alibaba.android.flash.detail.av.PlayData
import com.alibaba.android.flash.idl.model.MinutesMediaInfo
import com.alibaba.android.flash.idl.model.PortalTaskModel

/** Turns a minutes task into what the detail page plays: the task's length; no media address is served. */
object PlayDataConverter {
    @JvmStatic
    fun convert(task: PortalTaskModel, status: Int): PlayData? = PlayData("", task.duration ?: 0L)

    /** The media the server reported for a task; none without an address. */
    @JvmStatic
    fun convert(info: MinutesMediaInfo): PlayData? = info.playUrl?.let { PlayData(it, info.duration ?: 0L) }
}
