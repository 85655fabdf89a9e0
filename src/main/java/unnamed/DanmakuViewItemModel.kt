package unnamed

/**
 * A comment of a video card shown as a bullet comment; extra is the comment's item, which a tap
 * on the bullet opens.
 */
class DanmakuViewItemModel(val commentId: String?, nick: String?, text: String?) : Danmaku(nick, null, text) {
    private var extraItem: Any? = null

    val extra: Any?
        get() = extraItem

    fun setExtra(extra: Any?) {
        extraItem = extra
    }
}
