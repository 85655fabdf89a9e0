package unnamed

/** A change to the AI ball's debug skills: "add", "remove" or "clear", with the skill it names. */
data class DebugActionModel(
    val action: String? = null,
    val spaceId: String? = null,
    val apiPath: String? = null,
    val corpId: String? = null,
    val sceneCode: String? = null,
    val title: String? = null,
    val description: String? = null
)
