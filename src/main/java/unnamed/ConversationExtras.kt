/*
 * Mutable holder for a chat target, a title and two Long-keyed string maps.
 */
package unnamed

class ConversationExtras {
    var target: ChatTarget? = null
    var title: String? = null
    var nameMap: Map<Long, String>? = null
    var aliasMap: Map<Long, String>? = null

    companion object
}
