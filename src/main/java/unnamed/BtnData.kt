package unnamed

import com.alibaba.wukong.im.MessageContent

/** One button of a robot card: its title, the link it opens and what its sender attached. */
class BtnData(
    @JvmField val title: String?,
    @JvmField val actionUrl: String?,
    @JvmField val extension: Map<String, String>?,
) {
    companion object {
        /** The buttons of the card's descriptions, in order; null entries are left out. */
        @JvmStatic
        fun fromBtnDesList(list: List<MessageContent.RobotMarkdownExContent.BtnDes?>?): List<BtnData> =
            list.orEmpty().filterNotNull().map { BtnData(it.title, it.actionURL, it.extension) }
    }
}
