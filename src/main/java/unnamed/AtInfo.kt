package unnamed

/**
 * The users and roles a text mentions, each by id with the name written after the @.
 */
class AtInfo {
    private val atUidMap = HashMap<Long, String>()
    private val atRoleMap = HashMap<Long, String>()

    fun putAtUidMap(map: Map<Long, String>?) {
        if (map != null) {
            atUidMap.putAll(map)
        }
    }

    fun atUidMap(): Map<Long, String> = atUidMap

    fun atRoleMap(): Map<Long, String> = atRoleMap
}
