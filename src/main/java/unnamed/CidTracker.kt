/*
 * Keeps a process-wide list of client id strings, gated once at load by
 * OdysseyGrayConfig.isLaterTodoTagEnable(). When that gate is off, adds and removes do nothing and
 * lookups return false. The enable flag sits under the object's lock and never affects the list.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

object CidTracker {
    private val available: Boolean
    private var enable: Boolean
    public val clientIds: CopyOnWriteArrayList<String>

    init {
        enable = true
        clientIds = CopyOnWriteArrayList<String>()
        available = OdysseyGrayConfig.isLaterTodoTagEnable()
    }

    fun isAvailable(): Boolean {
        return available
    }

    @Synchronized
    fun isEnabled(): Boolean {
        return this.enable
    }

    fun addCid(cid: String) {
        if (available) {
            clientIds.add(cid)
        }
    }

    fun removeCid(cid: String) {
        if (available) {
            clientIds.remove(cid)
        }
    }

    fun containsCid(cid: String): Boolean {
        // toList() copies the current elements before the search.
        return if (available) clientIds.toList().contains(cid) else false
    }

    @Synchronized
    fun setEnabled(enable: Boolean) {
        this.enable = enable
    }
}
