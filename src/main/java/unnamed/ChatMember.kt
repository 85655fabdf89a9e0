/*
 * Holds a member's uid, which is set at construction and read through getUid.
 */
package unnamed

/**
 * 会话里的一个成员
 */
class ChatMember(private val uid: Long) {
    fun getUid(): Long = uid
}
