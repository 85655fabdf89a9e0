package unnamed

import com.alibaba.wukong.im.Message

/** The voice messages that voice-to-text leaves alone, as the older voice row asks ([MessageFilter2]). */
object MessageFilter {
    @JvmStatic
    fun isFiltered(message: Message?): Boolean = MessageFilter2.isFiltered(message)
}
