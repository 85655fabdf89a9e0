package unnamed

/**
 * A comment of a carousel card shown as a bullet comment; payload is the comment's item, which
 * a tap on the bullet opens.
 */
class DanmakuItem(val commentId: String?, nick: String?, text: String?) : Danmaku(nick, null, text) {
    var payload: Any? = null
}
