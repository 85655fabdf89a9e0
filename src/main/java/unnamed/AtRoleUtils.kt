package unnamed

/**
 * Mentions of roles (@role name) in a text.
 */
object AtRoleUtils {
    /** Copies into [out] the roles of [mentions] whose @name still stands in [text]. */
    @JvmStatic
    fun parseAtRoles(text: CharSequence?, mentions: Map<Long, String>?, out: MutableMap<Long, String>) {
        if (text.isNullOrEmpty() || mentions == null) {
            return
        }
        val s = text.toString()
        for ((id, name) in mentions) {
            if (s.contains("@$name")) {
                out[id] = name
            }
        }
    }
}
