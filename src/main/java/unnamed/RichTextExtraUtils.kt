package unnamed

/**
 * The extension a rich text message is sent with: its text (for lists and notifications),
 * whether it was timed or muted, and any translation.
 */
object RichTextExtraUtils {
    @JvmStatic
    fun buildExtra(desc: String?, timingOrMute: Boolean, translateExtension: Map<String, String>?): Map<String, String> {
        val extra = HashMap<String, String>()
        extra["desc"] = desc ?: ""
        if (timingOrMute) {
            extra["mute"] = "true"
        }
        translateExtension?.let { extra.putAll(it) }
        return extra
    }
}
