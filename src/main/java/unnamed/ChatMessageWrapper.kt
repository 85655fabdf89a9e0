package unnamed

import com.alibaba.wukong.im.Message

/**
 * Messages shown together as one row (the same text sent by several members, a run of system
 * notices), oldest first, with values the row keeps between binds.
 */
open class ChatMessageWrapper(messages: List<Message>) {

    val allItems: List<Message> = messages.toList()

    val lastItem: Message?
        get() = allItems.lastOrNull()

    private val extras = HashMap<String, Any?>()

    fun getMessageList(): List<Message> = allItems

    fun getMessages(): List<Message> = allItems

    /** The ones recalled since. */
    fun getRecalledMessageList(): List<Message> = allItems.filter { it.recallStatus() != 0 }

    @Suppress("UNCHECKED_CAST")
    fun <T> getExtra(key: String): T? = extras[key] as T?

    fun putExtra(key: String, value: Any?) {
        extras[key] = value
    }
}
