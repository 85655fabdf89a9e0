package unnamed

/**
 * The mentions of the text last copied from a conversation's input, so that pasting the text
 * back into that conversation keeps them. Only mentions whose name is in the copied text are kept.
 */
object AtInfoCache {
    private class Entry(val atUidMap: Map<Long, String>, val atRoleMap: Map<Long, String>)

    private val cache = HashMap<String, Entry>()

    @JvmStatic
    fun saveAtInfo(cid: String?, text: CharSequence?, atUidMap: Map<Long, String>?, atRoleMap: Map<Long, String>?) {
        if (cid.isNullOrEmpty()) {
            return
        }
        val s = text?.toString() ?: ""
        cache[cid] = Entry(
            atUidMap.orEmpty().filterValues { s.contains("@$it") },
            atRoleMap.orEmpty().filterValues { s.contains("@$it") }
        )
    }

    @JvmStatic
    fun getAtUidMap(cid: String?): Map<Long, String> = cache[cid]?.atUidMap ?: emptyMap()

    @JvmStatic
    fun getAtRoleMap(cid: String?): Map<Long, String> = cache[cid]?.atRoleMap ?: emptyMap()
}
